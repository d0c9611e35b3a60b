/*
 * Holds an int code, a msg string and a list of readings, each stamped with a detectionTime
 * string. Each reading has temperature, pulse, breathing, blood pressure, defecation count, urine
 * volume, infusion quantity, weight and drainage fluid volume. Every accessor just reads or writes
 * one field, so values are stored as given, without parsing and without checks on units or ranges.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanEachItems {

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
         * The time is kept as a string and this class never sorts readings. Any ordering by time
         * depends on how the caller formats or parses the string.
         */
        private String detectionTime;
        /**
         * Temperature and pulse are primitive floats, so a reading that never set them reports 0.0
         * instead of a missing value. Code that shows them cannot tell an absent value from zero.
         */
        private float temperature;
        private float pulse;
        /**
         * The remaining measures are strings that stay null until set, so unlike the two floats
         * they can mark a missing value. Any numeric use of them needs the caller to parse them.
         */
        private String breathe;
        private String bloodPressure;
        private String defecationNum;
        private String urineVolume;
        private String infusionQuantity;
        private String weight;
        private String drainageFluidVolume;

        public String getDetectionTime() {
            return detectionTime;
        }

        public void setDetectionTime(String detectionTime) {
            this.detectionTime = detectionTime;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public float getPulse() {
            return pulse;
        }

        public void setPulse(float pulse) {
            this.pulse = pulse;
        }

        public String getBreathe() {
            return breathe;
        }

        public void setBreathe(String breathe) {
            this.breathe = breathe;
        }

        public String getBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(String bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public String getDefecationNum() {
            return defecationNum;
        }

        public void setDefecationNum(String defecationNum) {
            this.defecationNum = defecationNum;
        }

        public String getUrineVolume() {
            return urineVolume;
        }

        public void setUrineVolume(String urineVolume) {
            this.urineVolume = urineVolume;
        }

        public String getInfusionQuantity() {
            return infusionQuantity;
        }

        public void setInfusionQuantity(String infusionQuantity) {
            this.infusionQuantity = infusionQuantity;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDrainageFluidVolume() {
            return drainageFluidVolume;
        }

        public void setDrainageFluidVolume(String drainageFluidVolume) {
            this.drainageFluidVolume = drainageFluidVolume;
        }
    }
}
