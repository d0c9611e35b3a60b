/*
 * Holds one person's monthly attendance. A code and a message wrap a list of DataBean days, and
 * each day holds on- and off-duty records, a no-shop arrival record, a list of shop visit entries
 * and a list of photographs. OffDutyBean reuses every field of OnDutyBean, and within
 * OutPunchBtnBean DepartureBean reuses ReachBean, so arrival and departure share one shape. The
 * two ReachBean classes are distinct nested types with different fields, so a reference must name
 * the enclosing class to pick the right one. Every value is stored and returned unchanged, with
 * times and coordinates kept as strings.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 个人每月打卡记录 */
public class BeanSignMonthStatistics {

    private int code;
    private String msg;
    /**
     * A list rather than a single object; it is null until set, and its order is whatever was
     * supplied, because nothing here sorts the days.
     */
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

    public static class DataBean {

        /**
         * time is a String and is never parsed, so this class does not order or match days by
         * date.
         */
        private String time;
        /**
         * typeStr and type are stored separately and never derived from each other, so changing
         * type does not update typeStr.
         */
        private String typeStr;
        private int type;
        /**
         * selected is a mutable flag that defaults to false and is independent of the record
         * fields; setting it on one day does not clear it on the others.
         */
        private boolean selected;
        /**
         * onDutyTime and offDutyTime are strings kept apart from onDuty.time and offDuty.time, and
         * nothing checks that they match.
         */
        private String onDutyTime;
        private String offDutyTime;
        /**
         * Null until set, so readers must check it before reading the nested time or state.
         */
        private OnDutyBean onDuty;
        private OffDutyBean offDuty;
        /**
         * Holds one object per day, while outPunchBtn can hold any number of shop entries.
         */
        private NoShopsReachBean noShopsReach;
        private List<OutPunchBtnBean> outPunchBtn;
        private List<PhotographsBean> photographs;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getOnDutyTime() {
            return onDutyTime;
        }

        public void setOnDutyTime(String onDutyTime) {
            this.onDutyTime = onDutyTime;
        }

        public String getOffDutyTime() {
            return offDutyTime;
        }

        public void setOffDutyTime(String offDutyTime) {
            this.offDutyTime = offDutyTime;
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

        public NoShopsReachBean getNoShopsReach() {
            return noShopsReach;
        }

        public void setNoShopsReach(NoShopsReachBean noShopsReach) {
            this.noShopsReach = noShopsReach;
        }

        public List<OutPunchBtnBean> getOutPunchBtn() {
            return outPunchBtn;
        }

        public void setOutPunchBtn(List<OutPunchBtnBean> outPunchBtn) {
            this.outPunchBtn = outPunchBtn;
        }

        public List<PhotographsBean> getPhotographs() {
            return photographs;
        }

        public void setPhotographs(List<PhotographsBean> photographs) {
            this.photographs = photographs;
        }

        /**
         * All eight fields are Strings, latitude and longitude included, so the reader must parse
         * coordinates, and a malformed value is kept as it is.
         */
        public static class OnDutyBean {

            private String time;
            /**
             * state and positionMessage are free text, and no set of values is enforced.
             */
            private String state;
            private String positionMessage;
            private String img;
            private String notes;
            private String address;
            private String latitude;
            private String longitude;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPositionMessage() {
                return positionMessage;
            }

            public void setPositionMessage(String positionMessage) {
                this.positionMessage = positionMessage;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
        }

        /**
         * Adds nothing, so off-duty records carry exactly the on-duty fields, and an OffDutyBean
         * can be passed wherever an OnDutyBean is expected.
         */
        public static class OffDutyBean extends OnDutyBean {
        }

        /**
         * reachState and reach are set separately, so reachState can be true while reach is null,
         * or false while reach holds data; readers should check both.
         */
        public static class NoShopsReachBean {

            private boolean reachState;
            private ReachBean reach;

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

            /**
             * Differs from OutPunchBtnBean.ReachBean: this one has latitude and longitude but no
             * notes.
             */
            public static class ReachBean {

                private String createTime;
                private String img;
                private String address;
                private String latitude;
                private String longitude;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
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
            }
        }

        /**
         * One shop entry. reachState is a flag stored next to reach and departure and is not
         * computed from whether they are null.
         */
        public static class OutPunchBtnBean {

            private String shopName;
            private String shopAddress;
            private boolean reachState;
            private ReachBean reach;
            /**
             * Null until set. As a DepartureBean it has the same createTime, address, notes and
             * img fields as reach.
             */
            private DepartureBean departure;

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
             * Has notes but no coordinates, unlike NoShopsReachBean.ReachBean, and createTime is a
             * String that is not parsed here.
             */
            public static class ReachBean {

                private String createTime;
                private String address;
                private String notes;
                private String img;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getNotes() {
                    return notes;
                }

                public void setNotes(String notes) {
                    this.notes = notes;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }

            /**
             * Adds no fields, so it can be passed wherever this ReachBean is expected.
             */
            public static class DepartureBean extends ReachBean {
            }
        }

        /**
         * Has the same fields as OnDutyBean minus state and positionMessage, declared separately
         * rather than inherited.
         */
        public static class PhotographsBean {

            /**
             * time is a String, so entries keep their list order and are not sorted by it.
             */
            private String time;
            private String img;
            private String notes;
            private String address;
            private String latitude;
            private String longitude;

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

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
        }
    }
}
