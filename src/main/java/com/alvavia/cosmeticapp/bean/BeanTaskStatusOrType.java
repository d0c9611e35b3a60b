/*
 * Carries a status code, a message and two option lists under one DataBean: task types and task
 * statuses. Each option is an int id with a name, built through a two-argument constructor, and
 * its toString returns just the name so the objects can go straight into a list widget while the
 * id stays with the chosen item. The two lists are independent; nothing here links a type to a
 * status.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 任务类型与状态 */
public class BeanTaskStatusOrType {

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
         * Both lists start null and are returned by reference, so a caller that inserts or removes
         * entries changes the lists held here.
         */
        private List<TaskTypeListBean> taskTypeList;
        private List<StatusTypeListBean> statusTypeList;

        public List<TaskTypeListBean> getTaskTypeList() {
            return taskTypeList;
        }

        public void setTaskTypeList(List<TaskTypeListBean> taskTypeList) {
            this.taskTypeList = taskTypeList;
        }

        public List<StatusTypeListBean> getStatusTypeList() {
            return statusTypeList;
        }

        public void setStatusTypeList(List<StatusTypeListBean> statusTypeList) {
            this.statusTypeList = statusTypeList;
        }

        public static class TaskTypeListBean {

            private int taskTypeId;
            private String taskTypeName;

            /**
             * With this constructor declared there is no no-argument constructor, so both id and
             * name must be given.
             */
            public TaskTypeListBean(int taskTypeId, String taskTypeName) {
                this.taskTypeId = taskTypeId;
                this.taskTypeName = taskTypeName;
            }

            public int getTaskTypeId() {
                return taskTypeId;
            }

            public void setTaskTypeId(int taskTypeId) {
                this.taskTypeId = taskTypeId;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public void setTaskTypeName(String taskTypeName) {
                this.taskTypeName = taskTypeName;
            }

            /** 下拉框显示类型名 */
            @Override
            public String toString() {
                // Returns the field directly, so an option built with a null name yields null.
                return taskTypeName;
            }
        }

        public static class StatusTypeListBean {

            private int taskStatusId;
            private String taskStatusName;

            /**
             * Same shape as TaskTypeListBean; the class does not relate these status ids to the
             * type ids.
             */
            public StatusTypeListBean(int taskStatusId, String taskStatusName) {
                this.taskStatusId = taskStatusId;
                this.taskStatusName = taskStatusName;
            }

            public int getTaskStatusId() {
                return taskStatusId;
            }

            public void setTaskStatusId(int taskStatusId) {
                this.taskStatusId = taskStatusId;
            }

            public String getTaskStatusName() {
                return taskStatusName;
            }

            public void setTaskStatusName(String taskStatusName) {
                this.taskStatusName = taskStatusName;
            }

            /** 下拉框显示状态名 */
            @Override
            public String toString() {
                // Returns the field directly, so a status built with a null name yields null.
                return taskStatusName;
            }
        }
    }
}
