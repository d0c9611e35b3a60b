/*
 * Carries a status code, a message and a list of tasks that can be picked when filing an approval,
 * each with a name, an int id and start and end times kept as plain strings. toString returns only
 * the task name, so a list of these objects can be shown as names while the id and times stay
 * attached to the chosen entry.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 审批可选的所属任务 */
public class BeanTaskDownList {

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

        private String taskName;
        private int taskId;
        /**
         * Start and end times are stored exactly as given, with no parsing or check here, so their
         * format and their order rest with whoever sets them.
         */
        private String startTime;
        private String endTime;

        /**
         * The only constructor takes all four values, so there is no no-argument constructor for
         * this type.
         */
        public DataBean(String taskName, int taskId, String startTime, String endTime) {
            this.taskName = taskName;
            this.taskId = taskId;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /** 下拉框显示任务名 */
        @Override
        public String toString() {
            // Returns the field as it is, so a task built with a null name yields null.
            return taskName;
        }
    }
}
