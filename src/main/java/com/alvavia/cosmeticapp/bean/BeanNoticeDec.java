/*
 * Holds a notice listing as a three-level object graph: an outer holder with an int code, a
 * message and a DataBean; the DataBean wrapping a list; and each ListBean carrying one notice's
 * ids, task name, read flag, status and text fields. Nothing is validated or derived. Every
 * accessor reads or writes one field directly, so unset values stay at Java defaults: 0 for ints,
 * false for booleans, and null for strings, the DataBean and the list.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 报单通知（分页） */
public class BeanNoticeDec {

    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before reaching getList.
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

    public static class DataBean {

        /**
         * May be null as well as empty, and these are different states: a missing list and a list
         * with no notices.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int myFormNoticeId;
            private int taskId;
            private String taskName;
            /**
             * The getter is named isIsRead and the setter setIsRead, so under JavaBeans naming the
             * property is isRead. Renaming either accessor changes the property name that
             * accessor-based code sees.
             */
            private boolean isRead;
            /**
             * Plain int with no values defined here; 0 means either a stored zero or a value that
             * was never set.
             */
            private int status;
            private String taskStopTime;
            private String createUserName;

            public int getMyFormNoticeId() {
                return myFormNoticeId;
            }

            public void setMyFormNoticeId(int myFormNoticeId) {
                this.myFormNoticeId = myFormNoticeId;
            }

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean isRead) {
                this.isRead = isRead;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTaskStopTime() {
                return taskStopTime;
            }

            public void setTaskStopTime(String taskStopTime) {
                this.taskStopTime = taskStopTime;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }
        }
    }
}
