/*
 * Value object for one approval entry, holding an image reference, a name and an integer id,
 * compared by value.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 普通审批实体
 */
public class BeanApprovalCurrency implements Serializable {

    private String approvalImg;//图片
    private String approvalName;//审批名称
    private int approvalId;//审批id

    public BeanApprovalCurrency(String approvalImg, String approvalName, int approvalId) {
        this.approvalImg = approvalImg;
        this.approvalName = approvalName;
        this.approvalId = approvalId;
    }

    /**
     * Equal only to an object of exactly this class whose id, name and image all match. Using
     * getClass rather than instanceof means a subclass instance is never equal. Through
     * Objects.equals, a null name or image matches only another null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BeanApprovalCurrency that = (BeanApprovalCurrency) obj;
        return approvalId == that.approvalId &&
                Objects.equals(approvalName, that.getApprovalName()) &&
                Objects.equals(approvalImg, that.getApprovalImg());
    }

    /**
     * Hashes the same three fields that equals compares, so equal entries share a hash. Changing
     * any of them through a setter while the object is in a HashSet, or is a HashMap key, leaves
     * it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(approvalId, approvalName, approvalImg);
    }

    public BeanApprovalCurrency() {
    }

    public String getApprovalImg() {
        return approvalImg;
    }

    public void setApprovalImg(String approvalImg) {
        this.approvalImg = approvalImg;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(int approvalId) {
        this.approvalId = approvalId;
    }
}
