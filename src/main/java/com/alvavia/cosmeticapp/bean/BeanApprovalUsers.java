/*
 * Holds a result with an int code, a message and a list of DataBean groups, each naming a
 * department and listing its UserListBean entries. Each user entry also carries its own deptName
 * and a selected flag. Unlike the other fields, that flag is plain mutable state that a caller can
 * toggle through setSelected.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanApprovalUsers {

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
        /**
         * Stored and returned by reference, so a caller that flips selected on an entry it got
         * from this list changes the entry held here.
         */
        private List<UserListBean> userList;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {

            /**
             * Boxed Integer rather than int, so it is null when unset, and unboxing it into an int
             * then throws NullPointerException. Compare two ids with equals, because == compares
             * references outside the cached range of -128 to 127.
             */
            private Integer userId;
            private String realName;
            private String img;
            private String deptName;
            /**
             * Defaults to false; nothing in this class ties it to the other fields or clears it.
             */
            private boolean selected;

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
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

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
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
