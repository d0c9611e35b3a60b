/*
 * Carries one entry of the workbench activity feed as six plain properties, each stored and
 * returned unchanged. Only type is an int; state and both times stay Strings, so any formatting or
 * comparison of them happens outside this class.
 */
package com.alvavia.cosmeticapp.bean;

/** 工作台动态的一条 */
public class BeanWorkDetails {

    private String title;
    private String time;
    private String state;
    private String implementTime;
    private String name;
    /**
     * type reads as 0 until setType is called.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImplementTime() {
        return implementTime;
    }

    public void setImplementTime(String implementTime) {
        this.implementTime = implementTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
