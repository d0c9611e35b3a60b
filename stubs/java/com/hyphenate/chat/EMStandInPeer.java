// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
// This class is the stand-in's own entry (no such class in the real SDK): it plays the other side
// (peers, the server) for tests and the start command. No screen code calls it.
package com.hyphenate.chat;

import com.hyphenate.EMError;

/**
 * 扮演对方：送来消息、来电、对方接听/拒接/挂断、群和聊天室的变化、被踢下线
 */
public final class EMStandInPeer {

    private EMStandInPeer() {
    }

    /**
     * 清掉所有用户、会话、监听、群、聊天室和通话，回到刚启动时的状态（测试之间用）
     */
    public static void reset() {
        EMClient.getInstance().reset();
    }

    /**
     * 收到一条消息（用 EMMessage.createReceiveMessage 建好，设置 from / 消息体，群消息设置 to 和 chatType）
     */
    public static void deliverMessage(EMMessage message) {
        EMClient.getInstance().chatManager().receive(message);
    }

    /**
     * 收到一条文本单聊消息
     */
    public static EMMessage deliverText(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        deliverMessage(message);
        return message;
    }

    /**
     * 来电；当前已在通话中或未登录时返回 false
     */
    public static boolean incomingCall(String from, boolean video) {
        return EMClient.getInstance().callManager().incomingCall(from, video);
    }

    public static boolean peerAnswers() {
        return EMClient.getInstance().callManager().peerAnswered();
    }

    public static boolean peerRejects() {
        return EMClient.getInstance().callManager().peerDisconnected(EMCallStateChangeListener.CallError.REJECTED);
    }

    public static boolean peerBusy() {
        return EMClient.getInstance().callManager().peerDisconnected(EMCallStateChangeListener.CallError.ERROR_BUSY);
    }

    public static boolean peerHangsUp() {
        return EMClient.getInstance().callManager().peerDisconnected(EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public static void removedFromGroup(String groupId) {
        EMClient.getInstance().groupManager().removeGroup(groupId, false);
    }

    public static void groupDestroyed(String groupId) {
        EMClient.getInstance().groupManager().removeGroup(groupId, true);
    }

    /**
     * 其他成员进入 / 离开聊天室
     */
    public static void chatRoomMember(String roomId, String member, boolean joined) {
        EMClient.getInstance().chatroomManager().memberChanged(roomId, member, joined);
    }

    /**
     * 在其他设备登录，当前设备被踢下线
     */
    public static void loggedInOnAnotherDevice() {
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
    }
}
