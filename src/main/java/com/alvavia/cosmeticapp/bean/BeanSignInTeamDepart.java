/*
 * Holds one department's daily attendance. A code and a message wrap a DataBean with two lists:
 * people who have sign records and people who have none. Each NewSignsBean carries a user, a shift
 * string and its own list of SignsBean entries, each holding a time, location text, an image,
 * notes and shop details as strings. Unlike the team summary, none of these classes implement
 * Serializable, and the two person types share fields without sharing a base class.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 部门每日打卡 */
public class BeanSignInTeamDepart {

    private int code;
    private String msg;
    /**
     * Null until it is set, so callers must check it before reading either list.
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

        /**
         * The two lists are independent: nothing here keeps a userId out of both or checks that
         * together they cover the whole department.
         */
        private List<NewSignsBean> newSigns;
        private List<NotSignsBean> notSigns;

        public List<NewSignsBean> getNewSigns() {
            return newSigns;
        }

        public void setNewSigns(List<NewSignsBean> newSigns) {
            this.newSigns = newSigns;
        }

        public List<NotSignsBean> getNotSigns() {
            return notSigns;
        }

        public void setNotSigns(List<NotSignsBean> notSigns) {
            this.notSigns = notSigns;
        }

        /**
         * A person with sign records. signs is nested per person, so records from different users
         * are never mixed in one list.
         */
        public static class NewSignsBean {

            private int userId;
            private String realname;
            private String img;
            /**
             * shift is an opaque string, and no format or set of values is checked.
             */
            private String shift;
            /**
             * Stored and returned by reference; until it is set the field is null, which is a
             * different state from an empty list.
             */
            private List<SignsBean> signs;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getShift() {
                return shift;
            }

            public void setShift(String shift) {
                this.shift = shift;
            }

            public List<SignsBean> getSigns() {
                return signs;
            }

            public void setSigns(List<SignsBean> signs) {
                this.signs = signs;
            }

            /**
             * Every field is a String, including time, so records keep their list order and are
             * not sorted or parsed by time here.
             */
            public static class SignsBean {

                private String time;
                private String address;
                private String img;
                private String notes;
                /**
                 * shopName and shopAddress sit beside address on the same record and are set
                 * independently, so either can be null while address is present.
                 */
                private String shopName;
                private String shopAddress;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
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
            }
        }

        /**
         * Repeats the userId, realname and img fields of NewSignsBean without inheritance, so a
         * change to one type's person fields does not reach the other.
         */
        public static class NotSignsBean {

            private int userId;
            private String realname;
            private String img;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
