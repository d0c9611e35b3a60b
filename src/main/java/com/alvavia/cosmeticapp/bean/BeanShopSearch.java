/*
 * Holds six values for one search entry (img, shopOwnerId, userId, firstLetter, realname, type),
 * set together by the six-argument constructor or one at a time through setters after the empty
 * constructor. Nothing is validated or derived.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * Marked deprecated, so any code that still uses this class gets a compiler deprecation warning,
 * though it still compiles and behaves as a plain holder.
 */
@Deprecated
public class BeanShopSearch {
    private String img;
    private int shopOwnerId;
    private int userId;
    private String firstLetter;
    private String realname;
    private int type;


    public BeanShopSearch(String img, int shopOwnerId, int userId, String firstLetter, String realname, int type) {
        this.img = img;
        this.shopOwnerId = shopOwnerId;
        this.userId = userId;
        this.firstLetter = firstLetter;
        this.realname = realname;
        this.type = type;
    }

    /**
     * Leaves img, firstLetter and realname null and the three ints at 0.
     */
    public BeanShopSearch() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getShopOwnerId() {
        return shopOwnerId;
    }

    public void setShopOwnerId(int shopOwnerId) {
        this.shopOwnerId = shopOwnerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
