// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群组管理：内存里的群组和群变化监听
 */
public class EMGroupManager {
    private final Map<String, EMGroup> groups = new HashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * No code in this class ever adds to groups, so this stub always returns null, whereas the SDK
     * returns a group the user belongs to from its local cache.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    synchronized void reset() {
        groups.clear();
        listeners.clear();
    }

    /**
     * 群被解散或当前用户被移出：群从内存去掉，并通知监听
     */
    void removeGroup(String groupId, boolean destroyed) {
        EMGroup group;
        synchronized (this) {
            group = groups.remove(groupId);
        }
        String name = group == null ? null : group.getGroupName();
        EMChatManager.runOnMain(() -> {
            for (EMGroupChangeListener listener : listeners) {
                if (destroyed) {
                    listener.onGroupDestroyed(groupId, name);
                } else {
                    listener.onUserRemoved(groupId, name);
                }
            }
        });
    }
}
