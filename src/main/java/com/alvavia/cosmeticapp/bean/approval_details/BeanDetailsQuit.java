/*
 * Models the detail of a quit approval. An outer object wraps a DataBean based on ImgsData, whose
 * ModelBean holds deptName, post, the entry and quit times, quitCause, content and the handover
 * fields. All nine ModelBean fields are strings, so nothing defaults to 0 and every unset value
 * reads as null. The accessors only store and return references.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsQuit extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Extends ImgsData, as the leave bean does, but unlike that bean it adds nothing besides
     * model.
     */
    public static class DataBean extends ImgsData {

        private ModelBean model;

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        /**
         * Serializable because it is written out along with DataBean for the edit screen. A field
         * of a non-serializable type here would break that.
         */
        public static class ModelBean implements Serializable {

            private String deptName;
            private String post;
            private String entryTime;
            private String quitTime;
            private String quitCause;
            /**
             * content sits inside ModelBean here, whereas the estimate and problem beans keep
             * content on DataBean itself. Callers must therefore read it through getModel().
             */
            private String content;
            /**
             * These three handover fields match those in the leave bean by name and type, but the
             * two ModelBean classes are unrelated. Code that handles both must read each one
             * separately.
             */
            private String handoverId;
            private String handoverUser;
            private String handoverCoverImg;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getQuitTime() {
                return quitTime;
            }

            public void setQuitTime(String quitTime) {
                this.quitTime = quitTime;
            }

            public String getQuitCause() {
                return quitCause;
            }

            public void setQuitCause(String quitCause) {
                this.quitCause = quitCause;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHandoverId() {
                return handoverId;
            }

            public void setHandoverId(String handoverId) {
                this.handoverId = handoverId;
            }

            public String getHandoverUser() {
                return handoverUser;
            }

            public void setHandoverUser(String handoverUser) {
                this.handoverUser = handoverUser;
            }

            public String getHandoverCoverImg() {
                return handoverCoverImg;
            }

            public void setHandoverCoverImg(String handoverCoverImg) {
                this.handoverCoverImg = handoverCoverImg;
            }
        }
    }
}
