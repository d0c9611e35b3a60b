/*
 * Shows a user's dated evaluation tasks. The entry's type chooses the icon and prompt, and its
 * status chooses whether the row reads as already evaluated and shows a review area. Three tap
 * targets report through one OnMyEvaluateClick: the whole row, the evaluate button and the review
 * area. The view passed to the callback tells them apart. The listener is read during bindView, so
 * it must be set before rows are bound.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserMyEvaluate;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterMyEvaluate extends RecyclerHolderBaseAdapter {

    private OnMyEvaluateClick onMyEvaluateClick;
    private List<BeanUserMyEvaluate.DataBean.ListBean> list;

    public AdapterMyEvaluate(Context context, List<BeanUserMyEvaluate.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterMyEvaluateHolder(v);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_my_evaluate;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterMyEvaluateHolder viewHolder = (AdapterMyEvaluateHolder) holder;
        BeanUserMyEvaluate.DataBean.ListBean data = list.get(position);

        // Type 1 takes the first icon and the prompt about each service step. Any other value,
        // including 0, takes the second icon and the consultant prompt.
        viewHolder.e_img.setImageResource(data.getType() == 1 ? R.mipmap.ic_evaluate_flase : R.mipmap.ic_evaluate_true);
        viewHolder.e_date.setText(data.getTimeStr());
        viewHolder.e_content.setText(data.getType() == 1 ? "请您对当日各环节的服务进行评价" :
                "请您对当日顾问工作进行评价");
        // The status flag drives four properties together. When true, the label is "已评价", the text
        // is blue #3C82FE, the border is white and the review area is visible. When false, the
        // label is "评价", the text and border are red #F94D4C and the review area is gone. Both
        // cases set every property, so a recycled row keeps nothing from its earlier entry.
        viewHolder.tvEvaluate.setText(data.isStatus() ? "已评价" : "评价");
        viewHolder.tvEvaluate.setTextColor(Color.parseColor(data.isStatus() ? "#3C82FE" : "#F94D4C"));
        viewHolder.e_toEvaluate.setBorderColor(Color.parseColor(data.isStatus() ? "#FFFFFF" : "#F94D4C"));
        viewHolder.layoutReview.setVisibility(data.isStatus() ? View.VISIBLE : View.GONE);

        // The callback's first argument is the tapped view itself, so a caller can branch on its
        // id to tell the three targets apart.
        if (onMyEvaluateClick != null) {
            viewHolder.layout.setOnClickListener(v -> {
                int layoutPosition = viewHolder.getLayoutPosition();
                onMyEvaluateClick.onMyEvaluateClick(viewHolder.layout, layoutPosition);
            });
            viewHolder.e_toEvaluate.setOnClickListener(v -> {
                int layoutPosition = viewHolder.getLayoutPosition();
                onMyEvaluateClick.onMyEvaluateClick(viewHolder.e_toEvaluate, layoutPosition);
            });
            // The review area is gone when status is false, so only evaluated rows can deliver
            // this tap.
            viewHolder.layoutReview.setOnClickListener(v -> {
                int layoutPosition = viewHolder.getLayoutPosition();
                onMyEvaluateClick.onMyEvaluateClick(viewHolder.layoutReview, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnMyEvaluateClick getOnMyEvaluateClick() {
        return onMyEvaluateClick;
    }

    public void setOnMyEvaluateClick(OnMyEvaluateClick onMyEvaluateClick) {
        this.onMyEvaluateClick = onMyEvaluateClick;
    }

    public interface OnMyEvaluateClick {

        void onMyEvaluateClick(View v, int position);
    }

    /**
     * The fields are filled only through ViewUtil.find, because nothing else here assigns them.
     */
    private class AdapterMyEvaluateHolder extends RecyclerView.ViewHolder {
        @Find(R.id.e_img)
        ImageView e_img;
        @Find(R.id.e_date)
        TextView e_date;
        @Find(R.id.e_content)
        TextView e_content;
        @Find(R.id.e_toEvaluate)
        ConnerLayout e_toEvaluate;
        @Find(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Find(R.id.layoutReview)
        ConnerLayout layoutReview;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterMyEvaluateHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }
}
