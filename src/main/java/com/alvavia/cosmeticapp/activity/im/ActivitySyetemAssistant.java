/*
 * Shows the system-assistant chat conversation as a scrolling list and turns taps on a notice into
 * navigation. initView reads the chat type and conversation id from the intent, binds the adapter
 * to the shared message list and fills it from the chat SDK, topping up from the local database
 * toward one page. While the screen is resumed it listens for new messages, keeps those for this
 * conversation and hands them to a Handler that appends them and refreshes the view. A tap
 * dispatches on the notice type and jump type to another screen; for a live room it first requests
 * room details and opens the player from the success callback.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApproval;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalDetails;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournal;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalDetails;
import com.alvavia.cosmeticapp.activity.business.supervision.ActivitySupervision;
import com.alvavia.cosmeticapp.activity.business.task.ActivityTask;
import com.alvavia.cosmeticapp.activity.business.wait.ActivityWait;
import com.alvavia.cosmeticapp.activity.im.live.ActivityLivePlayer;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityMyCoupon;
import com.alvavia.cosmeticapp.activity.user.rowNumber.ActivityRowNumber;
import com.alvavia.cosmeticapp.activity.user.sigin.ActivityUSigin;
import com.alvavia.cosmeticapp.adapter.AdapterSystemAssistant;
import com.alvavia.cosmeticapp.bean.BeanImExtend;
import com.alvavia.cosmeticapp.bean.live.BeanLiveBroadcastHall;
import com.alvavia.cosmeticapp.bean.live.BeanLiveFindRoom;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 系统助手
 */
public class ActivitySyetemAssistant extends BaseActivity implements EMMessageListener, AdapterSystemAssistant.OnJumpClick {

    /**
     * Request code passed to apiCenter for the live-room lookup and checked in success; it shares
     * the value 1 with REFRESH, but the two travel on different channels (network callback versus
     * Handler message).
     */
    private static final int HTTP_FIND_STUDIODETAILS_BYID = 1;
    private AdapterSystemAssistant adapterSystemAssistant;
    /**
     * The what value of the Handler message that carries newly received messages.
     */
    private static final int REFRESH = 1;
    private int chatType;
    private String conversationId = "";
    /**
     * Target number of messages on first load; initConversation tops up from the database toward
     * this count.
     */
    protected int pagesize = 20;
    protected EMConversation conversation;
    /**
     * Backing list shared with the adapter; in this class it is changed only in initConversation
     * and the Handler, and each change is followed by notifyDataSetChanged.
     */
    private List<EMMessage> list = new ArrayList<>();
    @Find(R.id.reycler)
    RecyclerView reycler;

    @Override
    protected int getLayout() {
        return R.layout.activity_syetem_assistant;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("系统助手");
        //注册一个监听连接状态的listener
        EMClient.getInstance().addConnectionListener(new EMConnectionListener());
        // chatType defaults to 1 when the extra is absent; the userId extra has no default, so
        // conversationId is null if it is missing.
        chatType = getIntent().getIntExtra("chatType", 1);
        conversationId = getIntent().getStringExtra("userId");
        adapterSystemAssistant = new AdapterSystemAssistant(ActivitySyetemAssistant.this, list);
        adapterSystemAssistant.setOnJumpClick(this);
        reycler.setAdapter(adapterSystemAssistant);
        // Must run after the adapter is set, because it scrolls the RecyclerView and notifies the
        // adapter.
        initConversation();
    }

    private void initConversation() {
        // The true flag has the SDK create the conversation if none exists, so conversation can be
        // used below; marking all messages read clears its unread count when the screen opens.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        list.clear();
        list.addAll(conversation.getAllMessages());
        int msgCount = list != null ? list.size() : 0;
        // Top up only when the database holds more than memory and memory has less than a page:
        // with 5 loaded, 100 stored and pagesize 20, 15 older messages are loaded for 20 in all;
        // with 25 already loaded nothing is fetched.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (list != null && list.size() > 0) {
                // The oldest loaded message is the anchor, so loading continues from before it;
                // with an empty list msgId stays null.
                msgId = list.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
            // The list is rebuilt from the conversation rather than merged, so it keeps the SDK's
            // order with the older messages included.
            list.clear();
            list.addAll(conversation.getAllMessages());
        }
        // Jump to the last item so the newest notice is visible.
        reycler.scrollToPosition(adapterSystemAssistant.getItemCount() - 1);
        adapterSystemAssistant.notifyDataSetChanged();
    }

    /**
     * 消息监听
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause means this screen appends new messages only
        // while it is in front.
        EaseUI.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    /**
     * 移除监听
     */
    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // A separate list is needed because the parameter named list hides the field; only
        // messages for this conversation go into it.
        List<EMMessage> messages = new ArrayList<>();
        for (EMMessage message : list) {
            String username = null;
            // group message
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // single chat message
                username = message.getFrom();
            }
            // if the message is for current conversation
            if (username.equals(conversationId) || message.getTo().equals(conversationId) || message.conversationId().equals(conversationId)) {
                conversation.markMessageAsRead(message.getMsgId());
                messages.add(message);
            }
        }
        // Only this conversation's messages are passed to the handler, so the adapter list is
        // changed and refreshed on the thread that created the handler, not in this callback.
        Message message = new Message();
        message.what = REFRESH;
        message.obj = messages;
        handler.sendMessage(message);

    }

    /**
     * Created while the activity is constructed, so its callback runs on the main thread's looper,
     * where the RecyclerView may be changed.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                    // Appends to the activity's field, not a callback parameter; an empty batch
                    // still triggers a scroll and refresh.
                    ActivitySyetemAssistant.this.list.addAll((Collection<? extends EMMessage>) msg.obj);
                    reycler.scrollToPosition(adapterSystemAssistant.getItemCount() - 1);
                    adapterSystemAssistant.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });


    /**
     * This callback and the ones below are required by EMMessageListener but do nothing here.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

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

    @Override
    public void success(int code, String json) {
        // Only the live-room lookup is handled; other codes are ignored.
        switch (code) {
            case HTTP_FIND_STUDIODETAILS_BYID:
                BeanLiveFindRoom beanLiveFindRoom = new Gson().fromJson(json, BeanLiveFindRoom.class);
                // Code 0 means the room exists; the wait dialog is dismissed on both branches and
                // in failure, so it does not stay open once a lookup finishes.
                if (beanLiveFindRoom.getCode() == 0) {
                    dismissWaitDialog();
                    BeanLiveFindRoom.DataBean data = beanLiveFindRoom.getData();
                    // Copies the room data into the type the player screen is given; the argument
                    // order must match that constructor's parameter order.
                    BeanLiveBroadcastHall.DataBean playerBean = new BeanLiveBroadcastHall.DataBean(
                            data.getOwner(),
                            data.getExt(),
                            data.getCreated(),
                            data.getRtmpURL(),
                            data.getDescription(),
                            data.getMaxusers(),
                            data.getPublishURL(),
                            data.getVideoType(),
                            data.getCover(),
                            data.getShowid(),
                            data.getHdlURL(),
                            data.getName(),
                            data.getMember(),
                            data.getId(),
                            data.isPersistent(),
                            data.getAffiliationsCount(),
                            data.isStatus(),
                            data.getHlsURL(),
                            data.getStudioNumber(),
                            data.getHeadPicture(),
                            data.getRealName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("playerBean", playerBean);
                    startActivity(new Intent(ActivitySyetemAssistant.this, ActivityLivePlayer.class).putExtras(bundle));
                } else {
                    dismissWaitDialog();
                    // The server's msg is appended to the not-live message.
                    CentralToastUtil.error("当前直播间未开始直播：" + beanLiveFindRoom.getMsg());
                }

                break;
        }
    }

    @Override
    public void failure(int code, int state, Throwable t) {
        dismissWaitDialog();
        CentralToastUtil.error("进入直播间失败");
    }

    @Override
    public void onJumpClick(View v, int position, BeanImExtend extend) {

        // A null or empty notice type is rejected up front, since a switch on a null String would
        // throw.
        if (extend == null || TextUtils.isEmpty(extend.getNotice_type())) {
            CentralToastUtil.error("跳转链接已失效");
            return;
        }
        // Jump types below are compared through String.valueOf, so a null jump type becomes
        // "null", matches no case and the tap does nothing.
        switch (extend.getNotice_type()) {
            case "NOT_JUMP"://不跳转
                break;
            case "LIVE"://直播间跳转
                // A room without a studio number gets a single-button dialog instead of a request.
                if (extend.getParams() == null || TextUtils.isEmpty(extend.getParams().getStudioNumber())) {
                    new CurrencyDialog(ActivitySyetemAssistant.this, R.style.DialogTheme)
                            .setTitle("尚未找到该直播间~")
                            .setCancelBtnShow(false)
                            .show();
                    return;
                }
                showWaitDialog("正在进入直播间...");
                // The request code lets success pick out this lookup's response.
                apiCenter(getApiService().joinStudioById(extend.getParams().getStudioNumber()), HTTP_FIND_STUDIODETAILS_BYID);
                break;
            case "DAILY_SIGN"://立即签到跳转
                startActivity(new Intent(this, ActivityUSigin.class));
                break;
            case "COUPON"://优惠券跳转
                startActivity(new Intent(this, ActivityMyCoupon.class));
                break;
            case "FLOW_QUEUE"://查看排队跳转
                startActivity(new Intent(this, ActivityRowNumber.class));
                break;
            case "STORE_WAIT_HANDLE"://门店待办列表跳转
            case "CUSTOMER_WAIT_HANDLE"://顾客待办列表跳转
                // LIST, URL and DETAIL all open the same to-do list; any other jump type does
                // nothing.
                switch (String.valueOf(extend.getJump_type())) {
                    case "LIST":
                    case "URL":
                    case "DETAIL":
                        startActivity(new Intent(this, ActivityWait.class));
                        break;
                }
                break;
            case "LOG"://日志跳转
                switch (String.valueOf(extend.getJump_type())) {
                    case "LIST":
                        startActivity(new Intent(this, ActivityJournal.class));
                        break;
                    case "DETAIL":
                        // A log detail needs params for its id and category; without them the link
                        // is treated as expired.
                        if (extend.getParams() == null) {
                            CentralToastUtil.error("跳转链接已失效");
                            return;
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("logId", extend.getParams().getId());
                        bundle2.putInt("type", extend.getParams().getCategoryId());
                        startActivity(new Intent(this, ActivityJournalDetails.class).putExtras(bundle2));
                        break;
                }
                break;
            case "TASK"://任务跳转
                switch (String.valueOf(extend.getJump_type())) {
                    case "LIST":
                    case "URL":
                        startActivity(new Intent(this, ActivityTask.class));
                        break;
                    case "DETAIL":
                        // A task detail opens the task list too, with no id passed.
                        startActivity(new Intent(this, ActivityTask.class));
                        break;
                }
                break;
            case "EXAMINE"://审批跳转
                switch (String.valueOf(extend.getJump_type())) {
                    case "LIST":
                        startActivity(new Intent(this, ActivityApproval.class));
                        break;
                    case "DETAIL":
                        if (extend.getParams() == null) {
                            CentralToastUtil.error("跳转链接已失效");
                            return;
                        }
                        // The examine id and category id come from params as ints.
                        Bundle bundle = new Bundle();
                        bundle.putInt("examineId", extend.getParams().getId());
                        bundle.putInt("categoryId", extend.getParams().getCategoryId());
                        startActivity(new Intent(this, ActivityApprovalDetails.class).putExtras(bundle));
                        break;
                }
                break;
            case "INSPECT_INFO"://督导通知跳转
                switch (String.valueOf(extend.getJump_type())) {
                    case "LIST":
                        startActivity(new Intent(this, ActivitySupervision.class));
                        break;
                    case "DETAIL":
                        // Params are checked, though the supervision screen is opened without
                        // them.
                        if (extend.getParams() == null) {
                            CentralToastUtil.error("跳转链接已失效");
                            return;
                        }
                        startActivity(new Intent(this, ActivitySupervision.class));
                        break;
                }
                break;
            default:
                // Unknown notice types are treated as expired links.
                CentralToastUtil.error("跳转链接已失效");
                break;
        }
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    static class EMConnectionListener implements com.hyphenate.EMConnectionListener {

        @Override
        public void onConnected() {
            Log.e("TAG", "onConnected: 系统助手连接服务器");
        }

        @Override
        public void onDisconnected(int error) {
            Log.e("TAG", "onConnected: 系统助手断开服务器");
        }
    }
}
