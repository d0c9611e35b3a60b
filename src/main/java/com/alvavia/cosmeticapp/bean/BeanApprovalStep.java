/*
 * Holds a result with an int code, a message and a DataBean carrying two user lists, examineUsers
 * and ccUsers, whose entries share one shape: user id, real name and img. Both lists start as
 * null, and each is stored and returned by reference, with no copy made.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanApprovalStep {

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

        private List<ExamineUsersBean> examineUsers;
        private List<CcUsersBean> ccUsers;

        public List<ExamineUsersBean> getExamineUsers() {
            return examineUsers;
        }

        public void setExamineUsers(List<ExamineUsersBean> examineUsers) {
            this.examineUsers = examineUsers;
        }

        public List<CcUsersBean> getCcUsers() {
            return ccUsers;
        }

        public void setCcUsers(List<CcUsersBean> ccUsers) {
            this.ccUsers = ccUsers;
        }

        public static class ExamineUsersBean {

            /**
             * userId is a primitive int, so an entry with no id set reads 0.
             */
            private int userId;
            private String realName;
            private String img;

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
        }

        /**
         * Adds no members, so a CcUsersBean carries exactly the fields of ExamineUsersBean and can
         * be passed anywhere an ExamineUsersBean is expected.
         */
        public static class CcUsersBean extends ExamineUsersBean {
        }
    }
}
