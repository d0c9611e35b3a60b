/*
 * Wraps an integer code, a message and a list of shops, each with a shop id and a shop name.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 新建客户：所属店家搜索 */
public class BeanSearchShop {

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
         * The id is a String here, so matching it against int ids from other beans in this package
         * needs a conversion, and comparing two ids must use equals rather than ==.
         */
        private String shopId;
        private String shopName;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
