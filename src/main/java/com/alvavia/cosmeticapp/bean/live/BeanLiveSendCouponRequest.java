/*
 * Carries the four values of a request to send a coupon in a live room; they are set by the full
 * constructor or by setters, with no checks on any value.
 */
package com.alvavia.cosmeticapp.bean.live;

public class BeanLiveSendCouponRequest{

    private int couponId;
    private int count;
    private int validTime;
    private long roomId;

    /**
     * The first three arguments are all int, so passing couponId, count and validTime in another
     * order compiles but stores them in the wrong fields.
     */
    public BeanLiveSendCouponRequest(int couponId, int count, int validTime, long roomId) {
        this.couponId = couponId;
        this.count = count;
        this.validTime = validTime;
        this.roomId = roomId;
    }

    public BeanLiveSendCouponRequest() {
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
