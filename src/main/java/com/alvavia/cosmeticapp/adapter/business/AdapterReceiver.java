/*
 * Displays the recipients of a journal entry as rows of avatar and real name, with no click
 * handling. The list passed in is kept by reference, read by position in bindView and counted in
 * getItemCount, where null counts as empty. Every row uses the item_receiver layout.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanJournalDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterReceiver extends RecyclerHolderBaseAdapter {
    /**
     * Held by reference as given; later changes to it appear only once the adapter is notified.
     */
    private List<BeanJournalDetails.DataBean.SendUsersBean> usersBeanList;

    public AdapterReceiver(Context context, List<BeanJournalDetails.DataBean.SendUsersBean> usersBeanList) {
        super(context);
        this.usersBeanList = usersBeanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterReceiverHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterReceiverHolder viewHolder = (AdapterReceiverHolder) holder;
        BeanJournalDetails.DataBean.SendUsersBean bean = usersBeanList.get(position);
        // The avatar is loaded from the bean's image value into the circular view, and the name is
        // set beside it.
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.item_img);
        viewHolder.item_name.setText(bean.getRealName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return usersBeanList == null ? 0 : usersBeanList.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_receiver;
    }

    class AdapterReceiverHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.item_name)
        TextView item_name;

        public AdapterReceiverHolder(View itemView) {
            super(itemView);
            // item_img and item_name are looked up from the row view through their @Find ids once,
            // when the holder is built.
            ViewUtil.find(this, itemView);
        }
    }
}
