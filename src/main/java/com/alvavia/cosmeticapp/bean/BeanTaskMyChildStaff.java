/*
 * Carries a status code, a message and the list of the current user's subordinates, each with an
 * int user id, a real name, an image string and a selected flag. Every field has a public setter,
 * so the selected flag can be toggled on an entry in place while the other fields keep what was
 * set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 我的下属人员 */
public class BeanTaskMyChildStaff {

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

    public static class DataBean {

        private int userId;
        private String realname;
        /**
         * Kept as a plain string with no check here; a null or empty value passes through
         * unchanged to whoever reads it.
         */
        private String img;
        /**
         * False on every new entry; nothing in this class changes it apart from setSelected.
         */
        private boolean selected;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
