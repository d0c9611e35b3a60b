/*
 * Keeps a phone, a display name and an integer type per entry, set together by the constructor and
 * replaceable afterwards.
 */
package com.alvavia.cosmeticapp.bean.other;

/** 测试账号 */
public class BeanTestAccount {

    private String phone;
    private String name;
    private int type;

    /**
     * The only constructor, so every instance needs all three values when created.
     */
    public BeanTestAccount(String phone, String name, int type) {
        this.phone = phone;
        this.name = name;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
