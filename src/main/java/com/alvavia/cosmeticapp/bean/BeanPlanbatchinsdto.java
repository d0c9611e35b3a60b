/*
 * Builds a batch request for shift plans: type, work shift, plan name and name at the top, plus a
 * list of ToUsersBean entries, each pairing one planTime string with the user ids for it. Both
 * classes are filled only through their all-argument constructors, since neither declares a no-arg
 * one.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 排班：批量新增排班的请求体 */
public class BeanPlanbatchinsdto {

    private int type;
    private int workShift;
    private String planName;
    private String name;
    private List<ToUsersBean> toUsers;

    /**
     * Stores the caller's list reference directly, so later edits to that list also change this
     * request.
     */
    public BeanPlanbatchinsdto(int type, int workShift, String planName, String name, List<ToUsersBean> toUsers) {
        this.type = type;
        this.workShift = workShift;
        this.planName = planName;
        this.name = name;
        this.toUsers = toUsers;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWorkShift() {
        return workShift;
    }

    public void setWorkShift(int workShift) {
        this.workShift = workShift;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ToUsersBean> getToUsers() {
        return toUsers;
    }

    public void setToUsers(List<ToUsersBean> toUsers) {
        this.toUsers = toUsers;
    }

    public static class ToUsersBean {

        private String planTime;
        private List<Integer> userIds;

        /**
         * Keeps the userIds list as given. Nothing rejects a null planTime, a null or empty id
         * list, or two entries with the same planTime.
         */
        public ToUsersBean(String planTime, List<Integer> userIds) {
            this.planTime = planTime;
            this.userIds = userIds;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public List<Integer> getUserIds() {
            return userIds;
        }

        public void setUserIds(List<Integer> userIds) {
            this.userIds = userIds;
        }
    }
}
