/*
 * Holds one entry's title text plus two int values, tips and img, set through the constructor or
 * through setters.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanWorkBeanch {
    private int     tips;
    private String  titles;
    private int     img;

    /**
     * Arguments arrive as titles, img, tips, unlike the field order; both ints can be swapped by a
     * caller without any compile error.
     */
    public BeanWorkBeanch(String titles, int img, int tips) {
        this.tips = tips;
        this.titles = titles;
        this.img = img;
    }

    public BeanWorkBeanch() {
    }

    public int getTips() {
        return tips;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
