// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

/**
 * 群消息已读回执（本机没有别的成员，不会产生）
 */
public class EMGroupReadAck {
}
