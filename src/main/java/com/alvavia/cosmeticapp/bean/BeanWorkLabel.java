/*
 * Describes one category label of the activity feed: a title, whether it is selected and a count,
 * all given at construction, plus an int img set separately.
 */
package com.alvavia.cosmeticapp.bean;

/** 工作台动态的分类标签 */
public class BeanWorkLabel {

    private String title;
    private boolean selected;
    private int count;
    private int img;

    /**
     * img is not set here, so it stays 0 until setImg runs.
     */
    public BeanWorkLabel(String title, boolean selected, int count) {
        this.title = title;
        this.selected = selected;
        this.count = count;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
