/*
 * Wraps a Hyphenate chat room behind a live video page. init registers the room and message
 * listeners, joins the room and binds the local conversation's messages to the RecyclerView
 * adapter. The SDK listeners do no view work themselves: each one only posts a TYPE_CODE_* message
 * to the Handler, which runs on the constructing thread's Looper, updates views and calls the
 * page's callback interfaces. The messages list is shared with the adapter and rebuilt from the
 * conversation after each send or receive. The callbacks must be set through the setters before
 * their events arrive, and removeChatRoomListener undoes init's registrations.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.AdapterLiveChatRoom;
import com.alvavia.cosmeticapp.adapter.AdapterLiveSendCoupons;
import com.alvavia.cosmeticapp.bean.live.BeanLiveAlreadySendCoupons;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.AlphaAnimationUtil;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播工具类
 */
public class LiveRoomHelper {

    /**
     * Message codes for the Handler below; each SDK callback posts exactly one of these, and the
     * Handler's switch decides how the UI reacts.
     */
    private final static int TYPE_CODE_SEND_MSG_SUCCESS = 1;//消息发送成功
    private final static int TYPE_CODE_RECEIVED_MSG_SUCCESS = 2;//接收到新的消息
    private final static int TYPE_CODE_JOIN_SUCCESS = 3;//加入聊天室成功
    private final static int TYPE_CODE_RECEIVED_COUPON_SUCCESS = 4;//收到优惠券
    private final static int TYPE_CODE_JOIN_FAIL = 5;//加入聊天室失败
    private final static int TYPE_CODE_RECONNECTING_SUCCESS = 6;//重连成功
    private final static int TYPE_CODE_OWER_LEAVE = 7;//群主退出聊天室
    private final static int TYPE_CODE_OWER_JOIN = 8;//群主加入聊天室
    private final static int TYPE_CODE_SMART_MEMBER_NUM = 9;//刷新群成员人数
    private final static int TYPE_CODE_OWER_GET_OUT_ROOM = 10;//群主关闭直播间
    private final static int TYPE_CODE_USER_MUTES = 11;//自己被禁言
    private final static int TYPE_CODE_USER_SET_ADMIN = 12;//自己被设为管理员
    private final static int TYPE_CODE_USER_DEL_ADMIN = 13;//自己被删除管理员
    private final static int TYPE_CODE_USER_KICKING = 14;//被管理员踢出房间
    private final static int TYPE_CODE_USER_NOT_JOIN_GROUP = 15;//用户不在群聊中
    private final static int TYPE_CODE_UNKNOWN_SERVER_ERROR = 16;//未知服务器错误
    /**
     * Created in init; refreshSelectLast and every removeMessage call read it, so init must run
     * before any message event is handled.
     */
    private EMConversation conversation = null;
    private Context context;
    private RecyclerView recyclerView;
    private AdapterLiveChatRoom adapterLiveChatRoom = null;
    /**
     * Backing list owned by the adapter; it is always rebuilt from the conversation rather than
     * appended to, so command messages removed from the conversation also disappear from the
     * screen.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private String roomId;
    private String TAG = "直播处理类";
    private ChatRoomListener chatRoomListener;
    private MessageListener messageListener;
    private EditClear editClear;
    private ShowCoupont showCoupont;
    private OwnerJoinOrLeave ownerJoinOrLeave;
    private SmartRoomMemberNum smartRoomMemberNum;
    private OwnerGetOut ownerGetOut;
    private LookMsgerInfo lookMsgerInfo;
    private AddOrRemoreAdmin addOrRemoreAdmin;
    private Kicking kicking;
    private String ownerId;
    private ConnerLayout disconnect;
    private SharedPreferenceUtil sp;
    /**
     * Sent as the chatType attribute on user-typed messages from openEditor; it is 3 until
     * setChatType changes it.
     */
    private int chatType = 3;//房间类型
    /**
     * Built on the thread that constructs the helper, so all view work below runs on that thread's
     * Looper; returning false also lets the Handler's own empty handleMessage run.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case TYPE_CODE_SEND_MSG_SUCCESS:
                // Any confirmed send clears the input box, including the automatic welcome and
                // coupon messages, and then the list is rebuilt.
                editClear.onEditClear();
                refreshSelectLast();
                break;
            case TYPE_CODE_RECEIVED_MSG_SUCCESS:
                refreshSelectLast();
                break;
            case TYPE_CODE_JOIN_SUCCESS:
                disconnect.setVisibility(View.GONE);
                AlphaAnimationUtil.getInstance().stopFlick(disconnect);
                // Each successful join, including a rejoin after reconnect, posts one greeting
                // with type 0 and chatType 0.
                sendMessage("欢迎加入直播间", 0, 0);
                break;
            case TYPE_CODE_RECEIVED_COUPON_SUCCESS:
                // obj holds the djs value from the coupon message's extension map.
                String str = (String) msg.obj;
                if (showCoupont != null) {
                    showCoupont.onShowCoupont(str);
                }
                break;
            case TYPE_CODE_JOIN_FAIL:
                disconnect.setVisibility(View.VISIBLE);
                AlphaAnimationUtil.getInstance().startFlick(disconnect);
                break;
            case TYPE_CODE_RECONNECTING_SUCCESS:
                CentralToastUtil.info("已重连至服务器");
                // After a fresh login, init runs again to rejoin the room and rebuild the adapter
                // from the conversation.
                init();
                break;
            case TYPE_CODE_OWER_LEAVE:
                // ownerJoinOrLeave, smartRoomMemberNum, ownerGetOut, addOrRemoreAdmin and kicking
                // are called without null checks, so their setters must run before these events;
                // only showCoupont is checked.
                ownerJoinOrLeave.onOwnerJoinOrLeave(false);
                break;
            case TYPE_CODE_OWER_JOIN:
                ownerJoinOrLeave.onOwnerJoinOrLeave(true);
                break;
            case TYPE_CODE_SMART_MEMBER_NUM:
                smartRoomMemberNum.onSmartRoomMemberNum();
                break;
            case TYPE_CODE_OWER_GET_OUT_ROOM:
                ownerGetOut.onOwnerGetOut();
                break;
            case TYPE_CODE_USER_MUTES:
                CurrencyDialog mutesDialog = new CurrencyDialog(context, R.style.DialogTheme);
                mutesDialog.setTitle("由于您的不正当发言，\n您已被管理员禁言")
                        .setCancelBtnShow(false)
                        .show();
                break;
            case TYPE_CODE_USER_SET_ADMIN:
                String userId = (String) msg.obj;
                // Admin changes arrive for any member, so only the one naming the stored userId of
                // the logged-in user is forwarded.
                if (userId.equals(sp.getString("userId", ""))) {
                    addOrRemoreAdmin.onAddOrRemoreAdmin(true, userId);
                }
                break;
            case TYPE_CODE_USER_DEL_ADMIN:
                String userId2 = (String) msg.obj;
                if (userId2.equals(sp.getString("userId", ""))) {
                    addOrRemoreAdmin.onAddOrRemoreAdmin(false, userId2);
                }
                break;
            case TYPE_CODE_USER_KICKING:
                String memberId = (String) msg.obj;
                // The kick is forwarded for any member id; the receiver has to compare it with the
                // current user.
                kicking.onKicking(memberId);
                break;
            case TYPE_CODE_USER_NOT_JOIN_GROUP:
                CentralToastUtil.error("与当前直播间连接断开，请重新进入");
                break;
            case TYPE_CODE_UNKNOWN_SERVER_ERROR:
                CentralToastUtil.error("很抱歉出现未知服务器错误,请重新进入");
                break;
        }
        return false;
    });

    /**
     * Stores views and ids and builds both listeners; the SDK is not touched until init.
     */
    LiveRoomHelper(Context context, RecyclerView chatRoom, String roomId, ConnerLayout disconnect, String ownerId) {
        this.context = context;
        this.recyclerView = chatRoom;
        this.roomId = roomId;
        this.disconnect = disconnect;
        this.ownerId = ownerId;
        chatRoomListener = new ChatRoomListener();
        messageListener = new MessageListener();
        sp = new SharedPreferenceUtil(context);
    }

    void init() {
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        //加入聊天室
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                Log.e(TAG, ("加入聊天室成功----: "));
                handler.sendEmptyMessage(TYPE_CODE_JOIN_SUCCESS);
                handler.sendEmptyMessage(TYPE_CODE_SMART_MEMBER_NUM);
            }

            @Override
            public void onError(int i, String s) {
                // Only error codes 201 and 303 reach the UI; any other join error is only logged.
                if (i == 201) {
                    handler.sendEmptyMessage(TYPE_CODE_JOIN_FAIL);
                } else if (i == 303) {
                    handler.sendEmptyMessage(TYPE_CODE_UNKNOWN_SERVER_ERROR);
                }
                Log.e(TAG, ("加入聊天室失败-----:" + s + i));
            }
        });
        //创建群会话
        conversation = EMClient.getInstance().chatManager().getConversation(roomId, EaseCommonUtils.getConversationType(3), true);
        adapterLiveChatRoom = new AdapterLiveChatRoom(context, messages);
        // A tap on a chat item hands the message to lookMsgerInfo, which must be set before the
        // first tap.
        adapterLiveChatRoom.setOnChatRoomClick((view, message) -> lookMsgerInfo.onLookMsgerInfo(message));
        recyclerView.setAdapter(adapterLiveChatRoom);
        // The list is cleared here so that a rerun of init after reconnect does not keep old
        // entries.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapterLiveChatRoom.notifyDataSetChanged();
    }

    private void refreshSelectLast() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapterLiveChatRoom.notifyDataSetChanged();
        // Scrolls to the last item after every rebuild so that the view follows the newest
        // message.
        recyclerView.scrollToPosition(adapterLiveChatRoom.getItemCount() - 1);
    }

    /**
     * Both type and chatType travel as message attributes: type as a String and chatType as an
     * int, which is how MessageListener reads them back.
     */
    protected void sendMessage(String content, int type, int chatType) {
        // Empty text, including input that openEditor trimmed to nothing, sends nothing and leaves
        // the input box uncleared.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        // Sender identity is embedded in every message so receivers can show name and avatar; a
        // missing stored userId is sent as "0".
        message.setAttribute("userId", sp.getString("userId", "0"));
        message.setAttribute("nickName", sp.getString("name", ""));
        message.setAttribute("imgUrl", sp.getString("headImg", ""));
        message.setAttribute("type", String.valueOf(type));
        message.setAttribute("chatType", chatType);//房间类型
        //设置消息发送状态回调
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                //消息发送成功
                handler.sendEmptyMessage(TYPE_CODE_SEND_MSG_SUCCESS);
                Log.e(TAG, "onSuccess: 发送成功");
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError: 发送失败" + "Code:" + i + "原因：" + s);
                // 201 shows the disconnect badge; 215 removes the unsent message from the
                // conversation, then shows the mute dialog; 602 shows the mute dialog but keeps
                // the message. Any other code is only logged.
                switch (i) {
                    case 201:
                        handler.sendEmptyMessage(TYPE_CODE_JOIN_FAIL);
                        break;
                    case 215:
                        conversation.removeMessage(message.getMsgId());
                        handler.sendEmptyMessage(TYPE_CODE_USER_MUTES);
                        break;
                    case 602:
                        handler.sendEmptyMessage(TYPE_CODE_USER_MUTES);
                        break;
                }
            }

            @Override
            public void onProgress(int i, String s) {
                Log.e(TAG, "onProgress: " + i);
            }
        });
        // Sending is asynchronous; the status callback set above reports the outcome through the
        // Handler.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Shows the lottery close area and starts a one-second countdown, converting countdownSeconds
     * to milliseconds, for example 90 seconds becomes 90000 ms.
     */
    void initTimer(TextView tv_timer, int countdownSeconds, LinearLayout llt_lottery_close) {
        llt_lottery_close.setVisibility(View.VISIBLE);
        LiveTimeCountRefresh timer = new LiveTimeCountRefresh(countdownSeconds * 1000, 1000, tv_timer);
        timer.start();
    }

    /**
     * Each listener is removed only if it exists; the conversation is then deleted together with
     * its local messages (second argument true), so a later init starts with an empty history.
     */
    void removeChatRoomListener() {
        if (chatRoomListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        EMClient.getInstance().chatManager().deleteConversation(roomId, true);
    }

    void openEditor(EditText ed_live) {
        // Only the IME send action sends, with type 1 and the current chatType; returning false
        // leaves the editor's default action handling in place.
        ed_live.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    sendMessage(v.getText().toString().trim(), 1, chatType);
                    break;
            }
            return false;
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the given field.
     */
    private void closekey(EditText et_sendmessage) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
    }

    void reconnecting() {
        // Logs in again as the stored userId; on success the reconnect code reruns init, and
        // failures are ignored.
        EMClient.getInstance().login(sp.getString("userId", ""), "<IM_PASSWORD>", new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(TYPE_CODE_RECONNECTING_SUCCESS);
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * Sets up the player for low-latency live playback: software decoding (codec 0), five retries
     * on open and a 10 second timeout.
     */
    void setAvOptions(PLVideoTextureView plVideoView) {
        // 1 -> hw codec enable, 0 -> disable
        int codec = 0;
        AVOptions options = new AVOptions();
        // 是否开启直播优化，1为开启，0为关闭
        options.setInteger("live-streaming", 1);
        // 是否开启"延时优化"，1为开启，0为关闭
        options.setInteger("fast-open", 1);
        // 连接失败时的重试次数
        options.setInteger("open-retry-times", 5);
        // 日志信息输出等级
        options.setInteger("log-level", 2);
        // 超时时间，以毫秒为单位
        options.setInteger("timeout", 10 * 1000);
        // 指定 MediaCodec 的工作模式
        options.setInteger("mediacodec", codec);
        plVideoView.setAVOptions(options);
    }

    /**
     * 弹出发券/抢券记录列表
     */
    void getAlreadySendCouponsDialog(int popType, Context context, List<BeanLiveAlreadySendCoupons.DataBean> list) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeLiveSetting);
        View view = View.inflate(context, R.layout.dialog_live_already_send_coupons, null);
        dialog.setContentView(view);
        RecyclerView send_recycer = (RecyclerView) view.findViewById(R.id.send_recycer);
        TextView tip = (TextView) view.findViewById(R.id.tip);
        // popType 0 shows the sent-coupon title and any other value shows the grabbed-coupon
        // title; the adapter receives the same popType.
        tip.setText(popType == 0 ? "我的发券记录" : "我的抢券记录");
        AdapterLiveSendCoupons adapter = new AdapterLiveSendCoupons(context, list, popType);
        send_recycer.setAdapter(adapter);
        view.findViewById(R.id.alreadyClose).setOnClickListener(view1 -> dialog.dismiss());
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //宽度铺满，高度固定为800
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, 800);
        dialog.show();
    }

    void setEditClear(EditClear editClear) {
        this.editClear = editClear;
    }

    void setShowCoupont(ShowCoupont showCoupont) {
        this.showCoupont = showCoupont;
    }

    void setOwnerJoinOrLeave(OwnerJoinOrLeave ownerJoinOrLeave) {
        this.ownerJoinOrLeave = ownerJoinOrLeave;
    }

    void setSmartRoomMemberNum(SmartRoomMemberNum smartRoomMemberNum) {
        this.smartRoomMemberNum = smartRoomMemberNum;
    }

    void setOwnerGetOut(OwnerGetOut ownerGetOut) {
        this.ownerGetOut = ownerGetOut;
    }

    void setLookMsgerInfo(LookMsgerInfo lookMsgerInfo) {
        this.lookMsgerInfo = lookMsgerInfo;
    }

    void setAddOrRemoreAdmin(AddOrRemoreAdmin addOrRemoreAdmin) {
        this.addOrRemoreAdmin = addOrRemoreAdmin;
    }

    void setKicking(Kicking kicking){
        this.kicking =kicking;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Callbacks to the hosting page; every one of them is invoked from the Handler, never directly
     * from an SDK thread.
     */
    public interface EditClear {
        void onEditClear();
    }

    public interface ShowCoupont {
        /**
         * djs is passed through unchanged from the coupon message's extension map.
         */
        void onShowCoupont(String djs);
    }

    public interface OwnerJoinOrLeave {
        void onOwnerJoinOrLeave(boolean isjoin);
    }

    public interface SmartRoomMemberNum {
        void onSmartRoomMemberNum();
    }

    public interface OwnerGetOut {
        void onOwnerGetOut();
    }

    public interface LookMsgerInfo {
        void onLookMsgerInfo(EMMessage message);
    }

    public interface AddOrRemoreAdmin {
        void onAddOrRemoreAdmin(boolean isAdd, String userId);
    }

    public interface Kicking{
        void onKicking(String userId);
    }

    /**
     * Triggers a list refresh for each batch, then scans every message's extension map for command
     * types; command messages are removed from the conversation and turned into Handler codes
     * instead of being shown.
     */
    class MessageListener implements EMMessageListener {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // This only queues the refresh; the conversation is read when the Handler runs it.
            handler.sendEmptyMessage(TYPE_CODE_RECEIVED_MSG_SUCCESS);
            for (EMMessage message : list) {
                // These attribute reads are only used for logging; note that nickName defaults to
                // "0" and chatType defaults to 3.
                String str_userId = message.getStringAttribute("userId", "");
                String str_nickName = message.getStringAttribute("nickName", "0");
                String str_imgUrl = message.getStringAttribute("imgUrl", "");
                String str_type = message.getStringAttribute("type", "");
                int int_chatType = message.getIntAttribute("chatType", 3);
                Log.e(TAG, "onMessageReceived: " + str_userId + "----" + str_nickName + "-----" + str_imgUrl + "------"
                        + str_type + "------" + int_chatType);

                Map map = message.ext();
                Log.e(TAG, "onMessageReceived: " + new Gson().toJson(map));
                // Three ext type values act as commands: close_live_room, live_room_coupon and
                // studio_kick_someone. Any other type stays in the conversation as chat content.
                if (map != null && TextUtils.equals("close_live_room", (String) map.get("type"))) {
                    //该消息不作为聊天内容在UI上展示，所以移除该消息
                    conversation.removeMessage(message.getMsgId());
                    handler.sendEmptyMessage(TYPE_CODE_OWER_GET_OUT_ROOM);
                }
                if (map != null && TextUtils.equals("live_room_coupon", (String) map.get("type"))) {
                    //展示抢优惠券
                    //该消息不作为聊天内容在UI上展示，所以移除该消息
                    conversation.removeMessage(message.getMsgId());
                    //在聊天室中发出优惠券消息
                    sendMessage("发送优惠券", -1, 0);
                    Message msg = new Message();
                    msg.what = TYPE_CODE_RECEIVED_COUPON_SUCCESS;
                    msg.obj = map.get("djs");
                    handler.sendMessage(msg);
                }
                if (map != null && TextUtils.equals("studio_kick_someone", (String) map.get("type"))) {
                    //踢出房间
                    //该消息不作为聊天内容在UI上展示，所以移除该消息
                    conversation.removeMessage(message.getMsgId());
                    Message msg = new Message();
                    msg.what = TYPE_CODE_USER_KICKING;
                    // The member id comes from the extension map and is handed to kicking.
                    msg.obj =(String)map.get("member");
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            // Command messages only trigger a list refresh; their content is not read here.
            handler.sendEmptyMessage(TYPE_CODE_RECEIVED_MSG_SUCCESS);
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {
        }
    }

    /**
     * Turns membership and admin events into Handler codes; the other room events are only logged.
     */
    class ChatRoomListener implements EMChatRoomChangeListener {
        @Override
        public void onChatRoomDestroyed(String s, String s1) {
            Log.e(TAG, "onChatRoomDestroyed: ");
        }

        @Override
        public void onMemberJoined(String s, String s1) {
            // When the owner joins, that is reported separately, and every join also asks for a
            // member count refresh.
            if (TextUtils.equals(ownerId, s1)) {
                handler.sendEmptyMessage(TYPE_CODE_OWER_JOIN);
            }
            handler.sendEmptyMessage(TYPE_CODE_SMART_MEMBER_NUM);
        }

        @Override
        public void onMemberExited(String s, String s1, String s2) {
            // Here the exiting member's id is the third argument, while in onMemberJoined it is
            // the second.
            if (TextUtils.equals(ownerId, s2)) {
                handler.sendEmptyMessage(TYPE_CODE_OWER_LEAVE);
            }
            handler.sendEmptyMessage(TYPE_CODE_SMART_MEMBER_NUM);
        }

        @Override
        public void onRemovedFromChatRoom(int i, String s, String s1, String s2) {
            Log.e(TAG, "onRemovedFromChatRoom: ");
        }

        @Override
        public void onMuteListAdded(String s, List<String> list, long l) {
            Log.e(TAG, "onMuteListAdded: ");
        }

        @Override
        public void onMuteListRemoved(String s, List<String> list) {
            Log.e(TAG, "onMuteListRemoved: ");
        }

        @Override
        public void onAdminAdded(String s, String s1) {
            // The member id goes to the Handler, which forwards it only when it matches the
            // logged-in user.
            Message message = new Message();
            message.what = TYPE_CODE_USER_SET_ADMIN;
            message.obj = s1;
            handler.sendMessage(message);
        }

        @Override
        public void onAdminRemoved(String s, String s1) {
            Message message = new Message();
            message.what = TYPE_CODE_USER_DEL_ADMIN;
            message.obj = s1;
            handler.sendMessage(message);
        }

        @Override
        public void onOwnerChanged(String s, String s1, String s2) {
            Log.e(TAG, "onOwnerChanged: ");
        }

        @Override
        public void onAnnouncementChanged(String s, String s1) {
            Log.e(TAG, "onAnnouncementChanged: ");
        }
    }

}
