/*
 * Holds a page of customers: code, msg and a DataBean wrapping a list of ListBean entries. Each
 * entry has user and customer ids, name, image, mobile, type and a selected flag. All fields are
 * plain, with getters and setters, and no paging counts are kept here.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanImCustomerPageList {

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

        /**
         * Holds only one page's entries. setList keeps the caller's reference, so appending pages
         * into that list changes what getList returns.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int userId;
            /**
             * Both ids are ints and read as 0 until set.
             */
            private int customerId;
            private String realName;
            private String userImg;
            private String mobile;
            /**
             * type is a bare int, and no range is checked here.
             */
            private int type;
            /**
             * Starts false and changes only through setSelected. It lives on each entry, so new
             * ListBean objects start unselected unless set.
             */
            private boolean selected;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
