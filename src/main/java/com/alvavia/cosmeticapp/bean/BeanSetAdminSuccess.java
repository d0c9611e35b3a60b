/*
 * Holds an integer code, a message and a boolean data flag read through isData; an unset flag
 * reads as false and can't be told apart from a false result.
 */
package com.alvavia.cosmeticapp.bean;

/** 直播：禁言/设管理员结果 */
public class BeanSetAdminSuccess {

    private int code;
    private String msg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
