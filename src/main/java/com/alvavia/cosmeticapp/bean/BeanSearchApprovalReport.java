/*
 * Declares an outer class with no fields or methods of its own. Its only content is a static
 * nested DataBean holding one customer's name, mobile, sex, age, old-customer flag, shop owner
 * name and relation, so callers work with BeanSearchApprovalReport.DataBean directly and the outer
 * class only scopes the name.
 */
package com.alvavia.cosmeticapp.bean;

/** 报单搜索结果的一行 */
public class BeanSearchApprovalReport {


    public static class DataBean {

        private String customerName;
        private String customerMobile;
        /**
         * customerSex and customerAge are ints, so an unset value reads as 0 and can't be told
         * apart from an explicit 0.
         */
        private int customerSex;
        private int customerAge;
        private boolean isOldCustumer;
        private String shopOwnerName;
        private String relation;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public int getCustomerSex() {
            return customerSex;
        }

        public void setCustomerSex(int customerSex) {
            this.customerSex = customerSex;
        }

        public int getCustomerAge() {
            return customerAge;
        }

        public void setCustomerAge(int customerAge) {
            this.customerAge = customerAge;
        }

        /**
         * The boolean field isOldCustumer gets the getter isIsOldCustumer and the setter
         * setIsOldCustumer, so JavaBeans introspection sees the property under the name
         * isOldCustumer.
         */
        public boolean isIsOldCustumer() {
            return isOldCustumer;
        }

        public void setIsOldCustumer(boolean isOldCustumer) {
            this.isOldCustumer = isOldCustumer;
        }

        public String getShopOwnerName() {
            return shopOwnerName;
        }

        public void setShopOwnerName(String shopOwnerName) {
            this.shopOwnerName = shopOwnerName;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }
}
