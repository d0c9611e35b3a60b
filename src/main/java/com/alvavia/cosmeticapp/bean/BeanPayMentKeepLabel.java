/*
 * Groups four string values (id, bankCard, payee, bankOfDeposit) into one object, filled together
 * by the four-argument constructor or singly after the empty one.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanPayMentKeepLabel {
    private String id;
    private String bankCard;
    private String payee;
    private String bankOfDeposit;

    public BeanPayMentKeepLabel(String id, String bankCard, String payee, String bankOfDeposit) {
        this.id = id;
        this.bankCard = bankCard;
        this.payee = payee;
        this.bankOfDeposit = bankOfDeposit;
    }

    /**
     * Leaves all four fields null. Nothing here validates or formats the card or payee text, so
     * callers must check for null before use.
     */
    public BeanPayMentKeepLabel() {
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getBankOfDeposit() {
        return bankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }
}
