/*
 * Holds a result made of an int code, a message string and one nested DataBean with a user's id,
 * names, id card, department and post. Every field is set and read only through plain accessors
 * with no checks. Fields left unset keep Java defaults: 0 for the ints, and null for the strings
 * and the nested object.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanApprovalPostTransfer {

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
     * Nested record reached through getData. Code reading it must handle a null data, since
     * nothing in this class creates one.
     */
    public static class DataBean {

        private int userId;
        private String realName;
        private String idCard;
        /**
         * Both ids are primitive ints, so a value that was never set reads 0 rather than null.
         */
        private int deptId;
        private String deptName;
        private String post;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }
    }
}
