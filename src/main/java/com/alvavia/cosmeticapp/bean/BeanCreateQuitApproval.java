/*
 * Holds the payload for creating a quit approval: an examine header, a relation of id strings,
 * approver and copy-recipient id strings, one quit record and a travel list. It matches
 * BeanCreateProbelmApproval in shape, but its four nested static classes are its own types, so
 * objects built for one bean cannot be passed to the other. All members are plain fields with
 * pass-through getters and setters. Nothing validates, copies or defaults values, so any unset
 * reference stays null.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanCreateQuitApproval {
    private OaExamineBean oaExamine;
    /**
     * Its ids are kept as raw strings; the outer class never reads them.
     */
    private OaExamineRelationBean oaExamineRelation;
    /**
     * A plain string passed through unchanged; any list format inside it is left to the caller.
     */
    private String checkUserId;
    private String ccUserId;
    private OaExamineQuitBean oaExamineQuit;
    /**
     * Stored as the caller's list reference, not a copy.
     */
    private List<OaExamineTravelListBean> oaExamineTravelList;

    /**
     * The two id strings sit side by side, so swapping checkUserId and ccUserId compiles silently
     * and puts each value in the other field.
     */
    public BeanCreateQuitApproval(OaExamineBean oaExamine, OaExamineRelationBean oaExamineRelation, String checkUserId, String ccUserId, OaExamineQuitBean oaExamineQuit, List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamine = oaExamine;
        this.oaExamineRelation = oaExamineRelation;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExamineQuit = oaExamineQuit;
        this.oaExamineTravelList = oaExamineTravelList;
    }

    /**
     * Leaves every field null so setters can fill it afterwards.
     */
    public BeanCreateQuitApproval() {
    }

    public OaExamineBean getOaExamine() {
        return oaExamine;
    }

    public void setOaExamine(OaExamineBean oaExamine) {
        this.oaExamine = oaExamine;
    }

    public OaExamineRelationBean getOaExamineRelation() {
        return oaExamineRelation;
    }

    public void setOaExamineRelation(OaExamineRelationBean oaExamineRelation) {
        this.oaExamineRelation = oaExamineRelation;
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

    public OaExamineQuitBean getOaExamineQuit() {
        return oaExamineQuit;
    }

    public void setOaExamineQuit(OaExamineQuitBean oaExamineQuit) {
        this.oaExamineQuit = oaExamineQuit;
    }

    public List<OaExamineTravelListBean> getOaExamineTravelList() {
        return oaExamineTravelList;
    }

    public void setOaExamineTravelList(List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamineTravelList = oaExamineTravelList;
    }

    /**
     * Quit record with eight String fields; the times are held as text and never parsed here, so
     * whatever format the caller supplies is kept as is.
     */
    public static class OaExamineQuitBean {
        private String quitTime;
        private String entryTime;
        private String post;
        private String deptName;
        private String content;
        private String handoverUser;
        private String quitCause;
        private String id;

        /**
         * All eight parameters are Strings and id comes last, after quitCause; a call whose
         * arguments are shifted by one position compiles and stores each value in the neighbouring
         * field.
         */
        public OaExamineQuitBean(String quitTime, String entryTime, String post, String deptName, String content, String handoverUser, String quitCause, String id) {
            this.quitTime = quitTime;
            this.entryTime = entryTime;
            this.post = post;
            this.deptName = deptName;
            this.content = content;
            this.handoverUser = handoverUser;
            this.quitCause = quitCause;
            this.id = id;
        }

        public OaExamineQuitBean() {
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuitTime() {
            return quitTime;
        }

        public void setQuitTime(String quitTime) {
            this.quitTime = quitTime;
        }

        public String getHandoverUser() {
            return handoverUser;
        }

        public void setHandoverUser(String handoverUser) {
            this.handoverUser = handoverUser;
        }

        public String getQuitCause() {
            return quitCause;
        }

        public void setQuitCause(String quitCause) {
            this.quitCause = quitCause;
        }
    }

    /**
     * Declares no fields, so list elements hold no values; it is a different type from the class
     * of the same name in BeanCreateProbelmApproval.
     */
    public static class OaExamineTravelListBean {
    }

    public static class OaExamineRelationBean {
        private String customerIds;
        private String contactsIds;
        private String businessIds;
        private String contractIds;

        /**
         * Takes customerIds first and contractIds last, the opposite ends of the same-named
         * constructor in BeanCreateProbelmApproval; reusing an argument list from there would put
         * contract ids into customerIds.
         */
        public OaExamineRelationBean(String customerIds, String contactsIds, String businessIds, String contractIds) {
            this.customerIds = customerIds;
            this.contactsIds = contactsIds;
            this.businessIds = businessIds;
            this.contractIds = contractIds;
        }

        public OaExamineRelationBean() {
        }

        public String getCustomerIds() {
            return customerIds;
        }

        public void setCustomerIds(String customerIds) {
            this.customerIds = customerIds;
        }

        public String getContactsIds() {
            return contactsIds;
        }

        public void setContactsIds(String contactsIds) {
            this.contactsIds = contactsIds;
        }

        public String getBusinessIds() {
            return businessIds;
        }

        public void setBusinessIds(String businessIds) {
            this.businessIds = businessIds;
        }

        public String getContractIds() {
            return contractIds;
        }

        public void setContractIds(String contractIds) {
            this.contractIds = contractIds;
        }
    }

    /**
     * Has the same six String fields as the problem-approval header but is a distinct type.
     */
    public static class OaExamineBean {
        private String taskId;
        private String content;
        private String examineId;
        private String batchId;
        private String typeId;
        private String remark;

        /**
         * Starts with taskId and puts batchId fourth, while the problem-approval header
         * constructor starts with batchId, so argument lists cannot be copied between them without
         * reordering.
         */
        public OaExamineBean(String taskId, String content, String examineId, String batchId, String typeId, String remark) {
            this.taskId = taskId;
            this.content = content;
            this.examineId = examineId;
            this.batchId = batchId;
            this.typeId = typeId;
            this.remark = remark;
        }

        public OaExamineBean() {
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
}
