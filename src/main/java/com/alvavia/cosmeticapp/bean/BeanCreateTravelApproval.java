package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a business trip approval.
 */
public class BeanCreateTravelApproval {

    private OaExamineBean oaExamine;
    private String checkUserId;
    private String ccUserId;
    private List<OaExamineTravelsBean> oaExamineTravels;

    public BeanCreateTravelApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, List<OaExamineTravelsBean> oaExamineTravels) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExamineTravels = oaExamineTravels;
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

    public List<OaExamineTravelsBean> getOaExamineTravels() {
        return oaExamineTravels;
    }

    public void setOaExamineTravels(List<OaExamineTravelsBean> oaExamineTravels) {
        this.oaExamineTravels = oaExamineTravels;
    }

    public static class OaExamineBean {

        private String taskId;
        private String examineId;
        private String typeId;
        private String remark;
        private String batchId;
        private String content;

        public OaExamineBean(String taskId, String examineId, String typeId, String remark, String batchId, String content) {
            this.taskId = taskId;
            this.examineId = examineId;
            this.typeId = typeId;
            this.remark = remark;
            this.batchId = batchId;
            this.content = content;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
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
    }

    public static class OaExamineTravelsBean {

        private String description;
        private String vehicle;
        private String endAddress;
        private String startTime;
        private String endTime;
        private String money;

        public OaExamineTravelsBean(String description, String vehicle, String endAddress, String startTime, String endTime, String money) {
            this.description = description;
            this.vehicle = vehicle;
            this.endAddress = endAddress;
            this.startTime = startTime;
            this.endTime = endTime;
            this.money = money;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
