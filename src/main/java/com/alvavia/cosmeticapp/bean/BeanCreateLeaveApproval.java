package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a leave approval.
 */
public class BeanCreateLeaveApproval {

    private OaExamineBean oaExamine;
    private OaExamineRelationBean oaExamineRelation;
    private String checkUserId;
    private String ccUserId;
    private OaExamineLeaveBean oaExamineLeave;
    private List<OaExamineTravelListBean> oaExamineTravelList;

    public BeanCreateLeaveApproval(OaExamineBean oaExamine, OaExamineRelationBean oaExamineRelation, String checkUserId, String ccUserId, OaExamineLeaveBean oaExamineLeave, List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamine = oaExamine;
        this.oaExamineRelation = oaExamineRelation;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExamineLeave = oaExamineLeave;
        this.oaExamineTravelList = oaExamineTravelList;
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

    public static class OaExamineBean {

        private String taskId;
        private String content;
        private String batchId;
        private String examineId;
        private String typeId;
        private String remark;

        public OaExamineBean(String taskId, String content, String batchId, String examineId, String typeId, String remark) {
            this.taskId = taskId;
            this.content = content;
            this.batchId = batchId;
            this.examineId = examineId;
            this.typeId = typeId;
            this.remark = remark;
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
    }

    public static class OaExamineLeaveBean {

        private String id;
        private String duration;
        private String handoverId;
        private String endTime;
        private String startTime;
        private String leaveType;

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
