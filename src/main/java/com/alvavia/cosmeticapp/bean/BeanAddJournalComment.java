/*
 * Pairs the comment text with the log id of the journal it belongs to. Both are set in the
 * constructor and serialized by field name.
 */
package com.alvavia.cosmeticapp.bean;

/**
 * Request body of a new comment on a journal.
 */
public class BeanAddJournalComment {

    private String content;
    /**
     * Kept as a string, unlike the int ids in the reply body.
     */
    private String logId;

    public BeanAddJournalComment(String content, String logId) {
        this.content = content;
        this.logId = logId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
