// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMGroupChangeListener;

/**
 * 群变化监听的空实现，子类只覆盖关心的事件
 */
public abstract class EaseGroupListener implements EMGroupChangeListener {
    @Override
    public void onUserRemoved(String groupId, String groupName) {
    }

    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
    }
}
