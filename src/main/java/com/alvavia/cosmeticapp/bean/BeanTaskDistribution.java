/*
 * Carries a status code, a message and a list of subordinates, each an int admin user id with a
 * name. These entries have only the implicit no-argument constructor and no toString override,
 * unlike those in BeanTaskDisChief, so a list widget given them directly would show the default
 * Object text instead of the name.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 分配店家：下属 */
public class BeanTaskDistribution {

    private int code;
    private String msg;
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

        private int adminUserId;
        private String adminUserName;

        public int getAdminUserId() {
            return adminUserId;
        }

        public void setAdminUserId(int adminUserId) {
            this.adminUserId = adminUserId;
        }

        public String getAdminUserName() {
            return adminUserName;
        }

        public void setAdminUserName(String adminUserName) {
            this.adminUserName = adminUserName;
        }
    }
}
