/*
 * Holds a company contact-list response: code, msg and a DataBean with online and total counts and
 * a list of UserListBean groups. Each group carries one head letter and the ListBean contacts
 * under it. Groups order themselves through compareTo, so a sorted list puts letters in ascending
 * order with '#' after them. Each contact holds an id, name, image, department, type and an online
 * flag.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanImCompanyListPlus {

    private int code;
    private String msg;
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
         * Two independent ints. Nothing here keeps onlineCount at or below totalCount, or recounts
         * either of them from userList.
         */
        private int onlineCount;
        private int totalCount;
        /**
         * Stored as given, and nothing here sorts it. Callers that need letter order must sort it
         * themselves, for example with Collections.sort, which uses UserListBean.compareTo.
         */
        private List<UserListBean> userList;

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * Natural order runs by headLetter alone, so two groups with the same letter count as
         * equal when sorted.
         */
        public static class UserListBean implements Comparable<UserListBean> {

            /**
             * A char field, so an unset group has the char value 0, which sorts before every
             * letter.
             */
            private char headLetter;
            private List<ListBean> list;

            public char getHeadLetter() {
                return headLetter;
            }

            public void setHeadLetter(char headLetter) {
                this.headLetter = headLetter;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Groups sort by their letter, with the "#" group last as on the side bar.
             */
            @Override
            public int compareTo(UserListBean other) {
                // Equal letters, including two '#' groups, compare as equal, so a stable sort
                // keeps their relative order.
                if (headLetter == other.headLetter) return 0;
                // Checked before the plain comparison because '#' has a lower char code than any
                // letter and would otherwise sort first.
                if (headLetter == '#') return 1;
                if (other.headLetter == '#') return -1;
                // Plain char comparison: 'A' against 'C' gives a negative number, so A comes
                // first. Lower-case letters sort after all upper-case ones.
                return Character.compare(headLetter, other.headLetter);
            }

            public static class ListBean {

                private String userId;
                private String realname;
                private String userImg;
                private String deptName;
                private int type;
                private boolean onlineStatus;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public String getUserImg() {
                    return userImg;
                }

                public void setUserImg(String userImg) {
                    this.userImg = userImg;
                }

                public String getDeptName() {
                    return deptName;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public boolean isOnlineStatus() {
                    return onlineStatus;
                }

                public void setOnlineStatus(boolean onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }
            }
        }
    }
}
