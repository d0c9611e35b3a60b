/*
 * Holds a shop id and name. Serializable lets instances, or a list of them, be stored with
 * putSerializable and read back with getSerializable.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;

/**
 * A shop chosen as a schedule destination; the list goes through a Bundle.
 */
public class BeanAddScheduleDestination implements Serializable {

    /**
     * No no-arg constructor is needed for Java serialization here, because the nearest
     * non-serializable superclass, Object, has one.
     */
    private String shopId;
    private String shopName;

    public BeanAddScheduleDestination(String shopId, String shopName) {
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
