/*
 * Stores one friend entry as a numeric userId, a name, an img string and a selected flag, all
 * given at construction.
 */
package com.alvavia.cosmeticapp.bean.user;

/** 分享 / 解除分享的好友 */
public class BeanShareAndRelieveFriends {

    private int userId;
    private String name;
    private String img;
    /**
     * Changes only through setSelected; nothing here keeps other entries in step, so any single-
     * or multi-choice rule lives with the caller.
     */
    private boolean selected;

    public BeanShareAndRelieveFriends(int userId, String name, String img, boolean selected) {
        this.userId = userId;
        this.name = name;
        this.img = img;
        this.selected = selected;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
