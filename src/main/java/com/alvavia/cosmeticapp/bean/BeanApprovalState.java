/*
 * Pairs a display name with an int id, both given at construction and changeable through setters.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * One entry of the approval state spinner.
 */
public class BeanApprovalState {

    private String name;
    private int id;

    public BeanApprovalState(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns only the name, so any code that renders this object as text shows the name and never
     * the id; it returns null when name is null.
     */
    @Override
    public String toString() {
        return name;
    }
}
