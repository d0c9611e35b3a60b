/*
 * Runs one video call screen. initView links the two surfaces to the EMClient call manager, looks
 * up the other user, shows the pre-call buttons and registers a state listener. Button clicks
 * answer, reject or end the call, switch camera or toggle the speaker. The listener maps call
 * events to showView stages: 1 (setup), 2 (in call, timer running) and 3 (ended, activity
 * finishes). The role comes from comparing the intent's "from" extra with the stored "userId": if
 * they are equal this device placed the call, and the other party is the "id" extra.
 */
package com.alvavia.cosmeticapp.activity.im.call;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.media.EMCallSurfaceView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.superrtc.sdk.VideoView;

public class ActivityImVideoChat extends ActivityCall implements View.OnClickListener {
    @Find(R.id.layoutRefuse)
    LinearLayout layoutRefuse;
    @Find(R.id.layoutAnswer)
    LinearLayout layoutAnswer;
    @Find(R.id.layoutEnd)
    LinearLayout layoutEnd;
    @Find(R.id.tv_status)
    TextView tv_status;
    @Find(R.id.chroTime)
    Chronometer chroTime;
    @Find(R.id.local_surface)
    EMCallSurfaceView localSurface;
    @Find(R.id.opposite_surface)
    EMCallSurfaceView oppositeSurface;
    @Find(R.id.layoutHandsfree)
    LinearLayout layoutHandsfree;
    @Find(R.id.layoutSwitchCamera)
    LinearLayout layoutSwitchCamera;
    @Find(R.id.imgHandsFree)
    ImageView imgHandsFree;
    /**
     * Kept in a field so onDestroy can unregister the same instance; it stays null until
     * addCallStateListener runs.
     */
    protected EMCallStateChangeListener callStateListener;
    /**
     * Replaced by the intent extra in initView, which may be null; every comparison goes through
     * TextUtils.equals, which accepts null.
     */
    private String from = "";
    private String userId = "";
    private boolean isOpenHandsFree = false;
    private AudioManager audioManager = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_im_video_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        // Drawing the layout under a transparent status bar uses setStatusBarColor, which needs
        // API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        userId = new SharedPreferenceUtil(this).getString("userId", "");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        layoutAnswer.setOnClickListener(this);
        layoutRefuse.setOnClickListener(this);
        layoutEnd.setOnClickListener(this);
        layoutSwitchCamera.setOnClickListener(this);
        layoutHandsfree.setOnClickListener(this);
        oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFit);
        localSurface.setOnClickListener(this);
        // Both z-order calls place the small local preview above the full-screen remote surface so
        // it stays visible.
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        // The local preview fills its view and may be cropped, while the remote video above is
        // fitted whole.
        localSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        from = getIntent().getStringExtra("from");
        // Picks the other party. Example: userId "a", from "a", id extra "b" means an outgoing
        // call, so "b" is looked up; with from "c" the lookup is "c".
        BeanDBUser user = DBUserUtils.find(this, TextUtils.equals(from, userId) ? getIntent().getStringExtra("id") : from);
        // The surfaces are given to the call manager here, before any call event can arrive, so
        // video has somewhere to render.
        EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        // showView(1), run just below, sets its own status text over this one.
        tv_status.setText(user.getNickName() + "请求视频通话");
        runOnUiThread(() -> showView(1));
        addCallStateListener();
    }

    @Override
    public void success(int method, String s) {

    }

    @Override
    public void failure(int method, int errorCode, Throwable error) {

    }

    @Override
    public void onClick(View view) {
        // localSurface also routes clicks here, but no case matches its id, so tapping the preview
        // does nothing.
        switch (view.getId()) {
            case R.id.layoutAnswer:
                anserCall();
                break;
            case R.id.layoutEnd:
                endCall();
                break;
            case R.id.layoutHandsfree:
                // The flag and the speaker state flip together, so every tap switches between on
                // and off.
                if (isOpenHandsFree) {
                    isOpenHandsFree = false;
                    closeSpeakerOn();
                } else {
                    isOpenHandsFree = true;
                    openSpeakerOn();
                }
                break;
            case R.id.layoutRefuse:
                refuseCall();
                break;
            case R.id.layoutSwitchCamera:
                EMClient.getInstance().callManager().switchCamera();
                break;
        }
    }

    /**
     * i selects the stage: 1 is ringing or connecting, 2 is accepted, 3 is ended. Any other value
     * changes nothing.
     */
    private void showView(int i) {
        switch (i) {
            case 1:
                layoutHandsfree.setVisibility(View.GONE);
                layoutSwitchCamera.setVisibility(View.GONE);
                // The caller sees only End; the callee sees Answer and Refuse but no End.
                layoutAnswer.setVisibility(TextUtils.equals(from, userId) ? View.GONE : View.VISIBLE);
                layoutRefuse.setVisibility(TextUtils.equals(from, userId) ? View.GONE : View.VISIBLE);
                layoutEnd.setVisibility(TextUtils.equals(from, userId) ? View.VISIBLE : View.GONE);
                tv_status.setText("正在创建视频通话");
                break;
            case 2:
                tv_status.setText("正在视频通话");
                // Resetting the base makes the timer count from zero, so m is 0 here and the
                // format becomes "00:%s". At 65 s the text reads "00:01:05".
                chroTime.setBase(SystemClock.elapsedRealtime());
                int m = (int) ((SystemClock.elapsedRealtime() - chroTime.getBase()) / 1000 / 60);
                chroTime.setFormat("0" + m + ":%s");//其中%s不用传值，也不能去掉！
                chroTime.start();
                chroTime.setVisibility(View.VISIBLE);
                layoutHandsfree.setVisibility(View.VISIBLE);
                layoutSwitchCamera.setVisibility(View.VISIBLE);
                layoutEnd.setVisibility(View.VISIBLE);
                layoutAnswer.setVisibility(View.GONE);
                layoutRefuse.setVisibility(View.GONE);
                // Each accepted call starts on the earpiece, with the handsfree icon set to
                // closed.
                closeSpeakerOn();
                break;
            case 3:
                tv_status.setText("通话结束");
                chroTime.stop();
                chroTime.setVisibility(View.GONE);
                // Stage 3 is reached from DISCONNECTED or NETWORK_DISCONNECTED and always closes
                // the screen.
                finish();
                break;
        }
    }

    /**
     * The screen finishes only if the hang-up succeeds; with no active call it logs and stays
     * open.
     */
    private void endCall() {
        try {
            EMClient.getInstance().callManager().endCall();
            finish();
        } catch (EMNoActiveCallException e) {
            Log.e("VideoChat", "挂断是啊比" + e.toString());
        }
    }

    /**
     * The view is not changed here; the ACCEPTED event that follows switches to stage 2.
     */
    public void anserCall() {
        try {
            EMClient.getInstance().callManager().answerCall();
            Log.e("VideoChat", "接听成功");
        } catch (EMNoActiveCallException e) {
            Log.e("VideoChat", "接听失败" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * As with endCall, the screen finishes only if the reject succeeds.
     */
    public void refuseCall() {
        try {
            EMClient.getInstance().callManager().rejectCall();
            Log.e("VideoChat", "拒觉成功");
            finish();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            Log.e("VideoChat", "拒绝失败" + e.toString());
        }
    }

    private void addCallStateListener() {
        // Every view change is posted with runOnUiThread, so it runs on the UI thread whatever
        // thread delivers the callback.
        callStateListener = (callState, error) -> {
            switch (callState) {
                case CONNECTING: // 正在连接对方
                    Log.e("VideoChat", "正在连接对方....");
                    runOnUiThread(() -> showView(1));
                    break;
                case CONNECTED: // 双方已经建立连接
                    Log.e("VideoChat", "建立连接....");
                    runOnUiThread(() -> showView(1));
                    break;

                case ACCEPTED: // 电话接通成功
                    Log.e("VideoChat", "连接成功....");
                    CentralToastUtil.error("已接通");
                    runOnUiThread(() -> showView(2));
                    break;
                case DISCONNECTED: // 电话断了
                    // Error values not listed send no message and show no toast, but the screen
                    // still closes below.
                    switch (error) {
                        case REJECTED:
                            CentralToastUtil.error("对方拒绝了您的视频请求");
                            sendMsg("对方已拒绝视频通话");
                            break;
                        case ERROR_BUSY:
                            CentralToastUtil.error("对方忙!");
                            sendMsg("对方忙!");
                            break;
                        case ERROR_NO_DATA:
                            CentralToastUtil.error("无通话状态");
                            sendMsg("无通话状态");
                            break;
                        case ERROR_NONE:
                            CentralToastUtil.error("已挂断，结束通话");
                            // Sends the chronometer's current text as the duration, e.g.
                            // "通话时长：00:01:05" after 65 s.
                            sendMsg("通话时长：" + chroTime.getText().toString());
                            break;
                    }
                    runOnUiThread(() -> showView(3));
                    break;

                case NETWORK_UNSTABLE:
                    // Network quality events only show a toast; the call and the view stay as they
                    // are.
                    CentralToastUtil.error(error == EMCallStateChangeListener.CallError.ERROR_NO_DATA ? "无通话数据..." : "网络不稳定...");
                    break;
                case NETWORK_NORMAL:
                    CentralToastUtil.error("网络恢复正常");
                    break;
                case NETWORK_DISCONNECTED:
                    Log.e("VideoChat", "连接断开....");
                    runOnUiThread(() -> showView(3));
                    break;
                default:
                    break;
            }
        };

        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderers are disposed and the surface references cleared once the activity is being
        // destroyed.
        localSurface.getRenderer().dispose();
        localSurface = null;
        oppositeSurface.getRenderer().dispose();
        oppositeSurface = null;
        // The check covers the case where initView did not reach addCallStateListener.
        if (callStateListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        }
    }

    private void sendMsg(String content) {
        // The recipient is chosen by the same from/userId rule as the lookup in initView; nothing
        // is sent if no message is created.
        EMMessage message = EMMessage.createTxtSendMessage(content, TextUtils.equals(from, userId) ? getIntent().getStringExtra("id") : from);
        if (message == null) {
            return;
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    // 开启扬声器
    protected void openSpeakerOn() {
        try {
            // The speaker is switched only when its state differs; the communication mode and the
            // icon are set every time.
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            imgHandsFree.setImageResource(R.mipmap.ic_call_hand_open);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭扬声器
    protected void closeSpeakerOn() {
        try {
            // Only this method guards against a null audioManager, since showView(2) may call it
            // at any point in the call.
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                imgHandsFree.setImageResource(R.mipmap.ic_call_hand_close);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
