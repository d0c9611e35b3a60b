/*
 * Shows the staff user's chat conversation list, with pinned conversations first and the rest
 * sorted newest first, and keeps it current from chat SDK events and server calls. Message
 * callbacks, receipts, recalls, connection changes and pull-to-refresh all lead to refresh(),
 * which queues a single MSG_REFRESH for the handler. That handler rebuilds localConversation
 * through getAllConversationList and loadConversationList, requests missing contact or group
 * details, totals unread counts and publishes the total on the data bus. At startup initView asks
 * the server for the user's conversations, and success() imports any that are missing locally as
 * saved SDK messages before the same rebuild runs. Long-press pins, unpins or deletes a
 * conversation, and the add button opens a popup of creation and scanning shortcuts.
 */
package com.alvavia.cosmeticapp.fragment.business;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.sql.BeanDBRecord;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.BeanExtField;
import com.hyphenate.easeui.utils.sql.DBRecordUtils;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.mivatec.mivatecUtil.convert.MD5Util;
import com.mivatec.mivatecUtil.http.DefaultAsyncClient;
import com.mivatec.mivatecUtil.http.HttpClient;
import com.mivatec.mivatecUtil.http.Responce;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewClient;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewShop;
import com.alvavia.cosmeticapp.activity.group.ActivityCreateGroupChat;
import com.alvavia.cosmeticapp.activity.group.ActivityGroupList;
import com.alvavia.cosmeticapp.activity.group.ActivityImGroupChat;
import com.alvavia.cosmeticapp.activity.im.ActivityGroupSendAssistant;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.im.ActivitySyetemAssistant;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityAddFriends;
import com.alvavia.cosmeticapp.bean.BeanIMDetails;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.bean.BeanSynConversionList;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.notice.Notificaitons;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 员工端消息首页
 */
public class Fragment_B_Message extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, EMMessageListener, DataBusReceiver, OnRefreshListener {

    /**
     * Pull-to-refresh container. Load-more is turned off in initView, and the spinner is stopped
     * in loadConversationList, in the sync response and in failure().
     */
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.msg_ConversationList)
    EaseConversationList msg_ConversationList;
    @Find(R.id.business_rightImg)
    ImageView business_rightImg;
    @Find(R.id.layout_top)
    RelativeLayout layout_top;
    @Find(R.id.groupChat)
    LinearLayout groupChat;
    /**
     * Backing list for the conversation widget: pinned conversations first, then the rest newest
     * first. It is cleared and rebuilt on every MSG_REFRESH, appended to by the server sync and
     * shortened by deletion.
     */
    private List<EMConversation> localConversation = new ArrayList<>();
    /**
     * Pinned conversations collected by loadConversationList; getAllConversationList copies them
     * to the front of localConversation.
     */
    private List<EMConversation> topConversation = new ArrayList<>();
    /**
     * Extension data of the conversation that was last long-pressed. It is parsed from that
     * conversation's JSON ext field or defaulted, then written back when the user toggles pinning.
     */
    private BeanExtField beanExtField = null;
    /**
     * Current user id, read in initView with "0" as the default. A synced one-to-one message
     * addressed to this id is marked as received; any other is marked as sent.
     */
    private String userId = "";

    /**
     * Handler message code that shows a reconnect toast. Codes 0 and 1 are disconnect and connect,
     * and MSG_REFRESH (2) rebuilds the list.
     */
    private final static int CONNECTION_SUCCESSFUL = 3;
    /**
     * Base for notice queries: a conversation with id "5" triggers queryNotice with 10 + 1 = 11,
     * while initView queries type 4.
     */
    int noticeBaseId = 10;

    /**
     * Mirrors the fragment's hidden state from onHiddenChanged; onResume skips the refresh while
     * this is true.
     */
    protected boolean hidden;
    /**
     * Set when the connection drops for account-level reasons such as removal, a login on another
     * device or a password change. While it is true, showing the fragment again does not refresh,
     * and the flag is written into the saved state.
     */
    protected boolean isConflict;
    //通知管理
    private NotificationManager mNM;

    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    /**
     * Shares the value 2 with HTTP_QUERY_GROUP_INFO, but the two live in separate spaces. This one
     * is a handler message code; the other is a request key passed to apiCenter and handed back to
     * success().
     */
    private static final int MSG_REFRESH = 2;


    /**
     * Request keys passed to apiCenter and matched in success(); success() matches key 4 by its
     * literal value.
     */
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID = 1;
    private static final int HTTP_QUERY_GROUP_INFO = 2;
    private static final int HTTP_SYNCHRONIZE_MYCONVERSATION = 3;
    private static final int HTTP_NOTICE_UNREAD_MSG_COUNT = 4;

    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.fragment_b_message;
    }

    @Override
    public void initView() {
        super.initView();
        // The preferences object supplies showPoping's permission flags, and the notification
        // manager is used by sendNtice.
        sp = new SharedPreferenceUtil(getContext());
        mNM = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Only pull-down refresh is offered; a pull reaches refresh() through onRefresh.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(this);

        clearSearch.setOnClickListener(this);
        groupChat.setOnClickListener(this);
        business_rightImg.setOnClickListener(this);

        query.addTextChangedListener(textWatcher);

        // The widget is initialised with localConversation. The handler and the deletion code
        // change that same list and then call refresh() on the widget.
        msg_ConversationList.init(localConversation);
        msg_ConversationList.setOnItemClickListener(this);
        msg_ConversationList.setOnItemLongClickListener(this);
        // Connection events reach the handler as codes 0 and 1, so the toast and the login retry
        // run on the handler's looper.
        EMClient.getInstance().addConnectionListener(connectionListener);
        userId = new SharedPreferenceUtil(getContext()).getString("userId", "0");


        // Builds the list once from local SDK data before the server sync answers, so cached
        // conversations appear immediately.
        getAllConversationList();
        msg_ConversationList.refresh();
        /**
         * 获取历史会话列表
         */
        showWaitDialog("正在拉取您的历史会话列表...");
        // The wait dialog closes on the next MSG_REFRESH or in failure(). The sync response calls
        // refresh() on both of its branches, directly or through MessageInfoToEMMessage.
        apiCenter(getApiService().synchronizeMyConversation(), HTTP_SYNCHRONIZE_MYCONVERSATION);

        //查询未读消息
        apiCenter(getApiService().queryNotice(String.valueOf(4)), HTTP_NOTICE_UNREAD_MSG_COUNT);

        // The DateUtil result picks seasonal art. A value of 1 gives the Christmas background and
        // the Christmas add icon, 2 gives the spring festival background with the normal icon, and
        // anything else gives the plain app color.
        int dateState = DateUtil.doesThetimematch();
        layout_top.setBackgroundResource(dateState == 1 ? R.mipmap.ic_staff_mm_christmas_bg : (dateState == 2 ?
        R.mipmap.ic_staff_mm_spring_festival_bg : R.color.appColor));
        business_rightImg.setImageResource(dateState == 1 ? R.mipmap.ic_chat_add_christmas : R.mipmap.ic_chat_add);
    }

    /**
     * Converts connection callbacks into handler messages instead of touching the UI here: code 0
     * for an ordinary drop, code 1 for a connection.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            // Account-level errors only set isConflict and start no reconnect. Any other error
            // reaches onConnectionDisconnected through the handler.
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError
            .USER_KICKED_BY_CHANGE_PASSWORD || error == EMError.USER_KICKED_BY_OTHER_DEVICE || error == EMError
            .SERVER_SERVICE_RESTRICTED || error == EMError.SERVER_SERVICE_RESTRICTED) {
                isConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    protected void onConnectionConnected() {
        Log.e(getClass().getCanonicalName(), "已连接到环信服务器");
    }

    /**
     * Runs for handler code 0. It shows an error toast, then posts a new login for the stored
     * userId; the callback only logs the outcome.
     */
    protected void onConnectionDisconnected() {
        CentralToastUtil.error("与服务器断开连接，正在尝试重连");
        // new Handler() binds to the current looper, which is the handler's own looper here, so
        // the login runs after this message has been handled.
        new Handler().post(() -> EMClient.getInstance().login(new SharedPreferenceUtil(getContext()).getString("userId", ""), "IM_PASSWORD_PLACEHOLDER",new EMCallBack(){

            @Override
            public void onSuccess() {
                Log.e("onConnectionDisco", "onSuccess: ");
            }

            @Override
            public void onError(int i, String s) {
                Log.e("onConnectionDisco", "onError: "+i+"=="+s);
            }

            @Override
            public void onProgress(int i, String s) {
                Log.e("onConnectionDisco", "onProgress: ");
            }
        }));


    }

    /**
     * Filters the conversation widget as the search text changes, and shows the clear button only
     * while text is present. Tapping clear empties the text, which calls this again with length 0
     * and hides the button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            msg_ConversationList.filter(s);
            if (s.length() > 0) {
                clearSearch.setVisibility(View.VISIBLE);
            } else {
                clearSearch.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    /**
     * Runs connection codes and list rebuilds on one looper. Created without an explicit Looper,
     * it uses the looper of the thread that constructed the fragment.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgs) {
            switch (msgs.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case CONNECTION_SUCCESSFUL:
                    CentralToastUtil.info("已与服务器重新连接");
                    break;
                // Rebuilds the list from scratch. It clears localConversation and reloads the
                // pinned and then the sorted conversations. For each conversation it then fetches
                // missing details, marks withdrawal notices read and adds up unread counts.
                case MSG_REFRESH: {
                    // The startup wait dialog closes on the first rebuild.
                    dismissWaitDialog();
                    int unreadMsgCountTotal = 0;
                    // Clearing first keeps a rebuild from duplicating entries, because
                    // getAllConversationList only appends.
                    localConversation.clear();
                    getAllConversationList();
                    for (EMConversation conversation : localConversation) {
                        if (conversation == null)
                            continue;
                        // A cached row whose id is null counts as missing. A one-to-one chat then
                        // requests person details, a group requests group info, and success()
                        // saves the answer and redraws.
                        BeanDBUser beanDBUser = DBUserUtils.find(getContext(), conversation.conversationId());
                        if (beanDBUser.getId() == null) {
                            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                                apiCenter(getApiService().queryUserIMDetailByUserId(conversation.conversationId
                                ()), HTTP_QUERY_USER_IM_DETAIBY_USERID);
                            } else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                                apiCenter(getApiService().queryGroupInfo(conversation.conversationId()),
                                HTTP_QUERY_GROUP_INFO);
                            }
                        }

                        // Id "5" is the conversation that onItemClick opens as the system
                        // assistant. Its presence requests notice type 11 (noticeBaseId + 1), and
                        // the answer arrives under the unread-count key.
                        if (TextUtils.equals("5", conversation.conversationId())) {
                            apiCenter(getApiService().queryNotice(String.valueOf(noticeBaseId + 1)),
                            HTTP_NOTICE_UNREAD_MSG_COUNT);
                        }

                        EMTextMessageBody body;
                        // Text messages that carry the withdrawal marker are marked read, so they
                        // do not add to the unread count below.
                        for (EMMessage message : conversation.getAllMessages()) {
                            if (message.getType() == EMMessage.Type.TXT) {
                                body = (EMTextMessageBody) message.getBody();
                                if (body.getMessage().contains("Staff_Withdraw_Message_MessageId")) {
                                    conversation.markMessageAsRead(message.getMsgId());
                                }
                            }
                        }
                        unreadMsgCountTotal += conversation.getUnreadMsgCount();
                    }
                    // The total is published on the data bus under "msgCount"; for example, 3
                    // unread in one chat and 2 in a group publish 5.
                    sendDataToBus("msgCount", new Intent().putExtra("msgCount", unreadMsgCountTotal));
                    msg_ConversationList.refresh();
                    break;
                }
            }
        }
    };

    /**
     * Coalesces bursts of events: while a rebuild is already queued, further requests are dropped,
     * so a batch of ten messages leads to one rebuild. Any callback can call this, because the
     * work runs later in the handler.
     */
    public void refresh() {
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * Reads every SDK conversation and drops empty ones and the one whose id equals the user's own
     * id. Pinned ones (ext field is_top) go into topConversation; the rest are returned newest
     * first, with chat rooms removed. Because every rebuild passes through here, this is also
     * where the pull-to-refresh spinner stops.
     */
    protected List<EMConversation> loadConversationList() {
        smart.finishRefresh();
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        List<EMConversation> topList = new ArrayList<EMConversation>();
        /**
         * lastMsgTime will change if there is new message during sorting
         * so use synchronized to make sure timestamp of last message won't change.
         */
        synchronized (conversationMap) {
            for (EMConversation conversation : conversationMap.values()) {
                // The user id is read again from preferences, with default "0", for each
                // conversation rather than taken from the userId field.
                if (conversation.getAllMessages().size() != 0//会话消息不为0
                        && !TextUtils.equals(new SharedPreferenceUtil(getContext()).getString("userId", "0"),
                        conversation.conversationId())) {//且会话Id不是当前用户Id
                    // Gson returns null for a missing or empty ext field, and such a conversation
                    // falls into the unpinned branch.
                    BeanExtField beanExtField = new Gson().fromJson(conversation.getExtField(), BeanExtField.class);
                    if (beanExtField != null && TextUtils.equals("is_top", beanExtField.getIs_top())) {
                        topList.add(conversation);
                    } else {
                        // Each unpinned entry is paired with its last message time, so the sort
                        // compares a timestamp that was fixed inside the synchronized block.
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(),
                        conversation));
                    }
                }
            }
        }
        //置顶列表
        topConversation.clear();
        topConversation.addAll(topList);

        // A failure while sorting is only logged; the lists then keep whatever order they had
        // reached.
        try {
            sortConversationByLastChatTime(sortList);
            // Pinned conversations are compared by their current last messages. Both sorts put the
            // newest first.
            sortConversationByLastChatTime(topConversation, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        // Chat rooms are removed only from the unpinned list. Pinned conversations reach the
        // screen through topConversation without this filter.
        List<EMConversation> newArrayList = new ArrayList<>();
        for (EMConversation conversation : list) {
            if (conversation.getType() != EMConversation.EMConversationType.ChatRoom) {
                newArrayList.add(conversation);
            }
        }
        return newArrayList;
    }

    /**
     * Appends the pinned conversations, then the sorted rest, to localConversation; the caller
     * clears it first. Example: pinned A (last message at 100) and B (300) plus C (200) and D (50)
     * give B, A, C, D.
     */
    private void getAllConversationList() {
        List<EMConversation> mConversationList = new ArrayList<EMConversation>();
        // loadConversationList must run before topConversation is read, because it refills that
        // list.
        mConversationList.addAll(loadConversationList());
        localConversation.addAll(topConversation);
        for (EMConversation conversationItem : mConversationList) {
            localConversation.add(conversationItem);
        }
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts by the paired timestamp in descending order. Returning 1 when con2 is newer places
        // con2 first, so times 50 and 200 end up as 200, 50.
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    private void sortConversationByLastChatTime(List<EMConversation> conversationList, int paixu) {
        // The first variable holds con2's last message and the second holds con1's, which reverses
        // the comparison. With con1 at 100 and con2 at 300 it returns 1, so the newer con2 comes
        // first.
        Collections.sort(conversationList, (con1, con2) -> {
            EMMessage con1LastMessage = con2.getLastMessage();
            EMMessage con2LastMessage = con1.getLastMessage();
            if (con1LastMessage.getMsgTime() == con2LastMessage.getMsgTime()) {
                return 0;
            } else if (con1LastMessage.getMsgTime() > con2LastMessage.getMsgTime()) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    /**
     * Hides the keyboard only when the window's soft input mode is not already the hidden state
     * and some view currently has focus.
     */
    protected void hideSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
        .SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(
                getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Refreshes when the fragment becomes visible, unless an account-level disconnect has set
     * isConflict.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden && !isConflict) {
            refresh();
        }
    }

    /**
     * Registers this fragment for chat events on each resume and refreshes if it is visible;
     * onDestroy removes the registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a true conflict flag is written to the saved state.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    /**
     * Dispatches the three header buttons: clear the search, open the group list, or open the add
     * popup under the add button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear:
                query.getText().clear();
                break;
            case R.id.groupChat:
                startActivity(new Intent(getContext(), ActivityGroupList.class));
                break;
            case R.id.business_rightImg:
                showPoping();
                break;
        }
    }

    /**
     * Opens a screen by conversation type. Id "5" goes to the system assistant, other one-to-one
     * chats go to the normal chat screen, groups go to the group chat screen, and chat rooms open
     * nothing. The name and type extras come from the local cache that success() fills.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = msg_ConversationList.getItem(position);
        BeanDBUser beanDBUser = DBUserUtils.find(getContext(), conversation.conversationId());
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            if (TextUtils.equals("5", conversation.conversationId())) {
                startActivity(new Intent(getContext(), ActivitySyetemAssistant.class).putExtra("userId",
                conversation.conversationId()).putExtra("userName", beanDBUser.getNickName()).putExtra("type",
                beanDBUser.getType()));
            } else {
                startActivity(new Intent(getContext(), ActivityImChat.class).putExtra("userId",
                conversation.conversationId()).putExtra("userName", beanDBUser.getNickName()).putExtra("type",
                beanDBUser.getType()));
            }
        } else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            startActivity(new Intent(getContext(), ActivityImGroupChat.class).putExtra("userId",
            conversation.conversationId()).putExtra("userName", beanDBUser.getNickName()));
        }

    }

    /**
     * Long-press menu. Item 0 toggles pinning by rewriting the conversation's JSON ext field and
     * refreshing. Item 1 asks for confirmation and deletes the conversation. Returning true
     * consumes the long press, so the item click does not also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final EMConversation conversation = msg_ConversationList.getItem(position);
        /**
         * 拓展字段
         * 1.置顶和取消置顶
         *      no_top
         *      is_top
         * 2.免打扰消息
         *
         * 3.删除消息
         */
        beanExtField = new Gson().fromJson(conversation.getExtField(), BeanExtField.class);
        // A conversation without extension data starts as unpinned with the default disturb value,
        // so its first toggle pins it.
        if (beanExtField == null) {
            beanExtField = new BeanExtField("no_top", "no_disturlb");
        }

        String isTop = beanExtField.getIs_top();
        final String[] items = {(TextUtils.equals("is_top", isTop) ? "取消置顶" : "置顶该聊天"), "删除该聊天"};
        new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // isTop was read before the dialog opened, so the toggle flips the state
                        // the user saw. The refresh then moves the conversation into or out of the
                        // pinned group.
                        beanExtField.setIs_top(TextUtils.equals("is_top", isTop) ? "no_top" : "is_top");
                        conversation.setExtField(new Gson().toJson(beanExtField));
                        refresh();
                        Log.e("????拓展", "onClick: " + new Gson().toJson(beanExtField));
                        break;
                    case 1: {
                        new CurrencyDialog(getContext(), R.style.DialogTheme).setTitle("是否要删除当前会话？但是历史记录仍会保留~")
                                .setOnConfirmClickListener(view -> {
                                    // The conversation captured at long-press is used, so a list
                                    // rebuild while the dialog is open does not change the target.
                                    EMConversation item = conversation;

                                    // The false argument asks the SDK to keep the stored messages,
                                    // which matches the dialog text saying the history is kept.
                                    EMClient.getInstance().chatManager().deleteConversation(item.conversationId(),
                                    false);
                                    localConversation.remove(item);
                                    msg_ConversationList.refresh();
                                    //删除同时删会话的记录
                                    DBRecordUtils.save(getContext(), new BeanDBRecord().setChatId(item
                                    .conversationId()).setContent(""));
                                }).show();
                        break;
                    }
                }
            }
        }).create().show();
        return true;
    }

    /**
     * @param list：新消息
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // The list rebuild is queued first; notifications and sounds for the same batch follow.
        refresh();
        sendNtice(list);
        // 循环遍历当前收到的消息
        for (EMMessage message : list) {
            // For a group message, the group conversation is fetched and created if absent. Each
            // of its messages is tagged with em_ignore_notification from the group's silent
            // setting before being passed to the notifier.
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message
                .conversationId(), EaseCommonUtils.getConversationType(2), true);
                for (EMMessage em : conversation.getAllMessages()) {
                    em.setAttribute("em_ignore_notification", EaseCommonUtils.isSilentMessage(conversation));
                    EaseUI.getInstance().getNotifier().vibrateAndPlayTone(em);
                }
            } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                //聊天室
            } else {
                // One-to-one messages go straight to the notifier for vibration and tone.
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        // Command messages also queue a rebuild. sendNtice acts on them only if their body is
        // text.
        refresh();
        sendNtice(list);
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        // Read receipts, like deliveries, recalls and message changes below, only queue a rebuild
        // so that badges and previews update.
        refresh();
        Log.e("已读回执", "onMessageRead: " + "123123");
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        refresh();
        Log.e("已送达回执", "onMessageRead: " + "123123");
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage tag, Object o) {
        refresh();
    }

    /**
     * 发送或移除消息通知
     */
    private void sendNtice(List<EMMessage> list) {
        // Handles only one-to-one and group text messages, keyed by conversation id. Ordinary text
        // posts a system notification, while text containing the withdrawal marker removes that
        // conversation's notification.
        for (EMMessage message : list) {
            if (message.getChatType() == EMMessage.ChatType.Chat || message.getChatType() == EMMessage.ChatType
            .GroupChat) {
                // 只有文本消息带可显示的内容
                if (!(message.getBody() instanceof EMTextMessageBody)) {
                    continue;
                }
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                if (!body.getMessage().contains("Staff_Withdraw_Message_MessageId")) {
                    Notificaitons.getInstance().sendSimpleNotification(getContext(), mNM, message.conversationId(),
                    body.getMessage());
                } else {
                    Notificaitons.getInstance().remoreSimpleNotification(getContext(), mNM, message.conversationId());
                }
            }
        }
    }

    @Override
    public void receiveData(String key, Intent data) {
        // The "remoreGroup" bus event carries a groupId. That conversation is deleted from the SDK
        // with its messages kept, and the widget redraws.
        if (TextUtils.equals(key, "remoreGroup") && data != null) {
            String userId = data.getStringExtra("groupId");
            EMClient.getInstance().chatManager().deleteConversation(userId, false);
            msg_ConversationList.refresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull rebuilds from local SDK data only, and the spinner stops inside
        // loadConversationList.
        refresh();
    }

    @Override
    public void success(int key, String json) {
        // Each response is decoded with Gson and acted on only when its code is 0, except that a
        // failed sync still triggers a rebuild.
        switch (key) {
            case HTTP_QUERY_GROUP_INFO: {
                Log.e("群聊详情", "success: " + json);
                BeanIMGroupDetails beanIMGroupDetails = new Gson().fromJson(json, BeanIMGroupDetails.class);
                if (beanIMGroupDetails.getCode() == 0) {
                    BeanIMGroupDetails.DataBean data = beanIMGroupDetails.getData();
                    if (data != null) {
                        // Group details are cached as a user row keyed by the group id, with blank
                        // shop owner, customer and department. The next rebuild finds that row and
                        // stops requesting it.
                        DBUserUtils.save(getContext(), new BeanDBUser().setId(String.valueOf(data.getGroupId()))
                        .setNickName(data.getGroupName()).setImgUrl(data.getGroupImg()).setType(data.getType())
                        .setShopOwnerId("").setCustomerId("").setDeptName(""));
                        msg_ConversationList.refresh();
                    }
                }
                break;
            }
            case HTTP_QUERY_USER_IM_DETAIBY_USERID: {
                BeanIMDetails beanIMDetails = new Gson().fromJson(json, BeanIMDetails.class);
                if (beanIMDetails.getCode() == 0) {
                    BeanIMDetails.DataBean data = beanIMDetails.getData();
                    // Person details are cached under the user id. Numeric ids are stored as
                    // strings via String.valueOf, so a null id from the server becomes the text
                    // "null".
                    DBUserUtils.save(getContext(), new BeanDBUser().setId(String.valueOf(data.getUserId()))
                    .setNickName(data.getRealName()).setImgUrl(data.getImg()).setType(data.getType())
                    .setShopOwnerId(String.valueOf(data.getShoperOwnerId())).setCustomerId(String.valueOf(data
                    .getCustomerId())).setDeptName(data.getDeptName()));
                    msg_ConversationList.refresh();
                }
                break;
            }
            case HTTP_SYNCHRONIZE_MYCONVERSATION:
                /**
                 * 同步返回
                 */
                smart.finishRefresh();
                BeanSynConversionList synConversionList = new Gson().fromJson(json, BeanSynConversionList.class);
                // A non-zero code still rebuilds from local data, which also closes the startup
                // wait dialog.
                if (synConversionList.getCode() == 0) {
                    MessageInfoToEMMessage(synConversionList.getData());
                } else {
                    refresh();
                }
                break;
            // The literal 4 is HTTP_NOTICE_UNREAD_MSG_COUNT. Answers to both notice queries (types
            // 4 and 11) land here, and their data is forwarded whole on the bus under
            // "BeanNoticeCount".
            case 4:
                BeanNoticeCount beanNoticeCount = new Gson().fromJson(json, BeanNoticeCount.class);
                if (beanNoticeCount.getCode() != 0)
                    return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("BeanNoticeCount", beanNoticeCount.getData());
                sendDataToBus("BeanNoticeCount", new Intent().putExtras(bundle));
                break;

        }
    }

    /**
     * Imports server conversations that the local SDK store lacks. Each gets an SDK conversation
     * of its type and, when it has message data, one message marked successful, delivered and
     * read. Text is saved at once, while image and voice messages are saved only after their file
     * downloads with HTTP 200, so they can arrive after the refresh at the end.
     */
    private void MessageInfoToEMMessage(List<BeanSynConversionList.DataBean> data) {
        for (BeanSynConversionList.DataBean dataBean : data) {
            // Conversations already known locally are skipped, so local messages are not replaced
            // by the server copy.
            if (EMClient.getInstance().chatManager().getConversation(dataBean.getConversationId()) == null) {
                if (TextUtils.equals(dataBean.getChatType(), "chat")) {
                    BeanSynConversionList.DataBean.MessageDataBean messageDataBean = dataBean.getMessageData();
                    // The true flag creates the conversation before the null check. An entry
                    // without message data therefore leaves an empty conversation, which
                    // loadConversationList filters out.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(dataBean.getConversationId(),
                    EMConversation.EMConversationType.Chat, true);
                    if (messageDataBean == null) {
                        continue;
                    }
                    switch (messageDataBean.getType()) {
                        case "txt": {
                            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                            message.setChatType(EMMessage.ChatType.Chat);
                            message.setFrom(messageDataBean.getFrom());
                            message.setTo(messageDataBean.getTo());
                            message.setMsgId(messageDataBean.getMsgId());
                            message.addBody(new EMTextMessageBody(messageDataBean.getMsg()));
                            message.setMsgTime(messageDataBean.getTimestamp());
                            message.setStatus(EMMessage.Status.SUCCESS);
                            message.setDelivered(true);
                            message.setUnread(false);
                            // In one-to-one chats, a message addressed to the current user is
                            // incoming; any other message is shown as sent by the user.
                            message.setDirection(TextUtils.equals(userId, messageDataBean.getTo()) ? EMMessage.Direct
                            .RECEIVE : EMMessage.Direct.SEND);

                            EMClient.getInstance().chatManager().saveMessage(message);
                            conversation.insertMessage(message);
                            break;
                        }
                        case "img": {
                            String urlStream;
                            // The local file name is the URL's last path segment including its
                            // leading slash, so ".../a/b.jpg" becomes "/b.jpg". A URL without a
                            // slash is named by its MD5 hash. Files go to the external storage
                            // root.
                            if (messageDataBean.getUrl().contains("/")) {
                                urlStream = messageDataBean.getUrl().substring(messageDataBean.getUrl().lastIndexOf
                                ("/"));
                            } else {
                                urlStream = MD5Util.MD5(messageDataBean.getUrl());
                            }
                            File imgFile = new File(Environment.getExternalStorageDirectory(), urlStream);
                            // The download runs asynchronously, and the message is built in the
                            // callback only when the response code is 200.
                            new HttpClient().asyncDownload(messageDataBean.getUrl(), null, imgFile
                            .getAbsolutePath(), true, new DefaultAsyncClient() {
                                @Override
                                public void callBack(Responce responce) {
                                    if (responce.getCode() == 200) {
                                        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                                        message.setChatType(EMMessage.ChatType.Chat);
                                        message.setFrom(messageDataBean.getFrom());
                                        message.setTo(messageDataBean.getTo());
                                        message.setMsgId(messageDataBean.getMsgId());
                                        message.addBody(new EMImageMessageBody(imgFile));
                                        message.setMsgTime(messageDataBean.getTimestamp());
                                        message.setStatus(EMMessage.Status.SUCCESS);
                                        message.setDelivered(true);
                                        message.setUnread(false);
                                        message.setDirection(TextUtils.equals(userId, messageDataBean.getTo()) ?
                                        EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND);

                                        EMClient.getInstance().chatManager().saveMessage(message);
                                        conversation.insertMessage(message);
                                    }

                                }
                            });
                            break;
                        }
                        case "audio": {
                            String urlStream;
                            if (messageDataBean.getUrl().contains("/")) {
                                urlStream = messageDataBean.getUrl().substring(messageDataBean.getUrl().lastIndexOf
                                ("/"));
                            } else {
                                urlStream = MD5Util.MD5(messageDataBean.getUrl());
                            }
                            File imgFile = new File(Environment.getExternalStorageDirectory(), urlStream);
                            new HttpClient().asyncDownload(messageDataBean.getUrl(), null, imgFile
                            .getAbsolutePath(), true, new DefaultAsyncClient() {
                                @Override
                                public void callBack(Responce responce) {
                                    if (responce.getCode() == 200) {
                                        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                                        message.setChatType(EMMessage.ChatType.Chat);
                                        message.setFrom(messageDataBean.getFrom());
                                        message.setTo(messageDataBean.getTo());
                                        message.setMsgId(messageDataBean.getMsgId());
                                        // The voice body pairs the downloaded file with the length
                                        // reported by the server.
                                        message.addBody(new EMVoiceMessageBody(imgFile, messageDataBean.getLength()));
                                        message.setMsgTime(messageDataBean.getTimestamp());
                                        message.setStatus(EMMessage.Status.SUCCESS);
                                        message.setDelivered(true);
                                        message.setUnread(false);
                                        message.setDirection(TextUtils.equals(userId, messageDataBean.getTo()) ?
                                        EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND);

                                        EMClient.getInstance().chatManager().saveMessage(message);
                                        conversation.insertMessage(message);
                                    }
                                }
                            });
                            break;
                        }
                    }
                    localConversation.add(conversation);
                } else {
                    BeanSynConversionList.DataBean.MessageDataBean messageDataBean = dataBean.getMessageData();
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(dataBean.getConversationId(),
                    EMConversation.EMConversationType.GroupChat, true);
                    if (messageDataBean == null) {
                        continue;
                    }
                    switch (messageDataBean.getType()) {
                        case "txt": {
                            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                            message.setChatType(EMMessage.ChatType.GroupChat);
                            message.setFrom(messageDataBean.getFrom());
                            message.setTo(messageDataBean.getTo());
                            message.setMsgId(messageDataBean.getMsgId());
                            message.addBody(new EMTextMessageBody(messageDataBean.getMsg()));
                            message.setMsgTime(messageDataBean.getTimestamp());
                            message.setStatus(EMMessage.Status.SUCCESS);
                            message.setDelivered(true);
                            message.setUnread(false);
                            // Group messages are all marked as received, whoever sent them.
                            message.setDirection(EMMessage.Direct.RECEIVE);

                            EMClient.getInstance().chatManager().saveMessage(message);
                            conversation.insertMessage(message);
                            break;
                        }
                        case "img": {
                            String urlStream;
                            if (messageDataBean.getUrl().contains("/")) {
                                urlStream = messageDataBean.getUrl().substring(messageDataBean.getUrl().lastIndexOf
                                ("/"));
                            } else {
                                urlStream = MD5Util.MD5(messageDataBean.getUrl());
                            }
                            File imgFile = new File(Environment.getExternalStorageDirectory(), urlStream);
                            new HttpClient().asyncDownload(messageDataBean.getUrl(), null, imgFile
                            .getAbsolutePath(), true, new DefaultAsyncClient() {
                                @Override
                                public void callBack(Responce responce) {
                                    if (responce.getCode() == 200) {
                                        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                                        message.setChatType(EMMessage.ChatType.GroupChat);
                                        message.setFrom(messageDataBean.getFrom());
                                        message.setTo(messageDataBean.getTo());
                                        message.setMsgId(messageDataBean.getMsgId());
                                        message.addBody(new EMImageMessageBody(imgFile));
                                        message.setMsgTime(messageDataBean.getTimestamp());
                                        message.setStatus(EMMessage.Status.SUCCESS);
                                        message.setDelivered(true);
                                        message.setUnread(false);
                                        message.setDirection(EMMessage.Direct.RECEIVE);

                                        EMClient.getInstance().chatManager().saveMessage(message);
                                        conversation.insertMessage(message);
                                    }
                                }
                            });
                            break;
                        }
                        case "audio": {
                            String urlStream;
                            if (messageDataBean.getUrl().contains("/")) {
                                urlStream = messageDataBean.getUrl().substring(messageDataBean.getUrl().lastIndexOf
                                ("/"));
                            } else {
                                urlStream = MD5Util.MD5(messageDataBean.getUrl());
                            }
                            File imgFile = new File(Environment.getExternalStorageDirectory(), urlStream);
                            new HttpClient().asyncDownload(messageDataBean.getUrl(), null, imgFile
                            .getAbsolutePath(), true, new DefaultAsyncClient() {
                                @Override
                                public void callBack(Responce responce) {
                                    if (responce.getCode() == 200) {
                                        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                                        message.setChatType(EMMessage.ChatType.GroupChat);
                                        message.setFrom(messageDataBean.getFrom());
                                        message.setTo(messageDataBean.getTo());
                                        message.setMsgId(messageDataBean.getMsgId());
                                        message.addBody(new EMVoiceMessageBody(imgFile, messageDataBean.getLength()));
                                        message.setMsgTime(messageDataBean.getTimestamp());
                                        message.setStatus(EMMessage.Status.SUCCESS);
                                        message.setDelivered(true);
                                        message.setUnread(false);
                                        message.setDirection(EMMessage.Direct.RECEIVE);

                                        EMClient.getInstance().chatManager().saveMessage(message);
                                        conversation.insertMessage(message);
                                    }
                                }
                            });
                            break;
                        }
                    }
                    localConversation.add(conversation);
                }
            }
        }
        // The rebuild clears localConversation, so the appends above last only until it runs.
        refresh();
    }

    /**
     * Any failed request closes the wait dialog and stops the spinner; no retry is made.
     */
    @Override
    public void failure(int key, int errCode, Throwable error) {
        dismissWaitDialog();
        smart.finishRefresh();
    }

    /**
     * Builds the add menu as a focusable popup under the add button. The shop and customer entries
     * are visible only when their stored flags are true, and both flags default to false. Each
     * entry opens its screen, or sends "scan_request" on the bus, and then closes the popup.
     */
    private void showPoping() {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_contacts, null);
        PopupWindow popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
        .LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable lets the focusable popup close when the user touches
        // outside it on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        View item1 = convertView.findViewById(R.id.layout_addShop);
        View item2 = convertView.findViewById(R.id.layout_addContacts);
        View item3 = convertView.findViewById(R.id.layout_addGroup);
        View item4 = convertView.findViewById(R.id.layout_scan);
        View item5 = convertView.findViewById(R.id.layout_addFriends);
        View item6 = convertView.findViewById(R.id.layout_groupSend);
        if (sp.getBoolean("appNewShopperOwnerBtn", false)) {
            item1.setVisibility(View.VISIBLE);
        } else {
            item1.setVisibility(View.GONE);
        }
        if (sp.getBoolean("appNewCustumerBtn", false)) {
            item2.setVisibility(View.VISIBLE);
        } else {
            item2.setVisibility(View.GONE);
        }

        item1.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), ActivityNewShop.class));
            popupWindow.dismiss();
        });
        item2.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), ActivityNewClient.class));
            popupWindow.dismiss();
        });
        item3.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), ActivityCreateGroupChat.class));
            popupWindow.dismiss();
        });
        item4.setOnClickListener((view) -> {
            sendDataToBus("scan_request", null);
            popupWindow.dismiss();
        });
        item5.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), ActivityAddFriends.class));
            popupWindow.dismiss();
        });
        item6.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), ActivityGroupSendAssistant.class));
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(business_rightImg, 0, 0);
    }
}
