/*
 * Models the detail of one approval whose body is a single ModelBean of five text fields. That
 * ModelBean sits inside a DataBean that extends Data, held by an outer object that extends
 * BeanDetailsBase. Callers reach the values through getData().getModel(). Either step may return
 * null when the field was never set, since nothing here fills in a default.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsFormal extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the estimate DataBean, this one adds no field of its own besides model. Any other
     * shared values come from Data.
     */
    public static class DataBean extends Data {

        private ModelBean model;

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        /**
         * ModelBean is Serializable so that the whole DataBean can be written into the extra. Any
         * field added here must itself be serializable or be marked transient.
         */
        public static class ModelBean implements Serializable {

            /**
             * All five values, including entryTime, are kept as raw strings. No date parsing or
             * formatting happens in this class.
             */
            private String entryTime;
            private String post;
            private String understand;
            private String summary;
            private String proposal;

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getUnderstand() {
                return understand;
            }

            public void setUnderstand(String understand) {
                this.understand = understand;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getProposal() {
                return proposal;
            }

            public void setProposal(String proposal) {
                this.proposal = proposal;
            }
        }
    }
}
