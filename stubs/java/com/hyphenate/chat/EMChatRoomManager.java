// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天室管理：房间在第一次加入时建立，成员在内存里增减，其他成员的进出通知监听
 */
public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 未登录时失败（USER_NOT_LOGIN），否则加入房间
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        // Any room id is accepted, and the room is created on first join. The Hyphenate SDK joins
        // only rooms that already exist on the server.
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        EMChatRoom room = room(roomId, true);
        synchronized (room) {
            if (!room.members.contains(me)) {
                room.members.add(me);
            }
        }
        callback.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = room(roomId, false);
        if (room != null) {
            synchronized (room) {
                room.members.remove(EMClient.getInstance().getCurrentUser());
            }
        }
    }

    /**
     * 不存在的房间抛出 CHATROOM_INVALID_ID
     */
    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers) throws HyphenateException {
        // fetchMembers is ignored. The room comes from memory with whatever members it holds, and
        // the server is never asked.
        EMChatRoom room = room(roomId, false);
        if (room == null) {
            throw new HyphenateException(EMError.CHATROOM_INVALID_ID, "chat room " + roomId + " not found");
        }
        return room;
    }

    synchronized void reset() {
        rooms.clear();
        listeners.clear();
    }

    private synchronized EMChatRoom room(String roomId, boolean create) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null && create) {
            room = new EMChatRoom(roomId);
            rooms.put(roomId, room);
        }
        return room;
    }

    /**
     * 其他成员进出房间
     */
    void memberChanged(String roomId, String member, boolean joined) {
        EMChatRoom room = room(roomId, true);
        synchronized (room) {
            if (joined && !room.members.contains(member)) {
                room.members.add(member);
            } else if (!joined) {
                room.members.remove(member);
            }
        }
        EMChatManager.runOnMain(() -> {
            for (EMChatRoomChangeListener listener : listeners) {
                if (joined) {
                    listener.onMemberJoined(roomId, member);
                } else {
                    listener.onMemberExited(roomId, roomId, member);
                }
            }
        });
    }
}
