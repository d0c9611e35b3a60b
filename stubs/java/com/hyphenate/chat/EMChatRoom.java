// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室：id 和成员
 */
public class EMChatRoom {
    private final String id;
    final List<String> members = new ArrayList<>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public synchronized int getMemberCount() {
        return members.size();
    }
}
