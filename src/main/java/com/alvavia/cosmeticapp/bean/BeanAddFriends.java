/*
 * Gson target for a response whose data is a list of users, each with a friend code, image, real
 * name and user name.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanAddFriends {

    private int code;
    private String msg;
    /**
     * Null, not empty, when the response has no data.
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

        /**
         * With no annotations, each field name must equal its JSON key, or the field stays null.
         */
        private String friendCode;
        private String img;
        private String realname;
        private String username;

        public String getFriendCode() {
            return friendCode;
        }

        public void setFriendCode(String friendCode) {
            this.friendCode = friendCode;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
