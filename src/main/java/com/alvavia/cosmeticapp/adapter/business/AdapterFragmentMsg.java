/*
 * Binds chat conversations from the Hyphenate SDK to list rows. Each row's name and avatar come
 * from a local user lookup keyed by the conversation id, along with the unread count, a digest of
 * the last message, its time and a failed-send marker. Two kinds of last message get special
 * handling during binding. A digest that carries the photo-collection marker shows fixed text
 * instead. A digest that carries the withdraw marker causes the withdrawn message and the marker
 * message to be removed from the conversation before the row is filled again. The caller sets the
 * click and long-click callbacks, and each row attaches them when it is bound.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.util.DateUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.Date;
import java.util.List;

public class AdapterFragmentMsg extends RecyclerHolderBaseAdapter {

    private OnFragmentMsgClick onFragmentMsgClick;
    private OnLongFragmentMsgClick onLongFragmentMsgClick;
    private List<EMConversation> list;

    public AdapterFragmentMsg(Context context, List<EMConversation> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterFragmentMsgHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterFragmentMsgHolder myHolder = (AdapterFragmentMsgHolder) holder;
        //环信会话
        EMConversation conversation = list.get(position);
        //获取该会话用户信息
        BeanDBUser dbUser = DBUserUtils.find(getContext(), conversation.conversationId());

        // dbUser comes from DBUserUtils.find on the conversation id, and its nickname and image
        // URL fill the row header.
        myHolder.name.setText(dbUser.getNickName());
        GlideImgUtils.GlideImgUtils(getContext(), dbUser.getImgUrl(), myHolder.avatar);

        //设置未读消息数量
        myHolder.unread_msg_number.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The unread badge has already been hidden with INVISIBLE rather than GONE when the count
        // is zero, so it keeps its space in the layout.
        myHolder.unread_msg_number.setText(String.valueOf(conversation.getUnreadMsgCount()));
        // Rows of an empty conversation skip the digest, time and failed-send steps, and those
        // views keep whatever text and visibility they already had.
        if (conversation.getAllMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            // The digest is turned into spannable text with smileys, and the same digest is built
            // again next so it can be checked against the marker strings below.
            myHolder.message.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(lastMessage, getContext())), TextView.BufferType.SPANNABLE);
            Spannable span = EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(lastMessage, getContext()));
            // A digest containing the photo-collection marker replaces the preview with fixed
            // text, and the unread count is left as it is.
            if (span.toString().contains("collect_photo_customer")) {
                myHolder.message.setText("亲~您接到了收集照片的请求哦~");
            } else if (span.toString().contains("Staff_Withdraw_Message_MessageId")) {
                // The digest is split on "=" and its second piece is taken as the id of the
                // message to remove; for example, a digest ending in MessageId=abc removes message
                // abc. The marker message itself is then removed by its own id.
                conversation.removeMessage(span.toString().split("=")[1]);
                conversation.removeMessage(lastMessage.getMsgId());

                // The unread count and the last message are read again because both removals can
                // change them. When no message remains, the preview is set to an empty string.
                myHolder.unread_msg_number.setText(String.valueOf(conversation.getUnreadMsgCount()));
                myHolder.unread_msg_number.setVisibility(conversation.getUnreadMsgCount() != 0 ? View.VISIBLE : View.INVISIBLE);
                myHolder.message.setText(
                        conversation.getLastMessage() == null
                                ? ""
                                : EaseSmileUtils.getSmiledText(
                                getContext(),
                                EaseCommonUtils.getMessageDigest(conversation.getLastMessage(),
                                        getContext())),
                        TextView.BufferType.SPANNABLE);
            }
            //显示最后一条消息的时间
            myHolder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failed-send icon shows only for an outgoing message whose status is FAIL, and
            // every other case hides it with GONE.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                myHolder.msg_state.setVisibility(View.VISIBLE);
            } else {
                myHolder.msg_state.setVisibility(View.GONE);
            }
        }

        if (onFragmentMsgClick != null) {
            myHolder.list_itease_layout.setOnClickListener(v -> {
                // Reading the layout position at click time gives the row's current place even if
                // items have shifted since it was bound.
                int ps = myHolder.getLayoutPosition();
                onFragmentMsgClick.onFragmentMsgClick(myHolder.list_itease_layout, ps);
            });
        }

        if (onLongFragmentMsgClick != null) {
            myHolder.list_itease_layout.setOnLongClickListener(v -> {
                int ps = myHolder.getLayoutPosition();
                onLongFragmentMsgClick.onLongFragmentMsgClick(myHolder.list_itease_layout, ps);
                // Returning true consumes the long press, so it is not also delivered as an
                // ordinary click.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_fragment_msg;
    }

    class AdapterFragmentMsgHolder extends RecyclerView.ViewHolder {

        @Find(R.id.list_itease_layout)
        RelativeLayout list_itease_layout;
        @Find(R.id.avatar)
        CircleImageView avatar;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.unread_msg_number)
        TextView unread_msg_number;
        @Find(R.id.message)
        TextView message;
        @Find(R.id.msg_state)
        ImageView msg_state;
        @Find(R.id.mentioned)
        TextView mentioned;

        public AdapterFragmentMsgHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }

    public OnFragmentMsgClick getOnFragmentMsgClick() {
        return onFragmentMsgClick;
    }

    public void setOnFragmentMsgClick(OnFragmentMsgClick onFragmentMsgClick) {
        this.onFragmentMsgClick = onFragmentMsgClick;
    }

    public OnLongFragmentMsgClick getOnLongFragmentMsgClick() {
        return onLongFragmentMsgClick;
    }

    public void setOnLongFragmentMsgClick(OnLongFragmentMsgClick onLongFragmentMsgClick) {
        this.onLongFragmentMsgClick = onLongFragmentMsgClick;
    }

    //列表点击事件
    public interface OnFragmentMsgClick {
        void onFragmentMsgClick(View view, int ps);
    }

    //列表长按事件
    public interface OnLongFragmentMsgClick {
        void onLongFragmentMsgClick(View view, int ps);
    }
}
