/*
 * Describes one cached user row for the annotation-driven SQLite mapper: @Table marks the class,
 * @Id marks the row key tableId, and each @Column field becomes a column. DBUserUtils looks users
 * up by the userId column and uses equals to skip writing rows whose data has not changed.
 */
package com.hyphenate.easeui.utils.sql;

import com.mivatec.mivatecUtil.sql.Column;
import com.mivatec.mivatecUtil.sql.Id;
import com.mivatec.mivatecUtil.sql.Table;

@Table
public class BeanDBUser {
    @Id
    public int tableId;//数据库id
    /**
     * The Java field is id but the column is named userId, so queries must use "userId".
     */
    @Column(name = "userId")
    private String id;//用户id
    @Column
    private String nickName;//昵称
    @Column
    private String imgUrl;//头像链接
    @Column
    private int type;//用户类型
    @Column
    private String customerId;
    @Column
    private String shopOwnerId;//商家id
    @Column
    private String deptName;//部门名称

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters other than setTableId return this so calls can be chained, as in new
     * BeanDBUser().setNickName(...).
     */
    public BeanDBUser setId(String id) {
        this.id = id;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public BeanDBUser setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public BeanDBUser setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public int getType() {
        return type;
    }

    public BeanDBUser setType(int type) {
        this.type = type;
        return this;
    }

    public String getCustomerId() {
        return customerId;
    }

    public BeanDBUser setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public String getShopOwnerId() {
        return shopOwnerId;
    }

    public BeanDBUser setShopOwnerId(String shopOwnerId) {
        this.shopOwnerId = shopOwnerId;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public BeanDBUser setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    /**
     * Compares every mapped column except tableId, so a freshly built user equals its stored row
     * when only the row key differs. type is compared as text, e.g. 3 and 3 both become "3".
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BeanDBUser))
            return false;
        BeanDBUser user = (BeanDBUser) obj;
        return same(id, user.id)
                && same(nickName, user.nickName)
                && same(imgUrl, user.imgUrl)
                && same(String.valueOf(this.type), String.valueOf(user.type))
                && same(customerId, user.customerId)
                && same(shopOwnerId, user.shopOwnerId)
                && same(deptName, user.deptName);
    }

    /**
     * Null-safe string equality: two nulls match, and null never matches a non-null value.
     */
    public boolean same(String o1, String o2) {
        if (o1 == null)
            return o2 == null;
        return o1.equals(o2);
    }
}
