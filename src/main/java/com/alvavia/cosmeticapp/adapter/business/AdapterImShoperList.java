/*
 * Lists shop owners with an avatar and a name, and forwards a tapped row's view and layout
 * position to OnImShoperListClick. bindView takes one entry from the paged shop-owner list, loads
 * its image with GlideImgUtils and attaches a click handler only if a listener is set at that
 * time. The listener therefore has to be set before the rows are bound.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanImShoperPageList;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterImShoperList extends RecyclerHolderBaseAdapter {
    /**
     * Entries from the paged shop-owner response; null shows no rows.
     */
    private List<BeanImShoperPageList.DataBean.ListBean> listBeans;
    private OnImShoperListClick onImShoperListClick;

    public AdapterImShoperList(Context context, List<BeanImShoperPageList.DataBean.ListBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterImShoperListHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterImShoperListHolder myHolder = (AdapterImShoperListHolder) holder;
        BeanImShoperPageList.DataBean.ListBean bean=listBeans.get(position);
        myHolder.item_shopName.setText(bean.getRealname());
        // The image URL here comes from getImg, unlike the customer list, which uses getUserImg.
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), myHolder.item_img);
        // A listener set after this bind does not reach this row until it is bound again.
        if (onImShoperListClick!=null){
            myHolder.item_layout.setOnClickListener(v -> {
                // The position is taken when tapped, so a row that has moved reports its current
                // place.
                int index=myHolder.getLayoutPosition();
                onImShoperListClick.onImShoperListClick(myHolder.item_layout,index);
            });
        }
    }

    @Override
    public int getLayout(int viewType) {
        // Uses the same row layout as AdapterImCustomerList.
        return R.layout.item_im_shoper_list;
    }

    @Override
    public int getItemCount() {
        return listBeans==null?0:listBeans.size();
    }
    class AdapterImShoperListHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;
        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.item_shopName)
        TextView item_shopName;
        public AdapterImShoperListHolder(View view) {
            super(view);
        }
    }

    public OnImShoperListClick getOnImShoperListClick() {
        return onImShoperListClick;
    }

    public void setOnImShoperListClick(OnImShoperListClick onImShoperListClick) {
        this.onImShoperListClick = onImShoperListClick;
    }

    public interface OnImShoperListClick {
        void onImShoperListClick(View view, int position);
    }
}
