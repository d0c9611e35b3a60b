/*
 * Holds one row of the punch page as a flat, mutable record. Its ten fields match the on-duty
 * punch record of the daily response by name and type, so a row can be filled by passing that
 * record's getters into the constructor.
 */
package com.alvavia.cosmeticapp.bean;

/** 打卡页的一行（上班/下班） */
public class BeanSignToDayCustom {

    private int id;
    private String img;
    /**
     * Coordinates stay Strings here; nothing parses or validates them.
     */
    private String latitude;
    private String longitude;
    private String time;
    private boolean punchState;
    private String state;
    private String address;
    private String positionMessage;
    private String notes;

    /**
     * This is the only constructor, so the class has no no-arg constructor. The parameter order is
     * id, img, latitude, longitude, time, punchState, state, address, positionMessage, notes,
     * which differs from the response record's field order. Because most parameters are Strings,
     * swapping two of them, such as latitude and longitude, still compiles.
     */
    public BeanSignToDayCustom(int id, String img, String latitude, String longitude, String time, boolean punchState, String state, String address, String positionMessage, String notes) {
        this.id = id;
        this.img = img;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.punchState = punchState;
        this.state = state;
        this.address = address;
        this.positionMessage = positionMessage;
        this.notes = notes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isPunchState() {
        return punchState;
    }

    public void setPunchState(boolean punchState) {
        this.punchState = punchState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPositionMessage() {
        return positionMessage;
    }

    public void setPositionMessage(String positionMessage) {
        this.positionMessage = positionMessage;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
