/*
 * Holds a status code, a message and a list of people, each with a numeric userId, a realName and
 * an img string.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

public class BeanGiveCouponer {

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
     * Same shape as BeanFindUserToMobile.DataBean except that img takes the place of mobile; the
     * two are separate types and do not convert into each other.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when unset, which cannot be told apart from a real id of 0.
         */
        private int userId;
        private String realName;
        private String img;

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
    }
}
