/*
 * Holds a code, a message and a DataBean whose list groups report entries by a time string. Each
 * TimeCountDataBean has the time, a count, a selected flag and its entries. Each DataListBean is
 * one detailed report with customer, store, department, appointment, project, contact and status
 * fields. Only the innermost entry class is Serializable, so single entries can be serialized but
 * a whole group cannot. Accessors store and return values as given, and nothing derives one field
 * from another.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 报单通知详情：按时段分组的报单 */
public class BeanReportDetailsCurrency {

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
         * Null until set; an empty list means there are no groups at all.
         */
        private List<TimeCountDataBean> timeCountData;

        public List<TimeCountDataBean> getTimeCountData() {
            return timeCountData;
        }

        public void setTimeCountData(List<TimeCountDataBean> timeCountData) {
            this.timeCountData = timeCountData;
        }

        public static class TimeCountDataBean {

            /**
             * Kept as an unparsed String with no format enforced. Groups stay in whatever order
             * the list was filled.
             */
            private String time;
            /**
             * Stored on its own and not computed from dataList, so it can differ from
             * dataList.size() if either is changed alone. For example, a count of 3 with a
             * two-entry list stays 3.
             */
            private int count;
            /**
             * A mutable flag; setting it on one group does not clear it on the others.
             */
            private boolean selected;
            /**
             * Null until set, and independent of count.
             */
            private List<DataListBean> dataList;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            /**
             * Implements Serializable while its enclosing groups do not, so entries can be
             * serialized one at a time. Every field is a String, int or boolean.
             */
            public static class DataListBean implements Serializable {

                /**
                 * The int id defaults to 0, so an entry built without it cannot be told apart from
                 * one with id 0.
                 */
                private int id;
                private String customerName;
                private String customerMobile;
                /**
                 * customerAge and customerSex are plain ints with no range or value set checked
                 * here; both read 0 when never set.
                 */
                private int customerAge;
                private int customerSex;
                /**
                 * The getter isIsOldCustumer and setter setIsOldCustumer give the JavaBeans
                 * property name isOldCustumer, spelled as the field is. Renaming the field or its
                 * accessors changes that name.
                 */
                private boolean isOldCustumer;
                private String relationship;
                /**
                 * Store name and owner are held as one string, not two fields, and nothing here
                 * splits it.
                 */
                private String storeNameAndStoreOwner;
                private String bossMobile;
                private String ownerDeptName;
                private String sendDeptName;
                /**
                 * A String with no parsing or format check, so any comparison on it is textual.
                 */
                private String appointmentTime;
                private String adminUserName;
                private String projectContent;
                private String appointDesigner;
                /**
                 * ownerShareholder is a boolean and ownerShareholderType an int kept beside it.
                 * Nothing ties them together, so a type can be set while the flag is false.
                 */
                private boolean ownerShareholder;
                private int ownerShareholderType;
                /**
                 * otherName and otherPhone are independent strings; either can be null while the
                 * other is set.
                 */
                private String otherName;
                private String otherPhone;
                /**
                 * The property is named remak through getRemak and setRemak, so that spelling is
                 * what accessor-based code sees.
                 */
                private String remak;
                /**
                 * auditStatus and updateStatus are separate int codes with no values defined here;
                 * both default to 0.
                 */
                private int auditStatus;
                private int updateStatus;
                /**
                 * Stays null when updateStatus is set without it, because the two are not linked.
                 */
                private String updateName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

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

                public int getCustomerAge() {
                    return customerAge;
                }

                public void setCustomerAge(int customerAge) {
                    this.customerAge = customerAge;
                }

                public int getCustomerSex() {
                    return customerSex;
                }

                public void setCustomerSex(int customerSex) {
                    this.customerSex = customerSex;
                }

                public boolean isIsOldCustumer() {
                    return isOldCustumer;
                }

                public void setIsOldCustumer(boolean isOldCustumer) {
                    this.isOldCustumer = isOldCustumer;
                }

                public String getRelationship() {
                    return relationship;
                }

                public void setRelationship(String relationship) {
                    this.relationship = relationship;
                }

                public String getStoreNameAndStoreOwner() {
                    return storeNameAndStoreOwner;
                }

                public void setStoreNameAndStoreOwner(String storeNameAndStoreOwner) {
                    this.storeNameAndStoreOwner = storeNameAndStoreOwner;
                }

                public String getBossMobile() {
                    return bossMobile;
                }

                public void setBossMobile(String bossMobile) {
                    this.bossMobile = bossMobile;
                }

                public String getOwnerDeptName() {
                    return ownerDeptName;
                }

                public void setOwnerDeptName(String ownerDeptName) {
                    this.ownerDeptName = ownerDeptName;
                }

                public String getSendDeptName() {
                    return sendDeptName;
                }

                public void setSendDeptName(String sendDeptName) {
                    this.sendDeptName = sendDeptName;
                }

                public String getAppointmentTime() {
                    return appointmentTime;
                }

                public void setAppointmentTime(String appointmentTime) {
                    this.appointmentTime = appointmentTime;
                }

                public String getAdminUserName() {
                    return adminUserName;
                }

                public void setAdminUserName(String adminUserName) {
                    this.adminUserName = adminUserName;
                }

                public String getProjectContent() {
                    return projectContent;
                }

                public void setProjectContent(String projectContent) {
                    this.projectContent = projectContent;
                }

                public String getAppointDesigner() {
                    return appointDesigner;
                }

                public void setAppointDesigner(String appointDesigner) {
                    this.appointDesigner = appointDesigner;
                }

                public boolean isOwnerShareholder() {
                    return ownerShareholder;
                }

                public void setOwnerShareholder(boolean ownerShareholder) {
                    this.ownerShareholder = ownerShareholder;
                }

                public int getOwnerShareholderType() {
                    return ownerShareholderType;
                }

                public void setOwnerShareholderType(int ownerShareholderType) {
                    this.ownerShareholderType = ownerShareholderType;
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

                public String getRemak() {
                    return remak;
                }

                public void setRemak(String remak) {
                    this.remak = remak;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }

                public void setAuditStatus(int auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public int getUpdateStatus() {
                    return updateStatus;
                }

                public void setUpdateStatus(int updateStatus) {
                    this.updateStatus = updateStatus;
                }

                public String getUpdateName() {
                    return updateName;
                }

                public void setUpdateName(String updateName) {
                    this.updateName = updateName;
                }
            }
        }
    }
}
