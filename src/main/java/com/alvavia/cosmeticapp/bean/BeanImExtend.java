/*
 * Holds push-extension data for a system assistant message. It stores a push title and content, a
 * notice type and a jump type as strings, and a ParamsBean with id, categoryId, studioNumber,
 * createTime and detail. The underscored field names are mirrored in the accessor names, such as
 * getEm_push_title. Nothing here interprets notice_type or jump_type.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * The em_apns_ext of a system assistant message.
 */
public class BeanImExtend {

    private String em_push_title;
    private String em_push_content;
    /**
     * Both type fields are Strings, not ints, so compare them with equals rather than ==.
     */
    private String notice_type;
    private String jump_type;
    /**
     * Null until setParams is called, so callers reading params should expect null.
     */
    private ParamsBean params;

    public String getEm_push_title() {
        return em_push_title;
    }

    public void setEm_push_title(String em_push_title) {
        this.em_push_title = em_push_title;
    }

    public String getEm_push_content() {
        return em_push_content;
    }

    public void setEm_push_content(String em_push_content) {
        this.em_push_content = em_push_content;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {

        /**
         * id and categoryId are ints and read as 0 until set.
         */
        private int id;
        private int categoryId;
        private String studioNumber;
        /**
         * Kept as the raw string; nothing here parses it into a date.
         */
        private String createTime;
        private String detail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getStudioNumber() {
            return studioNumber;
        }

        public void setStudioNumber(String studioNumber) {
            this.studioNumber = studioNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
