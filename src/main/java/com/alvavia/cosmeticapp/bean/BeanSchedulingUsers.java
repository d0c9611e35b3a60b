/*
 * Wraps an integer code, a message and a list of people, each with an integer user id, a name and
 * a selection flag.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 排班可分配人员 */
public class BeanSchedulingUsers {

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
     * Declares only the three-argument constructor, so Java supplies no no-argument one, and every
     * instance must be built with userId, realname and selected given together, e.g. new
     * DataBean(7, name, false).
     */
    public static class DataBean {

        private int userId;
        private String realname;
        private boolean selected;

        public DataBean(int userId, String realname, boolean selected) {
            this.userId = userId;
            this.realname = realname;
            this.selected = selected;
        }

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
