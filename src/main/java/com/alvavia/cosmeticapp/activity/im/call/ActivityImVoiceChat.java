/*
 * Runs the voice call screen for one Hyphenate call, for either the caller or the person being
 * called. initView works out who the other party is, shows their cached avatar and nickname, and
 * registers a call-state listener. The listener turns SDK states into three screen stages through
 * showView: 1 while the call is set up, 2 once it is accepted, and 3 when it ends, which finishes
 * the activity. On disconnect it also sends the other party a text message about the outcome. The
 * buttons answer, reject or end the call, and toggle the speaker and mute; onDestroy removes the
 * listener.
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
import com.hyphenate.exceptions.HyphenateException;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

public class ActivityImVoiceChat extends ActivityCall implements View.OnClickListener {

    @Find(R.id.headImg)
    CircleImageView headImg;
    @Find(R.id.tv_status)
    TextView tv_status;
    @Find(R.id.chroTime)
    Chronometer chroTime;
    @Find(R.id.layoutRefuse)
    LinearLayout layoutRefuse;
    @Find(R.id.layoutEnd)
    LinearLayout layoutEnd;
    @Find(R.id.layoutAnswer)
    LinearLayout layoutAnswer;

    @Find(R.id.layoutMute)
    LinearLayout layoutMute;
    @Find(R.id.imgMute)
    ImageView imgMute;
    @Find(R.id.layoutHandsfree)
    LinearLayout layoutHandsfree;
    @Find(R.id.imgHandsFree)
    ImageView imgHandsFree;

    /**
     * Kept in a field so onDestroy can remove this same instance; it stays null until
     * addCallStateListener runs.
     */
    protected EMCallStateChangeListener callStateListener;

    /**
     * Filled from the "from" extra in initView and compared with userId to decide the role. The
     * extra may be null, which TextUtils.equals accepts.
     */
    private String from = "";
    private String userId = "";

    private AudioManager audioManager = null;
    /**
     * Both flags record only what the buttons last set; they are not read back from AudioManager.
     */
    private boolean isOpenHandsFree = false;
    private boolean isOpenMute = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_im_voice_chat;
    }

    @Override
    protected void initView() {
        super.initView();

        // On API 21 and later the layout draws behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Logged-in user's id, or "" when none is stored.
        userId = new SharedPreferenceUtil(this).getString("userId", "");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        layoutAnswer.setOnClickListener(this);
        layoutRefuse.setOnClickListener(this);
        layoutEnd.setOnClickListener(this);
        layoutHandsfree.setOnClickListener(this);
        layoutMute.setOnClickListener(this);
        from = getIntent().getStringExtra("from");
        // Picks the other party. If from equals userId, this device placed the call and the peer
        // comes from the "id" extra; otherwise the peer is the caller, from. sendMsg uses the same
        // rule.
        BeanDBUser user = DBUserUtils.find(this,TextUtils.equals(from, userId)?getIntent().getStringExtra("id"):from);
        GlideImgUtils.GlideImgUtils(this, user.getImgUrl(), headImg);
        tv_status.setText(user.getNickName()+"请求语音通话");
        // Shows stage 1 before any state callback arrives, so the buttons match the role at once.
        runOnUiThread(() -> showView(1));
        addCallStateListener();
    }

    /**
     * 挂断
     */
    private void endCall() {
        try {
            // Voice transfer is resumed after ending so a pause set by the mute button does not
            // carry over. finish runs only if both calls succeed; on an exception the screen stays
            // open.
            EMClient.getInstance().callManager().endCall();
            EMClient.getInstance().callManager().resumeVoiceTransfer();
            finish();
        } catch (EMNoActiveCallException e) {
            Log.e("yufs", "挂断异常" + e.toString());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接听电话
     */
    public void anserCall() {
        //接听来电
        try {
            // The screen does not change here; it moves to stage 2 only when the listener gets
            // ACCEPTED.
            EMClient.getInstance().callManager().answerCall();
            Log.e("yufs", "接听成功");
        } catch (EMNoActiveCallException e) {
            Log.e("yufs", "接听失败" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 拒绝接通电话
     */
    public void refuseCall() {
        //拒绝来电
        try {
            EMClient.getInstance().callManager().rejectCall();
            Log.e("yufs", "拒绝成功");
            finish();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            Log.e("yufs", "拒绝失败" + e.toString());
        }
    }

    private void addCallStateListener() {
        // Every view change is posted with runOnUiThread, so it runs on the main thread whichever
        // thread delivers the callback.
        callStateListener = (callState, error) -> {
            switch (callState) {
                case CONNECTING: // 正在连接对方
                    Log.e("yufs", "正在连接对方....");
                    runOnUiThread(() -> showView(1));
                    break;
                case CONNECTED: // 双方已经建立连接
                    Log.e("yufs", "建立连接....");
                    runOnUiThread(() -> showView(1));
                    break;

                case ACCEPTED: // 电话接通成功
                    Log.e("yufs", "连接成功....");
                    CentralToastUtil.error("已接通");
                    runOnUiThread(() -> showView(2));
                    break;
                case NETWORK_DISCONNECTED:
                    Log.e("yufs", "连接断开....");
                    runOnUiThread(() -> showView(3));
                    break;
                case DISCONNECTED: // 电话断了
                    // Each known reason sends the other party a text describing the outcome. Any
                    // other error sends nothing, but the screen still goes to stage 3 and closes.
                    switch (error) {
                        case ERROR_NONE:
                            CentralToastUtil.error("已挂断，结束通话");
                            // Reads the chronometer text before showView(3) stops and hides it.
                            sendMsg("通话时长：" + chroTime.getText().toString());
                            break;
                        case REJECTED:
                            CentralToastUtil.error("对方拒绝了您的通话请求");
                            sendMsg("对方已拒绝通话");
                            break;
                        case ERROR_BUSY:
                            CentralToastUtil.error("对方忙!");
                            sendMsg("对方忙!");
                            break;
                        case ERROR_NO_DATA:
                            CentralToastUtil.error("无通话状态");
                            sendMsg("无通话状态");
                            break;
                        default:
                            break;
                    }
                    runOnUiThread(() -> showView(3));
                    break;

                case NETWORK_UNSTABLE:
                    // Unstable-network states only show a toast; the stage does not change.
                    CentralToastUtil.error(error == EMCallStateChangeListener.CallError.ERROR_NO_DATA ? "无通话数据..." : "网络不稳定...");
                    break;

                case NETWORK_NORMAL:
                    CentralToastUtil.error("网络恢复正常");
                    break;

                default:
                    break;
            }
        };

        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    // 1：创建通话，2：通话中，3：通话结束
    private void showView(int callState) {
        switch (callState) {
            case 1:
                layoutHandsfree.setVisibility(View.GONE);
                layoutMute.setVisibility(View.GONE);
                layoutAnswer.setVisibility(TextUtils.equals(from, userId)?View.GONE:View.VISIBLE);
                layoutRefuse.setVisibility(TextUtils.equals(from, userId)?View.GONE:View.VISIBLE);
                layoutEnd.setVisibility(!TextUtils.equals(from, userId)?View.GONE:View.VISIBLE);
                tv_status.setText("正在创建语音通话");
                break;
            case 2:
                tv_status.setText("正在语音通话");
                // Resetting the base starts the count from zero when the call is accepted. The
                // minutes worked out on the next line are then 0, so the format is "00:%s", where
                // %s is the chronometer's own elapsed text.
                chroTime.setBase(SystemClock.elapsedRealtime());
                int time = (int) ((SystemClock.elapsedRealtime() - chroTime.getBase()) / 1000 / 60);
                String timeStr = "0" + time + ":%s";
                chroTime.setFormat(timeStr);
                chroTime.start();
                chroTime.setVisibility(View.VISIBLE);
                layoutMute.setVisibility(View.VISIBLE);
                layoutHandsfree.setVisibility(View.VISIBLE);
                layoutEnd.setVisibility(View.VISIBLE);
                layoutAnswer.setVisibility(View.GONE);
                layoutRefuse.setVisibility(View.GONE);
                break;
            case 3:
                tv_status.setText("通话结束");
                chroTime.stop();
                chroTime.setVisibility(View.GONE);
                // Every path into stage 3 closes the screen, including the network disconnect.
                finish();
                break;

        }
    }


    // 移除通话状态监听
    @Override
    protected void onDestroy() {
        // The listener is removed so callbacks stop reaching this screen once it is destroyed.
        super.onDestroy();
        if (callStateListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        }
    }

    /**
     * Empty overrides of base-class callbacks; this screen does nothing with them.
     */
    @Override
    public void success(int code, String result) {

    }

    @Override
    public void failure(int code, int status, Throwable ex) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutAnswer:
                anserCall();
                break;
            case R.id.layoutRefuse:
                refuseCall();
                break;
            case R.id.layoutEnd:
                endCall();
                break;
            case R.id.layoutHandsfree:
                // Each tap flips the flag and then applies the matching speaker state and icon.
                if (isOpenHandsFree) {
                    isOpenHandsFree = false;
                    closeSpeakerOn();
                } else {
                    isOpenHandsFree = true;
                    openSpeakerOn();
                }
                break;
            case R.id.layoutMute:
                try {
                    // The flag is flipped first, then the icon is updated, then SDK voice transfer
                    // is paused when muted or resumed when unmuted.
                    isOpenMute = !isOpenMute;
                    openMute(isOpenMute);
                    if (isOpenMute)
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                    else
                        EMClient.getInstance().callManager().resumeVoiceTransfer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Switches the speakerphone on only if it is off and keeps communication audio mode. Any
     * exception is printed and ignored.
     */
    protected void openSpeakerOn() {
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            imgHandsFree.setImageResource(R.mipmap.ic_call_hand_open);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of openSpeakerOn: speaker off, communication mode kept, closed icon shown; nothing
     * happens while audioManager is null.
     */
    protected void closeSpeakerOn() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn())
                    audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                imgHandsFree.setImageResource(R.mipmap.ic_call_hand_close);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMsg(String msg){
        // The message goes to the same peer that initView picked; it returns without sending if
        // creation gave null.
        EMMessage message = EMMessage.createTxtSendMessage(msg, TextUtils.equals(from, userId)?getIntent().getStringExtra("id"):from);
        if (message == null) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }
    private void openMute(boolean isMute){
        // Changes only the icon; the audio itself is paused or resumed in onClick.
        imgMute.setImageResource(isMute?R.mipmap.ic_call_mute_open:R.mipmap.ic_call_mute_close);
    }
}
