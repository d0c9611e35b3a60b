/*
 * Holds a list of detail entries, each tying text and a finish flag to an agency id and a batch
 * id. The outer class only wraps the list, and fastjson's JSONField annotation fixes the JSON key
 * of the flag.
 */
package com.alvavia.cosmeticapp.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BeanCreateWaitClientsDetails {
    /**
     * Kept as the caller's reference; null after the no-argument constructor.
     */
    private List<DetailsListBean> detailsList;

    public BeanCreateWaitClientsDetails(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    public BeanCreateWaitClientsDetails() {
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    public static class DetailsListBean {
        /**
         * Primitive, so an entry built without a value has agencyId 0.
         */
        private int agencyId;
        private String detailText;
        private String batchId;
        /**
         * Without this, fastjson would derive the property name finish from isFinish() and
         * setFinish(); the annotation keeps the JSON key as isFinish in both directions.
         */
        @JSONField(name = "isFinish")
        private boolean isFinish;

        public DetailsListBean(int agencyId, String detailText, String batchId, boolean isFinish) {
            this.agencyId = agencyId;
            this.detailText = detailText;
            this.batchId = batchId;
            this.isFinish = isFinish;
        }

        public DetailsListBean() {
        }

        public int getAgencyId() {
            return agencyId;
        }


        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public String getDetailText() {
            return detailText;
        }

        public void setDetailText(String detailText) {
            this.detailText = detailText;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public boolean isFinish() {
            return isFinish;
        }

        public void setFinish(boolean finish) {
            isFinish = finish;
        }
    }
}
