/*
 * Carries one member's details in the nested DataBean: name fields, image, two integer type codes
 * and banned and manager flags. Two further booleans, myIsManager and privateChat, sit on the
 * outer object beside code and msg. Every accessor only stores or returns a field, with no checks.
 */
package com.alvavia.cosmeticapp.bean.live;

public class BeanLiveMemberInfo {

    private int code;
    private String msg;
    /**
     * Separate from DataBean.isManager; nothing here keeps the outer flag and the member's own
     * flag in step.
     */
    private boolean myIsManager;
    private boolean privateChat;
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

    /**
     * The doubled "is" follows from the field name myIsManager, since boolean getters take an "is"
     * prefix.
     */
    public boolean isMyIsManager() {
        return myIsManager;
    }

    public void setMyIsManager(boolean myIsManager) {
        this.myIsManager = myIsManager;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * BeanLiveMemberList.DataBean extends this type, so any field added here also appears in every
     * list entry.
     */
    public static class DataBean {

        private String member;
        private String realname;
        private String img;
        /**
         * Both type and userType are raw integer codes with no meaning attached here, and both
         * read 0 until set.
         */
        private int type;
        private int userType;
        /**
         * Boolean fields default to false, so an entry that never had these set reads as neither
         * banned nor manager.
         */
        private boolean isBanned;
        private boolean isManager;

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Named isIsBanned because the field itself begins with "is"; renaming the field or this
         * method changes the derived bean property name.
         */
        public boolean isIsBanned() {
            return isBanned;
        }

        public void setIsBanned(boolean isBanned) {
            this.isBanned = isBanned;
        }

        public boolean isIsManager() {
            return isManager;
        }

        public void setIsManager(boolean isManager) {
            this.isManager = isManager;
        }
    }
}
