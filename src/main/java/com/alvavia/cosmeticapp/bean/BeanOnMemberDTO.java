/*
 * Pairs a mealTime string with a userIds string, filled either at once by the two-argument
 * constructor or one at a time through setters after the empty constructor. Neither value is
 * checked or parsed.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanOnMemberDTO {

    /**
     * mealTime : 2套
     * userIds : ,401,
     */

    private String mealTime;
    private String userIds;

    public BeanOnMemberDTO(String mealTime, String userIds){
        this.mealTime = mealTime;
        this.userIds = userIds;
    }
    public BeanOnMemberDTO(){

    }

    public String getMealTime() {
        return mealTime;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }
}
