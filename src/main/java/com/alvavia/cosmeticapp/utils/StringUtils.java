/*
 * Static helpers for form input and server data. They cover emptiness and format checks, lenient
 * money parsing, zero padding, joining and splitting comma lists, checking and joining approver
 * ids from BeanApprovalCurrency lists, and cutting server timestamps down to date parts. Every
 * method is stateless. The two Pattern constants are compiled once and shared by all callers, and
 * getTimeSubToMonth builds on the result of getTimeSub.
 */
package com.alvavia.cosmeticapp.utils;

import android.text.TextUtils;

import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、拼接、拆分、审批人校验、时间截取
 */
public class StringUtils {

    /**
     * matches() needs the whole string to fit, so leading or trailing spaces, a "+" prefix or a
     * 12th digit all fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * \d+ needs at least one digit, so "" is not numeric, and so are signs, decimals and spaces.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    /**
     * 任意一个为 null 或 "" 即为空
     */
    public static boolean isEmpty(CharSequence... strings) {
        // Returns true at the first null or empty argument; called with no arguments the loop
        // never runs and the result is false.
        for (CharSequence s : strings) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 大陆手机号：1 开头第二位 3-9，共 11 位
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 只含数字且不为空
     */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    /**
     * 金额转数字：空或非数字按 0 计算
     */
    public static double parseMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        try {
            // Takes any Double.parseDouble format, so "12.5" gives 12.5, "1e3" gives 1000.0 and
            // surrounding whitespace is ignored.
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 小于 10 补零：5 -> "05"
     */
    public static String repairZero(int i) {
        // Pads to two digits only: 5 gives "05", while 10 and 123 are returned unchanged.
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * 用分隔符拼接：[1, 2, 3] + ',' -> "1,2,3"；null 或空列表为 ""
     */
    public static String listToString(List<?> list, char separator) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // StringBuilder.append(Object) is used, so a null element becomes the text "null".
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 逗号分隔的字符串拆成数组："1,2" -> {"1", "2"}；null 或 "" 为空数组
     */
    public static String[] StringTolist(String s) {
        if (TextUtils.isEmpty(s)) {
            return new String[0];
        }
        // String.split drops trailing empty strings, so "1,2," gives {"1","2"}, but ",1" keeps a
        // leading "". Spaces around items are not trimmed.
        return s.split(",");
    }

    /**
     * 审批人未选全：列表为空或有空位(id 为 0)时为 true
     */
    public static boolean TestingApproval(List<BeanApprovalCurrency> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        for (BeanApprovalCurrency bean : list) {
            // An id of 0 marks an approver slot that has not been filled.
            if (bean.getApprovalId() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 审批人/抄送人 id 按顺序用逗号拼接
     */
    public static String getApprovalToString(List<BeanApprovalCurrency> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (BeanApprovalCurrency bean : list) {
            // Checking the builder's length puts a comma before every id except the first: ids 3
            // and 7 give "3,7".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(bean.getApprovalId());
        }
        return sb.toString();
    }

    /**
     * 服务器时间只留日期："2024-03-05 09:30:00" -> "2024-03-05"
     */
    public static String getTimeSub(String time) {
        if (time == null) {
            return "";
        }
        // Cuts at the first space; text without a space, such as a bare yyyy-MM-dd date, comes
        // back unchanged.
        int space = time.indexOf(' ');
        return space < 0 ? time : time.substring(0, space);
    }

    /**
     * 服务器时间只留月日："2024-03-05 09:30:00" -> "03-05"
     */
    public static String getTimeSubToMonth(String time) {
        String date = getTimeSub(time);
        // Takes characters 5 to 9 of a yyyy-MM-dd date, which is MM-dd. Shorter text, including
        // the "" that null yields, is returned as is.
        return date.length() >= 10 ? date.substring(5, 10) : date;
    }
}
