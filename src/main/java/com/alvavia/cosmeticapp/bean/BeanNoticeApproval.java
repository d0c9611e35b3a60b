/*
 * Holds a response whose data object wraps a list of notices. Each notice has three integer ids, a
 * read flag, title, content and detail text, a creation time, and an examineStatus string. The
 * status is text rather than a number, so a caller comparing it must match the exact string it
 * receives. Each notice is a flat record; examineId is only stored beside logId and links to no
 * other object here.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 审批抄送通知（分页） */
public class BeanNoticeApproval {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * logId, categoryId and examineId are three separate ints; an unset one reads as 0,
             * which looks the same as a real id of 0.
             */
            private int logId;
            private int categoryId;
            private int examineId;
            /**
             * Unset reads as false, so a notice whose flag was never filled looks unread.
             */
            private boolean hasRead;
            private String title;
            /**
             * content and detail are two independent strings; neither is derived from the other
             * here.
             */
            private String content;
            private String detail;
            private String createTime;
            /**
             * Compare with equals, not ==; a status that was never set is null and needs its own
             * check.
             */
            private String examineStatus;

            public int getLogId() {
                return logId;
            }

            public void setLogId(int logId) {
                this.logId = logId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getExamineId() {
                return examineId;
            }

            public void setExamineId(int examineId) {
                this.examineId = examineId;
            }

            public boolean isHasRead() {
                return hasRead;
            }

            public void setHasRead(boolean hasRead) {
                this.hasRead = hasRead;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getExamineStatus() {
                return examineStatus;
            }

            public void setExamineStatus(String examineStatus) {
                this.examineStatus = examineStatus;
            }
        }
    }
}
