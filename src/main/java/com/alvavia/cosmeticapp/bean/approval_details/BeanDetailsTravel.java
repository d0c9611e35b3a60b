/*
 * Describes an approval whose DataBean, built on MoneyData, holds a list of trip rows. Each
 * ModelBean row gives a description, a vehicle, an end address, a start and end time, and an
 * amount. The shape matches the payment and spare beans, a MoneyData subclass with a list model,
 * but each row type is its own nested class.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsTravel extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends MoneyData {

        /**
         * Holds one entry per row. The list reference is stored and handed back unchanged, so it
         * may be null or empty.
         */
        private List<ModelBean> model;

        public List<ModelBean> getModel() {
            return model;
        }

        public void setModel(List<ModelBean> model) {
            this.model = model;
        }

        /**
         * Serializable so that the rows survive being written into the extra along with DataBean.
         */
        public static class ModelBean implements Serializable {

            private String description;
            private String vehicle;
            private String endAddress;
            /**
             * startTime and endTime are text. No duration or ordering is derived from them here.
             */
            private String startTime;
            private String endTime;
            /**
             * money stays a string, as in the other list-based beans, and is never parsed in this
             * class.
             */
            private String money;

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
}
