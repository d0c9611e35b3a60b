/*
 * Holds an int code, a msg string and a data object with three lists of conversations: customers,
 * shopper owners and staff. All three element types have the same shape, because
 * ShopperOwnerListBean and StaffListBean extend CustomerListBean and add nothing. Each entry
 * therefore carries a conversationId, a conversationName and a conversationImg.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanGetAllConversation {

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

        private List<CustomerListBean> customerList;
        private List<ShopperOwnerListBean> shopperOwnerList;
        private List<StaffListBean> staffList;

        public List<CustomerListBean> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<CustomerListBean> customerList) {
            this.customerList = customerList;
        }

        public List<ShopperOwnerListBean> getShopperOwnerList() {
            return shopperOwnerList;
        }

        public void setShopperOwnerList(List<ShopperOwnerListBean> shopperOwnerList) {
            this.shopperOwnerList = shopperOwnerList;
        }

        public List<StaffListBean> getStaffList() {
            return staffList;
        }

        public void setStaffList(List<StaffListBean> staffList) {
            this.staffList = staffList;
        }

        public static class CustomerListBean {

            /**
             * conversationId is a String, not a number, so ids compare as text, and an unset id is
             * null rather than 0.
             */
            private String conversationId;
            private String conversationName;
            private String conversationImg;

            public String getConversationId() {
                return conversationId;
            }

            public void setConversationId(String conversationId) {
                this.conversationId = conversationId;
            }

            public String getConversationName() {
                return conversationName;
            }

            public void setConversationName(String conversationName) {
                this.conversationName = conversationName;
            }

            public String getConversationImg() {
                return conversationImg;
            }

            public void setConversationImg(String conversationImg) {
                this.conversationImg = conversationImg;
            }
        }

        /**
         * Adds no members but is a distinct type. A List<ShopperOwnerListBean> is therefore not
         * assignable to List<CustomerListBean>, even though each element can be used as a
         * CustomerListBean on its own.
         */
        public static class ShopperOwnerListBean extends CustomerListBean {
        }

        /**
         * Like ShopperOwnerListBean, it only inherits the three conversation fields, and code
         * written against CustomerListBean accepts its instances.
         */
        public static class StaffListBean extends CustomerListBean {
        }
    }
}
