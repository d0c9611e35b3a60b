/*
 * Shows the signed-in user's chat conversations from the Hyphenate SDK and keeps that list in step
 * with SDK events and a server sync. The list is built from local SDK conversations in initView,
 * which then asks the server for conversations missing locally and rebuilds their last message.
 * Almost every later change goes through refresh(), which posts message 2 to the handler so the
 * list is reloaded, re-sorted and its unread total re-published on the main thread. Connection
 * callbacks post messages 0 and 1 to the same handler to toggle the error banner. Conversation
 * peers with no cached user record are looked up over HTTP and saved locally.
 */
package com.alvavia.cosmeticapp.fragment.user;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.sql.BeanDBRecord;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBRecordUtils;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.mivatec.mivatecUtil.convert.MD5Util;
import com.mivatec.mivatecUtil.http.DefaultAsyncClient;
import com.mivatec.mivatecUtil.http.HttpClient;
import com.mivatec.mivatecUtil.http.Responce;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.im.ActivitySyetemAssistant;
import com.alvavia.cosmeticapp.bean.BeanIMDetails;
import com.alvavia.cosmeticapp.bean.BeanSynConversionList;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.notice.Notificaitons;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*消息界面*/

public class Fragment_U_Message extends BaseFragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, EMMessageListener {


    @Find(R.id.msg_ConversationList)
    // 即时消息会话列表
            EaseConversationList msg_ConversationList;
    @Find(R.id.msg_errorLayout)
    // 网络异常提示
            FrameLayout msg_errorLayout;

    /**
     * Backing list handed to msg_ConversationList.init, so the widget shows whatever this list
     * holds after each refresh call; it is rebuilt in place and never replaced.
     */
    private List<EMConversation> conversationList = new ArrayList<>();

    /**
     * Mirrors the last onHiddenChanged value; while true, onResume skips the reload.
     */
    protected boolean hidden;
    /**
     * Set once the connection drops for one of the codes checked in onDisconnected; it then stops
     * onHiddenChanged from reloading, and nothing shown here clears it.
     */
    protected boolean isConflict;

    /**
     * Read from preferences in initView before the first load; loadConversationList drops a
     * conversation whose id equals it, and the sync code uses it to decide message direction.
     */
    private String userId = "";
    private SharedPreferenceUtil sp;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    private NotificationManager mNM;

    @Find(R.id.tv_null_data)
    TextView tv_null_data;

    @Override
    protected int getLayout() {
        return R.layout.fragment_u_message;
    }

    /**
     * Request tags passed to apiCenter and switched on in success, so each response is parsed as
     * the matching bean.
     */
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID = 1;//会话用户的im详情
    private static final int HTTP_SYNCHRONIZE_MYCONVERSATION = 2;//同步会话列表

    @Override
    public void initView() {
        super.initView();
        sp = new SharedPreferenceUtil(getContext());
        query.addTextChangedListener(textWatcher);
        clearSearch.setOnClickListener(v -> query.getText().clear());
        mNM = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The widget keeps a reference to conversationList, so clearing and refilling the list
        // followed by refresh() on the widget is how new data reaches the screen.
        msg_ConversationList.init(conversationList);
        msg_ConversationList.setOnItemClickListener(this);
        msg_ConversationList.setOnItemLongClickListener(this);
        // Registered here and removed in onDestroy; its callbacks only post to the handler, which
        // does the view work.
        EMClient.getInstance().addConnectionListener(connectionListener);
        // 获取用户名
        userId = sp.getString("userId", "0");
        // First fill from local SDK data so the list appears before the server sync returns; the
        // wait dialog is dismissed when the handler reloads or when the request fails.
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        msg_ConversationList.refresh();
        showWaitDialog("正在拉取您的历史会话列表...");
        apiCenter(getApiService().synchronizeMyConversation(), HTTP_SYNCHRONIZE_MYCONVERSATION);
        // Rescans stored text messages only when the collect-photo flag is false and an axis id is
        // already stored, refreshing that id from the newest matching message found in list order.
        if (!sp.getBoolean("isShowCollectPhoto", false)) {
            if (!TextUtils.isEmpty(sp.getString("customerMsgTimeAxisId", ""))) {
                for (EMConversation item : conversationList) {
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(item.conversationId());
                    for (EMMessage message : conversation.getAllMessages()) {
                        if (message.getType() != EMMessage.Type.TXT) continue;
                        EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.getBody();
                        if (emTextMessageBody.getMessage().contains("collect_photo_customer")) {
                            // Takes the text after the first '='; for example
                            // "collect_photo_customer=42" gives parts[1] = "42", which is numeric
                            // and stored, while a non-numeric tail leaves the old id but still
                            // fires the bus event.
                            String[] parts = emTextMessageBody.getMessage().split("=");
                            if (parts.length > 1 && StringUtils.isNumeric(parts[1]))
                                sp.putString("customerMsgTimeAxisId", parts[1]);
                            sendDataToBus("showCollectPhoto", null);
                        }
                    }
                }
            }
        }
    }


    /**
     * Called from the handler on the main thread, so it can touch the view directly.
     */
    protected void onConnectionConnected() {
        msg_errorLayout.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        msg_errorLayout.setVisibility(View.VISIBLE);
    }

    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(final int error) {
            // These codes, including the bare 305, mark the session as in conflict instead of
            // showing the disconnect banner; any other code shows the banner.
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == 305 || error == EMError.USER_KICKED_BY_CHANGE_PASSWORD || error == EMError.USER_KICKED_BY_OTHER_DEVICE) {
                isConflict = true;
            } else {
                // The SDK may call back off the main thread, so the view change is handed to the
                // handler.
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Message codes: 0 shows the disconnect banner, 1 hides it, 2 reloads the list and republishes
     * the unread total.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Rebuilds the list from the SDK rather than patching it, so anything added
                // elsewhere to conversationList is replaced by the sorted SDK view.
                case 2:
                    dismissWaitDialog();
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    int unreadCount = 0;
                    for (EMConversation item : conversationList) {
                        if (item.getType() != EMConversation.EMConversationType.ChatRoom) {
                            // A peer whose local record has no id triggers one user-detail request
                            // per reload; the reply is saved in success and the widget refreshed
                            // to show the name.
                            BeanDBUser beanDBUser = DBUserUtils.find(getContext(), item.conversationId());
                            if (beanDBUser.getId() == null) {
                                apiCenter(getApiService().queryUserIMDetailByUserId(item.conversationId()), HTTP_QUERY_USER_IM_DETAIBY_USERID);
                            }
                        }
                        List<EMMessage> allMessages = item.getAllMessages();
                        // Marker messages with Staff_Withdraw_Message_MessageId are marked read
                        // before the unread count is taken, so they never add to the badge total.
                        for (EMMessage emMessage : allMessages) {
                            if (emMessage.getType() == EMMessage.Type.TXT && ((EMTextMessageBody) emMessage.getBody()).getMessage().contains("Staff_Withdraw_Message_MessageId")) {
                                item.markMessageAsRead(emMessage.getMsgId());
                            }
                        }
                        unreadCount += item.getUnreadMsgCount();
                    }
                    // Total of unread counts over the non-chat-room conversations just loaded,
                    // published on the bus under "msgCount".
                    sendDataToBus("msgCount", new Intent().putExtra("msgCount", unreadCount));
                    msg_ConversationList.refresh();
                    // The empty-data hint is shown only when no conversation survived the filters
                    // in loadConversationList.
                    tv_null_data.setVisibility(conversationList.size() != 0 ? View.GONE : View.VISIBLE);
                    break;
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新页面
     */
    public void refresh() {
        // Collapses bursts of SDK callbacks into one pending reload: if message 2 is already
        // queued, another is not added.
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 获取会话列表
     */
    protected List<EMConversation> loadConversationList() {
        // Only conversations holding at least one loaded message are kept, the user's own id is
        // skipped, and chat rooms are removed after sorting.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Locks the SDK's map while iterating its values, so the loop does not see the map change
        // underneath it.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    if (TextUtils.equals(userId, conversation.conversationId())) continue;
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort failure is only logged, leaving sortList in its insertion order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        List<EMConversation> return_list = new ArrayList<>();
        for (EMConversation item : list) {
            if (item.getType() != EMConversation.EMConversationType.ChatRoom) {
                return_list.add(item);
            }
        }
        return return_list;
    }

    /**
     * 根据 最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> usernames) {
        // Sorts newest first by last message time: times 100 and 200 compare as (100, 200) giving
        // 1, so the 200 entry comes first; equal times compare as 0 via equals on the boxed Long.
        Collections.sort(usernames, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not already
        // SOFT_INPUT_STATE_HIDDEN and some view holds focus, whose window token the call needs.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible reloads the list unless the session was flagged as a conflict.
        if (!hidden && !isConflict) {
            refresh();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume; SDK callbacks below all funnel into refresh().
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed here so the SDK stops calling into this destroyed fragment.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a true flag is written; a false state adds no key.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter position picks the conversation; its cached user record supplies the
        // nickname passed to the next screen.
        final EMConversation conversation = msg_ConversationList.getItem(i);
        BeanDBUser user = DBUserUtils.find(getContext(), conversation.conversationId());
        // Conversation id "5" opens ActivitySyetemAssistant with the user type as an extra; every
        // other id opens ActivityImChat.
        if (TextUtils.equals("5", conversation.conversationId())) {
            startActivity(new Intent(getContext(), ActivitySyetemAssistant.class).putExtra("userId", conversation.conversationId()).putExtra("userName", user.getNickName()).putExtra("type", user.getType()));
        } else {
            startActivity(new Intent(getContext(), ActivityImChat.class).putExtra("userId", conversation.conversationId()).putExtra("userName", user.getNickName()));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 删除和某个user的整个的会话
        new CurrencyDialog(getContext(), R.style.DialogTheme)
                .setTitle("是否要删除当前会话？但是历史记录仍会保留~")
                .setOnConfirmClickListener(v -> {
                    EMConversation tobeDeleteCons = msg_ConversationList.getItem(i);
                    // The false argument matches the dialog's promise that history is kept while
                    // the conversation leaves the list.
                    EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), false);
                    // Removed from the backing list directly so the widget updates at once without
                    // a full reload.
                    conversationList.remove(tobeDeleteCons);
                    msg_ConversationList.refresh();
                    // Records an empty-content entry for this chat id in the local record table.
                    DBRecordUtils.save(getContext(), new BeanDBRecord().setChatId(tobeDeleteCons.conversationId()).setContent(""));
                }).show();
        return true;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        refresh();
        // Notifications come before the collect-photo scan; the reload is only queued, so the list
        // updates after this method returns.
        sendNtice(messages);
        for (EMMessage message : messages) {
            if (message.getType() != EMMessage.Type.TXT) continue;
            EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.getBody();
            if (emTextMessageBody.getMessage().contains("collect_photo_customer")) {
                // Same parsing as in initView: the numeric text after the first '=' is stored as
                // the axis id, and the bus event fires for every matching message.
                String[] parts = emTextMessageBody.getMessage().split("=");
                if (parts.length > 1 && StringUtils.isNumeric(parts[1]))
                    sp.putString("customerMsgTimeAxisId", parts[1]);
                sendDataToBus("showCollectPhoto", null);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Command messages also trigger a reload and pass through the same notification filter,
        // which only acts on text messages.
        refresh();
        sendNtice(messages);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refresh();
    }

    private void sendNtice(List<EMMessage> messages) {
        for (EMMessage emMessage : messages) {
            // Chat room messages and non-text messages produce no notification change.
            if (emMessage.getChatType() != EMMessage.ChatType.ChatRoom)
                if (emMessage.getType() == EMMessage.Type.TXT) {
                    EMTextMessageBody emTextMessageBody = (EMTextMessageBody) emMessage.getBody();
                    // A withdraw marker clears the conversation's notification instead of posting
                    // one; any other text is shown as the notification body.
                    if (!emTextMessageBody.getMessage().contains("Staff_Withdraw_Message_MessageId")) {
                        Notificaitons.getInstance().sendSimpleNotification(getContext(), mNM, emMessage.conversationId(), emTextMessageBody.getMessage());
                    } else {
                        Notificaitons.getInstance().remoreSimpleNotification(getContext(), mNM, emMessage.conversationId());
                    }
                }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering is delegated to the widget on every keystroke; the clear button is visible
            // only while the query is non-empty.
            msg_ConversationList.filter(s);
            clearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void success(int type, String s) {
        switch (type) {
            case HTTP_SYNCHRONIZE_MYCONVERSATION:
                // A non-zero code skips the sync and just reloads local data, which also dismisses
                // the wait dialog.
                BeanSynConversionList beanSynConversionList = new Gson().fromJson(s, BeanSynConversionList.class);
                if (beanSynConversionList.getCode() != 0) {
                    refresh();
                    return;
                }
                for (BeanSynConversionList.DataBean data : beanSynConversionList.getData()) {
                    // Only server conversations with chat type "chat" that have no local
                    // conversation are rebuilt; existing ones are left untouched.
                    if (EMClient.getInstance().chatManager().getConversation(data.getConversationId()) == null
                            && TextUtils.equals(data.getChatType(), "chat")) {
                        BeanSynConversionList.DataBean.MessageDataBean bean = data.getMessageData();
                        // The create flag makes the SDK create the conversation even when the
                        // server sent no last message, so it exists before the null check below.
                        EMConversation finalConver = EMClient.getInstance().chatManager().getConversation(data.getConversationId(),
                                EMConversation.EMConversationType.Chat, true);
                        if (bean == null) continue;
                        switch (bean.getType()) {
                            case "txt":
                                // Rebuilds the last message as already sent, delivered and read,
                                // so synced history adds nothing to the unread badge.
                                EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                message.setChatType(EMMessage.ChatType.Chat);
                                message.setFrom(bean.getFrom());
                                message.setTo(bean.getTo());
                                message.setMsgId(bean.getMsgId());
                                EMTextMessageBody body = new EMTextMessageBody(bean.getMsg());
                                message.addBody(body);
                                message.setMsgTime(bean.getTimestamp());
                                message.setStatus(EMMessage.Status.SUCCESS);
                                message.setDelivered(true);
                                message.setUnread(false);
                                // Direction is RECEIVE when the message was addressed to this
                                // user, otherwise SEND, so the bubble side matches the original
                                // sender.
                                if (TextUtils.equals(userId, bean.getTo())) {
                                    message.setDirection(EMMessage.Direct.RECEIVE);
                                } else {
                                    message.setDirection(EMMessage.Direct.SEND);
                                }
                                EMClient.getInstance().chatManager().saveMessage(message);
                                finalConver.insertMessage(message);
                                break;
                            case "img":
                                // File name is the URL from its last slash on, for example
                                // "x/y.jpg" gives "/y.jpg"; a URL without a slash is named by its
                                // MD5 hash instead. The file goes under external storage.
                                String name1 = bean.getUrl().contains("/") ? bean.getUrl().substring(bean.getUrl().lastIndexOf("/")) :
                                        MD5Util.MD5(bean.getUrl());
                                final File file1 = new File(Environment.getExternalStorageDirectory(), name1);
                                // The download is asynchronous; the message is only saved and
                                // inserted from the callback, so the refresh at the end of this
                                // case runs without waiting for it.
                                new HttpClient().asyncDownload(bean.getUrl(), null,
                                        file1.getAbsolutePath(), true, new DefaultAsyncClient() {
                                            @Override
                                            public void callBack(Responce responce) {
                                                // Only a 200 response builds the image message; on
                                                // any other code this conversation keeps no message
                                                // from the sync.
                                                if (responce.getCode() == 200) {
                                                    EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                                                    message.setChatType(EMMessage.ChatType.Chat);
                                                    message.setFrom(bean.getFrom());
                                                    message.setTo(bean.getTo());
                                                    message.setMsgId(bean.getMsgId());
                                                    EMImageMessageBody emImageMessageBody = new EMImageMessageBody(file1);
                                                    message.addBody(emImageMessageBody);
                                                    message.setMsgTime(bean.getTimestamp());
                                                    message.setStatus(EMMessage.Status.SUCCESS);
                                                    message.setDelivered(true);
                                                    message.setUnread(false);
                                                    if (TextUtils.equals(userId, bean.getTo())) {
                                                        message.setDirection(EMMessage.Direct.RECEIVE);
                                                    } else {
                                                        message.setDirection(EMMessage.Direct.SEND);
                                                    }
                                                    EMClient.getInstance().chatManager().saveMessage(message);
                                                    finalConver.insertMessage(message);
                                                }
                                            }
                                        });
                                break;
                            case "audio":
                                String name = bean.getUrl().contains("/") ? bean.getUrl().substring(bean.getUrl().lastIndexOf("/")) :
                                        MD5Util.MD5(bean.getUrl());
                                final File file = new File(Environment.getExternalStorageDirectory(), name);
                                new HttpClient().asyncDownload(bean.getUrl(), null,
                                        file.getAbsolutePath(), true, new DefaultAsyncClient() {
                                            @Override
                                            public void callBack(Responce responce) {
                                                if (responce.getCode() == 200) {
                                                    EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                                                    message.setChatType(EMMessage.ChatType.Chat);
                                                    message.setFrom(bean.getFrom());
                                                    message.setTo(bean.getTo());
                                                    message.setMsgId(bean.getMsgId());
                                                    // The voice body takes the downloaded file and the
                                                    // length the server reported for it.
                                                    EMVoiceMessageBody emVoiceMessageBody = new EMVoiceMessageBody(file, bean.getLength());
                                                    message.addBody(emVoiceMessageBody);
                                                    message.setMsgTime(bean.getTimestamp());
                                                    message.setStatus(EMMessage.Status.SUCCESS);
                                                    message.setDelivered(true);
                                                    message.setUnread(false);
                                                    if (TextUtils.equals(userId, bean.getTo())) {
                                                        message.setDirection(EMMessage.Direct.RECEIVE);
                                                    } else {
                                                        message.setDirection(EMMessage.Direct.SEND);
                                                    }
                                                    EMClient.getInstance().chatManager().saveMessage(message);
                                                    finalConver.insertMessage(message);
                                                }
                                            }
                                        });
                                break;
                        }
                        // Added to the backing list, but the refresh below reloads from the SDK,
                        // which then decides whether it is shown.
                        conversationList.add(finalConver);
                    }
                }
                // Runs after all entries are handled, and also dismisses the wait dialog through
                // the handler.
                refresh();
                break;
            case HTTP_QUERY_USER_IM_DETAIBY_USERID:
                // A non-zero code leaves the user uncached, so the next reload asks again for this
                // peer.
                BeanIMDetails result = new Gson().fromJson(s, BeanIMDetails.class);
                if (result.getCode() != 0) return;
                BeanIMDetails.DataBean data = result.getData();
                // Numeric ids are stored as strings through String.valueOf, so the record's id
                // becomes non-null and later reloads skip the lookup.
                DBUserUtils.save(getContext(), new BeanDBUser()
                        .setId(String.valueOf(data.getUserId())).setNickName(data.getRealName())
                        .setImgUrl(data.getImg()).setType(data.getType()).setShopOwnerId(String.valueOf(data.getShoperOwnerId()))
                        .setCustomerId(String.valueOf(data.getCustomerId())).setDeptName(data.getDeptName()));
                msg_ConversationList.refresh();
                break;
        }
    }

    @Override
    public void failure(int type, int errorCode, Throwable throwable) {
        // Failure of either request only closes the dialog; after a failed sync the list stays as
        // it was loaded in initView.
        dismissWaitDialog();
    }

}
