/*
 * Pairs an OaLogBean, with the approval id and recipient ids, and an OaLogWeekBean, with the
 * week's report fields, each held as a String. The week bean adds createTime, img, realName and a
 * BeanReceivingLog.DataBean list. The field constructor skips these, so only setters fill them.
 * Nothing here checks, parses or totals values; it only stores what callers give it.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanCommitWeekJournal
{
    private OaLogBean oaLog;
    private OaLogWeekBean oaLogWeek;

    /**
     * Keeps the two given references unchanged. After the no-argument constructor both are null
     * until set.
     */
    public BeanCommitWeekJournal(OaLogBean oaLog, OaLogWeekBean oaLogWeek) {
        this.oaLog = oaLog;
        this.oaLogWeek = oaLogWeek;
    }

    public BeanCommitWeekJournal() {
    }

    public OaLogBean getOaLog() {
        return oaLog;
    }

    public void setOaLog(OaLogBean oaLog) {
        this.oaLog = oaLog;
    }

    public OaLogWeekBean getOaLogWeek() {
        return oaLogWeek;
    }

    public void setOaLogWeek(OaLogWeekBean oaLogWeek) {
        this.oaLogWeek = oaLogWeek;
    }

    /**
     * Holds week-level fields plus monthly running totals such as
     * monthAccumulateCompleteAchievement and targetTotalAchievement. No method relates one figure
     * to another, so totals are not recomputed when weekly figures change.
     */
    public static class OaLogWeekBean {
        /*monthAccumulateCompleteAchievement: 本月累计已达成
        nextWeekPersonalTargetAchievement: 下周本人指标达成
        remarks: 备注
        createTime: 时间
        nextWeekGroupTarget: 下周组指标
        weekGroupTarget: 周组指标
        weekGroupComplete: 周组已达成
        nextWeekWorkPlan: 下周工作计划
        weekCompleteAchievement: 本周已达成
        workSummary: 本周工作总结
        oprMeetingDayCount: 运营目标会天数
        targetTotalAchievement: 本月累计达成
        serviceStoreCount: 服务店铺数量
        serviceCustomerCount: 服务老客户数量*/

        private List<BeanReceivingLog.DataBean> beanReceivingLogList;
        private String monthAccumulateCompleteAchievement;
        private String nextWeekPersonalTargetAchievement;
        private String remarks;
        /**
         * Absent from the field constructor; only setCreateTime assigns it.
         */
        private String createTime;
        private String nextWeekGroupTarget;
        private String weekGroupTarget;
        /**
         * Figures such as "1200" stay text. A reader who needs a number must parse it and handle
         * null, an empty string or non-digit input.
         */
        private String weekGroupComplete;
        private String nextWeekWorkPlan;
        private String weekCompleteAchievement;
        private String workSummary;
        private String oprMeetingDayCount;
        private String targetTotalAchievement;
        private String serviceStoreCount;
        private String serviceCustomerCount;
        /**
         * img and realName are also outside the field constructor and stay null unless set.
         */
        private String img;
        private String realName;

        /**
         * Assigns the thirteen String parameters in declared order, so a call with two arguments
         * swapped compiles and stores text under the wrong field. createTime, img, realName and
         * beanReceivingLogList are not parameters and remain null.
         */
        public OaLogWeekBean(String monthAccumulateCompleteAchievement, String nextWeekPersonalTargetAchievement,
                             String remarks, String nextWeekGroupTarget, String weekGroupTarget, String weekGroupComplete,
                             String nextWeekWorkPlan, String weekCompleteAchievement, String workSummary,
                             String oprMeetingDayCount, String targetTotalAchievement, String serviceStoreCount,
                             String serviceCustomerCount) {
            this.monthAccumulateCompleteAchievement = monthAccumulateCompleteAchievement;
            this.nextWeekPersonalTargetAchievement = nextWeekPersonalTargetAchievement;
            this.remarks = remarks;
            this.nextWeekGroupTarget = nextWeekGroupTarget;
            this.weekGroupTarget = weekGroupTarget;
            this.weekGroupComplete = weekGroupComplete;
            this.nextWeekWorkPlan = nextWeekWorkPlan;
            this.weekCompleteAchievement = weekCompleteAchievement;
            this.workSummary = workSummary;
            this.oprMeetingDayCount = oprMeetingDayCount;
            this.targetTotalAchievement = targetTotalAchievement;
            this.serviceStoreCount = serviceStoreCount;
            this.serviceCustomerCount = serviceCustomerCount;
        }

        /**
         * Returns the held list itself, or null if it was never set. The setter below stores the
         * caller's reference, so edits on either side are shared.
         */
        public List<BeanReceivingLog.DataBean> getBeanReceivingLogList() {
            return beanReceivingLogList;
        }

        public void setBeanReceivingLogList(List<BeanReceivingLog.DataBean> beanReceivingLogList) {
            this.beanReceivingLogList = beanReceivingLogList;
        }

        /**
         * Leaves every field null, for use when filling the bean field by field.
         */
        public OaLogWeekBean() {
        }

        public String getMonthAccumulateCompleteAchievement() {
            return monthAccumulateCompleteAchievement;
        }

        public void setMonthAccumulateCompleteAchievement(String monthAccumulateCompleteAchievement) {
            this.monthAccumulateCompleteAchievement = monthAccumulateCompleteAchievement;
        }

        public String getNextWeekPersonalTargetAchievement() {
            return nextWeekPersonalTargetAchievement;
        }

        public void setNextWeekPersonalTargetAchievement(String nextWeekPersonalTargetAchievement) {
            this.nextWeekPersonalTargetAchievement = nextWeekPersonalTargetAchievement;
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

        public String getNextWeekGroupTarget() {
            return nextWeekGroupTarget;
        }

        public void setNextWeekGroupTarget(String nextWeekGroupTarget) {
            this.nextWeekGroupTarget = nextWeekGroupTarget;
        }

        public String getWeekGroupTarget() {
            return weekGroupTarget;
        }

        public void setWeekGroupTarget(String weekGroupTarget) {
            this.weekGroupTarget = weekGroupTarget;
        }

        public String getWeekGroupComplete() {
            return weekGroupComplete;
        }

        public void setWeekGroupComplete(String weekGroupComplete) {
            this.weekGroupComplete = weekGroupComplete;
        }

        public String getNextWeekWorkPlan() {
            return nextWeekWorkPlan;
        }

        public void setNextWeekWorkPlan(String nextWeekWorkPlan) {
            this.nextWeekWorkPlan = nextWeekWorkPlan;
        }

        public String getWeekCompleteAchievement() {
            return weekCompleteAchievement;
        }

        public void setWeekCompleteAchievement(String weekCompleteAchievement) {
            this.weekCompleteAchievement = weekCompleteAchievement;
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
     * Distinct from the daily journal's OaLogBean and from the monthly one, though all three carry
     * the same two String fields. An instance of one cannot be passed where another is expected.
     */
    public static class OaLogBean {
        /*sendUserIds: 发送人(多个逗号分割)
        logId: 审批id(普通审批传普通审批id id为0无效)*/

        private String logId;
        private String sendUserIds;

        /**
         * Takes logId before sendUserIds, matching the monthly OaLogBean but the reverse of the
         * daily one. Both are Strings, so copying a call across journal types compiles and
         * silently swaps the approval id and the recipient list.
         */
        public OaLogBean(String logId, String sendUserIds) {
            this.logId = logId;
            this.sendUserIds = sendUserIds;
        }

        /**
         * Both fields start null.
         */
        public OaLogBean() {
        }

        /**
         * Returned as text even when it holds a numeric approval id.
         */
        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        /**
         * Returns all recipients as one joined string; callers split it themselves.
         */
        public String getSendUserIds() {
            return sendUserIds;
        }

        public void setSendUserIds(String sendUserIds) {
            this.sendUserIds = sendUserIds;
        }
    }
}
