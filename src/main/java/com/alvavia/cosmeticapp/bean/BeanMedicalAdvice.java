/*
 * Holds a response whose data is a flat list of entries with no further wrapper, so getData gives
 * the list directly. Each entry records a start side (date, time, doctor, nurse) and an end side
 * (endTime, endDoctor, endNurse), plus free content and a list of image strings. The start is
 * split into two strings while the end has one, and none of them are parsed or checked against
 * each other.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 住院医嘱列表 */
public class BeanMedicalAdvice {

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

        private int id;
        private String date;
        private String time;
        private String content;
        private String doctor;
        private String nurse;
        /**
         * The end fields are set independently of the start fields; an entry whose end fields were
         * never set returns null for all three, and nothing here checks that endTime falls after
         * date and time.
         */
        private String endTime;
        private String endDoctor;
        private String endNurse;
        /**
         * Returned as the very list that was set, or null if none was; an empty list and a missing
         * one are different values.
         */
        private List<String> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDoctor() {
            return doctor;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        public String getNurse() {
            return nurse;
        }

        public void setNurse(String nurse) {
            this.nurse = nurse;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndDoctor() {
            return endDoctor;
        }

        public void setEndDoctor(String endDoctor) {
            this.endDoctor = endDoctor;
        }

        public String getEndNurse() {
            return endNurse;
        }

        public void setEndNurse(String endNurse) {
            this.endNurse = endNurse;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
