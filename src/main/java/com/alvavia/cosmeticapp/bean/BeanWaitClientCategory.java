/*
 * Carries a status code, a message and a list of return-visit categories, each an int sysCode with
 * a display name. Entries are built with both values through the two-argument constructor, and
 * toString returns only the name, so the objects can fill a list widget while the sysCode stays
 * with the chosen item.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 回访类型 */
public class BeanWaitClientCategory {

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

        private int sysCode;
        private String codeName;

        public DataBean(int sysCode, String codeName) {
            this.sysCode = sysCode;
            this.codeName = codeName;
        }

        public int getSysCode() {
            return sysCode;
        }

        public void setSysCode(int sysCode) {
            this.sysCode = sysCode;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        /** 下拉框显示类型名 */
        @Override
        public String toString() {
            // Returns the field as it is, so a category built with a null name yields null.
            return codeName;
        }
    }
}
