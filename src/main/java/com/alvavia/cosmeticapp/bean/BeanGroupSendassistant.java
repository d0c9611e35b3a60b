/*
 * Holds one receiver in the group-send assistant: the person's image, name, mobile and department,
 * customer and shop-owner ids, a type, a user id and a selected flag. Only a full constructor
 * exists, so every field must be supplied when an instance is made. After that, the setters change
 * fields one at a time.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * A receiver picked in the group-send assistant.
 */
public class BeanGroupSendassistant {

    private String userImg;
    private String realname;
    private String mobile;
    private String deptName;
    /**
     * customerId, shopOwnerId and userId are Strings here, whereas BeanIMDetails stores its ids as
     * ints, so values moved between the two need converting.
     */
    private String customerId;
    private String shopOwnerId;
    /**
     * type is a bare int, and no range is checked here.
     */
    private int type;
    private String userId;
    /**
     * Passed in at construction rather than defaulting to false, so callers decide the initial
     * selection state.
     */
    private boolean selected;

    public BeanGroupSendassistant(String userImg, String realname, String mobile, String deptName, String customerId, String shopOwnerId, int type, String userId, boolean selected) {
        this.userImg = userImg;
        this.realname = realname;
        this.mobile = mobile;
        this.deptName = deptName;
        this.customerId = customerId;
        this.shopOwnerId = shopOwnerId;
        this.type = type;
        this.userId = userId;
        this.selected = selected;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getShopOwnerId() {
        return shopOwnerId;
    }

    public void setShopOwnerId(String shopOwnerId) {
        this.shopOwnerId = shopOwnerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
