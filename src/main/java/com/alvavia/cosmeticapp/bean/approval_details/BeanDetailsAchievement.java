/*
 * Wraps one approval detail response whose DataBean puts a list of ModelBean records on top of
 * MoneyData, so it also carries the shared Data fields, the image batch, the content text and
 * totalMoney.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsAchievement extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable through Data, so when it is sent as the extra every object it reaches,
     * including each ModelBean and the List holding them, must be serializable or writing it
     * throws NotSerializableException.
     */
    public static class DataBean extends MoneyData {

        private List<ModelBean> model;

        public List<ModelBean> getModel() {
            return model;
        }

        public void setModel(List<ModelBean> model) {
            this.model = model;
        }

        public static class ModelBean implements Serializable {

            private int examineId;
            private String createTime;
            private String recordDate;
            private String detail;
            /**
             * money is kept as a String, like totalMoney, so the amount text is passed on exactly
             * as it was set.
             */
            private String money;

            public int getExamineId() {
                return examineId;
            }

            public void setExamineId(int examineId) {
                this.examineId = examineId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRecordDate() {
                return recordDate;
            }

            public void setRecordDate(String recordDate) {
                this.recordDate = recordDate;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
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
