/*
 * Holds a queue status: a status code, a message and a DataBean that combines a title, a timeline
 * of NodeDataBean steps, the current WaitDataBean and the RoomBean location. The types only store
 * values; nothing here computes positions or times, so every number and time is shown exactly as
 * it was set.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/** 排号 */
public class BeanUserRowNumber {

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

        private String title;
        /**
         * Timeline steps keep the order of the list they were set from; nothing here sorts them by
         * time.
         */
        private List<NodeDataBean> nodeData;
        /**
         * waitData and room are single objects that stay null until set, so both need a null check
         * before their fields are read.
         */
        private WaitDataBean waitData;
        /**
         * room is independent of waitData; either can be present without the other.
         */
        private RoomBean room;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<NodeDataBean> getNodeData() {
            return nodeData;
        }

        public void setNodeData(List<NodeDataBean> nodeData) {
            this.nodeData = nodeData;
        }

        public WaitDataBean getWaitData() {
            return waitData;
        }

        public void setWaitData(WaitDataBean waitData) {
            this.waitData = waitData;
        }

        public RoomBean getRoom() {
            return room;
        }

        public void setRoom(RoomBean room) {
            this.room = room;
        }

        /**
         * A timeline step holds only a time string and a description string; the time is never
         * parsed.
         */
        public static class NodeDataBean {

            private String time;
            private String desc;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * Wait status mixes types: waitNumber is an int while curNumber and myNumber are strings,
         * so comparing the two numbers or deriving waitNumber from them would need explicit
         * parsing.
         */
        public static class WaitDataBean {

            private String time;
            /**
             * state is a plain int with no named constants here, and its values are not checked.
             */
            private int state;
            private int waitNumber;
            private String curNumber;
            private String myNumber;
            /**
             * Defaults to false when never set.
             */
            private boolean needWearBathCap;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getWaitNumber() {
                return waitNumber;
            }

            public void setWaitNumber(int waitNumber) {
                this.waitNumber = waitNumber;
            }

            public String getCurNumber() {
                return curNumber;
            }

            public void setCurNumber(String curNumber) {
                this.curNumber = curNumber;
            }

            public String getMyNumber() {
                return myNumber;
            }

            public void setMyNumber(String myNumber) {
                this.myNumber = myNumber;
            }

            public boolean isNeedWearBathCap() {
                return needWearBathCap;
            }

            public void setNeedWearBathCap(boolean needWearBathCap) {
                this.needWearBathCap = needWearBathCap;
            }
        }

        /**
         * Room details are four plain strings, name, desc, address and coverImg, none of them
         * validated.
         */
        public static class RoomBean {

            private String name;
            private String desc;
            private String address;
            private String coverImg;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }
        }
    }
}
