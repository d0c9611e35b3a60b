// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

/**
 * 消息体的基类
 */
public abstract class EMMessageBody {
    /**
     * 转发等场景里重建消息体时用的文字或本地路径
     */
    abstract String content();
}
