/*
 * Builds a business trip request from the shared approver fields, a base examine part, and a list
 * of trip legs. Each leg has a description, vehicle, endAddress, start and end times and an
 * amount. All values are strings stored as given, and the leg list is kept by reference.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a business trip approval.
 */
public class BeanCreateTravelApproval extends BeanCreateApproval<BeanCreateTravelApproval.OaExamineBean> {

    private List<OaExamineTravelsBean> oaExamineTravels;

    public BeanCreateTravelApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, List<OaExamineTravelsBean> oaExamineTravels) {
        super(oaExamine, checkUserId, ccUserId);
        this.oaExamineTravels = oaExamineTravels;
    }

    public List<OaExamineTravelsBean> getOaExamineTravels() {
        return oaExamineTravels;
    }

    public void setOaExamineTravels(List<OaExamineTravelsBean> oaExamineTravels) {
        this.oaExamineTravels = oaExamineTravels;
    }

    public static class OaExamineBean extends BeanCreateAchievementApproval.OaExamineBean {

        /**
         * Uses the same argument order as the reserve fund approval's examine part (taskId,
         * examineId, typeId, remark, batchId, content) and reorders it in the super call to the
         * parent's taskId, content, batchId, examineId, typeId, remark. Copying another approval's
         * call here would store values in the wrong fields without a compile error.
         */
        public OaExamineBean(String taskId, String examineId, String typeId, String remark, String batchId, String content) {
            super(taskId, content, batchId, examineId, typeId, remark);
        }
    }

    /**
     * One leg. startTime and endTime are separate strings with no check that they are in order,
     * and money is text with no numeric rule.
     */
    public static class OaExamineTravelsBean {

        private String description;
        private String vehicle;
        private String endAddress;
        private String startTime;
        private String endTime;
        private String money;

        /**
         * Six String parameters in a row, so callers must keep the order description, vehicle,
         * endAddress, startTime, endTime, money.
         */
        public OaExamineTravelsBean(String description, String vehicle, String endAddress, String startTime, String endTime, String money) {
            this.description = description;
            this.vehicle = vehicle;
            this.endAddress = endAddress;
            this.startTime = startTime;
            this.endTime = endTime;
            this.money = money;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
