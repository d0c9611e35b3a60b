/*
 * Shows live room chat messages, one EMMessage per row, as a coloured title and a coloured content
 * line. Each message's string attribute "type" selects a system welcome, an end-of-broadcast
 * notice, a normal chat line or a welfare notice, and the int attribute "chatType" decides the
 * role prefix and colours of normal lines. Title, content and the two colours live in adapter
 * fields shared by all binds, so the output for a row can depend on the row bound just before it.
 * Taps reach OnChatRoomClick only for normal or unrecognised message types.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

/**
 * 聊天室适配器
 */

public class AdapterLiveChatRoom extends RecyclerHolderBaseAdapter {
    /**
     * Held by reference, so messages added by the caller show up after notifying the adapter.
     */
    private List<EMMessage> list;
    private OnChatRoomClick onChatRoomClick;
    // 显示内容保存在字段中，未知类型沿用上一次的值
    private String title;
    private String content;
    /**
     * Both colours start as white so a first bound row of an unrecognised type still has a valid
     * colour resource to resolve.
     */
    private int color = R.color.white;
    private int chatColor = R.color.white;

    public AdapterLiveChatRoom(Context context, List<EMMessage> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_include_live_chat;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterLiveChatRoomHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterLiveChatRoomHolder chatRoomHolder = (AdapterLiveChatRoomHolder) holder;
        final EMMessage liveChatBean = list.get(position);
        // Falls back to the sender's id when the message carries no nickName attribute.
        String stringAttribute = liveChatBean.getStringAttribute("nickName", liveChatBean.getFrom());
        // A message without a "type" attribute counts as "0" and is shown as a join welcome.
        final String liveStatus = liveChatBean.getStringAttribute("type", "0");
        // With no chatType attribute the sender is treated as 3, which gets no role prefix and the
        // plain member colours.
        final int attributeMember = liveChatBean.getIntAttribute("chatType", 3);

        // Tab characters separate the fixed words from the nickname in the welcome text.
        String welcome = "欢迎" + '\t' + stringAttribute + '\t' + "加入直播间";

        switch (liveStatus) {
            //开始直播
            case "0":
                title = "系统：";
                content = welcome;
                color = R.color.live_system;
                chatColor = R.color.live_system;
                break;

            //结束直播
            case "2":
                title = "温馨提示：";
                color = R.color.white;
                content = "主播已结束直播~";
                chatColor = R.color.white;
                break;

            //普通消息
            case "1":
                // For example, chatType 2 and nickName X give the title 【管理员】X：, while chatType 3
                // gives just X：.
                title = (attributeMember == 1 ? "【主播】" : (attributeMember == 2 ? "【管理员】" : "")) + stringAttribute + "：";
                // Only text bodies set content; a normal message with any other body keeps the
                // content of the previously bound row.
                if (liveChatBean.getType() == EMMessage.Type.TXT) {
                    EMTextMessageBody messageBody = (EMTextMessageBody) liveChatBean.getBody();
                    content = messageBody.getMessage();
                }
                // Owner lines use live_ower and admin lines live_admin for both texts; other
                // members get white content with a live_member name.
                chatColor = attributeMember == 1 ? R.color.live_ower : (attributeMember == 2 ? R.color.live_admin : R.color.white);
                color = attributeMember == 1 ? R.color.live_ower : (attributeMember == 2 ? R.color.live_admin : R.color.live_member);
                break;

            //发福利
            case "-1":
                title = "红包：";
                color = R.color.live_coupon;
                chatColor = R.color.live_coupon;
                content = "主播发福利了哟，快去领取吧~";
                break;
        }
        chatRoomHolder.name.setText(title);
        // color and chatColor hold colour resource ids, so they are resolved through the context's
        // resources before being applied.
        chatRoomHolder.name.setTextColor(getContext().getResources().getColor(color));
        chatRoomHolder.content.setText(content);
        chatRoomHolder.content.setTextColor(getContext().getResources().getColor(chatColor));

        if (onChatRoomClick != null)
            //点击事件
            chatRoomHolder.layout.setOnClickListener(v -> {
                // System welcome, end notice and welfare rows are ignored on tap; normal messages
                // and any unrecognised type string reach the callback.
                if (!"0".equals(liveStatus) && !"-1".equals(liveStatus) && !"2".equals(liveStatus)) {
                    onChatRoomClick.onChatRoomClick(chatRoomHolder.layout, liveChatBean);
                }
            });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class AdapterLiveChatRoomHolder extends RecyclerView.ViewHolder {

        @Find(R.id.name)
        TextView name;
        @Find(R.id.content)
        TextView content;
        @Find(R.id.layout)
        ConnerLayout layout;


        AdapterLiveChatRoomHolder(View itemView) {
            super(itemView);
            // Fills the @Find fields from the row view before bindView reads them.
            ViewUtil.find(this, itemView);
        }

    }

    public void setOnChatRoomClick(OnChatRoomClick onChatRoomClick) {
        this.onChatRoomClick = onChatRoomClick;
    }

    public interface OnChatRoomClick {

        void onChatRoomClick(View view, EMMessage em);
    }
}
