/*
 * Holds an int code, a msg string and a flat list of entries. Each entry has an id, a hasChild
 * flag, a name, an img, a sort number and a selected flag.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanFindContentTable {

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
        private boolean hasChild;
        private String name;
        private String img;
        /**
         * sort is stored as given and this class never orders the list by it, so any ordering by
         * sort is up to the caller.
         */
        private int sort;
        private boolean selected;

        /**
         * The empty constructor leaves id and sort at 0, the flags false and the strings null. The
         * six-argument constructor assigns every field in parameter order. Swapping the id and
         * sort arguments, or the two boolean arguments, still compiles but stores the wrong
         * values.
         */
        public DataBean() {
        }

        public DataBean(int id, boolean hasChild, String name, String img, int sort, boolean selected) {
            this.id = id;
            this.hasChild = hasChild;
            this.name = name;
            this.img = img;
            this.sort = sort;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isHasChild() {
            return hasChild;
        }

        public void setHasChild(boolean hasChild) {
            this.hasChild = hasChild;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
