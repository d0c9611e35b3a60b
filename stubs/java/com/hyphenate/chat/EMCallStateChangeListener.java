// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

/**
 * 通话状态监听
 */
public interface EMCallStateChangeListener {

    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED,
        NETWORK_UNSTABLE, NETWORK_NORMAL, NETWORK_DISCONNECTED,
        VOICE_PAUSE, VOICE_RESUME
    }

    enum CallError {
        ERROR_NONE, REJECTED, ERROR_BUSY, ERROR_NORESPONSE, ERROR_NO_DATA
    }

    void onCallStateChanged(CallState callState, CallError error);
}
