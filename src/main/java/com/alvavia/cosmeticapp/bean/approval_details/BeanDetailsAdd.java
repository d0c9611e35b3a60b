package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsAdd {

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

    public static class DataBean implements Serializable {

        private int recordId;
        private int examineStatus;
        private String categoryName;
        private boolean hasUpdate;
        private boolean hasCheck;
        private boolean hasComment;
        private OriginatorDtoBean originatorDto;
        private List<UserListBean> userList;
        private List<UserDtosBean> userDtos;
        private int examineId;
        private int taskId;
        private String taskName;
        private String content;
        private List<CustomersBean> customers;

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getExamineStatus() {
            return examineStatus;
        }

        public void setExamineStatus(int examineStatus) {
            this.examineStatus = examineStatus;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        public boolean isHasCheck() {
            return hasCheck;
        }

        public void setHasCheck(boolean hasCheck) {
            this.hasCheck = hasCheck;
        }

        public boolean isHasComment() {
            return hasComment;
        }

        public void setHasComment(boolean hasComment) {
            this.hasComment = hasComment;
        }

        public OriginatorDtoBean getOriginatorDto() {
            return originatorDto;
        }

        public void setOriginatorDto(OriginatorDtoBean originatorDto) {
            this.originatorDto = originatorDto;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public List<UserDtosBean> getUserDtos() {
            return userDtos;
        }

        public void setUserDtos(List<UserDtosBean> userDtos) {
            this.userDtos = userDtos;
        }

        public int getExamineId() {
            return examineId;
        }

        public void setExamineId(int examineId) {
            this.examineId = examineId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<CustomersBean> getCustomers() {
            return customers;
        }

        public void setCustomers(List<CustomersBean> customers) {
            this.customers = customers;
        }

        public static class OriginatorDtoBean implements Serializable {

            private String img;
            private String realName;
            private String deptName;
            private String examineStatus;
            private int userId;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getExamineStatus() {
                return examineStatus;
            }

            public void setExamineStatus(String examineStatus) {
                this.examineStatus = examineStatus;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        public static class UserListBean implements Serializable {

            private int examineStatusId;
            private String examineStatus;
            private String img;
            private String realName;
            private String deptName;
            private int userId;
            private String examineTime;
            private String remarks;

            public int getExamineStatusId() {
                return examineStatusId;
            }

            public void setExamineStatusId(int examineStatusId) {
                this.examineStatusId = examineStatusId;
            }

            public String getExamineStatus() {
                return examineStatus;
            }

            public void setExamineStatus(String examineStatus) {
                this.examineStatus = examineStatus;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getExamineTime() {
                return examineTime;
            }

            public void setExamineTime(String examineTime) {
                this.examineTime = examineTime;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }

        public static class UserDtosBean implements Serializable {

            private String img;
            private String realName;
            private int userId;
            private String comment;
            private String commentTime;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }
        }

        public static class CustomersBean implements Serializable {

            private int customerId;
            private String customerName;
            private String remark;
            private String deptId;
            private String deptName;
            private boolean hasOldCustomer;
            private int age;
            private int gender;
            private String relation;
            private String shopOwnerName;
            private String bossMobile;
            private String ownerUserDeptName;
            private String subTime;
            private String phone;
            private String projectContent;
            private String otherName;
            private String otherPhone;
            private int formType;
            private boolean hasStoreShareholder;
            private String appointDesigner;
            private String appointDesignerUserId;

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public boolean isHasOldCustomer() {
                return hasOldCustomer;
            }

            public void setHasOldCustomer(boolean hasOldCustomer) {
                this.hasOldCustomer = hasOldCustomer;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getShopOwnerName() {
                return shopOwnerName;
            }

            public void setShopOwnerName(String shopOwnerName) {
                this.shopOwnerName = shopOwnerName;
            }

            public String getBossMobile() {
                return bossMobile;
            }

            public void setBossMobile(String bossMobile) {
                this.bossMobile = bossMobile;
            }

            public String getOwnerUserDeptName() {
                return ownerUserDeptName;
            }

            public void setOwnerUserDeptName(String ownerUserDeptName) {
                this.ownerUserDeptName = ownerUserDeptName;
            }

            public String getSubTime() {
                return subTime;
            }

            public void setSubTime(String subTime) {
                this.subTime = subTime;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProjectContent() {
                return projectContent;
            }

            public void setProjectContent(String projectContent) {
                this.projectContent = projectContent;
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

            public int getFormType() {
                return formType;
            }

            public void setFormType(int formType) {
                this.formType = formType;
            }

            public boolean isHasStoreShareholder() {
                return hasStoreShareholder;
            }

            public void setHasStoreShareholder(boolean hasStoreShareholder) {
                this.hasStoreShareholder = hasStoreShareholder;
            }

            public String getAppointDesigner() {
                return appointDesigner;
            }

            public void setAppointDesigner(String appointDesigner) {
                this.appointDesigner = appointDesigner;
            }

            public String getAppointDesignerUserId() {
                return appointDesignerUserId;
            }

            public void setAppointDesignerUserId(String appointDesignerUserId) {
                this.appointDesignerUserId = appointDesignerUserId;
            }
        }
    }
}
