// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息和会话管理。每个登录用户有自己的会话库（保存在内存里），
 * 发送的消息存入会话后直接算发送成功；收到的消息由 {@link EMStandInPeer} 送进来。
 */
public class EMChatManager {

    /**
     * 一个用户的会话库：列出的会话，和被删除会话但保留了消息的那些
     */
    private static class Store {
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        final Map<String, EMConversation> kept = new HashMap<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    private synchronized Store store() {
        String user = EMClient.getInstance().getCurrentUser();
        String key = user == null ? "" : user;
        Store store = stores.get(key);
        if (store == null) {
            store = new Store();
            stores.put(key, store);
        }
        return store;
    }

    public synchronized EMConversation getConversation(String id) {
        return store().conversations.get(id);
    }

    /**
     * 按 id 取会话；已有的会话不看类型直接返回，createIfNotExists 时新建（或恢复只删了会话的那个）
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Store store = store();
        EMConversation conversation = store.conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = store.kept.remove(id);
            if (conversation == null) {
                conversation = new EMConversation(id, type);
            }
            store.conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(store().conversations);
    }

    /**
     * 登录后加载会话：每个会话内存里只留最新一条，其余的分页加载
     */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : store().conversations.values()) {
            conversation.keepOnlyLastInMemory();
        }
    }

    /**
     * deleteMessages 为 false 时只删会话，消息留着，之后再建会话时能加载回来
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        Store store = store();
        EMConversation conversation = store.conversations.remove(id);
        if (conversation == null) {
            return false;
        }
        if (!deleteMessages) {
            conversation.unloadMemory();
            store.kept.put(id, conversation);
        }
        return true;
    }

    public synchronized EMMessage getMessage(String messageId) {
        Store store = store();
        List<EMConversation> all = new ArrayList<>(store.conversations.values());
        all.addAll(store.kept.values());
        for (EMConversation conversation : all) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * 把消息存入它所属的会话（会话不存在就建），不发送、不通知
     */
    public void saveMessage(EMMessage message) {
        EMConversation conversation = conversationOf(message);
        if (conversation != null) {
            conversation.insertMessage(message);
        }
    }

    /**
     * 发送：未登录时失败；命令消息不入库；其它消息存入会话后状态置为成功，附件的远程地址就是本机文件
     */
    public void sendMessage(EMMessage message) {
        // Unlike the Hyphenate SDK, which sends over the network and uploads attachments, this
        // stub finishes synchronously on the calling thread. It stores the message, marks it
        // SUCCESS and delivered, and sets an attachment's remote URL to its local path, so
        // onSuccess runs before sendMessage returns.
        EMCallBack callback = message.messageStatusCallback;
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(me);
        }
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            saveMessage(message);
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            body.setRemoteUrl(body.getLocalUrl());
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setDelivered(true);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 没有漫游服务器：本机会话库就是历史记录，这里只检查登录状态
     */
    public void fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId) throws HyphenateException {
        // The Hyphenate SDK pulls roaming history from the server into the local store. This stub
        // ignores conversationId, type, pageSize and startMsgId and only throws when no user is
        // logged in.
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * 收到一条消息：普通消息存入会话并通知 onMessageReceived，命令消息只通知 onCmdMessageReceived。
     * 监听在主线程上调用。
     */
    void receive(EMMessage message) {
        message.setDirection(EMMessage.Direct.RECEIVE);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getTo() == null) {
            message.setTo(EMClient.getInstance().getCurrentUser());
        }
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        if (!cmd) {
            message.setUnread(true);
            saveMessage(message);
        }
        List<EMMessage> list = Collections.singletonList(message);
        runOnMain(() -> {
            for (EMMessageListener listener : messageListeners) {
                if (cmd) {
                    listener.onCmdMessageReceived(list);
                } else {
                    listener.onMessageReceived(list);
                }
            }
        });
    }

    synchronized void reset() {
        stores.clear();
        messageListeners.clear();
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type;
        switch (message.getChatType()) {
            case GroupChat:
                type = EMConversation.EMConversationType.GroupChat;
                break;
            case ChatRoom:
                type = EMConversation.EMConversationType.ChatRoom;
                break;
            default:
                type = EMConversation.EMConversationType.Chat;
                break;
        }
        return getConversation(message.conversationId(), type, true);
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
