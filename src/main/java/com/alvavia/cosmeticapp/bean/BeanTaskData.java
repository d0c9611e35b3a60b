/*
 * Holds one page of tasks: code and msg, then a DataBean wrapping a list of ListBean rows. Each
 * row carries task, parent and dictionary ids, a status code, name and description, six time
 * values kept as Strings, a shop owner id and two boolean flags. It also carries the sending
 * person, a main user, a list of owner users and a list of shop owners. ListBean and each nested
 * type implement Serializable, and OwnerUserListBean inherits it from MainUserBean, so a row can
 * be handed on by itself.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 任务列表（分页） */
public class BeanTaskData {

    private int code;
    private String msg;
    /**
     * Null until set; check it before reading the list.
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
         * Returned by reference and null, not empty, when never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializing a row succeeds only if the List objects assigned to its list fields are
         * serializable too; java.util.ArrayList is, but the List interface itself does not require
         * it.
         */
        public static class ListBean implements Serializable {

            private int taskId;
            /**
             * Primitive int defaulting to 0; this class does not define which value means no
             * parent.
             */
            private int parentId;
            private int taskDictId;
            /**
             * An int code whose values are not defined in this class.
             */
            private int status;
            private String name;
            private String description;
            /**
             * All six time fields are Strings with no parsing. stopTime and taskStopTime are
             * separate values, and nothing here links them or orders start before stop.
             */
            private String createTime;
            private String startTime;
            private String stopTime;
            private String taskStopTime;
            private String appointmentStartTime;
            private String appointmentEndTime;
            /**
             * Stored independently of the shopOwnerId values inside shopOwnerList, although both
             * are ints.
             */
            private int shopOwnerId;
            /**
             * Both flags are primitive and read false when absent.
             */
            private boolean distribution;
            private boolean hasDeclarationPermission;
            /**
             * sendPerson and mainUser stay null when not set.
             */
            private SendPersonBean sendPerson;
            private MainUserBean mainUser;
            /**
             * Both lists are returned by reference, so changes through the getters change this
             * row.
             */
            private List<OwnerUserListBean> ownerUserList;
            private List<ShopOwnerListBean> shopOwnerList;

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getTaskDictId() {
                return taskDictId;
            }

            public void setTaskDictId(int taskDictId) {
                this.taskDictId = taskDictId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStopTime() {
                return stopTime;
            }

            public void setStopTime(String stopTime) {
                this.stopTime = stopTime;
            }

            public String getTaskStopTime() {
                return taskStopTime;
            }

            public void setTaskStopTime(String taskStopTime) {
                this.taskStopTime = taskStopTime;
            }

            public String getAppointmentStartTime() {
                return appointmentStartTime;
            }

            public void setAppointmentStartTime(String appointmentStartTime) {
                this.appointmentStartTime = appointmentStartTime;
            }

            public String getAppointmentEndTime() {
                return appointmentEndTime;
            }

            public void setAppointmentEndTime(String appointmentEndTime) {
                this.appointmentEndTime = appointmentEndTime;
            }

            public int getShopOwnerId() {
                return shopOwnerId;
            }

            public void setShopOwnerId(int shopOwnerId) {
                this.shopOwnerId = shopOwnerId;
            }

            public boolean isDistribution() {
                return distribution;
            }

            public void setDistribution(boolean distribution) {
                this.distribution = distribution;
            }

            public boolean isHasDeclarationPermission() {
                return hasDeclarationPermission;
            }

            public void setHasDeclarationPermission(boolean hasDeclarationPermission) {
                this.hasDeclarationPermission = hasDeclarationPermission;
            }

            public SendPersonBean getSendPerson() {
                return sendPerson;
            }

            public void setSendPerson(SendPersonBean sendPerson) {
                this.sendPerson = sendPerson;
            }

            public MainUserBean getMainUser() {
                return mainUser;
            }

            public void setMainUser(MainUserBean mainUser) {
                this.mainUser = mainUser;
            }

            public List<OwnerUserListBean> getOwnerUserList() {
                return ownerUserList;
            }

            public void setOwnerUserList(List<OwnerUserListBean> ownerUserList) {
                this.ownerUserList = ownerUserList;
            }

            public List<ShopOwnerListBean> getShopOwnerList() {
                return shopOwnerList;
            }

            public void setShopOwnerList(List<ShopOwnerListBean> shopOwnerList) {
                this.shopOwnerList = shopOwnerList;
            }

            /**
             * Holds only realname and img, with no user id, unlike MainUserBean.
             */
            public static class SendPersonBean implements Serializable {

                private String realname;
                private String img;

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

            /**
             * A user reference holding an int id that defaults to 0, plus name and image Strings.
             */
            public static class MainUserBean implements Serializable {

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

            /**
             * Adds nothing to MainUserBean, so owner entries have the same three fields, inherit
             * Serializable, and can be used wherever a MainUserBean is expected.
             */
            public static class OwnerUserListBean extends MainUserBean {
            }

            /**
             * Pairs a shop owner's int id with its name.
             */
            public static class ShopOwnerListBean implements Serializable {

                private int shopOwnerId;
                private String name;

                public int getShopOwnerId() {
                    return shopOwnerId;
                }

                public void setShopOwnerId(int shopOwnerId) {
                    this.shopOwnerId = shopOwnerId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
