/*
 * Holds a result with an int code, a message and a list of DataBean entries. Each entry is one
 * message with addressing, text, media, location, length and time fields, and a nested UserBean
 * that carries only userImg. Every entry has all of these fields at once, and nothing here ties
 * which of them are filled to the value of type. Reading a sender image takes getUser and then
 * getUserImg, where user is null unless set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanChatHistory {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String msgId;
        private String from;
        private String to;
        private String type;
        /**
         * This msg belongs to each DataBean and is separate from the outer holder's msg field; the
         * same name appears at both levels.
         */
        private String msg;
        private String url;
        /**
         * lat and lng are doubles that default to 0.0, so an unset location reads as 0.0, 0.0
         * rather than as missing.
         */
        private double lat;
        private double lng;
        private String addr;
        /**
         * An int defaulting to 0, with no range check in its setter.
         */
        private int length;
        private String ext;
        /**
         * Held as a long, so values past the int range fit; this class does no unit conversion on
         * it.
         */
        private long timestamp;
        private UserBean user;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String userImg;

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }
        }
    }
}
