/*
 * Carries a code, a message and a list of payee accounts, each with an int id and three text
 * fields: payee, card number and deposit bank. The accessors only store and return references.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 付款申请：收款账户标签 */
public class BeanPayBankSelectLabel {

    private int code;
    private String msg;
    /**
     * Null until set. The list object is kept as given, so changes made through the returned
     * reference show up in this holder.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String payee;
        private String bankCard;
        private String bankOfDeposit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankOfDeposit() {
            return bankOfDeposit;
        }

        public void setBankOfDeposit(String bankOfDeposit) {
            this.bankOfDeposit = bankOfDeposit;
        }
    }
}
