/*
 * Holds a response whose data object wraps a list of entries, each with an integer id, an image
 * string, a title and a latestTime string. Reaching an entry goes through getData().getList(), and
 * either call returns null when that level was never set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 我的收藏 / 我的足迹（分页） */
public class BeanMyCollection {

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

        /**
         * Entries have no field naming their kind; id is the only numeric key.
         */
        public static class ListBean {

            private int id;
            private String img;
            private String title;
            /**
             * A free string with no parsing, so sorting by it compares text, not time.
             */
            private String latestTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLatestTime() {
                return latestTime;
            }

            public void setLatestTime(String latestTime) {
                this.latestTime = latestTime;
            }
        }
    }
}
