/*
 * Shows people in a receiving-log pick list as rows of avatar, name, a fixed position label and a
 * selection icon driven by each bean's isSelected flag. Row taps go to OnReceivingLogClick with
 * the row's current position. The adapter never changes the flag itself, so a new selection
 * appears only after the caller updates the bean and the row is rebound. The list is kept by
 * reference and may be null, which shows no rows.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanReceivingLog;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterReceivingLog extends RecyclerHolderBaseAdapter {
    private List<BeanReceivingLog.DataBean> receivingLogs;
    /**
     * Optional. It must be set before rows bind for their taps to be reported.
     */
    private OnReceivingLogClick onReceivingLogClick;

    public AdapterReceivingLog(Context context, List<BeanReceivingLog.DataBean> receivingLogs) {
        super(context);
        this.receivingLogs = receivingLogs;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterReceivingLogHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterReceivingLogHolder viewHolder = (AdapterReceivingLogHolder) holder;
        BeanReceivingLog.DataBean bean = receivingLogs.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.item_img);
        viewHolder.item_name.setText(bean.getRealName());
        // The same fixed label is used for every row; it is not read from the bean.
        viewHolder.item_position.setText("岗位");
        // Both outcomes set an icon, so a recycled holder never shows the previous person's
        // selection.
        if (bean.isSelected())
            viewHolder.item_select.setImageResource(R.mipmap.ic_switch_selected);
        else viewHolder.item_select.setImageResource(R.mipmap.ic_switch_nore);
        // Only attached when a listener is set at bind time, so a bind done while none is set
        // attaches no handler.
        if (onReceivingLogClick != null)
            viewHolder.item_layout.setOnClickListener(v -> {
                // The position is read at tap time, so it matches the current data rather than the
                // position at bind time.
                int position1 = viewHolder.getLayoutPosition();
                onReceivingLogClick.onReceivingLogClick(viewHolder.item_layout, position1);
            });
    }

    public OnReceivingLogClick getOnReceivingLogClick() {
        return onReceivingLogClick;
    }

    public void setOnReceivingLogClick(OnReceivingLogClick onReceivingLogClick) {
        this.onReceivingLogClick = onReceivingLogClick;
    }

    @Override
    public int getItemCount() {
        return receivingLogs == null ? 0 : receivingLogs.size();
    }

    public interface OnReceivingLogClick{
        /**
         * view is the row's root layout, and position is the tapped row's current adapter
         * position.
         */
        void onReceivingLogClick(View view, int position);
    }

    class AdapterReceivingLogHolder extends RecyclerView.ViewHolder{
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;
        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_position)
        TextView item_position;
        @Find(R.id.item_select)
        ImageView item_select;

        public AdapterReceivingLogHolder(View itemView) {
            super(itemView);
            // Links the five @Find fields to the row view once per holder, so bindView can set
            // them directly.
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        // Every row uses the same item_receiving_log layout, whatever the view type.
        return R.layout.item_receiving_log;
    }
}
