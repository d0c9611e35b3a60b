/*
 * Holds an int code, a msg string and a list of Dict entries, each pairing a dictValue with a
 * dictName.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanDicts {

    private int code;
    private String msg;
    private List<Dict> data;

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

    public List<Dict> getData() {
        return data;
    }

    public void setData(List<Dict> data) {
        this.data = data;
    }

    public static class Dict {

        /**
         * dictValue is an Integer rather than an int, so it is null when unset. Unboxing the
         * getter's result into an int in that case throws NullPointerException.
         */
        private Integer dictValue;
        private String dictName;

        public Integer getDictValue() {
            return dictValue;
        }

        public void setDictValue(Integer dictValue) {
            this.dictValue = dictValue;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }
    }
}
