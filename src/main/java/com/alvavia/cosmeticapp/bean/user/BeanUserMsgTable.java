/*
 * Holds one tab's title and whether it is selected; both come from the constructor and can be
 * changed later.
 */
package com.alvavia.cosmeticapp.bean.user;

/** 客户消息页的标签 */
public class BeanUserMsgTable {

    private String title;
    /**
     * Nothing here keeps the other tabs unselected; that rule is left to the caller.
     */
    private boolean selected;

    public BeanUserMsgTable(String title, boolean selected) {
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
