/*
 * Carries a status code, a message and one task's details: a single DataBean with an image, the
 * task name, two person names, creation and stop times, a description and a list of shop owners.
 * Each ShopOwnerListBean holds one owner's name, phone, an int sex value, shop name, address, shop
 * creation time and a signing string. Here data is one object rather than a list, so a reader
 * checks it for null and then walks shopOwnerList, which may itself be null until set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 店家任务详情 */
public class BeanTaskShopDetails {

    private int code;
    private String msg;
    /**
     * A single object, not a list; it is null until setData is called.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String img;
        private String taskName;
        private String realname;
        /**
         * createTime and stopTime are plain strings with no parsing, so any date logic must parse
         * them first and allow for null.
         */
        private String createTime;
        private String stopTime;
        /**
         * Stored separately from realname; the class keeps no link between the two names.
         */
        private String mainUserName;
        private String description;
        /**
         * Returned by reference from getShopOwnerList, so edits through the getter change this
         * object; null until set rather than empty.
         */
        private List<ShopOwnerListBean> shopOwnerList;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getMainUserName() {
            return mainUserName;
        }

        public void setMainUserName(String mainUserName) {
            this.mainUserName = mainUserName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ShopOwnerListBean> getShopOwnerList() {
            return shopOwnerList;
        }

        public void setShopOwnerList(List<ShopOwnerListBean> shopOwnerList) {
            this.shopOwnerList = shopOwnerList;
        }

        public static class ShopOwnerListBean {

            private String name;
            private String phone;
            /**
             * A bare int with no named constants or range check; any value, including 0 when never
             * set, is kept as given.
             */
            private int sex;
            /**
             * shopCreateTime is a plain string like the other times here, unparsed and possibly
             * null.
             */
            private String shopCreateTime;
            private String shopName;
            private String shopAddress;
            /**
             * A string, not a boolean, so the class places no limit on the values it holds.
             */
            private String signing;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getShopCreateTime() {
                return shopCreateTime;
            }

            public void setShopCreateTime(String shopCreateTime) {
                this.shopCreateTime = shopCreateTime;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public void setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
            }

            public String getSigning() {
                return signing;
            }

            public void setSigning(String signing) {
                this.signing = signing;
            }
        }
    }
}
