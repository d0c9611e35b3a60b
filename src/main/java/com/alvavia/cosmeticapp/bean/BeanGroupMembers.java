/*
 * Holds a group-member response: code, msg and a list of DataBean entries, each pairing a UserBean
 * with owner and admin flags. UserBean carries the member's name, department, image, id, post,
 * mobile and type, plus a selected flag that can be toggled per member. Both nested classes offer
 * an empty constructor and a full one. Everything else is getters and setters with no checks.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanGroupMembers {

    private int code;
    private String msg;
    /**
     * Null until set. setData stores the given list reference itself rather than a copy.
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

        private UserBean user;
        /**
         * owner and admin are independent booleans. Nothing here stops both being true, and both
         * default to false under the empty constructor.
         */
        private boolean owner;
        private boolean admin;

        public DataBean() {
        }

        /**
         * Stores the given UserBean reference as is. A null user is accepted, and getUser will
         * then return null.
         */
        public DataBean(UserBean user, boolean owner, boolean admin) {
            this.user = user;
            this.owner = owner;
            this.admin = admin;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public boolean isAdmin() {
            return admin;
        }

        public void setAdmin(boolean admin) {
            this.admin = admin;
        }

        /**
         * Nested inside DataBean, so outside code names it BeanGroupMembers.DataBean.UserBean.
         */
        public static class UserBean {

            private String realName;
            private String deptName;
            private String img;
            /**
             * userId is an int here, so an unset id reads as 0 rather than null.
             */
            private int userId;
            private String postName;
            private String mobile;
            private int type;
            /**
             * Not part of the full constructor, so it starts false and only changes through
             * setSelected.
             */
            private boolean selected;

            public UserBean() {
            }

            /**
             * Sets every field except selected, which keeps its default of false.
             */
            public UserBean(String realName, String deptName, String img, int userId, String postName, String mobile, int type) {
                this.realName = realName;
                this.deptName = deptName;
                this.img = img;
                this.userId = userId;
                this.postName = postName;
                this.mobile = mobile;
                this.type = type;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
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

            public String getPostName() {
                return postName;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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
