// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMALocationMessageBody;

/**
 * 位置消息体
 */
public class EMLocationMessageBody extends EMMessageBody {
    private final EMALocationMessageBody body;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this(new EMALocationMessageBody(latitude, longitude, address));
    }

    public EMLocationMessageBody(EMALocationMessageBody body) {
        this.body = body;
    }

    public String getAddress() {
        return body.address();
    }

    public double getLatitude() {
        return body.latitude();
    }

    public double getLongitude() {
        return body.longitude();
    }

    @Override
    String content() {
        return body.address();
    }
}
