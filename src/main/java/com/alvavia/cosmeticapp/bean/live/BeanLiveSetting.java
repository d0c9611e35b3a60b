/*
 * Keeps the current live settings in memory, starting with camera 0, live open and not muted until
 * a setter changes them.
 */
package com.alvavia.cosmeticapp.bean.live;

/**
* 直播设置
*/
public class BeanLiveSetting {

    private int nowCamera = 0;
    private boolean isOpenLive = true;
    /**
     * setMute writes isMute, so bean tools see this property as mute.
     */
    private boolean isMute = false;

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isOpenLive() {
        return isOpenLive;
    }

    public void setOpenLive(boolean openLive) {
        isOpenLive = openLive;
    }

    public int getNowCamera() {
        return nowCamera;
    }

    public void setNowCamera(int nowCamera) {
        this.nowCamera = nowCamera;
    }

}
