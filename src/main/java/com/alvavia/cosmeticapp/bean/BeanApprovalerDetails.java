/*
 * Stores one approver's name, department, image, status text and status id, user id, time and
 * remarks. All are supplied at once through the constructor and can be changed later by setters.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * One approver row of an approval's detail page.
 */
public class BeanApprovalerDetails {

    private String realName;
    private String deptName;
    private String img;
    /**
     * The status exists twice, as text here and as a number in examineStatusId. The setters change
     * each one separately, so nothing keeps the two in step.
     */
    private String examineStatus;
    private int userId;
    private int examineStatusId;
    private String examineTime;
    private String remarks;

    /**
     * Parameters run realName, deptName, img, examineStatus, userId, examineStatusId, examineTime,
     * remarks. The neighbouring Strings share a type, as do the two ints, so swapping any of them
     * compiles silently and stores values in the wrong fields.
     */
    public BeanApprovalerDetails(String realName, String deptName, String img, String examineStatus, int userId, int examineStatusId, String examineTime, String remarks) {
        this.realName = realName;
        this.deptName = deptName;
        this.img = img;
        this.examineStatus = examineStatus;
        this.userId = userId;
        this.examineStatusId = examineStatusId;
        this.examineTime = examineTime;
        this.remarks = remarks;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public String getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(String examineStatus) {
        this.examineStatus = examineStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getExamineStatusId() {
        return examineStatusId;
    }

    public void setExamineStatusId(int examineStatusId) {
        this.examineStatusId = examineStatusId;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
