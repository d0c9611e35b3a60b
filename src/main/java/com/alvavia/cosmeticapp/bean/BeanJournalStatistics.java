/*
 * Holds a response whose data is a flat list of per-person entries, each pairing a read count with
 * a total count for three periods: day, week and month. The six counts are independent ints filled
 * one by one. Nothing derives the week from the days or the month from the weeks, and nothing
 * keeps a read count at or below its total.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanJournalStatistics {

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

        /**
         * realName and img are plain strings stored as set; img is not loaded or checked here.
         */
        private String realName;
        private String img;
        /**
         * To show a share, divide read by total with a guard for a total of 0. For example,
         * dayReadCount 3 and dayTotalCount 4 give 3 * 100 / 4 = 75 percent in integer math, while
         * 3 / 4 alone gives 0.
         */
        private int dayReadCount;
        private int dayTotalCount;
        private int weekReadCount;
        private int weekTotalCount;
        private int monthReadCount;
        private int monthTotalCount;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getDayReadCount() {
            return dayReadCount;
        }

        public void setDayReadCount(int dayReadCount) {
            this.dayReadCount = dayReadCount;
        }

        public int getDayTotalCount() {
            return dayTotalCount;
        }

        public void setDayTotalCount(int dayTotalCount) {
            this.dayTotalCount = dayTotalCount;
        }

        public int getWeekReadCount() {
            return weekReadCount;
        }

        public void setWeekReadCount(int weekReadCount) {
            this.weekReadCount = weekReadCount;
        }

        public int getWeekTotalCount() {
            return weekTotalCount;
        }

        public void setWeekTotalCount(int weekTotalCount) {
            this.weekTotalCount = weekTotalCount;
        }

        public int getMonthReadCount() {
            return monthReadCount;
        }

        public void setMonthReadCount(int monthReadCount) {
            this.monthReadCount = monthReadCount;
        }

        public int getMonthTotalCount() {
            return monthTotalCount;
        }

        public void setMonthTotalCount(int monthTotalCount) {
            this.monthTotalCount = monthTotalCount;
        }
    }
}
