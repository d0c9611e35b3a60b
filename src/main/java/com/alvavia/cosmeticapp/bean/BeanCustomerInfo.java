/*
 * Models a customer detail response as an envelope of a numeric code, a message and a data object.
 * The data object carries the customer's identity fields, record numbers, tags, a history project,
 * shopper amounts and four lists of related entries. Values are read and written only through
 * plain accessors, and nothing here fills in defaults. Lists and objects therefore stay null until
 * set, while int and boolean fields start at 0 and false. Only the share-user, shopper-amount and
 * amount-item classes implement Serializable; the envelope, DataBean and the other list element
 * classes do not.
 */
package com.alvavia.cosmeticapp.bean;

import com.alvavia.cosmeticapp.bean.currency.BeanHistoryProject;
import java.io.Serializable;
import java.util.List;

public class BeanCustomerInfo {

    /**
     * Status number of the response. As an int it reads 0 when never set, which this class cannot
     * tell apart from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set; reading a customer field through it before then throws NullPointerException.
     */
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

    /**
     * Customer payload. userId and level are ints while age, num and gender are strings, so values
     * that look numeric are not all of one type.
     */
    public static class DataBean {

        /**
         * userId is an int, while share entries use their own shareId; nothing here links the two.
         */
        private int userId;
        private String customerName;
        private String img;
        /**
         * An int, so an unset level reads 0.
         */
        private int level;
        private String num;
        private String mobile;
        private String gender;
        /**
         * A String, so any arithmetic on age needs parsing by the caller.
         */
        private String age;
        /**
         * idCard and gatIdCard are two separate identity strings; nothing here requires either one
         * or chooses between them.
         */
        private String idCard;
        private String gatIdCard;
        private String shopName;
        /**
         * relation and threeRelation are separate free strings, and this class applies no set of
         * allowed values to either.
         */
        private String relation;
        private String threeRelation;
        /**
         * Four separate record numbers: medicalRecordNo and the djk, md and pfk variants. Each is
         * independent, and this class does not derive one from another.
         */
        private String medicalRecordNo;
        private String djkMedicalRecordNo;
        private String mdMedicalRecordNo;
        private String pfkMedicalRecordNo;
        private String customerServiceOwnerUser;
        /**
         * A single string, so several tags would have to be joined into it by whoever sets it.
         */
        private String markTags;
        /**
         * A primitive boolean, so an unset value reads false; its accessor is
         * isQueryAllStaffMessage, following JavaBean naming for booleans.
         */
        private boolean queryAllStaffMessage;
        /**
         * Wraps a list of amount items. It is null until set, separately from the list inside it,
         * so both levels may be null.
         */
        private ShopperAmountBean shopperAmount;
        /**
         * Uses the shared BeanHistoryProject type from the currency package rather than a nested
         * class.
         */
        private BeanHistoryProject historyProject;
        /**
         * This list and the three below are stored as the references passed to their setters, with
         * no copying. Getters hand back the same list, so a caller's changes show in this object.
         */
        private List<ProjectsBean> projects;
        private List<BeddingsBean> beddings;
        private List<DesignerRemarksBean> designerRemarks;
        private List<ShareUserListBean> shareUserList;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getGatIdCard() {
            return gatIdCard;
        }

        public void setGatIdCard(String gatIdCard) {
            this.gatIdCard = gatIdCard;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getThreeRelation() {
            return threeRelation;
        }

        public void setThreeRelation(String threeRelation) {
            this.threeRelation = threeRelation;
        }

        public String getMedicalRecordNo() {
            return medicalRecordNo;
        }

        public void setMedicalRecordNo(String medicalRecordNo) {
            this.medicalRecordNo = medicalRecordNo;
        }

        public String getDjkMedicalRecordNo() {
            return djkMedicalRecordNo;
        }

        public void setDjkMedicalRecordNo(String djkMedicalRecordNo) {
            this.djkMedicalRecordNo = djkMedicalRecordNo;
        }

        public String getMdMedicalRecordNo() {
            return mdMedicalRecordNo;
        }

        public void setMdMedicalRecordNo(String mdMedicalRecordNo) {
            this.mdMedicalRecordNo = mdMedicalRecordNo;
        }

        public String getPfkMedicalRecordNo() {
            return pfkMedicalRecordNo;
        }

        public void setPfkMedicalRecordNo(String pfkMedicalRecordNo) {
            this.pfkMedicalRecordNo = pfkMedicalRecordNo;
        }

        public String getCustomerServiceOwnerUser() {
            return customerServiceOwnerUser;
        }

        public void setCustomerServiceOwnerUser(String customerServiceOwnerUser) {
            this.customerServiceOwnerUser = customerServiceOwnerUser;
        }

        public String getMarkTags() {
            return markTags;
        }

        public void setMarkTags(String markTags) {
            this.markTags = markTags;
        }

        public boolean isQueryAllStaffMessage() {
            return queryAllStaffMessage;
        }

        public void setQueryAllStaffMessage(boolean queryAllStaffMessage) {
            this.queryAllStaffMessage = queryAllStaffMessage;
        }

        public ShopperAmountBean getShopperAmount() {
            return shopperAmount;
        }

        public void setShopperAmount(ShopperAmountBean shopperAmount) {
            this.shopperAmount = shopperAmount;
        }

        public BeanHistoryProject getHistoryProject() {
            return historyProject;
        }

        public void setHistoryProject(BeanHistoryProject historyProject) {
            this.historyProject = historyProject;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        public List<BeddingsBean> getBeddings() {
            return beddings;
        }

        public void setBeddings(List<BeddingsBean> beddings) {
            this.beddings = beddings;
        }

        public List<DesignerRemarksBean> getDesignerRemarks() {
            return designerRemarks;
        }

        public void setDesignerRemarks(List<DesignerRemarksBean> designerRemarks) {
            this.designerRemarks = designerRemarks;
        }

        public List<ShareUserListBean> getShareUserList() {
            return shareUserList;
        }

        public void setShareUserList(List<ShareUserListBean> shareUserList) {
            this.shareUserList = shareUserList;
        }

        /**
         * One project entry; createTime is a string, so entries are neither parsed nor ordered
         * here.
         */
        public static class ProjectsBean {

            private String projectName;
            private String createTime;
            private String followUpState;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFollowUpState() {
                return followUpState;
            }

            public void setFollowUpState(String followUpState) {
                this.followUpState = followUpState;
            }
        }

        /**
         * createBy is a plain string and is not linked to userId or any other field here.
         */
        public static class BeddingsBean {

            private String beddingContent;
            private String createBy;
            private String createTime;

            public String getBeddingContent() {
                return beddingContent;
            }

            public void setBeddingContent(String beddingContent) {
                this.beddingContent = beddingContent;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Shares the field name beddingContent with BeddingsBean but pairs it with designerName
         * instead of createBy. The two classes are distinct types, so neither can go into the
         * other's list.
         */
        public static class DesignerRemarksBean {

            private String beddingContent;
            private String designerName;
            private String createTime;

            public String getBeddingContent() {
                return beddingContent;
            }

            public void setBeddingContent(String beddingContent) {
                this.beddingContent = beddingContent;
            }

            public String getDesignerName() {
                return designerName;
            }

            public void setDesignerName(String designerName) {
                this.designerName = designerName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Implements Serializable, unlike the enclosing DataBean, so a single entry can be
         * serialized on its own; shareId is an int that reads 0 when unset.
         */
        public static class ShareUserListBean implements Serializable {

            private int shareId;
            private String realname;
            private String img;

            public int getShareId() {
                return shareId;
            }

            public void setShareId(int shareId) {
                this.shareId = shareId;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * Serializable, and its list holds ShopperAmountItemBean, which is also Serializable, so
         * the items do not block serializing this object. The List implementation passed to
         * setList must be serializable too.
         */
        public static class ShopperAmountBean implements Serializable {

            private List<ShopperAmountItemBean> list;

            /**
             * Returns the stored list itself, not a copy, or null if setList was never called.
             */
            public List<ShopperAmountItemBean> getList() {
                return list;
            }

            public void setList(List<ShopperAmountItemBean> list) {
                this.list = list;
            }

            /**
             * One activity's share of the balance; BeanHistoryProject.ShopperAmountBean lists these.
             */
            public static class ShopperAmountItemBean implements Serializable {
            }
        }
    }
}
