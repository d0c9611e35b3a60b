/*
 * Holds a status code, a message and a payload of three coupon tallies: used, not used and
 * overdue.
 */
package com.alvavia.cosmeticapp.bean.user;

public class BeanCouponCount {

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

    /**
     * The three counts are independent fields; nothing here sums them or checks them against any
     * list.
     */
    public static class DataBean {

        /**
         * Each count defaults to 0, so a tally that was never set shows zero rather than failing.
         */
        private int useCount;
        private int notUseCount;
        private int overdueCount;

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public int getNotUseCount() {
            return notUseCount;
        }

        public void setNotUseCount(int notUseCount) {
            this.notUseCount = notUseCount;
        }

        public int getOverdueCount() {
            return overdueCount;
        }

        public void setOverdueCount(int overdueCount) {
            this.overdueCount = overdueCount;
        }
    }
}
