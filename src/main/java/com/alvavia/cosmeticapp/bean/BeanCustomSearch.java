/*
 * Holds a realName and a userImg string with plain accessors. The field is spelled realName,
 * unlike realname in BeanCompanySearch, so the getter and setter names of the two classes differ.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanCustomSearch {

    private String realName;
    private String userImg;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
