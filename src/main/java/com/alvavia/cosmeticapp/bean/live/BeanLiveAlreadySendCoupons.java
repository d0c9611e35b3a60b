/*
 * Wraps a response made of code, msg and a list of DataBean rows. Each row gives a createTime, a
 * name, and receive and send counts. Rows are filled through the setters or the four-argument
 * constructor and are read back unchanged.
 */
package com.alvavia.cosmeticapp.bean.live;

import java.util.List;

public class BeanLiveAlreadySendCoupons {

    /**
     * code and msg are only stored. Nothing here decides from code whether data is usable.
     */
    private int code;
    private String msg;
    /**
     * This is a list, not a single object, so getData() may return null, an empty list or many
     * rows.
     */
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

        private String createTime;
        private String name;
        /**
         * The two counts are separate ints. Nothing checks receiveCount against sendCount, and a
         * count that was never set reads as 0.
         */
        private int receiveCount;
        private int sendCount;

        public DataBean() {
        }

        /**
         * Builds a row in one step. For example, new DataBean(t, n, 3, 5) gives receiveCount 3 and
         * sendCount 5, while the no-argument constructor leaves both counts at 0.
         */
        public DataBean(String createTime, String name, int receiveCount, int sendCount) {
            this.createTime = createTime;
            this.name = name;
            this.receiveCount = receiveCount;
            this.sendCount = sendCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public int getSendCount() {
            return sendCount;
        }

        public void setSendCount(int sendCount) {
            this.sendCount = sendCount;
        }
    }
}
