// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM 客户端：登录状态、连接监听和各个管理器。没有服务器，登录只在本机记下当前用户。
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private String currentUser;
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMCallManager callManager = new EMCallManager();
    /** 服务器端：每个用户的华为推送 token */
    private final Map<String, String> hmsPushTokens = new HashMap<>();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * options is ignored here, while the Hyphenate SDK reads the app key and its other settings
     * from it.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 账号为空时失败；已有用户登录时返回 USER_ALREADY_LOGIN（和真实 SDK 一样需先 logout）
     */
    public void login(String username, String password, EMCallBack callback) {
        // The password is never checked and no server is contacted, while the Hyphenate SDK
        // authenticates the account with the server asynchronously.
        if (TextUtils.isEmpty(username)) {
            callback.onError(EMError.INVALID_USER_NAME, "username is empty");
            return;
        }
        if (currentUser != null) {
            callback.onError(EMError.USER_ALREADY_LOGIN, "User is already login");
            return;
        }
        currentUser = username;
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Always returns EM_NO_ERROR, whatever unbindToken is.
     */
    public int logout(boolean unbindToken) {
        callManager.hangUpOnLogout();
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * 华为推送 token 交给服务器，记在当前用户名下，应用关闭时凭它推送；未登录时不收
     */
    public void sendHMSPushTokenToServer(String token) {
        if (currentUser != null) {
            hmsPushTokens.put(currentUser, token);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * 断开连接（比如被踢下线）：通知监听并退出登录
     */
    void disconnect(int error) {
        currentUser = null;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    /**
     * 回到刚启动时的状态（测试之间用）
     */
    void reset() {
        currentUser = null;
        connectionListeners.clear();
        hmsPushTokens.clear();
        chatManager.reset();
        groupManager.reset();
        chatroomManager.reset();
        callManager.reset();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
