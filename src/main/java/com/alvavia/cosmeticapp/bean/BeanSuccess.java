/*
 * Generic result holder with code, msg and an optional data object whose single field is a String
 * group id.
 */
package com.alvavia.cosmeticapp.bean;

/** 通用结果：code、msg，建群时 data 带群号 */
public class BeanSuccess {

    private int code;
    private String msg;
    /**
     * Null whenever no data was set, so check getData() before calling getGroupId().
     */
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

        private String groupId;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
