/*
 * Declares a RecyclerView adapter for return-visit rows with the item_return_visit layout.
 * getItemCount reports 0 and the adapter holds no data, so RecyclerView never asks it to create or
 * bind a row.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;

public class AdapterReturnVisit extends RecyclerHolderBaseAdapter {

    public AdapterReturnVisit(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return null;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {

    }

    class AdapterReturnVisitHolder extends RecyclerView.ViewHolder {


        public AdapterReturnVisitHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    /**
     * Fixed at zero; no list or setter can change it.
     */
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_return_visit;
    }
}
