/*
 * Holds the detail of a card-repair approval. It is a DataBean extending Data with a batchId, a
 * list of ImgsBean images, and a ModelBean of replacement time, replacement mode and detail text.
 * Everything is stored and returned as given, with no defaults for missing values.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsRepairCard extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends Data {

        private String batchId;
        /**
         * Uses ImgsBean directly as the element type, whereas the problem bean wraps it in its own
         * empty ImgBean subclass.
         */
        private List<ImgsBean> imgs;
        private ModelBean model;

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        /**
         * Returns the list reference itself, not a copy. It may be null if the list was never set.
         */
        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public static class ModelBean implements Serializable {

            /**
             * All three values are strings. cardReplacementMode is free text here, and no fixed
             * set of values is checked.
             */
            private String cardReplacementTime;
            private String cardReplacementMode;
            private String detail;

            public String getCardReplacementTime() {
                return cardReplacementTime;
            }

            public void setCardReplacementTime(String cardReplacementTime) {
                this.cardReplacementTime = cardReplacementTime;
            }

            public String getCardReplacementMode() {
                return cardReplacementMode;
            }

            public void setCardReplacementMode(String cardReplacementMode) {
                this.cardReplacementMode = cardReplacementMode;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }
}
