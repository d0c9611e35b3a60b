/*
 * Models three levels of nesting: the outer object holds one EmApnsExtBean in em_apns_ext, and
 * that bean holds two push strings, two type strings and a ParamsBean with two ints. The accessors
 * keep the underscore field names, as in getEm_push_title. Each level is null until its setter
 * runs, so reading getEm_apns_ext().getParams() needs a null check at every step.
 */
package com.alvavia.cosmeticapp.bean;

public class BeanImExtend2 {

    private EmApnsExtBean em_apns_ext;
    public EmApnsExtBean getEm_apns_ext() {
        return em_apns_ext;
    }
    public void setEm_apns_ext(EmApnsExtBean em_apns_ext) {
        this.em_apns_ext = em_apns_ext;
    }

    public static class EmApnsExtBean {

        private String em_push_title;
        private String em_push_content;
        /**
         * Null until setParams runs; when params exists but its setters were never called, id and
         * categoryId both read 0.
         */
        private ParamsBean params;
        private String jump_type;
        private String notice_type;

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

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getNotice_type() {
            return notice_type;
        }

        public void setNotice_type(String notice_type) {
            this.notice_type = notice_type;
        }

        public static class ParamsBean {

            private int id;
            private int categoryId;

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
        }
    }
}
