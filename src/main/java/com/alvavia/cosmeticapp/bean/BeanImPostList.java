/*
 * Holds a post-grouped staff list response: code, msg and a list of DataBean roles. Each role has
 * a role name, a selected flag and the UsersBean staff under it. Each user has an id, name, image,
 * department and its own selected flag.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanImPostList {

    private int code;
    private String msg;
    /**
     * Null until setData is called; the list reference is stored, not copied.
     */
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

        private String roleName;
        /**
         * Independent of the users' selected flags. Selecting a role changes nothing below it
         * unless each UsersBean is updated too.
         */
        private boolean selected;
        /**
         * Returned as the stored reference, so edits through getUsers change this role's list.
         */
        private List<UsersBean> users;

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public static class UsersBean {

            /**
             * userId is an int here, so an unset id reads as 0.
             */
            private int userId;
            private String realname;
            private String userImg;
            private String deptName;
            /**
             * Starts false and changes only through setSelected.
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

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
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
