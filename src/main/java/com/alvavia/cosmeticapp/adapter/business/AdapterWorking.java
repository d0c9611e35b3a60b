/*
 * RecyclerView adapter that shows one header row followed by one row per BeanWorkDetails.
 * getItemViewType gives positions below HeadCountSize the header type and the rest the content
 * type, and onBindViewHolder subtracts HeadCountSize so content rows line up with list indices.
 * The header row holds a nested RecyclerView whose AdapterWorkLabel is rebuilt from four fixed
 * labels on each bind. Taps on those labels are passed to the OnAdapterWorkHeadClick listener
 * together with that inner adapter and its label list.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanWorkDetails;
import com.alvavia.cosmeticapp.bean.BeanWorkLabel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AdapterWorking extends RecyclerView.Adapter {

    private Context context;
    private List<BeanWorkDetails> list;
    // 头布局数量
    private final int TYPE_HEAD = 1;//头部
    private final int TYPE_CONTENT = 2;//内容
    /**
     * Number of header rows before the content, used as the offset by getItemCount,
     * getItemViewType and onBindViewHolder; with 1 header and 5 beans there are 6 rows, and row 3
     * binds list index 2.
     */
    private int HeadCountSize = 1;// head number

    public AdapterWorking(Context context, List<BeanWorkDetails> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Read when the header is bound, so a listener set after that bind reaches the label adapter
     * only when the header is bound again.
     */
    private AdapterWorking.OnAdapterWorkHeadClick onAdapterWorkHeadClick;

    public AdapterWorking.OnAdapterWorkHeadClick getOnAdapterWorkHeadClick() {
        return onAdapterWorkHeadClick;
    }

    public void setOnAdapterWorkHeadClick(AdapterWorking.OnAdapterWorkHeadClick onAdapterWorkHeadClick) {
        this.onAdapterWorkHeadClick = onAdapterWorkHeadClick;
    }

    public interface OnAdapterWorkHeadClick {
        void onAdapterWorkHeadClick(View view, int position, AdapterWorkLabel adapterWorkLabel, List<BeanWorkLabel> list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == TYPE_HEAD) {
            return new AdapterWorkHeadHolder(LayoutInflater.from(context).inflate(R.layout.item_work_head, viewGroup, false));
        } else if (type == TYPE_CONTENT) {
            return new AdapterWorklHolder(LayoutInflater.from(context).inflate(R.layout.item_work_details, viewGroup, false));
        }
        // Reached for any view type other than the two constants; getItemViewType produces only
        // those two.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AdapterWorkHeadHolder) {
            AdapterWorkHeadHolder headHolder = (AdapterWorkHeadHolder) viewHolder;
            bindAdapterWorkHeadHolder(headHolder);
        } else if (viewHolder instanceof AdapterWorklHolder) {
            AdapterWorklHolder worklHolder = (AdapterWorklHolder) viewHolder;
            // Example: with one header, adapter position 1 becomes list index 0 and position 4
            // becomes index 3.
            int currentItemPosition = position - HeadCountSize;
            bindAdapterWorklHolder(worklHolder, currentItemPosition);
        }
    }

    @Override
    public int getItemViewType(int pos) {
        // Positions 0 to HeadCountSize-1 are headers; every later position is content.
        if (pos < HeadCountSize) {
            return TYPE_HEAD;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        return HeadCountSize + getContentCount();
    }

    /**
     * list is used without a null check, so getItemCount needs a non-null list.
     */
    private int getContentCount() {
        return list.size();
    }

    class AdapterWorkHeadHolder extends RecyclerView.ViewHolder {
        @Find(R.id.work_head_Recycler)
        RecyclerView work_head_Recycler;

        public AdapterWorkHeadHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Each bind creates a new label list and a new AdapterWorkLabel and installs it in the inner
     * RecyclerView, so the label flags reset to this fixed set every time the header is rebound.
     */
    public void bindAdapterWorkHeadHolder(AdapterWorkHeadHolder headHolder) {
        List labellist = new ArrayList();
        AdapterWorkLabel adapterWorkLabel = new AdapterWorkLabel(context, labellist);
        // The adapter is attached while its list is still empty; the notifyDataSetChanged after
        // the four adds makes the inner list show them.
        headHolder.work_head_Recycler.setAdapter(adapterWorkLabel);
        labellist.add(new BeanWorkLabel("任务", true, 3));
        labellist.add(new BeanWorkLabel("审批", false, 2));
        labellist.add(new BeanWorkLabel("日志", false, 1));
        labellist.add(new BeanWorkLabel("代办", false, 0));
        adapterWorkLabel.notifyDataSetChanged();
        // The label click hook is installed only if a header listener exists at bind time; the
        // lambda hands back the same adapter and list created in this bind.
        if (onAdapterWorkHeadClick != null) {
            adapterWorkLabel.setOnAdapterWorkLabelClick((view, postion) -> {
                onAdapterWorkHeadClick.onAdapterWorkHeadClick(view, postion, adapterWorkLabel, labellist);
            });
        }
    }


    class AdapterWorklHolder extends RecyclerView.ViewHolder {
        @Find(R.id.work_img)
        ImageView work_img;
        @Find(R.id.work_title)
        TextView work_title;
        @Find(R.id.work_time)
        TextView work_time;
        @Find(R.id.work_name)
        TextView work_name;
        @Find(R.id.work_state)
        TextView work_state;
        @Find(R.id.work_implementTime)
        TextView work_implementTime;

        public AdapterWorklHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * currentItemPosition has already had the header count removed, so it indexes list directly.
     */
    public void bindAdapterWorklHolder(AdapterWorklHolder worklHolder, int currentItemPosition) {
        BeanWorkDetails bean = list.get(currentItemPosition);
        worklHolder.work_title.setText(bean.getTitle());
        worklHolder.work_time.setText(bean.getTime());
        worklHolder.work_state.setText(bean.getState());
        worklHolder.work_implementTime.setText(bean.getImplementTime());
        worklHolder.work_name.setText(bean.getName());
        // Types 1 to 4 each pick their own state icon; any other value, 0 included, falls back to
        // the type-3 icon.
        switch (bean.getType()) {
            case 1:
                worklHolder.work_img.setImageResource(R.mipmap.ic_state_1);
                break;
            case 2:
                worklHolder.work_img.setImageResource(R.mipmap.ic_state_2);
                break;
            case 3:
                worklHolder.work_img.setImageResource(R.mipmap.ic_state_3);
                break;
            case 4:
                worklHolder.work_img.setImageResource(R.mipmap.ic_state_4);
                break;
            default:
                worklHolder.work_img.setImageResource(R.mipmap.ic_state_3);
                break;
        }


    }


}
