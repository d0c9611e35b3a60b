/*
 * Fills rows of item_user_home_label from BeanUserHomeLabel entries, each with a drawable, a title
 * and a title colour. Clicks go to an OnHomeLabelClick listener that must be set before binding.
 * Unlike the other adapters here, the position reported is the one captured when the row was
 * bound, not read at tap time.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserHomeLabel;

import java.util.List;

public class AdapterUserHomeLabel extends RecyclerHolderBaseAdapter {
    private final List<BeanUserHomeLabel> list;
    private OnHomeLabelClick onHomeLabelClick;

    public AdapterUserHomeLabel(Context context, List<BeanUserHomeLabel> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterManyShopHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, final int position) {
        AdapterManyShopHolder holder = (AdapterManyShopHolder) viewHolder;
        BeanUserHomeLabel label=list.get(position);
        // getImgPath is used directly as a drawable resource id. getTextColor is passed to
        // setTextColor, which takes a colour value, so it must already be a resolved colour int
        // rather than a resource id.
        holder.img.setImageResource(label.getImgPath());
        holder.title.setText(label.getTitle());
        holder.title.setTextColor(label.getTextColor());
        if (onHomeLabelClick!=null){
            // position is fixed when the row binds. If the list changes without a rebind, the
            // listener still reports the old index.
            holder.layout.setOnClickListener(view -> onHomeLabelClick.onHomeLabelClick(holder.layout,position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_user_home_label;
    }

    static class AdapterManyShopHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterManyShopHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnHomeLabelClick(OnHomeLabelClick onHomeLabelClick) {
        this.onHomeLabelClick = onHomeLabelClick;
    }

    public interface OnHomeLabelClick {
        /**
         * Receives the clicked container and the index captured at bind time.
         */
        void onHomeLabelClick(View view, int poistion);
    }
}
