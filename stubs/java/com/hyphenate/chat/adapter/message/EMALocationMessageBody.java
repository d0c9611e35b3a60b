// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat.adapter.message;

/**
 * 位置消息的数据
 */
public class EMALocationMessageBody {
    private final double latitude;
    private final double longitude;
    private final String address;

    public EMALocationMessageBody(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }

    public String address() {
        return address;
    }
}
