/*
 * Holds an envelope of code, msg and one DataBean, where DataBean pairs a single monthly log entry
 * with a list of recipient users. Every nested type is a static, mutable holder whose getters
 * return fields as stored and whose setters overwrite them unchecked. In the log entry, counts are
 * ints, while target and achievement figures are text. The img field is typed Object in both
 * nested types, so it must be checked before use.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Outer envelope; data is null until setData runs, so check it before reading the log or the user
 * list.
 */
public class test {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean reference, so edits through it change this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested holder tying one log entry to its recipients; either part may be null if never
     * set.
     */
    public static class DataBean {

        /**
         * Single log object, not a list; it stays null until setOaLogMonth runs.
         */
        private OaLogMonthBean oaLogMonth;
        /**
         * Recipient list, null until set; a null list and an empty one differ, so loops need a
         * null check.
         */
        private List<SendUsersBean> sendUsers;

        public OaLogMonthBean getOaLogMonth() {
            return oaLogMonth;
        }

        public void setOaLogMonth(OaLogMonthBean oaLogMonth) {
            this.oaLogMonth = oaLogMonth;
        }

        /**
         * Returns the stored list itself, so callers that add or remove users change this bean.
         */
        public List<SendUsersBean> getSendUsers() {
            return sendUsers;
        }

        public void setSendUsers(List<SendUsersBean> sendUsers) {
            this.sendUsers = sendUsers;
        }

        /**
         * Monthly log entry: three separate int ids (id, logId, createUser) sit side by side, so
         * mixing them up compiles but points at the wrong value.
         */
        public static class OaLogMonthBean {

            private String createTime;
            private int createUser;
            private int id;
            /**
             * Typed Object, so its contents can be any type or null; cast only after an instanceof
             * check.
             */
            private Object img;
            private int logId;
            /**
             * Targets and achievements are strings: comparing a completed figure with a target
             * needs both parsed, since "100" sorts before "9" as text.
             */
            private String monthCompleteAchievement;
            private String monthGroupComplete;
            private String monthGroupTarget;
            private String nextGroupTarget;
            private String nextMonthPersonalTargetAchievement;
            private String nextMonthWorkPlan;
            /**
             * Counts are ints with no lower bound and default to 0 when unset.
             */
            private int oprMeetingDayCount;
            private String realName;
            private String remarks;
            private int serviceCustomerCount;
            private int serviceStoreCount;
            private String targetTotalAchievement;
            private String workSummary;

            public int getLogId() {
                return logId;
            }

            public void setLogId(int logId) {
                this.logId = logId;
            }

            public Object getImg() {
                return img;
            }

            public void setImg(Object img) {
                this.img = img;
            }

            public String getNextMonthWorkPlan() {
                return nextMonthWorkPlan;
            }

            public void setNextMonthWorkPlan(String nextMonthWorkPlan) {
                this.nextMonthWorkPlan = nextMonthWorkPlan;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMonthGroupTarget() {
                return monthGroupTarget;
            }

            public void setMonthGroupTarget(String monthGroupTarget) {
                this.monthGroupTarget = monthGroupTarget;
            }

            /**
             * Returns the stored count as is; 0 may mean either zero stores or a value that was
             * never set.
             */
            public int getServiceStoreCount() {
                return serviceStoreCount;
            }

            public void setServiceStoreCount(int serviceStoreCount) {
                this.serviceStoreCount = serviceStoreCount;
            }

            public int getServiceCustomerCount() {
                return serviceCustomerCount;
            }

            public void setServiceCustomerCount(int serviceCustomerCount) {
                this.serviceCustomerCount = serviceCustomerCount;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getMonthCompleteAchievement() {
                return monthCompleteAchievement;
            }

            public void setMonthCompleteAchievement(String monthCompleteAchievement) {
                this.monthCompleteAchievement = monthCompleteAchievement;
            }

            public String getMonthGroupComplete() {
                return monthGroupComplete;
            }

            public void setMonthGroupComplete(String monthGroupComplete) {
                this.monthGroupComplete = monthGroupComplete;
            }

            /**
             * Returns the target as text, unparsed; callers convert it themselves before any
             * arithmetic.
             */
            public String getTargetTotalAchievement() {
                return targetTotalAchievement;
            }

            public void setTargetTotalAchievement(String targetTotalAchievement) {
                this.targetTotalAchievement = targetTotalAchievement;
            }

            public int getOprMeetingDayCount() {
                return oprMeetingDayCount;
            }

            public void setOprMeetingDayCount(int oprMeetingDayCount) {
                this.oprMeetingDayCount = oprMeetingDayCount;
            }

            public String getNextMonthPersonalTargetAchievement() {
                return nextMonthPersonalTargetAchievement;
            }

            public void setNextMonthPersonalTargetAchievement(String nextMonthPersonalTargetAchievement) {
                this.nextMonthPersonalTargetAchievement = nextMonthPersonalTargetAchievement;
            }

            public String getNextGroupTarget() {
                return nextGroupTarget;
            }

            public void setNextGroupTarget(String nextGroupTarget) {
                this.nextGroupTarget = nextGroupTarget;
            }

            public String getWorkSummary() {
                return workSummary;
            }

            public void setWorkSummary(String workSummary) {
                this.workSummary = workSummary;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }

        /**
         * One recipient: display name, an untyped img and an int userId.
         */
        public static class SendUsersBean {

            private String realName;
            /**
             * Same untyped img as in the log entry; check its runtime type before use.
             */
            private Object img;
            /**
             * Defaults to 0 when unset, which looks like a real id.
             */
            private int userId;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public Object getImg() {
                return img;
            }

            public void setImg(Object img) {
                this.img = img;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Stores any int, negatives included, with no validation.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
