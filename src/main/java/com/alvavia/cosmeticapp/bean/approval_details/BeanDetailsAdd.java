/*
 * Wraps one approval detail response that lists customers under a task. The code and msg come from
 * BeanDetailsBase; DataBean extends Data directly, adding an examine id, a task id and name, a
 * text and a list of CustomersBean, each holding one customer's contact, department and designer
 * fields. Because DataBean is Serializable through Data, every CustomersBean it reaches must stay
 * Serializable for the extra to be written.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsAdd extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Extends Data rather than ImgsData, so it has no images or batchId, and content is declared
     * here on its own instead of being inherited.
     */
    public static class DataBean extends Data {

        /**
         * examineId and taskId are ints and read as 0 when never set.
         */
        private int examineId;
        private int taskId;
        private String taskName;
        private String content;
        /**
         * The getter hands back the stored list itself, so changes made through it show in this
         * bean; it is null until setCustomers is called.
         */
        private List<CustomersBean> customers;

        public int getExamineId() {
            return examineId;
        }

        public void setExamineId(int examineId) {
            this.examineId = examineId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<CustomersBean> getCustomers() {
            return customers;
        }

        public void setCustomers(List<CustomersBean> customers) {
            this.customers = customers;
        }

        /**
         * One customer row; every field is a plain property with no checks, so int fields start at
         * 0, booleans at false and Strings at null.
         */
        public static class CustomersBean implements Serializable {

            /**
             * customerId is an int while deptId below is a String, so the two ids are handled with
             * different types.
             */
            private int customerId;
            private String customerName;
            private String remark;
            private String deptId;
            private String deptName;
            /**
             * By JavaBeans naming the accessor isHasOldCustomer maps to the property
             * hasOldCustomer; the same holds for hasStoreShareholder.
             */
            private boolean hasOldCustomer;
            /**
             * age, gender and formType are int codes; an unset one reads as 0, the same as an
             * explicit 0.
             */
            private int age;
            private int gender;
            private String relation;
            private String shopOwnerName;
            /**
             * Phone numbers are kept as Strings, so leading zeros and a plus sign stay as given,
             * e.g. "0123" is not turned into 123.
             */
            private String bossMobile;
            private String ownerUserDeptName;
            /**
             * subTime is plain text; no date parsing is done here.
             */
            private String subTime;
            private String phone;
            private String projectContent;
            private String otherName;
            private String otherPhone;
            private int formType;
            private boolean hasStoreShareholder;
            private String appointDesigner;
            /**
             * appointDesignerUserId is a String, unlike the int userId fields in BeanDetailsBase,
             * so comparing the two needs a conversion.
             */
            private String appointDesignerUserId;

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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public boolean isHasOldCustomer() {
                return hasOldCustomer;
            }

            public void setHasOldCustomer(boolean hasOldCustomer) {
                this.hasOldCustomer = hasOldCustomer;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getShopOwnerName() {
                return shopOwnerName;
            }

            public void setShopOwnerName(String shopOwnerName) {
                this.shopOwnerName = shopOwnerName;
            }

            public String getBossMobile() {
                return bossMobile;
            }

            public void setBossMobile(String bossMobile) {
                this.bossMobile = bossMobile;
            }

            public String getOwnerUserDeptName() {
                return ownerUserDeptName;
            }

            public void setOwnerUserDeptName(String ownerUserDeptName) {
                this.ownerUserDeptName = ownerUserDeptName;
            }

            public String getSubTime() {
                return subTime;
            }

            public void setSubTime(String subTime) {
                this.subTime = subTime;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProjectContent() {
                return projectContent;
            }

            public void setProjectContent(String projectContent) {
                this.projectContent = projectContent;
            }

            public String getOtherName() {
                return otherName;
            }

            public void setOtherName(String otherName) {
                this.otherName = otherName;
            }

            public String getOtherPhone() {
                return otherPhone;
            }

            public void setOtherPhone(String otherPhone) {
                this.otherPhone = otherPhone;
            }

            public int getFormType() {
                return formType;
            }

            public void setFormType(int formType) {
                this.formType = formType;
            }

            public boolean isHasStoreShareholder() {
                return hasStoreShareholder;
            }

            public void setHasStoreShareholder(boolean hasStoreShareholder) {
                this.hasStoreShareholder = hasStoreShareholder;
            }

            public String getAppointDesigner() {
                return appointDesigner;
            }

            public void setAppointDesigner(String appointDesigner) {
                this.appointDesigner = appointDesigner;
            }

            public String getAppointDesignerUserId() {
                return appointDesignerUserId;
            }

            public void setAppointDesignerUserId(String appointDesignerUserId) {
                this.appointDesignerUserId = appointDesignerUserId;
            }
        }
    }
}
