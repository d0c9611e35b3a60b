/*
 * Runs a group chat screen on the Hyphenate SDK and its EaseUI widgets. initView reads the intent
 * extras, wires the input menu and the typing handler, then calls setUpView, which opens the
 * conversation, fills the first page of history and asks the server for group members. Every send
 * helper ends in sendMessage, so the chat type and the status callback are set in one place. SDK
 * events arrive through the message, connection and group listeners, and HTTP replies arrive in
 * success, keyed by the HTTP_* codes. The message listener is registered in onResume and removed
 * in onPause; the connection and group listeners are registered during setup and removed in
 * onDestroy.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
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
import com.hyphenate.easeui.ui.EaseGroupListener;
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
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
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
import com.alvavia.cosmeticapp.activity.im.ActivityImForward;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityShopInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityUserInfo;
import com.alvavia.cosmeticapp.bean.BeanChatHistory;
import com.alvavia.cosmeticapp.bean.BeanCommonLanguage;
import com.alvavia.cosmeticapp.bean.BeanIMDetails;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the SDK message and connection listener and as a data-bus receiver, so one instance gets
 * chat events, account drops and app-wide notices. All handlers read the shared conversationId and
 * chatType fields set in initView.
 */
public class ActivityImGroupChat extends BaseActivity implements EMMessageListener, DataBusReceiver, EMConnectionListener {

    //HTTP请求
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID = 1;//查询用户详情IM
    /**
     * Request codes passed to apiCenter together with each API call; success switches on the same
     * values, so every code must stay unique.
     */
    private static final int HTTP_SYNCHRONOUS_MESSAGES_LIST = 2;
    private static final int HTTP_STAFF_WITHDRAW_MESSAGE = 3;
    private static final int HTTP_QUERY_GROUP_INFO = 4;

    /**
     * Ids for the extend-menu entries. They must match itemIds_nol and the cases in
     * MyItemClickListener.onClick.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;

    /**
     * Log tag for every Log.e and EMLog call in this screen.
     */
    protected static final String TAG = "ActivityImChat";

    /**
     * Request codes for startActivityForResult. onActivityResult routes on them, and only after
     * RESULT_OK.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_DING_MSG = 4;
    protected static final int REQUEST_CODE_AT_USER = 5;

    /**
     * 显示接收到的透传消息action
     */
    protected static final String ACTION_TYPING_BEGIN = "TypingBegin";
    /**
     * Action strings carried by CMD messages. typingHandler sends them, and onCmdMessageReceived
     * compares incoming actions against them.
     */
    protected static final String ACTION_TYPING_END = "TypingEnd";

    /**
     * typingHandler中的消息类型
     */
    protected static final int MSG_TYPING_BEGIN = 0;
    /**
     * The what-codes handled by typingHandler. It also carries the @-mention popup and the
     * reconnect dialog with its three result toasts.
     */
    protected static final int MSG_TYPING_END = 1;
    protected static final int MSG_TYPING_SHOW_POPUING = 2;
    protected static final int MSG_OFF_LINE = 3;
    protected static final int MSG_RECONNECTION_SUCCEEDED = 4;
    protected static final int MSG_RECONNECTION_FAILED = 5;
    protected static final int MSG_RECONNECTION = 6;
    /**
     * Milliseconds of quiet after the last keystroke before TypingEnd is sent.
     */
    protected static final int TYPING_SHOW_TIME = 5000;

    /**
     * Runs the delayed history load started by pull-to-refresh; onPause clears its pending
     * callbacks.
     */
    protected Handler handler = new Handler();

    @Find(R.id.input_menu)
    EaseChatInputMenu inputMenu;
    @Find(R.id.message_list)
    EaseChatMessageList messageList;
    @Find(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    /**
     * Both are taken from messageList in initView and are never created here.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;

    protected boolean isloading;
    /**
     * Set to false once a page comes back with fewer than pagesize messages. After that, both load
     * paths only show the "no more messages" toast.
     */
    protected boolean haveMoreData = true;
    /**
     * Page size used for the first fill in onConversationInit and for each later page.
     */
    protected int pagesize = 20;
    protected GroupListener groupListener;
    protected MyItemClickListener extendMenuItemClickListener;
    protected Bundle fragmentArgs;
    /**
     * Read from the intent, with 2 as the default. sendMessage maps 2 to GroupChat and 3 to
     * ChatRoom, @ features work only for 2, and typing commands go out only for 1.
     */
    protected int chatType;
    /**
     * Taken from the "userId" extra. It is used as the group id for the conversation, the server
     * requests, the title lookup and the draft record.
     */
    protected String conversationId;
    protected EMConversation conversation;
    /**
     * The message last long-pressed; showPoping gets the same message directly.
     */
    protected EMMessage contextMenuMessage;
    protected InputMethodManager inputManager;
    protected ClipboardManager clipboard;
    /**
     * These three arrays are parallel: index i of each describes one extend-menu entry, so they
     * must keep the same length and order.
     */
    protected int[] itemStrings_nol = {R.string.attach_take_pic, R.string.attach_picture};
    protected int[] itemdrawables_nol = {R.drawable.ease_chat_takepic_selector,
            R.drawable.ease_chat_image_selector};
    protected int[] itemIds_nol = {ITEM_TAKE_PICTURE, ITEM_PICTURE};
    /**
     * Always false in this class, so fetchQueue is never created and the local database paths run.
     */
    protected boolean isRoaming = false;
    /**
     * Null until initView creates it, so nothing may post to it before initView runs.
     */
    Handler typingHandler = null;
    /**
     * A single thread, so roaming fetches run one at a time and in order.
     */
    private ExecutorService fetchQueue;
    /**
     * Becomes true only at the end of onMessageListInit. Every refresh path checks it so that none
     * touches messageList before init.
     */
    private boolean isMessageListInited;
    /**
     * Holds the stored "userId" of the logged-in user. It decides message direction, whether
     * withdraw is offered and the reconnect login.
     */
    SharedPreferenceUtil sp;
    private List<BeanCommonLanguage.DataBean> languageList = new ArrayList<>();
    /**
     * Id of the message whose withdraw request is in flight. success removes it once the server
     * confirms.
     */
    private String messageId = "";
    /**
     * Set from the @-picker result and cleared again by inputAtUsername.
     */
    private boolean isDialogAt = false;
    private int mHeight = 0;
    /**
     * Cached once from turnOnTyping(), which returns false here, so typingHandler sends no typing
     * commands unless a subclass overrides it.
     */
    boolean turnOnTyping;

    /**
     * Handles the parsed reply for each HTTP_* request. Every branch parses the JSON with Gson and
     * returns silently when the code is not 0, so server errors show nothing.
     */
    @Override
    public void success(int type, String json) {
        switch (type) {
            // Caches the sender of an incoming message that had no usable local record, so names
            // and avatars can show.
            case HTTP_QUERY_USER_IM_DETAIBY_USERID:
                BeanIMDetails imDetails = new Gson().fromJson(json, BeanIMDetails.class);
                if (imDetails.getCode() != 0) {
                    return;
                }
                BeanIMDetails.DataBean data = imDetails.getData();
                List<BeanDBUser> users = new ArrayList<>();
                // DBUserUtils.save takes a list, so the one user is wrapped in a list. Numeric ids
                // are stored as strings through String.valueOf.
                users.add(new BeanDBUser()
                        .setId(String.valueOf(data.getUserId()))
                        .setNickName(data.getRealName())
                        .setImgUrl(data.getImg())
                        .setType(data.getType())
                        .setShopOwnerId(String.valueOf(data.getShoperOwnerId()))
                        .setCustomerId(String.valueOf(data.getCustomerId()))
                        .setDeptName(data.getDeptName())
                );
                DBUserUtils.save(this, users);
                // Redraws the rows so they pick up the new nickname and avatar.
                messageList.refresh();
                break;
            // Reply to a withdraw request sent from the long-press popup. The local copy stays
            // until this confirms.
            case HTTP_STAFF_WITHDRAW_MESSAGE:
                Log.e(TAG, "success: " + json);
                BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("撤回异常：" + success.getMsg());
                    return;
                }
                CentralToastUtil.info("已撤回");
                // messageId was recorded when withdraw was tapped. Removing it only now keeps the
                // message visible if the server refuses.
                conversation.removeMessage(messageId);
                messageList.refresh();
                break;
            // Rebuilds server history into local SDK messages. Each entry keeps the server msgId
            // and timestamp and is saved with status SUCCESS.
            case HTTP_SYNCHRONOUS_MESSAGES_LIST:
                BeanChatHistory chatHistory = new Gson().fromJson(json, BeanChatHistory.class);
                if (chatHistory.getCode() != 0) {
                    return;
                }
                for (BeanChatHistory.DataBean bean : chatHistory.getData()) {
                    // Entries sent by or to the current user become outgoing messages and all
                    // others become incoming. For example, with userId "42" an entry from "42" is
                    // rebuilt with Direct.SEND.
                    if (TextUtils.equals(bean.getFrom(), sp.getString("userId", "")) ||
                            TextUtils.equals(bean.getTo(), sp.getString("userId", ""))) {
                        switch (bean.getType()) {
                            case "txt":
                                EMMessage message1 = EMMessage.createSendMessage(EMMessage.Type.TXT);
                                message1.setChatType(EMMessage.ChatType.GroupChat);
                                message1.setTo(bean.getTo());
                                message1.setFrom(bean.getFrom());
                                message1.setMsgId(bean.getMsgId());
                                message1.addBody(new EMTextMessageBody(bean.getMsg()));
                                message1.setMsgTime(bean.getTimestamp());
                                message1.setStatus(EMMessage.Status.SUCCESS);
                                message1.setDirection(EMMessage.Direct.SEND);

                                EMClient.getInstance().chatManager().saveMessage(message1);
                                break;
                            case "img":
                                // The local file name is the URL from its last "/" onward, or the
                                // MD5 of the URL when there is no slash. For example,
                                // ".../a/b.jpg" gives "/b.jpg", which File places under the
                                // external storage root.
                                String fileName = bean.getUrl().contains("/") ? bean.getUrl().substring(bean.getUrl().lastIndexOf("/")) : MD5Util.MD5(bean.getUrl());
                                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                                // The message is created only inside the download callback, and
                                // only on HTTP 200. A failed download adds no message, and a
                                // successful one saves later than the text entries and refreshes
                                // the list by itself.
                                new HttpClient()
                                        .asyncDownload(bean.getUrl(), null, file.getAbsolutePath(), true, new DefaultAsyncClient() {
                                            @Override
                                            public void callBack(Responce responce) {
                                                if (responce.getCode() == 200) {
                                                    EMMessage message1 = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                                                    message1.setChatType(EMMessage.ChatType.GroupChat);
                                                    message1.setTo(bean.getTo());
                                                    message1.setFrom(bean.getFrom());
                                                    message1.setMsgId(bean.getMsgId());
                                                    // The body points at the downloaded local file, not
                                                    // at the remote URL.
                                                    message1.addBody(new EMImageMessageBody(file));
                                                    message1.setMsgTime(bean.getTimestamp());
                                                    message1.setStatus(EMMessage.Status.SUCCESS);
                                                    message1.setDirection(EMMessage.Direct.SEND);

                                                    EMClient.getInstance().chatManager().saveMessage(message1);
                                                    messageList.refresh();
                                                }
                                            }
                                        });
                                break;
                            case "audio":
                                // Same naming and download rules as images. The voice body also
                                // takes its duration from the entry's length.
                                String fileNameAu = bean.getUrl().contains("/") ? bean.getUrl().substring(bean.getUrl().lastIndexOf("/")) : MD5Util.MD5(bean.getUrl());
                                File fileAu = new File(Environment.getExternalStorageDirectory(), fileNameAu);
                                new HttpClient()
                                        .asyncDownload(bean.getUrl(), null, fileAu.getAbsolutePath(), true, new DefaultAsyncClient() {
                                            @Override
                                            public void callBack(Responce responce) {
                                                if (responce.getCode() == 200) {
                                                    EMMessage message1 = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                                                    message1.setChatType(EMMessage.ChatType.GroupChat);
                                                    message1.setTo(bean.getTo());
                                                    message1.setFrom(bean.getFrom());
                                                    message1.setMsgId(bean.getMsgId());
                                                    message1.addBody(new EMVoiceMessageBody(fileAu, bean.getLength()));
                                                    message1.setMsgTime(bean.getTimestamp());
                                                    message1.setStatus(EMMessage.Status.SUCCESS);
                                                    message1.setDirection(EMMessage.Direct.SEND);

                                                    EMClient.getInstance().chatManager().saveMessage(message1);
                                                    messageList.refresh();
                                                }
                                            }
                                        });
                                break;
                            case "loc":
                                // Location entries need no download, so they are saved at once
                                // from lat, lng and address.
                                EMMessage message3 = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
                                message3.setChatType(EMMessage.ChatType.GroupChat);
                                message3.setTo(bean.getTo());
                                message3.setMsgId(bean.getMsgId());
                                message3.addBody(new EMLocationMessageBody(new EMALocationMessageBody(bean.getLat(), bean.getLng(), bean.getAddr())));
                                message3.setMsgTime(bean.getTimestamp());
                                message3.setStatus(EMMessage.Status.SUCCESS);
                                message3.setDirection(EMMessage.Direct.SEND);
                                message3.setFrom(bean.getFrom());

                                EMClient.getInstance().chatManager().saveMessage(message3);
                                break;
                        }
                    } else {
                        // Incoming copies of the same four types. They are built with
                        // createReceiveMessage and Direct.RECEIVE; otherwise the fields match the
                        // outgoing branch.
                        switch (bean.getType()) {
                            case "txt":
                                EMMessage message1 = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                message1.setChatType(EMMessage.ChatType.GroupChat);
                                message1.setFrom(bean.getFrom());
                                message1.setTo(bean.getTo());
                                message1.setMsgId(bean.getMsgId());
                                message1.addBody(new EMTextMessageBody(bean.getMsg()));
                                message1.setMsgTime(bean.getTimestamp());
                                message1.setStatus(EMMessage.Status.SUCCESS);
                                message1.setDirection(EMMessage.Direct.RECEIVE);

                                EMClient.getInstance().chatManager().saveMessage(message1);
                                break;
                            case "img":
                                String fileName = bean.getUrl().contains("/") ? bean.getUrl().substring(bean.getUrl().lastIndexOf("/")) : MD5Util.MD5(bean.getUrl());
                                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                                new HttpClient()
                                        .asyncDownload(bean.getUrl(), null, file.getAbsolutePath(), true, new DefaultAsyncClient() {
                                            @Override
                                            public void callBack(Responce responce) {
                                                if (responce.getCode() == 200) {
                                                    EMMessage message1 = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                                                    message1.setChatType(EMMessage.ChatType.GroupChat);
                                                    message1.setFrom(bean.getFrom());
                                                    message1.setTo(bean.getTo());
                                                    message1.setMsgId(bean.getMsgId());
                                                    message1.addBody(new EMImageMessageBody(file));
                                                    message1.setMsgTime(bean.getTimestamp());
                                                    message1.setStatus(EMMessage.Status.SUCCESS);
                                                    message1.setDirection(EMMessage.Direct.RECEIVE);

                                                    EMClient.getInstance().chatManager().saveMessage(message1);
                                                    messageList.refresh();
                                                }
                                            }
                                        });
                                break;
                            case "audio":
                                String fileNameAu = bean.getUrl().contains("/") ? bean.getUrl().substring(bean.getUrl().lastIndexOf("/")) : MD5Util.MD5(bean.getUrl());
                                File fileAu = new File(Environment.getExternalStorageDirectory(), fileNameAu);
                                new HttpClient()
                                        .asyncDownload(bean.getUrl(), null, fileAu.getAbsolutePath(), true, new DefaultAsyncClient() {
                                            @Override
                                            public void callBack(Responce responce) {
                                                if (responce.getCode() == 200) {
                                                    EMMessage message1 = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                                                    message1.setChatType(EMMessage.ChatType.GroupChat);
                                                    message1.setFrom(bean.getFrom());
                                                    message1.setTo(bean.getTo());
                                                    message1.setMsgId(bean.getMsgId());
                                                    message1.addBody(new EMVoiceMessageBody(fileAu, bean.getLength()));
                                                    message1.setMsgTime(bean.getTimestamp());
                                                    message1.setStatus(EMMessage.Status.SUCCESS);
                                                    message1.setDirection(EMMessage.Direct.RECEIVE);

                                                    EMClient.getInstance().chatManager().saveMessage(message1);
                                                    messageList.refresh();
                                                }
                                            }
                                        });
                                break;
                            case "loc":
                                EMMessage message3 = EMMessage.createReceiveMessage(EMMessage.Type.LOCATION);
                                message3.setChatType(EMMessage.ChatType.GroupChat);
                                message3.setFrom(bean.getFrom());
                                message3.setTo(bean.getTo());
                                message3.setMsgId(bean.getMsgId());
                                message3.addBody(new EMLocationMessageBody(new EMALocationMessageBody(bean.getLat(), bean.getLng(), bean.getAddr())));
                                message3.setMsgTime(bean.getTimestamp());
                                message3.setStatus(EMMessage.Status.SUCCESS);
                                message3.setDirection(EMMessage.Direct.RECEIVE);

                                EMClient.getInstance().chatManager().saveMessage(message3);
                                break;
                        }
                    }
                    // Refreshes once per history entry. Downloaded media refresh again when their
                    // download finishes.
                    messageList.refresh();
                }
                break;
            // Caches every group member one at a time, then sets the title to the group's cached
            // nickname and the member count, for example "Team(5)".
            case HTTP_QUERY_GROUP_INFO:
                BeanIMGroupDetails details = new Gson().fromJson(json, BeanIMGroupDetails.class);
                if (details.getCode() != 0) {
                    return;
                }
                // With no members, nothing is cached, but the title below is still set, showing
                // "(0)".
                if (details.getData().getChatGroupUsers().size() != 0) {
                    for (BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean : details.getData().getChatGroupUsers()) {
                        BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean groupDataBean = bean.getUser();
                        List<BeanDBUser> users1 = new ArrayList<>();
                        users1.add(new BeanDBUser()
                                .setId(String.valueOf(groupDataBean.getUserId()))
                                .setNickName(groupDataBean.getRealName())
                                .setImgUrl(groupDataBean.getImg())
                                .setType(groupDataBean.getType())
                                .setShopOwnerId(String.valueOf(groupDataBean.getShoperOwnerId()))
                                .setCustomerId(String.valueOf(groupDataBean.getCustomerId()))
                                .setDeptName(groupDataBean.getDeptName())
                        );
                        DBUserUtils.save(this, users1);
                    }
                    messageList.refresh();
                }
                // Needs a stored record for the group id itself; its nickname is the group name.
                setBarTitle(DBUserUtils.find(this, conversationId).getNickName() + "(" + details.getData().getChatGroupUsers().size() + ")");
                break;
        }
    }

    /**
     * Request failures are not acted on here.
     */
    @Override
    public void failure(int type, int code, Throwable error) {

    }

    /**
     * Sends the toolbar back button through onBackPressed so it does the same @-list and chat-room
     * cleanup.
     */
    @Override
    public void onBack(View view) {
        super.onBack(view);
        onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_group_chat;
    }

    /**
     * Setup order matters: the intent extras come first because conversationId and chatType are
     * used by every later step, and typingHandler must exist before the input menu can receive
     * keystrokes.
     */
    @Override
    protected void initView() {
        super.initView();
        sp = new SharedPreferenceUtil(this);
        EMClient.getInstance().addConnectionListener(this);
        fragmentArgs = getIntent().getExtras();
        // The extras bundle must be present. A missing chatType falls back to 2 (group).
        chatType = fragmentArgs.getInt("chatType", 2);
        conversationId = fragmentArgs.getString("userId");
        turnOnTyping = turnOnTyping();
        // Every chat type except 1 shows sender nicknames on the bubbles.
        if (chatType != 1)
            // 需要显示消息发送方
            messageList.setShowUserNick(true);
        listView = messageList.getListView();
        extendMenuItemClickListener = new MyItemClickListener();
        registerExtendMenuItem();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            // Runs on each text change. It pokes the typing handler, opens the member picker when
            // an '@' was just typed, and saves the current text as a draft keyed by
            // conversationId, which initView restores next time.
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                typingHandler.sendEmptyMessage(MSG_TYPING_BEGIN);
                // count > 0 skips deletions, and charAt(start) is the first inserted character.
                // For example, typing " @" after "hi" gives start 3, count 1 and '@', so the
                // picker opens.
                if (count > 0 && s.toString().charAt(start) == '@') {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", conversationId);
                    startActivityForResult(new Intent(ActivityImGroupChat.this, ActivityGroupAT.class).putExtras(bundle), REQUEST_CODE_AT_USER);
                }
                DBRecordUtils.save(ActivityImGroupChat.this, new BeanDBRecord()
                        .setChatId(conversationId)
                        .setContent(s.toString()));
            }

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view takes over the touch. When a recording ends, its callback
                // sends the file and duration as a voice message.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) -> sendVoiceMessage(voiceFilePath, voiceTimeLength));
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }
        });
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The executor exists only in roaming mode; the local mode never uses it.
        if (isRoaming) fetchQueue = Executors.newSingleThreadExecutor();

        // Created in initView on the UI thread, so it runs on the main looper. Its messages are
        // typing state, the @-mention popup and the reconnect flow.
        typingHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    // The first keystroke of a burst sends TypingBegin. Later keystrokes only push
                    // the pending END back. For example, keys at 0 s and 3 s send one BEGIN, and
                    // END fires at 8 s.
                    case MSG_TYPING_BEGIN:
                        if (!turnOnTyping)
                            return;
                        if (chatType != 1)
                            return;
                        if (!hasMessages(MSG_TYPING_END)) {
                            EMMessage msg1 = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            EMCmdMessageBody cmdBody = new EMCmdMessageBody(ACTION_TYPING_BEGIN);
                            // Online-only, so the typing signal is not kept for offline receivers.
                            cmdBody.deliverOnlineOnly(true);
                            msg1.addBody(cmdBody);
                            msg1.setTo(conversationId);
                            EMClient.getInstance().chatManager().sendMessage(msg1);
                        } else {
                            removeMessages(MSG_TYPING_END);
                        }
                        sendEmptyMessageDelayed(MSG_TYPING_END, TYPING_SHOW_TIME);
                        break;
                    case MSG_TYPING_END:
                        if (!turnOnTyping) return;
                        if (chatType != 1) return;
                        // Clears every pending message on this handler, including a queued popup
                        // or END, before sending TypingEnd.
                        removeCallbacksAndMessages(null);
                        EMMessage msg1 = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        EMCmdMessageBody cmdBody = new EMCmdMessageBody(ACTION_TYPING_END);
                        cmdBody.deliverOnlineOnly(true);
                        msg1.addBody(cmdBody);
                        msg1.setTo(conversationId);
                        EMClient.getInstance().chatManager().sendMessage(msg1);
                        break;
                    case MSG_TYPING_SHOW_POPUING:
                        showTipsAiTePoping();
                        break;
                    // Shown after an account-level disconnect. Confirming logs in again as the
                    // stored user, and the SDK callbacks post result codes back here so the toasts
                    // run on this handler.
                    case MSG_OFF_LINE:
                        new CurrencyDialog(ActivityImGroupChat.this, R.style.DialogTheme)
                                .setTitle("您的账号已与服务器断开连接，点击重试")
                                .setOnConfirmClickListener(v -> {
                                    EMClient.getInstance().login(sp.getString("userId", ""), "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            typingHandler.sendEmptyMessage(MSG_RECONNECTION_SUCCEEDED);
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            typingHandler.sendEmptyMessage(MSG_RECONNECTION_FAILED);
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {
                                            typingHandler.sendEmptyMessage(MSG_RECONNECTION);
                                        }
                                    });
                                }).show();
                        break;
                    case MSG_RECONNECTION_SUCCEEDED:
                        CentralToastUtil.info("已重新连接");
                        break;
                    case MSG_RECONNECTION_FAILED:
                        CentralToastUtil.info("连接失败");
                        break;
                    case MSG_RECONNECTION:
                        CentralToastUtil.info("正在重新连接");
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        // Runs after typingHandler exists, because the conversation and list setup can lead to
        // handler use.
        setUpView();
        // A freshly created group opens with one greeting text message.
        if (getIntent().getBooleanExtra("isCreate", false)) {
            sendTextMessage("创建群消息成功，开始聊天吧");
        }
        // Restores the unsent draft saved by onTyping. Empty stored content inserts "".
        BeanDBRecord record = DBRecordUtils.find(this, conversationId);
        inputMenu.insertText(TextUtils.isEmpty(record.getContent()) ? "" : record.getContent());
    }

    /**
     * 设置信息
     */
    private void setUpView() {
        // Both chat types take the title from the cached nickname for conversationId. Only a group
        // also registers GroupListener, and onDestroy removes it.
        if (chatType == 1) {
            setBarTitle(DBUserUtils.find(this, conversationId).getNickName());
        } else if (chatType == 2) {
            setBarTitle(DBUserUtils.find(this, conversationId).getNickName());
            groupListener = new GroupListener();
            EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
        }
        // Chat rooms (type 3) skip opening the conversation and the message list.
        if (chatType != 3) {
            onConversationInit();
            onMessageListInit();
        }
        // The title-bar icon opens the group details for this group id.
        setBarRightIcon(v -> {
            startActivity(new Intent(this, ActivityGroupDetails.class).putExtra("groupId", conversationId));
        });
        setRefreshLayoutListener();
    }

    /**
     * Registers each entry by index across the three parallel arrays, with one shared click
     * listener.
     */
    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings_nol.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings_nol[i], itemdrawables_nol[i], itemIds_nol[i], extendMenuItemClickListener);
        }
    }

    /**
     * Gets the conversation, creating it if absent, and marks it all read. It then tops up the
     * messages in memory to one page. For example, with 5 in memory and 100 stored, 15 more are
     * loaded before the oldest held message.
     */
    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();

        if (!isRoaming) {
            final List<EMMessage> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            if (msgCount < conversation.getAllMsgCount()  && msgCount < pagesize) {
                // A null id, used when nothing is in memory, loads from the newest stored message.
                String msgId = null;
                if (msgs != null && msgs.size() > 0)
                    msgId = msgs.get(0).getMsgId();
                conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
            }
        } else {
            // Roaming mode first pulls one page from the server on the executor, then tops up from
            // the database the same way, then scrolls to the last message. Errors are only
            // printed.
            fetchQueue.execute(() -> {
                try {
                    EMClient.getInstance().chatManager().fetchHistoryMessages(conversationId, EaseCommonUtils.getConversationType(chatType), pagesize, "");
                    final List<EMMessage> messages = conversation.getAllMessages();
                    int msgCount = messages != null ? messages.size() : 0;
                    if (msgCount < conversation.getAllMsgCount()  && msgCount < pagesize) {
                        String msgId = null;
                        if (messages != null && messages.size() > 0) msgId = messages.get(0).getMsgId();
                        conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                    }
                    messageList.refreshSelectLast();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            });
        }

        // The member request is sent in both modes. Its reply caches members and sets the title
        // with the count.
        apiCenter(getApiService().queryGroupInfo(conversationId), HTTP_QUERY_GROUP_INFO);
    }

    /**
     * Binds the list to this conversation and sets the click handlers. Touching the list hides the
     * keyboard and the extend menu; returning false leaves scrolling to the list.
     */
    protected void onMessageListInit() {
        messageList.init(conversationId, chatType, null);
        setListItemClickListener();
        messageList.getListView().setOnTouchListener((v, event) -> {
            hideKeyboard();
            inputMenu.hideExtendMenuContainer();
            return false;
        });
        // Set last, so the refresh paths never run against a list that init has not bound.
        isMessageListInited = true;
    }

    /**
     * Connects list gestures to this screen: avatars open profiles, failed messages can be resent,
     * long presses open the action popup, and images open a gallery.
     */
    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                // The sender must have a cached record. Type 1 opens the user profile, 2 the shop
                // and 3 the company; other types do nothing.
                BeanDBUser user = DBUserUtils.find(ActivityImGroupChat.this, username);
                Bundle bundle = new Bundle();
                switch (user.getType()) {
                    case 1:
                        bundle.putString("customerId", user.getCustomerId());
                        bundle.putString("userId", user.getId());
                        startActivity(new Intent(ActivityImGroupChat.this, ActivityUserInfo.class).putExtras(bundle));
                        break;
                    case 2:
                        bundle.putString("userId", user.getId());
                        startActivity(new Intent(ActivityImGroupChat.this, ActivityShopInfo.class).putExtras(bundle));
                        break;
                    case 3:
                        bundle.putString("userId", user.getId());
                        startActivity(new Intent(ActivityImGroupChat.this, ActivityCompanyInfo.class).putExtras(bundle));
                        break;
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }

            @Override
            public boolean onResendClick(EMMessage message) {
                // After confirmation, the status goes back to CREATE and the message goes through
                // sendMessage, so it gets the chat type and status callback again.
                new EaseAlertDialog(ActivityImGroupChat.this, R.string.resend, R.string.confirm_resend, null, (confirmed, bundle) -> {
                    if (!confirmed) return;
                    message.setStatus(EMMessage.Status.CREATE);
                    sendMessage(message);
                }, true).show();
                return true;
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
                contextMenuMessage = message;
                showPoping(view, message);
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    List<String> list = new ArrayList<>();
                    for (EMMessage msg : conversation.getAllMessages()) {
                        if (msg.getType() == EMMessage.Type.IMAGE) {
                            EMImageMessageBody body = (EMImageMessageBody) msg.getBody();
                            list.add(TextUtils.isEmpty(body.getLocalUrl()) ? body.getRemoteUrl() : body.getLocalUrl());
                            message.getMsgTime();
                        }
                    }
                    Bundle bundle = new Bundle();
                    EMImageMessageBody clickedBody = (EMImageMessageBody) message.getBody();
                    // indexOf returns the first match, so two messages with the same path open at
                    // the earlier one.
                    bundle.putInt("position", list.indexOf(TextUtils.isEmpty(clickedBody.getLocalUrl()) ? clickedBody.getRemoteUrl() : clickedBody.getLocalUrl()));
                    bundle.putSerializable("list", (Serializable) list);
                    startActivity(new Intent(ActivityImGroupChat.this, ActivityLookListPhoto.class).putExtras(bundle));
                    return true;
                }
                return false;
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                message.setMessageStatusCallback(messageStatusCallback);
            }

        });
    }

    /**
     * Pull-to-refresh waits 600 ms on handler before loading an older page. onPause drops a
     * pending load.
     */
    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(
                () -> handler.postDelayed(
                        () -> {
                            if (!isRoaming) {
                                loadMoreLocalMessage();
                            } else {
                                loadMoreRoamingMessages();
                            }
                        }, 600)
        );
    }

    /**
     * Loads an older page only when the list is at the top and more data remains. The page is the
     * pagesize messages before the oldest in memory, or from the newest when memory is empty. The
     * spinner always stops at the end.
     */
    private void loadMoreLocalMessage() {
        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
            List<EMMessage> messages = null;
            try {
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pagesize);
            } catch (Exception e1) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                // Seeks to the last newly loaded row so the view stays where it was. For example,
                // asking for 20 and getting 7 seeks to 6 and clears haveMoreData.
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
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Pulls one older page from the server, anchored on the oldest message in memory. The finally
     * block then reads it through loadMoreLocalMessage on the UI thread, so the spinner stops even
     * after an error.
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
                    final List<EMMessage> messages = conversation.getAllMessages();
                    EMClient.getInstance().chatManager().fetchHistoryMessages(conversationId, EaseCommonUtils.getConversationType(chatType), pagesize,
                            (messages != null && messages.size() > 0) ? messages.get(0).getMsgId() : "");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(() -> loadMoreLocalMessage());
                }
            });
        }
    }

    /**
     * Only results with RESULT_OK are handled, and each case reads the data its launcher put
     * there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // cameraFile was set just before the camera launched; the image is sent only
                    // if the camera wrote it.
                    if (cameraFile != null && cameraFile.exists()) sendImageMessage(cameraFile.getAbsolutePath());
                    break;
                case REQUEST_CODE_LOCAL:
                    if (data != null) {
                        List<Uri> uris = Matisse.obtainResult(data);
                        if (uris != null) sendPicByUri(uris);
                    }
                    break;
                case REQUEST_CODE_MAP: // location
                    // Coordinates default to 0. An empty address counts as failure and shows an
                    // error instead of sending.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String locationAddress = data.getStringExtra("address");
                    if (locationAddress != null && !locationAddress.equals("")) {
                        sendLocationMessage(latitude, longitude, locationAddress);
                    } else {
                        CentralToastUtil.error("无法获取到您的位置信息");
                    }
                    break;
                case REQUEST_CODE_DING_MSG:
                    String msg = data.getStringExtra("msg");
                    sendMessage(EaseDingMessageHelper.get().createDingMessage(conversationId, msg));
                    break;
                // Returned by the member picker opened from onTyping. It inserts the picked
                // nickname and records the user for the @ list.
                case REQUEST_CODE_AT_USER:
                    if (data != null) {
                        final String nickname = data.getStringExtra("name");
                        final String username = data.getStringExtra("nameId");
                        isDialogAt = data.getBooleanExtra("isDialogAt", true);
                        inputAtUsername(username, nickname, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes to show changes made while paused, listens for messages only while visible, and
     * clears the "@ me" mark for this group.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isMessageListInited) {
            messageList.refresh();
        }
        EaseUI.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (chatType == 2) {
            EaseAtMessageHelper.get().removeAtMeGroup(conversationId);
        }
    }


    /**
     * Undoes what onResume registered, drops pending delayed loads and closes any typing burst.
     */
    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(this);
        handler.removeCallbacksAndMessages(null);
        typingHandler.sendEmptyMessage(MSG_TYPING_END);
    }

    /**
     * Removes the group and connection listeners registered during setup, and leaves the chat room
     * when this screen was one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupListener != null) EMClient.getInstance().groupManager().removeGroupChangeListener(groupListener);
        if (chatType == 3) EMClient.getInstance().chatroomManager().leaveChatRoom(conversationId);
        EMClient.getInstance().removeConnectionListener(this);//移除监听器
    }

    /**
     * Finishes only when inputMenu.onBackPressed returns true; otherwise the press is consumed. On
     * leaving a group it clears the @-me mark and both pending @ lists.
     */
    @Override
    public void onBackPressed() {
        if (inputMenu.onBackPressed()) {
            finish();
            if (chatType == 2) {
                EaseAtMessageHelper.get().removeAtMeGroup(conversationId);
                EaseAtMessageHelper.get().cleanToAtUserList();
                EaseAtMessageHelper.get().cleanToAtUserList2();
            }
            if (chatType == 3) {
                EMClient.getInstance().chatroomManager().leaveChatRoom(conversationId);
            }
        }
    }

    /**
     * Handles every incoming message, including those for other conversations, which still vibrate
     * and may trigger a user lookup. Only messages for this conversation refresh the list and are
     * marked read.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            message.setAttribute("em_ignore_notification", EaseCommonUtils.isSilentMessage(conversation));
            EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
            String username = null;
            // Group and chat-room messages name the conversation in "to", single chats in "from".
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                username = message.getFrom();
            }
            if (username.equals(conversationId) || message.getTo().equals(conversationId) || message.conversationId().equals(conversationId)) {
                messageList.refreshSelectLast();
                conversation.markMessageAsRead(message.getMsgId());
            }
            BeanDBUser user = DBUserUtils.find(this, message.getFrom());
            // A sender with no cached record, or with the placeholder nickname, is fetched from
            // the server; success stores it.
            if (user == null || TextUtils.equals("未知联系人", user.getNickName())) {
                apiCenter(getApiService().queryUserIMDetailByUserId(message.getFrom()), HTTP_QUERY_USER_IM_DETAIBY_USERID);
            }
            // 只有文本消息可能是撤回通知
            if (message.getBody() instanceof EMTextMessageBody) {
                String msg = ((EMTextMessageBody) message.getBody()).getMessage();
                // A text containing the marker names a withdrawn message after '='. For example,
                // "Staff_Withdraw_Message_MessageId=123" removes message 123 and the notice
                // itself; a non-numeric id removes nothing.
                if (msg.contains("Staff_Withdraw_Message_MessageId")) {
                    String[] parts = msg.split("=");
                    String messageId = parts[1];
                    if (StringUtils.isNumeric(messageId)) {
                        conversation.removeMessage(messageId);
                        conversation.removeMessage(message.getMsgId());
                    }
                    stopPlay(message.getMsgId());
                }
            }
        }
    }

    /**
     * Typing commands from the peer change the title: BEGIN shows the typing hint and END sets the
     * title to conversationId. The change is made on the UI thread.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            Log.e(TAG, "收到透传消息: " + cmdMsgBody.action() + " - " + cmdMsgBody.isDeliverOnlineOnly());
            runOnUiThread(() -> {
                if (ACTION_TYPING_BEGIN.equals(cmdMsgBody.action()) && message.getFrom().equals(conversationId)) {
                    setBarTitle(getString(R.string.alert_during_typing));
                } else if (ACTION_TYPING_END.equals(cmdMsgBody.action()) && message.getFrom().equals(conversationId)) {
                    setBarTitle(conversationId);
                }
            });
        }
    }

    /**
     * Read receipts, deliveries, recalls and changes all just redraw, and only once the list is
     * bound.
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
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
    public void onConnected() {

    }

    /**
     * Only account-level drops, such as removal, a login elsewhere, a restriction, a password
     * change or a kick, open the reconnect dialog. Other error codes are ignored here.
     */
    @Override
    public void onDisconnected(int error) {
        if (error == EMError.USER_REMOVED
                || error == EMError.USER_LOGIN_ANOTHER_DEVICE
                || error == EMError.SERVER_SERVICE_RESTRICTED
                || error == EMError.USER_KICKED_BY_CHANGE_PASSWORD
                || error == EMError.USER_KICKED_BY_OTHER_DEVICE) {
            typingHandler.sendEmptyMessage(MSG_OFF_LINE);
        }
    }

    /**
     * Closes this screen when the current user is removed from the group or the group is
     * destroyed. The first argument is the group id and is compared with conversationId.
     */
    class GroupListener extends EaseGroupListener {

        @Override
        public void onUserRemoved(String s, String s1) {
            runOnUiThread(() -> {
                if (conversationId.equals(s)) {
                    Toast.makeText(ActivityImGroupChat.this, R.string.you_are_group, Toast.LENGTH_LONG).show();
                    Activity activity = ActivityImGroupChat.this;
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
        }

        @Override
        public void onGroupDestroyed(String s, String s1) {
            runOnUiThread(() -> {
                if (conversationId.equals(s)) {
                    Toast.makeText(ActivityImGroupChat.this, R.string.the_current_group_destroyed, Toast.LENGTH_LONG).show();
                    Activity activity = ActivityImGroupChat.this;
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> list) {

    }

    @Override
    public void onReadAckForGroupMessageUpdated() {

    }

    protected void inputAtUsername(String username, String nickname, boolean autochangeatlast) {
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2) {
            isDialogAt = false;
            return;
        }

        EaseAtMessageHelper.get().addAtUser2(username, nickname);
        inputMenu.insertText(autochangeatlast ? nickname : "@" + nickname);
        isDialogAt = false;
    }

    /**
     * Uses the first @ list and shows the EaseUser nickname when one exists, otherwise the
     * username.
     */
    protected void inputAtUsername(String username, boolean autochangeatlast) {
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2) {
            isDialogAt = false;
            return;
        }
        EaseAtMessageHelper.get().addAtUser(username);
        EaseUser user = EaseUserUtils.getUserInfo(username);
        if (user != null) username = user.getNickname();
        inputMenu.insertText(autochangeatlast ? username : "@" + username);
        isDialogAt = false;
    }

    /**
     * Shorthand that assumes the '@' is already in the text.
     */
    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    protected void sendTextMessage(String content) {
        if (EaseAtMessageHelper.get().containsAtUsername2(content) || EaseAtMessageHelper.get().containsAtAll(content)) {
            sendAtMessage(content);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            sendMessage(message);
        }
        DBRecordUtils.save(this, new BeanDBRecord().setChatId(conversationId).setContent(""));
    }

    /**
     * A group command to this conversation. Unlike the typing commands, it is not marked
     * online-only.
     */
    protected void sendCmdMessage(String action) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        message.setTo(conversationId);
        message.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void sendAtMessage(String content) {
        if (chatType != 2) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        if (EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray2(EaseAtMessageHelper.get().getAtMessageUsernames2(content)));
        }
        Log.e(TAG, "ext: " + new Gson().toJson(message.ext()));
        sendMessage(message);
    }

    /**
     * Each helper builds one message type addressed to conversationId and passes it to
     * sendMessage.
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(conversationId, name, identityCode);
        sendMessage(message);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, conversationId);
        sendMessage(message);
    }

    protected void sendImageMessage(String imagePath) {
        // false asks the SDK for a compressed image rather than the original.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, conversationId);
        sendMessage(message);
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, conversationId);
        sendMessage(message);
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, conversationId);
        sendMessage(message);
    }

    protected void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, conversationId);
        sendMessage(message);
    }

    /**
     * Null messages are dropped. The chat type follows chatType (2 group, 3 chat room; others keep
     * the created type), the status callback is attached, and the list scrolls to the new message
     * once bound.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        Log.e(TAG, "sendMessage: " + message);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setMessageStatusCallback(messageStatusCallback);

        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * Resolves each picked Uri to a file path through the MediaStore DATA column, or through the
     * Uri path when the query returns no cursor. An unresolvable picture shows a toast and
     * returns, so later pictures are not sent. For example, if the second of three fails, only the
     * first is sent.
     */
    protected void sendPicByUri(List<Uri> uris) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        for (Uri selectedImage : uris) {
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                if (picturePath == null || picturePath.equals("null")) {
                    Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                sendImageMessage(picturePath);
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
     * Resolves the Uri to a path. A null path returns silently, and a missing file shows a toast
     * instead of sending.
     */
    protected void sendFileByUri(Uri uri) {
        String filePath = EaseCompat.getPath(this, uri);
        EMLog.i(TAG, "sendFileByUri: " + filePath);
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendFileMessage(filePath);
    }

    /**
     * Opens the image picker for up to 9 images in portrait. The picked Uris come back under
     * REQUEST_CODE_LOCAL.
     */
    protected void selectPicFromLocal() {

        Matisse.from(ActivityImGroupChat.this)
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
     * Set by selectPicFromCamera before launch and read in onActivityResult, so it must survive
     * until the result arrives.
     */
    protected File cameraFile;

    /**
     * Needs external storage. The file is named from the current user plus the current
     * milliseconds plus ".jpg", its directories are created, and the camera writes to it through a
     * file Uri from EaseCompat.
     */
    protected void selectPicFromCamera() {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                EaseCompat.getUriForFile(this, cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        // Hides the keyboard only when a view has focus to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {//关闭软键盘
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Data-bus notices: "smartMessage" reloads the title, "remoreGroup" closes the screen and
     * "smartGroupMembers" fetches the members again.
     */
    @Override
    public void receiveData(String key, Intent data) {
        if (TextUtils.equals(key, "smartMessage")) {
            setBarTitle(DBUserUtils.find(this, conversationId).getNickName());
        } else if (TextUtils.equals(key, "remoreGroup")) {
            finish();
        } else if (TextUtils.equals(key, "smartGroupMembers")) {
            apiCenter(getApiService().queryGroupInfo(conversationId), HTTP_QUERY_GROUP_INFO);
        }
    }

    /**
     * Each menu entry checks its runtime permission first. If a permission is missing, it asks
     * with request code 0 and does not open the camera or picker.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    if (EasyPermissions.hasPermissions(ActivityImGroupChat.this, Manifest.permission.CAMERA)) {
                        selectPicFromCamera();
                    } else {
                        EasyPermissions.requestPermissions(ActivityImGroupChat.this, "申请相机权限", 0, Manifest.permission.CAMERA);
                    }
                    break;
                case ITEM_PICTURE:
                    if (EasyPermissions.hasPermissions(ActivityImGroupChat.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        selectPicFromLocal();
                    } else {
                        EasyPermissions.requestPermissions(ActivityImGroupChat.this, "申请储存卡读写权限", 0,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    break;
            }
        }
    }

    /**
     * Shared by every sent message. Success, error and progress all redraw the list so the status
     * icons update.
     */
    protected EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int i, String s) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int i, String s) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };

    /**
     * Returns false here, which turns off outgoing typing commands.
     */
    protected boolean turnOnTyping() {
        return false;
    }


    /**
     * Long-press menu: copy only for text, forward for text or images, and withdraw only when the
     * sender equals the stored user id. Withdraw sends the server request and records messageId,
     * and success removes the message.
     */
    private void showPoping(View parent, EMMessage message) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_im_more, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.copy).setVisibility(message.getType() == EMMessage.Type.TXT ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.forward).setVisibility(
                message.getType() == EMMessage.Type.TXT ||
                        message.getType() == EMMessage.Type.IMAGE ?
                        View.VISIBLE : View.GONE);
        view.findViewById(R.id.chehui).setVisibility(TextUtils.equals(message.getFrom(), sp.getString("userId", "0")) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.copy).setOnClickListener(v -> {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            android.text.ClipboardManager cmb = ((android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
            cmb.setText(body.getMessage());
            CentralToastUtil.info("复制成功");
            popupWindow.dismiss();
        });
        view.findViewById(R.id.chehui).setOnClickListener(v -> {
            apiCenter(getApiService().staffWithdrawMessage(message.getMsgId(), message.getFrom(), message.getTo()), HTTP_STAFF_WITHDRAW_MESSAGE);
            messageId = message.getMsgId();
            stopPlay(message.getMsgId());
            popupWindow.dismiss();
        });
        view.findViewById(R.id.forward).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The whole message goes to the forward screen as a Parcelable.
            bundle.putParcelable("EMMessage", message);
            startActivity(new Intent(this, ActivityImForward.class).putExtras(bundle));
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    /**
     * Stops the shared voice player only when it is playing the message with this id.
     */
    private void stopPlay(String messageId) {
        EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(context);
        if (TextUtils.equals(messageId, player.getCurrentPlayingId()) && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * Shows the "you were mentioned" bubble at the top right of the screen, 10 px from the side
     * and offset by the input menu height (60 when there is no menu). A tap dismisses it.
     */
    final void showTipsAiTePoping() {
        View view = LayoutInflater.from(this).inflate(R.layout.poping_ai_te_bubble, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.bubble).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAtLocation(inputMenu, Gravity.TOP | Gravity.RIGHT, 10, inputMenu == null ? 60 : inputMenu.getHeight());
    }

    /**
     * Looks for the current user in each message's em_at_list and posts the mention popup for each
     * match. The JSON array form is read first; if that throws, the comma-separated string form is
     * tried. For example, "a,b" shows the popup for user "b".
     */
    public void parseMessages(List<EMMessage> messages) {
        EMMessage messages_n[] = messages.toArray(new EMMessage[messages.size()]);
        for (EMMessage msg : messages_n) {
            String atStringAttribute = "";
            try {
                JSONArray jsonArray = msg.getJSONArrayAttribute("em_at_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (TextUtils.equals(EMClient.getInstance().getCurrentUser(), jsonArray.getString(i))) {
                        typingHandler.sendEmptyMessage(MSG_TYPING_SHOW_POPUING);
                    }
                }
            } catch (Exception e) {
                atStringAttribute = msg.getStringAttribute("em_at_list",null);
                if (!TextUtils.isEmpty(atStringAttribute)) {
                    for (String s : atStringAttribute.split(",")) {
                        if (TextUtils.equals(EMClient.getInstance().getCurrentUser(), s)) {
                            typingHandler.sendEmptyMessage(MSG_TYPING_SHOW_POPUING);
                        }
                    }
                }
            }
        }
    }
}
