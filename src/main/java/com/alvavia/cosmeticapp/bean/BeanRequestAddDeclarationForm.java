/*
 * Bundles the values for one declaration-form request into a single Serializable object, built in
 * one step by a 21-argument constructor, with a nested DesignerInfo type for the deptDesignerList
 * entries. The class declares no no-argument constructor, so every instance starts from that full
 * constructor and is changed afterwards only through setters. Nothing here validates, converts or
 * links fields: the identifiers and age stay as Strings, three yes/no values are nullable Booleans
 * and the list is kept by reference.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

public class BeanRequestAddDeclarationForm implements Serializable {
    /**
     * formId, customerId, deptId, createAdminUserId, taskId and age are held as Strings, unlike
     * the int IDs of DesignerInfo, so numeric text must be converted by the caller.
     */
    private String formId;
    private String customerId;
    private String deptId;
    /**
     * 是否是老客户
     */
    private Boolean isOldCustumer;
    private String createAdminUserId;
    private String appointmentTime;
    private String projectContent;

    /**
     * "relationship":"99,100",//客户与所有者关系
     */
    private String relationship;

    /**
     * "taskId":"9283728",//所有者participantUserID
     */
    private String taskId;

    /**
     * "age":"10",//所有者年龄
     */
    private String age;

    /**
     * "sex":1,//所有者性别
     */
    private int sex;

    /**
     * "isAddForm": false,//是否代填
     */
    private Boolean isAddForm;

    /**
     * "otherName":"11",//代填人姓名
     * "otherPhone":"22",//代填人电话
     */
    private String otherName;
    private String otherPhone;

    /**
     * "remak":""  .//备注
     */
    private String remak;

    /**
     * A primitive int with no constants in this class. Because only the constructor and
     * setFormType assign it, a 0 here means 0 was passed.
     */
    private int formType;

    /**
     * isOwnerShareholder : True #是否有所者股东
     */
    private Boolean isOwnerShareholder;
    /**
     * bossMobile : 178989 #老板联系电话
     */
    private String bossMobile;
    /**
     * ownerDeptName : 市场部 #所有者部门名称
     */
    private String ownerDeptName;
    /**
     * deptDesignerList : [{'deptId': '123', designerUserId: '456', designerName: '张三'}]
     */
    private List<DesignerInfo> deptDesignerList;
    /**
     * ownerShareholderType : 195 #股东类型（195[顾客]、196[员工]）
     */
    private Integer ownerShareholderType;

    /**
     * These accessors use getIs and setIs names over the is-prefixed Boolean fields. They return
     * the boxed value, which may be null.
     */
    public Boolean getIsOldCustumer() {
        return isOldCustumer;
    }

    public void setIsOldCustumer(Boolean isOldCustumer) {
        this.isOldCustumer = isOldCustumer;
    }

    public Boolean getIsAddForm() {
        return isAddForm;
    }

    /**
     * The parameter is named addForm, so the bare field name isAddForm needs no this qualifier.
     * Renaming the parameter to isAddForm would turn the line into a self-assignment of the
     * parameter and leave the field unchanged.
     */
    public void setIsAddForm(Boolean addForm) {
        isAddForm = addForm;
    }

    public Boolean getIsOwnerShareholder() {
        return isOwnerShareholder;
    }

    /**
     * The same naming rule as setIsAddForm applies: the parameter must keep a name different from
     * the field, or the field is never written.
     */
    public void setIsOwnerShareholder(Boolean ownerShareholder) {
        isOwnerShareholder = ownerShareholder;
    }

    /**
     * Arguments are positional, and many neighbours share a type, such as the String run
     * otherName, otherPhone, remak and the two ints sex and formType, so swapping two of them
     * still compiles. Check the order against the fields when calling. References, including
     * deptDesignerList, are stored as given, not copied, and null is accepted for every reference
     * argument.
     */
    public BeanRequestAddDeclarationForm(String formId, String customerId, String deptId, Boolean isOldCustumer, String createAdminUserId, String appointmentTime, String projectContent, String relationship, String taskId, String age, int sex, Boolean isAddForm, String otherName, String otherPhone, String remak, int formType, Boolean isOwnerShareholder, String bossMobile, String ownerDeptName, List<DesignerInfo> deptDesignerList, Integer ownerShareholderType) {
        this.formId = formId;
        this.customerId = customerId;
        this.deptId = deptId;
        this.isOldCustumer = isOldCustumer;
        this.createAdminUserId = createAdminUserId;
        this.appointmentTime = appointmentTime;
        this.projectContent = projectContent;
        this.relationship = relationship;
        this.taskId = taskId;
        this.age = age;
        this.sex = sex;
        this.isAddForm = isAddForm;
        this.otherName = otherName;
        this.otherPhone = otherPhone;
        this.remak = remak;
        this.formType = formType;
        this.isOwnerShareholder = isOwnerShareholder;
        this.bossMobile = bossMobile;
        this.ownerDeptName = ownerDeptName;
        this.deptDesignerList = deptDesignerList;
        this.ownerShareholderType = ownerShareholderType;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getCreateAdminUserId() {
        return createAdminUserId;
    }

    public void setCreateAdminUserId(String createAdminUserId) {
        this.createAdminUserId = createAdminUserId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * sex is a primitive int here, so unlike the Boolean and Integer fields it can never be null.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public int getFormType() {
        return formType;
    }

    public void setFormType(int formType) {
        this.formType = formType;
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

    /**
     * Returns the list the constructor or setter received. A caller that still holds that list
     * shares it with this object.
     */
    public List<DesignerInfo> getDeptDesignerList() {
        return deptDesignerList;
    }

    public void setDeptDesignerList(List<DesignerInfo> deptDesignerList) {
        this.deptDesignerList = deptDesignerList;
    }

    /**
     * May be null. Unboxing it into an int, for example in a switch or in arithmetic, throws
     * NullPointerException in that case.
     */
    public Integer getOwnerShareholderType() {
        return ownerShareholderType;
    }

    public void setOwnerShareholderType(Integer ownerShareholderType) {
        this.ownerShareholderType = ownerShareholderType;
    }

    /**
     * The element type of deptDesignerList. It must be Serializable so that a serialized list of
     * entries can be written, and like the outer class it has only an all-argument constructor.
     */
    public static class DesignerInfo implements Serializable {
        /**
         * deptId and designerUserId are primitive ints here, while the outer class keeps its
         * deptId as a String.
         */
        private int deptId;
        private int designerUserId;
        private String designerName;

        public DesignerInfo(int deptId, int designerUserId, String designerName) {
            this.deptId = deptId;
            this.designerUserId = designerUserId;
            this.designerName = designerName;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public int getDesignerUserId() {
            return designerUserId;
        }

        public void setDesignerUserId(int designerUserId) {
            this.designerUserId = designerUserId;
        }

        public String getDesignerName() {
            return designerName;
        }

        public void setDesignerName(String designerName) {
            this.designerName = designerName;
        }
    }
}
