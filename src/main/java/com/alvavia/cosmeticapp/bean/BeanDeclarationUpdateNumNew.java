/*
 * Holds one response made of an int code, a msg string and a data object. The data object has
 * three lists of restriction entries, grouped by department, by designer and by count. Nothing is
 * computed here: callers fill the object through the setters and read it back through the getters.
 * Fields start at 0 or null until set, and each list is kept as the same reference that was passed
 * in, without a copy.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanDeclarationUpdateNumNew {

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
         * This list and the designer list both hold BeanDeclarationUpdateNumCurrency elements, so
         * one element type serves the department and designer groupings. Only the count grouping
         * has its own nested type.
         */
        private List<BeanDeclarationUpdateNumCurrency> formRestrictionsByDeptDto;
        private List<BeanDeclarationUpdateNumCurrency> formRestrictionsByDesignerDto;
        private List<FormRestrictionsByCountDtoBean> formRestrictionsByCountDto;

        public List<BeanDeclarationUpdateNumCurrency> getFormRestrictionsByDeptDto() {
            return formRestrictionsByDeptDto;
        }

        public void setFormRestrictionsByDeptDto(List<BeanDeclarationUpdateNumCurrency> formRestrictionsByDeptDto) {
            this.formRestrictionsByDeptDto = formRestrictionsByDeptDto;
        }

        public List<BeanDeclarationUpdateNumCurrency> getFormRestrictionsByDesignerDto() {
            return formRestrictionsByDesignerDto;
        }

        public void setFormRestrictionsByDesignerDto(List<BeanDeclarationUpdateNumCurrency> formRestrictionsByDesignerDto) {
            this.formRestrictionsByDesignerDto = formRestrictionsByDesignerDto;
        }

        public List<FormRestrictionsByCountDtoBean> getFormRestrictionsByCountDto() {
            return formRestrictionsByCountDto;
        }

        public void setFormRestrictionsByCountDto(List<FormRestrictionsByCountDtoBean> formRestrictionsByCountDto) {
            this.formRestrictionsByCountDto = formRestrictionsByCountDto;
        }

        /**
         * Each count entry pairs an id with configNum and nowNum. Nothing checks the two numbers
         * against each other, so nowNum may exceed configNum, and callers must compare them
         * themselves.
         */
        public static class FormRestrictionsByCountDtoBean {

            private int formRestrictionsId;
            private int configNum;
            private int nowNum;

            public int getFormRestrictionsId() {
                return formRestrictionsId;
            }

            public void setFormRestrictionsId(int formRestrictionsId) {
                this.formRestrictionsId = formRestrictionsId;
            }

            public int getConfigNum() {
                return configNum;
            }

            public void setConfigNum(int configNum) {
                this.configNum = configNum;
            }

            public int getNowNum() {
                return nowNum;
            }

            public void setNowNum(int nowNum) {
                this.nowNum = nowNum;
            }
        }
    }
}
