package com.alvavia.cosmeticapp.bean;

/**
 * Request body of a probation-end (formal employment) approval.
 */
public class BeanCreateFormalApproval {

    private OaExamineBean oaExamine;
    private String checkUserId;
    private String ccUserId;
    private OaExaminePositiveBean oaExaminePositive;

    public BeanCreateFormalApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, OaExaminePositiveBean oaExaminePositive) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExaminePositive = oaExaminePositive;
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

    public OaExaminePositiveBean getOaExaminePositive() {
        return oaExaminePositive;
    }

    public void setOaExaminePositive(OaExaminePositiveBean oaExaminePositive) {
        this.oaExaminePositive = oaExaminePositive;
    }

    public static class OaExamineBean {

        private String taskId;
        private String content;
        private String batchId;
        private String examineId;
        private String typeId;
        private String remark;
        private String categoryId;

        public OaExamineBean(String taskId, String content, String batchId, String examineId, String typeId, String remark, String categoryId) {
            this.taskId = taskId;
            this.content = content;
            this.batchId = batchId;
            this.examineId = examineId;
            this.typeId = typeId;
            this.remark = remark;
            this.categoryId = categoryId;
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

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }

    public static class OaExaminePositiveBean {

        private String entryTime;
        private String post;
        private String examineId;
        private String id;
        private String summary;
        private String remark;
        private String understand;
        private String proposal;

        public OaExaminePositiveBean(String entryTime, String post, String examineId, String id, String summary, String remark, String understand, String proposal) {
            this.entryTime = entryTime;
            this.post = post;
            this.examineId = examineId;
            this.id = id;
            this.summary = summary;
            this.remark = remark;
            this.understand = understand;
            this.proposal = proposal;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getExamineId() {
            return examineId;
        }

        public void setExamineId(String examineId) {
            this.examineId = examineId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUnderstand() {
            return understand;
        }

        public void setUnderstand(String understand) {
            this.understand = understand;
        }

        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }
    }
}
