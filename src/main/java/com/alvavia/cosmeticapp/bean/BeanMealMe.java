/*
 * Holds a response whose data object carries two time strings, a lunch flag and a supper flag,
 * plus a nested yesterday object with its own lunch and supper flags. The two pairs of flags are
 * fully separate: setting data.lunch never touches data.yesterday.lunch, and getYesterday returns
 * null when that object was never set. Times are kept as text and are not compared with the flags
 * or with the clock here.
 */
package com.alvavia.cosmeticapp.bean;

/** 报餐：我的明日报餐情况 */
public class BeanMealMe {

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

        private String onMealTime;
        private String offMealTime;
        private boolean lunch;
        private boolean supper;
        /**
         * A separate object rather than two more booleans, so reading yesterday's flags needs a
         * null check on getYesterday first.
         */
        private YesterdayBean yesterday;

        public String getOnMealTime() {
            return onMealTime;
        }

        public void setOnMealTime(String onMealTime) {
            this.onMealTime = onMealTime;
        }

        public String getOffMealTime() {
            return offMealTime;
        }

        public void setOffMealTime(String offMealTime) {
            this.offMealTime = offMealTime;
        }

        public boolean isLunch() {
            return lunch;
        }

        public void setLunch(boolean lunch) {
            this.lunch = lunch;
        }

        public boolean isSupper() {
            return supper;
        }

        public void setSupper(boolean supper) {
            this.supper = supper;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        public static class YesterdayBean {

            /**
             * Unset flags read as false, so a missing value and an explicit false look the same.
             */
            private boolean lunch;
            private boolean supper;

            public boolean isLunch() {
                return lunch;
            }

            public void setLunch(boolean lunch) {
                this.lunch = lunch;
            }

            public boolean isSupper() {
                return supper;
            }

            public void setSupper(boolean supper) {
                this.supper = supper;
            }
        }
    }
}
