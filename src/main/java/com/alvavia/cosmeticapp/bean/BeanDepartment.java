/*
 * Carries an int code, a msg string and a list of label/value entries. Each entry has a selected
 * flag that starts false and changes only through setSelected.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanDepartment {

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

        private String label;
        private int value;
        private boolean selected;

        /**
         * The empty constructor leaves label null and value 0. The two-argument constructor sets
         * both, but selected still starts false.
         */
        public DataBean() {
        }

        public DataBean(String label, int value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Returns the label alone, so an entry shown through toString displays its label text, and
         * an entry with no label yields null here.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
