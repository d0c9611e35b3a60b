package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a reserve fund approval.
 */
public class BeanCreateSpareApproval {

    private OaExamineBean oaExamine;
    private String checkUserId;
    private String ccUserId;
    private List<OaExamineReserveFundsBean> oaExamineReserveFunds;

    public BeanCreateSpareApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, List<OaExamineReserveFundsBean> oaExamineReserveFunds) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExamineReserveFunds = oaExamineReserveFunds;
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

    public List<OaExamineReserveFundsBean> getOaExamineReserveFunds() {
        return oaExamineReserveFunds;
    }

    public void setOaExamineReserveFunds(List<OaExamineReserveFundsBean> oaExamineReserveFunds) {
        this.oaExamineReserveFunds = oaExamineReserveFunds;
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

    public static class OaExamineReserveFundsBean {

        private String cause;
        private String useDate;
        private String returnDate;
        private String money;

        public OaExamineReserveFundsBean(String cause, String useDate, String returnDate, String money) {
            this.cause = cause;
            this.useDate = useDate;
            this.returnDate = returnDate;
            this.money = money;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
