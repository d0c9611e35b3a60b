// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.widget.chatrow;

/**
 * 自定义消息行的提供者（本项目不提供，消息列表用默认的行）
 */
public interface EaseCustomChatRowProvider {
}
