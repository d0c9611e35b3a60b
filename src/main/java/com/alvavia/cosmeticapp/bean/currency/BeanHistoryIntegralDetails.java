/*
 * Pairs a title with a value as two strings for display. Both are given to the constructor and can
 * be changed later through the setters.
 */
package com.alvavia.cosmeticapp.bean.currency;

/**
 * One name and value row of the points breakdown dialog.
 */
public class BeanHistoryIntegralDetails {

    private String title;
    private String value;

    /**
     * This is the only constructor and it takes both strings, so there is no no-argument way to
     * create a row.
     */
    public BeanHistoryIntegralDetails(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
