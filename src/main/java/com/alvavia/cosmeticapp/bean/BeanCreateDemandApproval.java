/*
 * Builds a planning demand request from the shared approver fields, an examine part that adds
 * categoryId to the base examine part, and one planning demand form object. All fields are strings
 * stored as given. The examine part's constructor takes examineId before batchId, the reverse of
 * its parent's order, and puts them back in order in the super call.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * Request body of a planning demand form approval.
 */
public class BeanCreateDemandApproval extends BeanCreateApproval<BeanCreateDemandApproval.OaExamineBean> {

    /**
     * A single form object, not a list, unlike the row lists in the payment, spare and travel
     * bodies.
     */
    private OaExaminePlanningDemandFormBean oaExaminePlanningDemandForm;

    public BeanCreateDemandApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, OaExaminePlanningDemandFormBean oaExaminePlanningDemandForm) {
        super(oaExamine, checkUserId, ccUserId);
        this.oaExaminePlanningDemandForm = oaExaminePlanningDemandForm;
    }

    public OaExaminePlanningDemandFormBean getOaExaminePlanningDemandForm() {
        return oaExaminePlanningDemandForm;
    }

    public void setOaExaminePlanningDemandForm(OaExaminePlanningDemandFormBean oaExaminePlanningDemandForm) {
        this.oaExaminePlanningDemandForm = oaExaminePlanningDemandForm;
    }

    /**
     * Adds categoryId to the base examine part, whose constructor stores the other six values.
     */
    public static class OaExamineBean extends BeanCreateAchievementApproval.OaExamineBean {

        private String categoryId;

        /**
         * Argument three is examineId and argument four is batchId, and the super call swaps them
         * into the parent's order. For example, new OaExamineBean("t", "c", "e7", "b2", "ty", "r",
         * "cat") gives getExamineId() "e7" and getBatchId() "b2". A caller who copies the formal
         * approval's argument order would swap the two ids.
         */
        public OaExamineBean(String taskId, String content, String examineId, String batchId, String typeId, String remark, String categoryId) {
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
     * All form values are strings, count among them, so any numeric check on count is left to the
     * caller.
     */
    public static class OaExaminePlanningDemandFormBean {

        private String count;
        /**
         * Stored apart from the examine part's examineId; nothing here links the two.
         */
        private String examineId;
        private String id;
        private String deptId;
        private String deptName;
        private String content;
        private String codeNo;
        private String codeName;
        private String use;

        public OaExaminePlanningDemandFormBean(String count, String examineId, String id, String deptId, String deptName, String content, String codeNo, String codeName, String use) {
            this.count = count;
            this.examineId = examineId;
            this.id = id;
            this.deptId = deptId;
            this.deptName = deptName;
            this.content = content;
            this.codeNo = codeNo;
            this.codeName = codeName;
            this.use = use;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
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

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCodeNo() {
            return codeNo;
        }

        public void setCodeNo(String codeNo) {
            this.codeNo = codeNo;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public String getUse() {
            return use;
        }

        public void setUse(String use) {
            this.use = use;
        }
    }
}
