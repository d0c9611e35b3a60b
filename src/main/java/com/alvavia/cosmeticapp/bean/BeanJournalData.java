/*
 * Holds a response whose data object wraps a list of log entries. Each entry has two numeric ids,
 * a title, the author's real name and department, a creation time as text, and a read flag.
 * Entries hold no body text, only these summary fields.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanJournalData {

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
             * logId and categoryId are independent ints; neither is validated, and an unset one
             * reads as 0.
             */
            private int logId;
            private int categoryId;
            private String title;
            private String realName;
            private String deptName;
            /**
             * Kept as the string given, with no parsing, so ordering entries by time means parsing
             * it first or relying on the order of the list.
             */
            private String createTime;
            /**
             * The getter is named isHasRead because the field itself is hasRead; renaming the
             * field would change the accessor names too.
             */
            private boolean hasRead;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isHasRead() {
                return hasRead;
            }

            public void setHasRead(boolean hasRead) {
                this.hasRead = hasRead;
            }
        }
    }
}
