/*
 * Wraps one lookup result as an int code, a msg string and one data object whose nested type
 * declares nothing of its own, so every field and accessor it has is inherited; the accessors only
 * store and return values.
 */
package com.alvavia.cosmeticapp.bean.live;

public class BeanLiveFindRoom {

    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so callers must check it before reading any field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A room found by its studio number: the same fields as a broadcast hall entry.
     */
    public static class DataBean extends BeanLiveBroadcastHall.DataBean {
    }
}
