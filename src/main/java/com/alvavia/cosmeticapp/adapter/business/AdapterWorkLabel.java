/*
 * Draws a fixed strip of four work labels from BeanWorkLabel data, styling each as selected or
 * unselected and showing a count badge, and sends taps to an OnAdapterWorkLabelClick callback.
 * newHolder wraps each item_work_label view in AdapterWorkLabelHolder, and bindView picks the
 * frame, title colour and icon from the label's selected flag and its position. getItemCount is
 * always 4, so the list passed in must hold at least four labels. The callback must be set before
 * binding for taps to register.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanWorkLabel;

import java.util.List;

@Deprecated
public class AdapterWorkLabel extends RecyclerHolderBaseAdapter {

    /**
     * Read by index in bindView for positions 0 to 3. Fewer than four entries makes list.get throw
     * once those rows bind.
     */
    private List<BeanWorkLabel> labels;
    private OnAdapterWorkLabelClick onAdapterWorkLabelClick;

    public AdapterWorkLabel(Context context, List<BeanWorkLabel> labels) {
        super(context);
        this.labels = labels;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_work_label;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWorkLabelHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterWorkLabelHolder holder = (AdapterWorkLabelHolder) viewHolder;
        BeanWorkLabel label = labels.get(i);
        holder.item_img.setImageResource(label.getImg());
        holder.item_title.setText(label.getTitle());
        //判断是否被选中设置不同的样式
        if (label.isSelected()) {
            holder.item_layout.setBackgroundResource(R.drawable.shap_blue_frame);
            holder.item_title.setTextColor(Color.parseColor("#3c82fe"));
            // The icon depends on the position, not the label: 0, 1 and 2 have their own selected
            // icons, and since there are only four rows, the else branch serves position 3 alone.
            if (i == 0) {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_task_select);
            } else if (i == 1) {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_approval_select);
            } else if (i == 2) {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_journal_select);
            } else {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_wait_select);
            }
        }else {
            // The unselected style mirrors the selected one with a grey frame, a darker text
            // colour and the "nore" icon set, using the same position mapping.
            holder.item_layout.setBackgroundResource(R.drawable.shap_guy_frame);
            holder.item_title.setTextColor(Color.parseColor("#666666"));
            if (i == 0) {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_task_nore);
            } else if (i == 1) {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_approval_nore);
            } else if (i == 2) {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_journal_nore);
            } else {
                holder.item_img.setImageResource(R.mipmap.ic_work_item_wait_nore);
            }
        }
        // A count of 0 hides the badge. Otherwise the count is shown as text, so 12 becomes "12".
        if (label.getCount() == 0) {
            holder.item_count.setVisibility(View.GONE);
        }else{
            holder.item_count.setVisibility(View.VISIBLE);
            holder.item_count.setText(label.getCount()+"");
        }
        // The listener is attached only if a callback is already set. The tap reports the holder's
        // layout position at tap time along with item_layout.
        if (onAdapterWorkLabelClick != null) {
            holder.item_layout.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onAdapterWorkLabelClick.onAdapterWorkLabelClick(holder.item_layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four regardless of the size of labels.
        return 4;
    }

    class AdapterWorkLabelHolder extends RecyclerView.ViewHolder{

        @Find(R.id.item_layout)
        LinearLayout item_layout;
        @Find(R.id.item_img)
        ImageView item_img;
        @Find(R.id.item_title)
        TextView item_title;
        @Find(R.id.item_count)
        TextView item_count;

        public AdapterWorkLabelHolder(View itemView) {
            super(itemView);
            // Populates the four @Find fields from itemView, which bindView needs before it can
            // style the row.
            ViewUtil.find(this, itemView);
        }
    }

    public OnAdapterWorkLabelClick getOnAdapterWorkLabelClick() {
        return onAdapterWorkLabelClick;
    }

    public void setOnAdapterWorkLabelClick(OnAdapterWorkLabelClick onAdapterWorkLabelClick) {
        this.onAdapterWorkLabelClick = onAdapterWorkLabelClick;
    }

    public interface OnAdapterWorkLabelClick {
        void onAdapterWorkLabelClick(View v, int position);
    }
}
