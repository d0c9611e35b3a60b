/*
 * Lists comments on a journal entry, each row with a nested AdapterJournalCommentReply for its
 * replies. A comment whose sender id matches the "userId" in shared preferences is labelled as the
 * user's own and loses its reply button. Other comments are labelled with the sender's name. Tap
 * and long-press events from both the comment row and its reply rows go to two optional callbacks.
 * The two-argument overloads carry the comment position; the three-argument ones add the reply
 * index.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanJournalComment;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.List;

public class AdapterJournalComment extends RecyclerHolderBaseAdapter {
    private List<BeanJournalComment.DataBean.ListBean> list;
    private OnReplyClick onReplyClick;//回复点击
    private OnLongReplyClick onLongReplyClick;//回复长按事件

    public AdapterJournalComment(Context context, List<BeanJournalComment.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_journal_comment;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterJournalCommentHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterJournalCommentHolder where = (AdapterJournalCommentHolder) holder;
        BeanJournalComment.DataBean.ListBean bean = list.get(position);
        // The stored user id is read on every bind, so a change of login shows on rows bound
        // afterwards.
        SharedPreferenceUtil shared = new SharedPreferenceUtil(getContext());
        // The numeric sender id is compared as text, so its string form must match the stored id
        // exactly; a missing stored id ("" default) matches no sender.
        if (TextUtils.equals(shared.getString("userId", ""), String.valueOf(bean.getFromUserId()))) {
            where.reply.setVisibility(View.GONE);
            where.comment.setText("我的评论：" + bean.getContent());
        } else {
            where.reply.setVisibility(View.VISIBLE);
            where.comment.setText(bean.getFromUser() + "的评论：" + bean.getContent());
        }
        // A new reply adapter per bind keeps the nested list in step with this comment, even when
        // the holder is recycled.
        AdapterJournalCommentReply reply = new AdapterJournalCommentReply(getContext(), bean.getReplyList());
        where.recyclerItem.setAdapter(reply);
        if (onReplyClick != null) {
            where.reply.setOnClickListener(view -> onReplyClick.onReplyClick(where.reply, position));
            // Forwards a reply tap as (reply view, comment position, reply index).
            reply.setOnReplyItemClick((view, p) -> onReplyClick.onReplyClick(view, position, p));
        }
        if (onLongReplyClick != null) {
            where.layout.setOnLongClickListener(view -> {
                onLongReplyClick.onLongReplyClick(where.layout, position);
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            });
            // Passes the comment's row layout, not the reply view, together with both indices.
            reply.setOnLongReplyItemClick((view, p) -> onLongReplyClick.onLongReplyClick(where.layout, position, p));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterJournalCommentHolder extends RecyclerView.ViewHolder {
        @Find(R.id.comment)
        TextView comment;
        @Find(R.id.reply)
        TextView reply;
        @Find(R.id.recyclerItem)
        RecyclerView recyclerItem;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterJournalCommentHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnReplyClick(OnReplyClick onReplyClick) {
        this.onReplyClick = onReplyClick;
    }

    public void setOnLongReplyClick(OnLongReplyClick onLongReplyClick) {
        this.onLongReplyClick = onLongReplyClick;
    }

    /**
     * The two-argument form is for replying to the comment itself; the three-argument form is for
     * a reply row inside it.
     */
    public interface OnReplyClick {
        void onReplyClick(View view, int pos);

        void onReplyClick(View view, int pos, int position);
    }

    /**
     * Same split as OnReplyClick: comment long press, or long press on one of its replies.
     */
    public interface OnLongReplyClick {
        void onLongReplyClick(View view, int pos);

        void onLongReplyClick(View view, int pos, int position);
    }
}
