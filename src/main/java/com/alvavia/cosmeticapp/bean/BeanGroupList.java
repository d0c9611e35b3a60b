/*
 * Holds a group-list response: an int code, a msg string and a list of DataBean entries. Each
 * entry describes one group by id, name and image, plus its latest message and that message's
 * time. All members are plain fields with getters and setters, and nothing in the file validates
 * or copies anything.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanGroupList {

    private int code;
    private String msg;
    /**
     * Null until setData is called. The setter keeps the caller's list reference, so later changes
     * to that list show through getData.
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

    public static class DataBean {

        private String groupId;
        private String groupName;
        private String groupImg;
        private String lastMessage;
        /**
         * Held as text exactly as given; nothing here parses it or orders by it.
         */
        private String lastMessageTime;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(String groupImg) {
            this.groupImg = groupImg;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public void setLastMessage(String lastMessage) {
            this.lastMessage = lastMessage;
        }

        public String getLastMessageTime() {
            return lastMessageTime;
        }

        public void setLastMessageTime(String lastMessageTime) {
            this.lastMessageTime = lastMessageTime;
        }
    }
}
