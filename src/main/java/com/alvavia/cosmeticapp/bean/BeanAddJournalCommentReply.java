/*
 * Carries the reply text, the int id of the comment being answered and the id of the user it is
 * addressed to, all set in the constructor.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * Request body of a reply to a journal comment.
 */
public class BeanAddJournalCommentReply {

    private String content;
    /**
     * Both ids are primitive ints, so they serialize as 0 rather than null when never set.
     */
    private int commentId;
    private int toUserId;

    public BeanAddJournalCommentReply(String content, int commentId, int toUserId) {
        this.content = content;
        this.commentId = commentId;
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }
}
