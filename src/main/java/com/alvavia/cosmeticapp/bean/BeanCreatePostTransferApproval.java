/*
 * Holds the data for creating a post transfer approval request: a header OaExamineBean that adds
 * bankCard and detail fields, two user-id strings, and one OaExaminePostAdjustBean describing the
 * move from an old department and post to a new one. Unlike the add-order and estimate requests,
 * it has no relation bean and no lists. Every class is mutable, has a no-argument and an all-field
 * constructor, and stores whatever its setters receive without checks.
 */
package com.alvavia.cosmeticapp.bean;

/**新建岗位调动*/
public class BeanCreatePostTransferApproval {

    /**
     * Header of the request. It is null until set, as are the other three fields.
     */
    private OaExamineBean oaExamine;
    private String checkUserId;
    private String ccUserId;
    /**
     * The transfer details. It is a single object, and the outer class does not check it against
     * the header.
     */
    private OaExaminePostAdjustBean oaExaminePostAdjust;

    /**
     * The order is oaExamine, checkUserId, ccUserId, oaExaminePostAdjust. The two middle Strings
     * can be swapped without a compile error.
     */
    public BeanCreatePostTransferApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, OaExaminePostAdjustBean oaExaminePostAdjust) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExaminePostAdjust = oaExaminePostAdjust;
    }

    public BeanCreatePostTransferApproval() {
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

    public OaExaminePostAdjustBean getOaExaminePostAdjust() {
        return oaExaminePostAdjust;
    }

    public void setOaExaminePostAdjust(OaExaminePostAdjustBean oaExaminePostAdjust) {
        this.oaExaminePostAdjust = oaExaminePostAdjust;
    }

    /**
     * A header variant with bankCard and detail and without typeId, so it is not interchangeable
     * with the same-named classes in the other request beans.
     */
    public static class OaExamineBean {

        private String remark;
        private String content;
        private String batchId;
        private String examineId;
        private String taskId;
        private String bankCard;
        private String detail;

        /**
         * Seven Strings, in the order remark, content, batchId, examineId, taskId, bankCard,
         * detail. This is yet another order than the two other headers use, and a misplaced
         * argument still compiles.
         */
        public OaExamineBean(String remark, String content, String batchId, String examineId, String taskId, String bankCard, String detail) {
            this.remark = remark;
            this.content = content;
            this.batchId = batchId;
            this.examineId = examineId;
            this.taskId = taskId;
            this.bankCard = bankCard;
            this.detail = detail;
        }

        public OaExamineBean() {
        }

        public String getExamineId() {
            return examineId;
        }

        public void setExamineId(String examineId) {
            this.examineId = examineId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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
    }

    /**
     * Before-and-after data for one transfer. Departments are int ids and posts are Strings.
     */
    public static class OaExaminePostAdjustBean {

        private String cause;
        /**
         * userId is an int while id and examineId are Strings. No field in this class is derived
         * from another; each holds exactly what was set.
         */
        private int userId;
        private String id;
        private String idCard;
        private String entryTime;
        private String createTime;
        /**
         * The header OaExamineBean also has an examineId field. The two fields are separate, and
         * nothing here keeps them equal.
         */
        private String examineId;
        private String jobNumber;
        private String leader;
        /**
         * oldDeptId and newDeptId default to 0 after the no-argument constructor, while oldPost
         * and newPost default to null. A department id of 0 therefore cannot be told apart from an
         * unset one.
         */
        private int oldDeptId;
        private String oldPost;
        private int newDeptId;
        private String newPost;
        /**
         * workingYears is a String. This class computes nothing from entryTime or adjustTime;
         * every value is stored as given.
         */
        private String workingYears;
        private String adjustTime;

        /**
         * The 15 parameters follow field declaration order. The ints sit at positions 2, 10 and
         * 12, so a String passed there fails to compile, but swaps among the String positions do
         * not.
         */
        public OaExaminePostAdjustBean(String cause, int userId, String id, String idCard, String entryTime, String createTime, String examineId, String jobNumber, String leader, int oldDeptId, String oldPost, int newDeptId, String newPost, String workingYears, String adjustTime) {
            this.cause = cause;
            this.userId = userId;
            this.id = id;
            this.idCard = idCard;
            this.entryTime = entryTime;
            this.createTime = createTime;
            this.examineId = examineId;
            this.jobNumber = jobNumber;
            this.leader = leader;
            this.oldDeptId = oldDeptId;
            this.oldPost = oldPost;
            this.newDeptId = newDeptId;
            this.newPost = newPost;
            this.workingYears = workingYears;
            this.adjustTime = adjustTime;
        }

        public OaExaminePostAdjustBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }


        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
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

        public String getJobNumber() {
            return jobNumber;
        }

        public void setJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
        }

        public String getLeader() {
            return leader;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public int getOldDeptId() {
            return oldDeptId;
        }

        public void setOldDeptId(int oldDeptId) {
            this.oldDeptId = oldDeptId;
        }

        public String getOldPost() {
            return oldPost;
        }

        public void setOldPost(String oldPost) {
            this.oldPost = oldPost;
        }

        public int getNewDeptId() {
            return newDeptId;
        }

        public void setNewDeptId(int newDeptId) {
            this.newDeptId = newDeptId;
        }

        public String getNewPost() {
            return newPost;
        }

        public void setNewPost(String newPost) {
            this.newPost = newPost;
        }

        public String getWorkingYears() {
            return workingYears;
        }

        public void setWorkingYears(String workingYears) {
            this.workingYears = workingYears;
        }

        public String getAdjustTime() {
            return adjustTime;
        }

        public void setAdjustTime(String adjustTime) {
            this.adjustTime = adjustTime;
        }
    }
}
