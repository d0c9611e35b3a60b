/*
 * Holds a status code, a message and a payload that wraps a list of dated groups; each group
 * carries a date string, a coupon name, a count and its BeanCouponCurrencyItem entries. Unlike
 * BeanUserCouPonPlusNew, whose groups sit directly in data, these sit one level down under
 * getData().getList().
 */
package com.alvavia.cosmeticapp.bean.user;

import com.alvavia.cosmeticapp.bean.BeanCouponCurrencyItem;
import java.io.Serializable;
import java.util.List;

/** 我的优惠券（已使用，按日期分组） */
public class BeanUserCouponUse {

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
         * Only ListBean is Serializable, not the enclosing DataBean, so a group can be written out
         * on its own while the wrapper cannot; its BeanCouponCurrencyItem list must be
         * serializable too.
         */
        public static class ListBean implements Serializable {

            /**
             * Stored as plain text; nothing here parses it or orders groups by it.
             */
            private String yyyyMMddStr;
            private String couponName;
            /**
             * Independent of list.size(); the two can differ.
             */
            private int couponCount;
            private List<BeanCouponCurrencyItem> list;

            public String getYyyyMMddStr() {
                return yyyyMMddStr;
            }

            public void setYyyyMMddStr(String yyyyMMddStr) {
                this.yyyyMMddStr = yyyyMMddStr;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public int getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(int couponCount) {
                this.couponCount = couponCount;
            }

            public List<BeanCouponCurrencyItem> getList() {
                return list;
            }

            public void setList(List<BeanCouponCurrencyItem> list) {
                this.list = list;
            }
        }
    }
}
