/*
 * Pairs a title with a selected flag, both given at construction and changeable through setters.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * A meal that can be cancelled, with its check state.
 */
public class BeanCancelRestaurant {

    private String title;
    /**
     * Starts at whatever value the constructor is given, not at a default of false.
     */
    private boolean selected;

    public BeanCancelRestaurant(String title, boolean selected) {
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
