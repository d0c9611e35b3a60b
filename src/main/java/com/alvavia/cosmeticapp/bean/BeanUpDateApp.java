/*
 * Carries a status code, a message and the result of a version check: whether the app is already
 * the newest, whether updating is forced, a url string and text describing the newest version.
 * Every field starts at false or null, so an object that was never filled reads as not newest and
 * not forced.
 */
package com.alvavia.cosmeticapp.bean;

/** 版本检查 */
public class BeanUpDateApp {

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

        private boolean appIsNewest;
        /**
         * The accessors follow the pattern is or set plus the capitalized field name, which gives
         * isIsForce and setIsForce; code that looks members up by name has to use these names.
         */
        private boolean isForce;
        private String url;
        private String newestContent;

        public boolean isAppIsNewest() {
            return appIsNewest;
        }

        public void setAppIsNewest(boolean appIsNewest) {
            this.appIsNewest = appIsNewest;
        }

        public boolean isIsForce() {
            return isForce;
        }

        public void setIsForce(boolean isForce) {
            this.isForce = isForce;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNewestContent() {
            return newestContent;
        }

        public void setNewestContent(String newestContent) {
            this.newestContent = newestContent;
        }
    }
}
