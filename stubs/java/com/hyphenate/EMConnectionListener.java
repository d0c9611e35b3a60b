// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate;

/**
 * 连接状态监听
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
