/*
 * Holds the data for creating an estimate approval request: a header OaExamineBean, a relation
 * bean of id strings, two user-id strings, one OaExaminePredictBean with a predicted time and
 * turnover, and a list of travel entries. Unlike the add-order request, the type-specific part
 * here is a single object rather than a list. All classes are mutable, with no-argument and
 * all-field constructors and unchecked getters and setters. The nested classes share simple names
 * with those in the sibling request beans, but they are distinct types.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * 新建部门预算审批申请
 * */
public class BeanCreateEstimateApproval {

    private OaExamineBean oaExamine;
    private OaExamineRelationBean oaExamineRelation;
    private String checkUserId;
    private String ccUserId;
    /**
     * A single object rather than a list. It stays null until it is set.
     */
    private OaExaminePredictBean oaExaminePredict;
    /**
     * Stored by reference, like the travel list in BeanCreateAddApproval. Its element type
     * declares no fields.
     */
    private List<OaExamineTravelListBean> oaExamineTravelList;

    /**
     * oaExaminePredict comes before the travel list. Because they are of different types, swapping
     * them fails to compile, while swapping the two user-id Strings does not.
     */
    public BeanCreateEstimateApproval(OaExamineBean oaExamine, OaExamineRelationBean oaExamineRelation, String checkUserId, String ccUserId, OaExaminePredictBean oaExaminePredict, List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamine = oaExamine;
        this.oaExamineRelation = oaExamineRelation;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExaminePredict = oaExaminePredict;
        this.oaExamineTravelList = oaExamineTravelList;
    }

    public BeanCreateEstimateApproval() {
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

    public OaExaminePredictBean getOaExaminePredict() {
        return oaExaminePredict;
    }

    public void setOaExaminePredict(OaExaminePredictBean oaExaminePredict) {
        this.oaExaminePredict = oaExaminePredict;
    }

    public List<OaExamineTravelListBean> getOaExamineTravelList() {
        return oaExamineTravelList;
    }

    public void setOaExamineTravelList(List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamineTravelList = oaExamineTravelList;
    }

    /**
     * Adds examineId to the header fields used by BeanCreateAddApproval.OaExamineBean.
     */
    public static class OaExamineBean {

       private String taskId;
        private String content;
        private String examineId;
        private String batchId;
        private String typeId;
        private String remark;

        /**
         * The order is taskId, content, examineId, batchId, typeId, remark, which differs from the
         * batchId-first order of the add-order header. Code copied between the two builders
         * therefore needs its arguments reordered, and since all six are Strings, a wrong order
         * still compiles.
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

    public static class OaExamineRelationBean {

        private String customerIds;
        private String contactsIds;
        private String businessIds;
        private String contractIds;

        public OaExamineRelationBean(String customerIds, String contactsIds, String businessIds, String contractIds) {
            this.customerIds = customerIds;
            this.contactsIds = contactsIds;
            this.businessIds = businessIds;
            this.contractIds = contractIds;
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
     * The estimate-specific payload. All three fields are Strings and null until set.
     */
    public static class OaExaminePredictBean {

        private String predictTime;
        /**
         * Because predictTurnover is a String, no numeric parsing or rounding happens here.
         * Whatever text is set is returned unchanged.
         */
        private String predictTurnover;
        private String id;

        /**
         * The argument order is predictTime, predictTurnover, id. These are three Strings, so
         * positional mistakes are not caught by the compiler.
         */
        public OaExaminePredictBean(String predictTime, String predictTurnover, String id) {
            this.predictTime = predictTime;
            this.predictTurnover = predictTurnover;
            this.id = id;
        }

        public OaExaminePredictBean() {
        }

        public String getPredictTime() {
            return predictTime;
        }

        public void setPredictTime(String predictTime) {
            this.predictTime = predictTime;
        }

        public String getPredictTurnover() {
            return predictTurnover;
        }

        public void setPredictTurnover(String predictTurnover) {
            this.predictTurnover = predictTurnover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Declares no fields, so list elements of this type carry no data.
     */
    public static class OaExamineTravelListBean {
    }
}
