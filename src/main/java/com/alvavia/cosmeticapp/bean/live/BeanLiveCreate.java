/*
 * Wraps a response made of code, msg and one DataBean. The DataBean holds an id, name, owner,
 * studioNumber, publishURL, realName, headPicture, a bit-rate value and a status flag. Only
 * DataBean implements Serializable, so it can be passed on by itself while the outer wrapper
 * cannot.
 */
package com.alvavia.cosmeticapp.bean.live;

import java.io.Serializable;

public class BeanLiveCreate {

    private int code;
    private String msg;
    /**
     * A single object rather than a list. It is null until setData is called.
     */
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

    /**
     * Serializable, while the outer BeanLiveCreate is not. Only this inner object can be written
     * with Java serialization, and serializing the wrapper would throw.
     */
    public static class DataBean implements Serializable {

        /**
         * This is a long, unlike the int ids in other beans, so values above 2147483647 fit. An
         * unset id reads as 0.
         */
        private long id;
        private String name;
        private String owner;
        private String studioNumber;
        /**
         * publishURL keeps its capitalised suffix, so its accessors are getPublishURL and
         * setPublishURL, not getPublishUrl.
         */
        private String publishURL;
        private String realName;
        private String headPicture;
        /**
         * A plain int with no unit or range checked here. An unset value reads as 0.
         */
        private int livePushMaxBitRateValue;
        /**
         * This is a primitive boolean, so a missing status reads as false. Its getter is isStatus,
         * not getStatus.
         */
        private boolean status;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getStudioNumber() {
            return studioNumber;
        }

        public void setStudioNumber(String studioNumber) {
            this.studioNumber = studioNumber;
        }

        public String getPublishURL() {
            return publishURL;
        }

        public void setPublishURL(String publishURL) {
            this.publishURL = publishURL;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public int getLivePushMaxBitRateValue() {
            return livePushMaxBitRateValue;
        }

        public void setLivePushMaxBitRateValue(int livePushMaxBitRateValue) {
            this.livePushMaxBitRateValue = livePushMaxBitRateValue;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
