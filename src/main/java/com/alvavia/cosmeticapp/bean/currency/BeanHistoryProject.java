/*
 * Holds a customer's history as a tree of mutable, serializable value objects: a root record with
 * totals, discounts, deposit text and a user id, plus lists of remaining projects, remaining
 * repairs, per-deal project items and remaining coupons. Each nested type is a static class with
 * private fields and plain get/set pairs, so no method computes, validates or copies anything.
 * Whatever fills an instance sets each field on its own, and readers get back exactly what was
 * stored, including null. No call order is required. The one link outside this file is the shopper
 * amount list, whose elements are typed by BeanCustomerInfo.
 */
package com.alvavia.cosmeticapp.bean.currency;

import com.alvavia.cosmeticapp.bean.BeanCustomerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Every type in this tree implements Serializable, so a whole instance can pass through standard
 * Java serialization, but only while every non-transient field value is itself serializable at run
 * time; this matters for the List, List<?> and Object fields below. Serial compatibility rests on
 * the serialVersionUID the runtime derives from each class's shape, so adding, removing or
 * retyping a field makes earlier serialized copies fail to deserialize.
 */
public class BeanHistoryProject implements Serializable {

    /**
     * Both counts are stored apart from surplusProjectList and surplusRepairList; nothing here
     * keeps a count equal to its list's size, so code that changes one must update the other
     * itself. As primitive ints they read 0 until set.
     */
    private int surplusProjectCount;
    private int surplusRepairCount;
    /**
     * The root money totals are boxed Double and can be null, unlike the String amounts in
     * ProjectItemsBean and ShopperAmountBean; unboxing a null value, for example in arithmetic,
     * throws NullPointerException.
     */
    private Double totalAmount;
    private Double totalDiscount;
    /**
     * The discount and deposit values at this level are text, so arithmetic needs parsing first;
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on
     * non-numeric text.
     */
    private String onlineDiscount;
    private String surplusDeposit;
    private String offlineDiscount;
    /**
     * Stays null until setShopperAmount is called, so readers of its nested fields need a null
     * check first.
     */
    private ShopperAmountBean shopperAmount;
    private String userData;
    /**
     * As a primitive, userId reads 0 on an instance that was never given one, which looks the same
     * as an explicit id of 0.
     */
    private int userId;
    /**
     * The four lists are held by reference: setters store the caller's list, and getters return
     * that same object. Changes made through either side are seen by both, and a list that was
     * never set stays null rather than empty.
     */
    private List<SurplusProjectListBean> surplusProjectList;
    private List<SurplusRepairListBean> surplusRepairList;
    private List<ProjectItemsBean> projectItems;
    private List<SurplusCouponsBean> surplusCoupons;

    /**
     * Returns the stored nested object itself, not a copy, so editing its fields changes this
     * record too.
     */
    public ShopperAmountBean getShopperAmount() {
        return shopperAmount;
    }

    public void setShopperAmount(ShopperAmountBean shopperAmount) {
        this.shopperAmount = shopperAmount;
    }

    public String getOfflineDiscount() {
        return offlineDiscount;
    }

    public void setOfflineDiscount(String offlineDiscount) {
        this.offlineDiscount = offlineDiscount;
    }

    public String getSurplusDeposit() {
        return surplusDeposit;
    }

    public void setSurplusDeposit(String surplusDeposit) {
        this.surplusDeposit = surplusDeposit;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSurplusRepairCount() {
        return surplusRepairCount;
    }

    public void setSurplusRepairCount(int surplusRepairCount) {
        this.surplusRepairCount = surplusRepairCount;
    }

    /**
     * On a fresh instance this returns null, and a line such as double d = getTotalAmount() then
     * throws NullPointerException during unboxing.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOnlineDiscount() {
        return onlineDiscount;
    }

    public void setOnlineDiscount(String onlineDiscount) {
        this.onlineDiscount = onlineDiscount;
    }

    /**
     * Returns the stored count, not surplusProjectList.size(); after setSurplusProjectList with
     * three entries and no call to setSurplusProjectCount, this still returns 0.
     */
    public int getSurplusProjectCount() {
        return surplusProjectCount;
    }

    public void setSurplusProjectCount(int surplusProjectCount) {
        this.surplusProjectCount = surplusProjectCount;
    }

    public Double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    /**
     * Returns the same list that setSurplusCoupons received, or null, so looping over it without a
     * null check throws on an instance where it was never set.
     */
    public List<SurplusCouponsBean> getSurplusCoupons() {
        return surplusCoupons;
    }

    /**
     * Stores the reference as given; passing null clears the coupons, and later changes to the
     * passed list show up here.
     */
    public void setSurplusCoupons(List<SurplusCouponsBean> surplusCoupons) {
        this.surplusCoupons = surplusCoupons;
    }

    public List<ProjectItemsBean> getProjectItems() {
        return projectItems;
    }

    public void setProjectItems(List<ProjectItemsBean> projectItems) {
        this.projectItems = projectItems;
    }

    public List<SurplusProjectListBean> getSurplusProjectList() {
        return surplusProjectList;
    }

    public void setSurplusProjectList(List<SurplusProjectListBean> surplusProjectList) {
        this.surplusProjectList = surplusProjectList;
    }

    public List<SurplusRepairListBean> getSurplusRepairList() {
        return surplusRepairList;
    }

    public void setSurplusRepairList(List<SurplusRepairListBean> surplusRepairList) {
        this.surplusRepairList = surplusRepairList;
    }

    /**
     * One remaining repair entry, keyed by project and part ids. It has the same five fields as
     * SurplusProjectListBean without the category pair, but the two types are unrelated, so a list
     * of one cannot be assigned to the other.
     */
    public static class SurplusRepairListBean implements Serializable {

        private int projectId;
        private int partId;
        private String projectName;
        private String partName;
        /**
         * projectNum is a plain int, so an entry never given a number reads 0, the same as an
         * explicit zero.
         */
        private int projectNum;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public int getProjectNum() {
            return projectNum;
        }

        public void setProjectNum(int projectNum) {
            this.projectNum = projectNum;
        }
    }

    public static class SurplusProjectListBean implements Serializable {
        /**
         * categoryId is text, while projectId and partId are ints, so comparing it with the
         * numeric ids needs a conversion.
         */
        private String categoryId;
        private String categoryName;
        private int projectId;
        private int partId;
        private String projectName;
        private String partName;
        private int projectNum;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public int getProjectNum() {
            return projectNum;
        }

        public void setProjectNum(int projectNum) {
            this.projectNum = projectNum;
        }
    }

    /**
     * One dealt item with its own totals, remarks and three separately typed record lists. Its
     * totalAmount and totalDiscount are Strings, unlike the root's Double fields of the same
     * names, so code moving values between levels must convert them.
     */
    public static class ProjectItemsBean implements Serializable {
        /**
         * dealRemarks is a list of strings, separate from the single dealRemark string each record
         * below carries; nothing here keeps them in step.
         */
        private List<String> dealRemarks;
        /**
         * Ordering items by this string compares characters, which matches time order only if
         * every value uses one fixed-width format.
         */
        private String dealTime;
        private String totalAmount;
        private String totalDiscount;
        private List<RecordSurplusListBean> recordSurplusList;
        private List<RecordPlainListBean> recordPlainList;
        private List<RecordRepairListBean> recordRepairList;
        /**
         * The wildcard element type means entries come back as Object and need an instanceof check
         * or a cast. Serializing this item succeeds only if the actual elements are serializable.
         */
        private List<?> preferentialItems;

        public List<String> getDealRemarks() {
            return dealRemarks;
        }

        public void setDealRemarks(List<String> dealRemarks) {
            this.dealRemarks = dealRemarks;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public String getTotalDiscount() {
            return totalDiscount;
        }

        public void setTotalDiscount(String totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        /**
         * Returns the stored list or null; the surplus, plain and repair lists are independent,
         * and a record appears only in the list it was put in.
         */
        public List<RecordSurplusListBean> getRecordSurplusList() {
            return recordSurplusList;
        }

        public void setRecordSurplusList(List<RecordSurplusListBean> recordSurplusList) {
            this.recordSurplusList = recordSurplusList;
        }

        public List<RecordPlainListBean> getRecordPlainList() {
            return recordPlainList;
        }

        public void setRecordPlainList(List<RecordPlainListBean> recordPlainList) {
            this.recordPlainList = recordPlainList;
        }

        public List<RecordRepairListBean> getRecordRepairList() {
            return recordRepairList;
        }

        public void setRecordRepairList(List<RecordRepairListBean> recordRepairList) {
            this.recordRepairList = recordRepairList;
        }

        /**
         * Through a List<?> reference, callers can read elements as Object but the compiler lets
         * them add only null.
         */
        public List<?> getPreferentialItems() {
            return preferentialItems;
        }

        /**
         * Accepts a list of any element type, so the compiler cannot check what is stored here.
         */
        public void setPreferentialItems(List<?> preferentialItems) {
            this.preferentialItems = preferentialItems;
        }

        /**
         * RecordSurplusListBean, RecordPlainListBean and RecordRepairListBean declare the same
         * fourteen fields with the same types, but they are unrelated classes. Code that handles
         * all three must be written or adapted per type, and a change to one field set does not
         * carry over to the others.
         */
        public static class RecordSurplusListBean implements Serializable {
            private String dealRemark;

            /**
             * The two flags are primitives and read false when never set; their getters use the is
             * prefix, giving isHasAuto and isHasRepair.
             */
            private boolean hasAuto;
            private int projectId;
            private int dealId;
            private int partId;
            private String projectName;
            private int flowId;
            /**
             * doctors is a single String, not a list; if it holds several names, nothing here
             * splits them.
             */
            private String doctors;
            private boolean hasRepair;
            private String partName;
            /**
             * dealAmount, dose and discountTotal are text. Summing amounts across records needs
             * parsing first: "12.5" and "7.5" must become 12.5 and 7.5 before adding them gives
             * 20.0.
             */
            private String dealAmount;
            private String dose;
            private String dealTime;
            private String discountTotal;

            /**
             * Returns false on a record where the flag was never set, so false cannot tell an
             * unset flag from an explicit one.
             */
            public boolean isHasAuto() {
                return hasAuto;
            }

            public void setHasAuto(boolean hasAuto) {
                this.hasAuto = hasAuto;
            }

            /**
             * Returns the text exactly as stored, or null if it was never set; no formatting or
             * rounding happens here.
             */
            public String getDealAmount() {
                return dealAmount;
            }

            public void setDealAmount(String dealAmount) {
                this.dealAmount = dealAmount;
            }

            public String getPartName() {
                return partName;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public String getDose() {
                return dose;
            }

            public void setDose(String dose) {
                this.dose = dose;
            }

            public String getDealTime() {
                return dealTime;
            }

            public void setDealTime(String dealTime) {
                this.dealTime = dealTime;
            }

            public String getDiscountTotal() {
                return discountTotal;
            }

            public void setDiscountTotal(String discountTotal) {
                this.discountTotal = discountTotal;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public boolean isHasRepair() {
                return hasRepair;
            }

            public void setHasRepair(boolean hasRepair) {
                this.hasRepair = hasRepair;
            }

            public int getFlowId() {
                return flowId;
            }

            public void setFlowId(int flowId) {
                this.flowId = flowId;
            }

            public String getDoctors() {
                return doctors;
            }

            public void setDoctors(String doctors) {
                this.doctors = doctors;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public int getDealId() {
                return dealId;
            }

            public void setDealId(int dealId) {
                this.dealId = dealId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDealRemark() {
                return dealRemark;
            }

            public void setDealRemark(String dealRemark) {
                this.dealRemark = dealRemark;
            }
        }

        /**
         * Same field set as RecordSurplusListBean, declared in a different order; field order does
         * not affect the accessors.
         */
        public static class RecordPlainListBean implements Serializable {

            private boolean hasAuto;
            private String dealAmount;
            private String partName;
            private String dose;
            private String dealTime;
            private String discountTotal;
            private int projectId;
            private boolean hasRepair;
            private int flowId;
            private String doctors;
            private int partId;
            private int dealId;
            private String projectName;
            private String dealRemark;

            public boolean isHasAuto() {
                return hasAuto;
            }

            public void setHasAuto(boolean hasAuto) {
                this.hasAuto = hasAuto;
            }

            public String getDealAmount() {
                return dealAmount;
            }

            public void setDealAmount(String dealAmount) {
                this.dealAmount = dealAmount;
            }

            public String getPartName() {
                return partName;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public String getDose() {
                return dose;
            }

            public void setDose(String dose) {
                this.dose = dose;
            }

            public String getDealTime() {
                return dealTime;
            }

            public void setDealTime(String dealTime) {
                this.dealTime = dealTime;
            }

            public String getDiscountTotal() {
                return discountTotal;
            }

            public void setDiscountTotal(String discountTotal) {
                this.discountTotal = discountTotal;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public boolean isHasRepair() {
                return hasRepair;
            }

            public void setHasRepair(boolean hasRepair) {
                this.hasRepair = hasRepair;
            }

            public int getFlowId() {
                return flowId;
            }

            public void setFlowId(int flowId) {
                this.flowId = flowId;
            }

            public String getDoctors() {
                return doctors;
            }

            public void setDoctors(String doctors) {
                this.doctors = doctors;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public int getDealId() {
                return dealId;
            }

            public void setDealId(int dealId) {
                this.dealId = dealId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDealRemark() {
                return dealRemark;
            }

            public void setDealRemark(String dealRemark) {
                this.dealRemark = dealRemark;
            }
        }

        /**
         * Third copy of the record shape, used by recordRepairList; a value of this type cannot be
         * added to recordSurplusList or recordPlainList.
         */
        public static class RecordRepairListBean implements Serializable {

            private boolean hasAuto;
            private int projectId;
            private int dealId;
            private int partId;
            private String projectName;
            private int flowId;
            private String doctors;
            private boolean hasRepair;
            private String partName;
            private String dealAmount;
            private String dose;
            private String dealTime;
            private String discountTotal;
            private String dealRemark;

            public boolean isHasAuto() {
                return hasAuto;
            }

            public void setHasAuto(boolean hasAuto) {
                this.hasAuto = hasAuto;
            }

            public String getDealAmount() {
                return dealAmount;
            }

            public void setDealAmount(String dealAmount) {
                this.dealAmount = dealAmount;
            }

            public String getPartName() {
                return partName;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public String getDose() {
                return dose;
            }

            public void setDose(String dose) {
                this.dose = dose;
            }

            public String getDealTime() {
                return dealTime;
            }

            public void setDealTime(String dealTime) {
                this.dealTime = dealTime;
            }

            public String getDiscountTotal() {
                return discountTotal;
            }

            public void setDiscountTotal(String discountTotal) {
                this.discountTotal = discountTotal;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public boolean isHasRepair() {
                return hasRepair;
            }

            public void setHasRepair(boolean hasRepair) {
                this.hasRepair = hasRepair;
            }

            public int getFlowId() {
                return flowId;
            }

            public void setFlowId(int flowId) {
                this.flowId = flowId;
            }

            public String getDoctors() {
                return doctors;
            }

            public void setDoctors(String doctors) {
                this.doctors = doctors;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public int getDealId() {
                return dealId;
            }

            public void setDealId(int dealId) {
                this.dealId = dealId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDealRemark() {
                return dealRemark;
            }

            public void setDealRemark(String dealRemark) {
                this.dealRemark = dealRemark;
            }
        }
    }

    /**
     * One remaining coupon, which may carry nested set-meal coupons in setMealCoupons. hasSetmeal
     * is stored on its own, so nothing here makes it agree with whether that list is null or
     * empty.
     */
    public static class SurplusCouponsBean implements Serializable {
        private String startTime;
        private String couponName;
        private boolean hasSetmeal;
        private String endTime;
        private String comment;
        private int couponId;
        /**
         * coverImg and writeoffTime are typed Object, so readers must check the runtime type
         * before use, and serializing the coupon succeeds only if those values are serializable.
         * SetMealCouponsBean types coverImg as String, so copying between the two needs a check
         * and a cast.
         */
        private Object coverImg;
        private int instanceId;
        private Object writeoffTime;
        /**
         * state is a String, so checks on it are string comparisons, and no fixed set of values is
         * enforced here.
         */
        private String state;
        private String instanceNo;
        /**
         * denomination is text, so comparing or summing face values needs parsing first.
         */
        private String denomination;
        private List<SetMealCouponsBean> setMealCoupons;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public boolean isHasSetmeal() {
            return hasSetmeal;
        }

        public void setHasSetmeal(boolean hasSetmeal) {
            this.hasSetmeal = hasSetmeal;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        /**
         * Returns Object; a caller expecting text must test instanceof String first, or a cast can
         * throw ClassCastException.
         */
        public Object getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(Object coverImg) {
            this.coverImg = coverImg;
        }

        public int getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(int instanceId) {
            this.instanceId = instanceId;
        }

        public Object getWriteoffTime() {
            return writeoffTime;
        }

        public void setWriteoffTime(Object writeoffTime) {
            this.writeoffTime = writeoffTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getInstanceNo() {
            return instanceNo;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        /**
         * Returns the nested set-meal list or null; callers should not rely on hasSetmeal to know
         * which.
         */
        public List<SetMealCouponsBean> getSetMealCoupons() {
            return setMealCoupons;
        }

        public void setSetMealCoupons(List<SetMealCouponsBean> setMealCoupons) {
            this.setMealCoupons = setMealCoupons;
        }

        /**
         * Nested coupon entry with the same fields as SurplusCouponsBean except its own
         * setMealCoupons list, so the type nesting stops at one level. It is a separate type, so
         * its instances cannot go into a surplusCoupons list.
         */
        public static class SetMealCouponsBean implements Serializable {
            private String startTime;
            private String couponName;
            private int instanceId;
            private boolean hasSetmeal;
            private String endTime;
            /**
             * writeoffTime stays an untyped Object here too, so readers check its runtime type
             * before use.
             */
            private Object writeoffTime;
            private String comment;
            private String state;
            private int couponId;
            private String instanceNo;
            /**
             * Unlike the outer coupon's field, coverImg here is a String, so its getter needs no
             * cast.
             */
            private String coverImg;
            private String denomination;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public int getInstanceId() {
                return instanceId;
            }

            public void setInstanceId(int instanceId) {
                this.instanceId = instanceId;
            }

            public boolean isHasSetmeal() {
                return hasSetmeal;
            }

            public void setHasSetmeal(boolean hasSetmeal) {
                this.hasSetmeal = hasSetmeal;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public Object getWriteoffTime() {
                return writeoffTime;
            }

            public void setWriteoffTime(Object writeoffTime) {
                this.writeoffTime = writeoffTime;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public String getInstanceNo() {
                return instanceNo;
            }

            public void setInstanceNo(String instanceNo) {
                this.instanceNo = instanceNo;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getDenomination() {
                return denomination;
            }

            public void setDenomination(String denomination) {
                this.denomination = denomination;
            }
        }
    }

    /**
     * Shopper balances held as text, plus a list whose element type is
     * BeanCustomerInfo.DataBean.ShopperAmountBean.ShopperAmountItemBean rather than the
     * ShopperAmountItemBean nested below. The two are distinct types, so instances of the nested
     * class here cannot be put into this list.
     */
    public static class ShopperAmountBean implements Serializable {

        private String openOrderSend;
        private String amount;
        private String sendAmount;
        private String deposit;
        private String totalAmount;
        /**
         * Serializing a ShopperAmountBean whose list holds elements succeeds only if those
         * BeanCustomerInfo element objects are serializable at run time.
         */
        private List<BeanCustomerInfo.DataBean.ShopperAmountBean.ShopperAmountItemBean> list;

        /**
         * Returns the stored list or null; reading its items ties callers to BeanCustomerInfo's
         * nested item structure.
         */
        public List<BeanCustomerInfo.DataBean.ShopperAmountBean.ShopperAmountItemBean> getList() {
            return list;
        }

        public void setList(List<BeanCustomerInfo.DataBean.ShopperAmountBean.ShopperAmountItemBean> list) {
            this.list = list;
        }

        public String getOpenOrderSend() {
            return openOrderSend;
        }

        public void setOpenOrderSend(String openOrderSend) {
            this.openOrderSend = openOrderSend;
        }

        /**
         * amount, sendAmount, deposit and totalAmount come back as stored text; nothing here
         * checks that totalAmount matches any sum of the others.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSendAmount() {
            return sendAmount;
        }

        public void setSendAmount(String sendAmount) {
            this.sendAmount = sendAmount;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Per-item balance record with ids, a year and text amounts. The list in ShopperAmountBean
         * does not accept its values, because it takes BeanCustomerInfo's item type, and no
         * conversion between the two exists here.
         */
        public static class ShopperAmountItemBean implements Serializable {

            /**
             * userId, activityId and id are ints that read 0 when unset, so 0 cannot be told apart
             * from an explicit zero.
             */
            private int userId;
            /**
             * year is a plain int; an item never given one reads 0.
             */
            private int year;
            private int activityId;
            /**
             * deposit, pay and send are text; adding "100" and "20" as strings joins them into
             * "10020", so parse to numbers first to get 120.
             */
            private String deposit;
            private String pay;
            private int id;
            /**
             * openOrderSend repeats the name of the field in ShopperAmountBean, but the two are
             * stored separately and nothing keeps them in step.
             */
            private String openOrderSend;
            private String name;
            private String send;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOpenOrderSend() {
                return openOrderSend;
            }

            public void setOpenOrderSend(String openOrderSend) {
                this.openOrderSend = openOrderSend;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSend() {
                return send;
            }

            public void setSend(String send) {
                this.send = send;
            }
        }
    }
}
