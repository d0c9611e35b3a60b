/*
 * Holds a result with an int code, a message and a list of DataBean entries, each a pair of
 * strings, url and skipLinks, with plain accessors. The list and each string are null until set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanBannerStart {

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

        private String url;
        private String skipLinks;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSkipLinks() {
            return skipLinks;
        }

        public void setSkipLinks(String skipLinks) {
            this.skipLinks = skipLinks;
        }
    }
}
