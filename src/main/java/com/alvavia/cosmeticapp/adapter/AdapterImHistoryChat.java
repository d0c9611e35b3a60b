/*
 * Shows a chat history, one message per row, each drawn either in the left or the right half of a
 * shared row layout. The side depends on whether the message's recipient equals the userId field,
 * which the caller supplies through setUserId. Within a side, the message type string "txt", "img"
 * or "audio" picks which content container is visible and how it is filled. Taps on image and
 * voice containers go to OnHistoryClick, through a two-argument call for images and a
 * three-argument call for voice.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanChatHistory;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.Date;
import java.util.List;

/**
 * 历史聊天
 */

public class AdapterImHistoryChat extends RecyclerHolderBaseAdapter {
    /**
     * Held by reference, so items added by the caller appear after the caller notifies the
     * adapter.
     */
    private List<BeanChatHistory.DataBean> list;
    private OnHistoryClick onHistoryClick;
    /**
     * Compared with each message's getTo() to choose the side; it stays null until setUserId is
     * called.
     */
    private String userId;

    public AdapterImHistoryChat(Context context, List<BeanChatHistory.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_history_chat;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterImHistoryChatHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterImHistoryChatHolder holderChat = (AdapterImHistoryChatHolder) holder;
        // getTimestamp() is passed to new Date as epoch milliseconds and formatted by the
        // Hyphenate DateUtils helper for the time label above the message.
        final BeanChatHistory.DataBean historyChat = list.get(position);
        //设置时间
        holderChat.time.setText(DateUtils.getTimestampString(new Date(historyChat.getTimestamp())));
        //表示左图
        if (TextUtils.equals(historyChat.getTo(), getUserId())) {
            //设置左右头像
            GlideImgUtils.GlideImgUtils(getContext(), historyChat.getUser().getUserImg(), holderChat.leftHead);
            // Reached when the recipient equals userId, so messages sent to the current user sit
            // on the left. Both side layouts are set on every bind because a recycled holder keeps
            // the visibility of its previous row. If userId was never set and getTo() is null,
            // TextUtils.equals treats the two nulls as equal and the row still goes left.
            holderChat.leftLayout.setVisibility(View.VISIBLE);
            holderChat.rightLayout.setVisibility(View.GONE);
            //设置左布局显示内容类型
            holderChat.layotLeftText.setVisibility(TextUtils.equals("txt", historyChat.getType()) ? View.VISIBLE : View.GONE);
            // For a known type exactly one of the three containers on this side is visible; any
            // other type string hides all three, leaving only the avatar and time.
            holderChat.layoutLeftImg.setVisibility(TextUtils.equals("img", historyChat.getType()) ? View.VISIBLE : View.GONE);
            holderChat.layoutLeftVoi.setVisibility(TextUtils.equals("audio", historyChat.getType()) ? View.VISIBLE : View.GONE);
            //文本
            if (TextUtils.equals("txt", historyChat.getType())) {
                // The raw text goes through EaseSmileUtils to build a Spannable, and SPANNABLE
                // buffer type keeps its spans when set on the view.
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), historyChat.getMsg());
                holderChat.tvLeftContent.setText(span, TextView.BufferType.SPANNABLE);
            }
            //图片
            else if (TextUtils.equals("img", historyChat.getType())) {
                GlideImgUtils.GlideImgUtils(getContext(), historyChat.getUrl(), holderChat.imgLeft);
            }
            //声音
            else if (TextUtils.equals("audio", historyChat.getType())) {
                //设置大小
                holderChat.leftLength.setVisibility(historyChat.getLength() > 0 ? View.VISIBLE : View.GONE);
                // The label text is written even when hidden; for example, length 12 shows 12" and
                // length 0 writes 0" but hides it.
                holderChat.leftLength.setText(historyChat.getLength() + "\"");

            }

        } else {
            //设置左右头像
            GlideImgUtils.GlideImgUtils(getContext(), historyChat.getUser().getUserImg(), holderChat.rightHead);
            // Every message whose recipient differs from userId lands here, including any with a
            // null recipient once userId is set.
            holderChat.leftLayout.setVisibility(View.GONE);
            holderChat.rightLayout.setVisibility(View.VISIBLE);
            //设置右布局显示内容类型
            holderChat.layoutRightText.setVisibility(TextUtils.equals("txt", historyChat.getType()) ? View.VISIBLE : View.GONE);
            // Same visibility rule as the left side: one container for a known type, none for any
            // other type.
            holderChat.layoutRightImg.setVisibility(TextUtils.equals("img", historyChat.getType()) ? View.VISIBLE : View.GONE);
            holderChat.layoutRightVoi.setVisibility(TextUtils.equals("audio", historyChat.getType()) ? View.VISIBLE : View.GONE);
            //文本
            if (TextUtils.equals("txt", historyChat.getType())) {
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), historyChat.getMsg());
                holderChat.tvRightContent.setText(span, TextView.BufferType.SPANNABLE);
            }
            //图片
            else if (TextUtils.equals("img", historyChat.getType())) {
                GlideImgUtils.GlideImgUtils(getContext(), historyChat.getUrl(), holderChat.imgRight);
            }
            //声音
            else if (TextUtils.equals("audio", historyChat.getType())) {
                //设置大小
                holderChat.rightLength.setVisibility(historyChat.getLength() > 0 ? View.VISIBLE : View.GONE);
                // Same rule as the left label: a length of zero or less hides the label but the
                // text is still set.
                holderChat.rightLength.setText(historyChat.getLength() + "\"");
            }
        }


        //设置点击事件
        if (onHistoryClick != null){
            //左图
            holderChat.layoutLeftImg.setOnClickListener(view -> {
                // Listeners go on both sides' containers whatever side is shown; hidden containers
                // receive no taps. The position comes from the holder at tap time so it follows
                // moved rows.
                int positionRight = holderChat.getLayoutPosition();
                onHistoryClick.onHistoryClick(holderChat.layoutLeftImg,positionRight);
            });
            //右图
            holderChat.layoutRightImg.setOnClickListener(view -> {
                int positionRight = holderChat.getLayoutPosition();
                // Image taps on either side use the two-argument callback, so the receiver tells
                // left from right only by the view passed in.
                onHistoryClick.onHistoryClick(holderChat.layoutRightImg,positionRight);
            });
            //左语音
            holderChat.layoutLeftVoi.setOnClickListener(view -> {
                int positionLeft = holderChat.getLayoutPosition();
                // Voice taps use the three-argument callback and also pass that side's voice icon
                // view along with the container.
                onHistoryClick.onHistoryClick(holderChat.layoutLeftVoi,positionLeft,holderChat.imgLeftVoice);
            });

            //右语音
            holderChat.layoutRightVoi.setOnClickListener(view -> {
                int positionRight = holderChat.getLayoutPosition();
                onHistoryClick.onHistoryClick(holderChat.layoutRightVoi,positionRight,holderChat.imgRightVoice);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rows.
        return list == null ? 0 : list.size();
    }

    public OnHistoryClick getOnHistoryClick() {
        return onHistoryClick;
    }

    /**
     * Only takes effect for rows bound after this call; rows already on screen keep whatever
     * listeners they had.
     */
    public void setOnHistoryClick(OnHistoryClick onHistoryClick) {
        this.onHistoryClick = onHistoryClick;
    }

    class AdapterImHistoryChatHolder extends RecyclerView.ViewHolder {
        @Find(R.id.leftLength)
        TextView leftLength;
        @Find(R.id.rightLength)
        TextView rightLength;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.leftHead)
        CircleImageView leftHead;
        @Find(R.id.tvLeftContent)
        TextView tvLeftContent;
        @Find(R.id.layotLeftText)
        RelativeLayout layotLeftText;
        @Find(R.id.layoutLeftImg)
        RelativeLayout layoutLeftImg;
        @Find(R.id.layoutLeftVoi)
        LinearLayout layoutLeftVoi;
        @Find(R.id.imgLeft)
        ImageView imgLeft;
        @Find(R.id.imgLeftVoice)
        ImageView imgLeftVoice;

        @Find(R.id.rightHead)
        CircleImageView rightHead;
        @Find(R.id.tvRightContent)
        TextView tvRightContent;
        @Find(R.id.layoutRightText)
        RelativeLayout layoutRightText;
        @Find(R.id.layoutRightImg)
        RelativeLayout layoutRightImg;
        @Find(R.id.layoutRightVoi)
        LinearLayout layoutRightVoi;
        @Find(R.id.imgRight)
        ImageView imgRight;
        @Find(R.id.imgRightVoice)
        ImageView imgRightVoice;

        @Find(R.id.leftLayout)
        LinearLayout leftLayout;
        @Find(R.id.rightLayout)
        LinearLayout rightLayout;

        public AdapterImHistoryChatHolder(View view) {
            super(view);
            // Fills every @Find field from the row view; all of them are read in bindView, so this
            // must happen in the constructor.
            ViewUtil.find(this, view);
        }
    }

    /**
     * Both overloads must be implemented: images report through the two-argument form and voice
     * messages through the three-argument form.
     */
    public interface OnHistoryClick {
        void onHistoryClick(View v, int position);

        void onHistoryClick(View v, int position, ImageView imageView);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only stores the value; rows already shown keep their side until they are bound again.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
