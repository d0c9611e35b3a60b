/*
 * Holds a code, a message and one DataBean describing a scanned user: a friendship flag, several
 * int ids, a type, a name, an image string and a department name. Accessors just read and write
 * fields, so a missing DataBean is null and missing ids read as 0.
 */
package com.alvavia.cosmeticapp.bean;

/** 扫码得到的用户资料 */
public class BeanQRCodeDetails {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The getter is isHasFriend, so JavaBeans naming gives the property hasFriend; it defaults
         * to false.
         */
        private boolean hasFriend;
        private int userId;
        private String realName;
        private String img;
        /**
         * No values are defined for this int here; it defaults to 0.
         */
        private int type;
        /**
         * shoperOwnerId, like userId and customerId, is an int, so an absent id reads as 0, not
         * null.
         */
        private int shoperOwnerId;
        private int customerId;
        private String deptName;

        public boolean isHasFriend() {
            return hasFriend;
        }

        public void setHasFriend(boolean hasFriend) {
            this.hasFriend = hasFriend;
        }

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getShoperOwnerId() {
            return shoperOwnerId;
        }

        public void setShoperOwnerId(int shoperOwnerId) {
            this.shoperOwnerId = shoperOwnerId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
