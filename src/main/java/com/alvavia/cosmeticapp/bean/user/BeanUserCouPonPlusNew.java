/*
 * Holds a status code, a message and a list of coupon groups, each with a name, cover image,
 * count, end time, a hasSetmeal flag and a list of BeanCouponCurrencyItem entries. DataBean
 * implements Serializable, so a group can be written out whole, which also requires every
 * reachable field, including the list and its items, to be serializable at that moment.
 */
package com.alvavia.cosmeticapp.bean.user;

import com.alvavia.cosmeticapp.bean.BeanCouponCurrencyItem;
import java.io.Serializable;
import java.util.List;

/** 我的优惠券（未使用 / 已过期） */
public class BeanUserCouPonPlusNew {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public static class DataBean implements Serializable {

        private String couponName;
        private String coverImg;
        /**
         * Stored apart from list, so nothing here makes couponCount equal list.size(); a group
         * could report 3 while holding 2 items.
         */
        private int couponCount;
        /**
         * Kept as text; expiry is not computed or compared here.
         */
        private String endTime;
        private boolean hasSetmeal;
        private List<BeanCouponCurrencyItem> list;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isHasSetmeal() {
            return hasSetmeal;
        }

        public void setHasSetmeal(boolean hasSetmeal) {
            this.hasSetmeal = hasSetmeal;
        }

        public List<BeanCouponCurrencyItem> getList() {
            return list;
        }

        public void setList(List<BeanCouponCurrencyItem> list) {
            this.list = list;
        }
    }
}
