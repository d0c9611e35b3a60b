package com.alvavia.cosmeticapp.bean;

/**
 * Request body of a general approval.
 */
public class BeanCreateCurrencyApproval {

    private OaExamineBean oaExamine;
    private String checkUserId;
    private String ccUserId;

    public BeanCreateCurrencyApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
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
