/*
 * Holds the payload for creating a card-replacement approval: one examine header plus approver and
 * copy-recipient id strings, with no relation or travel parts. The nested header carries the card
 * fields itself, which is why the JSON shape in the class comment nests them under oaExamine.
 * Getters and setters only pass values through.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * {
 * "oaExamine": {
 * "remark": "string",
 * "batchId": "string",
 * "content": "string",
 * "examineId": 0,
 * "taskId": 0,
 * "bankCard": "string",
 * "detail": "string",
 * "cardReplacementTime": "2021-01-17 16:46:39",
 * "cardReplacementMode": "string"
 * },
 * "checkUserId": "string",
 * "ccUserId": "string"
 * }
 */
public class BeanCreateRepairCardApproval {
    /**
     * Null after the no-argument constructor; every card-specific value lives inside this object.
     */
    private OaExamineBean oaExamine;
    private String checkUserId;
    private String ccUserId;

    /**
     * The two trailing String parameters are easy to swap; the second argument becomes checkUserId
     * and the third ccUserId.
     */
    public BeanCreateRepairCardApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
    }

    public BeanCreateRepairCardApproval() {
    }

    public OaExamineBean getOaExamine() {
        return oaExamine;
    }

    public void setOaExamine(OaExamineBean oaExamine) {
        this.oaExamine = oaExamine;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCcUserId() {
        return ccUserId;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    /**
     * A separate type from the OaExamineBean classes in the other approval beans: it has five of
     * their core fields, no typeId, and four card fields.
     */
    public static class OaExamineBean {
        private String remark;
        private String batchId;
        private String content;
        /**
         * Held as a String although the sample in the class comment shows a number, so it is
         * written to JSON as text.
         */
        private String examineId;
        private String taskId;
        private String bankCard;
        private String detail;
        /**
         * Kept as unparsed text; the class comment shows the expected pattern, but nothing here
         * checks it.
         */
        private String cardReplacementTime;
        private String cardReplacementMode;

        /**
         * Nine String parameters, so any two swapped still compile; bankCard and detail, for
         * instance, can exchange values silently.
         */
        public OaExamineBean(String remark, String batchId, String content, String examineId, String taskId, String bankCard, String detail, String cardReplacementTime, String cardReplacementMode) {
            this.remark = remark;
            this.batchId = batchId;
            this.content = content;
            this.examineId = examineId;
            this.taskId = taskId;
            this.bankCard = bankCard;
            this.detail = detail;
            this.cardReplacementTime = cardReplacementTime;
            this.cardReplacementMode = cardReplacementMode;
        }

        public OaExamineBean() {
        }

        public String getCardReplacementMode() {
            return cardReplacementMode;
        }

        public void setCardReplacementMode(String cardReplacementMode) {
            this.cardReplacementMode = cardReplacementMode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExamineId() {
            return examineId;
        }

        public void setExamineId(String examineId) {
            this.examineId = examineId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getCardReplacementTime() {
            return cardReplacementTime;
        }

        public void setCardReplacementTime(String cardReplacementTime) {
            this.cardReplacementTime = cardReplacementTime;
        }
    }
}
