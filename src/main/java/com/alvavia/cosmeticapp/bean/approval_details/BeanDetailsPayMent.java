/*
 * Describes a payment approval. Its DataBean, built on MoneyData, holds a list of ModelBean rows
 * rather than a single model. Each row carries an examineId, a create time and a pay time, a
 * cause, an amount and the payee's bank details, all as plain fields with direct getters and
 * setters. The list is stored and returned by reference, so code that edits the list from
 * getModel() edits this object's data.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsPayMent extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends MoneyData {

        /**
         * May be null or empty, so callers that iterate it must check first. Nothing here replaces
         * a missing list with an empty one.
         */
        private List<ModelBean> model;

        public List<ModelBean> getModel() {
            return model;
        }

        public void setModel(List<ModelBean> model) {
            this.model = model;
        }

        /**
         * Each row must be Serializable because the list is serialized together with DataBean. A
         * non-serializable element would make writing the extra fail.
         */
        public static class ModelBean implements Serializable {

            /**
             * This is an int, so a row without an examineId reads as 0.
             */
            private int examineId;
            private String createTime;
            private String cause;
            private String payTime;
            /**
             * money is text, kept exactly as received. Summing rows, for example 12.50 and 7.50
             * into 20.00, needs parsing elsewhere, because nothing here converts the value.
             */
            private String money;
            private String payee;
            private String bankAccount;
            private String bankDeposit;

            public int getExamineId() {
                return examineId;
            }

            public void setExamineId(int examineId) {
                this.examineId = examineId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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
}
