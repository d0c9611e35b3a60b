// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话：all 相当于本地数据库里的全部消息，memory 是已加载到内存、列表显示的那部分。
 * 两者都按消息时间排序。
 */
public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    public enum EMSearchDirection {UP, DOWN}

    private final String conversationId;
    private final EMConversationType type;
    /**
     * Held only in memory, so every message is lost when the process ends, unlike the Hyphenate
     * SDK's on-disk local database.
     */
    private final List<EMMessage> all = new ArrayList<>();
    private final List<EMMessage> memory = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField == null ? "" : extField;
    }

    /**
     * 内存中的消息，按时间从旧到新
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(memory);
    }

    public synchronized int getAllMsgCount() {
        return all.size();
    }

    public synchronized EMMessage getLastMessage() {
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public synchronized EMMessage getMessage(String messageId, boolean markAsRead) {
        EMMessage message = find(all, messageId);
        if (message != null && markAsRead) {
            message.setUnread(false);
        }
        return message;
    }

    /**
     * 未读数：收到的、还没标记已读的消息
     */
    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : all) {
            if (message.direct() == EMMessage.Direct.RECEIVE && message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : all) {
            message.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String messageId) {
        EMMessage message = find(all, messageId);
        if (message != null) {
            message.setUnread(false);
        }
    }

    /**
     * 存入一条消息（同一 id 只存一次），并放进内存列表
     */
    public synchronized boolean insertMessage(EMMessage message) {
        if (find(all, message.getMsgId()) != null) {
            return false;
        }
        insertByTime(all, message);
        insertByTime(memory, message);
        return true;
    }

    public synchronized void removeMessage(String messageId) {
        all.remove(find(all, messageId));
        memory.remove(find(memory, messageId));
    }

    /**
     * 清空会话的全部消息（内存和本地库）
     */
    public synchronized void clearAllMessages() {
        all.clear();
        memory.clear();
    }

    /**
     * 从本地库加载 startMsgId 之前（更早）的最多 pageSize 条消息到内存；startMsgId 为空时从最新一条开始
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = all.size();
        if (!TextUtils.isEmpty(startMsgId)) {
            EMMessage start = find(all, startMsgId);
            end = start == null ? 0 : all.indexOf(start);
        }
        int begin = Math.max(0, end - pageSize);
        List<EMMessage> page = new ArrayList<>(all.subList(begin, end));
        for (EMMessage message : page) {
            if (!memory.contains(message)) {
                insertByTime(memory, message);
            }
        }
        return page;
    }

    /**
     * 按关键字和发送者搜索：UP 取 timeStamp 及之前最近的 maxCount 条，DOWN 取之后最早的 maxCount 条
     */
    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : all) {
            boolean inTime = direction == EMSearchDirection.UP ? message.getMsgTime() <= timeStamp : message.getMsgTime() >= timeStamp;
            if (!inTime) {
                continue;
            }
            if (!TextUtils.isEmpty(from) && !TextUtils.equals(from, message.getFrom())) {
                continue;
            }
            if (!TextUtils.isEmpty(keywords)) {
                if (!(message.getBody() instanceof EMTextMessageBody)
                        || !((EMTextMessageBody) message.getBody()).getMessage().contains(keywords)) {
                    continue;
                }
            }
            found.add(message);
        }
        if (found.size() > maxCount) {
            found = direction == EMSearchDirection.UP
                    ? new ArrayList<>(found.subList(found.size() - maxCount, found.size()))
                    : new ArrayList<>(found.subList(0, maxCount));
        }
        return found;
    }

    /**
     * 时间段内（含两端）最早的 maxCount 条消息
     */
    public synchronized List<EMMessage> searchMsgFromDB(long startTimeStamp, long endTimeStamp, int maxCount) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage message : all) {
            if (message.getMsgTime() >= startTimeStamp && message.getMsgTime() <= endTimeStamp && found.size() < maxCount) {
                found.add(message);
            }
        }
        return found;
    }

    /**
     * 只保留最新一条在内存里（登录后加载会话列表时）
     */
    synchronized void keepOnlyLastInMemory() {
        memory.clear();
        if (!all.isEmpty()) {
            memory.add(all.get(all.size() - 1));
        }
    }

    /**
     * 会话被删除但消息保留时，内存列表清空，之后再分页加载
     */
    synchronized void unloadMemory() {
        memory.clear();
    }

    private static EMMessage find(List<EMMessage> list, String messageId) {
        for (EMMessage message : list) {
            if (TextUtils.equals(message.getMsgId(), messageId)) {
                return message;
            }
        }
        return null;
    }

    private static void insertByTime(List<EMMessage> list, EMMessage message) {
        int i = list.size();
        while (i > 0 && list.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        list.add(i, message);
    }
}
