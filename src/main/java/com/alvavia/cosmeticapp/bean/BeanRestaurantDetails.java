/*
 * Holds a code, a message and a list of members, each with an int user id, a realname string and a
 * list of meal-time strings. Each member's toString yields realname.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 报餐：我的会员报餐详情 */
public class BeanRestaurantDetails {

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
         * Each time is a plain string. A null or empty list is possible and is not checked.
         */
        private List<String> mealTimes;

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

        public List<String> getMealTimes() {
            return mealTimes;
        }

        public void setMealTimes(List<String> mealTimes) {
            this.mealTimes = mealTimes;
        }

        /** 下拉框显示会员姓名 */
        @Override
        public String toString() {
            // Returns null rather than an empty string when realname was never set.
            return realname;
        }
    }
}
