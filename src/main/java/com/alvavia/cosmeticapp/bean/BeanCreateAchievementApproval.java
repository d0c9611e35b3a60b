/*
 * Builds an achievement approval request from the approver and copy-receiver strings kept by
 * BeanCreateApproval, a typed examine part, and a list of administrative rows. Every value, money
 * and dates included, is a String stored exactly as passed, with no parsing or checks. The nested
 * OaExamineBean is also the base examine part that the demand, formal, leave, payment, spare and
 * travel approvals extend. Changing its fields or its constructor's argument order therefore
 * changes all of those request bodies.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of an administrative (achievement) approval.
 */
public class BeanCreateAchievementApproval extends BeanCreateApproval<BeanCreateAchievementApproval.OaExamineBean> {

    /**
     * This is the caller's own list reference, not a copy, so rows added to that list after
     * construction show up in this body too; null stays null.
     */
    private List<OaExamineAdministrativesBean> oaExamineAdministratives;

    /**
     * Hands the examine part and the two user-id strings to BeanCreateApproval, then stores the
     * row list; no argument is checked for null.
     */
    public BeanCreateAchievementApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, List<OaExamineAdministrativesBean> oaExamineAdministratives) {
        super(oaExamine, checkUserId, ccUserId);
        this.oaExamineAdministratives = oaExamineAdministratives;
    }

    public List<OaExamineAdministrativesBean> getOaExamineAdministratives() {
        return oaExamineAdministratives;
    }

    public void setOaExamineAdministratives(List<OaExamineAdministrativesBean> oaExamineAdministratives) {
        this.oaExamineAdministratives = oaExamineAdministratives;
    }

    /**
     * Base examine part for several approval types. Its constructor order is taskId, content,
     * batchId, examineId, typeId, remark, and subclasses that take arguments in another order must
     * map them back to this one in their super call.
     */
    public static class OaExamineBean {

        private String taskId;
        private String content;
        private String batchId;
        private String examineId;
        private String typeId;
        private String remark;

        public OaExamineBean(String taskId, String content, String batchId, String examineId, String typeId, String remark) {
            this.taskId = taskId;
            this.content = content;
            this.batchId = batchId;
            this.examineId = examineId;
            this.typeId = typeId;
            this.remark = remark;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getExamineId() {
            return examineId;
        }

        public void setExamineId(String examineId) {
            this.examineId = examineId;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One administrative row; its examineId is stored apart from OaExamineBean's examineId, and
     * nothing here keeps the two equal.
     */
    public static class OaExamineAdministrativesBean {

        private String createTime;
        private String examineId;
        /**
         * The amount is kept as text, so any number format or range check is left to the code that
         * builds or reads it.
         */
        private String money;
        private String detail;
        private String recordDate;

        public OaExamineAdministrativesBean(String createTime, String examineId, String money, String detail, String recordDate) {
            this.createTime = createTime;
            this.examineId = examineId;
            this.money = money;
            this.detail = detail;
            this.recordDate = recordDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExamineId() {
            return examineId;
        }

        public void setExamineId(String examineId) {
            this.examineId = examineId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
    }
}
