/*
 * Holds a code, a message and a DataBean wrapping a list of schedule records. Each record has a
 * creation time, a shift name and two lists of strings: users and dates. Only the record class is
 * Serializable, so records can be serialized one by one, but the outer holder and DataBean cannot.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 排班记录（分页） */
public class BeanSchedulingRecord {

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

        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String createTime;
            private String shiftName;
            /**
             * shiftUser and shiftDate are separate lists with no pairing enforced. Their lengths
             * may differ, and nothing here maps a user to a date.
             */
            private List<String> shiftUser;
            private List<String> shiftDate;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getShiftName() {
                return shiftName;
            }

            public void setShiftName(String shiftName) {
                this.shiftName = shiftName;
            }

            public List<String> getShiftUser() {
                return shiftUser;
            }

            public void setShiftUser(List<String> shiftUser) {
                this.shiftUser = shiftUser;
            }

            public List<String> getShiftDate() {
                return shiftDate;
            }

            public void setShiftDate(List<String> shiftDate) {
                this.shiftDate = shiftDate;
            }
        }
    }
}
