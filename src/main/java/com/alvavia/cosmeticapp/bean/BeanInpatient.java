/*
 * Holds a response with a code, a message and a data object that wraps a list of entries. Each
 * entry is a flat record of one inpatient stay: identifiers, bed, department, times and personal
 * details. Only the innermost ListBean is Serializable, so single entries can go through Java
 * serialization while the outer wrappers cannot. Every time value, and even the age, is kept as a
 * string exactly as set, with no parsing or format check. Entries can be filled field by field
 * through the setters, or all at once through the thirteen-argument constructor.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

public class BeanInpatient {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable holds here because every field is a String or an int; adding a field of a
         * non-serializable type would make writing an entry throw NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private String img;
            private String medicalRecordNumber;
            /**
             * Stored apart from bedNo and never combined with it here; both are free strings.
             */
            private String bedPlace;
            private String dischargedTime;
            private String gender;
            private String phone;
            private String bedNo;
            /**
             * id and userId are separate ints; when unset both read as 0, which cannot be told
             * apart from a real id of 0.
             */
            private int id;
            private int userId;
            /**
             * A String rather than a number, so a caller comparing or sorting ages must parse it
             * and handle null or non-numeric text.
             */
            private String age;
            private String realname;
            private String occupancyTime;
            private String deptName;

            /**
             * Leaves every String null and both ints 0, so values come only from later setter
             * calls.
             */
            public ListBean() {
            }

            /**
             * Arguments are taken by position in the same order as the field declarations. Eleven
             * of them are Strings, so swapping two, such as phone and bedNo, still compiles and
             * silently stores the wrong value.
             */
            public ListBean(String img, String medicalRecordNumber, String bedPlace, String dischargedTime, String gender, String phone, String bedNo, int id, int userId, String age, String realname, String occupancyTime, String deptName) {
                this.img = img;
                this.medicalRecordNumber = medicalRecordNumber;
                this.bedPlace = bedPlace;
                this.dischargedTime = dischargedTime;
                this.gender = gender;
                this.phone = phone;
                this.bedNo = bedNo;
                this.id = id;
                this.userId = userId;
                this.age = age;
                this.realname = realname;
                this.occupancyTime = occupancyTime;
                this.deptName = deptName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMedicalRecordNumber() {
                return medicalRecordNumber;
            }

            public void setMedicalRecordNumber(String medicalRecordNumber) {
                this.medicalRecordNumber = medicalRecordNumber;
            }

            public String getBedPlace() {
                return bedPlace;
            }

            public void setBedPlace(String bedPlace) {
                this.bedPlace = bedPlace;
            }

            public String getDischargedTime() {
                return dischargedTime;
            }

            public void setDischargedTime(String dischargedTime) {
                this.dischargedTime = dischargedTime;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBedNo() {
                return bedNo;
            }

            public void setBedNo(String bedNo) {
                this.bedNo = bedNo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getOccupancyTime() {
                return occupancyTime;
            }

            public void setOccupancyTime(String occupancyTime) {
                this.occupancyTime = occupancyTime;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }
        }
    }
}
