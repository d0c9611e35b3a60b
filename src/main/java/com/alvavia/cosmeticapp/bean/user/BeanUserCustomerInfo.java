/*
 * Holds one customer profile as a status code, a message and a single DataBean payload; there is
 * no logic, only field access, so every value is exactly what was last set or its Java default.
 */
package com.alvavia.cosmeticapp.bean.user;

/** 客户资料 */
public class BeanUserCustomerInfo {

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
     * The profile fields live in this nested type, so callers must check getData() for null before
     * reading any of them.
     */
    public static class DataBean {

        private String customerName;
        private String mobile;
        private String idCard;
        private String gender;
        /**
         * An unset age reads as 0, which cannot be told apart from a stored age of 0.
         */
        private int age;
        /**
         * Defaults to false until set; its accessor is isHasOldCustomer, following the boolean
         * getter pattern.
         */
        private boolean hasOldCustomer;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public boolean isHasOldCustomer() {
            return hasOldCustomer;
        }

        public void setHasOldCustomer(boolean hasOldCustomer) {
            this.hasOldCustomer = hasOldCustomer;
        }
    }
}
