/*
 * Holds a group-detail response: code, msg and one DataBean giving the group's id, name, image,
 * type, creator id and member list. Each member is a ChatGroupUsersBean that pairs a UserBean with
 * owner and admin flags. DataBean and both nested member classes implement Serializable, so the
 * group data can be written out with Java serialization. The outer response wrapper does not
 * implement it.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself; only the DataBean under it is, so serialize getData() rather than this
 * wrapper.
 */
public class BeanIMGroupDetails {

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

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field changes it, and older serialized copies will then fail to read.
     */
    public static class DataBean implements Serializable {

        private String groupId;
        private String groupName;
        private String groupImg;
        private int type;
        /**
         * createUserId is an int, so an unset value reads as 0.
         */
        private int createUserId;
        /**
         * Serialization writes whatever List object is stored here, so the list itself must be
         * serializable too (ArrayList is). setChatGroupUsers keeps the caller's reference, not a
         * copy.
         */
        private List<ChatGroupUsersBean> chatGroupUsers;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(String groupImg) {
            this.groupImg = groupImg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public List<ChatGroupUsersBean> getChatGroupUsers() {
            return chatGroupUsers;
        }

        public void setChatGroupUsers(List<ChatGroupUsersBean> chatGroupUsers) {
            this.chatGroupUsers = chatGroupUsers;
        }

        /**
         * Every object reachable from a serialized DataBean must itself be Serializable, which is
         * why this class and UserBean implement it. A non-serializable field added here would make
         * writing the group throw NotSerializableException.
         */
        public static class ChatGroupUsersBean implements Serializable {

            private UserBean user;
            private boolean owner;
            /**
             * owner and admin are separate flags, and both default to false under the empty
             * constructor.
             */
            private boolean admin;

            public ChatGroupUsersBean() {
            }

            /**
             * Stores the given user reference as is; a null user is accepted.
             */
            public ChatGroupUsersBean(UserBean user, boolean owner, boolean admin) {
                this.user = user;
                this.owner = owner;
                this.admin = admin;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public boolean isOwner() {
                return owner;
            }

            public void setOwner(boolean owner) {
                this.owner = owner;
            }

            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            /**
             * Unlike BeanGroupMembers.DataBean.UserBean, this class has shoperOwnerId and
             * customerId and no selected flag.
             */
            public static class UserBean implements Serializable {

                private String realName;
                private String deptName;
                private String img;
                private int userId;
                private String postName;
                private String mobile;
                private int type;
                private int shoperOwnerId;
                /**
                 * Both ids are ints that read as 0 until set.
                 */
                private int customerId;

                public UserBean() {
                }

                /**
                 * Leaves shoperOwnerId and customerId at 0; set them afterwards when they are
                 * needed.
                 */
                public UserBean(String realName, String deptName, String img, int userId, String postName, String mobile, int type) {
                    this.realName = realName;
                    this.deptName = deptName;
                    this.img = img;
                    this.userId = userId;
                    this.postName = postName;
                    this.mobile = mobile;
                    this.type = type;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getDeptName() {
                    return deptName;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getPostName() {
                    return postName;
                }

                public void setPostName(String postName) {
                    this.postName = postName;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getShoperOwnerId() {
                    return shoperOwnerId;
                }

                public void setShoperOwnerId(int shoperOwnerId) {
                    this.shoperOwnerId = shoperOwnerId;
                }

                public int getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(int customerId) {
                    this.customerId = customerId;
                }
            }
        }
    }
}
