/*
 * Holds two shop lists beside code and msg: data, whose entries carry a selection flag and a full
 * constructor, and companyList, whose entries carry only a name and an id. The lists are separate
 * fields, filled and read independently, and nothing here merges or cross-checks them.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 日程：可选的所属店家（公司 + 店家） */
public class BeanSearchShopSchedule {

    private int code;
    private String msg;
    private List<DataBean> data;
    private List<CompanyListBean> companyList;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<CompanyListBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyListBean> companyList) {
        this.companyList = companyList;
    }

    /**
     * Only a three-argument constructor exists, so every entry must be created with shopName,
     * shopId and selected given, e.g. new DataBean(name, id, true); the order puts the name before
     * the id, and since both are Strings, swapping them still compiles.
     */
    public static class DataBean {

        private String shopName;
        private String shopId;
        private boolean selected;

        public DataBean(String shopName, String shopId, boolean selected) {
            this.shopName = shopName;
            this.shopId = shopId;
            this.selected = selected;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Has the same shopName and shopId fields as DataBean but no type relation to it, so one can't
     * be cast to the other; moving a company into data means building a new DataBean from its
     * getters.
     */
    public static class CompanyListBean {

        private String shopName;
        private String shopId;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
