/*
 * Maps the library's RecyclerHolderBaseAdapter hooks onto a single-layout scheme.
 * getLayout(viewType) ignores the view type and returns getLayout(), and newHolder always builds a
 * BaseRecyclerAdapterHolder. bindView casts to that holder before it delegates to
 * bindBaseAdapterHolder, so every row shares one layout and one holder type.
 */
package com.alvavia.cosmeticapp.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;

public abstract class BaseRecyclerAdapter extends RecyclerHolderBaseAdapter {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayout(int viewType) {
        return getLayout();
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new BaseRecyclerAdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        bindBaseAdapterHolder((BaseRecyclerAdapterHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    abstract void bindBaseAdapterHolder(BaseRecyclerAdapterHolder holder, int i);

    protected abstract int getLayout();

    protected abstract int getCount();

    class BaseRecyclerAdapterHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerAdapterHolder(View view) {
            super(view);
            // This holder runs ViewUtil.find only, with no ViewUtil.click step, unlike the holder
            // in BaseAdapterTest.
            ViewUtil.find(this, view);
        }
    }
}
