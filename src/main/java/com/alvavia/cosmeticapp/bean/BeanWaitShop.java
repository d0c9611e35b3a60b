/*
 * Holds one item of a shop's to-do list: ListBean carries a title, an end time kept as text and
 * two int codes, taskType and status, each stored and returned as is. The outer class and DataBean
 * hold no fields of their own and only nest it.
 */
package com.alvavia.cosmeticapp.bean;

/** 店家代办 */
public class BeanWaitShop {


    public static class DataBean {


        /**
         * Reached as BeanWaitShop.DataBean.ListBean; being static, it needs no outer instance, and
         * its ints read as 0 until set.
         */
        public static class ListBean {

            private String title;
            private String taskEndTime;
            private int taskType;
            private int status;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTaskEndTime() {
                return taskEndTime;
            }

            public void setTaskEndTime(String taskEndTime) {
                this.taskEndTime = taskEndTime;
            }

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
