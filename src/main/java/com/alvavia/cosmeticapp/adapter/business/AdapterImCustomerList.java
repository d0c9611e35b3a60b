/*
 * Lists customers with an avatar and a real name, and passes a tapped row's view and layout
 * position to OnImCustomerListClick. Each bind reads one entry from the paged list, loads its
 * image through GlideImgUtils and attaches a click handler if a listener exists at that moment.
 * Set the listener before rows bind, because a later set only reaches rows bound afterwards.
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
import com.alvavia.cosmeticapp.bean.BeanImCustomerPageList;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterImCustomerList extends RecyclerHolderBaseAdapter {
    /**
     * Entries from the paged customer response; null yields no rows.
     */
    private List<BeanImCustomerPageList.DataBean.ListBean> listBeans;
    private OnImCustomerListClick onImCustomerListClick;

    public AdapterImCustomerList(Context context, List<BeanImCustomerPageList.DataBean.ListBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterImCustomerListHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterImCustomerListHolder myHolder = (AdapterImCustomerListHolder) holder;
        BeanImCustomerPageList.DataBean.ListBean bean=listBeans.get(position);
        myHolder.item_shopName.setText(bean.getRealName());
        GlideImgUtils.GlideImgUtils(getContext(), bean.getUserImg(), myHolder.item_img);
        // Checked per bind, so rows bound while the listener is null get no new click handler.
        if (onImCustomerListClick!=null){
            myHolder.item_layout.setOnClickListener(v -> {
                // Read from the holder when tapped, so the index reflects the row's current layout
                // position.
                int index=myHolder.getLayoutPosition();
                onImCustomerListClick.onImCustomerListClick(myHolder.item_layout,index);
            });
        }
    }

    @Override
    public int getLayout(int viewType) {
        // Shares item_im_shoper_list with AdapterImShoperList, so both bind item_img,
        // item_shopName and item_layout.
        return R.layout.item_im_shoper_list;
    }

    @Override
    public int getItemCount() {
        return listBeans==null?0:listBeans.size();
    }
    class AdapterImCustomerListHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;
        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.item_shopName)
        TextView item_shopName;
        public AdapterImCustomerListHolder(View view) {
            super(view);
        }
    }

    public OnImCustomerListClick getOnImCustomerListClick() {
        return onImCustomerListClick;
    }

    public void setOnImCustomerListClick(OnImCustomerListClick onImCustomerListClick) {
        this.onImCustomerListClick = onImCustomerListClick;
    }

    public interface OnImCustomerListClick {
        void onImCustomerListClick(View view, int position);
    }
}
