/*
 * Pairs an OaLogBean of recipients and approval id with an OaLogMonthBean of the month's report
 * fields, all stored as Strings. The month bean also carries createTime, img, realName and a list
 * of BeanReceivingLog.DataBean entries. Its field constructor never sets these, so only setters
 * fill them. No method here validates or converts anything.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanCommitMonthJournal
{
    private OaLogBean oaLog;
    private OaLogMonthBean oaLogMonth;

    /**
     * Stores the two given references as they are; either may be null.
     */
    public BeanCommitMonthJournal(OaLogBean oaLog, OaLogMonthBean oaLogMonth) {
        this.oaLog = oaLog;
        this.oaLogMonth = oaLogMonth;
    }

    public BeanCommitMonthJournal() {
    }

    public OaLogBean getOaLog() {
        return oaLog;
    }

    public void setOaLog(OaLogBean oaLog) {
        this.oaLog = oaLog;
    }

    public OaLogMonthBean getOaLogMonth() {
        return oaLogMonth;
    }

    public void setOaLogMonth(OaLogMonthBean oaLogMonth) {
        this.oaLogMonth = oaLogMonth;
    }

    /**
     * Holds the monthly report fields. It shares no supertype with the daily and weekly report
     * beans, so none of them can stand in for another.
     */
    public static class OaLogMonthBean {
        private List<BeanReceivingLog.DataBean> beanReceivingLogList;
        private String nextMonthPersonalTargetAchievement;
        private String remarks;
        /**
         * Not a constructor parameter; only setCreateTime assigns it.
         */
        private String createTime;
        private String monthGroupComplete;
        private String monthCompleteAchievement;
        private String nextMonthWorkPlan;
        private String nextGroupTarget;
        private String workSummary;
        /**
         * A day count kept as text. A reader must parse a value such as "3" before doing
         * arithmetic, and must handle null or an empty string.
         */
        private String oprMeetingDayCount;
        private String targetTotalAchievement;
        private String monthGroupTarget;
        private String serviceStoreCount;
        private String serviceCustomerCount;
        /**
         * img and realName, like createTime, have setters only, so a bean built with the field
         * constructor reports null for them.
         */
        private String img;
        private String realName;

        /**
         * Parameter order differs from field declaration order: remarks comes first and
         * nextMonthPersonalTargetAchievement last. All twelve parameters are Strings, so a
         * misordered call compiles and stores text in the wrong field. createTime, img, realName
         * and beanReceivingLogList are left null.
         */
        public OaLogMonthBean(String remarks, String serviceStoreCount, String serviceCustomerCount,
                              String oprMeetingDayCount, String monthGroupTarget, String monthGroupComplete,
                              String nextMonthWorkPlan, String monthCompleteAchievement, String nextGroupTarget,
                              String targetTotalAchievement, String workSummary, String nextMonthPersonalTargetAchievement) {
            this.nextMonthPersonalTargetAchievement = nextMonthPersonalTargetAchievement;
            this.remarks = remarks;
            this.monthGroupComplete = monthGroupComplete;
            this.monthCompleteAchievement = monthCompleteAchievement;
            this.nextMonthWorkPlan = nextMonthWorkPlan;
            this.nextGroupTarget = nextGroupTarget;
            this.workSummary = workSummary;
            this.oprMeetingDayCount = oprMeetingDayCount;
            this.targetTotalAchievement = targetTotalAchievement;
            this.monthGroupTarget = monthGroupTarget;
            this.serviceStoreCount = serviceStoreCount;
            this.serviceCustomerCount = serviceCustomerCount;
        }

        /**
         * Every field starts null; callers using this form must set each field they need.
         */
        public OaLogMonthBean() {
        }

        /**
         * Returns the held list reference, or null if it was never set. Edits made through it
         * change this bean's list.
         */
        public List<BeanReceivingLog.DataBean> getBeanReceivingLogList() {
            return beanReceivingLogList;
        }

        public void setBeanReceivingLogList(List<BeanReceivingLog.DataBean> beanReceivingLogList) {
            this.beanReceivingLogList = beanReceivingLogList;
        }

        public String getNextMonthPersonalTargetAchievement() {
            return nextMonthPersonalTargetAchievement;
        }

        public void setNextMonthPersonalTargetAchievement(String nextMonthPersonalTargetAchievement) {
            this.nextMonthPersonalTargetAchievement = nextMonthPersonalTargetAchievement;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMonthGroupComplete() {
            return monthGroupComplete;
        }

        public void setMonthGroupComplete(String monthGroupComplete) {
            this.monthGroupComplete = monthGroupComplete;
        }

        public String getMonthCompleteAchievement() {
            return monthCompleteAchievement;
        }

        public void setMonthCompleteAchievement(String monthCompleteAchievement) {
            this.monthCompleteAchievement = monthCompleteAchievement;
        }

        public String getNextMonthWorkPlan() {
            return nextMonthWorkPlan;
        }

        public void setNextMonthWorkPlan(String nextMonthWorkPlan) {
            this.nextMonthWorkPlan = nextMonthWorkPlan;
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

        public String getOprMeetingDayCount() {
            return oprMeetingDayCount;
        }

        public void setOprMeetingDayCount(String oprMeetingDayCount) {
            this.oprMeetingDayCount = oprMeetingDayCount;
        }

        public String getTargetTotalAchievement() {
            return targetTotalAchievement;
        }

        public void setTargetTotalAchievement(String targetTotalAchievement) {
            this.targetTotalAchievement = targetTotalAchievement;
        }

        public String getMonthGroupTarget() {
            return monthGroupTarget;
        }

        public void setMonthGroupTarget(String monthGroupTarget) {
            this.monthGroupTarget = monthGroupTarget;
        }

        public String getServiceStoreCount() {
            return serviceStoreCount;
        }

        public void setServiceStoreCount(String serviceStoreCount) {
            this.serviceStoreCount = serviceStoreCount;
        }

        public String getServiceCustomerCount() {
            return serviceCustomerCount;
        }

        public void setServiceCustomerCount(String serviceCustomerCount) {
            this.serviceCustomerCount = serviceCustomerCount;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }

    /**
     * Separate from the OaLogBean types in the daily and weekly classes, although it has the same
     * two fields.
     */
    public static class OaLogBean {
        private String sendUserIds;
        private String logId;

        /**
         * Takes logId first and sendUserIds second, like the weekly OaLogBean but the reverse of
         * the daily one. Both are Strings, so a swapped call compiles and mixes up the recipient
         * list and the approval id.
         */
        public OaLogBean(String logId, String sendUserIds) {
            this.logId = logId;
            this.sendUserIds = sendUserIds;
        }

        /**
         * Leaves logId and sendUserIds null.
         */
        public OaLogBean() {
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        /**
         * The recipients come as one string; splitting it is left to callers.
         */
        public String getSendUserIds() {
            return sendUserIds;
        }

        public void setSendUserIds(String sendUserIds) {
            this.sendUserIds = sendUserIds;
        }
    }
}
