/*
 * An adapter for a row of message-category tabs. Each BeanUserMsgTable supplies a title and an
 * isSelected flag. The selected tab gets a larger title and a visible marker image. When
 * DateUtil.doesThetimematch() returns 2, every title and marker switches to the white variants
 * whatever the selection. The adapter only reflects the flags, so changing the selection means
 * updating the beans and refreshing.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.convert.DpPxUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserMsgTable;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.util.List;

public class AdapterUserMsgTable extends RecyclerHolderBaseAdapter {
    /**
     * A null list is treated as empty by getItemCount.
     */
    private final List<BeanUserMsgTable> list;
    private OnMsgTableClick onMsgTableClick;

    public AdapterUserMsgTable(Context context, List<BeanUserMsgTable> list) {
        super(context);
        this.list = list;
    }

    public void setOnMsgTableClick(OnMsgTableClick onMsgTableClick) {
        this.onMsgTableClick = onMsgTableClick;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterManyShopHolder(view);
    }

    @Override
    public int getLayout(int type) {
        return R.layout.item_user_msg_table;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterManyShopHolder adapterManyShopHolder = (AdapterManyShopHolder) holder;

        final BeanUserMsgTable beanUserMsgTable = list.get(position);
        adapterManyShopHolder.title.setText(beanUserMsgTable.getTitle());
        // When this returns 2, text colour and icon ignore selection. Only size and marker
        // visibility still follow isSelected.
        if (DateUtil.doesThetimematch() == 2) {
            adapterManyShopHolder.title.setTextColor(getContext().getResources().getColor(R.color.white));
            adapterManyShopHolder.img.setImageResource(R.mipmap.ic_img_selected_white);
        } else {
            // Outside the white case, selected titles use app_text_color and the rest use
            // color_999.
            adapterManyShopHolder.title.setTextColor(getContext().getResources().getColor(beanUserMsgTable.isSelected() ? R.color.app_text_color : R.color.color_999));
            adapterManyShopHolder.img.setImageResource(R.mipmap.ic_img_selected);
        }
        // DpPxUtil.Px2Dp converts 48 for selected or 36 for unselected, and setTextSize reads the
        // resulting float in sp.
        adapterManyShopHolder.title.setTextSize(DpPxUtil.Px2Dp(getContext(), beanUserMsgTable.isSelected() ? 48.0F : 36.0F));
        // INVISIBLE rather than GONE keeps the marker's space, so a tab's size does not change
        // when selection moves.
        adapterManyShopHolder.img.setVisibility(beanUserMsgTable.isSelected() ? View.VISIBLE : View.INVISIBLE);
        if (onMsgTableClick != null) {
            // Reports the adapter position this row was bound with.
            adapterManyShopHolder.layout.setOnClickListener(v -> onMsgTableClick.onMsgTableClick(adapterManyShopHolder.layout, position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class AdapterManyShopHolder extends RecyclerView.ViewHolder {
        @Find(R.id.title)
        TextView title;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterManyShopHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public interface OnMsgTableClick {
        void onMsgTableClick(View v, int position);
    }
}
