package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;

public class BeanNoticeCount implements Serializable {

    /**
     * code : 0
     * data : {"unprocessedExamineCount":0,"unprocessedTaskCount":0,"unreadExamineNoticeCount":0,"unreadFormNoticeCount":0,"inspectUnreadCount":0,"unreadLogCount":0}
     * msg : success
     */

    private int code;
    /**
     * Null until setData is called. The class has only the implicit no-argument constructor, so
     * every field starts at its Java default: 0 for code and null for data and msg.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must implement Serializable itself because the outer object holds it in an ordinary
     * non-transient field. Without it, Java serialization of a BeanNoticeCount would fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{
        /**
         * unprocessedExamineCount : 0
         * unprocessedTaskCount : 0
         * unreadExamineNoticeCount : 0
         * unreadFormNoticeCount : 0
         * inspectUnreadCount : 0
         * unreadLogCount : 0
         */

        private int unprocessedExamineCount;
        /**
         * As primitive ints, these counters read 0 both when a zero was stored and when nothing
         * was ever set, so a caller cannot tell a missing count from an empty one.
         */
        private int unprocessedTaskCount;
        private int unreadExamineNoticeCount;
        private int unreadFormNoticeCount;
        private int inspectUnreadCount;
        private int unreadLogCount;
        //门店未读消息
        private int toDoStoreCount;

        private int toDoCustomerCount;

        private int toDoTotalCount; //工作台
        public int getInspectUnreadCount() {
            return inspectUnreadCount;
        }

        public void setInspectUnreadCount(int inspectUnreadCount) {
            this.inspectUnreadCount = inspectUnreadCount;
        }

        public int getUnreadExamineNoticeCount() {
            return unreadExamineNoticeCount;
        }

        public void setUnreadExamineNoticeCount(int unreadExamineNoticeCount) {
            this.unreadExamineNoticeCount = unreadExamineNoticeCount;
        }

        public int getToDoTotalCount() {
            return toDoTotalCount;
        }

        public void setToDoTotalCount(int toDoTotalCount) {
            this.toDoTotalCount = toDoTotalCount;
        }
        public int getUnprocessedExamineCount() {
            return unprocessedExamineCount;
        }

        public void setUnprocessedExamineCount(int unprocessedExamineCount) {
            this.unprocessedExamineCount = unprocessedExamineCount;
        }

        public int getUnprocessedTaskCount() {
            return unprocessedTaskCount;
        }

        public void setUnprocessedTaskCount(int unprocessedTaskCount) {
            this.unprocessedTaskCount = unprocessedTaskCount;
        }


        public int getToDoStoreCount() {
            return toDoStoreCount;
        }

        public void setToDoStoreCount(int toDoStoreCount) {
            this.toDoStoreCount = toDoStoreCount;
        }

        public int getUnreadLogCount() {
            return unreadLogCount;
        }

        public void setUnreadLogCount(int unreadLogCount) {
            this.unreadLogCount = unreadLogCount;
        }

        public int getUnreadFormNoticeCount() {
            return unreadFormNoticeCount;
        }

        public void setUnreadFormNoticeCount(int unreadFormNoticeCount) {
            this.unreadFormNoticeCount = unreadFormNoticeCount;
        }


        public int getToDoCustomerCount() {
            return toDoCustomerCount;
        }

        public void setToDoCustomerCount(int toDoCustomerCount) {
            this.toDoCustomerCount = toDoCustomerCount;
        }
        /**
         * Unlike every other count in this class, this one is a String. It starts as null rather
         * than 0 and must be parsed, for example with Integer.parseInt, before any arithmetic.
         * Declaring it after the accessors does not change that it is an ordinary instance field.
         */
        private String unreadNoticeTotalCount;

        public String getUnreadNoticeTotalCount() {
            return unreadNoticeTotalCount;
        }

        public void setUnreadNoticeTotalCount(String unreadNoticeTotalCount) {
            this.unreadNoticeTotalCount = unreadNoticeTotalCount;
        }
    }
}
