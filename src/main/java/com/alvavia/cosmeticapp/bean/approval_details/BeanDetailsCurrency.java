/*
 * Wraps one approval detail response whose DataBean extends Data and adds its own list of ImgsBean
 * and a single ModelBean with a content and a detail text.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsCurrency extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declares imgs itself instead of extending ImgsData, so it has no batchId and its text sits
     * in model, not at the top level.
     */
    public static class DataBean extends Data {

        private List<ImgsBean> imgs;
        private ModelBean model;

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

        /**
         * Serializable so the DataBean that holds it can be written as the extra; a single object
         * here, not a list.
         */
        public static class ModelBean implements Serializable {

            private String content;
            private String detail;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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
