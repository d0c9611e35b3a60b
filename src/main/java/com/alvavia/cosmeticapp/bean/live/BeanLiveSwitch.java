/*
 * Stores one selectable option as an int image reference, a selected flag, a label and an int
 * type, all set at construction and replaceable through setters.
 */
package com.alvavia.cosmeticapp.bean.live;

/**
 * One audience choice of the live setup dialog.
 */
public class BeanLiveSwitch {

    private int normalImg;
    /**
     * Nothing here clears the flag on other instances, so keeping only one option selected is up
     * to whoever calls setSelected.
     */
    private boolean selected;
    private String lable;
    private int type;

    public BeanLiveSwitch(int normalImg, boolean selected, String lable, int type) {
        this.normalImg = normalImg;
        this.selected = selected;
        this.lable = lable;
        this.type = type;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(int normalImg) {
        this.normalImg = normalImg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
