// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天消息列表：下拉刷新里的 ListView，显示一个会话内存中的消息。
 * 收到的在左、发出的在右，间隔超过一分钟的消息上方显示时间，发送失败的可点“!”重发。
 */
public class EaseChatMessageList extends FrameLayout {

    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        boolean onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View v);

        boolean onBubbleClick(EMMessage message);

        void onMessageInProgress(EMMessage message);
    }

    private static final long TIME_GAP = 60 * 1000;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EMConversation conversation;
    private boolean showUserNick;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定会话（不存在就建）并显示到最后一条
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        // The customChatRowProvider argument is ignored in this stub: every message is drawn by
        // the built-in row code in getView. EaseUI instead hands the provider to its message
        // adapter, so custom row types are used there.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 重新读取会话里的消息
     */
    public void refresh() {
        onMain(adapter::reload);
    }

    public void refreshSelectLast() {
        onMain(() -> {
            adapter.reload();
            if (adapter.getCount() > 0) {
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    public void refreshSeekTo(int position) {
        onMain(() -> {
            adapter.reload();
            listView.setSelection(position);
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        void reload() {
            messages = conversation == null ? new ArrayList<>() : conversation.getAllMessages();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            boolean send = message.direct() == EMMessage.Direct.SEND;
            Context context = getContext();

            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(dp(8), dp(6), dp(8), dp(6));
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
                TextView time = new TextView(context);
                time.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                time.setGravity(Gravity.CENTER);
                time.setTextColor(Color.GRAY);
                item.addView(time, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(send ? Gravity.END : Gravity.START);

            BeanDBUser user = DBUserUtils.find(context, message.getFrom());
            ImageView avatar = new ImageView(context);
            avatar.setImageDrawable(new ColorDrawable(send ? 0xFF4A90E2 : 0xFF9B9B9B));
            if (!TextUtils.isEmpty(user.getImgUrl())) {
                Glide.with(avatar).load(user.getImgUrl()).into(avatar);
            }
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(message.getFrom());
            });
            avatar.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(message.getFrom());
                return true;
            });

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(send ? Gravity.END : Gravity.START);
            if (showUserNick && !send) {
                TextView nick = new TextView(context);
                nick.setText(user.getId() == null ? message.getFrom() : user.getNickName());
                nick.setTextColor(Color.GRAY);
                column.addView(nick);
            }
            View bubble = bubble(message);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            bubble.setBackgroundColor(send ? 0xFFB8E986 : Color.WHITE);
            bubble.setOnClickListener(v -> {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    defaultBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onBubbleLongClick(message, v);
                return true;
            });
            column.addView(bubble);

            View status = null;
            if (message.status() == EMMessage.Status.FAIL) {
                TextView resend = new TextView(context);
                resend.setText("!");
                resend.setTextColor(Color.RED);
                resend.setPadding(dp(8), 0, dp(8), 0);
                resend.setOnClickListener(v -> {
                    if (itemClickListener != null) itemClickListener.onResendClick(message);
                });
                status = resend;
            } else if (message.status() == EMMessage.Status.INPROGRESS) {
                status = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
                if (itemClickListener != null) itemClickListener.onMessageInProgress(message);
            }

            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            avatarParams.setMargins(dp(6), 0, dp(6), 0);
            if (send) {
                if (status != null) row.addView(status);
                row.addView(column);
                row.addView(avatar, avatarParams);
            } else {
                row.addView(avatar, avatarParams);
                row.addView(column);
                if (status != null) row.addView(status);
            }
            item.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return item;
        }

        /**
         * 消息气泡：文字、图片、语音长度、位置、视频或文件名
         */
        private View bubble(EMMessage message) {
            Context context = getContext();
            if (message.getType() == EMMessage.Type.IMAGE) {
                EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                ImageView image = new ImageView(context);
                image.setLayoutParams(new LinearLayout.LayoutParams(dp(120), dp(120)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String local = body.getLocalUrl();
                Glide.with(image).load(local != null && new File(local).exists() ? local : body.getRemoteUrl()).into(image);
                return image;
            }
            TextView text = new TextView(context);
            text.setTextColor(Color.BLACK);
            switch (message.getType()) {
                case TXT:
                    text.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
                    break;
                case VOICE:
                    boolean playing = TextUtils.equals(message.getMsgId(), EaseChatRowVoicePlayer.getInstance(context).getCurrentPlayingId());
                    text.setText((playing ? "[播放中] " : "[语音] ") + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
                    break;
                case LOCATION:
                    text.setText("[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress());
                    break;
                case VIDEO:
                    text.setText("[视频]");
                    break;
                case FILE:
                    text.setText("[文件] " + ((EMFileMessageBody) message.getBody()).getFileName());
                    break;
                default:
                    break;
            }
            return text;
        }
    }

    /**
     * 没有被监听处理的点击：语音消息播放 / 停止
     */
    private void defaultBubbleClick(EMMessage message) {
        if (message.getType() != EMMessage.Type.VOICE) {
            return;
        }
        EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(getContext());
        if (player.isPlaying() && TextUtils.equals(message.getMsgId(), player.getCurrentPlayingId())) {
            player.stop();
        } else {
            player.play(message, mp -> refresh());
        }
        refresh();
    }
}
