/*
 * Entity class for the annotation-based table: each row holds a chat input draft, with chatId and
 * content as columns and tableId as the id. The setters for chatId and content return this so they
 * can be chained.
 */
package com.hyphenate.easeui.utils.sql;

import com.mivatec.mivatecUtil.sql.Column;
import com.mivatec.mivatecUtil.sql.Id;
import com.mivatec.mivatecUtil.sql.Table;

/**
 * 聊天输入框的草稿，每个会话一条
 */
@Table
public class BeanDBRecord {
    /**
     * tableId is the local primary key, set by the database.
     */
    @Id
    public int tableId;//数据库id
    /**
     * DBRecordUtils queries by the column "chatId".
     */
    @Column
    private String chatId;//会话id
    @Column
    private String content;//草稿内容

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * Returns this so calls chain, as in new BeanDBRecord().setChatId(id).setContent(text).
     */
    public BeanDBRecord setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public String getContent() {
        return content;
    }

    public BeanDBRecord setContent(String content) {
        this.content = content;
        return this;
    }
}
