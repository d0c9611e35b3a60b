/*
 * Builds a leave request from the shared approver fields, a base examine part, a relation object
 * of id strings, a leave object with times and type, and a list of travel-list entries. Its
 * constructor takes the relation object second, between the examine part and the user ids, whereas
 * the other approval bodies put their extra sections last. All values are strings, or lists and
 * objects stored by reference as passed.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a leave approval.
 */
public class BeanCreateLeaveApproval extends BeanCreateApproval<BeanCreateLeaveApproval.OaExamineBean> {

    private OaExamineRelationBean oaExamineRelation;
    private OaExamineLeaveBean oaExamineLeave;
    private List<OaExamineTravelListBean> oaExamineTravelList;

    /**
     * Argument order is examine part, relation, checkUserId, ccUserId, leave, travel list. Because
     * checkUserId and ccUserId are adjacent String parameters, swapping them still compiles and
     * silently exchanges approver and copy receiver.
     */
    public BeanCreateLeaveApproval(OaExamineBean oaExamine, OaExamineRelationBean oaExamineRelation, String checkUserId, String ccUserId, OaExamineLeaveBean oaExamineLeave, List<OaExamineTravelListBean> oaExamineTravelList) {
        super(oaExamine, checkUserId, ccUserId);
        this.oaExamineRelation = oaExamineRelation;
        this.oaExamineLeave = oaExamineLeave;
        this.oaExamineTravelList = oaExamineTravelList;
    }

    public OaExamineRelationBean getOaExamineRelation() {
        return oaExamineRelation;
    }

    public void setOaExamineRelation(OaExamineRelationBean oaExamineRelation) {
        this.oaExamineRelation = oaExamineRelation;
    }

    public OaExamineLeaveBean getOaExamineLeave() {
        return oaExamineLeave;
    }

    public void setOaExamineLeave(OaExamineLeaveBean oaExamineLeave) {
        this.oaExamineLeave = oaExamineLeave;
    }

    public List<OaExamineTravelListBean> getOaExamineTravelList() {
        return oaExamineTravelList;
    }

    public void setOaExamineTravelList(List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamineTravelList = oaExamineTravelList;
    }

    /**
     * Adds no fields and keeps the parent's argument order. Because it is a distinct class, it is
     * the only examine type this body's constructor accepts.
     */
    public static class OaExamineBean extends BeanCreateAchievementApproval.OaExamineBean {

        public OaExamineBean(String taskId, String content, String batchId, String examineId, String typeId, String remark) {
            super(taskId, content, batchId, examineId, typeId, remark);
        }
    }

    /**
     * startTime, endTime and duration are independent strings, so nothing here checks that
     * duration matches the span between the two times.
     */
    public static class OaExamineLeaveBean {

        private String id;
        private String duration;
        private String handoverId;
        private String endTime;
        private String startTime;
        /**
         * A free string; this class enforces no set of allowed leave types.
         */
        private String leaveType;

        /**
         * Note that endTime comes before startTime in this signature; passing them the other way
         * round compiles and silently swaps the two.
         */
        public OaExamineLeaveBean(String id, String duration, String handoverId, String endTime, String startTime, String leaveType) {
            this.id = id;
            this.duration = duration;
            this.handoverId = handoverId;
            this.endTime = endTime;
            this.startTime = startTime;
            this.leaveType = leaveType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getHandoverId() {
            return handoverId;
        }

        public void setHandoverId(String handoverId) {
            this.handoverId = handoverId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }
    }

    /**
     * Each field is one string even though its name is plural; joining several ids into it is up
     * to the caller, and this class stores null, empty or joined values alike.
     */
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

    public static class OaExamineTravelListBean {
    }
}
