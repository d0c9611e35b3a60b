/*
 * Shows the comments on an approval, each with author name, date and content. Every row except the
 * last shows view2.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;

import java.util.List;

public class AdapterApprovalDetailsComment extends RecyclerHolderBaseAdapter {

    private List<BeanDetailsCurrencyComment> list;

    public AdapterApprovalDetailsComment(Context context, List<BeanDetailsCurrencyComment> list) {
        super(context);
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterApprovalDetailsCommentHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterApprovalDetailsCommentHolder holder= (AdapterApprovalDetailsCommentHolder) viewHolder;
        BeanDetailsCurrencyComment comment=list.get(i);

        holder.name.setText(comment.getCommentName());
        holder.date.setText(comment.getCommentDate());
        holder.content.setText(comment.getCommentContent());
        // The last row sets view2 to GONE, so it takes no space; with a single comment, that one
        // row is also the last and hides it.
        holder.view2.setVisibility(i==list.size()-1?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and list.get is never reached.
        return list==null?0:list.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_approval_details_comment;
    }

    private class AdapterApprovalDetailsCommentHolder extends RecyclerView.ViewHolder{
        @Find(R.id.name)
        TextView name;
        @Find(R.id.date)
        TextView date;
        @Find(R.id.content)
        TextView content;
        @Find(R.id.view2)
        View view2;

        public AdapterApprovalDetailsCommentHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
