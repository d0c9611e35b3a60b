/*
 * Stores and reads BeanDBRecord rows in the "records" database, keyed by chatId; every method
 * opens its own SQLiteUtil and closes it before returning.
 */
package com.hyphenate.easeui.utils.sql;

import android.content.Context;

import com.mivatec.mivatecUtil.sql.SQLiteUtil;

public class DBRecordUtils {

    private static final int VERSION = 1;

    public static void save(Context context, BeanDBRecord record) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "records", VERSION);
        // Deleting by chatId before inserting keeps this path from adding a second row for the
        // same chat.
        sqLiteUtil.model(BeanDBRecord.class)
                .where("chatId", record.getChatId())
                .delete();
        sqLiteUtil.insert(record);
        sqLiteUtil.close();
    }

    public static BeanDBRecord find(Context context, String chatId) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "records", VERSION);
        BeanDBRecord record = sqLiteUtil.model(BeanDBRecord.class)
                .where("chatId", chatId).first();
        sqLiteUtil.close();
        // A missing chat yields a new record with empty content instead of null, so callers need
        // no null check.
        return record == null ? new BeanDBRecord().setContent("") : record;
    }

    public static void clear(Context context) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "records", VERSION);
        sqLiteUtil.model(BeanDBRecord.class).clear();
        sqLiteUtil.close();
    }
}
