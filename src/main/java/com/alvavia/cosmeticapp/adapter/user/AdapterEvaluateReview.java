/*
 * Shows follow-up reviews as single lines of text, one per BeanEvaluateReview.DataBean. It uses
 * the base adapter's pattern: getLayout names the row layout, newHolder wraps it, and bindView
 * writes the text.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanEvaluateReview;

import java.util.List;

public class AdapterEvaluateReview extends RecyclerHolderBaseAdapter {
    private List<BeanEvaluateReview.DataBean> list;

    public AdapterEvaluateReview(Context context, List<BeanEvaluateReview.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterEvaluateReviewHolder(v);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_evaluate_review;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterEvaluateReviewHolder viewHolder = (AdapterEvaluateReviewHolder) holder;
        BeanEvaluateReview.DataBean data = list.get(position);

        // Joins the label, the content, a tab and the time in parentheses into one string. For
        // example, content "good" and time "t" give "追评内容：good\t(t)". A null value prints as
        // "null".
        viewHolder.content.setText("追评内容：" + data.getContent() + "\t" + "(" + data.getTime() + ")");
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class AdapterEvaluateReviewHolder extends RecyclerView.ViewHolder {
        @Find(R.id.content)
        TextView content;

        public AdapterEvaluateReviewHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }
}
