/*
 * Models today's attendance response: code and msg, then a DataBean holding the plan id, today's
 * punch count, the off-duty time and the company coordinates. That DataBean also holds one record
 * each for the on-duty and off-duty punch, a list of name/code dictionary pairs, and a list of
 * per-shop out-punch entries. The off-duty and departure records reuse the on-duty and reach
 * shapes through empty subclasses, so a field added to a parent appears in both. All classes are
 * plain holders that keep Java defaults when a value is not set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 今日打卡信息 */
public class BeanSignToDay1 {

    /**
     * Reads 0 when never set.
     */
    private int code;
    private String msg;
    /**
     * Null until set; check it before reading any nested value.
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

        private int type;
        private int planId;
        /**
         * Primitive counter that defaults to 0; nothing here ties it to whether onDuty or offDuty
         * is filled.
         */
        private int todayPunchNum;
        /**
         * Kept as a String; this class neither parses nor checks its format.
         */
        private String offDutyTime;
        /**
         * The company coordinates are doubles, while the punch records hold theirs as Strings.
         * Comparing them needs a conversion first, for example Double.parseDouble on the record's
         * latitude.
         */
        private double companyLongitude;
        private double companyLatitude;
        /**
         * Either record may be null when not set, independently of the other.
         */
        private OnDutyBean onDuty;
        private OffDutyBean offDuty;
        /**
         * Both lists are returned by reference and are null, not empty, when never set.
         */
        private List<DictBean> dict;
        private List<OutPunchBtnBean> outPunchBtn;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public int getTodayPunchNum() {
            return todayPunchNum;
        }

        public void setTodayPunchNum(int todayPunchNum) {
            this.todayPunchNum = todayPunchNum;
        }

        public String getOffDutyTime() {
            return offDutyTime;
        }

        public void setOffDutyTime(String offDutyTime) {
            this.offDutyTime = offDutyTime;
        }

        public double getCompanyLongitude() {
            return companyLongitude;
        }

        public void setCompanyLongitude(double companyLongitude) {
            this.companyLongitude = companyLongitude;
        }

        public double getCompanyLatitude() {
            return companyLatitude;
        }

        public void setCompanyLatitude(double companyLatitude) {
            this.companyLatitude = companyLatitude;
        }

        public OnDutyBean getOnDuty() {
            return onDuty;
        }

        public void setOnDuty(OnDutyBean onDuty) {
            this.onDuty = onDuty;
        }

        public OffDutyBean getOffDuty() {
            return offDuty;
        }

        public void setOffDuty(OffDutyBean offDuty) {
            this.offDuty = offDuty;
        }

        public List<DictBean> getDict() {
            return dict;
        }

        public void setDict(List<DictBean> dict) {
            this.dict = dict;
        }

        public List<OutPunchBtnBean> getOutPunchBtn() {
            return outPunchBtn;
        }

        public void setOutPunchBtn(List<OutPunchBtnBean> outPunchBtn) {
            this.outPunchBtn = outPunchBtn;
        }

        /**
         * One punch record with id, state, time, image, coordinates, address, position text and
         * notes; every reference field is null until set.
         */
        public static class OnDutyBean {

            private int id;
            /**
             * punchState and the String state are stored separately, and nothing here keeps them
             * consistent.
             */
            private boolean punchState;
            private String state;
            private String time;
            private String img;
            private String latitude;
            private String longitude;
            private String address;
            private String positionMessage;
            private String notes;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isPunchState() {
                return punchState;
            }

            public void setPunchState(boolean punchState) {
                this.punchState = punchState;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPositionMessage() {
                return positionMessage;
            }

            public void setPositionMessage(String positionMessage) {
                this.positionMessage = positionMessage;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }
        }

        /**
         * Adds no members, so an off-duty record has exactly the on-duty fields and can be passed
         * wherever an OnDutyBean is expected.
         */
        public static class OffDutyBean extends OnDutyBean {
        }

        /**
         * A plain name/code pair of Strings with no lookup or validation.
         */
        public static class DictBean {

            private String dictName;
            private String dictCode;

            public String getDictName() {
                return dictName;
            }

            public void setDictName(String dictName) {
                this.dictName = dictName;
            }

            public String getDictCode() {
                return dictCode;
            }

            public void setDictCode(String dictCode) {
                this.dictCode = dictCode;
            }
        }

        /**
         * One entry per shop. The reachState flag is stored apart from the reach object, so a true
         * flag does not guarantee that reach is non-null.
         */
        public static class OutPunchBtnBean {

            private int shopId;
            private String shopName;
            private boolean reachState;
            private ReachBean reach;
            private DepartureBean departure;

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

            public boolean isReachState() {
                return reachState;
            }

            public void setReachState(boolean reachState) {
                this.reachState = reachState;
            }

            public ReachBean getReach() {
                return reach;
            }

            public void setReach(ReachBean reach) {
                this.reach = reach;
            }

            public DepartureBean getDeparture() {
                return departure;
            }

            public void setDeparture(DepartureBean departure) {
                this.departure = departure;
            }

            /**
             * Inherits every field and accessor from
             * BeanSignMonthStatistics.DataBean.OutPunchBtnBean.ReachBean and adds none, so both
             * responses share one record shape.
             */
            public static class ReachBean extends BeanSignMonthStatistics.DataBean.OutPunchBtnBean.ReachBean {
            }

            /**
             * Extends ReachBean without additions, so a departure is also an instance of both
             * parent classes.
             */
            public static class DepartureBean extends ReachBean {
            }
        }
    }
}
