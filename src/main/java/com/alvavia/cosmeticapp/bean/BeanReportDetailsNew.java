/*
 * Models one paged response: an outer code and msg around a DataBean. The DataBean holds the
 * paging figures and a list of BeanList rows, and each row holds a list of SelectDesignerListBean
 * entries. Data is reached downward by reference: getData() gives the page, getList() the rows and
 * getSelectDesignerList() a row's designers. Each getter returns the very object stored, not a
 * copy. All three levels implement Serializable, so the whole tree can go through Java
 * serialization in one piece. No method computes, validates or links values.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

public class BeanReportDetailsNew implements Serializable {

    private int code;
    /**
     * Null until setData runs. code and msg are independent of it, so callers should check
     * getData() for null before reaching into the page.
     */
    private DataBean data;
    private String msg;

    /**
     * code and msg are stored exactly as given. Nothing in this class maps a code to success or
     * failure.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must stay Serializable, as must every nested type, because Java serialization walks the
     * whole object graph from the outer field down to each designer entry.
     */
    public static class DataBean implements Serializable {

        /**
         * firstPage and lastPage are stored flags, not computed from pageNumber and totalPage.
         * They can disagree with those numbers if they are set inconsistently.
         */
        private boolean firstPage;
        private boolean lastPage;
        /**
         * Null until setList is called, which is not the same as an empty list. Loops over
         * getList() need a null check first.
         */
        private List<BeanList> list;
        private int pageNumber;
        private int pageSize;
        private int totalPage;
        /**
         * The four paging counts are independent ints, and nothing derives totalPage from totalRow
         * and pageSize. A caller that wants the page count for 45 rows at 20 per page must compute
         * ceiling(45 / 20) = 3 itself.
         */
        private int totalRow;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        /**
         * Named isFirstPage rather than getFirstPage, following the JavaBean convention for
         * primitive boolean properties. isLastPage follows the same pattern.
         */
        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through the result also
         * changes this page.
         */
        public List<BeanList> getList() {
            return list;
        }

        public void setList(List<BeanList> list) {
            this.list = list;
        }

        /**
         * One row of the page. It mixes primitive and boxed types, and the difference matters for
         * absent values: primitive fields read 0 or false when never set, while Boolean, List and
         * String fields read null.
         */
        public static class BeanList implements Serializable {
            private int age;
            private String appointDesigner;
            /**
             * Numeric IDs such as this one, customerId, createAdminUserId, formId, taskId and
             * userId are primitive ints. An unset ID therefore reads 0 and cannot be told apart
             * from a real 0.
             */
            private int appointDesignerUserId;
            /**
             * The appointment times and doorToDoorTime are kept as raw Strings. Nothing here
             * parses them, so ordering or comparing them needs explicit parsing by the caller.
             */
            private String appointmentEndTime;
            private String appointmentStartTime;
            private String appointmentTime;
            private String auditRemark;
            /**
             * auditStatus is a bare int with no named constants in this class, and 0 is also what
             * a row reports when the value was never set.
             */
            private int auditStatus;
            private String auditUserName;
            private String bossMobile;
            private int createAdminUserId;
            private int customerId;
            private String customerName;
            private int dealCount;
            private String declarationFormRemark;
            private String declarationFormUserName;
            /**
             * deptId is a String here but an int in SelectDesignerListBean. Matching a row's
             * department to its designers' departments needs a conversion such as
             * Integer.parseInt, which throws NumberFormatException on non-numeric or null text.
             */
            private String deptId;
            private String deptName;
            private String deptNames;
            private String doorToDoorTime;
            private String emergencyContact;
            private String emergencyContactMobile;
            private int formId;
            private int groupCount;
            private String guestSentiment;
            /**
             * hasAddForm, hasOldCustomer and hasOwnerShareholder are primitive booleans that
             * default to false when never set.
             */
            private boolean hasAddForm;
            private boolean hasOldCustomer;
            private boolean hasOwnerShareholder;
            /**
             * hasRead is a String, not a boolean. Any test of it is a string comparison with
             * equals, and null must be handled.
             */
            private String hasRead;
            /**
             * A boxed Boolean with three states: true, false or null. Using it directly in an if
             * or with ! auto-unboxes it and throws NullPointerException when it is null;
             * Boolean.TRUE.equals(value) avoids that.
             */
            private Boolean hasSignPermission;
            private String idCard;
            /**
             * Typed Boolean, so it carries no text. The same null-unboxing rule as
             * hasSignPermission applies.
             */
            private Boolean idCardUrl;
            private String mobile;
            private String ownerDeptName;
            /**
             * A primitive int here, so it reads 0 when unset. The request class stores a field of
             * the same name as a nullable Integer instead.
             */
            private int ownerShareholderType;
            private String ownerUserName;
            /**
             * Null unless setSelectDesignerList was called. Each entry holds one department ID,
             * designer user ID and designer name.
             */
            private List<SelectDesignerListBean> selectDesignerList;
            private String serviceThreeLevelRelationship;
            /**
             * sex is a plain int with no mapping in this class, and it reads 0 when never set.
             */
            private int sex;
            private String shopOwnerThreeLevelRelationship;
            private String storeName;
            private String storeNameAndStoreOwner;
            private String storeOwner;
            private int taskId;
            private int userId;
            private int userType;
            private String uuid;

            /**
             * Returns the boxed value unchanged, which may be null; assigning it to a primitive
             * boolean unboxes it and throws on null.
             */
            public Boolean getIdCardUrl() {
                return idCardUrl;
            }

            public void setIdCardUrl(Boolean idCardUrl) {
                this.idCardUrl = idCardUrl;
            }

            public Boolean getHasSignPermission() {
                return hasSignPermission;
            }

            public void setHasSignPermission(Boolean hasSignPermission) {
                this.hasSignPermission = hasSignPermission;
            }

            public int getOwnerShareholderType() {
                return ownerShareholderType;
            }

            public void setOwnerShareholderType(int ownerShareholderType) {
                this.ownerShareholderType = ownerShareholderType;
            }

            public String getAppointmentStartTime() {
                return appointmentStartTime;
            }

            public void setAppointmentStartTime(String appointmentStartTime) {
                this.appointmentStartTime = appointmentStartTime;
            }

            public String getAppointmentEndTime() {
                return appointmentEndTime;
            }

            public void setAppointmentEndTime(String appointmentEndTime) {
                this.appointmentEndTime = appointmentEndTime;
            }

            /**
             * Returns the stored list reference, so edits through it change this row's designer
             * list.
             */
            public List<SelectDesignerListBean> getSelectDesignerList() {
                return selectDesignerList;
            }

            public void setSelectDesignerList(List<SelectDesignerListBean> selectDesignerList) {
                this.selectDesignerList = selectDesignerList;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getEmergencyContactMobile() {
                return emergencyContactMobile;
            }

            public void setEmergencyContactMobile(String emergencyContactMobile) {
                this.emergencyContactMobile = emergencyContactMobile;
            }

            public String getStoreOwner() {
                return storeOwner;
            }

            public void setStoreOwner(String storeOwner) {
                this.storeOwner = storeOwner;
            }

            public String getAppointDesigner() {
                return appointDesigner;
            }

            public void setAppointDesigner(String appointDesigner) {
                this.appointDesigner = appointDesigner;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            /**
             * uuid is held as an opaque String. Nothing here checks its format or uniqueness
             * across rows.
             */
            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(String appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public int getAppointDesignerUserId() {
                return appointDesignerUserId;
            }

            public void setAppointDesignerUserId(int appointDesignerUserId) {
                this.appointDesignerUserId = appointDesignerUserId;
            }

            /**
             * Stored as a single String on its own. It is not built from storeName and storeOwner,
             * so it can differ from them if they are set separately.
             */
            public String getStoreNameAndStoreOwner() {
                return storeNameAndStoreOwner;
            }

            public void setStoreNameAndStoreOwner(String storeNameAndStoreOwner) {
                this.storeNameAndStoreOwner = storeNameAndStoreOwner;
            }

            public String getOwnerUserName() {
                return ownerUserName;
            }

            public void setOwnerUserName(String ownerUserName) {
                this.ownerUserName = ownerUserName;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public int getFormId() {
                return formId;
            }

            public void setFormId(int formId) {
                this.formId = formId;
            }

            public String getBossMobile() {
                return bossMobile;
            }

            public void setBossMobile(String bossMobile) {
                this.bossMobile = bossMobile;
            }

            public String getShopOwnerThreeLevelRelationship() {
                return shopOwnerThreeLevelRelationship;
            }

            public void setShopOwnerThreeLevelRelationship(String shopOwnerThreeLevelRelationship) {
                this.shopOwnerThreeLevelRelationship = shopOwnerThreeLevelRelationship;
            }

            public String getOwnerDeptName() {
                return ownerDeptName;
            }

            public void setOwnerDeptName(String ownerDeptName) {
                this.ownerDeptName = ownerDeptName;
            }

            /**
             * Combining the is-prefix with a has-prefixed field gives isHasOwnerShareholder.
             * JavaBean property naming reads this as a boolean property called
             * hasOwnerShareholder.
             */
            public boolean isHasOwnerShareholder() {
                return hasOwnerShareholder;
            }

            public void setHasOwnerShareholder(boolean hasOwnerShareholder) {
                this.hasOwnerShareholder = hasOwnerShareholder;
            }

            public String getEmergencyContact() {
                return emergencyContact;
            }

            public void setEmergencyContact(String emergencyContact) {
                this.emergencyContact = emergencyContact;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * Returns the String deptId, not an int; see the note on the field before comparing it
             * with designer entries.
             */
            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public boolean isHasAddForm() {
                return hasAddForm;
            }

            public void setHasAddForm(boolean hasAddForm) {
                this.hasAddForm = hasAddForm;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getGuestSentiment() {
                return guestSentiment;
            }

            public void setGuestSentiment(String guestSentiment) {
                this.guestSentiment = guestSentiment;
            }

            public String getAuditUserName() {
                return auditUserName;
            }

            public void setAuditUserName(String auditUserName) {
                this.auditUserName = auditUserName;
            }

            public int getGroupCount() {
                return groupCount;
            }

            public void setGroupCount(int groupCount) {
                this.groupCount = groupCount;
            }

            public String getDeptNames() {
                return deptNames;
            }

            public void setDeptNames(String deptNames) {
                this.deptNames = deptNames;
            }

            public boolean isHasOldCustomer() {
                return hasOldCustomer;
            }

            public void setHasOldCustomer(boolean hasOldCustomer) {
                this.hasOldCustomer = hasOldCustomer;
            }

            /**
             * The getter returns the raw int, and the class defines no constants for its values.
             */
            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getDeclarationFormRemark() {
                return declarationFormRemark;
            }

            public void setDeclarationFormRemark(String declarationFormRemark) {
                this.declarationFormRemark = declarationFormRemark;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getServiceThreeLevelRelationship() {
                return serviceThreeLevelRelationship;
            }

            public void setServiceThreeLevelRelationship(String serviceThreeLevelRelationship) {
                this.serviceThreeLevelRelationship = serviceThreeLevelRelationship;
            }

            /**
             * taskId is an int here but a String in the add-declaration request, so passing it
             * across needs String.valueOf.
             */
            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getAuditRemark() {
                return auditRemark;
            }

            public void setAuditRemark(String auditRemark) {
                this.auditRemark = auditRemark;
            }

            /**
             * Returns the raw String. Compare it with equals, not ==, because == tests reference
             * identity.
             */
            public String getHasRead() {
                return hasRead;
            }

            public void setHasRead(String hasRead) {
                this.hasRead = hasRead;
            }

            public String getDeclarationFormUserName() {
                return declarationFormUserName;
            }

            public void setDeclarationFormUserName(String declarationFormUserName) {
                this.declarationFormUserName = declarationFormUserName;
            }

            public String getDoorToDoorTime() {
                return doorToDoorTime;
            }

            public void setDoorToDoorTime(String doorToDoorTime) {
                this.doorToDoorTime = doorToDoorTime;
            }

            public int getCreateAdminUserId() {
                return createAdminUserId;
            }

            public void setCreateAdminUserId(int createAdminUserId) {
                this.createAdminUserId = createAdminUserId;
            }

            /**
             * dealCount and groupCount are independent stored ints. Nothing here sums or checks
             * them against each other or against the list sizes.
             */
            public int getDealCount() {
                return dealCount;
            }

            public void setDealCount(int dealCount) {
                this.dealCount = dealCount;
            }

            /**
             * One designer choice within a row. designerName is its only text field, and its two
             * IDs are primitive ints that read 0 when unset.
             */
            public static class SelectDesignerListBean implements Serializable {
                private int deptId;
                private String designerName;
                private int designerUserId;

                public int getDesignerUserId() {
                    return designerUserId;
                }

                public void setDesignerUserId(int designerUserId) {
                    this.designerUserId = designerUserId;
                }

                /**
                 * Returns an int, unlike the enclosing row's String getDeptId, so cross-level
                 * comparisons need one side converted.
                 */
                public int getDeptId() {
                    return deptId;
                }

                public void setDeptId(int deptId) {
                    this.deptId = deptId;
                }

                public String getDesignerName() {
                    return designerName;
                }

                public void setDesignerName(String designerName) {
                    this.designerName = designerName;
                }
            }
        }
    }
}
