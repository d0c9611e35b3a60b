/*
 * Binds the replies under a journal comment into RecyclerView rows, each showing a sender name, a
 * recipient name and the reply text. bindView reads the signed-in user's id from
 * SharedPreferenceUtil under "userId" and compares it with each reply's sender and recipient ids.
 * Whichever name matches is shown as 我. Click and long-click callbacks are optional and are
 * attached to the reply text during binding, so they must be set before rows are bound to take
 * effect.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanJournalComment;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.List;

public class AdapterJournalCommentReply extends RecyclerHolderBaseAdapter {
    /**
     * Kept by reference; getItemCount reports 0 while it is null.
     */
    private List<BeanJournalComment.DataBean.ListBean.ReplyListBean> list;
    private OnLongReplyItemClick onLongReplyItemClick;
    private OnReplyItemClick onReplyItemClick;

    public AdapterJournalCommentReply(Context context, List<BeanJournalComment.DataBean.ListBean.ReplyListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_journal_comment_reply;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterJournalCommentReplyHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterJournalCommentReplyHolder itemHolder = (AdapterJournalCommentReplyHolder) holder;
        BeanJournalComment.DataBean.ListBean.ReplyListBean bean = list.get(position);
        // Compared as strings: a sender id of 42 matches only a stored userId of "42".
        String userId = new SharedPreferenceUtil(getContext()).getString("userId", "");

        // The sender is checked first, so a reply whose sender and recipient both match the user
        // shows 我 only as the sender.
        if (TextUtils.equals(userId, String.valueOf(bean.getFromUserId()))) {
            itemHolder.fromName.setText("我");
            itemHolder.toName.setText(bean.getToUser());
            // Each branch prefixes the text with a full-width colon, so content "OK" shows as
            // "：OK".
            itemHolder.content.setText("：" + bean.getContent());
        } else if (TextUtils.equals(userId, String.valueOf(bean.getToUserId()))) {
            itemHolder.fromName.setText(bean.getFromUser());
            itemHolder.toName.setText("我");
            itemHolder.content.setText("：" + bean.getContent());
        } else {
            itemHolder.fromName.setText(bean.getFromUser());
            itemHolder.toName.setText(bean.getToUser());
            itemHolder.content.setText("：" + bean.getContent());
        }

        if (onReplyItemClick != null) {
            // The position passed is the one captured at bind time, not re-read when the text is
            // clicked.
            itemHolder.content.setOnClickListener(v -> onReplyItemClick.onReplyItemClick(itemHolder.content, position));
        }
        if (onLongReplyItemClick != null) {
            itemHolder.content.setOnLongClickListener(v -> {
                onLongReplyItemClick.onLongReplyItemClick(itemHolder.content, position);
                // Returning true marks the long press as consumed, so no click follows it.
                return true;
            });
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterJournalCommentReplyHolder extends RecyclerView.ViewHolder {
        @Find(R.id.fromName)
        TextView fromName;
        @Find(R.id.toName)
        TextView toName;
        @Find(R.id.content)
        TextView content;

        public AdapterJournalCommentReplyHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public interface OnLongReplyItemClick {
        void onLongReplyItemClick(View view, int position);
    }

    public void setOnLongReplyItemClick(OnLongReplyItemClick onLongReplyItemClick) {
        this.onLongReplyItemClick = onLongReplyItemClick;
    }

    public interface OnReplyItemClick {
        void onReplyItemClick(View view, int position);
    }

    public void setOnReplyItemClick(OnReplyItemClick onReplyItemClick) {
        this.onReplyItemClick = onReplyItemClick;
    }
}
