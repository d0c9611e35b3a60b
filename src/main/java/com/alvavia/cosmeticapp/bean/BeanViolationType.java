/*
 * Carries a status code, a message and a list of violation types, each an int id with a name.
 * Entries have only the implicit no-argument constructor and no toString override, so showing them
 * in a list widget needs the name read out through getName.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 违规类型 */
public class BeanViolationType {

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

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
