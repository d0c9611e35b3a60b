/*
 * Displays the whole history of one group conversation in EaseUI's chat message list, opening at
 * the message position passed in the index extra. initView first tops up the conversation's
 * in-memory messages to one page, then binds the list to the group, then wires pull-to-refresh.
 * Each pull pages older messages in from the local database. Tapping an image opens a photo viewer
 * over every image held in the conversation, and while the screen is in the foreground it is
 * registered with EaseUI.
 */
package com.alvavia.cosmeticapp.activity.group.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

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

public class ActivityGroupHistoryMsg extends BaseActivity {

    private EMConversation conversation = null;
    @Find(R.id.message_list)
    EaseChatMessageList messageList;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    /**
     * Set at the end of onMessageListInit, so onResume refreshes the list only once it has been
     * initialised.
     */
    private boolean isMessageListInited;
    protected boolean isloading;
    /**
     * Page size for both the first top-up and each pull-to-refresh load.
     */
    protected int pagesize = 100;
    /**
     * Cleared once a load returns fewer than pagesize messages. After that a pull only shows the
     * no-more-messages toast.
     */
    protected boolean haveMoreData = true;

    private List<EMMessage> messages = new ArrayList<>();

    private Handler handler = new Handler();

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("历史群消息");
        String groupId = getIntent().getStringExtra("groupId");
        int index = getIntent().getIntExtra("index", 0);

        messageList.setShowUserNick(true);
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        listView = messageList.getListView();

        onConversationInit(groupId);
        onMessageListInit(groupId);
        setRefreshLayoutListener();
        // Waits 500 ms before jumping to the index. An index of 0, which is also the default when
        // the extra is missing, leaves the list where it starts.
        messageList.postDelayed(() -> {
            if (index != 0) {
                listView.setSelection(index);
            }
        }, 500);
    }

    /**
     * init conversation
     */
    protected void onConversationInit(String groupId) {
        conversation = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(2), true);
        // Opening this screen marks every message of the group as read.
        conversation.markAllMessagesAsRead();
        messages = conversation.getAllMessages();

        int size = messages != null ? messages.size() : 0;
        // Tops memory up to one page. With 30 messages in memory and 500 stored, 70 older ones are
        // loaded from before the oldest held message; with 120 already in memory nothing is
        // loaded. An empty memory passes a null id.
        if (size < conversation.getAllMsgCount() && size < pagesize) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            // The returned list is not kept; the call is made for the messages it adds to the
            // conversation.
            conversation.loadMoreMsgFromDB(msgId, pagesize - size);
        }
    }

    protected void onMessageListInit(String groupId) {
        messageList.init(groupId, 2, null);
        setListItemClickListener();
        // The listener returns false, so touches still reach the list's own handling.
        messageList.getListView().setOnTouchListener((v, event) -> false);
        isMessageListInited = true;
    }

    protected void setRefreshLayoutListener() {
        // Each pull waits 600 ms before it loads.
        swipeRefreshLayout.setOnRefreshListener(() -> handler.postDelayed(this::loadMoreLocalMessage, 600));
    }

    private void loadMoreLocalMessage() {
        // Loads only when the top row is visible, no load is flagged as running and no earlier
        // load came up short. Otherwise the pull just shows the no-more-messages toast.
        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
            try {
                // With nothing in memory an empty id is passed; otherwise loading continues from
                // before the oldest message now held.
                if (conversation.getAllMessages().size() == 0) {
                    messages = conversation.loadMoreMsgFromDB("", pagesize);
                } else {
                    messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().get(0).getMsgId(), pagesize);
                }
            } catch (Exception e1) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Example: 100 requested and 42 returned seeks the list to position 41 and clears
            // haveMoreData. Exactly 100 returned keeps paging enabled.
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
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public boolean onBubbleClick(EMMessage message) {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    List<String> imgUrls = new ArrayList<String>();
                    // Builds the viewer's list from every image message in the conversation's
                    // memory, in list order, choosing each path the same way as for the clicked
                    // message.
                    for (EMMessage msg : conversation.getAllMessages()) {
                        if (msg.getType() == EMMessage.Type.IMAGE) {
                            EMImageMessageBody imageMessageBody = (EMImageMessageBody) msg.getBody();
                            // Picks the local path when it is present, otherwise the remote URL.
                            imgUrls.add(!TextUtils.isEmpty(imageMessageBody.getLocalUrl()) ? imageMessageBody.getLocalUrl() : imageMessageBody.getRemoteUrl());
                            message.getMsgTime();
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The clicked image is found by the same entry the list holds for it.
                    EMImageMessageBody clickedBody = (EMImageMessageBody) message.getBody();
                    // If two images share a path, indexOf gives the first of them; a clicked image
                    // whose path is not in the list gives -1.
                    bundle.putInt("position", imgUrls.indexOf(!TextUtils.isEmpty(clickedBody.getLocalUrl()) ? clickedBody.getLocalUrl() : clickedBody.getRemoteUrl()));
                    bundle.putSerializable("list", (Serializable) imgUrls);
                    startActivity(new Intent(ActivityGroupHistoryMsg.this, ActivityLookListPhoto.class).putExtras(bundle));
                    //return image clicked to image view detail.
                    return true;
                } else {
                    // Non-image bubbles return false, telling the message list this listener did
                    // not handle the click.
                    return false;
                }
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View v) {
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
            }

            @Override
            public boolean onResendClick(EMMessage message) {
                return false;
            }

            @Override
            public void onUserAvatarClick(String username) {
            }

            @Override
            public void onUserAvatarLongClick(String username) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isMessageListInited) {
            // Refreshes the list after another screen has been on top.
            messageList.refresh();
        }
        // Paired with popActivity in onPause, so EaseUI holds this activity only while it is in
        // the foreground.
        EaseUI.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EaseUI.getInstance().popActivity(this);
    }

    @Override
    public void success(int requestCodeJ, String result) {

    }

    @Override
    public void failure(int requestCode, int httpFailureCode, Throwable failThrowable) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history_group_msg;
    }
}
