/*
 * Holds a list of projects: unlike the other holders, data is a list of DataBean directly, each
 * with a name, a creation time string, an open flag and its own list of ProjectsBean items
 * carrying a remind day count and a state string.
 */
package com.alvavia.cosmeticapp.bean.user;

import java.util.List;

/** 我的项目 */
public class BeanUserMyProjects {

    private int code;
    private String msg;
    /**
     * data is a List rather than a single object, so callers iterate it and must handle null when
     * it was never set.
     */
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
        private String createTime;
        /**
         * open is a mutable flag defaulting to false; setOpen lets a caller toggle it on an entry
         * it already holds.
         */
        private boolean open;
        private List<ProjectsBean> projects;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        public static class ProjectsBean {

            /**
             * remindDay is an int, so a missing value reads as 0.
             */
            private int remindDay;
            private String state;

            public int getRemindDay() {
                return remindDay;
            }

            public void setRemindDay(int remindDay) {
                this.remindDay = remindDay;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
