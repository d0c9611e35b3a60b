/*
 * Serializable holder for one coupon instance: names, ids, state, time strings, a denomination
 * kept as text and two flags, with plain getters and setters and no logic of its own. It declares
 * no constructor, so only the implicit no-argument one exists. Every field starts null, 0 or false
 * until a setter runs.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;

/**
 * No equals or hashCode is declared, so Object's identity comparison applies. Two instances with
 * the same instanceId are unequal in a HashSet or in a list lookup.
 */
public class BeanCouponCurrencyItem implements Serializable {
    private String startTime;
    private String couponName;
    /**
     * instanceId and couponId are ints, so an unset value reads as 0 rather than null.
     */
    private int instanceId;
    private String writeoffTime;
    private String comment;
    private String state;//状态
    private String endTime;
    private int couponId;//卡券id
    private String denomination;// String 金额
    private String instanceNo;//券实例编号
    private String coverImg;//封面图

    private String assugnTime;//发放时间
    private boolean hasCalcAchievement;//是否计算业绩
    private boolean hasSetmeal;//是否设置套餐

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }


    public int getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getWriteoffTime() {
        return writeoffTime;
    }

    public void setWriteoffTime(String writeoffTime) {
        this.writeoffTime = writeoffTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }


    public String getInstanceNo() {
        return instanceNo;
    }

    public void setInstanceNo(String instanceNo) {
        this.instanceNo = instanceNo;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getAssugnTime() {
        return assugnTime;
    }

    public void setAssugnTime(String assugnTime) {
        this.assugnTime = assugnTime;
    }

    /**
     * Uses the is prefix on a field that already starts with has, so under JavaBeans naming the
     * boolean property is hasCalcAchievement, matching the field. isHasSetmeal follows the same
     * pattern.
     */
    public boolean isHasCalcAchievement() {
        return hasCalcAchievement;
    }

    public void setHasCalcAchievement(boolean hasCalcAchievement) {
        this.hasCalcAchievement = hasCalcAchievement;
    }

    public boolean isHasSetmeal() {
        return hasSetmeal;
    }

    public void setHasSetmeal(boolean hasSetmeal) {
        this.hasSetmeal = hasSetmeal;
    }

}
