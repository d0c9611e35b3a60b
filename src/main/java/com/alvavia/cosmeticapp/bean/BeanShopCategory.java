/*
 * Wraps an integer code, a message and a list of categories, each with an integer class id, a
 * class name and a selection flag.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 主营项目类别 */
public class BeanShopCategory {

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

        private int projectClassId;
        private String className;
        /**
         * Defaults to false and is independent of the other fields, so a list can hold any number
         * of selected entries; keeping to a single choice is up to whoever calls setSelected.
         */
        private boolean selected;

        public int getProjectClassId() {
            return projectClassId;
        }

        public void setProjectClassId(int projectClassId) {
            this.projectClassId = projectClassId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
