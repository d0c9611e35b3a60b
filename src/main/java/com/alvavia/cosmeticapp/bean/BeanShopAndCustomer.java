/*
 * Wraps an integer code, a message and a list of people, each with an integer user id, a real
 * name, an age, a mobile, a medical record number and an integer sex.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 住院：店家与客户搜索 */
public class BeanShopAndCustomer {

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

        /**
         * userId, age and sex are ints, so any of them left unset reads as 0 rather than null.
         */
        private int userId;
        private String realName;
        private int age;
        private String mobile;
        /**
         * Kept as a String, so its text is stored exactly as passed to the setter, leading zeros
         * included, with no numeric parsing.
         */
        private String medicalRecordNo;
        private int sex;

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

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMedicalRecordNo() {
            return medicalRecordNo;
        }

        public void setMedicalRecordNo(String medicalRecordNo) {
            this.medicalRecordNo = medicalRecordNo;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
