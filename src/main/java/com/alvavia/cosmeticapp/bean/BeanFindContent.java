/*
 * Holds an int code, a msg string and a data object wrapping one list of content items. Each item
 * has an int id, a title, an img, a latestTime and two flags. Because of the extra DataBean level,
 * callers reach the items through getData().getList(), and either step returns null if it was
 * never set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanFindContent {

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
             * id is a primitive int, so an item that was never given an id reads as 0.
             */
            private int id;
            private String title;
            private String img;
            private String latestTime;
            /**
             * hasProblem and read are primitive booleans that default to false. Each changes only
             * through its own setter, and nothing in this class sets read when an item is opened.
             */
            private boolean hasProblem;
            private boolean read;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLatestTime() {
                return latestTime;
            }

            public void setLatestTime(String latestTime) {
                this.latestTime = latestTime;
            }

            public boolean isHasProblem() {
                return hasProblem;
            }

            public void setHasProblem(boolean hasProblem) {
                this.hasProblem = hasProblem;
            }

            public boolean isRead() {
                return read;
            }

            public void setRead(boolean read) {
                this.read = read;
            }
        }
    }
}
