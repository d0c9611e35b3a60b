/*
 * Holds one item's display settings: two int images, a label, a number, a selected flag and two
 * int colors. Both the normal and the selected image and color are stored, and the bean itself
 * never chooses between them. The only constructor takes all seven values, so an item cannot be
 * created half-filled.
 */
package com.alvavia.cosmeticapp.bean;

/** 底部菜单的一项：图标、文字、颜色、角标 */
public class BeanNavigationBar {

    private int mipmapNormal;
    private int mipmapSelected;
    private String label;
    /**
     * Stored as given with no range check; zero or negative values are kept as they are.
     */
    private int num;
    private boolean selected;
    private int textSelectedColor;
    private int textNormalColor;

    /**
     * Parameter order is not uniform: images come normal then selected, but colors come selected
     * then normal. All four are ints, so swapping any of them compiles and stores the wrong value.
     */
    public BeanNavigationBar(int mipmapNormal, int mipmapSelected, String label, int num, boolean selected, int textSelectedColor, int textNormalColor) {
        this.mipmapNormal = mipmapNormal;
        this.mipmapSelected = mipmapSelected;
        this.label = label;
        this.num = num;
        this.selected = selected;
        this.textSelectedColor = textSelectedColor;
        this.textNormalColor = textNormalColor;
    }

    public int getMipmapNormal() {
        return mipmapNormal;
    }

    public void setMipmapNormal(int mipmapNormal) {
        this.mipmapNormal = mipmapNormal;
    }

    public int getMipmapSelected() {
        return mipmapSelected;
    }

    public void setMipmapSelected(int mipmapSelected) {
        this.mipmapSelected = mipmapSelected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    public int getTextNormalColor() {
        return textNormalColor;
    }

    public void setTextNormalColor(int textNormalColor) {
        this.textNormalColor = textNormalColor;
    }
}
