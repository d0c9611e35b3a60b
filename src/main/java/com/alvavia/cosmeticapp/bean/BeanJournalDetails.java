/*
 * Wraps a journal-detail result: an int code, a String msg and a DataBean that groups a daily log,
 * a weekly log, a monthly log, a list of SendUsersBean entries and an evaluation text with its own
 * boolean flag. Every class here is a plain holder whose setters store the given value and whose
 * getters return it unchanged. Nothing computes, validates or links one field to another. The
 * three log beans sit in separate fields that can each be null on its own, so a reader has to
 * check which one is present rather than assume a fixed kind. Counts are int, while targets,
 * achievements and times are Strings.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanJournalDetails {

    /**
     * Primitive int with no initializer, so it reads 0 until setCode runs.
     */
    private int code;
    /**
     * Null until setData runs; getData returns it as is and never substitutes an empty DataBean.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
     * Static nested type, so its instances can be built and used on their own, without an
     * enclosing BeanJournalDetails object.
     */
    public static class DataBean {

        /**
         * evaluate and hasEvaluate are independent fields: setting evaluate to some text leaves
         * hasEvaluate false, and setting hasEvaluate to true leaves evaluate null, unless both
         * setters are called.
         */
        private String evaluate;
        /**
         * Daily, weekly and monthly logs sit in three fields, and nothing here requires exactly
         * one of them to be set, so zero, one or several may be non-null at once.
         */
        private OaLogDailyBean oaLogDaily;
        private OaLogWeekBean oaLogWeek;
        private OaLogMonthBean oaLogMonth;
        /**
         * The list reference is stored and returned as is, so adding to the list obtained from
         * getSendUsers changes this bean's contents too; it is null, not empty, until setSendUsers
         * runs.
         */
        private List<SendUsersBean> sendUsers;
        private boolean hasEvaluate;

        /**
         * The boolean accessor puts the is prefix on the capitalised field name, which gives
         * isHasEvaluate.
         */
        public boolean isHasEvaluate() {
            return hasEvaluate;
        }

        public void setHasEvaluate(boolean hasEvaluate) {
            this.hasEvaluate = hasEvaluate;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public OaLogDailyBean getOaLogDaily() {
            return oaLogDaily;
        }

        public void setOaLogDaily(OaLogDailyBean oaLogDaily) {
            this.oaLogDaily = oaLogDaily;
        }

        public OaLogWeekBean getOaLogWeek() {
            return oaLogWeek;
        }

        public void setOaLogWeek(OaLogWeekBean oaLogWeek) {
            this.oaLogWeek = oaLogWeek;
        }

        public OaLogMonthBean getOaLogMonth() {
            return oaLogMonth;
        }

        public void setOaLogMonth(OaLogMonthBean oaLogMonth) {
            this.oaLogMonth = oaLogMonth;
        }

        public List<SendUsersBean> getSendUsers() {
            return sendUsers;
        }

        public void setSendUsers(List<SendUsersBean> sendUsers) {
            this.sendUsers = sendUsers;
        }

        /**
         * Daily log: int counts for new-customer consults and old-customer return visits, each
         * with a String result beside it, plus text fields for times, targets, plans, remarks and
         * img.
         */
        public static class OaLogDailyBean {

            /**
             * arrivalTime and leaveTime are text; no code here parses them or checks that
             * leaveTime comes after arrivalTime.
             */
            private String arrivalTime;
            private String completedTotalAchievement;
            private String consolidationTraining;
            private String consolidationTrainingResult;
            private int consultNewCustomerCount;
            private String consultNewCustomerResult;
            private String createTime;
            /**
             * The creator is held as an int id, which reads 0 when it was never set.
             */
            private int createUser;
            /**
             * id and logId are separate ints with no code linking them; each reads 0 until its own
             * setter runs, so one being set says nothing about the other.
             */
            private int id;
            private String leaveTime;
            /**
             * Group target and completed values are Strings, so comparing completion with target
             * needs the caller to convert them first; String compareTo would rank "9" above "10".
             */
            private String monthGroupCompleted;
            private String monthGroupTarget;
            private String monthTargetAchievement;
            private String realName;
            private String remarks;
            private int returnVisitOldCustomerCount;
            private String returnVisitOldCustomerResult;
            private String shopName;
            private String tomorrowPlan;
            private String unfinishedWork;
            private String workCoordinated;
            /**
             * A plain String with no format or emptiness check; an empty string is kept as it is
             * and is not turned into null.
             */
            private String img;
            private int logId;

            public int getLogId() {
                return logId;
            }

            public void setLogId(int logId) {
                this.logId = logId;
            }

            public String getLeaveTime() {
                return leaveTime;
            }

            public void setLeaveTime(String leaveTime) {
                this.leaveTime = leaveTime;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public void setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }

            public String getConsolidationTrainingResult() {
                return consolidationTrainingResult;
            }

            public void setConsolidationTrainingResult(String consolidationTrainingResult) {
                this.consolidationTrainingResult = consolidationTrainingResult;
            }

            public int getConsultNewCustomerCount() {
                return consultNewCustomerCount;
            }

            /**
             * Accepts any int, negatives included; the count is not tied to the length or content
             * of consultNewCustomerResult.
             */
            public void setConsultNewCustomerCount(int consultNewCustomerCount) {
                this.consultNewCustomerCount = consultNewCustomerCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getWorkCoordinated() {
                return workCoordinated;
            }

            public void setWorkCoordinated(String workCoordinated) {
                this.workCoordinated = workCoordinated;
            }

            public String getCompletedTotalAchievement() {
                return completedTotalAchievement;
            }

            public void setCompletedTotalAchievement(String completedTotalAchievement) {
                this.completedTotalAchievement = completedTotalAchievement;
            }

            public String getConsolidationTraining() {
                return consolidationTraining;
            }

            public void setConsolidationTraining(String consolidationTraining) {
                this.consolidationTraining = consolidationTraining;
            }

            public String getMonthGroupTarget() {
                return monthGroupTarget;
            }

            public void setMonthGroupTarget(String monthGroupTarget) {
                this.monthGroupTarget = monthGroupTarget;
            }

            public String getUnfinishedWork() {
                return unfinishedWork;
            }

            public void setUnfinishedWork(String unfinishedWork) {
                this.unfinishedWork = unfinishedWork;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getConsultNewCustomerResult() {
                return consultNewCustomerResult;
            }

            public void setConsultNewCustomerResult(String consultNewCustomerResult) {
                this.consultNewCustomerResult = consultNewCustomerResult;
            }

            public String getMonthGroupCompleted() {
                return monthGroupCompleted;
            }

            public void setMonthGroupCompleted(String monthGroupCompleted) {
                this.monthGroupCompleted = monthGroupCompleted;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getTomorrowPlan() {
                return tomorrowPlan;
            }

            public void setTomorrowPlan(String tomorrowPlan) {
                this.tomorrowPlan = tomorrowPlan;
            }

            public String getReturnVisitOldCustomerResult() {
                return returnVisitOldCustomerResult;
            }

            public void setReturnVisitOldCustomerResult(String returnVisitOldCustomerResult) {
                this.returnVisitOldCustomerResult = returnVisitOldCustomerResult;
            }

            public String getMonthTargetAchievement() {
                return monthTargetAchievement;
            }

            public void setMonthTargetAchievement(String monthTargetAchievement) {
                this.monthTargetAchievement = monthTargetAchievement;
            }

            public int getReturnVisitOldCustomerCount() {
                return returnVisitOldCustomerCount;
            }

            public void setReturnVisitOldCustomerCount(int returnVisitOldCustomerCount) {
                this.returnVisitOldCustomerCount = returnVisitOldCustomerCount;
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
         * Weekly log: int counts in oprMeetingDayCount, serviceCustomerCount and
         * serviceStoreCount, with String targets, achievements, plans and a work summary.
         */
        public static class OaLogWeekBean {

            private String createTime;
            private int createUser;
            private int id;
            private String monthAccumulateCompleteAchievement;
            private String nextWeekGroupTarget;
            private String nextWeekPersonalTargetAchievement;
            private String nextWeekWorkPlan;
            private int oprMeetingDayCount;
            private String realName;
            private String remarks;
            private int serviceCustomerCount;
            private int serviceStoreCount;
            /**
             * Achievement and target values in this bean are text, so weekly figures cannot be
             * summed into monthly ones here; nothing in the class adds or totals them.
             */
            private String targetTotalAchievement;
            private String weekCompleteAchievement;
            private String weekGroupComplete;
            private String weekGroupTarget;
            private String workSummary;
            private String img;
            /**
             * Uses the same id and logId split as the daily bean: two unrelated ints, each 0 until
             * its own setter runs.
             */
            private int logId;

            public int getLogId() {
                return logId;
            }

            public void setLogId(int logId) {
                this.logId = logId;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getWeekCompleteAchievement() {
                return weekCompleteAchievement;
            }

            public void setWeekCompleteAchievement(String weekCompleteAchievement) {
                this.weekCompleteAchievement = weekCompleteAchievement;
            }

            public String getNextWeekWorkPlan() {
                return nextWeekWorkPlan;
            }

            public void setNextWeekWorkPlan(String nextWeekWorkPlan) {
                this.nextWeekWorkPlan = nextWeekWorkPlan;
            }

            public String getMonthAccumulateCompleteAchievement() {
                return monthAccumulateCompleteAchievement;
            }

            public void setMonthAccumulateCompleteAchievement(String monthAccumulateCompleteAchievement) {
                this.monthAccumulateCompleteAchievement = monthAccumulateCompleteAchievement;
            }

            public int getServiceStoreCount() {
                return serviceStoreCount;
            }

            public void setServiceStoreCount(int serviceStoreCount) {
                this.serviceStoreCount = serviceStoreCount;
            }

            public int getServiceCustomerCount() {
                return serviceCustomerCount;
            }

            /**
             * Any int is stored without a range check; nothing ties this count to
             * serviceStoreCount or to any other field.
             */
            public void setServiceCustomerCount(int serviceCustomerCount) {
                this.serviceCustomerCount = serviceCustomerCount;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getWeekGroupComplete() {
                return weekGroupComplete;
            }

            public void setWeekGroupComplete(String weekGroupComplete) {
                this.weekGroupComplete = weekGroupComplete;
            }

            public String getWeekGroupTarget() {
                return weekGroupTarget;
            }

            public void setWeekGroupTarget(String weekGroupTarget) {
                this.weekGroupTarget = weekGroupTarget;
            }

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

            public String getNextWeekPersonalTargetAchievement() {
                return nextWeekPersonalTargetAchievement;
            }

            public void setNextWeekPersonalTargetAchievement(String nextWeekPersonalTargetAchievement) {
                this.nextWeekPersonalTargetAchievement = nextWeekPersonalTargetAchievement;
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

            public String getNextWeekGroupTarget() {
                return nextWeekGroupTarget;
            }

            public void setNextWeekGroupTarget(String nextWeekGroupTarget) {
                this.nextWeekGroupTarget = nextWeekGroupTarget;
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
         * Monthly log with the same layout as the weekly bean, using month-named targets, plans
         * and achievements; it is a separate class, so a weekly bean cannot be stored in the
         * oaLogMonth field or the other way round.
         */
        public static class OaLogMonthBean {

            private String createTime;
            private int createUser;
            private int id;
            private String monthCompleteAchievement;
            private String monthGroupComplete;
            private String monthGroupTarget;
            /**
             * Unlike nextMonthPersonalTargetAchievement and nextMonthWorkPlan, this name has no
             * Month part; its accessors are getNextGroupTarget and setNextGroupTarget.
             */
            private String nextGroupTarget;
            private String nextMonthPersonalTargetAchievement;
            private String nextMonthWorkPlan;
            private int oprMeetingDayCount;
            private String realName;
            private String remarks;
            /**
             * The served-customer and served-store counts are primitive ints, so a monthly log
             * created without them reports 0 for both.
             */
            private int serviceCustomerCount;
            private int serviceStoreCount;
            private String targetTotalAchievement;
            private String workSummary;
            private String img;
            private int logId;

            public int getLogId() {
                return logId;
            }

            public void setLogId(int logId) {
                this.logId = logId;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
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
         * Each entry carries a display-name String, an img String and an int userId; setSendUsers
         * accepts any List, so the list may hold duplicate entries or null elements.
         */
        public static class SendUsersBean {

            private String realName;
            private String img;
            /**
             * Reads 0 when an entry is created without setUserId, so 0 cannot be told apart from a
             * missing id.
             */
            private int userId;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Stores any int, including 0 or negatives, without checking it against other entries
             * in the same list.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
