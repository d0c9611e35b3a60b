package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a payment approval.
 */
public class BeanCreatePaymentApproval {

    private OaExamineBean oaExamine;
    private String checkUserId;
    private String ccUserId;
    private List<OaExaminePaymentsBean> oaExaminePayments;

    public BeanCreatePaymentApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, List<OaExaminePaymentsBean> oaExaminePayments) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExaminePayments = oaExaminePayments;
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

    public List<OaExaminePaymentsBean> getOaExaminePayments() {
        return oaExaminePayments;
    }

    public void setOaExaminePayments(List<OaExaminePaymentsBean> oaExaminePayments) {
        this.oaExaminePayments = oaExaminePayments;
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

    public static class OaExaminePaymentsBean {

        private String cause;
        private String payTime;
        private String createTime;
        private String examineId;
        private String money;
        private String payee;
        private String bankAccount;
        private String bankDeposit;

        public OaExaminePaymentsBean(String cause, String payTime, String createTime, String examineId, String money, String payee, String bankAccount, String bankDeposit) {
            this.cause = cause;
            this.payTime = payTime;
            this.createTime = createTime;
            this.examineId = examineId;
            this.money = money;
            this.payee = payee;
            this.bankAccount = bankAccount;
            this.bankDeposit = bankDeposit;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBankDeposit() {
            return bankDeposit;
        }

        public void setBankDeposit(String bankDeposit) {
            this.bankDeposit = bankDeposit;
        }
    }
}
