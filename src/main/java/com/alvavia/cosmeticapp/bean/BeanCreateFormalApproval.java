/*
 * Builds a formal employment request from the shared approver fields, an examine part that adds
 * categoryId to the base, and one positive object. That object holds entryTime, post, summary,
 * understand and proposal texts. Every value is a String stored as passed, no dates are parsed,
 * and this code requires no field.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * Request body of a probation-end (formal employment) approval.
 */
public class BeanCreateFormalApproval extends BeanCreateApproval<BeanCreateFormalApproval.OaExamineBean> {

    /**
     * One object per request rather than a list; null is kept if passed.
     */
    private OaExaminePositiveBean oaExaminePositive;

    public BeanCreateFormalApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, OaExaminePositiveBean oaExaminePositive) {
        super(oaExamine, checkUserId, ccUserId);
        this.oaExaminePositive = oaExaminePositive;
    }

    public OaExaminePositiveBean getOaExaminePositive() {
        return oaExaminePositive;
    }

    public void setOaExaminePositive(OaExaminePositiveBean oaExaminePositive) {
        this.oaExaminePositive = oaExaminePositive;
    }

    /**
     * Has the same shape as the demand approval's examine part but is a separate class, so neither
     * can be passed where the other is expected.
     */
    public static class OaExamineBean extends BeanCreateAchievementApproval.OaExamineBean {

        private String categoryId;

        /**
         * Arguments follow the parent's order exactly (taskId, content, batchId, examineId,
         * typeId, remark) and then categoryId. The demand approval's constructor instead takes
         * examineId before batchId.
         */
        public OaExamineBean(String taskId, String content, String batchId, String examineId, String typeId, String remark, String categoryId) {
            super(taskId, content, batchId, examineId, typeId, remark);
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }

    /**
     * entryTime is a string, so its format is whatever the caller sends. The id and examineId here
     * are separate strings that nothing in this class fills in or matches against the examine
     * part.
     */
    public static class OaExaminePositiveBean {

        private String entryTime;
        private String post;
        private String examineId;
        private String id;
        private String summary;
        /**
         * Kept apart from the examine part's remark; the two may hold different text.
         */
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
