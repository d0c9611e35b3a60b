/*
 * Shows a list of recommendation items in a RecyclerView, each with a rounded image, a title and a
 * latest time, through the base adapter's newHolder, bindView, getItemCount and getLayout hooks.
 * Every row uses the same item layout, and the holder collects that layout's views by their @Find
 * ids. One click callback, set from outside, is attached to each row's layout while that row is
 * bound.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanFindRecommend;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterFindRecommend extends RecyclerHolderBaseAdapter {

    private OnFindRecommendClick onFindRecommendClick;
    /**
     * The list passed to the constructor is stored as it is, and a null list gives a count of
     * zero.
     */
    private List<BeanFindRecommend.DataBean> list;

    public AdapterFindRecommend(Context context, List<BeanFindRecommend.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemview) {
        return new AdapterFindRecommendHolder(itemview);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterFindRecommendHolder myHolder = (AdapterFindRecommendHolder) holder;
        // The bean at this adapter position supplies the image, the title and the latest time
        // shown in the row.
        BeanFindRecommend.DataBean bean = list.get(position);

        GlideImgUtils.GlideImgCircularUtils(getContext(), bean.getImg(), myHolder.img, 10);
        myHolder.title.setText(bean.getTitle());
        myHolder.time.setText(bean.getLatestTime());

        // The listener is attached only if the callback was already set when this row was bound,
        // so setting it later affects only rows bound after that.
        if (onFindRecommendClick != null) {
            myHolder.layout.setOnClickListener(v -> {
                // The position is read when the click happens rather than captured at bind time,
                // so a row that has moved since binding reports where it now sits.
                int ps = myHolder.getLayoutPosition();
                onFindRecommendClick.onFindRecommendClick(myHolder.layout, ps);
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_find_content;
    }

    private class AdapterFindRecommendHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.time)
        TextView time;

        public AdapterFindRecommendHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }

    public OnFindRecommendClick getOnFindRecommendClick() {
        return onFindRecommendClick;
    }

    public void setOnFindRecommendClick(OnFindRecommendClick onFindRecommendClick) {
        this.onFindRecommendClick = onFindRecommendClick;
    }

    //列表点击事件
    public interface OnFindRecommendClick {

        /**
         * Receives the clicked row layout and that row's layout position at the moment of the
         * click.
         */
        void onFindRecommendClick(View view, int ps);
    }
}
