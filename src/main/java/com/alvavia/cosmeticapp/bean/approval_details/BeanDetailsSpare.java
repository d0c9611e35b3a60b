/*
 * Carries the detail of an approval whose DataBean, built on MoneyData, holds a list of ModelBean
 * rows. Each row has a cause, a use date, a return date and an amount, all stored as strings.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsSpare extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends MoneyData {

        /**
         * Stored and returned by reference, and may be null. Nothing here totals the money values
         * of the rows.
         */
        private List<ModelBean> model;

        public List<ModelBean> getModel() {
            return model;
        }

        public void setModel(List<ModelBean> model) {
            this.model = model;
        }

        public static class ModelBean implements Serializable {

            /**
             * useDate and returnDate are strings, and no ordering between them is checked here.
             */
            private String cause;
            private String useDate;
            private String returnDate;
            private String money;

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
}
