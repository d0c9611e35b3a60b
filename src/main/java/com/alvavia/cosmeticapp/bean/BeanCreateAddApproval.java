/*
 * Holds the data for creating an add-order approval request as a tree of plain objects: one
 * OaExamineBean with the request's general fields, one OaExamineRelationBean with linked id
 * strings, two user-id strings, and two lists whose elements are nested bean types declared here.
 * Every class has a no-argument constructor and an all-field constructor, and reads and writes go
 * through getter and setter pairs with no checks. Any value, null included, is stored and returned
 * unchanged. The nested classes are static, so each can be built on its own and attached to the
 * outer object afterwards, in any order.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * 新建加单审批
 * */
public class BeanCreateAddApproval {

    /**
     * Header part of the request. It stays null until it is set through the full constructor or
     * setOaExamine.
     */
    private OaExamineBean oaExamine;
    private OaExamineRelationBean oaExamineRelation;
    /**
     * Stored as one String. Nothing in this class parses, splits or validates it, and the same
     * holds for ccUserId.
     */
    private String checkUserId;
    private String ccUserId;
    /**
     * The list reference passed in is kept as it is, so later changes made through the caller's
     * reference show through this object. Its element type declares no fields.
     */
    private List<OaExamineTravelListBean> oaExamineTravelList;
    /**
     * Each element is one entry of the add-order. Like the travel list, it is stored by reference,
     * and null, empty and duplicate-holding lists are all accepted.
     */
    private List<OaExamineAdditionalOrderListBean> oaExamineAdditionalOrderList;

    /**
     * Parameters map one-to-one, in declaration order, onto the six fields. Arguments are assigned
     * without copying or null checks.
     */
    public BeanCreateAddApproval(OaExamineBean oaExamine, OaExamineRelationBean oaExamineRelation, String checkUserId, String ccUserId, List<OaExamineTravelListBean> oaExamineTravelList, List<OaExamineAdditionalOrderListBean> oaExamineAdditionalOrderList) {
        this.oaExamine = oaExamine;
        this.oaExamineRelation = oaExamineRelation;
        this.checkUserId = checkUserId;
        this.ccUserId = ccUserId;
        this.oaExamineTravelList = oaExamineTravelList;
        this.oaExamineAdditionalOrderList = oaExamineAdditionalOrderList;
    }

    /**
     * Leaves every field null. Callers fill the object through the setters.
     */
    public BeanCreateAddApproval() {
    }

    public OaExamineBean getOaExamine() {
        return oaExamine;
    }

    public void setOaExamine(OaExamineBean oaExamine) {
        this.oaExamine = oaExamine;
    }

    public OaExamineRelationBean getOaExamineRelation() {
        return oaExamineRelation;
    }

    public void setOaExamineRelation(OaExamineRelationBean oaExamineRelation) {
        this.oaExamineRelation = oaExamineRelation;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCcUserId() {
        return ccUserId;
    }

    public void setCcUserId(String ccUserId) {
        this.ccUserId = ccUserId;
    }

    public List<OaExamineTravelListBean> getOaExamineTravelList() {
        return oaExamineTravelList;
    }

    public void setOaExamineTravelList(List<OaExamineTravelListBean> oaExamineTravelList) {
        this.oaExamineTravelList = oaExamineTravelList;
    }

    public List<OaExamineAdditionalOrderListBean> getOaExamineAdditionalOrderList() {
        return oaExamineAdditionalOrderList;
    }

    public void setOaExamineAdditionalOrderList(List<OaExamineAdditionalOrderListBean> oaExamineAdditionalOrderList) {
        this.oaExamineAdditionalOrderList = oaExamineAdditionalOrderList;
    }

    /**
     * This is a separate type from BeanCreateEstimateApproval.OaExamineBean and
     * BeanCreatePostTransferApproval.OaExamineBean, despite the shared simple name. It has no
     * examineId field, so instances cannot be passed where those classes are expected.
     */
    public static class OaExamineBean {

        private String batchId;
        private String content;
        private String typeId;
        private String taskId;
        private String remark;

        /**
         * The argument order is batchId, content, typeId, taskId, remark. All five are Strings, so
         * swapping two positions still compiles and silently stores the values in the wrong
         * fields.
         */
        public OaExamineBean(String batchId, String content, String typeId, String taskId, String remark) {
            this.batchId = batchId;
            this.content = content;
            this.typeId = typeId;
            this.taskId = taskId;
            this.remark = remark;
        }

        public OaExamineBean() {
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * It has the same four fields as BeanCreateEstimateApproval.OaExamineRelationBean, but it is a
     * distinct type. One cannot be assigned to the other.
     */
    public static class OaExamineRelationBean {

        /**
         * Each id field is a single String even though its name is plural. Nothing here splits or
         * checks its contents.
         */
        private String customerIds;
        private String contactsIds;
        private String businessIds;
        private String contractIds;

        /**
         * The constructor order is customerIds, contactsIds, businessIds, contractIds, which is
         * not the order of the getters below. All four are Strings, so a misordered call still
         * compiles.
         */
        public OaExamineRelationBean(String customerIds, String contactsIds, String businessIds, String contractIds) {
            this.customerIds = customerIds;
            this.contactsIds = contactsIds;
            this.businessIds = businessIds;
            this.contractIds = contractIds;
        }

        public OaExamineRelationBean() {
        }

        public String getContractIds() {
            return contractIds;
        }

        public void setContractIds(String contractIds) {
            this.contractIds = contractIds;
        }

        public String getContactsIds() {
            return contactsIds;
        }

        public void setContactsIds(String contactsIds) {
            this.contactsIds = contactsIds;
        }

        public String getCustomerIds() {
            return customerIds;
        }

        public void setCustomerIds(String customerIds) {
            this.customerIds = customerIds;
        }

        public String getBusinessIds() {
            return businessIds;
        }

        public void setBusinessIds(String businessIds) {
            this.businessIds = businessIds;
        }
    }

    /**
     * Declares no fields or methods. Instances carry no data of their own, so the list typed on
     * this class can only hold such empty objects or null.
     */
    public static class OaExamineTravelListBean {
    }

    /**
     * One entry of the add-order list, mixing int, boolean and String fields. Each field's default
     * after the no-argument constructor is the Java default for its type.
     */
    public static class OaExamineAdditionalOrderListBean {

        /**
         * Because this is an int, it defaults to 0 rather than null when it has not been set.
         */
        private int customerId;
        private String remark;
        private String deptId;
        /**
         * Read through getHasOldCustomer, while hasStoreShareholder is read through
         * isHasStoreShareholder. Both forms fit JavaBeans naming, so bean-property tools see the
         * properties as hasOldCustomer and hasStoreShareholder.
         */
        private boolean hasOldCustomer;
        private String customerName;
        /**
         * age is held as a String while gender is an int. This class converts neither one.
         */
        private String age;
        private int gender;
        private String relation;
        private String shopOwnerName;
        private String subTime;
        private String phone;
        private String projectContent;
        private String deptName;
        private String otherName;
        private String otherPhone;
        /**
         * This int defaults to 0 after the no-argument constructor. Its setter accepts any int
         * value.
         */
        private int formType;
        private boolean hasStoreShareholder;
        private String appointDesigner;
        private String appointDesignerUserId;
        private String bossMobile;
        private String ownerUserDeptName;

        /**
         * The parameter order differs from the field order: bossMobile and ownerUserDeptName come
         * right after shopOwnerName here, although they are declared last as fields. With 21
         * arguments, most of them Strings, a call written in field order still compiles. It would
         * then store subTime in bossMobile and phone in ownerUserDeptName, and shift each later
         * String argument by two positions.
         */
        public OaExamineAdditionalOrderListBean(int customerId, String remark, String deptId, boolean hasOldCustomer, String customerName, String age, int gender, String relation, String shopOwnerName, String bossMobile, String ownerUserDeptName, String subTime, String phone, String projectContent, String deptName, String otherName, String otherPhone, int formType, boolean hasStoreShareholder, String appointDesigner, String appointDesignerUserId) {
            this.customerId = customerId;
            this.remark = remark;
            this.deptId = deptId;
            this.hasOldCustomer = hasOldCustomer;
            this.customerName = customerName;
            this.age = age;
            this.gender = gender;
            this.relation = relation;
            this.shopOwnerName = shopOwnerName;
            this.subTime = subTime;
            this.phone = phone;
            this.projectContent = projectContent;
            this.deptName = deptName;
            this.otherName = otherName;
            this.otherPhone = otherPhone;
            this.formType = formType;
            this.hasStoreShareholder = hasStoreShareholder;
            this.appointDesigner = appointDesigner;
            this.appointDesignerUserId = appointDesignerUserId;
            // The two fields that sit earlier in the parameter list are assigned last here, so
            // each assignment matches by name and not by position.
            this.bossMobile = bossMobile;
            this.ownerUserDeptName = ownerUserDeptName;
        }

        /**
         * Leaves the ints at 0, the booleans false and the Strings null.
         */
        public OaExamineAdditionalOrderListBean() {
        }

        public String getOwnerUserDeptName() {
            return ownerUserDeptName;
        }

        public void setOwnerUserDeptName(String ownerUserDeptName) {
            this.ownerUserDeptName = ownerUserDeptName;
        }

        public String getBossMobile() {
            return bossMobile;
        }

        public void setBossMobile(String bossMobile) {
            this.bossMobile = bossMobile;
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

        public boolean isHasStoreShareholder() {
            return hasStoreShareholder;
        }

        public void setHasStoreShareholder(boolean hasStoreShareholder) {
            this.hasStoreShareholder = hasStoreShareholder;
        }

        public int getFormType() {
            return formType;
        }

        public void setFormType(int formType) {
            this.formType = formType;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getOtherName() {
            return otherName;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getSubTime() {
            return subTime;
        }

        public void setSubTime(String subTime) {
            this.subTime = subTime;
        }

        public String getShopOwnerName() {
            return shopOwnerName;
        }

        public void setShopOwnerName(String shopOwnerName) {
            this.shopOwnerName = shopOwnerName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean getHasOldCustomer() {
            return hasOldCustomer;
        }

        public void setHasOldCustomer(boolean hasOldCustomer) {
            this.hasOldCustomer = hasOldCustomer;
        }

        public String getProjectContent() {
            return projectContent;
        }

        public void setProjectContent(String projectContent) {
            this.projectContent = projectContent;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
