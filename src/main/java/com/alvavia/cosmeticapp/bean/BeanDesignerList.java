/*
 * Holds an int code, a msg string and a list of DataBean groups. Each group names a department
 * (deptName, deptId) and a user (userId, userName), and has a nested list of ListBean members with
 * their own userId, realName and selected flag. Data moves only through the constructors and
 * accessors. Nothing links a group's userId to any member's userId or checks ids for duplicates.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanDesignerList {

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

        private String deptName;
        private int deptId;
        private int userId;
        private String userName;
        private List<ListBean> list;

        /**
         * The empty constructor leaves the ids at 0 and the strings and list null. The
         * five-argument constructor assigns each field in order and keeps the given list
         * reference, so later changes the caller makes to that list show through getList.
         */
        public DataBean() {
        }

        public DataBean(String deptName, int deptId, int userId, String userName, List<ListBean> list) {
            this.deptName = deptName;
            this.deptId = deptId;
            this.userId = userId;
            this.userName = userName;
            this.list = list;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int userId;
            private String realName;
            /**
             * Starts false for every member and changes only through setSelected. Setting it on
             * one member leaves the flags of the other members in the same list unchanged.
             */
            private boolean selected;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
