/*
 * Stores the examine part of type E together with checkUserId and ccUserId. Each subclass fixes E
 * to its own nested OaExamineBean and adds its own sections beside these three.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * What every approval request body shares: the examine part E and the approvers and copy receivers.
 */
public class BeanCreateApproval<E> {

    private E oaExamine;
    private String checkUserId;
    private String ccUserId;

    /**
     * This is the only constructor, so every subclass must pass all three values through super and
     * no body can be built empty.
     */
    public BeanCreateApproval(E oaExamine, String checkUserId, String ccUserId) {
        this.oaExamine = oaExamine;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
    }

    public E getOaExamine() {
        return oaExamine;
    }

    public void setOaExamine(E oaExamine) {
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
}
