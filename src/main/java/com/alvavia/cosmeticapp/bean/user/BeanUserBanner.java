/*
 * Holds a status code, a message and a list of banner entries, each with an image address, an
 * integer jumpType and a jumpUrl.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/** 客户首页轮播图 */
public class BeanUserBanner {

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

    /**
     * Entries stay in the order of the list passed in.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bannerUrl;
        /**
         * An integer code with no meaning attached here; it defaults to 0 when absent, and nothing
         * checks that jumpUrl is set for any particular value.
         */
        private int jumpType;
        private String jumpUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
