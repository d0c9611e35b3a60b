/*
 * Holds one visitor row with a number, name, phone, an old-visitor flag and a details text, all
 * supplied at construction and changeable through setters afterwards.
 */
package com.alvavia.cosmeticapp.bean;

/** 日志：到访客人 */
public class BeanSeeVisitorsDetails {

    private String num;
    private String name;
    private String phone;
    private boolean old;
    private String details;

    /**
     * The only constructor, so no no-argument one exists; arguments go in the order num, name,
     * phone, old, details, and because four of them are Strings, swapping two still compiles.
     */
    public BeanSeeVisitorsDetails(String num, String name, String phone, boolean old, String details) {
        this.num = num;
        this.name = name;
        this.phone = phone;
        this.old = old;
        this.details = details;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isOld() {
        return old;
    }

    public void setOld(boolean old) {
        this.old = old;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
