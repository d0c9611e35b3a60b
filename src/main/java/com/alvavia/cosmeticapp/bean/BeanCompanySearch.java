/*
 * Holds a realname and a userImg string, each read and written through plain getter and setter
 * pairs, with no checks and with null kept until a setter is called.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanCompanySearch {

    private String realname;
    private String userImg;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
