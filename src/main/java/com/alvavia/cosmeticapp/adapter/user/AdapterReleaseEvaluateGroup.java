/*
 * Shows a RecyclerView of service visits to be evaluated, each row with a heading, an arrow image
 * and a nested list of score items. Whether a row's nested list is open depends on the bean's
 * isShow flag. The adapter never changes that flag itself. It passes taps on the row to the
 * OnShowOrHide listener along with the row's current position.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanReleaseEvaluate2;

import java.util.List;

public class AdapterReleaseEvaluateGroup extends RecyclerHolderBaseAdapter {

    private List<BeanReleaseEvaluate2.DataBean> list;

    public interface OnShowOrHide {
        /**
         * Receives the tapped row layout and its adapter position at the moment of the tap.
         */
        void onRatingBarChange(View v, int position);
    }


    public AdapterReleaseEvaluateGroup(Context context, List<BeanReleaseEvaluate2.DataBean> list1) {
        super(context);
        list = list1;
    }

    @Override
    public int getLayout(int pos) {
        return R.layout.item_evaluate_group;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterReleaseEvaluateGroupHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterReleaseEvaluateGroupHolder holder = (AdapterReleaseEvaluateGroupHolder) viewHolder;
        //订单描述（第几次服务）
        BeanReleaseEvaluate2.DataBean bean = list.get(i);
        // Numbered from one, so position 0 reads as the first service.
        holder.tvGroup.setText("请对第" + (i + 1) + "次服务进行评价");
        //判断展示评价子视图
        holder.recyclerGroup.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
        //展示小三角图片
        holder.imgNext.setBackgroundResource(bean.isShow() ? R.mipmap.ic_evaluate_top : R.mipmap.ic_evaluate_down);
        //子项数据填充
        AdapterReleaseEvaluateChild adapterChild = new AdapterReleaseEvaluateChild(getContext(), bean.getScores());
        // A new AdapterReleaseEvaluateChild is built over the bean's scores on every bind, so a
        // reused row never shows another visit's items.
        holder.recyclerGroup.setAdapter(adapterChild);
        //显示和关闭评价子项
        if (onShowOrHide != null) {
            // The listener is attached only if it was set before this bind. If it is set later,
            // rows already bound have no click handler until they are bound again.
            holder.layout.setOnClickListener(view -> {
                // The position is read at tap time instead of using i, so it stays correct if rows
                // have moved since binding.
                int position = holder.getLayoutPosition();
                onShowOrHide.onRatingBarChange(holder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterReleaseEvaluateGroupHolder extends RecyclerView.ViewHolder {

        @Find(R.id.recyclerGroup)
        RecyclerView recyclerGroup;
        @Find(R.id.imgNext)
        ImageView imgNext;
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.tvGroup)
        TextView tvGroup;

        public AdapterReleaseEvaluateGroupHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }


    private OnShowOrHide onShowOrHide;

    public OnShowOrHide getOnShowOrHide() {
        return onShowOrHide;
    }

    public void setOnShowOrHide(OnShowOrHide onShowOrHide) {
        this.onShowOrHide = onShowOrHide;
    }
}
