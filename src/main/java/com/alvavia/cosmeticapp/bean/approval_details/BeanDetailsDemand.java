/*
 * Wraps one approval detail response whose DataBean extends Data and adds one ModelBean holding a
 * department name, a count, a content text, a code name and number, and a use text.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsDemand extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * model is a single object, not a list, and is null until setModel runs.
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
         * Serializable because it sits inside DataBean, which is passed whole as a Serializable
         * extra.
         */
        public static class ModelBean implements Serializable {

            private String deptName;
            /**
             * count and codeNo are ints and read as 0 when never set; codeName is a separate
             * String, and nothing here ties it to codeNo.
             */
            private int count;
            private String content;
            private String codeName;
            private int codeNo;
            /**
             * use is kept as plain text, read and written only through getUse and setUse.
             */
            private String use;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCodeName() {
                return codeName;
            }

            public void setCodeName(String codeName) {
                this.codeName = codeName;
            }

            public int getCodeNo() {
                return codeNo;
            }

            public void setCodeNo(int codeNo) {
                this.codeNo = codeNo;
            }

            public String getUse() {
                return use;
            }

            public void setUse(String use) {
                this.use = use;
            }
        }
    }
}
