/*
 * Turns RecyclerView.Adapter's create, bind and count callbacks into four abstract hooks, so a
 * subclass supplies only a layout id, a holder factory, a bind step and an item count.
 * onCreateViewHolder inflates getLayout() against the parent without attaching it.
 * onBindViewHolder casts each holder to BaseAdapterHolder, so createHolder must return that type
 * or binding throws a ClassCastException.
 */
package com.alvavia.cosmeticapp.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatec.mivatecUtil.view.ViewUtil;

public abstract class BaseAdapterTest extends RecyclerView.Adapter {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getLayout(), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindBaseAdapterHolder((BaseAdapterHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    protected abstract BaseAdapterHolder createHolder(View view);

    protected abstract void bindBaseAdapterHolder(BaseAdapterHolder holder, int i);

    protected abstract int getLayout();

    protected abstract int getCount();

    class BaseAdapterHolder extends RecyclerView.ViewHolder {
        public BaseAdapterHolder(View view) {
            super(view);
            // The holder goes to ViewUtil.find and then to ViewUtil.click with its item view while
            // it is being built, before any bind.
            ViewUtil.find(this, view);
            ViewUtil.click(this, view);
        }
    }

}
