/*
 * Response listing approval categories, each with an id, a title and an int type. Entries can also
 * be built by hand through the three-argument constructor.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanApprovalCategory {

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

        private int categoryId;
        private String title;
        private int type;

        /**
         * Kept alongside the three-argument constructor so Gson can build entries through it.
         */
        public DataBean() {
        }

        public DataBean(int categoryId, String title, int type) {
            this.categoryId = categoryId;
            this.title = title;
            this.type = type;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns only the title, so any widget that shows items through toString displays the
         * title; a null title returns null.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
