/*
 * Holds a response whose payload nests one level deeper than a plain list: code and message at the
 * top, then a data object, and inside it the list of person entries. Reaching an entry takes
 * getData().getList().get(i), and either step returns null when that level was never set, since no
 * field gets a default. Each entry pairs two numeric ids with display strings and a numeric type.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanImShoperPageList {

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
     * Wraps only the list; it has no count or page fields, so nothing here tells the caller
     * whether more entries exist.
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

            private int userId;
            private int shopOwnerId;
            private String realname;
            private String img;
            private String mobile;
            /**
             * Kept as a raw int; no values are checked or named here, and an unset type reads as
             * 0.
             */
            private int type;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getShopOwnerId() {
                return shopOwnerId;
            }

            public void setShopOwnerId(int shopOwnerId) {
                this.shopOwnerId = shopOwnerId;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
