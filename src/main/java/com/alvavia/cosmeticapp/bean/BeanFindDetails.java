/*
 * Holds an int code, a msg string and a data object describing one content item. The item has an
 * id, title, label, img, content and shareContent text, a latestTime, a like flag with a likeNum
 * count, a star flag and coupon fields. Each accessor reads or writes one field, so nothing keeps
 * related fields in step.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanFindDetails {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is a primitive int and reads as 0 when never set.
         */
        private int id;
        private String title;
        private String label;
        private String img;
        /**
         * content and shareContent are separate strings, so changing one never updates the other.
         */
        private String content;
        private String shareContent;
        private String latestTime;
        /**
         * like and likeNum are independent: setLike does not change likeNum. Toggling the flag
         * locally leaves the count as it was unless the caller also calls setLikeNum.
         */
        private boolean like;
        private int likeNum;
        private boolean star;
        /**
         * hasCoupon, couponId and couponImg are not tied together. With hasCoupon false, couponId
         * still reads as 0 and couponImg as null. With hasCoupon true, those fields hold whatever
         * was set, which may still be the defaults.
         */
        private boolean hasCoupon;
        private int couponId;
        private String couponImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getLatestTime() {
            return latestTime;
        }

        public void setLatestTime(String latestTime) {
            this.latestTime = latestTime;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isStar() {
            return star;
        }

        public void setStar(boolean star) {
            this.star = star;
        }

        public boolean isHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(boolean hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCouponImg() {
            return couponImg;
        }

        public void setCouponImg(String couponImg) {
            this.couponImg = couponImg;
        }
    }
}
