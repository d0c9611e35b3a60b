/*
 * Holds a single-user detail response with code, msg and one DataBean. That DataBean carries only
 * the user's id, name, image and type, a narrower set than BeanIMDetails.DataBean. All fields are
 * plain, with getters and setters.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanIMDetailsNew {

    private int code;
    private String msg;
    /**
     * Null until setData is called.
     */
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
         * userId is an int, so an unset id reads as 0.
         */
        private int userId;
        private String realName;
        private String img;
        /**
         * type is kept as a bare int, and no range is checked.
         */
        private int type;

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
    }
}
