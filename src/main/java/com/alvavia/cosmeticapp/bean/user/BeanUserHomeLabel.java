/*
 * Describes one entry on the home screen: an image value, a title and a text color, all set
 * together by the constructor.
 */
package com.alvavia.cosmeticapp.bean.user;

/** 客户首页功能入口 */
public class BeanUserHomeLabel {

    /**
     * imgPath and textColor are plain ints passed through unchanged; nothing checks them.
     */
    private int imgPath;
    private String title;
    private int textColor;

    public BeanUserHomeLabel(int imgPath, String title, int textColor) {
        this.imgPath = imgPath;
        this.title = title;
        this.textColor = textColor;
    }

    public int getImgPath() {
        return imgPath;
    }

    public void setImgPath(int imgPath) {
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
