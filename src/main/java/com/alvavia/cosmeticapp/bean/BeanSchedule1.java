/*
 * Holds a code, a message and a list of schedule entries. Each entry has an id, an int type, name,
 * description, plan time, day and time strings, three status flags, a selected flag and a list of
 * destination shops. The entry and destination classes are both Serializable, so an entry and its
 * destinations can be serialized together when the destination list's implementation is
 * serializable too. Values are only stored and returned.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 日程：当月每天的日程 */
public class BeanSchedule1 {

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

        private int id;
        /**
         * An int with no values defined here; it defaults to 0.
         */
        private int type;
        private String name;
        private String describe;
        /**
         * planTime, day and time are three separate strings. None is derived from the others, and
         * nothing keeps them consistent.
         */
        private String planTime;
        private String day;
        private String time;
        /**
         * The getter isIsNowDay and setter setIsNowDay make the JavaBeans property isNowDay. It is
         * stored, not computed from day or the current date.
         */
        private boolean isNowDay;
        /**
         * btnState and consultant are independent flags that default to false.
         */
        private boolean btnState;
        private boolean consultant;
        /**
         * A mutable per-entry flag; setting it on one entry leaves the others unchanged.
         */
        private boolean selected;
        /**
         * Null until set. Serializing the entry serializes this list and every DestBean in it.
         */
        private List<DestBean> dest;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isIsNowDay() {
            return isNowDay;
        }

        public void setIsNowDay(boolean isNowDay) {
            this.isNowDay = isNowDay;
        }

        public boolean isBtnState() {
            return btnState;
        }

        public void setBtnState(boolean btnState) {
            this.btnState = btnState;
        }

        public boolean isConsultant() {
            return consultant;
        }

        public void setConsultant(boolean consultant) {
            this.consultant = consultant;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<DestBean> getDest() {
            return dest;
        }

        public void setDest(List<DestBean> dest) {
            this.dest = dest;
        }

        public static class DestBean implements Serializable {

            /**
             * prefix, shopId and shopName are stored as given; an absent shopId reads as 0.
             */
            private String prefix;
            private int shopId;
            private String shopName;

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
    }
}
