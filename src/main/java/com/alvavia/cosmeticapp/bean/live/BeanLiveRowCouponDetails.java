/*
 * Holds a status code, a message and a list of entries, each pairing a realName with a createTime.
 */
package com.alvavia.cosmeticapp.bean.live;

import java.util.List;

public class BeanLiveRowCouponDetails {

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
     * Keeps the list reference passed in, so entries stay in the order they were given.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String realName;
        /**
         * Kept as plain text; nothing here parses it as a time or compares entries by it.
         */
        private String createTime;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
