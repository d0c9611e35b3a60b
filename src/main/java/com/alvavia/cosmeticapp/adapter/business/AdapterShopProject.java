/*
 * Shows shop projects as selectable framed tags and reports taps by position. bindView sets the
 * project name and picks a blue frame with #3c82fe text when the bean is selected, or a gray frame
 * with #999999 text otherwise. It then attaches the tap listener. Selection lives on the beans and
 * this adapter never changes it, so the click handler has to toggle isSelected and refresh the
 * adapter for the new styling to appear.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanShopProject;

import java.util.List;

public class AdapterShopProject extends RecyclerHolderBaseAdapter {

    private OnShopProjectClick onShopProjectClick;
    private List<BeanShopProject.DataBean> beanShopProjectList;


    public AdapterShopProject(Context context, List<BeanShopProject.DataBean> beanShopProjectList) {
        super(context);
        this.beanShopProjectList = beanShopProjectList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterShopProjectHolder(view);
    }


    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        final AdapterShopProjectHolder myHolder = (AdapterShopProjectHolder) holder;
        final BeanShopProject.DataBean dataBean = beanShopProjectList.get(position);
        myHolder.item_text.setText(dataBean.getName());

        // Each bind resets both the background and the text color, since a recycled row may still
        // show the previous item's state.
        if (dataBean.isSelected()) {
            myHolder.item_text.setBackgroundResource(R.drawable.shape_blue_frame);
            myHolder.item_text.setTextColor(Color.parseColor("#3c82fe"));
        } else {
            myHolder.item_text.setBackgroundResource(R.drawable.shape_gray_frame);
            myHolder.item_text.setTextColor(Color.parseColor("#999999"));
        }

        // A listener registered after rows are bound reaches only rows bound afterwards.
        if (onShopProjectClick != null) {
            myHolder.item_text.setOnClickListener(v -> {
                // The position is taken when the row is tapped, so it reflects the current layout
                // rather than the bind-time index.
                int pos = myHolder.getLayoutPosition();    //获取位置
                onShopProjectClick.onShopProjectClick(myHolder.item_text, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beanShopProjectList == null ? 0 : beanShopProjectList.size();
    }

    private class AdapterShopProjectHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_text)
        TextView item_text;

        public AdapterShopProjectHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }
    }

    public OnShopProjectClick getOnShopProjectClick() {
        return onShopProjectClick;
    }

    public void setOnShopProjectClick(OnShopProjectClick onShopProjectClick) {
        this.onShopProjectClick = onShopProjectClick;
    }

    @Override
    public int getLayout(int i) {
        // The index is ignored, and every row uses item_text_frame.
        return R.layout.item_text_frame;
    }

    public interface OnShopProjectClick {
        void onShopProjectClick(View text, int position);
    }

}
