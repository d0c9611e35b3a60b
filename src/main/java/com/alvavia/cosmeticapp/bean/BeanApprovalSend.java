/*
 * Holds a result with an int code, a message and a DataBean that wraps a list of ListBean entries.
 * Each entry describes one approval item by its ids, texts, creation time and two flags. Reading
 * an item takes two hops, getData and then getList, and either can yield null when never set. All
 * three types are plain mutable holders with no logic or validation.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanApprovalSend {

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
         * The setter keeps the caller's list reference itself, so later changes to that list show
         * through getList, and the getter hands out the same live list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Four int ids, each reading 0 when never set, so a 0 here cannot be told apart from a
             * missing value.
             */
            private int examineId;
            private int categoryId;
            private int recordId;
            private int examineStatusId;
            private String title;
            private String content;
            private String detail;
            /**
             * Kept as raw text; this class does no parsing or format check on it.
             */
            private String createTime;
            /**
             * Both flags default to false and are set independently of each other and of
             * examineStatusId. Their getters take the isHas prefix.
             */
            private boolean hasCheck;
            private boolean hasRecheck;

            public int getExamineId() {
                return examineId;
            }

            public void setExamineId(int examineId) {
                this.examineId = examineId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public int getExamineStatusId() {
                return examineStatusId;
            }

            public void setExamineStatusId(int examineStatusId) {
                this.examineStatusId = examineStatusId;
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

            public boolean isHasCheck() {
                return hasCheck;
            }

            public void setHasCheck(boolean hasCheck) {
                this.hasCheck = hasCheck;
            }

            public boolean isHasRecheck() {
                return hasRecheck;
            }

            public void setHasRecheck(boolean hasRecheck) {
                this.hasRecheck = hasRecheck;
            }
        }
    }
}
