/*
 * Shows the stored history of the one-to-one conversation with the "userId" extra, and can jump to
 * the position in the "index" extra. onConversationInit marks the conversation read and tops up
 * memory from the local database to one page. onMessageListInit binds the list widget.
 * Pull-to-refresh then loads older pages of pagesize. Tapping an image bubble opens a viewer over
 * every loaded image in the conversation. While resumed, the screen is registered on EaseUI's
 * activity stack.
 */
package com.alvavia.cosmeticapp.activity.im.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookListPhoto;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史消息
 */
public class ActivityChatHistoryMsg extends BaseActivity {

    @Find(R.id.message_list)
    EaseChatMessageList messageList;

    /**
     * Size of each page loaded from the database and the target number of messages in memory at
     * start.
     */
    protected int pagesize = 100;

    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected boolean isloading;
    /**
     * Cleared once a page returns fewer than pagesize messages, after which refresh only shows the
     * no-more toast.
     */
    protected boolean haveMoreData = true;
    private EMConversation conversation = null;
    private List<EMMessage> messages = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Set at the end of onMessageListInit; onResume refreshes the list only after that.
     */
    private boolean isMessageListInited;


    @Override
    protected int getLayout() {
        return R.layout.activity_history_group_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("历史消息");
        String userId = getIntent().getStringExtra("userId");
        // Defaults to 0, which leaves the list where init placed it.
        int selectPosition = getIntent().getIntExtra("index",0);

        messageList.setShowUserNick(true);
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        listView = messageList.getListView();

        onConversationInit(userId);
        onMessageListInit(userId);
        setRefreshLayoutListener();
        // Deferred 500 ms so it runs after the initialisation above has filled the list.
        messageList.postDelayed(() -> {
            if (selectPosition != 0)
                listView.setSelection(selectPosition);
        }, 500);
    }

    /**
     * init conversation
     */
    protected void onConversationInit(String userId) {
        // The final true asks the SDK to create the conversation if none exists, so later calls on
        // it have an object to work on.
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EaseCommonUtils.getConversationType(1), true);
        // 设置当前会话未读数为 0
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();
        int size = messages != null ? messages.size() : 0;
        // Example: 30 messages in memory and 500 stored, so 70 more are loaded from before the
        // oldest in-memory message, making 100. With nothing in memory, msgId stays null.
        if (size < conversation.getAllMsgCount() && size < pagesize) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - size);
        }
    }

    /**
     * init message list
     *
     * @param userId
     */
    protected void onMessageListInit(String userId) {
        messageList.init(userId, 2,
                null);
        setListItemClickListener();

        // Returning false consumes no touch, so the list keeps its normal scrolling.
        messageList.getListView().setOnTouchListener((v, event) -> false);
        isMessageListInited = true;
    }

    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(() ->
                handler.postDelayed(() -> {
                    loadMoreLocalMessage();
                }, 600)
        );
    }

    private void loadMoreLocalMessage() {
        // Loads only when the top row is visible and more data remains. The anchor is the oldest
        // message in memory, so each page comes from before what is already shown.
        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
            try {
                if (conversation.getAllMessages().size() == 0) {
                    messages = conversation.loadMoreMsgFromDB("", pagesize);
                } else {
                    try {
                        messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().get(0).getMsgId(), pagesize);
                    } catch (Exception e1) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                }
            } catch (Exception e1) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // A full page of 100 leaves haveMoreData set; a page of 37 clears it. Seeking to
            // size-1 shows the newest of the just-loaded messages, which sits just above the
            // previous top.
            if (messages.size() > 0) {
                messageList.refreshSeekTo(messages.size()-1);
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
        // Reached on every path except the early returns, which stop the spinner themselves.
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {

            }

            @Override
            public void onUserAvatarLongClick(String username) {
            }

            @Override
            public boolean onResendClick(final EMMessage message) {
                return false;
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Collects the path of every loaded image message, using the local file and
                // falling back to the remote URL. The position is the clicked image's index in
                // that list; for example, tapping the second of three images gives 1. If two
                // images share a path, indexOf returns the first. Returning true consumes the
                // click, and other message types return false.
                if (message.getType() == EMMessage.Type.IMAGE) {
                    List<String> filePathList = new ArrayList<>();
                    for (EMMessage message1 : conversation.getAllMessages()) {
                        if (message1.getType() == EMMessage.Type.IMAGE) {
                            EMImageMessageBody imageMessageBody = (EMImageMessageBody) message1.getBody();
                            filePathList.add(TextUtils.isEmpty(imageMessageBody.getLocalUrl()) ? imageMessageBody.getRemoteUrl() : imageMessageBody.getLocalUrl());
                            long msgTime = message.getMsgTime();
                        }
                    }
                    Bundle bundle =new Bundle();
                    EMImageMessageBody clickedBody = (EMImageMessageBody) message.getBody();
                    bundle.putInt("position",filePathList.indexOf(TextUtils.isEmpty(clickedBody.getLocalUrl()) ? clickedBody.getRemoteUrl() : clickedBody.getLocalUrl()));
                    bundle.putSerializable("list", (Serializable) filePathList);
                    startActivity(new Intent(ActivityChatHistoryMsg.this,ActivityLookListPhoto.class).putExtras(bundle));
                    return true;
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view) {
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isMessageListInited) {
            messageList.refresh();
        }
        // Pushed here and popped in onPause, so the screen is on EaseUI's stack only while in the
        // foreground.
        EaseUI.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EaseUI.getInstance().popActivity(this);
    }

    @Override
    public void success(int code, String result) {

    }

    @Override
    public void failure(int code, int status, Throwable ex) {

    }
}
