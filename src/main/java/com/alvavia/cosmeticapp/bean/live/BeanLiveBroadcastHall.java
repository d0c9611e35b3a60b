/*
 * Holds one live-room list response: a status code, a message and a list of DataBean entries, each
 * describing one room with its stream URLs, cover, owner and counters. Both classes are plain
 * Serializable carriers with no logic. Values go in only through setters or the full DataBean
 * constructor and come back through getters, so nothing checks or derives any field.
 */
package com.alvavia.cosmeticapp.bean.live;

import java.io.Serializable;
import java.util.List;

/**
* 直播大厅
*/
public class BeanLiveBroadcastHall  implements Serializable {

    /**
     * code and msg carry the response status beside data. Nothing here compares code to any value,
     * so callers decide which code means success, and data stays null if it is never set.
     */
    private int code;
    private String msg;
    /**
     * data is stored and returned by reference, so a caller changing the list changes this
     * object's content too. Serializing this object also serializes every DataBean in the list.
     */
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

    /**
     * DataBean must stay Serializable because the outer class serializes its list. With no
     * serialVersionUID declared, Java derives one from the class shape, so adding or removing a
     * field makes older serialized copies fail to load.
     */
    public static class DataBean  implements Serializable {

        private String owner;
        /**
         * ext is typed Object, so serializing succeeds only when the value held at runtime is
         * Serializable or null; otherwise writing throws NotSerializableException.
         */
        private Object ext;
        /**
         * created and id are long, so values beyond the int range, such as 3000000000, fit without
         * overflow.
         */
        private long created;
        private String rtmpURL;
        private String description;
        private int maxusers;
        private String publishURL;
        private int videoType;
        private String cover;
        private int showid;
        private String hdlURL;
        private String name;
        private String member;
        private long id;
        private boolean persistent;
        private int affiliationsCount;
        private boolean status;
        private String hlsURL;
        private String studioNumber;
        private String headPicture;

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

        public String getStudioNumber() {
            return studioNumber;
        }

        public void setStudioNumber(String studioNumber) {
            this.studioNumber = studioNumber;
        }

        /**
         * realName is declared after the accessors that use it, which Java allows since field
         * order in source does not affect access. It is the last constructor argument.
         */
        private String realName;


        /**
         * Assigns all 21 fields in declaration order, with realName last. Many arguments share a
         * type (String, int, boolean), so swapping two of them still compiles and silently stores
         * each in the wrong field.
         */
        public DataBean(String owner, Object ext, long created, String rtmpURL, String description, int maxusers, String publishURL, int videoType, String cover, int showid, String hdlURL, String name, String member, long id, boolean persistent, int affiliationsCount, boolean status, String hlsURL, String studioNumber, String headPicture, String realName) {
            this.owner = owner;
            this.ext = ext;
            this.created = created;
            this.rtmpURL = rtmpURL;
            this.description = description;
            this.maxusers = maxusers;
            this.publishURL = publishURL;
            this.videoType = videoType;
            this.cover = cover;
            this.showid = showid;
            this.hdlURL = hdlURL;
            this.name = name;
            this.member = member;
            this.id = id;
            this.persistent = persistent;
            this.affiliationsCount = affiliationsCount;
            this.status = status;
            this.hlsURL = hlsURL;
            this.studioNumber = studioNumber;
            this.headPicture = headPicture;
            this.realName = realName;
        }

        /**
         * Leaves every field at its Java default (null, 0 or false) for filling through the
         * setters.
         */
        public DataBean() {
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public Object getExt() {
            return ext;
        }

        public void setExt(Object ext) {
            this.ext = ext;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public String getRtmpURL() {
            return rtmpURL;
        }

        public void setRtmpURL(String rtmpURL) {
            this.rtmpURL = rtmpURL;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMaxusers() {
            return maxusers;
        }

        public void setMaxusers(int maxusers) {
            this.maxusers = maxusers;
        }

        public String getPublishURL() {
            return publishURL;
        }

        public void setPublishURL(String publishURL) {
            this.publishURL = publishURL;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getShowid() {
            return showid;
        }

        public void setShowid(int showid) {
            this.showid = showid;
        }

        public String getHdlURL() {
            return hdlURL;
        }

        public void setHdlURL(String hdlURL) {
            this.hdlURL = hdlURL;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * The boolean getters use the is prefix, so bean tools see these properties as persistent
         * and status.
         */
        public boolean isPersistent() {
            return persistent;
        }

        public void setPersistent(boolean persistent) {
            this.persistent = persistent;
        }

        public int getAffiliationsCount() {
            return affiliationsCount;
        }

        public void setAffiliationsCount(int affiliationsCount) {
            this.affiliationsCount = affiliationsCount;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getHlsURL() {
            return hlsURL;
        }

        public void setHlsURL(String hlsURL) {
            this.hlsURL = hlsURL;
        }
    }
}
