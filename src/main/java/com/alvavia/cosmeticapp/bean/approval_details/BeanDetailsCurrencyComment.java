/*
 * Holds one comment row as three Strings, name, date and content, given together at construction
 * and changeable later through the setters.
 */
package com.alvavia.cosmeticapp.bean.approval_details;

/**
 * One comment row of an approval's detail page.
 */
public class BeanDetailsCurrencyComment {

    private String commentName;
    private String commentDate;
    private String commentContent;

    /**
     * There is no no-argument constructor, so every instance is built with all three values; the
     * date is kept as text and never parsed here.
     */
    public BeanDetailsCurrencyComment(String commentName, String commentDate, String commentContent) {
        this.commentName = commentName;
        this.commentDate = commentDate;
        this.commentContent = commentContent;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
