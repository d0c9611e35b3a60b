/*
 * Keeps the mass-message recipient list in a local database. Every method opens its own SQLiteUtil
 * on the same name and version, does one operation and closes it, so no connection is held between
 * calls.
 */
package com.alvavia.cosmeticapp.sql;

import android.content.Context;

import com.mivatec.mivatecUtil.sql.SQLiteUtil;

import java.util.List;

/**
 * 群发助手的接收人名单，存在 "sendUsers" 库里，每个 chatId 一行
 */
public class DBSendUserUtils {

    private static final int VERSION = 1;

    public static void save(Context context, BeanDBSendUser user) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "sendUsers", VERSION);
        // Deleting by chatId before inserting keeps at most one row per chatId; saving a known
        // chatId again replaces its name.
        sqLiteUtil.model(BeanDBSendUser.class)
                .where("chatId", user.getChatId())
                .delete();
        sqLiteUtil.insert(user);
        sqLiteUtil.close();
    }

    /**
     * 没有时返回 null
     */
    public static BeanDBSendUser find(Context context, String chatId) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "sendUsers", VERSION);
        BeanDBSendUser user = sqLiteUtil.model(BeanDBSendUser.class)
                .where("chatId", chatId).first();
        sqLiteUtil.close();
        return user;
    }

    public static List<BeanDBSendUser> findList(Context context) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "sendUsers", VERSION);
        // Returns the rows as list() gives them; no ordering is requested.
        List<BeanDBSendUser> list = sqLiteUtil.model(BeanDBSendUser.class).list();
        sqLiteUtil.close();
        return list;
    }

    public static void remore(Context context, BeanDBSendUser user) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "sendUsers", VERSION);
        // Matches on chatId alone; the other fields of the passed user are ignored.
        sqLiteUtil.model(BeanDBSendUser.class)
                .where("chatId", user.getChatId())
                .delete();
        sqLiteUtil.close();
    }

    public static void clear(Context context) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "sendUsers", VERSION);
        sqLiteUtil.model(BeanDBSendUser.class).clear();
        sqLiteUtil.close();
    }
}
