/*
 * Holds the payload for creating a problem-customer approval: an examine header, a relation of id
 * strings, approver and copy-recipient id strings, one problem-customer record and a travel list.
 * The outer class and its four nested static classes are plain data holders with no logic. Each
 * getter returns its field and each setter overwrites it with no check, so nulls and empty strings
 * pass through unchanged. Callers build the nested objects first and hand them to the outer
 * constructor or setters, and the outer object keeps those references rather than copies.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanCreateProbelmApproval {
    /**
     * Header of the request; stays null after the no-argument constructor until setOaExamine is
     * called.
     */
    private OaExamineBean oaExamine;
    private String checkUserId;//审批人，多个,隔开 例:1,2
    private String ccUserId;//抄送人，多个,隔开 例:1,2
    /**
     * A single problem-customer record; this payload carries one, not a list.
     */
    private OaExamineProblematicCustomersBean oaExamineProblematicCustomers;

    /**
     * Stored as the caller's list reference, so items the caller adds to that list afterwards are
     * part of this payload too; nothing here stops it from being null or empty.
     */
    private List<OaExamineTravelListBean> oaExamineTravelList;

    /**
     * Argument order differs from the field declaration order, and the two id strings sit next to
     * each other, so swapping them still compiles; a call passing ("1,2", "3") in those positions
     * stores "1,2" in checkUserId and "3" in ccUserId.
     */
    public BeanCreateProbelmApproval(OaExamineBean oaExamine, OaExamineRelationBean oaExamineRelation, String checkUserId, String ccUserId, OaExamineProblematicCustomersBean oaExamineProblematicCustomers, List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamine = oaExamine;
        this.oaExamineRelation = oaExamineRelation;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExamineProblematicCustomers = oaExamineProblematicCustomers;
        this.oaExamineTravelList = oaExamineTravelList;
    }

    /**
     * Leaves every field null, for filling the object through setters instead.
     */
    public BeanCreateProbelmApproval() {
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

    public OaExamineProblematicCustomersBean getOaExamineProblematicCustomers() {
        return oaExamineProblematicCustomers;
    }

    public void setOaExamineProblematicCustomers(OaExamineProblematicCustomersBean oaExamineProblematicCustomers) {
        this.oaExamineProblematicCustomers = oaExamineProblematicCustomers;
    }

    /**
     * An ordinary instance field despite sitting after the accessors; the constructor and
     * setOaExamineRelation both write it.
     */
    private OaExamineRelationBean oaExamineRelation;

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

    public List<OaExamineTravelListBean> getOaExamineTravelList() {
        return oaExamineTravelList;
    }

    /**
     * Replaces the stored reference outright; passing null clears the travel list.
     */
    public void setOaExamineTravelList(List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamineTravelList = oaExamineTravelList;
    }

    /**
     * Holds one problem-customer entry; it is a separate type from the nested classes of the other
     * approval beans, even where the field names match.
     */
    public static class OaExamineProblematicCustomersBean {
        private String id;
        private String shopOwnerName;
        /**
         * Primitive, so it reads 0 when built with the no-argument constructor and is never null.
         */
        private int type;

        private String relation;

        private String projectId;
        private String customerName;
        private String projectTime;
        private String phone;
        /**
         * Primitive boolean, false unless set.
         */
        private boolean hasOldCustomer;
        private String trackingSituation;
        private String customerId;


        /**
         * Ten of the eleven parameters are Strings, in an order unlike the field list, so a
         * misplaced argument still compiles: a call starting ("7", "42", ...) stores "7" as id and
         * "42" as customerId, not the reverse.
         */
        public OaExamineProblematicCustomersBean(String id, String customerId, String customerName, String projectId, boolean hasOldCustomer, String relation, String phone, String projectTime, String trackingSituation, String shopOwnerName, int type) {
            this.id = id;
            this.customerId = customerId;
            this.customerName = customerName;
            this.projectId = projectId;
            this.hasOldCustomer = hasOldCustomer;
            this.relation = relation;
            this.phone = phone;
            this.projectTime = projectTime;
            this.trackingSituation = trackingSituation;
            this.shopOwnerName = shopOwnerName;
            this.type = type;
        }

        public OaExamineProblematicCustomersBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getShopOwnerName() {
            return shopOwnerName;
        }

        public void setShopOwnerName(String shopOwnerName) {
            this.shopOwnerName = shopOwnerName;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getProjectTime() {
            return projectTime;
        }

        public void setProjectTime(String projectTime) {
            this.projectTime = projectTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * A getter-based serializer derives the property name hasOldCustomer from this get prefix.
         */
        public boolean getHasOldCustomer() {
            return hasOldCustomer;
        }

        public void setHasOldCustomer(boolean hasOldCustomer) {
            this.hasOldCustomer = hasOldCustomer;
        }

        public String getTrackingSituation() {
            return trackingSituation;
        }

        public void setTrackingSituation(String trackingSituation) {
            this.trackingSituation = trackingSituation;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }


    }

    /**
     * Declares no fields, so each element of oaExamineTravelList holds no values of its own.
     */
    public static class OaExamineTravelListBean {
    }

    /**
     * Each field is a string of ids; nothing here splits or validates them.
     */
    public static class OaExamineRelationBean {
        private String contractIds;
        private String contactsIds;
        private String customerIds;
        private String businessIds;


        /**
         * Parameters follow contractIds, contactsIds, customerIds, businessIds, while the class of
         * the same name in BeanCreateQuitApproval takes customerIds first, so an argument list
         * copied between the two puts ids into different fields.
         */
        public OaExamineRelationBean(String contractIds, String contactsIds, String customerIds, String businessIds) {
            this.contractIds = contractIds;
            this.contactsIds = contactsIds;
            this.customerIds = customerIds;
            this.businessIds = businessIds;
        }

        public OaExamineRelationBean() {
        }

        public String getContractIds() {
            return contractIds;
        }

        public void setContractIds(String contractIds) {
            this.contractIds = contractIds;
        }

        public String getContactsIds() {
            return contactsIds;
        }

        public void setContactsIds(String contactsIds) {
            this.contactsIds = contactsIds;
        }

        public String getCustomerIds() {
            return customerIds;
        }

        public void setCustomerIds(String customerIds) {
            this.customerIds = customerIds;
        }

        public String getBusinessIds() {
            return businessIds;
        }

        public void setBusinessIds(String businessIds) {
            this.businessIds = businessIds;
        }


    }

    /**
     * Carries the examine header; all six fields are Strings, including the id fields.
     */
    public static class OaExamineBean {
        private String examineId;
        private String batchId;
        private String content;
        private String typeId;
        private String taskId;
        private String remark;

        /**
         * Takes batchId before examineId, unlike the field order; with six String parameters any
         * swap compiles, so an examine id passed first is stored as batchId.
         */
        public OaExamineBean(String batchId, String content, String examineId, String typeId, String taskId, String remark) {
            this.batchId = batchId;
            this.content = content;
            this.examineId = examineId;
            this.typeId = typeId;
            this.taskId = taskId;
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

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
