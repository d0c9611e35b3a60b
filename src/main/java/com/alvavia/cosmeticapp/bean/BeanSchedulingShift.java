/*
 * Carries an integer code, a message and a list of entries, each holding a type, a work-shift
 * number, a name, a time string and a selection flag. Only the entries are Serializable, so a
 * single entry can go through Java serialization on its own but the wrapper cannot.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 排班班次 */
public class BeanSchedulingShift {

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

    /**
     * Implements Serializable while the enclosing class does not, so serializing the whole wrapper
     * would throw NotSerializableException, while a single entry, or a list of entries in a
     * serializable list type, works.
     */
    public static class DataBean implements Serializable {

        private int type;
        private int workShift;
        private String name;
        private String time;
        /**
         * Starts false, and only setSelected changes it, so any selection state lives on the entry
         * object itself.
         */
        private boolean selected;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWorkShift() {
            return workShift;
        }

        public void setWorkShift(int workShift) {
            this.workShift = workShift;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
