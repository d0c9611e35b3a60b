/*
 * Stores one deal line in fourteen fields: text amounts, dose, time, part, project and doctor
 * names, int ids, two flags and a remark. It has a no-argument constructor and an all-fields
 * constructor, and its setters overwrite values unchecked. Its fields match the three nested
 * record types in ProjectItemsBean one for one, but there is no shared supertype. Moving a record
 * between these types therefore means copying each field.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanUserAndShoperArchivesItem {
    private boolean hasAuto;
    /**
     * Money values are text: totalling dealAmount or discountTotal needs parsing, and a string
     * compare orders "100" before "9".
     */
    private String  dealAmount;
    private String  partName;
    private String  dose;
    private String  dealTime;
    private String  discountTotal;
    private int     projectId;
    private boolean hasRepair;
    private int     flowId;
    private String  doctors;
    private int     partId;
    private int     dealId;
    private String  projectName;
    private String dealRemark;

    /**
     * Leaves references null, ints 0 and both flags false, so setters must fill in whatever the
     * caller needs.
     */
    public BeanUserAndShoperArchivesItem() {
    }

    /**
     * Each argument goes to the field of the same name. Neighbouring parameters share types
     * (dealAmount through discountTotal are four Strings, partId and dealId are two ints), so
     * swapping two of them compiles and silently stores values in the wrong fields.
     */
    public BeanUserAndShoperArchivesItem(boolean hasAuto, String dealAmount, String partName, String dose, String dealTime, String discountTotal, int projectId, boolean hasRepair, int flowId, String doctors, int partId, int dealId, String projectName,String dealRemark) {
        this.hasAuto = hasAuto;
        this.dealAmount = dealAmount;
        this.partName = partName;
        this.dose = dose;
        this.dealTime = dealTime;
        this.discountTotal = discountTotal;
        this.projectId = projectId;
        this.hasRepair = hasRepair;
        this.flowId = flowId;
        this.doctors = doctors;
        this.partId = partId;
        this.dealId = dealId;
        this.projectName = projectName;
        this.dealRemark=dealRemark;
    }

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
