/*
 * Holds a result with an int code, a message and a list of DataBean entries, each a numbered
 * codeNo with its codeName and codeRemark. The list is null until set, and it is stored and
 * returned by reference.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanCategory {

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
         * codeNo is a primitive int, so an entry whose number was never set reads 0, the same as
         * an entry actually numbered 0.
         */
        private int codeNo;
        private String codeName;
        private String codeRemark;

        public int getCodeNo() {
            return codeNo;
        }

        public void setCodeNo(int codeNo) {
            this.codeNo = codeNo;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public String getCodeRemark() {
            return codeRemark;
        }

        public void setCodeRemark(String codeRemark) {
            this.codeRemark = codeRemark;
        }
    }
}
