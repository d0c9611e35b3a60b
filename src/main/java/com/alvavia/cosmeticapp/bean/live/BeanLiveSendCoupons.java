/*
 * Holds a status code, a message and a list of coupon entries, each with a name, a numeric id and
 * an image. An entry can start empty and be filled through setters, or be filled at once through
 * the three-argument constructor.
 */
package com.alvavia.cosmeticapp.bean.live;

import java.util.List;

public class BeanLiveSendCoupons {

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

        private String couponName;
        private int couponId;
        private String couponImg;

        /**
         * Must be declared explicitly, because declaring the three-argument constructor removes
         * the implicit no-argument one.
         */
        public DataBean() {
        }

        public DataBean(String couponName, int couponId, String couponImg) {
            this.couponName = couponName;
            this.couponId = couponId;
            this.couponImg = couponImg;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCouponImg() {
            return couponImg;
        }

        public void setCouponImg(String couponImg) {
            this.couponImg = couponImg;
        }

        /**
         * Returns only couponName, so anything that renders an entry through toString shows just
         * the name, and gets null when no name was set.
         */
        @Override
        public String toString() {
            return couponName;
        }
    }
}
