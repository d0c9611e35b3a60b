/*
 * Holds an integer code, a message and a data value that is a plain String rather than a nested
 * object, so callers read the payload directly with getData.
 */
package com.alvavia.cosmeticapp.bean;

/** 发送验证码结果，data 为提示文字 */
public class BeanSendVcCode {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
