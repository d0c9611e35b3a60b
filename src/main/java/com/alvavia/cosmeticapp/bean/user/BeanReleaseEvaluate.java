/*
 * Holds a status code, a message and a list of rating items, each a title with a float star value.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/** 评价：评分项 */
public class BeanReleaseEvaluate {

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

        /**
         * A float, so a fractional score such as 4.5 is kept exactly.
         */
        private float star;
        private String title;

        /**
         * The only constructor takes arguments, so this DataBean has no implicit no-argument
         * constructor, unlike most payload types here.
         */
        public DataBean(float star, String title) {
            this.star = star;
            this.title = title;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
