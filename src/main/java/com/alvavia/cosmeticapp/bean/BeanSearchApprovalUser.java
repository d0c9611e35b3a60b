/*
 * Nests three levels: the outer class holds code, msg and a single DataBean, the DataBean holds a
 * list, and each ListBean in that list describes one customer with an id, name, mobile, gender,
 * age, several flags, shop owner, relation, boss mobile, department and an owner-shareholder type.
 * Reaching a customer means getData().getList().get(i), and either of the first two steps yields
 * null when its setter was never called. Only ListBean is Serializable, so single customers can be
 * serialized but the wrapper and DataBean cannot.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 审批/报单：搜索客户（分页） */
public class BeanSearchApprovalUser {

    private int code;
    private String msg;
    /**
     * Holds one DataBean, not a list; the customer list sits one level down inside it.
     */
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
         * setList stores the reference it is given without copying, so later changes made through
         * that reference show up in getList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, unlike both enclosing classes; all of its fields are primitives or
         * Strings, so Java serialization of a ListBean needs nothing else to be serializable.
         */
        public static class ListBean implements Serializable {

            /**
             * customerId, gender, age and ownerShareholderType are ints, so each reads 0 when
             * never set.
             */
            private int customerId;
            private String customerName;
            private String mobile;
            private int gender;
            private int age;
            /**
             * hasOldCustomer and hasOwnerShareholder default to false, and nothing here links
             * hasOwnerShareholder to ownerShareholderType; the two are set independently, so a
             * type of 0 says nothing about the flag.
             */
            private boolean hasOldCustomer;
            private String shopOwnerName;
            private String relation;
            private String bossMobile;
            private String deptName;
            private boolean hasOwnerShareholder;
            private int ownerShareholderType;

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public boolean isHasOldCustomer() {
                return hasOldCustomer;
            }

            public void setHasOldCustomer(boolean hasOldCustomer) {
                this.hasOldCustomer = hasOldCustomer;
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

            public String getBossMobile() {
                return bossMobile;
            }

            public void setBossMobile(String bossMobile) {
                this.bossMobile = bossMobile;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public boolean isHasOwnerShareholder() {
                return hasOwnerShareholder;
            }

            public void setHasOwnerShareholder(boolean hasOwnerShareholder) {
                this.hasOwnerShareholder = hasOwnerShareholder;
            }

            public int getOwnerShareholderType() {
                return ownerShareholderType;
            }

            public void setOwnerShareholderType(int ownerShareholderType) {
                this.ownerShareholderType = ownerShareholderType;
            }
        }
    }
}
