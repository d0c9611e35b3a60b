/*
 * Holds a result with an int code, a message and one DataBean describing a user by id, real name,
 * img, mobile, department and post names, plus two boolean flags. Every field has a plain getter
 * and setter with no checks. Fields left unset keep defaults of 0, null or false.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanCompanyInfoDetails {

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
     * Returned as is by getData; it is null until setData is called.
     */
    public static class DataBean {

        private int userId;
        private String realName;
        private String img;
        /**
         * Kept as a String, so leading zeros or a plus sign survive; no format check is done here.
         */
        private String mobile;
        private String deptName;
        private String postName;
        /**
         * Both flags default to false, so a DataBean whose flags were never set reads false for
         * both. Their getters follow the is prefix, as isQueryAllStaffMessage and
         * isCanViewTheSchedule.
         */
        private boolean queryAllStaffMessage;
        private boolean canViewTheSchedule;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public boolean isQueryAllStaffMessage() {
            return queryAllStaffMessage;
        }

        public void setQueryAllStaffMessage(boolean queryAllStaffMessage) {
            this.queryAllStaffMessage = queryAllStaffMessage;
        }

        public boolean isCanViewTheSchedule() {
            return canViewTheSchedule;
        }

        public void setCanViewTheSchedule(boolean canViewTheSchedule) {
            this.canViewTheSchedule = canViewTheSchedule;
        }
    }
}
