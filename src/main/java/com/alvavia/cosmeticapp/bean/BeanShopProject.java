/*
 * Wraps an integer code, a message and a list of projects, each with an integer project id, a name
 * and a selection flag.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 项目打版类别 */
public class BeanShopProject {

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

        private int projectId;
        private String name;
        /**
         * Starts false on every entry and changes only through setSelected; because the flag lives
         * on the entry, putting the same DataBean objects into another list carries their
         * selection along.
         */
        private boolean selected;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
