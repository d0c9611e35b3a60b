/*
 * Carries a contact list split into customers and staff: a status code, a message and a DataBean
 * holding the two lists. Each list element is a small holder of ids, a type value and display
 * fields. Nothing here merges, sorts or filters the lists; that is left to whoever reads them.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/** 客户通讯录 */
public class BeanUserMailList {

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
     * The two lists are independent, and either stays null until its setter runs, so a reader
     * should treat null and empty alike before iterating.
     */
    public static class DataBean {

        private List<CustomerListBooksBean> customerListBooks;
        private List<StaffListBooksBean> staffListBooks;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this object.
         */
        public List<CustomerListBooksBean> getCustomerListBooks() {
            return customerListBooks;
        }

        public void setCustomerListBooks(List<CustomerListBooksBean> customerListBooks) {
            this.customerListBooks = customerListBooks;
        }

        /**
         * Same as getCustomerListBooks: the live list, or null when it was never set.
         */
        public List<StaffListBooksBean> getStaffListBooks() {
            return staffListBooks;
        }

        public void setStaffListBooks(List<StaffListBooksBean> staffListBooks) {
            this.staffListBooks = staffListBooks;
        }

        /**
         * A customer entry: userId, customerId and type identify it, and customerName and userImg
         * are its only text and image fields.
         */
        public static class CustomerListBooksBean {

            /**
             * Numeric ids default to 0 when never set, so 0 is not a dependable marker of a real
             * id.
             */
            private int userId;
            private int customerId;
            private int type;
            private String customerName;
            private String userImg;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }
        }

        /**
         * A staff entry shares userId, customerId and type with the customer entry but uses
         * realName and img instead of customerName and userImg, so code handling both kinds must
         * read different getters.
         */
        public static class StaffListBooksBean {

            private int userId;
            private int customerId;
            private int type;
            /**
             * postName and deptName are extra text fields with no counterpart on the customer
             * entry.
             */
            private String realName;
            private String postName;
            private String deptName;
            private String img;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPostName() {
                return postName;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
