/*
 * Holds a result with three parts: an int code, a nested DataBean record and a String msg, each
 * read and written through a plain getter and setter pair. DataBean carries the record's own
 * fields, all private and reachable only through their accessors. No method validates, converts or
 * cross-checks anything. Each setter stores its argument as given, and each getter returns
 * whatever was last stored. On a fresh instance every int reads 0, the boolean reads false, the
 * double reads 0.0 and every object field reads null until a setter runs.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanFeedBack {

    /**
     * Primitive int with no initializer, so it reads 0 until setCode runs; a 0 here cannot be told
     * apart from a code that was never filled in.
     */
    private int code;
    /**
     * Null until setData is called, and getData returns no fallback object, so callers that reach
     * into the record must check for null first.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference itself, so later changes made through the same DataBean object also
     * show up through getData.
     */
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
     * Static nested class, so it can be created without an outer BeanFeedBack and keeps no link
     * back to one; the outer object reaches it only through its data field.
     */
    public static class DataBean {

        private String area;
        private String backbonePhone;
        /**
         * Times are held as text; nothing in this class parses or compares them, so any ordering
         * check must convert them first.
         */
        private String createTime;
        /**
         * Id-style fields here are primitive int, so an absent value shows up as 0 rather than
         * null.
         */
        private int createUserId;
        private int deptId;
        private String distributorVoucher;
        /**
         * Typed as Object, so it accepts any value at all; code that reads it through
         * getFeedbackTable has to test its runtime type before casting.
         */
        private Object feedbackTable;
        private int id;
        private String idCard;
        private String isBeatingClass;
        /**
         * The field name already starts with is, so the bean rule of prefixing the capitalised
         * name gives the accessors isIsManageShops and setIsManageShops.
         */
        private boolean isManageShops;
        private int loginId;
        private String mainProject;
        /**
         * Kept as a binary double, so decimal amounts are approximate: adding 0.2 to a stored 0.1
         * yields 0.30000000000000004, not 0.3.
         */
        private double money;
        private int moneyState;
        private String name;
        private String otherManage;
        private String otherPhone;
        private int personnel;
        private String phone;
        private String phoneVoucher;
        private int pid;
        private String projectClass;
        private String relation;
        private String satisfied;
        private int sex;
        private String shopAddress;
        private String shopName;
        private String signing;
        private int status;
        private String storeBrand;
        private String storeOutputValue;
        private int stableMembes;
        private String updateTime;
        /**
         * Held as a String, not a number, so comparisons on it are text comparisons unless a
         * caller converts it; with compareTo, "9" sorts after "10".
         */
        private String year;

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public int getLoginId() {
            return loginId;
        }

        public void setLoginId(int loginId) {
            this.loginId = loginId;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getIsBeatingClass() {
            return isBeatingClass;
        }

        public void setIsBeatingClass(String isBeatingClass) {
            this.isBeatingClass = isBeatingClass;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getOtherManage() {
            return otherManage;
        }

        public void setOtherManage(String otherManage) {
            this.otherManage = otherManage;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getStoreOutputValue() {
            return storeOutputValue;
        }

        public void setStoreOutputValue(String storeOutputValue) {
            this.storeOutputValue = storeOutputValue;
        }

        public boolean isIsManageShops() {
            return isManageShops;
        }

        public void setIsManageShops(boolean isManageShops) {
            this.isManageShops = isManageShops;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored object with no cast or copy, so the caller sees it only as Object.
         */
        public Object getFeedbackTable() {
            return feedbackTable;
        }

        public void setFeedbackTable(Object feedbackTable) {
            this.feedbackTable = feedbackTable;
        }

        public int getStableMembes() {
            return stableMembes;
        }

        public void setStableMembes(int stableMembes) {
            this.stableMembes = stableMembes;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMainProject() {
            return mainProject;
        }

        public void setMainProject(String mainProject) {
            this.mainProject = mainProject;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getStoreBrand() {
            return storeBrand;
        }

        public void setStoreBrand(String storeBrand) {
            this.storeBrand = storeBrand;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getDistributorVoucher() {
            return distributorVoucher;
        }

        public void setDistributorVoucher(String distributorVoucher) {
            this.distributorVoucher = distributorVoucher;
        }

        public String getPhoneVoucher() {
            return phoneVoucher;
        }

        public void setPhoneVoucher(String phoneVoucher) {
            this.phoneVoucher = phoneVoucher;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getBackbonePhone() {
            return backbonePhone;
        }

        public void setBackbonePhone(String backbonePhone) {
            this.backbonePhone = backbonePhone;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPersonnel() {
            return personnel;
        }

        public void setPersonnel(int personnel) {
            this.personnel = personnel;
        }

        public String getProjectClass() {
            return projectClass;
        }

        public void setProjectClass(String projectClass) {
            this.projectClass = projectClass;
        }

        public int getMoneyState() {
            return moneyState;
        }

        public void setMoneyState(int moneyState) {
            this.moneyState = moneyState;
        }

        public String getSigning() {
            return signing;
        }

        public void setSigning(String signing) {
            this.signing = signing;
        }

        public int getStatus() {
            return status;
        }

        /**
         * No range is enforced: any int, negatives included, is stored and later returned
         * unchanged.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
