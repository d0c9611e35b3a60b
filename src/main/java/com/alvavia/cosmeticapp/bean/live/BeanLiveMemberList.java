/*
 * Holds a status code, a message and a list of member entries that take every field and accessor
 * from BeanLiveMemberInfo.DataBean.
 */
package com.alvavia.cosmeticapp.bean.live;

import java.util.List;

public class BeanLiveMemberList {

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

    /**
     * Returns null until setData runs, so callers must check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BeanLiveMemberInfo.DataBean {
    }
}
