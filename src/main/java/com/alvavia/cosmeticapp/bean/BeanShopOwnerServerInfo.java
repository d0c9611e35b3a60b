/*
 * Wraps an integer code, a message and a list of ServerShopInfoBean entries, each with a shop id,
 * a name and a phone.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 服务商列表 */
public class BeanShopOwnerServerInfo {

    private int code;
    private String msg;
    private List<ServerShopInfoBean> data;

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

    public List<ServerShopInfoBean> getData() {
        return data;
    }

    public void setData(List<ServerShopInfoBean> data) {
        this.data = data;
    }

    public static class ServerShopInfoBean {

        /**
         * A boxed Integer, unlike the int ids elsewhere in this package, so it can be null;
         * assigning a null value to an int throws NullPointerException through auto-unboxing, so
         * check for null first.
         */
        private Integer shopId;
        private String name;
        private String phone;

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
