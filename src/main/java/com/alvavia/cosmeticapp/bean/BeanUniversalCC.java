/*
 * Holds one copied-to person as a name, an image string and an int user id, all given through the
 * three-argument constructor and changeable later through the setters; with that constructor
 * declared there is no no-argument constructor.
 */
package com.alvavia.cosmeticapp.bean;

/** 抄送人（头像、姓名、用户id） */
public class BeanUniversalCC {

    private String ccName;
    private String ccImg;
    private int ccUserId;

    public BeanUniversalCC(String ccName, String ccImg, int ccUserId) {
        this.ccName = ccName;
        this.ccImg = ccImg;
        this.ccUserId = ccUserId;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getCcImg() {
        return ccImg;
    }

    public void setCcImg(String ccImg) {
        this.ccImg = ccImg;
    }

    public int getCcUserId() {
        return ccUserId;
    }

    public void setCcUserId(int ccUserId) {
        this.ccUserId = ccUserId;
    }
}
