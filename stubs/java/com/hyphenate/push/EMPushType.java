// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.push;

/**
 * 推送通道
 */
public enum EMPushType {
    NORMAL, MIPUSH, HMSPUSH, MEIZUPUSH, OPPOPUSH, VIVOPUSH
}
