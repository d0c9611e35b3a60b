/*
 * Carries a status code, a message and one batch of pending or return-visit items under data.list.
 * Each ListBean bundles int ids, an int status, several boolean flags, display strings with times
 * kept as plain strings, three small user beans and three lists: detail records with files and a
 * staff name, bedding notes and designer remarks. Every value starts at a Java default of 0, false
 * or null and changes only through setters. Getters hand back the stored objects and lists
 * themselves, so edits made through them change the item in place.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 代办 / 回访列表（分页） */
public class BeanWaitClients {

    private int code;
    private String msg;
    /**
     * Holds the batch as one object whose list is also null until set, so a reader checks both
     * data and getList before walking entries.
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
         * No page number or total is kept here, so any paging state lives with whoever requests
         * and merges these lists.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * equals is not overridden, so two entries with the same agencyId are distinct
             * objects; merging lists needs an explicit id comparison to avoid duplicates.
             */
            private int agencyId;
            /**
             * Same name and int type as the sysCode in BeanWaitClientCategory.DataBean; nothing
             * here links the two, so any matching is done by callers.
             */
            private int sysCode;
            private int shopOwnerId;
            private int tempTaskId;
            /**
             * A bare int with no constants or range check; it is 0 when never set.
             */
            private int status;
            /**
             * Because the field is named isRead, the accessors come out as isIsRead and setIsRead;
             * a lookup by name must use these.
             */
            private boolean isRead;
            /**
             * isopen, designOpen and beddingOpen are plain mutable flags that start false; the
             * class only stores them and never derives one from another or from the lists.
             */
            private boolean isopen;
            private boolean designOpen;
            private boolean beddingOpen;
            /**
             * codeName is stored next to sysCode but not derived from it, so the two can disagree
             * when set separately.
             */
            private String codeName;
            private String agencyTitle;
            private String agencyText;
            private String projectName;
            /**
             * endTime and updateTime are strings with no parsing, so comparing or sorting by time
             * means parsing them first and handling null.
             */
            private String endTime;
            private String updateTime;
            /**
             * detailsText is separate from the details list; the class never builds one from the
             * other.
             */
            private String detailsText;
            /**
             * guestUser, createUser and mainUser are separate objects, each null until set, so a
             * reader checks each one before calling getRealname.
             */
            private GuestUserBean guestUser;
            private CreateUserBean createUser;
            private MainUserBean mainUser;
            /**
             * The three lists start null rather than empty and are handed out by reference; code
             * that adds to them must create and set a list first.
             */
            private List<DetailsBean> details;
            private List<BeddingsBean> beddings;
            private List<DesignerRemarksBean> designerRemarks;

            public int getAgencyId() {
                return agencyId;
            }

            public void setAgencyId(int agencyId) {
                this.agencyId = agencyId;
            }

            public int getSysCode() {
                return sysCode;
            }

            public void setSysCode(int sysCode) {
                this.sysCode = sysCode;
            }

            public int getShopOwnerId() {
                return shopOwnerId;
            }

            public void setShopOwnerId(int shopOwnerId) {
                this.shopOwnerId = shopOwnerId;
            }

            public int getTempTaskId() {
                return tempTaskId;
            }

            public void setTempTaskId(int tempTaskId) {
                this.tempTaskId = tempTaskId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean isRead) {
                this.isRead = isRead;
            }

            public boolean isIsopen() {
                return isopen;
            }

            public void setIsopen(boolean isopen) {
                this.isopen = isopen;
            }

            public boolean isDesignOpen() {
                return designOpen;
            }

            public void setDesignOpen(boolean designOpen) {
                this.designOpen = designOpen;
            }

            public boolean isBeddingOpen() {
                return beddingOpen;
            }

            public void setBeddingOpen(boolean beddingOpen) {
                this.beddingOpen = beddingOpen;
            }

            public String getCodeName() {
                return codeName;
            }

            public void setCodeName(String codeName) {
                this.codeName = codeName;
            }

            public String getAgencyTitle() {
                return agencyTitle;
            }

            public void setAgencyTitle(String agencyTitle) {
                this.agencyTitle = agencyTitle;
            }

            public String getAgencyText() {
                return agencyText;
            }

            public void setAgencyText(String agencyText) {
                this.agencyText = agencyText;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getDetailsText() {
                return detailsText;
            }

            public void setDetailsText(String detailsText) {
                this.detailsText = detailsText;
            }

            public GuestUserBean getGuestUser() {
                return guestUser;
            }

            public void setGuestUser(GuestUserBean guestUser) {
                this.guestUser = guestUser;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public void setCreateUser(CreateUserBean createUser) {
                this.createUser = createUser;
            }

            public MainUserBean getMainUser() {
                return mainUser;
            }

            public void setMainUser(MainUserBean mainUser) {
                this.mainUser = mainUser;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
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

            /**
             * The only user bean here with a user id and image; creator and main user carry just a
             * real name.
             */
            public static class GuestUserBean {

                private int userId;
                private String realname;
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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }

            /**
             * Holds only realname; MainUserBean gets the same field and accessors by inheritance.
             */
            public static class CreateUserBean {

                private String realname;

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }
            }

            /**
             * Adds nothing to CreateUserBean, so a MainUserBean has exactly a realname, and code
             * that takes a CreateUserBean also accepts it.
             */
            public static class MainUserBean extends CreateUserBean {
            }

            public static class DetailsBean {

                private String detailTime;
                private String detailTitle;
                private String detailText;
                /**
                 * Holds only a real name, the same shape as CreateUserBean but an unrelated type,
                 * so one cannot be passed where the other is expected.
                 */
                private HistoryStaffBean historyStaff;
                /**
                 * A list of plain strings with no format check; null until set and returned by
                 * reference.
                 */
                private List<String> files;

                public String getDetailTime() {
                    return detailTime;
                }

                public void setDetailTime(String detailTime) {
                    this.detailTime = detailTime;
                }

                public String getDetailTitle() {
                    return detailTitle;
                }

                public void setDetailTitle(String detailTitle) {
                    this.detailTitle = detailTitle;
                }

                public String getDetailText() {
                    return detailText;
                }

                public void setDetailText(String detailText) {
                    this.detailText = detailText;
                }

                public HistoryStaffBean getHistoryStaff() {
                    return historyStaff;
                }

                public void setHistoryStaff(HistoryStaffBean historyStaff) {
                    this.historyStaff = historyStaff;
                }

                public List<String> getFiles() {
                    return files;
                }

                public void setFiles(List<String> files) {
                    this.files = files;
                }

                public static class HistoryStaffBean {

                    private String realname;

                    public String getRealname() {
                        return realname;
                    }

                    public void setRealname(String realname) {
                        this.realname = realname;
                    }
                }
            }

            /**
             * Holds a creation time and content, both plain strings; DesignerRemarksBean repeats
             * both fields under the same names and adds designerName.
             */
            public static class BeddingsBean {

                private String createTime;
                private String beddingContent;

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
            }

            public static class DesignerRemarksBean {

                private String createTime;
                /**
                 * Named beddingContent here as well, so code reading a remark's text calls
                 * getBeddingContent.
                 */
                private String beddingContent;
                /**
                 * Only remarks carry an author name; the entries in BeddingsBean have no such
                 * field.
                 */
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
}
