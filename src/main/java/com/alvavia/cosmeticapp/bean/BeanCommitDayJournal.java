/*
 * Pairs two nested beans. OaLogBean carries the recipient ids and the approval id a log is filed
 * under. OaLogDailyBean carries one day's report as text fields plus an optional list of
 * BeanReceivingLog.DataBean entries. Neither type computes or checks anything: callers fill them
 * through constructors or setters and read them back through getters. Every report value,
 * including counts, times and targets, is a String, so any parsing or validation has to happen
 * outside these classes.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Both parts are null after the no-argument constructor, so a reader must null-check getOaLog and
 * getOaLogDaily unless the two-argument constructor was given non-null values.
 */
public class BeanCommitDayJournal {

    private OaLogBean oaLog;
    private OaLogDailyBean oaLogDaily;

    public BeanCommitDayJournal(OaLogBean oaLog, OaLogDailyBean oaLogDaily) {
        this.oaLog = oaLog;
        this.oaLogDaily = oaLogDaily;
    }

    public BeanCommitDayJournal() {
    }

    public OaLogBean getOaLog() {
        return oaLog;
    }

    public void setOaLog(OaLogBean oaLog) {
        this.oaLog = oaLog;
    }

    public OaLogDailyBean getOaLogDaily() {
        return oaLogDaily;
    }

    public void setOaLogDaily(OaLogDailyBean oaLogDaily) {
        this.oaLogDaily = oaLogDaily;
    }

    /**
     * Holds the daily report fields. The BeanReceivingLog.DataBean list is not a constructor
     * parameter, so it stays null until setBeanReceivingLogList is called.
     */
    public static class OaLogDailyBean {
        /*   remarks: 备注(非必填)
        tomorrowPlan: 明天工作计划
        leaveTime: 下班时间
        shopName: 拜访门店
        arrivalTime: 上班时间
        completedTotalAchievement: 累计达成
        monthGroupTarget: 月度组指标
        returnVisitOldCustomerCount: 回访老客户数量
        workCoordinated: 工作协调及心得上报
        consultNewCustomerResult: 咨询新客户效果
        consultNewCustomerCount: 咨询新客户数量
        consolidationTraining: 巩固老客户培训
        monthGroupCompleted: 月度组已达成
        unfinishedWork: 未完成工作上报
        consolidationTrainingResult: 巩固老客户培训
        monthTargetAchievement: 月度指标达成
        returnVisitOldCustomerResult: 回访老客户效果*/
        private List<BeanReceivingLog.DataBean> beanReceivingLogList;
        private String remarks;
        private String tomorrowPlan;
        /**
         * leaveTime and arrivalTime are free text. Nothing here enforces a time format or checks
         * that arrival comes before leave.
         */
        private String leaveTime;
        private String shopName;
        private String arrivalTime;
        private String completedTotalAchievement;
        private String monthGroupTarget;
        /**
         * Counts are Strings too, so an empty string and null stay distinct, and neither is turned
         * into zero here.
         */
        private String returnVisitOldCustomerCount;
        private String workCoordinated;
        private String consultNewCustomerResult;
        private String consultNewCustomerCount;
        private String consolidationTraining;
        private String monthGroupCompleted;
        private String unfinishedWork;
        private String consolidationTrainingResult;
        private String monthTargetAchievement;
        private String returnVisitOldCustomerResult;

        /**
         * Assigns the seventeen text fields in parameter order. Every parameter is a String, so
         * swapping two arguments compiles without error and silently stores a value under the
         * wrong field. When adding or reordering parameters, check each call site against this
         * order. beanReceivingLogList is left null.
         */
        public OaLogDailyBean(String remarks, String tomorrowPlan, String leaveTime, String shopName,
                              String arrivalTime, String completedTotalAchievement, String monthGroupTarget,
                              String returnVisitOldCustomerCount, String workCoordinated, String consultNewCustomerResult,
                              String consultNewCustomerCount, String consolidationTraining, String monthGroupCompleted,
                              String unfinishedWork, String consolidationTrainingResult, String monthTargetAchievement,
                              String returnVisitOldCustomerResult) {
            this.remarks = remarks;
            this.tomorrowPlan = tomorrowPlan;
            this.leaveTime = leaveTime;
            this.shopName = shopName;
            this.arrivalTime = arrivalTime;
            this.completedTotalAchievement = completedTotalAchievement;
            this.monthGroupTarget = monthGroupTarget;
            this.returnVisitOldCustomerCount = returnVisitOldCustomerCount;
            this.workCoordinated = workCoordinated;
            this.consultNewCustomerResult = consultNewCustomerResult;
            this.consultNewCustomerCount = consultNewCustomerCount;
            this.consolidationTraining = consolidationTraining;
            this.monthGroupCompleted = monthGroupCompleted;
            this.unfinishedWork = unfinishedWork;
            this.consolidationTrainingResult = consolidationTrainingResult;
            this.monthTargetAchievement = monthTargetAchievement;
            this.returnVisitOldCustomerResult = returnVisitOldCustomerResult;
        }

        /**
         * Leaves every field null, ready to be filled through setters.
         */
        public OaLogDailyBean() {
        }

        /**
         * Returns the stored list itself, or null if it was never set, so changes a caller makes
         * to it show through this bean.
         */
        public List<BeanReceivingLog.DataBean> getBeanReceivingLogList() {
            return beanReceivingLogList;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later edits to that list appear
         * here.
         */
        public void setBeanReceivingLogList(List<BeanReceivingLog.DataBean> beanReceivingLogList) {
            this.beanReceivingLogList = beanReceivingLogList;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTomorrowPlan() {
            return tomorrowPlan;
        }

        public void setTomorrowPlan(String tomorrowPlan) {
            this.tomorrowPlan = tomorrowPlan;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getCompletedTotalAchievement() {
            return completedTotalAchievement;
        }

        public void setCompletedTotalAchievement(String completedTotalAchievement) {
            this.completedTotalAchievement = completedTotalAchievement;
        }

        public String getMonthGroupTarget() {
            return monthGroupTarget;
        }

        public void setMonthGroupTarget(String monthGroupTarget) {
            this.monthGroupTarget = monthGroupTarget;
        }

        public String getReturnVisitOldCustomerCount() {
            return returnVisitOldCustomerCount;
        }

        public void setReturnVisitOldCustomerCount(String returnVisitOldCustomerCount) {
            this.returnVisitOldCustomerCount = returnVisitOldCustomerCount;
        }

        public String getWorkCoordinated() {
            return workCoordinated;
        }

        public void setWorkCoordinated(String workCoordinated) {
            this.workCoordinated = workCoordinated;
        }

        public String getConsultNewCustomerResult() {
            return consultNewCustomerResult;
        }

        public void setConsultNewCustomerResult(String consultNewCustomerResult) {
            this.consultNewCustomerResult = consultNewCustomerResult;
        }

        public String getConsultNewCustomerCount() {
            return consultNewCustomerCount;
        }

        public void setConsultNewCustomerCount(String consultNewCustomerCount) {
            this.consultNewCustomerCount = consultNewCustomerCount;
        }

        public String getConsolidationTraining() {
            return consolidationTraining;
        }

        public void setConsolidationTraining(String consolidationTraining) {
            this.consolidationTraining = consolidationTraining;
        }

        public String getMonthGroupCompleted() {
            return monthGroupCompleted;
        }

        public void setMonthGroupCompleted(String monthGroupCompleted) {
            this.monthGroupCompleted = monthGroupCompleted;
        }

        public String getUnfinishedWork() {
            return unfinishedWork;
        }

        public void setUnfinishedWork(String unfinishedWork) {
            this.unfinishedWork = unfinishedWork;
        }

        public String getConsolidationTrainingResult() {
            return consolidationTrainingResult;
        }

        public void setConsolidationTrainingResult(String consolidationTrainingResult) {
            this.consolidationTrainingResult = consolidationTrainingResult;
        }

        public String getMonthTargetAchievement() {
            return monthTargetAchievement;
        }

        public void setMonthTargetAchievement(String monthTargetAchievement) {
            this.monthTargetAchievement = monthTargetAchievement;
        }

        public String getReturnVisitOldCustomerResult() {
            return returnVisitOldCustomerResult;
        }

        public void setReturnVisitOldCustomerResult(String returnVisitOldCustomerResult) {
            this.returnVisitOldCustomerResult = returnVisitOldCustomerResult;
        }

    }

    /**
     * Recipient and approval reference for the daily log. This type is separate from the OaLogBean
     * types nested in the weekly and monthly journal classes, so an instance of one cannot be used
     * where another is expected.
     */
    public static class OaLogBean {

        /*
        sendUserIds: 发送人(多个逗号分割)
        logId: 审批id(普通审批传普通审批id id为0无效)*/
        private String sendUserIds;
        /**
         * logId is a String, while BeanApprovalCurrency holds its approval id as an int. A caller
         * passing getApprovalId here must convert it to text, for example 12 to "12".
         */
        private String logId;

        /**
         * Takes sendUserIds first and logId second, the reverse of the OaLogBean constructors in
         * BeanCommitWeekJournal and BeanCommitMonthJournal. Both are Strings, so copying a call
         * from another journal type compiles but swaps the two values.
         */
        public OaLogBean(String sendUserIds, String logId) {
            this.sendUserIds = sendUserIds;
            this.logId = logId;
        }

        /**
         * Leaves both fields null.
         */
        public OaLogBean() {
        }

        /**
         * Returns the whole recipient list as one joined string; splitting it into ids is left to
         * the caller.
         */
        public String getSendUserIds() {
            return sendUserIds;
        }

        public void setSendUserIds(String sendUserIds) {
            this.sendUserIds = sendUserIds;
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }
    }

}
