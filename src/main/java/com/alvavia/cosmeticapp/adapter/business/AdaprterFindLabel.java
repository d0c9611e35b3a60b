/*
 * Shows a list of strings as item_find_label rows, one TextView per string. The constructor keeps
 * the list reference it is given rather than a copy, so the caller's later changes to that list
 * appear once the adapter is notified.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;

import java.util.List;

public class AdaprterFindLabel extends RecyclerHolderBaseAdapter {

    private List<String> label;

    public AdaprterFindLabel(Context context, List<String> label) {
        super(context);
        this.label = label;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdaprterFindLabelHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdaprterFindLabelHolder holder = (AdaprterFindLabelHolder) viewHolder;
        holder.label.setText(label.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks bindView, which calls
        // label.get(i) without a null check, to bind a row.
        return label==null?0:label.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_find_label;
    }

    class AdaprterFindLabelHolder extends RecyclerView.ViewHolder{

        @Find(R.id.label)
        TextView label;

        public AdaprterFindLabelHolder(View view) {
            super(view);
            // The label field has no other assignment, so bindView relies on this call to fill it
            // from R.id.label.
            ViewUtil.find(this,view);
        }
    }
}
