// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate;

/**
 * 群组变化监听
 */
public interface EMGroupChangeListener {
    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroyed(String groupId, String groupName);
}
