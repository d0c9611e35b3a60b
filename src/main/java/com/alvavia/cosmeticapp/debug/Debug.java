package com.alvavia.cosmeticapp.debug;

import com.mivatec.mivatecUtil.sql.Column;
import com.mivatec.mivatecUtil.sql.Id;
import com.mivatec.mivatecUtil.sql.Table;

/**
 * Stored in debug_table through the mivatecUtil annotations; renaming a column name changes the
 * stored schema.
 */
@Table(name = "debug_table")
public class Debug {

    /**
     * id is the primary key of each stored record.
     */
    @Id
    public long id;
    @Column(name = "tag")
    public String tag;
    @Column(name = "result")
    public String result;
    @Column(name = "url")
    public String url;
    /**
     * The parmas column name must stay spelled this way to match rows that are already stored.
     */
    @Column(name = "parmas")
    public String parmas;
    @Column(name = "code")
    public int code;
}
