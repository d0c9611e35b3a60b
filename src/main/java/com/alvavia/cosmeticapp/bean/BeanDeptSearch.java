/*
 * Holds an int code, a msg string and a list of entries, each pairing a numeric deptId with a
 * deptName. The getters return the stored references directly, so changes made to the returned
 * list show in this object.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanDeptSearch {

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

        /**
         * deptId is a primitive int, so an entry whose id was never set reads as 0 rather than
         * null.
         */
        private int deptId;
        private String deptName;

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
    }
}
