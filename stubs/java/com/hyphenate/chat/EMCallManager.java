// Stand-in for the Hyphenate IM SDK (com.hyphenate): not the real library, an in-memory replacement.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 音视频通话：同一时间一路通话，状态变化告诉监听。没有媒体传输，
 * 对方的接听、拒绝、挂断和来电由 {@link EMStandInPeer} 送进来。
 */
public class EMCallManager {

    /**
     * 当前通话
     */
    private static class Call {
        final String peer;
        final boolean video;
        final boolean outgoing;
        boolean accepted;

        Call(String peer, boolean video, boolean outgoing) {
            this.peer = peer;
            this.video = video;
            this.outgoing = outgoing;
        }
    }

    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMCallOptions callOptions = new EMCallOptions();
    private Call call;
    private boolean voicePaused;
    private boolean frontCamera = true;
    private EMCallSurfaceView localView;
    private EMCallSurfaceView oppositeView;

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    /**
     * 来电广播的 action，附带 from（主叫）、type（voice / video）、to（被叫）
     */
    public String getIncomingCallBroadcastAction() {
        Context context = EMClient.getInstance().getContext();
        return (context == null ? "com.hyphenate" : context.getPackageName()) + ".action.incomingcall";
    }

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        makeCall(username, false);
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        makeCall(username, true);
    }

    /**
     * 未登录或已在通话中时抛出异常；否则开始呼叫，对方振铃
     */
    private void makeCall(String username, boolean video) throws EMServiceNotReadyException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new EMServiceNotReadyException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        synchronized (this) {
            if (call != null) {
                throw new EMServiceNotReadyException(EMError.CALL_BUSY, "a call is in progress");
            }
            call = new Call(username, video, true);
            voicePaused = false;
        }
        notifyState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        notifyState(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /**
     * 接听振铃中的来电
     */
    public void answerCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (call == null || call.outgoing || call.accepted) {
                throw new EMNoActiveCallException("no incoming call to answer");
            }
            call.accepted = true;
        }
        notifyState(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /**
     * 拒接振铃中的来电
     */
    public void rejectCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (call == null || call.outgoing || call.accepted) {
                throw new EMNoActiveCallException("no incoming call to reject");
            }
            call = null;
        }
        notifyState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    public void endCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (call == null) {
                throw new EMNoActiveCallException("no active call");
            }
            call = null;
        }
        notifyState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    /**
     * 静音 / 取消静音；没有通话时不做事
     */
    public void pauseVoiceTransfer() throws HyphenateException {
        if (call != null && !voicePaused) {
            voicePaused = true;
            notifyState(EMCallStateChangeListener.CallState.VOICE_PAUSE, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        if (call != null && voicePaused) {
            voicePaused = false;
            notifyState(EMCallStateChangeListener.CallState.VOICE_RESUME, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    public void switchCamera() {
        // Only flips a flag here. No camera is opened or switched, unlike the SDK.
        frontCamera = !frontCamera;
    }

    public void setSurfaceView(EMCallSurfaceView localView, EMCallSurfaceView oppositeView) {
        // The views are only kept and are cleared by reset. Nothing is ever rendered into them,
        // where the SDK draws local and remote video in them.
        this.localView = localView;
        this.oppositeView = oppositeView;
    }

    /*************************** 对方的动作（由 EMStandInPeer 调用） ***************************/

    /**
     * 来电：记下通话并发出来电广播；正在通话时对方收到忙
     */
    boolean incomingCall(String from, boolean video) {
        Context context = EMClient.getInstance().getContext();
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (this) {
            if (call != null || me == null) {
                return false;
            }
            call = new Call(from, video, false);
            voicePaused = false;
        }
        if (context != null) {
            Intent intent = new Intent(getIncomingCallBroadcastAction());
            intent.putExtra("from", from);
            intent.putExtra("type", video ? "video" : "voice");
            intent.putExtra("to", me);
            context.sendBroadcast(intent);
        }
        return true;
    }

    boolean peerAnswered() {
        synchronized (this) {
            if (call == null || !call.outgoing || call.accepted) {
                return false;
            }
            call.accepted = true;
        }
        notifyState(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        return true;
    }

    /**
     * 对方拒接（REJECTED）、忙（ERROR_BUSY）或挂断（ERROR_NONE）
     */
    boolean peerDisconnected(EMCallStateChangeListener.CallError error) {
        synchronized (this) {
            if (call == null) {
                return false;
            }
            call = null;
        }
        notifyState(EMCallStateChangeListener.CallState.DISCONNECTED, error);
        return true;
    }

    synchronized void reset() {
        call = null;
        voicePaused = false;
        listeners.clear();
        localView = null;
        oppositeView = null;
    }

    void hangUpOnLogout() {
        peerDisconnected(EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    private void notifyState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        EMChatManager.runOnMain(() -> {
            for (EMCallStateChangeListener listener : listeners) {
                listener.onCallStateChanged(state, error);
            }
        });
    }
}
