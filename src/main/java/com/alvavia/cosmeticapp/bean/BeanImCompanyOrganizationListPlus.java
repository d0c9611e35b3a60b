/*
 * Holds a company organization response: code, msg and a DataBean with online and total counts and
 * a list of UserListBean units. Each unit has a name, a staffNum count, a selected flag and its
 * AddressBookAppDtosBean staff entries. Each entry carries its own selected flag alongside id,
 * name, image, department and online status. Selection at unit level and at entry level are
 * separate fields, and nothing here links them.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanImCompanyOrganizationListPlus {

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

        private int onlineCount;
        private int totalCount;
        /**
         * Stored as given, with no sorting or copying; setUserList keeps the caller's list
         * reference.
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

        public static class UserListBean {

            private String name;
            /**
             * staffNum is set independently of addressBookAppDtos, and nothing here checks it
             * against the list's size.
             */
            private int staffNum;
            /**
             * Changing this does not touch the selected flags of the entries below. If the entries
             * should follow, each one must be set separately.
             */
            private boolean selected;
            /**
             * Null until set. getAddressBookAppDtos returns the stored reference, so edits through
             * it change this unit's entries.
             */
            private List<AddressBookAppDtosBean> addressBookAppDtos;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStaffNum() {
                return staffNum;
            }

            public void setStaffNum(int staffNum) {
                this.staffNum = staffNum;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public List<AddressBookAppDtosBean> getAddressBookAppDtos() {
                return addressBookAppDtos;
            }

            public void setAddressBookAppDtos(List<AddressBookAppDtosBean> addressBookAppDtos) {
                this.addressBookAppDtos = addressBookAppDtos;
            }

            public static class AddressBookAppDtosBean {

                /**
                 * userId is a String here, unlike the int userId in
                 * BeanImPostList.DataBean.UsersBean.
                 */
                private String userId;
                private String realname;
                private String userImg;
                private String deptName;
                /**
                 * A flag per entry. DataBean.onlineCount is held separately and is not derived
                 * from these flags.
                 */
                private boolean onlineStatus;
                /**
                 * Defaults to false; only setSelected changes it.
                 */
                private boolean selected;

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

                public boolean isOnlineStatus() {
                    return onlineStatus;
                }

                public void setOnlineStatus(boolean onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
