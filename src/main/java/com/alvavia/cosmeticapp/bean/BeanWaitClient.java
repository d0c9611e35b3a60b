/*
 * Describes, through nested classes, one pending customer's photo collection: name and phone, the
 * project, an end time, completed and total counts, an int photo state, and photos grouped by a
 * time label. The outer BeanWaitClient and its DataBean hold no fields and only serve as
 * containers for the nested types. ListBean and every level below it implement Serializable, so a
 * whole entry, with its groups and file paths, can be written and read back with Java
 * serialization.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 代办客户（收集照片） */
public class BeanWaitClient {


    public static class DataBean {


        /**
         * Java serialization writes every non-transient field, so the objects in imgUrls must be
         * serializable too, which is why ImgUrlsBean and ImgDataBean also implement Serializable.
         */
        public static class ListBean implements Serializable {

            private String customerName;
            private String customerMobile;
            private String dealProject;
            private String endTime;
            /**
             * completeCount and totalCount are independent ints; nothing here keeps completeCount
             * at or below totalCount.
             */
            private int completeCount;
            private int totalCount;
            /**
             * A bare int with no constants or checks here; it is 0 when never set.
             */
            private int collectPhotoState;
            /**
             * When an entry is serialized, the list object held here must itself be serializable;
             * a null list is written as null.
             */
            private List<ImgUrlsBean> imgUrls;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerMobile() {
                return customerMobile;
            }

            public void setCustomerMobile(String customerMobile) {
                this.customerMobile = customerMobile;
            }

            public String getDealProject() {
                return dealProject;
            }

            public void setDealProject(String dealProject) {
                this.dealProject = dealProject;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getCompleteCount() {
                return completeCount;
            }

            public void setCompleteCount(int completeCount) {
                this.completeCount = completeCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getCollectPhotoState() {
                return collectPhotoState;
            }

            public void setCollectPhotoState(int collectPhotoState) {
                this.collectPhotoState = collectPhotoState;
            }

            public List<ImgUrlsBean> getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(List<ImgUrlsBean> imgUrls) {
                this.imgUrls = imgUrls;
            }

            public static class ImgUrlsBean implements Serializable {

                /**
                 * A plain string used as the group's label; the class does not parse it or keep
                 * groups in time order.
                 */
                private String imgTime;
                private List<ImgDataBean> imgData;

                public String getImgTime() {
                    return imgTime;
                }

                public void setImgTime(String imgTime) {
                    this.imgTime = imgTime;
                }

                public List<ImgDataBean> getImgData() {
                    return imgData;
                }

                public void setImgData(List<ImgDataBean> imgData) {
                    this.imgData = imgData;
                }

                public static class ImgDataBean implements Serializable {

                    /**
                     * Stored as a plain string; this class does not check that the path exists.
                     */
                    private String filePath;

                    public String getFilePath() {
                        return filePath;
                    }

                    public void setFilePath(String filePath) {
                        this.filePath = filePath;
                    }
                }
            }
        }
    }
}
