/*
 * Stores a record of contact and shop fields (names, phones, shop name and address, brand, area,
 * counts, status) inside an envelope made of a numeric code, a message and one nested DataBean.
 * Both classes are plain mutable holders: each private field has one getter that returns it and
 * one setter that overwrites it, with no checks, conversion or derived values. Until a setter
 * runs, int fields read 0, the boolean reads false and every reference field reads null. Because
 * of this, a caller can't tell an unset id or status from a real 0.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * Outer envelope: code and msg sit beside data, and data is null until setData runs, so callers
 * must check getData() before reading any shop field.
 */
public class BeanShoperInfo1 {

    /**
     * Plain int with no range check; it defaults to 0 when never set.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself rather than a copy, so changes made through the returned
     * object change this envelope's data too.
     */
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
     * Static nested class, so it can be created without an outer instance; it declares no
     * constructor, so a new instance starts with every field at its default.
     */
    public static class DataBean {

        private String area;
        private String backbonePhone;
        /**
         * Times are kept as text rather than date types, so ordering or arithmetic on createTime
         * and updateTime needs parsing first; comparing them as strings only orders correctly when
         * both use the same fixed-width layout.
         */
        private String createTime;
        private int createUserId;
        /**
         * deptId and the other Object-typed fields (distributorVoucher, feedbackTable, money,
         * moneyState, phoneVoucher) accept any value with no type check. A reader must test the
         * type with instanceof or cast it, and a wrong cast fails only at run time with
         * ClassCastException.
         */
        private Object deptId;
        private Object distributorVoucher;
        private Object feedbackTable;
        private int id;
        private String idCard;
        private String img;
        private String isBeatingClass;
        /**
         * A boolean whose name already starts with "is": its accessors are isIsManageShops and
         * setIsManageShops, so bean-style introspection reports the property as isManageShops, not
         * manageShops.
         */
        private boolean isManageShops;
        private int loginId;
        private String mainProject;
        /**
         * Held as Object, not a number, so any arithmetic first needs a check of its runtime type;
         * it is null until setMoney runs.
         */
        private Object money;
        private Object moneyState;
        private String name;
        private String otherManage;
        private String otherPhone;
        private int personnel;
        private String phone;
        private Object phoneVoucher;
        private int pid;
        private String projectClass;
        private String relation;
        private String satisfied;
        /**
         * Bare int with no range check: setSex stores any int, negatives included, and an unset
         * value reads 0.
         */
        private int sex;
        private String shopAddress;
        private String shopName;
        private String signing;
        /**
         * Count stored as int with no lower bound, so a negative value passes through
         * setStableMembes unchanged.
         */
        private int stableMembes;
        private int status;
        private String storeBrand;
        /**
         * Numeric-looking value kept as text: comparing two values as strings puts "100" before
         * "9", so parse them before ordering or summing.
         */
        private String storeOutputValue;
        private String updateTime;
        private String year;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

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

        /**
         * Returns false until setIsManageShops(true) is called, because a boolean field starts out
         * false.
         */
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

        public Object getDeptId() {
            return deptId;
        }

        public void setDeptId(Object deptId) {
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

        public Object getDistributorVoucher() {
            return distributorVoucher;
        }

        public void setDistributorVoucher(Object distributorVoucher) {
            this.distributorVoucher = distributorVoucher;
        }

        public Object getPhoneVoucher() {
            return phoneVoucher;
        }

        public void setPhoneVoucher(Object phoneVoucher) {
            this.phoneVoucher = phoneVoucher;
        }

        /**
         * Returns whatever object was stored, or null; callers decide how to read it.
         */
        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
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

        public Object getMoneyState() {
            return moneyState;
        }

        public void setMoneyState(Object moneyState) {
            this.moneyState = moneyState;
        }

        public String getSigning() {
            return signing;
        }

        public void setSigning(String signing) {
            this.signing = signing;
        }

        /**
         * Returns the stored int as is; no set of allowed values is enforced here, and setStatus
         * accepts any int.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
