/*
 * Shows a list of approvers, each as an avatar loaded with Glide and a name, and passes row taps
 * to an optional listener. Set the listener through setClick before rows are bound, because
 * bindView attaches a tap handler only when one exists at bind time.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;

import java.util.List;

public class AdapterApprovalCC extends RecyclerHolderBaseAdapter {

    private List<BeanApprovalCurrency> currencyList;
    private OnAdapterJournalReceivingClick click;

    public AdapterApprovalCC(Context context, List<BeanApprovalCurrency> currencyList) {
        super(context);
        this.currencyList=currencyList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterJournalReceivingHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterJournalReceivingHolder holder= (AdapterJournalReceivingHolder) viewHolder;
        BeanApprovalCurrency currency=currencyList.get(i);
        // Glide loads the image asynchronously into the circular avatar view.
        Glide.with(getContext()).load(currency.getApprovalImg()).into(holder.item_img);
        holder.item_name.setText(currency.getApprovalName());

        if(click!=null){
            holder.item_layout.setOnClickListener(view -> {
                // The position is read when the row is tapped, not when it is bound, so the index
                // passed on stays correct after rows move.
                int posi=holder.getLayoutPosition();
                click.onAdapterJournalReceivingClick(holder.item_layout,posi);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return currencyList==null?0: currencyList.size();
    }

    public OnAdapterJournalReceivingClick getClick() {
        return click;
    }

    public void setClick(OnAdapterJournalReceivingClick click) {
        this.click = click;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_write_journal_receiving;
    }

    class AdapterJournalReceivingHolder extends RecyclerView.ViewHolder {

        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_layout)
        RelativeLayout item_layout;

        public AdapterJournalReceivingHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    /**
     * The callback receives the tapped row layout and its layout position, which indexes the list
     * given to the constructor.
     */
    public interface OnAdapterJournalReceivingClick{
        void onAdapterJournalReceivingClick(View view,int posi);
    }
}
