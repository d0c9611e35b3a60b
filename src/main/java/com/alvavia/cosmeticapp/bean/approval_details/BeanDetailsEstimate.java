/*
 * Holds the detail of an approval whose body is one DataBean. The DataBean adds free text content
 * and a nested ModelBean of prediction values to whatever it inherits from Data. Every accessor
 * only reads or stores one field, with no checks and no copying, so nulls pass through unchanged.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsEstimate extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean inherits from Data, so whatever Data declares is serialized along with content and
     * model when this object is put into the extra.
     */
    public static class DataBean extends Data {

        private String content;
        private ModelBean model;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        /**
         * ModelBean must implement Serializable because it is a non-transient field of DataBean.
         * Without it, serializing DataBean for the extra would throw NotSerializableException.
         */
        public static class ModelBean implements Serializable {

            private String predictTime;
            private String predictTurnover;
            /**
             * This is an int, so a predictMonth that was never set reads as 0, the same as an
             * explicit zero. predictTime and predictTurnover stay as text and are never parsed
             * here.
             */
            private int predictMonth;

            public String getPredictTime() {
                return predictTime;
            }

            public void setPredictTime(String predictTime) {
                this.predictTime = predictTime;
            }

            public String getPredictTurnover() {
                return predictTurnover;
            }

            public void setPredictTurnover(String predictTurnover) {
                this.predictTurnover = predictTurnover;
            }

            public int getPredictMonth() {
                return predictMonth;
            }

            public void setPredictMonth(int predictMonth) {
                this.predictMonth = predictMonth;
            }
        }
    }
}
