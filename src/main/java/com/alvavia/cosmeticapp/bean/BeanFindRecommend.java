/*
 * Holds an int code, a msg string and a list of entries, each with an int id, a title, an img and
 * a latestTime string. The accessors only read or write single fields.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanFindRecommend {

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

    /**
     * Carries the same id, title, img and latestTime fields as BeanFindContent's list items,
     * without their flags. It is a separate type, so one cannot be passed where the other is
     * expected.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String img;
        /**
         * latestTime is a plain string, so comparing or sorting entries by time needs the caller
         * to parse it. An unset value is null.
         */
        private String latestTime;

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
    }
}
