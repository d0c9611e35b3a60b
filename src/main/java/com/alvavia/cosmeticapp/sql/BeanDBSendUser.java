/*
 * One recipient row for the mass-message list, stored through the annotated table mapping.
 */
package com.alvavia.cosmeticapp.sql;

import com.mivatec.mivatecUtil.sql.Column;
import com.mivatec.mivatecUtil.sql.Id;
import com.mivatec.mivatecUtil.sql.Table;

/**
 * 群发助手选中的一个接收人
 */
@Table
public class BeanDBSendUser {
    /**
     * tableId is the row key and has no accessors, unlike the other columns.
     */
    @Id
    public int tableId;//数据库id
    @Column
    private String chatId;//环信用户id
    @Column
    private String name;//显示名

    public String getChatId() {
        return chatId;
    }

    /**
     * Setters return this so a row can be built in one chained expression.
     */
    public BeanDBSendUser setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public String getName() {
        return name;
    }

    public BeanDBSendUser setName(String name) {
        this.name = name;
        return this;
    }
}
