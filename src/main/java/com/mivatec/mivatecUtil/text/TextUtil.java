/*
 * Static text checks that test for null and for zero length alone.
 */
package com.mivatec.mivatecUtil.text;

/**
 * 文本工具
 */
public class TextUtil {

    /**
     * null 或长度为 0 算空（不去空白，调用方自己 trim）。
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
