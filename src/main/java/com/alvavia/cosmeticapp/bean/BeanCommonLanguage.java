/*
 * Holds a result with an int code, a message and a list of DataBean entries. Each entry names a
 * project and carries one TimeAxisDtoBean with an int id and a list of message strings. Reaching
 * the strings takes getData, then an entry's getTimeAxisDto, then getMessage, and any of these can
 * return null when never set.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanCommonLanguage {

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

        private String projectName;
        private TimeAxisDtoBean timeAxisDto;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public TimeAxisDtoBean getTimeAxisDto() {
            return timeAxisDto;
        }

        public void setTimeAxisDto(TimeAxisDtoBean timeAxisDto) {
            this.timeAxisDto = timeAxisDto;
        }

        public static class TimeAxisDtoBean {

            private int customerMsgTimeAxisId;
            /**
             * The list is stored and returned by reference, so adding to the list that getMessage
             * returns changes this object's content.
             */
            private List<String> message;

            public int getCustomerMsgTimeAxisId() {
                return customerMsgTimeAxisId;
            }

            public void setCustomerMsgTimeAxisId(int customerMsgTimeAxisId) {
                this.customerMsgTimeAxisId = customerMsgTimeAxisId;
            }

            public List<String> getMessage() {
                return message;
            }

            public void setMessage(List<String> message) {
                this.message = message;
            }
        }
    }
}
