/*
 * Holds two string flags, is_top and is_disturlb, as a plain bean.
 */
package com.hyphenate.easeui.utils.sql;

public class BeanExtField {
    /**
     * The no-arg constructor keeps these defaults, "no_Top" and "no_disturlb"; the two-argument
     * one replaces both, even with null.
     */
    private String is_top = "no_Top";
    private String is_disturlb = "no_disturlb";

    public BeanExtField() {
    }

    public BeanExtField(String is_top, String is_disturlb) {
        this.is_top = is_top;
        this.is_disturlb = is_disturlb;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_disturlb() {
        return is_disturlb;
    }

    public void setIs_disturlb(String is_disturlb) {
        this.is_disturlb = is_disturlb;
    }
}
