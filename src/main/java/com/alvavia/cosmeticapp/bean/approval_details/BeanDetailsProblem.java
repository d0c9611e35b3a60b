/*
 * Holds the detail of a problem approval. A DataBean extending Data carries a batchId, content
 * text, a list of images, and a ModelBean describing the customer, the shop owner, the project and
 * the tracking notes. The images are typed as ImgBean, an empty subclass of ImgsBean. This gives
 * the list its own element type while reusing every field of ImgsBean. As in the other detail
 * beans, accessors pass values through untouched and store nulls as given.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

import java.io.Serializable;
import java.util.List;

/**
 * Approval detail; DataBean goes to the edit screen as the Serializable extra "bean".
 */
public class BeanDetailsProblem extends BeanDetailsBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends Data {

        private String batchId;
        private String content;
        /**
         * The field is named img here, while the repair-card bean uses imgs. The getter and setter
         * follow the field name, so code that handles both beans must call each by its own name.
         */
        private List<ImgBean> img;
        private ModelBean model;

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean.
         */
        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        public ModelBean getModel() {
            return model;
        }

        public void setModel(ModelBean model) {
            this.model = model;
        }

        public static class ModelBean implements Serializable {

            /**
             * type is a bare int with no constants defined here. An unset value reads as 0.
             */
            private int type;
            private int customerId;
            private String customerName;
            /**
             * This is a primitive boolean, so a missing value reads as false. Its getter follows
             * the isX pattern and is named isHasOldCustomer.
             */
            private boolean hasOldCustomer;
            private String relation;
            private String mobile;
            private String shopOwnerName;
            /**
             * projectId and customerId are ints that default to 0. The matching names are separate
             * strings and are never checked against them.
             */
            private int projectId;
            private String projectName;
            private String projectTime;
            private String trackingSituation;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public boolean isHasOldCustomer() {
                return hasOldCustomer;
            }

            public void setHasOldCustomer(boolean hasOldCustomer) {
                this.hasOldCustomer = hasOldCustomer;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getShopOwnerName() {
                return shopOwnerName;
            }

            public void setShopOwnerName(String shopOwnerName) {
                this.shopOwnerName = shopOwnerName;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectTime() {
                return projectTime;
            }

            public void setProjectTime(String projectTime) {
                this.projectTime = projectTime;
            }

            public String getTrackingSituation() {
                return trackingSituation;
            }

            public void setTrackingSituation(String trackingSituation) {
                this.trackingSituation = trackingSituation;
            }
        }

        /**
         * Declares no members. It gives the img list an element type nested in this bean while
         * reusing every field and accessor of ImgsBean.
         */
        public static class ImgBean extends ImgsBean {
        }
    }
}
