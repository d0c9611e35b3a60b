// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会话列表：显示调用方给的会话列表（持有同一个 List），每行是名字、最后一条消息、时间和未读数。
 * filter 按名字或会话 id 过滤，getItem 取当前显示的第几个会话。
 */
public class EaseConversationList extends ListView {

    private List<EMConversation> conversations = new ArrayList<>();
    private List<EMConversation> shown = new ArrayList<>();
    private CharSequence filterText;
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
        refresh();
    }

    public EMConversation getItem(int position) {
        return shown().get(position);
    }

    /**
     * 没有过滤时直接读调用方的 List（之后加进去的会话在下次布局时显示），过滤时读过滤结果
     */
    private List<EMConversation> shown() {
        return TextUtils.isEmpty(filterText) ? conversations : shown;
    }

    public void refresh() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : new ArrayList<>(conversations)) {
            if (TextUtils.isEmpty(filterText) || conversation == null
                    || conversation.conversationId().contains(filterText)
                    || name(conversation).contains(filterText)) {
                list.add(conversation);
            }
        }
        shown = list;
        adapter.notifyDataSetChanged();
    }

    public void filter(CharSequence text) {
        filterText = text == null ? null : text.toString().trim();
        // Filtering here runs at once on the caller's thread, so shown is already replaced when
        // filter returns. EaseUI's list instead passes the text to its adapter's Filter, which
        // matches on a worker thread and publishes the result later.
        refresh();
    }

    /**
     * 本地用户库里的昵称，没有资料时用会话 id
     */
    private String name(EMConversation conversation) {
        BeanDBUser user = DBUserUtils.find(getContext(), conversation.conversationId());
        return user.getId() == null || user.getNickName() == null ? conversation.conversationId() : user.getNickName();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown().size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = getContext();
            EMConversation conversation = getItem(position);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            if (conversation == null) {
                return row;
            }

            BeanDBUser user = DBUserUtils.find(context, conversation.conversationId());
            ImageView avatar = new ImageView(context);
            avatar.setImageDrawable(new ColorDrawable(0xFF9B9B9B));
            if (!TextUtils.isEmpty(user.getImgUrl())) {
                Glide.with(avatar).load(user.getImgUrl()).into(avatar);
            }
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(44), dp(44));
            avatarParams.setMargins(0, 0, dp(10), 0);
            row.addView(avatar, avatarParams);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setText(name(conversation));
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            column.addView(name);
            TextView digest = new TextView(context);
            digest.setSingleLine(true);
            digest.setTextColor(Color.GRAY);
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                digest.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(last, context)), TextView.BufferType.SPANNABLE);
            }
            column.addView(digest);
            row.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView time = new TextView(context);
            time.setTextColor(Color.GRAY);
            if (last != null) {
                time.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            }
            side.addView(time);
            int unread = conversation.getUnreadMsgCount();
            TextView badge = new TextView(context);
            badge.setText(String.valueOf(unread));
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(dp(6), 0, dp(6), 0);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.RED);
            red.setCornerRadius(dp(10));
            badge.setBackground(red);
            badge.setVisibility(unread > 0 ? VISIBLE : INVISIBLE);
            side.addView(badge);
            row.addView(side);
            return row;
        }
    }
}
