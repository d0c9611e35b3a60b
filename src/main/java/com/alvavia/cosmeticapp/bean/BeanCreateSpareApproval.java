/*
 * Builds a reserve fund request from the shared approver fields, a base examine part, and a list
 * of reserve fund rows. Each row holds cause, use and return dates and amount as strings.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Request body of a reserve fund approval.
 */
public class BeanCreateSpareApproval extends BeanCreateApproval<BeanCreateSpareApproval.OaExamineBean> {

    /**
     * The caller's list itself, not a copy; null is stored as is.
     */
    private List<OaExamineReserveFundsBean> oaExamineReserveFunds;

    public BeanCreateSpareApproval(OaExamineBean oaExamine, String checkUserId, String ccUserId, List<OaExamineReserveFundsBean> oaExamineReserveFunds) {
        super(oaExamine, checkUserId, ccUserId);
        this.oaExamineReserveFunds = oaExamineReserveFunds;
    }

    public List<OaExamineReserveFundsBean> getOaExamineReserveFunds() {
        return oaExamineReserveFunds;
    }

    public void setOaExamineReserveFunds(List<OaExamineReserveFundsBean> oaExamineReserveFunds) {
        this.oaExamineReserveFunds = oaExamineReserveFunds;
    }

    public static class OaExamineBean extends BeanCreateAchievementApproval.OaExamineBean {

        /**
         * Takes its arguments in a different order from the parent and rearranges them in the
         * super call. For example, new OaExamineBean("t", "e9", "ty", "r", "b1", "c") yields
         * getExamineId() "e9", getBatchId() "b1" and getContent() "c". The travel approval's
         * examine part uses this same order.
         */
        public OaExamineBean(String taskId, String examineId, String typeId, String remark, String batchId, String content) {
            super(taskId, content, batchId, examineId, typeId, remark);
        }
    }

    /**
     * useDate and returnDate are independent strings; nothing checks that the return date follows
     * the use date.
     */
    public static class OaExamineReserveFundsBean {

        private String cause;
        private String useDate;
        private String returnDate;
        private String money;

        public OaExamineReserveFundsBean(String cause, String useDate, String returnDate, String money) {
            this.cause = cause;
            this.useDate = useDate;
            this.returnDate = returnDate;
            this.money = money;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
