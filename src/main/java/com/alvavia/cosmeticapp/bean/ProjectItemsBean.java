/*
 * Groups one deal's totals (amount, discount and time, all kept as text) with three lists of line
 * records and one list of untyped items. The three nested record classes declare the same fourteen
 * fields and the same accessors but share no supertype. Code that handles all three lists must
 * therefore repeat itself per type or copy values field by field. List getters hand back the
 * stored list itself, and every list is null until its setter runs.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class ProjectItemsBean {

    /**
     * Totals are strings: checking them against the sum of the record amounts needs parsing first,
     * and a string compare puts "100" before "9".
     */
    private String totalAmount;
    private String dealTime;
    private String totalDiscount;
    /**
     * Each list field stays null until set. A loop over getRecordSurplusList() or its siblings
     * must check for null first, since only an empty list is safe to iterate directly.
     */
    private List<RecordSurplusListBean> recordSurplusList;
    private List<RecordPlainListBean> recordPlainList;
    private List<RecordRepairListBean> recordRepairList;
    /**
     * Wildcard list: elements can be read only as Object, and nothing but null can be added
     * through this type. setPreferentialItems accepts a list of any element type.
     */
    private List<?> preferentialItems;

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
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean's contents.
     */
    public List<RecordSurplusListBean> getRecordSurplusList() {
        return recordSurplusList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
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
     * The caller gets List<?>, so each element must be type-checked or cast before its fields can
     * be read.
     */
    public List<?> getPreferentialItems() {
        return preferentialItems;
    }

    public void setPreferentialItems(List<?> preferentialItems) {
        this.preferentialItems = preferentialItems;
    }

    /**
     * Record type for the surplus list: same fields as the plain and repair record types, but a
     * separate class, so instances of one can't be put in another's list.
     */
    public static class RecordSurplusListBean {

        /**
         * hasAuto and hasRepair start false, so an unset record reads as "no" for both flags.
         */
        private boolean hasAuto;
        private String dealAmount;
        private String partName;
        private String dose;
        private String dealTime;
        private String discountTotal;
        /**
         * The int ids (projectId, flowId, partId, dealId) default to 0, which can't be told apart
         * from a real id of 0.
         */
        private int projectId;
        private boolean hasRepair;
        private int flowId;
        private String doctors;
        private int partId;
        private int dealId;
        private String projectName;
        private String dealRemark;

        /**
         * The getter for a boolean named hasAuto is isHasAuto, so bean-style introspection sees a
         * property called hasAuto.
         */
        public boolean isHasAuto() {
            return hasAuto;
        }

        public void setHasAuto(boolean hasAuto) {
            this.hasAuto = hasAuto;
        }

        /**
         * Amount returned as the stored text, unparsed and possibly null.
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
     * Record type for the plain list, declared field for field like the surplus record type but
     * sharing no supertype with it.
     */
    public static class RecordPlainListBean {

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

        /**
         * Same unparsed text as the other record types' amounts; parse before adding it to a
         * total.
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

        /**
         * Returns false unless setHasRepair(true) was called on this record.
         */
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
     * Record type for the repair list, again the same fourteen fields in a separate class.
     */
    public static class RecordRepairListBean {

        private boolean hasAuto;
        private String dealAmount;
        private String partName;
        private String dose;
        private String dealTime;
        private String discountTotal;
        private int projectId;
        /**
         * Defaults to false for a record in the repair list unless set; nothing here ties the flag
         * to which list holds the record.
         */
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

        /**
         * Remark text is returned as stored; it is null when the data never set it.
         */
        public String getDealRemark() {
            return dealRemark;
        }

        /**
         * Overwrites any earlier remark; no trimming or length limit is applied.
         */
        public void setDealRemark(String dealRemark) {
            this.dealRemark = dealRemark;
        }

    }
}
