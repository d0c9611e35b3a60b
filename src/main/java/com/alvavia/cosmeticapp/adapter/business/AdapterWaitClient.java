/*
 * Binds waiting-client records into cards showing name and phone, project, end time, completed and
 * total sessions, and an action panel chosen from the photo-collection state. Three tap targets on
 * each card report to one OnWaitClientClick callback. The callback receives the tapped view, so
 * the receiver tells targets apart by which view it got and finds the record by position. The
 * callback must be set before binding, because bindView attaches listeners only when it is
 * non-null. The class is marked @Deprecated.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanWaitClient;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

@Deprecated
public class AdapterWaitClient extends RecyclerHolderBaseAdapter {
    /**
     * Caller's list, held by reference; a null list gives zero cards.
     */
    private List<BeanWaitClient.DataBean.ListBean> beanWaitClients;
    private OnWaitClientClick onWaitClientClick;

    public AdapterWaitClient(Context context, List<BeanWaitClient.DataBean.ListBean> beanWaitClients) {
        super(context);
        this.beanWaitClients = beanWaitClients;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterWaitClientHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterWaitClientHolder hd = (AdapterWaitClientHolder)holder;
        BeanWaitClient.DataBean.ListBean bean = beanWaitClients.get(position);
        // Name and mobile are joined with a hyphen, so a name A and mobile 123 show as A-123; a
        // null part prints as the word null through string concatenation.
        hd.item_name.setText(bean.getCustomerName()+"-"+bean.getCustomerMobile());
        hd.item_tvProject.setText(bean.getDealProject());
        hd.item_tvEndTime.setText(bean.getEndTime());
        // String.valueOf keeps the count away from TextView.setText(int), which Android treats as
        // a string resource id; a completeCount of 3 shows as 3.
        hd.item_tvCompleteCount.setText(String.valueOf(bean.getCompleteCount()));
        // Concatenation already yields a String, so a totalCount of 5 shows as 5次 (5 times).
        hd.item_tvTotalCount.setText(bean.getTotalCount()+"次");
        // States 0 and 1 show the details panel and 2 shows the complete panel. Any other value
        // changes neither, so a recycled card keeps whichever panel its previous record set.
        if (bean.getCollectPhotoState() == 0 || bean.getCollectPhotoState() == 1) {
            hd.item_layoutDetails.setVisibility(View.VISIBLE);
            hd.item_layoutComplete.setVisibility(View.GONE);
        }else if (bean.getCollectPhotoState() == 2) {
            hd.item_layoutDetails.setVisibility(View.GONE);
            hd.item_layoutComplete.setVisibility(View.VISIBLE);
        }
        if (onWaitClientClick != null) {
            // Each listener reports getLayoutPosition at tap time, not the position this bind was
            // called with.
            hd.item_msg.setOnClickListener(v -> onWaitClientClick.onWaitClientClick(hd.item_msg,hd.getLayoutPosition()));
            hd.item_layoutDetails.setOnClickListener(v -> onWaitClientClick.onWaitClientClick(hd.item_layoutDetails,hd.getLayoutPosition()));
            hd.itemLayout.setOnClickListener(v -> onWaitClientClick.onWaitClientClick(hd.itemLayout,hd.getLayoutPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return beanWaitClients == null ? 0 : beanWaitClients.size();
    }

    public OnWaitClientClick getOnWaitClientClick() {
        return onWaitClientClick;
    }

    public void setOnWaitClientClick(OnWaitClientClick onWaitClientClick) {
        this.onWaitClientClick = onWaitClientClick;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_wait_client;
    }

    class AdapterWaitClientHolder extends RecyclerView.ViewHolder{
        @Find(R.id.item_msg) ImageView item_msg;
        @Find(R.id.item_name) TextView item_name;
        @Find(R.id.item_tvProject) TextView item_tvProject;
        @Find(R.id.item_tvEndTime) TextView item_tvEndTime;
        @Find(R.id.item_tvCompleteCount) TextView item_tvCompleteCount;
        @Find(R.id.item_tvTotalCount) TextView item_tvTotalCount;
        @Find(R.id.item_layoutDetails) ConnerLayout item_layoutDetails;
        @Find(R.id.item_layoutFillIn) ConnerLayout item_layoutFillIn;
        @Find(R.id.item_layoutComplete) ConnerLayout item_layoutComplete;
        @Find(R.id.itemLayout) ConnerLayout itemLayout;

        public AdapterWaitClientHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    public interface OnWaitClientClick{
        void onWaitClientClick(View view, int pos);
    }
}
