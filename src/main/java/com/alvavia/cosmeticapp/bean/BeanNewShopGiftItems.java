/*
 * Holds one option as a title and a selected flag; the only constructor needs both, and
 * setSelected changes the flag in place on the same object.
 */
package com.alvavia.cosmeticapp.bean;

/** 新建店家：赠送项目选项 */
public class BeanNewShopGiftItems {

    private String title;
    private boolean selected;

    public BeanNewShopGiftItems(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
