/*
 * Holds a team attendance summary. A status code and a message wrap one DataBean, which carries a
 * total count, seven lists of people grouped by status, and rows of per-department rates. The six
 * status-specific element types extend AllSignListBean without adding fields, so every person
 * entry has the same department, user, name and image fields, and code written against
 * AllSignListBean can read any of the lists. Nothing here computes or checks values: accessors
 * store and return fields as given, so counts, rates and list memberships are whatever was
 * supplied.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 团队每日打卡统计 */
public class BeanSiginInTeam {

    /**
     * code is returned exactly as set, and no value is treated as success or failure here; it
     * reads 0 until it is set.
     */
    private int code;
    private String msg;
    /**
     * data stays null until setData is called, so callers must check it before reaching any of the
     * lists.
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

    /**
     * Implements Serializable while the outer class does not, so this part can be serialized on
     * its own. Serialization also needs each stored list object to be serializable, because the
     * List type does not guarantee it.
     */
    public static class DataBean implements Serializable {

        /**
         * totalNum is stored separately and never compared with the list sizes, so it need not
         * equal allSignList.size().
         */
        private int totalNum;
        /**
         * Each list field is null until it is set. Getters return the same list reference, so a
         * change made through a returned list is seen by every holder of this DataBean.
         */
        private List<AllSignListBean> allSignList;
        private List<LateListBean> lateList;
        private List<EarlyListBean> earlyList;
        private List<GeneralSignListBean> generalSignList;
        private List<OutSignListBean> outSignList;
        private List<NotSignListBean> notSignList;
        private List<RestListBean> restList;
        /**
         * Holds rows per department; unlike the person lists, its elements do not extend
         * AllSignListBean.
         */
        private List<DeptAttendanceRatesBean> deptAttendanceRates;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<AllSignListBean> getAllSignList() {
            return allSignList;
        }

        public void setAllSignList(List<AllSignListBean> allSignList) {
            this.allSignList = allSignList;
        }

        public List<LateListBean> getLateList() {
            return lateList;
        }

        public void setLateList(List<LateListBean> lateList) {
            this.lateList = lateList;
        }

        public List<EarlyListBean> getEarlyList() {
            return earlyList;
        }

        public void setEarlyList(List<EarlyListBean> earlyList) {
            this.earlyList = earlyList;
        }

        public List<GeneralSignListBean> getGeneralSignList() {
            return generalSignList;
        }

        public void setGeneralSignList(List<GeneralSignListBean> generalSignList) {
            this.generalSignList = generalSignList;
        }

        public List<OutSignListBean> getOutSignList() {
            return outSignList;
        }

        public void setOutSignList(List<OutSignListBean> outSignList) {
            this.outSignList = outSignList;
        }

        public List<NotSignListBean> getNotSignList() {
            return notSignList;
        }

        public void setNotSignList(List<NotSignListBean> notSignList) {
            this.notSignList = notSignList;
        }

        public List<RestListBean> getRestList() {
            return restList;
        }

        public void setRestList(List<RestListBean> restList) {
            this.restList = restList;
        }

        public List<DeptAttendanceRatesBean> getDeptAttendanceRates() {
            return deptAttendanceRates;
        }

        public void setDeptAttendanceRates(List<DeptAttendanceRatesBean> deptAttendanceRates) {
            this.deptAttendanceRates = deptAttendanceRates;
        }

        /**
         * Base element for every person list; the six subclasses below inherit its Serializable
         * marker. deptId and userId are ints, so a missing value reads as 0 rather than null.
         */
        public static class AllSignListBean implements Serializable {

            private int deptId;
            private String deptName;
            /**
             * The same userId can sit in allSignList and in one of the status lists, and nothing
             * here links or deduplicates those entries.
             */
            private int userId;
            private String realname;
            private String img;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * Adds no fields and serves only as a distinct element type for lateList. The same holds
         * for the empty subclasses that follow, and every instance is also an AllSignListBean.
         */
        public static class LateListBean extends AllSignListBean {
        }

        public static class EarlyListBean extends AllSignListBean {
        }

        public static class GeneralSignListBean extends AllSignListBean {
        }

        public static class OutSignListBean extends AllSignListBean {
        }

        public static class NotSignListBean extends AllSignListBean {
        }

        public static class RestListBean extends AllSignListBean {
        }

        /**
         * Per-department figures are stored side by side. singNum and totalNum are ints while
         * attendanceRate is a String, so the rate is never derived from the two counts here and
         * can disagree with them; setting singNum to 3 and totalNum to 4, for example, leaves
         * attendanceRate unchanged.
         */
        public static class DeptAttendanceRatesBean implements Serializable {

            private int deptId;
            private String deptName;
            private int singNum;
            private int totalNum;
            private String attendanceRate;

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

            public int getSingNum() {
                return singNum;
            }

            public void setSingNum(int singNum) {
                this.singNum = singNum;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public String getAttendanceRate() {
                return attendanceRate;
            }

            public void setAttendanceRate(String attendanceRate) {
                this.attendanceRate = attendanceRate;
            }
        }
    }
}
