/*
 * Pairs the shared approver fields with its own examine part and adds no section of its own.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * Request body of a general approval.
 */
public class BeanCreateCurrencyApproval extends BeanCreateApproval<BeanCreateCurrencyApproval.OaExamineBean> {

    public BeanCreateCurrencyApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId) {
        super(oaExamine, checkUserId, ccUserId);
    }

    /**
     * Unlike the other approval types' examine parts, this one does not extend
     * BeanCreateAchievementApproval.OaExamineBean. It carries only content, detail and batchId, so
     * it has no taskId, examineId, typeId or remark.
     */
    public static class OaExamineBean {

        private String content;
        private String detail;
        private String batchId;

        public OaExamineBean(String content, String detail, String batchId) {
            this.content = content;
            this.detail = detail;
            this.batchId = batchId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }
    }
}
