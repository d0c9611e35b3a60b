package com.alvavia.cosmeticapp.fragment.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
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
import com.alvavia.cosmeticapp.activity.group.ActivityGroupList;
import com.alvavia.cosmeticapp.activity.group.ActivityImGroupChat;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.adapter.business.AdapterFragmentMsg;
import com.alvavia.cosmeticapp.bean.BeanIMDetails;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.bean.BeanSynConversionList;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Deprecated
public class Fragment_B_Msg extends BaseFragment implements OnRefreshListener, EMMessageListener,
        AdapterFragmentMsg.OnFragmentMsgClick, AdapterFragmentMsg.OnLongFragmentMsgClick,
        DataBusReceiver {

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.groupChat)
    LinearLayout groupChat;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    private static final int MSG_REFRESH = 2;
    private static final int HTTP_SYNCHRONIZE_MYCONVERSATION = 3;
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID = 1;
    private static final int HTTP_QUERY_GROUP_INFO = 2;
    private static final int HTTP_NOTICE_UNREAD_MSG_COUNT = 4;
    private AdapterFragmentMsg adapterFragmentMsg;
    private List<BeanSynConversionList.DataBean> historyConversation = new ArrayList<>();
    private List<EMConversation> localConversation = new ArrayList<>();
    private String userId = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_b_msg;
    }

    @Override
    public void initView() {
        super.initView();
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(this);
        EMClient.getInstance().addConnectionListener(connectionListener);
        userId = new SharedPreferenceUtil(getContext()).getString("userId", "");
        adapterFragmentMsg = new AdapterFragmentMsg(getContext(), localConversation);
        adapterFragmentMsg.setOnFragmentMsgClick(this);
        adapterFragmentMsg.setOnLongFragmentMsgClick(this);
        recycler.setAdapter(adapterFragmentMsg);
        localConversation.clear();
        localConversation.addAll(loadConversationList());
        adapterFragmentMsg.notifyDataSetChanged();
        apiCenter(getApiService().synchronizeMyConversation(), HTTP_SYNCHRONIZE_MYCONVERSATION);
        apiCenter(getApiService().queryNotice("6"), HTTP_NOTICE_UNREAD_MSG_COUNT);
        groupChat.setOnClickListener(click -> startActivity(new Intent(getContext(), ActivityGroupList.class)));
    }


    @Override
    public void success(int req, String result) {
        switch (req) {
            case HTTP_NOTICE_UNREAD_MSG_COUNT: {
                BeanNoticeCount beanNoticeCount = new Gson().fromJson(result, BeanNoticeCount.class);
                switch (beanNoticeCount.getCode()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BeanNoticeCount", beanNoticeCount.getData());
                        sendDataToBus("BeanNoticeCount", new Intent().putExtras(bundle));
                        break;
                }
            }
            break;
            case HTTP_SYNCHRONIZE_MYCONVERSATION://历史会话列表
                BeanSynConversionList beanSynConversionList = new Gson().fromJson(result,
                        BeanSynConversionList.class);
                switch (beanSynConversionList.getCode()) {
                    case 0:
                        historyConversation.clear();
                        historyConversation.addAll(beanSynConversionList.getData());
                        Log.e("历史会话数量", "initView: " + historyConversation.size());
                        for (BeanSynConversionList.DataBean item : historyConversation) {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                                    item.getConversationId());
                            if (conversation == null) {
                                if (TextUtils.equals(item.getChatType(), "chat")) {//一对一
                                    BeanSynConversionList.DataBean.MessageDataBean message = item.getMessageData();
                                    EMConversation finalConversation = EMClient.getInstance().chatManager().
                                            getConversation(item.getConversationId(), EMConversation.EMConversationType.Chat, true);
                                    if (message == null) {
                                        continue;
                                    }
                                    switch (message.getType()) {
                                        case "txt":
                                            EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                            emMessage.setChatType(EMMessage.ChatType.Chat);// 如果是群聊，设置chattype，默认是单聊
                                            emMessage.setFrom(message.getFrom());
                                            emMessage.setTo(message.getTo());
                                            emMessage.setMsgId(message.getMsgId());
                                            emMessage.addBody(new EMTextMessageBody(message.getMsg()));
                                            emMessage.setMsgTime(message.getTimestamp());
                                            emMessage.setStatus(EMMessage.Status.SUCCESS);
                                            emMessage.setDirection(TextUtils.equals(userId, message.getTo()) ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND);
                                            // 把messgage加到conversation中
                                            EMClient.getInstance().chatManager().saveMessage(emMessage);
                                            finalConversation.insertMessage(emMessage);
                                            break;
                                        case "img":
                                            //创建接收图片消息
                                            String path = message.getUrl().contains("/") ? message.getUrl().
                                                    substring(message.getUrl().lastIndexOf("/")) : MD5Util.MD5(message.getUrl());
                                            File dir = new File(Environment.getExternalStorageDirectory(), path);
                                            HttpClient httpClient = new HttpClient();
                                            httpClient.asyncDownload(message.getUrl(), null, dir.getAbsolutePath(),
                                                    true, new DefaultAsyncClient() {
                                                        @Override
                                                        public void callBack(Responce responce) {
                                                            if (responce.getCode() == 200) {
                                                                EMMessage emMessageI = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                                                                emMessageI.setChatType(EMMessage.ChatType.Chat);// 如果是群聊，设置chattype，默认是单聊
                                                                emMessageI.setFrom(message.getFrom());
                                                                emMessageI.setTo(message.getTo());
                                                                emMessageI.setMsgId(message.getMsgId());
                                                                emMessageI.addBody(new EMImageMessageBody(dir));
                                                                emMessageI.setMsgTime(message.getTimestamp());
                                                                emMessageI.setStatus(EMMessage.Status.SUCCESS);
                                                                emMessageI.setDirection(TextUtils.equals(userId, message.getTo()) ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND);
                                                                // 把messgage加到conversation中
                                                                EMClient.getInstance().chatManager().saveMessage(emMessageI);
                                                                finalConversation.insertMessage(emMessageI);
                                                                refresh();
                                                            }
                                                        }
                                                    });
                                            break;
                                        case "audio":
                                            //创建接收语音消息
                                            String path2 = message.getUrl().contains("/") ? message.getUrl().
                                                    substring(message.getUrl().lastIndexOf("/")) : MD5Util.MD5(message.getUrl());
                                            File dir2 = new File(Environment.getExternalStorageDirectory(), path2);
                                            HttpClient httpClient2 = new HttpClient();
                                            httpClient2.asyncDownload(message.getUrl(), null, dir2.getAbsolutePath(),
                                                    true, new DefaultAsyncClient() {
                                                        @Override
                                                        public void callBack(Responce responce) {
                                                            if (responce.getCode() == 200) {
                                                                EMMessage emMessageV = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                                                                emMessageV.setChatType(EMMessage.ChatType.Chat);// 如果是群聊，设置chattype，默认是单聊
                                                                emMessageV.setFrom(message.getFrom());
                                                                emMessageV.setTo(message.getTo());
                                                                emMessageV.setMsgId(message.getMsgId());
                                                                emMessageV.addBody(new EMVoiceMessageBody(dir2, message.getLength()));
                                                                emMessageV.setMsgTime(message.getTimestamp());
                                                                emMessageV.setStatus(EMMessage.Status.SUCCESS);
                                                                emMessageV.setDirection(TextUtils.equals(userId, message.getTo()) ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND);
                                                                // 把messgage加到conversation中
                                                                EMClient.getInstance().chatManager().saveMessage(emMessageV);
                                                                finalConversation.insertMessage(emMessageV);
                                                                refresh();
                                                            }
                                                        }
                                                    });
                                            break;
                                    }
                                    localConversation.add(finalConversation);
                                } else {//群聊
                                    BeanSynConversionList.DataBean.MessageDataBean message = item.getMessageData();
                                    EMConversation finalConversation = EMClient.getInstance().chatManager().
                                            getConversation(item.getConversationId(), EMConversation.EMConversationType.GroupChat, true);
                                    if (message == null) {
                                        continue;
                                    }
                                    switch (message.getType()) {
                                        case "txt":
                                            EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                            emMessage.setChatType(EMMessage.ChatType.GroupChat);// 如果是群聊，设置chattype，默认是单聊
                                            emMessage.setFrom(message.getFrom());
                                            emMessage.setTo(message.getTo());
                                            emMessage.setMsgId(message.getMsgId());
                                            emMessage.addBody(new EMTextMessageBody(message.getMsg()));
                                            emMessage.setMsgTime(message.getTimestamp());
                                            emMessage.setStatus(EMMessage.Status.SUCCESS);
                                            emMessage.setDirection(EMMessage.Direct.RECEIVE);
                                            // 把messgage加到conversation中
                                            EMClient.getInstance().chatManager().saveMessage(emMessage);
                                            finalConversation.insertMessage(emMessage);
                                            break;
                                        case "img":
                                            //创建接收图片消息
                                            String path = message.getUrl().contains("/") ? message.getUrl().
                                                    substring(message.getUrl().lastIndexOf("/")) : MD5Util.MD5(message.getUrl());
                                            File dir = new File(Environment.getExternalStorageDirectory(), path);
                                            HttpClient httpClient = new HttpClient();
                                            httpClient.asyncDownload(message.getUrl(), null, dir.getAbsolutePath(),
                                                    true, new DefaultAsyncClient() {
                                                        @Override
                                                        public void callBack(Responce responce) {
                                                            if (responce.getCode() == 200) {
                                                                EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                                                                emMessage.setChatType(EMMessage.ChatType.GroupChat);// 如果是群聊，设置chattype，默认是单聊
                                                                emMessage.setFrom(message.getFrom());
                                                                emMessage.setTo(message.getTo());
                                                                emMessage.setMsgId(message.getMsgId());
                                                                emMessage.addBody(new EMImageMessageBody(dir));
                                                                emMessage.setMsgTime(message.getTimestamp());
                                                                emMessage.setStatus(EMMessage.Status.SUCCESS);
                                                                emMessage.setDirection(EMMessage.Direct.RECEIVE);
                                                                // 把messgage加到conversation中
                                                                EMClient.getInstance().chatManager().saveMessage(emMessage);
                                                                finalConversation.insertMessage(emMessage);
                                                                refresh();
                                                            }
                                                        }
                                                    });
                                            break;
                                        case "audio":
                                            //创建接收语音消息
                                            String path2 = message.getUrl().contains("/") ? message.getUrl().
                                                    substring(message.getUrl().lastIndexOf("/")) :
                                                    MD5Util.MD5(message.getUrl());
                                            File dir2 = new File(Environment.getExternalStorageDirectory(), path2);
                                            HttpClient httpClient2 = new HttpClient();
                                            httpClient2.asyncDownload(message.getUrl(), null, dir2.getAbsolutePath(),
                                                    true, new DefaultAsyncClient() {
                                                        @Override
                                                        public void callBack(Responce responce) {
                                                            if (responce.getCode() == 200) {
                                                                EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                                                                emMessage.setChatType(EMMessage.ChatType.GroupChat);// 如果是群聊，设置chattype，默认是单聊
                                                                emMessage.setFrom(message.getFrom());
                                                                emMessage.setTo(message.getTo());
                                                                emMessage.setMsgId(message.getMsgId());
                                                                emMessage.addBody(new EMVoiceMessageBody(dir2, message.getLength()));
                                                                emMessage.setMsgTime(message.getTimestamp());
                                                                emMessage.setStatus(EMMessage.Status.SUCCESS);
                                                                emMessage.setDirection(EMMessage.Direct.RECEIVE);
                                                                // 把messgage加到conversation中
                                                                EMClient.getInstance().chatManager().saveMessage(emMessage);
                                                                finalConversation.insertMessage(emMessage);
                                                                refresh();
                                                            }
                                                        }
                                                    });
                                            break;
                                    }
                                    localConversation.add(finalConversation);
                                }
                            }
                        }
                        refresh();
                        break;
                }
                break;
            case HTTP_QUERY_GROUP_INFO:
                Log.e("群聊详情", "success: " + result);
                BeanIMGroupDetails beanIMGroupDetails = new Gson().fromJson(result, BeanIMGroupDetails.class);
                switch (beanIMGroupDetails.getCode()) {
                    case 0:
                        BeanIMGroupDetails.DataBean dataBean = beanIMGroupDetails.getData();
                        if (dataBean != null) {
                            DBUserUtils.save(getContext(),
                                    new BeanDBUser()
                                            .setId(String.valueOf(dataBean.getGroupId()))
                                            .setNickName(dataBean.getGroupName())
                                            .setImgUrl(dataBean.getGroupImg())
                                            .setType(dataBean.getType())
                                            .setShopOwnerId("")
                                            .setCustomerId("")
                                            .setDeptName(""));
                            adapterFragmentMsg.notifyDataSetChanged();
                        }
                        break;
                }
                break;
            case HTTP_QUERY_USER_IM_DETAIBY_USERID:
                BeanIMDetails beanIMDetails = new Gson().fromJson(result, BeanIMDetails.class);
                switch (beanIMDetails.getCode()) {
                    case 0:
                        BeanIMDetails.DataBean dataBean = beanIMDetails.getData();
                        DBUserUtils.save(getContext(),
                                new BeanDBUser()
                                        .setId(String.valueOf(dataBean.getUserId()))
                                        .setNickName(dataBean.getRealName())
                                        .setImgUrl(dataBean.getImg())
                                        .setType(dataBean.getType())
                                        .setShopOwnerId(String.valueOf(dataBean.getShoperOwnerId()))
                                        .setCustomerId(String.valueOf(dataBean.getCustomerId()))
                                        .setDeptName(dataBean.getDeptName()));
                        adapterFragmentMsg.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }


    @Override
    public void failure(int req, int errorCode, Throwable throwable) {
        if (req == HTTP_SYNCHRONIZE_MYCONVERSATION) {
            smart.finishRefresh();
        }
    }

    protected List<EMConversation> loadConversationList() {
        smart.finishRefresh();
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        /**
         * lastMsgTime will change if there is new message during sorting
         * so use synchronized to make sure timestamp of last message won't change.
         */
        String mobile = new SharedPreferenceUtil(getContext()).getString("userId", "0");
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    if (!TextUtils.equals(mobile, conversation.conversationId())) {
                        sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
        }
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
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


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        apiCenter(getApiService().synchronizeMyConversation(), HTTP_SYNCHRONIZE_MYCONVERSATION);
    }

    public void refresh() {
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    CentralToastUtil.error("与服务器断开连接");
                    break;
                case 1:
                    CentralToastUtil.info("连接到服务器");
                    break;
                case MSG_REFRESH: {
                    localConversation.clear();
                    localConversation.addAll(loadConversationList());
                    Log.e("初始话本地会话数量", "initView: " + localConversation.size());
                    int reduce = 0;
                    for (EMConversation item : localConversation) {
                        if (item != null) {
                            //查询本地联系
                            BeanDBUser dbUser = DBUserUtils.find(getContext(), item.conversationId());
                            if (dbUser.getId() == null) {
                                if (item.getType() == EMConversation.EMConversationType.Chat) {
                                    apiCenter(getApiService().queryUserIMDetailByUserId(item.conversationId()),
                                            HTTP_QUERY_USER_IM_DETAIBY_USERID);
                                } else if (item.getType() == EMConversation.EMConversationType.GroupChat) {
                                    apiCenter(getApiService().queryGroupInfo(item.conversationId()),
                                            HTTP_QUERY_GROUP_INFO);
                                }
                            }
                            if (TextUtils.equals("5", item.conversationId())) {
                                apiCenter(getApiService().queryNotice("5"), HTTP_NOTICE_UNREAD_MSG_COUNT);
                            }
                            List<EMMessage> emMessageList = item.getAllMessages();
                            for (EMMessage emMessage : emMessageList) {
                                if (emMessage.getType() == EMMessage.Type.TXT) {
                                    if (((EMTextMessageBody) (emMessage.getBody()))
                                            .getMessage().contains("Staff_Withdraw_Message_MessageId")) {
                                        item.markMessageAsRead(emMessage.getMsgId());
                                    }
                                }
                            }
                            reduce += item.getUnreadMsgCount();
                        }
                    }
                    sendDataToBus("msgCount", new Intent().putExtra("msgCount", reduce));
                    adapterFragmentMsg.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        refresh();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        refresh();
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        refresh();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        refresh();
    }

    /**
     * EMConnectionListener类的监听器，主要是监听连接相关的动作
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(int error) {
            if (error == EMError.USER_REMOVED
                    || error == EMError.USER_LOGIN_ANOTHER_DEVICE
                    || error == EMError.SERVER_SERVICE_RESTRICTED
                    || error == EMError.USER_KICKED_BY_CHANGE_PASSWORD
                    || error == EMError.USER_KICKED_BY_OTHER_DEVICE) {

            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onFragmentMsgClick(View view, int position) {
        EMConversation conversation = localConversation.get(position);
        BeanDBUser dbUser = DBUserUtils.find(getContext(), conversation.conversationId());
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            startActivity(new Intent(getContext(), ActivityImChat.class)
                    .putExtra("userId", conversation.conversationId())
                    .putExtra("userName", dbUser.getNickName())
                    .putExtra("type", dbUser.getType()));
        } else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            startActivity(new Intent(getContext(), ActivityImGroupChat.class)
                    .putExtra("userId", conversation.conversationId())
                    .putExtra("userName", dbUser.getNickName()));
        }
    }

    @Override
    public void onLongFragmentMsgClick(View view, int position) {
        new CurrencyDialog(getContext(), R.style.DialogTheme)
                .setTitle("是否要删除当前会话？但是历史记录仍会保留~")
                .setOnConfirmClickListener(view1 -> {
                    EMConversation conversation = localConversation.get(position);
                    EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), false);
                    localConversation.remove(position);
                    adapterFragmentMsg.notifyDataSetChanged();
                }).show();
    }

    @Override
    public void receiveData(String s, Intent intent) {
        if (TextUtils.equals(s, "remoreGroup") && intent != null) {
            String groupId = intent.getStringExtra("groupId");
            EMClient.getInstance().chatManager().deleteConversation(groupId, false);
            adapterFragmentMsg.notifyDataSetChanged();
        }
    }
}
