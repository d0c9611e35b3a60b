/*
 * Flattens one person's attendance status into a single row; the constructor sets all six values
 * at once, and the setters can change any of them later.
 */
package com.alvavia.cosmeticapp.bean;

/** 团队打卡统计：一个人的打卡状态 */
public class BeanSignInTeamDetails {

    /**
     * status is a free String with no enforced set of values, so display and filter code must
     * agree on the strings used.
     */
    private String status;
    private String deptName;
    private String img;
    private int deptId;
    private int userId;
    private String realname;

    /**
     * There is no no-arg constructor, so every instance needs all six values; arguments are stored
     * as given, null strings included.
     */
    public BeanSignInTeamDetails(String status, String deptName, String img, int deptId, int userId, String realname) {
        this.status = status;
        this.deptName = deptName;
        this.img = img;
        this.deptId = deptId;
        this.userId = userId;
        this.realname = realname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
