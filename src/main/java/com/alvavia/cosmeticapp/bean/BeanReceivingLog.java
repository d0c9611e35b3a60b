/*
 * Holds a code, a message and a list of log recipients, each with a name, an image string, an int
 * user id and a selected flag. The recipient class is Serializable while the outer holder is not,
 * so recipients can be serialized on their own.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 日志接收人 */
public class BeanReceivingLog {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its fields are two Strings, an int and a boolean, all serializable, so instances serialize
     * without extra handling.
     */
    public static class DataBean implements Serializable {

        private String realName;
        private String img;
        private int userId;
        private boolean selected;

        /**
         * The only constructor, taking all four values; no no-arg constructor is declared.
         */
        public DataBean(String realName, String img, int userId, boolean selected) {
            this.realName = realName;
            this.img = img;
            this.userId = userId;
            this.selected = selected;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
