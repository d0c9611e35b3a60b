/*
 * Carries the extension data of an IM message used for offline push: a push title and content, a
 * notice type, a jump type, and a nested ParamsBean holding an id and a category id. All members
 * are plain getters and setters with no checks, so with the no-arg constructor every field stays
 * null, or 0 for the ints.
 */
package com.hyphenate.easeui.domain;

//im消息离线推送 富文本
public class EaseBeanImExtend {
    private String em_push_title;// 推送标题
    private String em_push_content;// 推送内容
    private String notice_type;// 通知类型
    private String jump_type;// 跳转类型
    private ParamsBean params;

    /**
     * Argument order is content, title, jump type, notice type, which differs from the field
     * order; swapping the first two strings still compiles but mixes up title and content.
     */
    public EaseBeanImExtend(String em_push_content, String em_push_title, String jump_type, String notice_type, ParamsBean params) {
        this.em_push_content = em_push_content;
        this.em_push_title = em_push_title;
        this.jump_type = jump_type;
        this.notice_type = notice_type;
        this.params = params;
    }

    public EaseBeanImExtend() {
    }

    public String getEm_push_content() {
        return em_push_content;
    }

    public void setEm_push_content(String em_push_content) {
        this.em_push_content = em_push_content;
    }

    public String getEm_push_title() {
        return em_push_title;
    }

    public void setEm_push_title(String em_push_title) {
        this.em_push_title = em_push_title;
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

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Both ints default to 0 when built through the no-arg constructor.
     */
    public static class ParamsBean {
        private int id;
        private int categoryId;// 分类id

        public ParamsBean(int id, int categoryId) {
            this.id = id;
            this.categoryId = categoryId;
        }

        public ParamsBean() {
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
