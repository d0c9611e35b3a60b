/*
 * Runs a one-to-one or group chat screen on the Hyphenate EMClient SDK. initView reads the peer
 * id, chat type and menu variant from the intent, then builds the input menu and typing handler,
 * and setUpView opens the conversation and message list. Most outgoing content passes through
 * sendMessage, which attaches messageStatusCallback so the list redraws as sending progresses;
 * incoming traffic arrives through the EMMessageListener methods while the activity is resumed.
 * Network replies for common phrases, photo-collection alerts, history sync and withdrawal come
 * back through success, keyed by the HTTP_* codes. A single dialog field is shared between the
 * phrase sheet and the collect-photo banner, and a per-peer draft is saved on each keystroke and
 * restored at start.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.adapter.message.EMALocationMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.popup.ActivityPermissionPopup;
import com.hyphenate.easeui.popup.ActivityPermissionPopupEvent;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.sql.BeanDBRecord;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBRecordUtils;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.mivatec.mivatecUtil.convert.MD5Util;
import com.mivatec.mivatecUtil.http.DefaultAsyncClient;
import com.mivatec.mivatecUtil.http.HttpClient;
import com.mivatec.mivatecUtil.http.Responce;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookListPhoto;
import com.alvavia.cosmeticapp.activity.business.other.ActivityUpload;
import com.alvavia.cosmeticapp.activity.im.call.ActivityImVideoChat;
import com.alvavia.cosmeticapp.activity.im.call.ActivityImVideoRecorder;
import com.alvavia.cosmeticapp.activity.im.call.ActivityImVoiceChat;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityShopInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityUserInfo;
import com.alvavia.cosmeticapp.activity.user.ActivityUShopInfo;
import com.alvavia.cosmeticapp.activity.user.ActivityUUserInfo;
import com.alvavia.cosmeticapp.adapter.AdapterCommonLanguage;
import com.alvavia.cosmeticapp.bean.BeanChatHistory;
import com.alvavia.cosmeticapp.bean.BeanCommonLanguage;
import com.alvavia.cosmeticapp.bean.BeanImExtend2;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.FileUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 聊天
 */

public class ActivityImChat extends BaseActivity implements EMMessageListener, DataBusReceiver, EMConnectionListener {

    protected static final String TAG = "ActivityImChat";
    /**
     * Request codes handed to apiCenter and matched only in success. They are separate from the
     * REQUEST_CODE_* values, which are matched only in onActivityResult.
     */
    private static final int HTTP_QUERY_MYCUSTUMER_COMMON_LANGUAGE = 1;
    private static final int HTTP_SEND_ALERT_MESSAGE = 2;
    private static final int HTTP_SYNCHRONOUS_MESSAGES_LIST = 3;
    private static final int HTTP_STAFF_WITHDRAW_MESSAGE = 4;
    /**
     * Single-thread executor that serializes roaming history fetches. It is created in initView
     * only when isRoaming is true, so it stays null otherwise, and loadMoreRoamingMessages checks
     * for that before using it.
     */
    private ExecutorService fetchQueue;

    /**
     * Set at the end of onMessageListInit. Every refresh path checks it, so SDK callbacks that
     * arrive before the list is set up do nothing. When chatType is 3 the list is never
     * initialised, so those callbacks also do nothing.
     */
    private boolean isMessageListInited;
    /**
     * Message last long-pressed, stored just before the action popup opens for it.
     */
    protected EMMessage contextMenuMessage;
    /**
     * Activity-result request codes dispatched in onActivityResult. Each started activity reports
     * back under its own code.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_DING_MSG = 4;
    protected static final int REQUEST_CODE_VOICE = 5;
    protected static final int REQUEST_CODE_FILE_VIDEO = 6;
    protected static final int REQUEST_CODE_CAMERA_VIDEO = 7;


    /**
     * Action strings of the CMD messages that typingHandler sends. onCmdMessageReceived compares
     * incoming actions against them to switch the title bar between the typing notice and the peer
     * id.
     */
    protected static final String ACTION_TYPING_BEGIN = "TypingBegin";
    protected static final String ACTION_TYPING_END = "TypingEnd";

    protected boolean isloading;
    protected Handler handler = new Handler();
    /**
     * Cleared once a page from the database returns fewer than pagesize messages, which ends
     * pull-to-refresh paging. It is reset to true only when emptyHistory clears the conversation.
     */
    protected boolean haveMoreData = true;
    /**
     * Number of messages per page, used both for the first load in onConversationInit and for
     * every pull-to-refresh page.
     */
    protected int pagesize = 20;

    protected ClipboardManager clipboard;


    /**
     * Target file passed to the camera intent in selectPicFromCamera. It is read back on
     * REQUEST_CODE_CAMERA and sent only if the camera actually wrote it.
     */
    protected File cameraFile;
    protected MyItemClickListener extendMenuItemClickListener;
    protected InputMethodManager inputManager;

    protected String toChatUsername;
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These three arrays are parallel: entry i of the labels, drawables and ids forms one
     * extend-menu button, so they must keep the same length and order. The full seven-entry set is
     * registered when the intent's type extra is 1.
     */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_video, R.string.attach_video_call, R.string.attach_voice_call, R.string.attach_language, R.string.attach_collect_photo};
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_video_send_selector,
            R.drawable.ease_chat_video_selector,
            R.drawable.ease_chat_voice_selector,
            R.drawable.ease_chat_language_selector,
            R.drawable.ease_chat_collect_photo_selector};
    protected int[] itemIds = {
            ITEM_TAKE_PICTURE,
            ITEM_PICTURE,
            ITEM_FILE_MP4,
            ITEM_VIDEO,
            ITEM_VOICE,
            ITEM_LANGUAGE,
            ITEM_COLLECT_PHOTO
    };
    /**
     * Reduced five-entry set without the common-phrase and collect-photo buttons, registered for
     * any type other than 1. The same parallel-array rule applies to the three _nol arrays.
     */
    protected int[] itemStrings_nol = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_video, R.string.attach_video_call, R.string.attach_voice_call};
    protected int[] itemdrawables_nol = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_video_send_selector,
            R.drawable.ease_chat_video_selector,
            R.drawable.ease_chat_voice_selector
    };
    protected int[] itemIds_nol = {
            ITEM_TAKE_PICTURE,
            ITEM_PICTURE,
            ITEM_FILE_MP4,
            ITEM_VIDEO,
            ITEM_VOICE
    };
    /**
     * Ids the extend menu passes back to MyItemClickListener.onClick. They must stay distinct from
     * each other because that switch selects the action by them.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_LANGUAGE = 4;
    static final int ITEM_COLLECT_PHOTO = 5;
    static final int ITEM_VIDEO = 6;
    static final int ITEM_VOICE = 7;
    static final int ITEM_FILE_MP4 = 8;
    /**
     * Selects server-side history. When true, the first page and older pages are fetched through
     * fetchQueue before the local database is read. It is read in initView to decide whether
     * fetchQueue is created, so it must already be true by then.
     */
    protected boolean isRoaming = false;

    /**
     * Conversation with toChatUsername, opened (or created) in onConversationInit. It stays null
     * when chatType is 3.
     */
    protected EMConversation conversation;

    @Find(R.id.top)
    View top;
    @Find(R.id.input_menu)
    EaseChatInputMenu inputMenu;
    @Find(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    @Find(R.id.message_list)
    EaseChatMessageList messageList;

    /**
     * Chat type from the intent, default 1. Per the in-code note, 1 is one-to-one chat; 2 triggers
     * the group paths in onResume and toGroupDetails; 3 skips conversation and list setup.
     */
    protected int chatType;
    /**
     * Main-thread handler built in initView. It drives the typing indicator and also shows the
     * connection toasts that onDisconnected posts to it.
     */
    private Handler typingHandler = null;
    /*******************是否开启正在输入 true:开启 false:关闭*******************/
    private boolean turnOnTyping;
    /**
     * 消息监听 刷新
     */
    protected EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int code, String error) {
            Log.i("EaseChatRowPresenter", "onError: " + code + ", error: " + error);
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            Log.i(TAG, "onProgress: " + progress);
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };
    /**
     * Milliseconds of quiet after the last keystroke before a typing-end CMD is sent.
     */
    protected static final int TYPING_SHOW_TIME = 5000;
    /**
     * Values of Message.what for typingHandler. 0 and 1 drive the typing indicator; 2 to 5 each
     * map to one connection toast.
     */
    protected static final int MSG_TYPING_BEGIN = 0;
    protected static final int MSG_TYPING_END = 1;
    protected static final int MSG_OFF_LINE = 2;
    protected static final int MSG_RECONNECTION_SUCCEEDED = 3;
    protected static final int MSG_RECONNECTION_FAILED = 4;
    protected static final int MSG_RECONNECTION = 5;
    private SharedPreferenceUtil sp;
    /**
     * Menu variant taken from the intent's type extra. Only 1 registers the full extend menu.
     */
    private int type;
    /**
     * Display name from the intent, used as the bar title when it is not empty.
     */
    private String amdy_nickName;

    @Override
    protected int getLayout() {
        return R.layout.activity_im_chat;
    }

    /**
     * The bar's back button goes through onBackPressed, so the input menu decides whether the
     * screen closes.
     */
    @Override
    public void onBack(View v) {
        super.onBack(v);
        onBackPressed();
    }

    /**
     * The order of steps matters. Intent extras and userType are read first.
     * registerExtendMenuItem needs type. typingHandler must exist before any keystroke, because
     * onTyping posts to it. setUpView runs last because it opens the conversation that the message
     * list depends on.
     */
    @Override
    protected void initView() {
        super.initView();
        sp = new SharedPreferenceUtil(this);
        // The connection listener covers the whole activity lifetime and is removed in onDestroy.
        // The message listener, by contrast, is tied to onResume and onPause.
        EMClient.getInstance().addConnectionListener(this);
        chatType = getIntent().getIntExtra("chatType", 1);
        toChatUsername = getIntent().getStringExtra("userId");
        amdy_nickName = getIntent().getStringExtra("userName");
        type = getIntent().getIntExtra("type", 0);
        // Role of the signed-in account, read from preferences. Per the in-code notes, 1 and 2 are
        // user accounts, which open the U* profile screens; other values open the merchant-side
        // screens.
        userType = sp.getInt("type", 0);
        turnOnTyping = turnOnTyping();
        // Sender nicknames are shown on rows for every chat type except one-to-one.
        if (chatType != 1) {
            messageList.setShowUserNick(true);
        }
        listView = messageList.getListView();
        extendMenuItemClickListener = new MyItemClickListener();
        registerExtendMenuItem();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                // Posts MSG_TYPING_BEGIN (what 0) on every keystroke; the handler drops it unless
                // typing is on and the chat is one-to-one. The current input is also saved as this
                // peer's draft on each change, so it can be restored at the next open;
                // sendTextMessage clears it.
                typingHandler.sendEmptyMessage(0);
                BeanDBRecord dbRecord = new BeanDBRecord();
                dbRecord.setChatId(toChatUsername).setContent(s.toString());
                DBRecordUtils.save(ActivityImChat.this, dbRecord);
            }

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view consumes the press-to-talk touch events. When recording
                // completes it calls back with the file path and length, which are sent as a voice
                // message.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }
        });


        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (isRoaming) {
            fetchQueue = Executors.newSingleThreadExecutor();
        }
        typingHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TYPING_BEGIN:
                        if (!turnOnTyping) {
                            return;
                        }
                        if (chatType != 1) {
                            return;
                        }
                        // A pending MSG_TYPING_END means a typing-begin was sent within the last
                        // five seconds, so only the timer is restarted. Otherwise a new
                        // online-only typing-begin CMD goes out. Example: keystrokes at 0 s and 2
                        // s send one begin, and the end is rescheduled from 5 s to 7 s.
                        if (hasMessages(MSG_TYPING_END)) {
                            removeMessages(MSG_TYPING_END);
                        } else {
                            EMMessage msg2 = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            EMCmdMessageBody body = new EMCmdMessageBody(ACTION_TYPING_BEGIN);
                            body.deliverOnlineOnly(true);
                            msg2.addBody(body);
                            msg2.setTo(toChatUsername);
                            EMClient.getInstance().chatManager().sendMessage(msg2);
                        }
                        sendEmptyMessageDelayed(MSG_TYPING_END, TYPING_SHOW_TIME);
                        break;
                    case MSG_TYPING_END:
                        if (!turnOnTyping) {
                            return;
                        }
                        if (chatType != 1) {
                            return;
                        }
                        // Clears every queued message on this handler before the typing-end CMD is
                        // sent. That includes any rescheduled end and any pending connection
                        // toast.
                        removeCallbacksAndMessages(null);
                        EMMessage msg3 = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        EMCmdMessageBody body1 = new EMCmdMessageBody(ACTION_TYPING_END);
                        body1.deliverOnlineOnly(true);
                        msg3.addBody(body1);
                        msg3.setTo(toChatUsername);
                        EMClient.getInstance().chatManager().sendMessage(msg3);
                        break;
                    // Connection-state toasts posted by onDisconnected; each what value shows one
                    // fixed text.
                    case MSG_OFF_LINE:
                        CentralToastUtil.error("您的账号已与服务器断开连接");
                        break;
                    case MSG_RECONNECTION_SUCCEEDED:
                        CentralToastUtil.error("已重新连接");
                        break;
                    case MSG_RECONNECTION_FAILED:
                        CentralToastUtil.error("连接失败");
                        break;
                    case MSG_RECONNECTION:
                        CentralToastUtil.error("正在重新连接");
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
        setUpView();

        // A stored isShowCollectPhoto flag reopens the collect-photo banner as soon as the chat
        // starts.
        if (new SharedPreferenceUtil(this).getBoolean("isShowCollectPhoto", false)){
            showTopDialog();
        }

        // Restores the draft saved for this peer by onTyping. An empty draft inserts an empty
        // string.
        BeanDBRecord dbRecord = DBRecordUtils.find(this,toChatUsername);
        inputMenu.insertText(TextUtils.isEmpty(dbRecord.getContent())?"":dbRecord.getContent());
    }

    /**
     * Defaults to 1, but initView overwrites it from preferences with a default of 0.
     */
    private int userType = 1;

    private void setUpView() {
        // The title falls back from the intent name to the peer id. For one-to-one chats, a known
        // EaseUser's username then overrides both.
        setBarTitle(TextUtils.isEmpty(amdy_nickName) ? toChatUsername : amdy_nickName);
        if (chatType == 1) { // 单聊
            EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
            if (user != null) {
                setBarTitle(user.getUsername());
            }
        }
        // Chat type 3 gets no conversation or message list, so isMessageListInited stays false.
        if (chatType != 3) {
            onConversationInit();
            onMessageListInit();
        }
        // The right icon opens the peer's profile according to the type of the stored user record.
        // Type 1 passes customerId, type 2 passes shopOwnerId and is skipped for userType 1, and
        // type 3 opens the company screen. Any other type does nothing.
        setBarRightIcon(v -> {
            BeanDBUser beanDBUser = DBUserUtils.find(ActivityImChat.this, toChatUsername);
            Bundle bundle = new Bundle();
            switch (beanDBUser.getType()) {
                case 1:
                    Log.e(TAG, "setUpView: 1111");
                    bundle.putString("customerId", beanDBUser.getCustomerId());
                    bundle.putString("userId", beanDBUser.getId());
                    if (userType == 1 || userType == 2) {
                        startActivity(new Intent(ActivityImChat.this, ActivityUUserInfo.class).putExtras(bundle));
                    } else {
                        startActivity(new Intent(ActivityImChat.this, ActivityUserInfo.class).putExtras(bundle));
                    }
                    break;
                case 2:
                    Log.e(TAG, "setUpView: 2222");
                    bundle.putString("shopOwnerId", beanDBUser.getShopOwnerId());
                    bundle.putString("userId", beanDBUser.getId());
                    if (userType == 1) {
                        return;
                    }else if (userType == 2) {
                        startActivity(new Intent(ActivityImChat.this, ActivityUShopInfo.class).putExtras(bundle));
                    }else {
                        startActivity(new Intent(ActivityImChat.this, ActivityShopInfo.class).putExtras(bundle));
                    }
                    break;
                case 3:
                    Log.e(TAG, "setUpView: 33333");
                    bundle.putString("userId", beanDBUser.getId());
                    startActivity(new Intent(ActivityImChat.this, ActivityCompanyInfo.class).putExtras(bundle));
                    break;
            }
        });
        setRefreshLayoutListener();
        // show forward message if the message is not null
        String forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        if (forward_msg_id != null) {
            // send the forward message
            forwardMessage(forward_msg_id);
        }
    }

    /**
     * 注册扩展
     */
    protected void registerExtendMenuItem() {
        // Registers each button from the matching parallel arrays, in array order, so buttons
        // appear in that order. Type 1 gets seven entries; any other value gets five.
        switch (type) {
            case 1:
                for (int i = 0; i < itemStrings.length; i++) {
                    inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
                }
                break;
            default:
                for (int i = 0; i < itemStrings_nol.length; i++) {
                    inputMenu.registerExtendMenuItem(itemStrings_nol[i], itemdrawables_nol[i], itemIds_nol[i], extendMenuItemClickListener);
                }
                break;
        }

    }

    /**
     * init conversation
     */
    protected void onConversationInit() {
        // Gets the conversation, creating it if absent because the third argument is true. All its
        // messages are marked read before they are counted.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        if (!isRoaming) {
            final List<EMMessage> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Tops memory up to one page. If fewer than pagesize messages are loaded and the
            // database holds more, the missing count is loaded from before the oldest message in
            // memory. Example: 5 in memory, 40 stored and pagesize 20 loads 15 more before the
            // first message's id. With nothing in memory, msgId stays null.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
            }
        } else {
            // The roaming path runs on the single-thread queue. It fetches the latest page from
            // the server, applies the same top-up from the database, and then refreshes the list
            // with the last row selected.
            fetchQueue.execute(() -> {
                try {
                    EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername, EaseCommonUtils.getConversationType(chatType), pagesize, "");
                    List<EMMessage> msgs12 = conversation.getAllMessages();
                    int msgCount1 = msgs12 != null ? msgs12.size() : 0;
                    if (msgCount1 < conversation.getAllMsgCount() && msgCount1 < pagesize) {
                        String msgId1 = null;
                        if (msgs12 != null && msgs12.size() > 0) {
                            msgId1 = msgs12.get(0).getMsgId();
                        }
                        conversation.loadMoreMsgFromDB(msgId1, pagesize - msgCount1);
                        Log.e("ActivityImChat", "历史记录" + new Gson().toJson(conversation.loadMoreMsgFromDB(msgId1, pagesize - msgCount1)));
                    }
                    messageList.refreshSelectLast();

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * init message list, need call after {@link #onConversationInit}
     */
    protected void onMessageListInit() {
        // Must run after onConversationInit. Touching the list hides the keyboard and the extend
        // panel, but the listener returns false, so scrolling and row clicks still receive the
        // event.
        messageList.init(toChatUsername, chatType, null);
        setListItemClickListener();
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        isMessageListInited = true;
    }

    /**
     * set item click listener
     */
    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                // Uses the same type-based routing as the title-bar icon, but for the user id
                // behind the tapped avatar.
                BeanDBUser beanDBUser = DBUserUtils.find(ActivityImChat.this, username);
                Bundle bundle = new Bundle();
                switch (beanDBUser.getType()) {
                    case 1:
                        bundle.putString("customerId", beanDBUser.getCustomerId());
                        bundle.putString("userId", beanDBUser.getId());
                        if (userType == 1 || userType == 2) {//用户
                            startActivity(new Intent(ActivityImChat.this, ActivityUUserInfo.class).putExtras(bundle));
                        } else {//商户查看用户
                            startActivity(new Intent(ActivityImChat.this, ActivityUserInfo.class).putExtras(bundle));
                        }
                        break;
                    case 2:
                        bundle.putString("shopOwnerId", beanDBUser.getShopOwnerId());
                        bundle.putString("userId", beanDBUser.getId());
                        if (userType == 1) {//用户查看商户只能消息
                            return;
                        }else if (userType == 2) {
                            startActivity(new Intent(ActivityImChat.this, ActivityUShopInfo.class).putExtras(bundle));
                        }else {
                            startActivity(new Intent(ActivityImChat.this, ActivityShopInfo.class).putExtras(bundle));
                        }
                        break;
                    case 3:
                        bundle.putString("userId", beanDBUser.getId());
                        startActivity(new Intent(ActivityImChat.this, ActivityCompanyInfo.class).putExtras(bundle));
                        break;
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
            }

            @Override
            public boolean onResendClick(EMMessage message) {
                // After confirmation, the message's status is reset to CREATE and the same message
                // object goes back through sendMessage, which reattaches the status callback.
                new EaseAlertDialog(ActivityImChat.this, R.string.resend, R.string.confirm_resend, null, (confirmed, bundle) -> {
                    if (!confirmed) {
                        return;
                    }
                    message.setStatus(EMMessage.Status.CREATE);
                    ActivityImChat.this.sendMessage(message);
                }, true).show();
                return true;
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View v) {
                // Remembers the message, then shows the copy, withdraw and forward popup anchored
                // at the bubble.
                contextMenuMessage = message;
                showPoping(v, message);
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // 消息框点击事件
                if (message.getType() == EMMessage.Type.TXT) {
                    // A text carrying the collect-photo marker holds an id in the second
                    // '='-separated piece. A numeric id is saved as customerMsgTimeAxisId and the
                    // banner is shown. Example: "collect_photo_customer=123" stores "123". Every
                    // text bubble click returns true.
                    EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                    String s = body.getMessage().trim();
                    if (s.contains("collect_photo_customer")) {
                        if (StringUtils.isNumeric(s.split("=")[1])) {
                            sp.putString("customerMsgTimeAxisId", s.split("=")[1]);
                            runOnUiThread(() -> showTopDialog());
                        }
                    }

                    return true;
                } else if (message.getType() == EMMessage.Type.IMAGE) {
                    // Gathers one URL for every image in memory so the viewer can page through
                    // them: the local path when one is stored, else the remote URL. The position
                    // is looked up by the same entry for the tapped image.
                    List<String> list = new ArrayList<>();
                    List<EMMessage> msgs = conversation.getAllMessages();
                    for (EMMessage messageLists : msgs) {
                        if (messageLists.getType() == EMMessage.Type.IMAGE) {
                            EMImageMessageBody imageMessageBody = (EMImageMessageBody) messageLists.getBody();
                            Log.e(TAG, "onBubbleClick: RemoteUrl------" + imageMessageBody.getRemoteUrl()
                                    + "\nLocalUrl------" + imageMessageBody.getLocalUrl()
                                    + "\nThumbnailUrl-----------" + imageMessageBody.getThumbnailUrl());
                            list.add( TextUtils.isEmpty(imageMessageBody.getLocalUrl())?imageMessageBody.getRemoteUrl():imageMessageBody.getLocalUrl());
                        }
                    }

                    EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",list.indexOf(TextUtils.isEmpty(imageMessageBody.getLocalUrl())?imageMessageBody.getRemoteUrl():imageMessageBody.getLocalUrl()));
                    // The ArrayList is passed as a Serializable so it can travel in the Bundle,
                    // together with the tapped image's position.
                    bundle.putSerializable("list", (Serializable) list);
                    startActivity(new Intent(ActivityImChat.this, ActivityLookListPhoto.class).putExtras(bundle));
                    return true;
                }
                return false;
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                // Rows still sending or transferring get the shared callback, so their progress
                // redraws the list.
                message.setMessageStatusCallback(messageStatusCallback);
            }
        });

    }

    /**
     * 监听器
     */
    protected void setRefreshLayoutListener() {
        // Loading starts 600 ms after the pull, posted on the main handler. onPause clears that
        // handler, so a pull made just before pausing loads nothing.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            handler.postDelayed(() -> {
                if (!isRoaming) {
                    loadMoreLocalMessage();
                } else {
                    loadMoreRoamingMessages();
                }
            }, 600);
        });
    }

    /**
     * Loads only when the top row is visible and more data is known to exist; otherwise it shows
     * the no-more-messages toast. It asks the database for pagesize messages older than the oldest
     * one in memory, using an empty id when memory is empty, then seeks the list to the last new
     * row. A short page ends paging: with pagesize 20, a result of 20 keeps haveMoreData true,
     * while 7 sets it false.
     */
    private void loadMoreLocalMessage() {
        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
            List<EMMessage> messages = null;
            try {
                // 防止数组越界
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pagesize);
            } catch (Exception e1) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                messageList.refreshSeekTo(messages.size() - 1);
                if (messages.size() != pagesize) {
                    haveMoreData = false;
                }
            } else {
                haveMoreData = false;
            }
            isloading = false;
        } else {
            CentralToastUtil.error(getResources().getString(R.string.no_more_messages));
        }
        // The spinner is stopped on every path that reaches the end of the method.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * get more messages
     */
    private void loadMoreRoamingMessages() {
        if (!haveMoreData) {
            CentralToastUtil.error(getResources().getString(R.string.no_more_messages));
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (fetchQueue != null) {
            fetchQueue.execute(() -> {
                try {
                    List<EMMessage> messages = conversation.getAllMessages();
                    EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername,
                            EaseCommonUtils.getConversationType(chatType), pagesize, (messages != null && messages.size() > 0) ? messages.get(0).getMsgId() : "");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(() -> {
                        loadMoreLocalMessage();
                    });
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers and camera screens are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: // 拍照
                    // Sent only if the camera wrote the file prepared in selectPicFromCamera.
                    if (cameraFile != null && cameraFile.exists()) sendImageMessage(cameraFile.getAbsolutePath());
                    break;
                case REQUEST_CODE_LOCAL: // 本地图片
                    if (data != null) {
                        // Matisse returns up to nine image URIs, and each one is sent as a
                        // separate image message.
                        List<Uri> selectedImages = Matisse.obtainResult(data);
                        if (selectedImages != null) {
                            sendPicByUri(selectedImages);
                        }
                    }
                    break;
                case REQUEST_CODE_DING_MSG: // 钉消息
                    // Sends a ding message built from the text returned by the ding screen.
                    String msg = data.getStringExtra("msg");
                    // 发送钉消息
                    sendMessage(EaseDingMessageHelper.get().createDingMessage(toChatUsername, msg));
                    break;
                case REQUEST_CODE_FILE_VIDEO: // 视频
                    if (data != null) {
                        // Only the first picked video is sent. Its URI is used for metadata and
                        // thumbnail, and its file path is used as the source.
                        List<Uri> selectedImages = Matisse.obtainResult(data);
                        List<String> selectedPaths = Matisse.obtainPathResult(data);
                        if (selectedImages != null) {
                            Log.e(TAG, "onActivityResult: " + selectedImages.get(0));
                            sendVideoByUri(selectedImages.get(0), selectedPaths.get(0));
                        }
                    }
                    break;
                case REQUEST_CODE_CAMERA_VIDEO: // 发送视频消息
                    // The recorder returns a URI extra and a path extra. A non-empty path takes
                    // precedence over the URI in sendVideoByUri.
                    Uri mUri = data.getParcelableExtra("uri");
                    String mCameraFile = data.getStringExtra("path");
                    sendVideoByUri(mUri, mCameraFile);
                    Log.e(TAG, "onActivityResult: " + mUri + "--------" + mCameraFile);
                    break;
                case REQUEST_CODE_MAP: // 地图
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String locationAddress = data.getStringExtra("address");
                    // Location is sent only when an address is present. Latitude and longitude
                    // default to 0 if missing.
                    if (locationAddress != null && !locationAddress.equals("")) {
                        sendLocationMessage(latitude, longitude, locationAddress);
                    } else {
                        CentralToastUtil.error("无法获取到您的位置信息");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshing first picks up anything that arrived while the screen was paused. The message
        // listener is only registered while the activity is in the foreground. For group chats,
        // the at-me marker for this group is cleared on entry.
        super.onResume();
        if (isMessageListInited)
            messageList.refresh();
        EaseUI.getInstance().pushActivity(this);
        // register the event listener when enter the foreground
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (chatType == 2) {
            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregister this event listener when this activity enters the
        // background
        EMClient.getInstance().chatManager().removeMessageListener(this);
        // remove activity from foreground activity list
        EaseUI.getInstance().popActivity(this);
        // Drops any pending delayed page load. A typing-end is then forced so the peer's indicator
        // does not linger after leaving.
        handler.removeCallbacksAndMessages(null);
        typingHandler.sendEmptyMessage(MSG_TYPING_END);
    }

    @Override
    public void onDestroy() {
        // Removes the connection listener that initView added.
        EMClient.getInstance().removeConnectionListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The screen finishes only when inputMenu.onBackPressed returns true; a false return keeps
        // it open.
        if (inputMenu.onBackPressed()) {
            finish();
        }
    }

    /**
     * handler user's extend menu item click event,
     * 直接扩展增加功能Item的地方 若想增加扩展功能Item在这里添加
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            // Dispatches on the id of the tapped extend-menu button. Camera and gallery first
            // check their permissions; without them, an explaining popup asks for them.
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    if (EasyPermissions.hasPermissions(ActivityImChat.this, Manifest.permission.CAMERA)) {
                        selectPicFromCamera(); // 拍照要发送的图片
                    } else {
                        String[] permissions = new String[]{
                                Manifest.permission.CAMERA};
                        // The loop shows one popup for the first missing permission and then
                        // breaks, so at most one popup appears per tap.
                        for (String perm : permissions) {
                            if (!EasyPermissions.hasPermissions(ActivityImChat.this, perm)) {
                                new ActivityPermissionPopup(ActivityImChat.this, "打开相机进行拍照", new ActivityPermissionPopupEvent() {
                                    @Override
                                    public void permissionConfirm() {
                                        EasyPermissions.requestPermissions(ActivityImChat.this, "申请相机权限", 0, Manifest.permission.CAMERA);
                                    }

                                    @Override
                                    public void permissionCancel() {
                                    }
                                }).show();
                                break;
                            }
                        }
                    }
                    break;
                case ITEM_PICTURE:
                    if (EasyPermissions.hasPermissions(ActivityImChat.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {  //打开相册按钮
                        selectPicFromLocal(); // 图库选择图片
                    } else {
                        String[] permissions = new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // Likewise, one popup for the first missing storage permission. Its
                        // confirm button requests both read and write storage together.
                        for (String perm : permissions) {
                            if (!EasyPermissions.hasPermissions(ActivityImChat.this, perm)) {
                                new ActivityPermissionPopup(ActivityImChat.this, "打开相册发送图片消息", new ActivityPermissionPopupEvent() {
                                    @Override
                                    public void permissionConfirm() {
                                        EasyPermissions.requestPermissions(ActivityImChat.this, "申请储存卡读写权限", 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }

                                    @Override
                                    public void permissionCancel() {
                                    }
                                }).show();
                                break;
                            }
                        }
                    }
                    break;
                case ITEM_LANGUAGE: //常用语
                    // The common-phrase and collect-photo buttons run the same query with the
                    // peer's customer and user ids. languageType is set before the call and
                    // decides how success presents the result.
                    languageType = 0;
                    BeanDBUser beanDBUser = DBUserUtils.find(ActivityImChat.this, toChatUsername);
                    apiCenter(getApiService().queryMyCustumerCommonLanguage(beanDBUser.getCustomerId(), beanDBUser.getId()), HTTP_QUERY_MYCUSTUMER_COMMON_LANGUAGE);

                    break;
                case ITEM_COLLECT_PHOTO:
                    // The collect-photo query runs only after the confirmation dialog is accepted,
                    // and languageType switches to 1 at that moment.
                    new CurrencyDialog(ActivityImChat.this, R.style.DialogTheme).setTitle("确认要收集用户照片么？").setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            languageType = 1;
                            //要收藏的客户id
                            BeanDBUser beanDBUser = DBUserUtils.find(ActivityImChat.this, toChatUsername);
                            apiCenter(getApiService().queryMyCustumerCommonLanguage(beanDBUser.getCustomerId(), beanDBUser.getId()), HTTP_QUERY_MYCUSTUMER_COMMON_LANGUAGE);
                        }
                    }).show();
                    break;
                case ITEM_VIDEO: // 拨打视频通话
                    // The call is started first, and the call screen opens only if makeVideoCall
                    // does not throw EMServiceNotReadyException. The screen receives the own user
                    // id as from and the peer id as id.
                    try {
                        EMClient.getInstance().callManager().makeVideoCall(toChatUsername);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", sp.getString("userId", ""));
                        bundle.putString("id", toChatUsername);
                        startActivity(new Intent(ActivityImChat.this, ActivityImVideoChat.class).putExtras(bundle));
                    } catch (EMServiceNotReadyException e) {
                        e.printStackTrace();
                        Log.e( "yufs","视频拨打失败："+e.toString());
                    }
                    break;
                case ITEM_VOICE: // 拨打语音通话
                    try {
                        // Same flow as the video call but for voice: the call screen opens only if
                        // makeVoiceCall returns normally.
                        EMClient.getInstance().callManager().makeVoiceCall(toChatUsername);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", sp.getString("userId", ""));
                        bundle.putString("id", toChatUsername);
                        startActivity(new Intent(ActivityImChat.this, ActivityImVoiceChat.class).putExtras(bundle));
                    } catch (EMServiceNotReadyException e) {
                        e.printStackTrace();
                        Log.e( "yufs","音频拨打失败："+e.toString());
                    }
                    break;
                case ITEM_FILE_MP4: // 视频文件
                    // A small chooser dialog. One option records a new video, with the result
                    // under REQUEST_CODE_CAMERA_VIDEO. The other picks one from storage under
                    // REQUEST_CODE_FILE_VIDEO, after a storage permission check. Either choice
                    // dismisses the dialog.
                    final Dialog dialog = new Dialog(ActivityImChat.this, R.style.DialogTheme);
                    View view1 = getLayoutInflater().inflate(R.layout.dialog_send_video, null);
                    dialog.setContentView(view1);
                    view1.findViewById(R.id.newVideo).setOnClickListener(v -> {
                        startActivityForResult(new Intent(ActivityImChat.this, ActivityImVideoRecorder.class), REQUEST_CODE_CAMERA_VIDEO);//拍摄视频
                        dialog.dismiss();
                    });
                    view1.findViewById(R.id.loVideo).setOnClickListener(v -> {
                        if (EasyPermissions.hasPermissions(ActivityImChat.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {  //打开相册按钮
                            selectFileVideoFromLocal();
                        } else {
                            EasyPermissions.requestPermissions(ActivityImChat.this, "申请储存卡读写权限", 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        dialog.dismiss();
                    });
                    dialog.show();
                    DialogUtils.adjustDialogWidthAndHeight(dialog);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 收到消息刷新
     *
     * @param messages
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // For group and chat-room messages the conversation id is the recipient; for one-to-one
        // messages it is the sender. If any of the three ids matches this chat, the list refreshes
        // and the message is marked read. Every received message, from any conversation, triggers
        // the notifier's vibrate and tone.
        for (EMMessage message : messages) {
            String username = null;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat
                    || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }
            // 如果是当前会话的消息，刷新聊天页面
            if (username.equals(toChatUsername) || message.getTo().equals(toChatUsername) || message.conversationId().equals(toChatUsername)) {
                messageList.refreshSelectLast();
                conversation.markMessageAsRead(message.getMsgId());
            }
            EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
            // Only text messages go on to the marker parsing below.
            if (message.getType() != EMMessage.Type.TXT) {
                continue;
            }
            EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
            Log.e(TAG, "收到消息: " + messageBody.getMessage());
            String s = messageBody.getMessage();
            // Same collect-photo marker handling as a tapped text bubble. A numeric id in the
            // second '='-separated piece is stored, and the banner is shown on the UI thread.
            if (s.contains("collect_photo_customer")) {
                if (StringUtils.isNumeric(s.split("=")[1])) {
                    sp.putString("customerMsgTimeAxisId", s.split("=")[1]);
                    runOnUiThread(() -> showTopDialog());
                }
            } else if (s.contains("Staff_Withdraw_Message_MessageId")) {
                if (StringUtils.isNumeric(s.split("=")[1])) {
                    Log.e(TAG, "onMessageReceived: ------" + s.split("=")[1]);
                    EMMessage withdrawn = EMClient.getInstance().chatManager().getMessage(s.split("=")[1]);
                    if (withdrawn != null && TextUtils.equals(withdrawn.getFrom(), message.getFrom())) {
                        conversation.removeMessage(s.split("=")[1]);
                    }
                    conversation.removeMessage(message.getMsgId());
                }
                stopPlay(message.getMsgId());
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Typing CMD messages from this peer swap the bar title to the typing notice and back,
        // posted to the UI thread. On typing-end the title becomes the peer id, not the nickname.
        // Other actions only get logged.
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            Log.e(TAG, "收到透传消息: " + cmdMsgBody.action() + " - " + cmdMsgBody.isDeliverOnlineOnly());
            ActivityImChat.this.runOnUiThread(() -> {
                if (ACTION_TYPING_BEGIN.equals(cmdMsgBody.action()) && message.getFrom().equals(toChatUsername)) {
                    setBarTitle(getString(R.string.alert_during_typing));
                } else if (ACTION_TYPING_END.equals(cmdMsgBody.action()) && message.getFrom().equals(toChatUsername)) {
                    setBarTitle(toChatUsername);
                }
            });
        }
    }


    /**
     * Read, delivered, recalled and changed events all just redraw the list once it exists.
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks) {
    }

    @Override
    public void onReadAckForGroupMessageUpdated() {
    }

    /**
     * send message with new content
     *
     * @param content message content
     */
    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        BeanDBRecord beanDBRecord = new BeanDBRecord();
        beanDBRecord.setChatId(toChatUsername).setContent("");
        DBRecordUtils.save(this, beanDBRecord);
    }

    /**
     * send message with cmd
     *
     * @param action action
     */
    protected void sendCmdMessage(String action) {
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        cmdMsg.setTo(toChatUsername);
        cmdMsg.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * send big emoji icon
     *
     * @param name       name
     * @param identityId id
     */
    protected void sendBigExpressionMessage(String name, String identityId) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityId);
        sendMessage(message);
    }

    /**
     * 发送语音
     *
     * @param filePath     文件地址
     * @param timeInSecond 时长
     */
    protected void sendVoiceMessage(String filePath, int timeInSecond) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, timeInSecond, toChatUsername));
    }

    /**
     * 发送图片消息
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        // The false argument sends the compressed image rather than the original file.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }

    /**
     * 发送地理位置
     *
     * @param latitude
     * @param longitude
     * @param locationAddress
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername);
        sendMessage(message);
    }

    /**
     * 发送视频消息
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        sendMessage(message);
    }

    /**
     * 发送文件
     * @param filePath
     */
    protected void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        sendMessage(message);
    }


    /**
     * 发送消息
     *
     * @param message
     */
    protected void sendMessage(EMMessage message) {
        // Null messages are ignored. The callback is attached before the send, so the earliest
        // status changes already reach the list. refreshSelectLast then scrolls to the new
        // message.
        if (message == null) {
            return;
        }
        message.setMessageStatusCallback(messageStatusCallback);
        // send message
        EMClient.getInstance().chatManager().sendMessage(message);
        // refresh ui
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * 发送本地图片
     *
     * @param selectedImages
     */
    protected void sendPicByUri(List<Uri> selectedImages) {
        // Resolves each URI through the media store's DATA column. When the provider returns no
        // cursor, the URI's path is treated as a file path. The first image that cannot be
        // resolved shows a centred toast and ends the loop. Example: if the second of three picks
        // fails, only the first is sent.
        String selectedImagePath;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        for (Uri selectedImage : selectedImages) {
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                selectedImagePath = cursor.getString(columnIndex);
                cursor.close();

                // A literal "null" string is treated the same as a missing path.
                if (selectedImagePath == null || selectedImagePath.equals("null")) {
                    Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                sendImageMessage(selectedImagePath);

            } else {
                File file = new File(selectedImage.getPath());
                if (!file.exists()) {
                    Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                sendImageMessage(file.getAbsolutePath());
            }
        }

    }

    /**
     * 发送文件
     * @param selectedImage
     */
    protected void sendFileByUri(Uri selectedImage) {
        // Runs only on API level 19 and above; below that, nothing is sent. The URI is resolved to
        // a path by EaseCompat, and the file must exist before a file message is sent.
        if (Build.VERSION.SDK_INT >= 19) {
            String selectedImagePath = EaseCompat.getPath(this, selectedImage);
            Log.e(TAG, "sendFileByUri: " + selectedImagePath);
            if (selectedImagePath == null) {
                return;
            }
            File file = new File(selectedImagePath);
            if (!file.exists()) {
                CentralToastUtil.error(getResources().getString(R.string.File_does_not_exist));
                return;
            }
            sendFileMessage(selectedImagePath);
        }
    }

    /**
     * 拍摄视频发送视频文件
     * @param selectedImage
     * @param mCameraFile
     */
    protected void sendVideoByUri(Uri selectedImage, String mCameraFile) {
        // Walks the cursor rows and rejects the video if any row's size exceeds 10 after
        // whole-megabyte division. Example: 11,534,336 bytes gives 11 and is rejected, while
        // 11,000,000 gives 10 and passes. A null URI or an empty cursor skips the check.
        ContentResolver cr = getContentResolver();
        Cursor cursor = selectedImage == null ? null : cr.query(selectedImage, null, null, null, null);
        // 是否遍历完cursor中的数据
        boolean isEnd = cursor != null && cursor.moveToFirst();
        while (isEnd) {
            int fileSize2 = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            int fileSize3=fileSize2/(1024*1024);
            if (fileSize3 > 10) {
                CentralToastUtil.error("视频文件过大，无法发送，请小于10M");
                return;
            }
            isEnd = cursor.moveToNext();
            Log.e(TAG, "sendVideoByUri: " + fileSize2);
        }
        // The first frame is written as a full-quality JPEG under a timestamped name in the SDK
        // video folder. MediaPlayer supplies the duration in milliseconds. The message uses the
        // recorder's path when given, else a path resolved from the URI. Any failure in these
        // steps is logged, and nothing is sent.
        File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            //根据uri获取缩略图
            mmr.setDataSource(this, selectedImage);
            //获得第一帧图片
            Bitmap bitmap = mmr.getFrameAtTime();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            //获取视频文件长度
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(this, selectedImage);
            player.prepare();
            int duration = player.getDuration();
            sendVideoMessage(TextUtils.isEmpty(mCameraFile) ? FileUtil.getUriToPath(this, selectedImage) : mCameraFile, file.getAbsolutePath(), duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 切换拍照发送图片
     */
    protected void selectPicFromCamera() {
        // Requires external storage. The output file is named after the current user plus the
        // current time, and its folder is created before the camera starts.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(this, cameraFile)), REQUEST_CODE_CAMERA);
    }

    /**
     * 本地相册照片获取
     */
    protected void selectPicFromLocal() {
        // Image-only picker in portrait, allowing up to nine selections. The result returns as
        // REQUEST_CODE_LOCAL.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_LOCAL);
    }

    /**
     * 本地视频获取
     */
    protected void selectFileVideoFromLocal() {
        // Video-only picker allowing a single selection. The result returns as
        // REQUEST_CODE_FILE_VIDEO.
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_FILE_VIDEO);
    }

    /**
     * 清空所有聊天记录
     */
    protected void emptyHistory() {
        // After confirmation, all messages are cleared and haveMoreData is reset, so paging can
        // start again from an empty list.
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(this, null, msg, null, new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    if (conversation != null) {
                        conversation.clearAllMessages();
                    }
                    messageList.refresh();
                    haveMoreData = true;
                }
            }
        }, true).show();
    }

    /**
     * 群组不存在时提示
     */
    protected void toGroupDetails() {
        // Only checks that the group exists, showing a toast when it does not; it applies to group
        // chats only.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(this, R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        // Skipped when the window's soft input mode is the hidden state. It also needs a focused
        // view to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 转发功能
     *
     * @param forward_msg_id
     */
    protected void forwardMessage(String forward_msg_id) {
        // Re-sends a stored message to this chat. Text goes out as text, or as a big expression
        // when the flag is set. Images are sent from the local file, or from the local thumbnail
        // if that file is gone. Other types send nothing, and an image without a local path is
        // skipped.
        EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                // 获取消息内容，发送消息
                if (forward_msg.getBooleanAttribute("em_is_big_expression", false)) {
                    String name = ((EMTextMessageBody) forward_msg.getBody()).getMessage();
                    sendBigExpressionMessage(name, forward_msg.getStringAttribute("em_expression_id", null));
                } else {
                    String content = ((EMTextMessageBody) forward_msg.getBody()).getMessage();
                    sendTextMessage(content);
                }
                break;
            case IMAGE:
                // 发送图片
                String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
                    }
                    sendImageMessage(filePath);
                }
                break;
            default:
                break;
        }

        // If the source message came from a chat room, that room is left once the forward is done.
        if (forward_msg.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
        }

    }

    /**
     * 0 shows phrases to send, 1 picks a project for photo collection. languageList is filled by
     * success and read by the sheet's click handlers.
     */
    private int languageType;//0:发送常用语 1:收集用户照片
    private List<BeanCommonLanguage.DataBean> languageList = new ArrayList<>();
    /**
     * Single dialog shared by the phrase sheet and the collect-photo banner. showBottomDialog
     * replaces it, while showTopDialog reuses it. Withdraw success and the dissmissDialog bus
     * event dismiss whichever one is current.
     */
    private Dialog dialog;

    @Override
    public void success(int code, String result) {
        // Dispatches each reply by the HTTP_* code given to apiCenter.
        switch (code) {
            case HTTP_QUERY_MYCUSTUMER_COMMON_LANGUAGE://获取常用语
                BeanCommonLanguage beanCommonLanguage = new Gson().fromJson(result, BeanCommonLanguage.class);
                // A non-zero code shows the no-phrases toast in both modes. An empty list shows a
                // toast that matches languageType.
                if (beanCommonLanguage.getCode() != 0) {
                    CentralToastUtil.error("无常用语");
                } else {
                    languageList.clear();
                    languageList.addAll(beanCommonLanguage.getData());
                    if (languageList.size() == 0) {
                        if (languageType == 0) {
                            CentralToastUtil.error("无常用语");
                        } else {
                            CentralToastUtil.error("当前无项目，不可收集用户照片哦~");
                        }
                    } else {
                        showBottomDialog(languageList);
                    }
                }
                break;
            case HTTP_SEND_ALERT_MESSAGE://收集用户照片时通知客户端
                // Hides the wait dialog that was shown when the project was picked in the sheet.
                dismissWaitDialog();
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("发生采集照片异常：" + beanSuccess.getMsg());
                } else {
                    CentralToastUtil.info("已经通知客户");
                }
                break;
            case HTTP_SYNCHRONOUS_MESSAGES_LIST://同步聊天记录
                BeanChatHistory beanChatHistory = new Gson().fromJson(result, BeanChatHistory.class);

                // Turns server history entries into local SDK messages. Entries from the own user
                // id become SEND messages and entries from the peer become RECEIVE ones; others
                // are ignored. The types txt, img, loc and audio map to 0 to 3, and anything else
                // maps to -1 and is skipped. Each saved message keeps the server's message id and
                // timestamp, with status SUCCESS. The list is redrawn after every entry.
                if (beanChatHistory.getCode() == 0) {
                    for (BeanChatHistory.DataBean beanHistory : beanChatHistory.getData()) {
                        boolean isFrom = TextUtils.equals(beanHistory.getFrom(), sp.getString("userId", ""));

                        if (isFrom) {//自己发送的消息
                            int i = 0;
                            switch (beanHistory.getType()) {
                                case "txt":
                                    i = 0;
                                    break;
                                case "img":
                                    i = 1;
                                    break;
                                case "loc":
                                    i = 2;
                                    break;
                                case "audio":
                                    i = 3;
                                    break;
                                default:
                                    i = -1;
                                    break;
                            }
                            switch (i) {
                                case 0://文字
                                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                                    message.setChatType(EMMessage.ChatType.Chat);
                                    message.setTo(beanHistory.getTo());
                                    message.setFrom(beanHistory.getFrom());
                                    message.setMsgId(beanHistory.getMsgId());
                                    EMTextMessageBody txtBody = new EMTextMessageBody(beanHistory.getMsg());
                                    message.addBody(txtBody);
                                    message.setMsgTime(beanHistory.getTimestamp());
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    message.setDirection(EMMessage.Direct.SEND);
                                    EMClient.getInstance().chatManager().saveMessage(message);
                                    break;
                                case 1://图片
                                    // The file name is the URL's last segment including its
                                    // leading slash, or the MD5 of the URL when it has no slash.
                                    // Example: a URL ending in /b.jpg saves to /b.jpg at the
                                    // external storage root.
                                    String fileName = beanHistory.getUrl().contains("/") ? beanHistory.getUrl().substring(beanHistory.getUrl().lastIndexOf("/")) : MD5Util.MD5(beanHistory.getUrl());
                                    File file = new File(Environment.getExternalStorageDirectory(), fileName);
                                    // Images are downloaded before the message is saved, and only
                                    // an HTTP 200 result creates the message. These saves finish
                                    // after the loop's refresh has already run.
                                    new HttpClient().asyncDownload(beanHistory.getUrl(), null, file.getAbsolutePath(), true, new DefaultAsyncClient() {
                                        @Override
                                        public void callBack(Responce responce) {
                                            if (responce.getCode() == 200) {
                                                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                                                message.setChatType(EMMessage.ChatType.Chat);
                                                message.setTo(beanHistory.getTo());
                                                message.setFrom(beanHistory.getFrom());
                                                message.setMsgId(beanHistory.getMsgId());
                                                message.addBody(new EMImageMessageBody(file));
                                                message.setMsgTime(beanHistory.getTimestamp());
                                                message.setStatus(EMMessage.Status.SUCCESS);
                                                message.setDirection(EMMessage.Direct.SEND);
                                                EMClient.getInstance().chatManager().saveMessage(message);
                                            }
                                        }
                                    });
                                    break;
                                case 2://地址
                                    EMMessage messageLoc = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
                                    messageLoc.setChatType(EMMessage.ChatType.Chat);
                                    messageLoc.setTo(beanHistory.getTo());
                                    messageLoc.setFrom(beanHistory.getFrom());
                                    messageLoc.setMsgId(beanHistory.getMsgId());
                                    // Location entries need no download, so they are saved at once
                                    // from the server's latitude, longitude and address.
                                    EMLocationMessageBody body = new EMLocationMessageBody(new EMALocationMessageBody(beanHistory.getLat(), beanHistory.getLng(), beanHistory.getAddr()));
                                    messageLoc.addBody(body);
                                    messageLoc.setMsgTime(beanHistory.getTimestamp());
                                    messageLoc.setStatus(EMMessage.Status.SUCCESS);
                                    messageLoc.setDirection(EMMessage.Direct.SEND);
                                    EMClient.getInstance().chatManager().saveMessage(messageLoc);
                                    break;
                                case 3://语音
                                    String voiceName = beanHistory.getUrl().contains("/") ? beanHistory.getUrl().substring(beanHistory.getUrl().lastIndexOf("/")) : MD5Util.MD5(beanHistory.getUrl());
                                    File voiceFile = new File(Environment.getExternalStorageDirectory(), voiceName);
                                    // Voice entries are downloaded first, then saved with the
                                    // server's length. The list is redrawn again when each one
                                    // lands.
                                    new HttpClient().asyncDownload(beanHistory.getUrl(), null, voiceFile.getAbsolutePath(), true, new DefaultAsyncClient() {
                                        @Override
                                        public void callBack(Responce responce) {
                                            if (responce.getCode() == 200) {
                                                EMMessage messageAudio = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                                                messageAudio.setChatType(EMMessage.ChatType.Chat);
                                                messageAudio.setTo(beanHistory.getTo());
                                                messageAudio.setFrom(beanHistory.getFrom());
                                                messageAudio.setMsgId(beanHistory.getMsgId());
                                                EMVoiceMessageBody messageBody = new EMVoiceMessageBody(voiceFile, beanHistory.getLength());
                                                messageAudio.addBody(messageBody);
                                                messageAudio.setMsgTime(beanHistory.getTimestamp());
                                                messageAudio.setStatus(EMMessage.Status.SUCCESS);
                                                messageAudio.setDirection(EMMessage.Direct.SEND);
                                                EMClient.getInstance().chatManager().saveMessage(messageAudio);
                                                messageList.refresh();
                                            }
                                        }
                                    });
                                    break;
                            }
                        } else if (TextUtils.equals(beanHistory.getFrom(), toChatUsername)) {//别人发送的消息
                            int i = 0;
                            switch (beanHistory.getType()) {
                                case "txt":
                                    i = 0;
                                    break;
                                case "img":
                                    i = 1;
                                    break;
                                case "loc":
                                    i = 2;
                                    break;
                                case "audio":
                                    i = 3;
                                    break;
                                default:
                                    i = -1;
                                    break;
                            }
                            switch (i) {
                                case 0://文字
                                    EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                    message.setChatType(EMMessage.ChatType.Chat);
                                    message.setFrom(beanHistory.getFrom());
                                    message.setTo(beanHistory.getTo());
                                    message.setMsgId(beanHistory.getMsgId());
                                    EMTextMessageBody txtBody = new EMTextMessageBody(beanHistory.getMsg());
                                    message.addBody(txtBody);
                                    message.setMsgTime(beanHistory.getTimestamp());
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    message.setDirection(EMMessage.Direct.RECEIVE);
                                    // For entries from sender "5" that carry an ext string,
                                    // backslashes are stripped and the JSON is parsed into
                                    // BeanImExtend2. Its em_apns_ext fields are copied into a
                                    // JSONObject attribute of the same name, with params added
                                    // only when present. A failure while building that object is
                                    // logged, and the message is still saved.
                                    if (!TextUtils.isEmpty(beanHistory.getExt())) {
                                        if (TextUtils.equals(beanHistory.getFrom(), "5")) {
                                            String ext = beanHistory.getExt().replace("\\", "");
                                            BeanImExtend2 beanImExtend = new Gson().fromJson(ext, BeanImExtend2.class);
                                            try {
                                                JSONObject transfer = new JSONObject();
                                                transfer.put("em_push_title", beanImExtend.getEm_apns_ext().getEm_push_title());
                                                transfer.put("em_push_content", beanImExtend.getEm_apns_ext().getEm_push_content());
                                                transfer.put("jump_type", beanImExtend.getEm_apns_ext().getJump_type());
                                                transfer.put("notice_type", beanImExtend.getEm_apns_ext().getNotice_type());
                                                if (beanImExtend.getEm_apns_ext().getParams() != null) {
                                                    JSONObject paramsJson = new JSONObject();
                                                    paramsJson.put("id", beanImExtend.getEm_apns_ext().getParams().getId());
                                                    paramsJson.put("categoryId", beanImExtend.getEm_apns_ext().getParams().getCategoryId());
                                                    transfer.put("params", paramsJson);
                                                }
                                                message.setAttribute("em_apns_ext", transfer);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    EMClient.getInstance().chatManager().saveMessage(message);
                                    break;
                                case 1://图片
                                    String fileName = beanHistory.getUrl().contains("/") ? beanHistory.getUrl().substring(beanHistory.getUrl().lastIndexOf("/")) : MD5Util.MD5(beanHistory.getUrl());
                                    File file = new File(Environment.getExternalStorageDirectory(), fileName);
                                    new HttpClient().asyncDownload(beanHistory.getUrl(), null, file.getAbsolutePath(), true, new DefaultAsyncClient() {
                                        @Override
                                        public void callBack(Responce responce) {
                                            if (responce.getCode() == 200) {
                                                EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                                                message.setChatType(EMMessage.ChatType.Chat);
                                                message.setFrom(beanHistory.getFrom());
                                                message.setTo(beanHistory.getTo());
                                                message.setMsgId(beanHistory.getMsgId());
                                                message.addBody(new EMImageMessageBody(file));
                                                message.setMsgTime(beanHistory.getTimestamp());
                                                message.setStatus(EMMessage.Status.SUCCESS);
                                                message.setDirection(EMMessage.Direct.RECEIVE);
                                                EMClient.getInstance().chatManager().saveMessage(message);
                                            }
                                        }
                                    });
                                    break;
                                case 2://地址
                                    EMMessage messageLoc = EMMessage.createReceiveMessage(EMMessage.Type.LOCATION);
                                    messageLoc.setChatType(EMMessage.ChatType.Chat);
                                    messageLoc.setFrom(beanHistory.getFrom());
                                    messageLoc.setTo(beanHistory.getTo());
                                    messageLoc.setMsgId(beanHistory.getMsgId());
                                    EMLocationMessageBody body = new EMLocationMessageBody(new EMALocationMessageBody(beanHistory.getLat(), beanHistory.getLng(), beanHistory.getAddr()));
                                    messageLoc.addBody(body);
                                    messageLoc.setMsgTime(beanHistory.getTimestamp());
                                    messageLoc.setStatus(EMMessage.Status.SUCCESS);
                                    messageLoc.setDirection(EMMessage.Direct.RECEIVE);
                                    EMClient.getInstance().chatManager().saveMessage(messageLoc);
                                    break;
                                case 3://语音
                                    String voiceName = beanHistory.getUrl().contains("/") ? beanHistory.getUrl().substring(beanHistory.getUrl().lastIndexOf("/")) : MD5Util.MD5(beanHistory.getUrl());
                                    File voiceFile = new File(Environment.getExternalStorageDirectory(), voiceName);
                                    new HttpClient().asyncDownload(beanHistory.getUrl(), null, voiceFile.getAbsolutePath(), true, new DefaultAsyncClient() {
                                        @Override
                                        public void callBack(Responce responce) {
                                            if (responce.getCode() == 200) {
                                                EMMessage messageAudio = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                                                messageAudio.setChatType(EMMessage.ChatType.Chat);
                                                messageAudio.setFrom(beanHistory.getFrom());
                                                messageAudio.setTo(beanHistory.getTo());
                                                messageAudio.setMsgId(beanHistory.getMsgId());
                                                EMVoiceMessageBody messageBody = new EMVoiceMessageBody(voiceFile, beanHistory.getLength());
                                                messageAudio.addBody(messageBody);
                                                messageAudio.setMsgTime(beanHistory.getTimestamp());
                                                messageAudio.setStatus(EMMessage.Status.SUCCESS);
                                                messageAudio.setDirection(EMMessage.Direct.RECEIVE);
                                                EMClient.getInstance().chatManager().saveMessage(messageAudio);
                                                messageList.refresh();
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                        messageList.refresh();
                    }
                }
                break;
            case HTTP_STAFF_WITHDRAW_MESSAGE:
                Log.e(TAG, "success: " + result);
                BeanSuccess beanSuccess2 = new Gson().fromJson(result, BeanSuccess.class);
                // On success, the message id stored by the withdraw popup is removed locally and
                // the list is redrawn. The current dialog is then dismissed.
                if (beanSuccess2.getCode() != 0) {
                    CentralToastUtil.error("撤回异常：" + beanSuccess2.getMsg());
                } else {
                    CentralToastUtil.info("已撤回");
                    conversation.removeMessage(messageId);
                    messageList.refresh();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void failure(int code, int error, Throwable ex) {
        dismissWaitDialog();
    }

    private void showBottomDialog(List<BeanCommonLanguage.DataBean> languageLists) {
        // Bottom sheet, 600 pixels tall, listing the projects. With languageType 0 it shows each
        // project's phrase list; with 1 it hides them for choosing a project. It replaces the
        // shared dialog field.
        dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.dialog_common_language, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogTheme);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        dialog.show();//显示对话框

        RecyclerView lanaguageRecycer = inflate.findViewById(R.id.lanaguage_recycer);
        TextView lanaguageTitle = inflate.findViewById(R.id.lanaguage_title);
        AdapterCommonLanguage adapterLanguage = new AdapterCommonLanguage(this, languageLists);
        lanaguageRecycer.setAdapter(adapterLanguage);
        if (languageType == 0) {
            adapterLanguage.setShowRecycler(true);
            lanaguageTitle.setText("常用语");
        } else {
            lanaguageTitle.setText("选择项目");
            adapterLanguage.setShowRecycler(false);
        }
        adapterLanguage.notifyDataSetChanged();
        adapterLanguage.setOnLanguageClick(new AdapterCommonLanguage.OnLanguageClick() {
            @Override
            public void onLanguageClick(View v, int groupPosition) {
                //收集用户照片
                if (languageList.get(groupPosition).getTimeAxisDto() != null && languageList.get(groupPosition).getTimeAxisDto().getCustomerMsgTimeAxisId() != 0) {
                    int customerMsgTimeAxisId = languageList.get(groupPosition).getTimeAxisDto().getCustomerMsgTimeAxisId();
                    Log.e(TAG, "onLanguageClick: " + customerMsgTimeAxisId);
                    apiCenter(getApiService().sendAlertMessage(customerMsgTimeAxisId, toChatUsername), HTTP_SEND_ALERT_MESSAGE);
                    showWaitDialog("正在处理..");
                    dialog.dismiss();
                    return;
                }
                CentralToastUtil.error("当前项目中无常用语可用时间轴~");
            }

            @Override
            public void onLanguageClick(View clickView, int groupPosition, int childPostion) {
                Log.e(TAG, "onLanguageClick: 常用語");
                // A project without phrases shows a toast. Otherwise a tap on the language view
                // sends the chosen phrase as text, clearing the draft, and closes the sheet.
                if (languageLists.get(groupPosition).getTimeAxisDto().getMessage().size() == 0) {
                    CentralToastUtil.error("当前项目中无常用语~");
                    return;
                }
                switch (clickView.getId()) {
                    case R.id.language:
                        sendTextMessage(languageLists.get(groupPosition).getTimeAxisDto().getMessage().get(childPostion));
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.findViewById(R.id.ivBack).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 顶部弹出收集照片提示
     */
    private void showTopDialog() {
        // Reuses the shared dialog and returns if it is already showing, so repeated markers open
        // only one banner. The same return means the banner does not appear while the phrase sheet
        // is open. Otherwise the collect-photo layout is swapped in at the top.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.DialogTheme);
        }
        if (dialog.isShowing()) {
            return;
        }
        View inflate = View.inflate(this, R.layout.pop_collect_photo, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.DialogTheme);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Confirm opens the upload screen with type "ActivityImChat" but leaves the banner open.
        // The data bus is then told with showCollectPhoto.
        dialog.findViewById(R.id.pop_confirm).setOnClickListener(v -> startActivity(new Intent(ActivityImChat.this, ActivityUpload.class).putExtra("type", "ActivityImChat")));
        dialog.show();
        sendDataToBus("showCollectPhoto", null);
    }

    /**
     * Returns false here, so typingHandler drops every typing message unless a subclass overrides
     * it. It is read only once, in initView.
     */
    protected boolean turnOnTyping() {
        return false;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int error) {
        // 账号被移除、在其他设备登录、服务受限或被踢下线
        if (error == 207 || error == 206 || error == 305 || error == 216 || error == 217) {
            typingHandler.sendEmptyMessage(MSG_OFF_LINE);
        }
    }

    @Override
    public void receiveData(String target, Intent intent) {
        // Data-bus hook: the dissmissDialog target closes whichever dialog is currently held.
        if (TextUtils.equals(target, "dissmissDialog")) {
            if (dialog != null) dialog.dismiss();
        }
    }

    private void stopPlay(String voiceId) {
        // Stops the shared voice player only when it is playing the given message id.
        EaseChatRowVoicePlayer voicePlayer = EaseChatRowVoicePlayer.getInstance(context);
        if (TextUtils.equals(voiceId, voicePlayer.getCurrentPlayingId()) && voicePlayer.isPlaying()) {
            voicePlayer.stop();
        }
    }

    private void showPoping(View anchor, EMMessage message) {
        // Builds the per-message popup. Copy is shown only for text and forward only for text and
        // images. Withdraw is hidden for messages from the peer, or when the own stored user
        // record has type 1.
        BeanDBUser beanDBUser = DBUserUtils.find(ActivityImChat.this, sp.getString("userId", ""));
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_im_more, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        contentView.findViewById(R.id.copy).setVisibility(message.getType() == EMMessage.Type.TXT ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.chehui).setVisibility(TextUtils.equals(message.getFrom(), toChatUsername) || beanDBUser.getType() == 1 ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.forward).setVisibility(message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.IMAGE ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.copy).setOnClickListener(view -> {
            EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
            android.text.ClipboardManager javaCb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            javaCb.setText(messageBody.getMessage());
            CentralToastUtil.info("复制成功");
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.chehui).setOnClickListener(view -> {
            // Withdraw asks the server only for messages addressed to this peer. It remembers the
            // id so the success handler can remove the message locally, and it stops any playback
            // of that message.
            if (TextUtils.equals(message.getTo(), toChatUsername)) {
                apiCenter(getApiService().staffWithdrawMessage(message.getMsgId(), message.getFrom(), message.getTo()), HTTP_STAFF_WITHDRAW_MESSAGE);
                messageId = message.getMsgId();
                stopPlay(message.getMsgId());
            }
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.forward).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The message travels to the forward screen as a Parcelable in the Bundle.
            bundle.putParcelable("EMMessage", message);
            startActivity(new Intent(ActivityImChat.this, ActivityImForward.class).putExtras(bundle));
            popupWindow.dismiss();
        });

        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Id of the message whose withdrawal is pending. It is set by the popup and read when
     * HTTP_STAFF_WITHDRAW_MESSAGE succeeds; only the latest request's id is kept.
     */
    private String messageId = "";
}
