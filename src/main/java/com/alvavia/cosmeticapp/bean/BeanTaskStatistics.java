/*
 * Carries a status code, a message and one set of counts for form-filing tasks: a total formCount,
 * a per-department list and a per-person list. Department rows pair a dept id and name with a
 * count and a task id; person rows pair a user id and real name with a count and a task id. The
 * per-person list sits one level deeper inside AdminUserDataBean, so a reader goes from data to
 * adminUserData to list, and each step is null if never set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/** 报单任务统计 */
public class BeanTaskStatistics {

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
         * Nothing here ties this total to the sum of the department or person counts; any
         * agreement between them depends on whoever fills the object.
         */
        private int formCount;
        /**
         * Returned by reference and null until set, so an absent department list must be checked
         * before iterating.
         */
        private List<DeptDataBean> deptData;
        private AdminUserDataBean adminUserData;

        public int getFormCount() {
            return formCount;
        }

        public void setFormCount(int formCount) {
            this.formCount = formCount;
        }

        public List<DeptDataBean> getDeptData() {
            return deptData;
        }

        public void setDeptData(List<DeptDataBean> deptData) {
            this.deptData = deptData;
        }

        public AdminUserDataBean getAdminUserData() {
            return adminUserData;
        }

        public void setAdminUserData(AdminUserDataBean adminUserData) {
            this.adminUserData = adminUserData;
        }

        public static class DeptDataBean {

            private int deptId;
            private String deptName;
            /**
             * Each row carries its own taskId next to its count, rather than one task id for the
             * whole DataBean.
             */
            private int count;
            private int taskId;

            public int getDeptId() {
                return deptId;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }
        }

        /**
         * Wraps only a list and adds one level of nesting; when adminUserData is null the person
         * rows cannot be reached even if department rows exist.
         */
        public static class AdminUserDataBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private int userId;
                private String realname;
                /**
                 * Same count and taskId layout as DeptDataBean, keyed by user id and real name
                 * instead of by department.
                 */
                private int count;
                private int taskId;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getTaskId() {
                    return taskId;
                }

                public void setTaskId(int taskId) {
                    this.taskId = taskId;
                }
            }
        }
    }
}
