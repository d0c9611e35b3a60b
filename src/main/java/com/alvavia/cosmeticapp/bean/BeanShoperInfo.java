/*
 * Holds one detailed shop-owner record under an integer code and a message. The DataBean carries a
 * flat set of profile, contact, location, contract and record-number fields, plus nested lists of
 * photo entries, bedding notes and designer remarks, a person-in-charge object, and two objects
 * typed from BeanHistoryProject. Every field is set and read only through its own setter and
 * getter, with no checks and no derived values, so fields that look related, such as a photo
 * string and the matching photo list, stay independent of each other.
 */
package com.alvavia.cosmeticapp.bean;

import com.alvavia.cosmeticapp.bean.currency.BeanHistoryProject;
import java.util.List;

/** 店家资料 */
public class BeanShoperInfo {

    private int code;
    private String msg;
    /**
     * A single record, not a list; getData returns null until setData is called, so check it
     * before reading nested fields.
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

    public static class DataBean {

        /**
         * id, level, cooperationlevel, sex, personnel, stableMembes, pid and
         * parentLoginShopOwnerId are ints, so each reads 0 when unset, and an unset value can't be
         * told apart from a real 0.
         */
        private int id;
        private String img;
        private String name;
        private int level;
        private int cooperationlevel;
        private String shopName;
        private String phone;
        private int sex;
        private boolean hasOldCustomer;
        /**
         * idCard and gatIdCard are separate Strings; setting one leaves the other unchanged.
         */
        private String idCard;
        private String gatIdCard;
        /**
         * The getter for this boolean is isIsManageShops and the setter setIsManageShops, so
         * JavaBeans introspection names the property isManageShops.
         */
        private boolean isManageShops;
        private String otherManage;
        private String otherPhone;
        private String shopAddress;
        private String tlNumber;
        private String area;
        /**
         * year, storeOutputValue and money are kept as Strings, so any arithmetic on them needs
         * parsing by the caller, e.g. with Double.parseDouble, which throws NumberFormatException
         * on text that isn't a number.
         */
        private String year;
        private int personnel;
        private int stableMembes;
        private String backbonePhone;
        private String relation;
        private String storeBrand;
        private String storeOutputValue;
        private String mainProject;
        private String satisfied;
        /**
         * Kept as a String, so leading zeros and the full digit count are preserved as given,
         * which a numeric type would not do.
         */
        private String bankCardNumber;
        /**
         * Both coordinates are primitive doubles that default to 0.0, so a record whose position
         * was never set reports 0.0, 0.0 rather than null; check for that pair before using it as
         * a position.
         */
        private double longitude;
        private double latitude;
        /**
         * signing and signTime are plain Strings, stored as given without any parsing or
         * validation.
         */
        private String signing;
        private String signTime;
        private String giveProject;
        private String money;
        /**
         * Stored as given, with no link to hasParent or to the parent id and name below.
         */
        private int pid;
        private String serviceIds;
        /**
         * hasParent, parentLoginShopOwnerId and parentLoginShopOwnerName are three separate fields
         * and nothing here keeps them consistent, so false with a non-zero id, or true with id 0,
         * are both possible states.
         */
        private boolean hasParent;
        private int parentLoginShopOwnerId;
        private String parentLoginShopOwnerName;
        /**
         * marked is a boolean and markTags a String, each with its own setter, so changing one
         * never updates the other.
         */
        private boolean marked;
        private String projectClass;
        /**
         * isBeatingClass is a String, not a boolean, so it is compared as text, and its getter is
         * getIsBeatingClass rather than an is-prefixed one.
         */
        private String isBeatingClass;
        /**
         * businessLicensePhotos and contractPhotos hold single Strings, while
         * businessLicensePhotosDto and contractPhotosDto hold lists of entries; the class copies
         * nothing between the String and the list forms.
         */
        private String businessLicensePhotos;
        private String contractPhotos;
        /**
         * Both photo lists are null until their setters run, and the setters store the given
         * reference without copying, so changes made through it later show up here.
         */
        private List<BusinessLicensePhotosDtoBean> businessLicensePhotosDto;
        private List<ContractPhotosDtoBean> contractPhotosDto;
        /**
         * A nested object that stays null unless setPersonInCharge is called; calling
         * getPersonInCharge().getPhone() on an unset record throws NullPointerException.
         */
        private PersonInChargeBean personInCharge;
        private boolean queryAllStaffMessage;
        /**
         * Typed as BeanHistoryProject.ShopperAmountBean and kept in its own field; it is not read
         * from historyProject below, so the two can hold unrelated values.
         */
        private BeanHistoryProject.ShopperAmountBean shopperAmount;
        /**
         * Four record-number Strings sit side by side, each with its own accessor pair, and none
         * is derived from another.
         */
        private String medicalRecordNo;
        private String djkMedicalRecordNo;
        private String mdMedicalRecordNo;
        private String pfkMedicalRecordNo;
        /**
         * A plain String, separate from the personInCharge object above, so the two are set
         * independently.
         */
        private String customerServiceOwnerUser;
        private String markTags;
        /**
         * beddings and designerRemarks are separate lists with separate element types, even though
         * both element types carry createTime and beddingContent.
         */
        private List<BeddingsBean> beddings;
        private List<DesignerRemarksBean> designerRemarks;
        private BeanHistoryProject historyProject;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCooperationlevel() {
            return cooperationlevel;
        }

        public void setCooperationlevel(int cooperationlevel) {
            this.cooperationlevel = cooperationlevel;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public boolean isHasOldCustomer() {
            return hasOldCustomer;
        }

        public void setHasOldCustomer(boolean hasOldCustomer) {
            this.hasOldCustomer = hasOldCustomer;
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

        public boolean isIsManageShops() {
            return isManageShops;
        }

        public void setIsManageShops(boolean isManageShops) {
            this.isManageShops = isManageShops;
        }

        public String getOtherManage() {
            return otherManage;
        }

        public void setOtherManage(String otherManage) {
            this.otherManage = otherManage;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getTlNumber() {
            return tlNumber;
        }

        public void setTlNumber(String tlNumber) {
            this.tlNumber = tlNumber;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getPersonnel() {
            return personnel;
        }

        public void setPersonnel(int personnel) {
            this.personnel = personnel;
        }

        public int getStableMembes() {
            return stableMembes;
        }

        public void setStableMembes(int stableMembes) {
            this.stableMembes = stableMembes;
        }

        public String getBackbonePhone() {
            return backbonePhone;
        }

        public void setBackbonePhone(String backbonePhone) {
            this.backbonePhone = backbonePhone;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getStoreBrand() {
            return storeBrand;
        }

        public void setStoreBrand(String storeBrand) {
            this.storeBrand = storeBrand;
        }

        public String getStoreOutputValue() {
            return storeOutputValue;
        }

        public void setStoreOutputValue(String storeOutputValue) {
            this.storeOutputValue = storeOutputValue;
        }

        public String getMainProject() {
            return mainProject;
        }

        public void setMainProject(String mainProject) {
            this.mainProject = mainProject;
        }

        public String getSatisfied() {
            return satisfied;
        }

        public void setSatisfied(String satisfied) {
            this.satisfied = satisfied;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getSigning() {
            return signing;
        }

        public void setSigning(String signing) {
            this.signing = signing;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getGiveProject() {
            return giveProject;
        }

        public void setGiveProject(String giveProject) {
            this.giveProject = giveProject;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getServiceIds() {
            return serviceIds;
        }

        public void setServiceIds(String serviceIds) {
            this.serviceIds = serviceIds;
        }

        public boolean isHasParent() {
            return hasParent;
        }

        public void setHasParent(boolean hasParent) {
            this.hasParent = hasParent;
        }

        public int getParentLoginShopOwnerId() {
            return parentLoginShopOwnerId;
        }

        public void setParentLoginShopOwnerId(int parentLoginShopOwnerId) {
            this.parentLoginShopOwnerId = parentLoginShopOwnerId;
        }

        public String getParentLoginShopOwnerName() {
            return parentLoginShopOwnerName;
        }

        public void setParentLoginShopOwnerName(String parentLoginShopOwnerName) {
            this.parentLoginShopOwnerName = parentLoginShopOwnerName;
        }

        public boolean isMarked() {
            return marked;
        }

        public void setMarked(boolean marked) {
            this.marked = marked;
        }

        public String getProjectClass() {
            return projectClass;
        }

        public void setProjectClass(String projectClass) {
            this.projectClass = projectClass;
        }

        public String getIsBeatingClass() {
            return isBeatingClass;
        }

        public void setIsBeatingClass(String isBeatingClass) {
            this.isBeatingClass = isBeatingClass;
        }

        public String getBusinessLicensePhotos() {
            return businessLicensePhotos;
        }

        public void setBusinessLicensePhotos(String businessLicensePhotos) {
            this.businessLicensePhotos = businessLicensePhotos;
        }

        public String getContractPhotos() {
            return contractPhotos;
        }

        public void setContractPhotos(String contractPhotos) {
            this.contractPhotos = contractPhotos;
        }

        public List<BusinessLicensePhotosDtoBean> getBusinessLicensePhotosDto() {
            return businessLicensePhotosDto;
        }

        public void setBusinessLicensePhotosDto(List<BusinessLicensePhotosDtoBean> businessLicensePhotosDto) {
            this.businessLicensePhotosDto = businessLicensePhotosDto;
        }

        public List<ContractPhotosDtoBean> getContractPhotosDto() {
            return contractPhotosDto;
        }

        public void setContractPhotosDto(List<ContractPhotosDtoBean> contractPhotosDto) {
            this.contractPhotosDto = contractPhotosDto;
        }

        public PersonInChargeBean getPersonInCharge() {
            return personInCharge;
        }

        public void setPersonInCharge(PersonInChargeBean personInCharge) {
            this.personInCharge = personInCharge;
        }

        public boolean isQueryAllStaffMessage() {
            return queryAllStaffMessage;
        }

        public void setQueryAllStaffMessage(boolean queryAllStaffMessage) {
            this.queryAllStaffMessage = queryAllStaffMessage;
        }

        public BeanHistoryProject.ShopperAmountBean getShopperAmount() {
            return shopperAmount;
        }

        public void setShopperAmount(BeanHistoryProject.ShopperAmountBean shopperAmount) {
            this.shopperAmount = shopperAmount;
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

        public BeanHistoryProject getHistoryProject() {
            return historyProject;
        }

        public void setHistoryProject(BeanHistoryProject historyProject) {
            this.historyProject = historyProject;
        }

        /**
         * One photo entry holding only a file path string; ContractPhotosDtoBean reuses it by
         * inheritance.
         */
        public static class BusinessLicensePhotosDtoBean {

            private String filePath;

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }

        /**
         * Adds no members, so a contract photo entry is exactly a file path. An instance can be
         * passed where a BusinessLicensePhotosDtoBean is expected, but a
         * List<ContractPhotosDtoBean> is not a List<BusinessLicensePhotosDtoBean> because Java
         * generics are invariant, so code handling both lists needs a List<? extends
         * BusinessLicensePhotosDtoBean> parameter.
         */
        public static class ContractPhotosDtoBean extends BusinessLicensePhotosDtoBean {
        }

        /**
         * Describes one staff member with an int user id and String name, department, phone, post
         * and image; userId reads 0 when unset.
         */
        public static class PersonInChargeBean {

            private int userId;
            private String realname;
            private String deptName;
            private String phone;
            private String post;
            private String img;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * One bedding note with creation time, content and author, all Strings, so createTime is
         * compared or sorted as text unless the caller parses it.
         */
        public static class BeddingsBean {

            private String createTime;
            private String beddingContent;
            private String createBy;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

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
        }

        /**
         * Has the same createTime and beddingContent fields as BeddingsBean, but designerName in
         * place of createBy; the two classes are unrelated, so a remark can't be cast to a bedding
         * note or handled by the same typed code without copying fields.
         */
        public static class DesignerRemarksBean {

            private String createTime;
            private String beddingContent;
            private String designerName;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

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
        }
    }
}
