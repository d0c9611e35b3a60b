/*
 * Holds one page of supervision records: code and msg, then a DataBean wrapping a list of ListBean
 * rows. Each row is a flat record with user id, realname and deptName, time and place, a
 * description, a penalty point count, an amerce string, a type code with its name, the creator and
 * a read flag. Rows are Serializable, so a single row can be passed along without its enclosing
 * response.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 督查列表（分页） */
public class BeanSupervision {

    private int code;
    private String msg;
    /**
     * Null until set; read it before touching the list.
     */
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
         * Returned by reference and null, not empty, when never set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a primitive or a String, so a row serializes whole; DataBean and the
         * outer class do not implement Serializable.
         */
        public static class ListBean implements Serializable {

            private int id;
            private int userId;
            private String realname;
            private String deptName;
            private String time;
            private String place;
            private String description;
            /**
             * penaltyPoint is an int while amerce is kept as a String, so any arithmetic on amerce
             * needs a parse first.
             */
            private int penaltyPoint;
            private String amerce;
            /**
             * The int type and the String typeName are stored independently, and nothing here
             * keeps them matching.
             */
            private int type;
            private String typeName;
            private String createUser;
            /**
             * Defaults to false; the accessor is isHasRead, and setting it changes only this
             * object.
             */
            private boolean hasRead;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getPenaltyPoint() {
                return penaltyPoint;
            }

            public void setPenaltyPoint(int penaltyPoint) {
                this.penaltyPoint = penaltyPoint;
            }

            public String getAmerce() {
                return amerce;
            }

            public void setAmerce(String amerce) {
                this.amerce = amerce;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public boolean isHasRead() {
                return hasRead;
            }

            public void setHasRead(boolean hasRead) {
                this.hasRead = hasRead;
            }
        }
    }
}
