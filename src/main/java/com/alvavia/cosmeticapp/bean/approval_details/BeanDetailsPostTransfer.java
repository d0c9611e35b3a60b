/*
 * Represents the detail of a position-transfer approval. The outer object wraps a DataBean
 * extending Data, whose single ModelBean describes the person, the old and new department and
 * post, the leader, and the adjustment time and cause. Ids and years are ints, while names and
 * times are strings. Every accessor only reads or writes one field. Values come in through the
 * setters and go out through getData().getModel(), with no validation in between.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsPostTransfer extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Adds only model. Everything else on this DataBean comes from Data.
     */
    public static class DataBean extends Data {

        private ModelBean model;

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        /**
         * Implements Serializable so it can travel inside DataBean when that object is put into
         * the extra. Keep any field added here serializable.
         */
        public static class ModelBean implements Serializable {

            /**
             * userId, workingYears, the two department ids and leaderId are ints. An absent value
             * therefore reads as 0 and cannot be told apart from a real 0.
             */
            private int userId;
            private String realName;
            /**
             * idCard and jobNumber are strings, which keeps leading zeros. For example, 00123
             * stays 00123 rather than becoming 123.
             */
            private String idCard;
            private String jobNumber;
            private String entryTime;
            private int workingYears;
            /**
             * The old and new department each have an id and a name that are set separately.
             * Nothing ties a name to its id or checks that the old and new ids differ.
             */
            private int oldDeptId;
            private String oldDeptName;
            private String oldPost;
            private int newDeptId;
            private String newDeptName;
            private String newPost;
            /**
             * leaderId and leader are likewise set independently of each other.
             */
            private int leaderId;
            private String leader;
            /**
             * adjustTime and entryTime are raw strings. No date arithmetic happens in this class,
             * such as deriving workingYears from entryTime.
             */
            private String adjustTime;
            private String cause;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getJobNumber() {
                return jobNumber;
            }

            public void setJobNumber(String jobNumber) {
                this.jobNumber = jobNumber;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public int getWorkingYears() {
                return workingYears;
            }

            public void setWorkingYears(int workingYears) {
                this.workingYears = workingYears;
            }

            public int getOldDeptId() {
                return oldDeptId;
            }

            public void setOldDeptId(int oldDeptId) {
                this.oldDeptId = oldDeptId;
            }

            public String getOldDeptName() {
                return oldDeptName;
            }

            public void setOldDeptName(String oldDeptName) {
                this.oldDeptName = oldDeptName;
            }

            public String getOldPost() {
                return oldPost;
            }

            public void setOldPost(String oldPost) {
                this.oldPost = oldPost;
            }

            public int getNewDeptId() {
                return newDeptId;
            }

            public void setNewDeptId(int newDeptId) {
                this.newDeptId = newDeptId;
            }

            public String getNewDeptName() {
                return newDeptName;
            }

            public void setNewDeptName(String newDeptName) {
                this.newDeptName = newDeptName;
            }

            public String getNewPost() {
                return newPost;
            }

            public void setNewPost(String newPost) {
                this.newPost = newPost;
            }

            public int getLeaderId() {
                return leaderId;
            }

            public void setLeaderId(int leaderId) {
                this.leaderId = leaderId;
            }

            public String getLeader() {
                return leader;
            }

            public void setLeader(String leader) {
                this.leader = leader;
            }

            public String getAdjustTime() {
                return adjustTime;
            }

            public void setAdjustTime(String adjustTime) {
                this.adjustTime = adjustTime;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }
        }
    }
}
