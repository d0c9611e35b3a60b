/*
 * Reads and writes BeanDBUser rows in the "users" database at version 4, matching rows by the
 * userId column; each method opens its own SQLiteUtil and closes it before returning.
 */
package com.hyphenate.easeui.utils.sql;

import android.content.Context;

import com.mivatec.mivatecUtil.sql.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class DBUserUtils {

    private static final int VERSION = 4;

    public static void save(Context context, BeanDBUser user) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users", VERSION);
        // Delete then insert replaces any stored row for this userId with the given user.
        sqLiteUtil.model(BeanDBUser.class)
                .where("userId", user.getId())
                .delete();
        sqLiteUtil.insert(user);
        sqLiteUtil.close();
    }

    public static void save(Context context, List<BeanDBUser> users) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users", VERSION);
        // All batch writes run in one transaction: if any step throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the whole batch back.
        sqLiteUtil.getDatabase().beginTransaction();
        try {
            for (BeanDBUser item : new ArrayList<>(users)) {
                BeanDBUser user = sqLiteUtil.model(BeanDBUser.class)
                        .where("userId", item.getId()).first();
                // equals ignores tableId, so an unchanged user is skipped; a null stored row never
                // matches, so that case falls through to insert.
                if (item.equals(user))
                    continue;
                if (user == null) {
                    sqLiteUtil.insert(item);
                } else {
                    // Copying the stored tableId makes updateById overwrite that existing row.
                    item.setTableId(user.getTableId());
                    sqLiteUtil.updateById(item);
                }
            }
            sqLiteUtil.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteUtil.getDatabase().endTransaction();
            sqLiteUtil.close();
        }
    }

    public static BeanDBUser find(Context context, String userId) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users", VERSION);
        BeanDBUser user = sqLiteUtil.model(BeanDBUser.class)
                .where("userId", userId).first();
        sqLiteUtil.close();
        // An unknown userId returns a new user whose only set field is a fixed placeholder
        // nickname.
        return user == null ? new BeanDBUser().setNickName("未知联系人") : user;
    }

    public static void updateName(Context context, String userId, String name) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users", VERSION);
        BeanDBUser user = sqLiteUtil.model(BeanDBUser.class).where("userId", userId).first();
        // When no row has this userId, nothing is written; updateImg below behaves the same way.
        if (user != null) {
            user.setNickName(name);
            sqLiteUtil.updateById(user);
        }
        sqLiteUtil.close();
    }

    public static void updateImg(Context context, String userId, String img) {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(context, "users", VERSION);
        BeanDBUser user = sqLiteUtil.model(BeanDBUser.class).where("userId", userId).first();
        if (user != null) {
            user.setImgUrl(img);
            sqLiteUtil.updateById(user);
        }
        sqLiteUtil.close();
    }
}
