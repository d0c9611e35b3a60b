/*
 * Holds a status code, a message and a payload object that wraps a single list of records, so
 * reaching an entry takes getData().getList(). Each ListBean record carries a person's realName
 * and img, the couponName, an instanceNo and a sendTime, all as strings.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

public class BeanCouponRecords {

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

    /**
     * The extra wrapper level means either getData() or getList() can return null when that part
     * was never set.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String realName;
            private String img;
            private String couponName;
            /**
             * instanceNo is text, not a number, so no arithmetic or numeric ordering applies to
             * it.
             */
            private String instanceNo;
            /**
             * Stored as text; nothing here parses it or sorts records by it.
             */
            private String sendTime;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getInstanceNo() {
                return instanceNo;
            }

            public void setInstanceNo(String instanceNo) {
                this.instanceNo = instanceNo;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }
        }
    }
}
