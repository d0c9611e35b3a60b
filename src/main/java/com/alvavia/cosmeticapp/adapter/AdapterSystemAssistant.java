/*
 * Renders Hyphenate chat EMMessages as notification cards, one row per message in the
 * constructor's list. Each row gets an avatar URL looked up through DBUserUtils by the message's
 * conversation id and a time string built from the message timestamp. Messages whose ext map holds
 * "em_apns_ext" are parsed with Gson into BeanImExtend, which supplies the title, body, creation
 * time and detail, and such rows can fire the optional jump callback. Plain text messages without
 * that key get a fixed title and their text body, with both detail sections hidden.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.util.DateUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanImExtend;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdapterSystemAssistant extends RecyclerHolderBaseAdapter {

    private OnJumpClick onJumpClick;
    private List<EMMessage> emMessages;

    public AdapterSystemAssistant(Context context, List<EMMessage> emMessages) {
        super(context);
        this.emMessages = emMessages;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSystemAssistantHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterSystemAssistantHolder newHolder = (AdapterSystemAssistantHolder) holder;
        EMMessage message = emMessages.get(position);
        GlideImgUtils.GlideImgUtilsCustom(getContext(),
                DBUserUtils.find(getContext(), message.conversationId()).getImgUrl(), newHolder.sysHead,
                R.drawable.ic_logo);
        newHolder.sysDate.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        // Recycled holders may still carry the listener of an earlier row, so it is removed first
        // and only reassigned in the extension branch below.
        newHolder.layout.setOnClickListener(null);
        // The raw Map is read untyped. The extension value is turned into a string with toString
        // before Gson parses it, so it must yield JSON text for BeanImExtend.
        Map map = message.ext();
        if (map != null && map.get("em_apns_ext") != null) {
            Gson gson = new Gson();
            BeanImExtend extend = gson.fromJson(map.get("em_apns_ext").toString(), BeanImExtend.class);
            newHolder.sysContent.setText(extend.getEm_push_content());
            newHolder.sysDataType.setText(extend.getEm_push_title());
            // Visibility and text use the same null-or-empty test. For example, params present
            // with an empty createTime hides the date section and sets its text to the fixed
            // fallback label. A non-empty detail keeps the content section visible with that
            // detail.
            newHolder.layoutSendDate.setVisibility(extend.getParams() == null || TextUtils.isEmpty(extend.getParams().getCreateTime()) ? View.GONE : View.VISIBLE);
            newHolder.layoutContent.setVisibility(extend.getParams() == null || TextUtils.isEmpty(extend.getParams().getDetail()) ? View.GONE : View.VISIBLE);
            newHolder.sysApprovalDate.setText(extend.getParams() == null || TextUtils.isEmpty(extend.getParams().getCreateTime()) ? "无" : extend.getParams().getCreateTime());
            newHolder.sysApprovalContent.setText(extend.getParams() == null || TextUtils.isEmpty(extend.getParams().getDetail()) ? "无" : extend.getParams().getDetail());
            // The click listener is set only on extension rows that have a callback; other rows
            // have it cleared above.
            if (onJumpClick != null) {
                newHolder.layout.setOnClickListener(v -> {
                    // The layout position is read at click time, so it stays correct if rows above
                    // shift without this one being rebound.
                    int position1 = newHolder.getLayoutPosition();
                    // extend is the bean parsed during this bind, so the callback receives the
                    // extension of the message shown in this row.
                    onJumpClick.onJumpClick(newHolder.layout, position1, extend);
                });
            }
        } else {
            if (message.getType() == EMMessage.Type.TXT) {
                // The cast depends on the TXT type check above, since only text messages carry an
                // EMTextMessageBody.
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                newHolder.sysDataType.setText("通知");
                newHolder.sysContent.setText(txtBody.getMessage());
                newHolder.layoutSendDate.setVisibility(View.GONE);
                newHolder.layoutContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null message list counts as empty.
        return emMessages == null ? 0 : emMessages.size();
    }

    public OnJumpClick getOnJumpClick() {
        return onJumpClick;
    }

    public void setOnJumpClick(OnJumpClick onJumpClick) {
        this.onJumpClick = onJumpClick;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_system_assistant;
    }

    public interface OnJumpClick {
        /**
         * pos is the row's layout position when tapped; extend is the BeanImExtend parsed from
         * that row's message.
         */
        void onJumpClick(View view, int pos, BeanImExtend extend);
    }

    class AdapterSystemAssistantHolder extends RecyclerView.ViewHolder {

        @Find(R.id.sysHead)
        CircleImageView sysHead;
        @Find(R.id.sysDate)
        TextView sysDate;
        @Find(R.id.sysDataType)
        TextView sysDataType;
        @Find(R.id.sysContent)
        TextView sysContent;
        @Find(R.id.sysApprovalDate)
        TextView sysApprovalDate;
        @Find(R.id.sysApprovalContent)
        TextView sysApprovalContent;
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.layoutContent)
        LinearLayout layoutContent;
        @Find(R.id.layoutSendDate)
        LinearLayout layoutSendDate;

        public AdapterSystemAssistantHolder(View itemView) {
            super(itemView);
            // The @Find-annotated fields are assigned nowhere else in this class, so bindView
            // depends on this call having filled them.
            ViewUtil.find(this, itemView);
        }

    }
}
