/*
 * Gson target holding a status code, a message and a data object. Its detailDtos list has one
 * entry per deal, with customer name, amount, project name and time, all as strings.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

/**
 * Deal records of the signed-in designer.
 */
public class BeanAchievement {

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
         * Stays null when the JSON has no detailDtos, since Gson leaves absent fields unset.
         */
        private List<DetailDtosBean> detailDtos;

        public List<DetailDtosBean> getDetailDtos() {
            return detailDtos;
        }

        public void setDetailDtos(List<DetailDtosBean> detailDtos) {
            this.detailDtos = detailDtos;
        }

        public static class DetailDtosBean {

            /**
             * Gson maps by field name here, with no annotations, so these names must equal the
             * JSON keys; renaming one leaves it null after parsing.
             */
            private String custumerName;
            /**
             * Kept as a string, so this class does no numeric parsing or rounding of the amount.
             */
            private String dealAmount;
            private String projectName;
            private String dealTime;

            public String getCustumerName() {
                return custumerName;
            }

            public void setCustumerName(String custumerName) {
                this.custumerName = custumerName;
            }

            public String getDealAmount() {
                return dealAmount;
            }

            public void setDealAmount(String dealAmount) {
                this.dealAmount = dealAmount;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDealTime() {
                return dealTime;
            }

            public void setDealTime(String dealTime) {
                this.dealTime = dealTime;
            }
        }
    }
}
