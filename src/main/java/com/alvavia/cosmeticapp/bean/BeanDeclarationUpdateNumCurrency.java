/*
 * Holds one form-restriction count record: a name, configured and submitted counts, the
 * restriction id, and two extra int values that only setters assign. It implements Serializable
 * and has no logic.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;

public class BeanDeclarationUpdateNumCurrency implements Serializable {
    /**
     * 配置数量
     */
    private int configNum;
    /**
     * 名称
     */
    private String name;
    /**
     * 已提交数量
     */
    private int nowNum;

    /**
     * 表单限制配置id
     */
    private int formRestrictionsId;

    /**
     * Not set by the constructor, so it stays 0 until setDesignerDeptId is called; the same holds
     * for configValue.
     */
    private int designerDeptId;
    private int configValue;

    /**
     * As the only declared constructor, it removes Java's implicit no-argument constructor, so
     * every instance starts from these four values.
     */
    public BeanDeclarationUpdateNumCurrency(int configNum, String name,int nowNum,int formRestrictionsId) {
        this.configNum = configNum;
        this.name = name;
        this.nowNum = nowNum;
        this.formRestrictionsId = formRestrictionsId;
    }

    public int getDesignerDeptId() {
        return designerDeptId;
    }

    public void setDesignerDeptId(int designerDeptId) {
        this.designerDeptId = designerDeptId;
    }

    public int getConfigNum() {
        return configNum;
    }

    public void setConfigNum(int configNum) {
        this.configNum = configNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNowNum() {
        return nowNum;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
    }

    public int getFormRestrictionsId() {
        return formRestrictionsId;
    }

    public void setFormRestrictionsId(int formRestrictionsId) {
        this.formRestrictionsId = formRestrictionsId;
    }

    public int getConfigValue() {
        return configValue;
    }

    public void setConfigValue(int configValue) {
        this.configValue = configValue;
    }
}
