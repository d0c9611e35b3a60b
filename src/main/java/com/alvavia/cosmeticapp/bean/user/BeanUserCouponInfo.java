/*
 * Holds a status code, a message and one payload that ties a coupon's name and denomination to a
 * person's realName and mobile plus an instanceNo, all as strings.
 */
package com.alvavia.cosmeticapp.bean.user;

/** 券码对应的用户与券 */
public class BeanUserCouponInfo {

    private int code;
    private String msg;
    /**
     * A single object, not a list; it stays null until set, so callers must check it before
     * reading any coupon field.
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

        private String couponName;
        /**
         * Kept as a String, so any arithmetic on the amount needs an explicit parse, which throws
         * NumberFormatException on non-numeric text.
         */
        private String denomination;
        private String realName;
        private String mobile;
        /**
         * Also text rather than a number, matching the instanceNo in BeanCouponRecords.ListBean.
         */
        private String instanceNo;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInstanceNo() {
            return instanceNo;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }
    }
}
