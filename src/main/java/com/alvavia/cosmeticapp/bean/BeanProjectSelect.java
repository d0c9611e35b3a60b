/*
 * Holds a code, a message and a list of project options, each a name and an int id. Each option's
 * toString yields the bare name, so a list of options prints as names.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 项目下拉选项 */
public class BeanProjectSelect {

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

        private String projectName;
        private int projectId;

        /**
         * The no-arg constructor leaves projectName null and projectId 0; the two-arg constructor
         * sets both at once.
         */
        public DataBean() {
        }

        public DataBean(String projectName, int projectId) {
            this.projectName = projectName;
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        /** 下拉框显示项目名 */
        @Override
        public String toString() {
            // Returns null, not an empty string, when projectName was never set.
            return projectName;
        }
    }
}
