/*
 * Holds a result with an int code, a message and a list of DataBean entries. Each entry describes
 * one item by title, content, img, an int goIn, creator name, and creation and end times. Only
 * DataBean implements Serializable, so a single entry can be written with Java serialization while
 * the outer holder cannot.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

public class BeanBanner {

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
     * Every field is a String or an int, so serializing an entry needs no other Serializable type.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String content;
        private String img;
        /**
         * goIn is a primitive int with no range check in its setter; an entry where it was never
         * set reads 0.
         */
        private int goIn;
        private String createUserName;
        /**
         * Both times are kept as plain strings, with no parsing and no check that endTime comes
         * after createTime.
         */
        private String createTime;
        private String endTime;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getGoIn() {
            return goIn;
        }

        public void setGoIn(int goIn) {
            this.goIn = goIn;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
