/*
 * Carries the detail of a leave approval. The outer object wraps a DataBean built on ImgsData,
 * which adds a remark and a ModelBean. The ModelBean holds the leave type, duration, start and end
 * times, and the handover person. Reading a value takes getData(), then getModel(), then the
 * getter, and any link in that chain can be null. The accessors store and return references
 * unchanged.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsLeave extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Extends ImgsData, unlike the DataBeans that extend Data, so it picks up whatever ImgsData
     * declares. remark lives here on DataBean, beside model, and not inside ModelBean.
     */
    public static class DataBean extends ImgsData {

        private String remark;
        private ModelBean model;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public static class ModelBean implements Serializable {

            /**
             * leaveType is an int and leaveTypeName is a separate string. They are set
             * independently, so nothing here keeps them in agreement, and an unset leaveType reads
             * as 0.
             */
            private int leaveType;
            private String leaveTypeName;
            /**
             * duration, startTime and endTime are plain strings. This class never computes
             * duration from the two times.
             */
            private String duration;
            private String startTime;
            private String endTime;
            /**
             * The three handover fields are separate strings with no link enforced between them.
             * handoverId is text here, while other beans in this package use int ids.
             */
            private String handoverId;
            private String handoverUser;
            private String handoverCoverImg;

            public int getLeaveType() {
                return leaveType;
            }

            public void setLeaveType(int leaveType) {
                this.leaveType = leaveType;
            }

            public String getLeaveTypeName() {
                return leaveTypeName;
            }

            public void setLeaveTypeName(String leaveTypeName) {
                this.leaveTypeName = leaveTypeName;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getHandoverId() {
                return handoverId;
            }

            public void setHandoverId(String handoverId) {
                this.handoverId = handoverId;
            }

            public String getHandoverUser() {
                return handoverUser;
            }

            public void setHandoverUser(String handoverUser) {
                this.handoverUser = handoverUser;
            }

            public String getHandoverCoverImg() {
                return handoverCoverImg;
            }

            public void setHandoverCoverImg(String handoverCoverImg) {
                this.handoverCoverImg = handoverCoverImg;
            }
        }
    }
}
