/*
 * Defines the response parts every approval detail type shares: a result code and message, and a
 * Data class holding the record id, status, permission flags, originator and two user lists, plus
 * nested row types for approvers, commenters and images. ImgsData and MoneyData extend Data in a
 * chain, each adding fields, so a detail type takes as much as it needs by choosing which class
 * its DataBean extends. Data and every nested row type implement Serializable, which lets a whole
 * DataBean pass as one extra.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * What every approval detail answer shares. Each type's class extends this one and its
 * DataBean extends Data (or ImgsData, MoneyData), so the nested beans stand once here
 * and callers still name them as BeanDetailsXxx.DataBean.UserListBean and so on.
 */
public class BeanDetailsBase {

    /**
     * code and msg are plain values; nothing here checks code, so the caller decides what a given
     * code means.
     */
    private int code;
    private String msg;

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

    /**
     * Every subclass, including each DataBean, is Serializable through this class; any field added
     * here must have a serializable type or writing the object throws NotSerializableException.
     */
    public static class Data implements Serializable {

        private int recordId;
        /**
         * examineStatus is an int here, while OriginatorDtoBean and UserListBean hold an
         * examineStatus String, so the same name carries two types.
         */
        private int examineStatus;
        private String categoryName;
        /**
         * These three flags are false unless set; by JavaBeans naming, isHasUpdate and the like
         * map to the properties hasUpdate, hasCheck and hasComment.
         */
        private boolean hasUpdate;
        private boolean hasCheck;
        private boolean hasComment;
        private OriginatorDtoBean originatorDto;
        /**
         * userList holds UserListBean rows and userDtos holds UserDtosBean rows; both getters
         * return the stored list itself, null until set.
         */
        private List<UserListBean> userList;
        private List<UserDtosBean> userDtos;

        /**
         * recordId is an int and reads as 0 when never set.
         */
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

        /**
         * The record's originator, held once through originatorDto rather than in a list like the
         * user rows.
         */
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

        /**
         * One row of userList; it carries both an int examineStatusId and a String examineStatus,
         * set separately, so nothing here keeps the two in step.
         */
        public static class UserListBean implements Serializable {

            private int examineStatusId;
            private String examineStatus;
            private String img;
            private String realName;
            private String deptName;
            private int userId;
            /**
             * examineTime and remarks are kept as text, with no parsing or trimming here.
             */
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

        /**
         * One row of userDtos, pairing a user with a comment; commentTime stays a String.
         */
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

        /**
         * Nested in Data so subclasses can name it as ImgsBean without qualification; ImgsData and
         * BeanDetailsCurrency.DataBean both hold lists of it.
         */
        public static class ImgsBean implements Serializable {

            /**
             * fileId reads as 0 and filePath as null until set.
             */
            private int fileId;
            private String filePath;

            public int getFileId() {
                return fileId;
            }

            public void setFileId(int fileId) {
                this.fileId = fileId;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }

    /** Data with a batch of images and a text. */
    public static class ImgsData extends Data {

        /**
         * batchId is a String, while fileId in ImgsBean is an int.
         */
        private String batchId;
        private String content;
        /**
         * The getter returns the stored list itself, null until setImgs runs.
         */
        private List<ImgsBean> imgs;

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }
    }

    /** ImgsData with a total sum. */
    public static class MoneyData extends ImgsData {

        /**
         * totalMoney is text, so no sum is computed here and its format stays as set, e.g. "12.50"
         * comes back as "12.50".
         */
        private String totalMoney;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
