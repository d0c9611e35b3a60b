/*
 * Minimal result holder with only code and msg; an unset code reads as 0 and an unset msg as null.
 */
package com.alvavia.cosmeticapp.bean;

/** 通用结果（只读 code、msg） */
public class BeanSuccessT {

    private int code;
    private String msg;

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
}
