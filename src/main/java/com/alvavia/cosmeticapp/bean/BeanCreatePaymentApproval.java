/*
 * Builds a payment request from the shared approver fields, a base examine part and a list of
 * payment rows. Each row holds cause, times, amount, payee and bank details as strings stored
 * without parsing or checks. The row list itself is kept by reference.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a payment approval.
 */
public class BeanCreatePaymentApproval extends BeanCreateApproval<BeanCreatePaymentApproval.OaExamineBean> {

    /**
     * This is the caller's list, not a copy, so rows added to it after construction change this
     * body too.
     */
    private List<OaExaminePaymentsBean> oaExaminePayments;

    public BeanCreatePaymentApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, List<OaExaminePaymentsBean> oaExaminePayments) {
        super(oaExamine, checkUserId, ccUserId);
        this.oaExaminePayments = oaExaminePayments;
    }

    public List<OaExaminePaymentsBean> getOaExaminePayments() {
        return oaExaminePayments;
    }

    public void setOaExaminePayments(List<OaExaminePaymentsBean> oaExaminePayments) {
        this.oaExaminePayments = oaExaminePayments;
    }

    /**
     * Adds no fields and keeps the parent's argument order: taskId, content, batchId, examineId,
     * typeId, remark.
     */
    public static class OaExamineBean extends BeanCreateAchievementApproval.OaExamineBean {

        public OaExamineBean(String taskId, String content, String batchId, String examineId, String typeId, String remark) {
            super(taskId, content, batchId, examineId, typeId, remark);
        }
    }

    /**
     * One payment row. Its constructor has eight adjacent String parameters, so a wrong order
     * still compiles, and callers must match cause, payTime, createTime, examineId, money, payee,
     * bankAccount, bankDeposit exactly.
     */
    public static class OaExaminePaymentsBean {

        private String cause;
        private String payTime;
        private String createTime;
        /**
         * A per-row examineId, separate from the examine part's; nothing here keeps them equal.
         */
        private String examineId;
        /**
         * The amount is text; no rounding, currency or range rule is applied here.
         */
        private String money;
        private String payee;
        /**
         * Kept as a string, so leading zeros that a numeric type would drop are preserved.
         */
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
