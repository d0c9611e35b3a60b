/*
 * Holds one status tab for the team statistics: a position, a count, a title and a selection flag,
 * all set through the constructor and changeable later.
 */
package com.alvavia.cosmeticapp.bean;

/** 团队打卡统计：状态标签 */
public class BeanSignInTeamLabel {

    /**
     * index and num are plain ints with no range check, and nothing here keeps only one label
     * selected at a time.
     */
    private int index;
    private int num;
    private String title;
    private boolean selected;

    public BeanSignInTeamLabel(int index, int num, String title, boolean selected) {
        this.index = index;
        this.num = num;
        this.title = title;
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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
