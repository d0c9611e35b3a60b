/*
 * Holds a coupon-list response: a status code, a message and a list of DataBean entries. Each
 * entry is one coupon instance that may hold its own list of SetMealCouponsBean entries. All three
 * classes are Serializable plain carriers: values go in through setters and come back through
 * getters with no checks, and every time and the denomination stay as unparsed strings.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class BeanUserCouPonPlus implements Serializable {

    private int code;
    private String msg;
    /**
     * data is stored and returned by reference, so changes to the returned list show in this
     * object.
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

    /**
     * DataBean is Serializable so that the outer list can be serialized. SetMealCouponsBean must
     * be Serializable too, because the nested setMealCoupons list is written along with each
     * entry, and with no serialVersionUID declared, changing the fields breaks loading of older
     * serialized copies.
     */
    public static class DataBean implements Serializable {
        /**
         * assugnTime exists only on DataBean, not on SetMealCouponsBean. Its accessors follow this
         * exact spelling, so renaming the field alone would not rename its property.
         */
        private String   assugnTime;
        private String   startTime;


        private String couponName;
        private int    instanceId;
        /**
         * hasSetmeal and setMealCoupons are set separately and nothing keeps them consistent, so
         * hasSetmeal can be true while the list is null or empty.
         */
        private boolean hasSetmeal;
        /**
         * startTime, endTime and writeoffTime are plain strings; no parsing or ordering check
         * happens here, so comparing them is left to callers.
         */
        private String endTime;


        private String writeoffTime;
        private String comment;
        private String state;

        private int couponId;
        private String  instanceNo;
        private String coverImg;
        /**
         * denomination is a String, so any arithmetic on it needs parsing first.
         */
        private String denomination;
        private List<SetMealCouponsBean> setMealCoupons;

        public String getAssugnTime() {
            return assugnTime;
        }

        public void setAssugnTime(String assugnTime) {
            this.assugnTime = assugnTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }



        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public boolean isHasSetmeal() {
            return hasSetmeal;
        }

        public void setHasSetmeal(boolean hasSetmeal) {
            this.hasSetmeal = hasSetmeal;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWriteoffTime() {
            return writeoffTime;
        }

        public void setWriteoffTime(String writeoffTime) {
            this.writeoffTime = writeoffTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getInstanceNo() {
            return instanceNo;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public List<SetMealCouponsBean> getSetMealCoupons() {
            return setMealCoupons;
        }

        /**
         * The parameter is capitalised differently from the field, but this.setMealCoupons makes
         * the assignment go to the field. The list is stored by reference.
         */
        public void setSetMealCoupons(List<SetMealCouponsBean> SetMealCoupons) {
            this.setMealCoupons = SetMealCoupons;
        }

        /**
         * SetMealCouponsBean repeats DataBean's fields except assugnTime and setMealCoupons, so an
         * entry can carry its own hasSetmeal flag but no further nested list. It is static, so it
         * needs no DataBean instance to exist.
         */
        public static class SetMealCouponsBean implements Serializable {
            private String   startTime;


            private String couponName;
            private int    instanceId;
            private boolean hasSetmeal;
            private String endTime;

            private String writeoffTime;
            private String comment;
            private String state;

            private int couponId;
            private String  instanceNo;
            private String coverImg;
            private String denomination;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public int getInstanceId() {
                return instanceId;
            }

            public void setInstanceId(int instanceId) {
                this.instanceId = instanceId;
            }

            public boolean isHasSetmeal() {
                return hasSetmeal;
            }

            public void setHasSetmeal(boolean hasSetmeal) {
                this.hasSetmeal = hasSetmeal;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }


            public String getWriteoffTime() {
                return writeoffTime;
            }

            public void setWriteoffTime(String writeoffTime) {
                this.writeoffTime = writeoffTime;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public String getInstanceNo() {
                return instanceNo;
            }

            public void setInstanceNo(String instanceNo) {
                this.instanceNo = instanceNo;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            /**
             * Returns the denomination text as stored, with no number or currency formatting.
             */
            public String getDenomination() {
                return denomination;
            }

            public void setDenomination(String denomination) {
                this.denomination = denomination;
            }


        }
    }
}
