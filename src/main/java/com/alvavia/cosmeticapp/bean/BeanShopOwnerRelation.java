/*
 * Wraps an integer code, a message and a list of entries, each holding an integer pid, a text
 * field named lable and a fatherName.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 店家三级关系 */
public class BeanShopOwnerRelation {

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
         * Entries hold no reference to other entries, only the pid number and the fatherName text,
         * so the list stays flat and any grouping has to be built by the caller.
         */
        private int pid;
        private String lable;
        private String fatherName;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getFatherName() {
            return fatherName;
        }

        public void setFatherName(String fatherName) {
            this.fatherName = fatherName;
        }
    }
}
