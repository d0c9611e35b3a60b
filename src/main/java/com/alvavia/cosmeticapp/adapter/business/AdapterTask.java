/*
 * Binds task beans to RecyclerView rows built from item_task_data, with view lookup done through
 * ViewUtil.find on the @Find-annotated holder fields. bindView first fills the fields every task
 * has. It then picks a title prefix, a title color and a label icon from getTaskDictId(), and
 * decides which action views are visible from getStatus(). Taps on four views go to one
 * OnTaskClick listener, which receives the tapped view so it can tell them apart. The listener
 * must be set before rows bind, because handlers are attached only when it exists.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterTask extends RecyclerHolderBaseAdapter {
    /**
     * Held by the reference the caller passed in. A null list counts as zero items in
     * getItemCount, so bindView only ever indexes it when it is non-null.
     */
    private List<BeanTaskData.DataBean.ListBean> beanTaskDataList;
    private OnTaskClick onTaskClick;

    public AdapterTask(Context context, List<BeanTaskData.DataBean.ListBean> beanTaskDataList) {
        super(context);
        this.beanTaskDataList = beanTaskDataList;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_task_data;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterTaskHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterTaskHolder adapterTaskHolder = (AdapterTaskHolder) holder;
        // position comes from the RecyclerView and is below getItemCount(), so it indexes the
        // backing list directly.
        BeanTaskData.DataBean.ListBean dataBean = beanTaskDataList.get(position);
        adapterTaskHolder.item_time.setText(dataBean.getCreateTime());
        adapterTaskHolder.item_name.setText(dataBean.getSendPerson().getRealname());
        // Only type 2 shows the all-look-list link and takes its end time from getTaskStopTime().
        // Every other type uses getStopTime(), so a type 3 task shows getStopTime() with
        // item_all_lookList hidden.
        adapterTaskHolder.item_all_lookList.setVisibility(dataBean.getTaskDictId() == 2 ? View.VISIBLE : View.GONE);
        adapterTaskHolder.item_endTime.setText(dataBean.getTaskDictId() == 2 ? dataBean.getTaskStopTime() : dataBean.getStopTime());
        // Types 2 to 5 each give the title a bracketed prefix before the name, its own color and
        // its own label icon.
        switch (dataBean.getTaskDictId()) {
            case 2:
                adapterTaskHolder.item_title.setText("【报单】" + dataBean.getName());
                adapterTaskHolder.item_title.setTextColor(Color.parseColor("#fa7549"));
                adapterTaskHolder.item_label.setImageResource(R.mipmap.ic_task_label1);
                break;
            case 3:
                adapterTaskHolder.item_title.setText("【店家分配】" + dataBean.getName());
                adapterTaskHolder.item_title.setTextColor(Color.parseColor("#8261fa"));
                adapterTaskHolder.item_label.setImageResource(R.mipmap.ic_task_label2);
                break;
            case 4:
                adapterTaskHolder.item_title.setText("【普通】" + dataBean.getName());
                adapterTaskHolder.item_title.setTextColor(Color.parseColor("#ffd166"));
                adapterTaskHolder.item_label.setImageResource(R.mipmap.ic_task_label3);
                break;
            case 5:
                adapterTaskHolder.item_title.setText("【请求】" + dataBean.getName());
                adapterTaskHolder.item_title.setTextColor(Color.parseColor("#4ecdc4"));
                adapterTaskHolder.item_label.setImageResource(R.mipmap.ic_task_label4);
                break;
        }

        // Status decides which actions are visible. Status 0 shows only item_operation with its
        // own label, 1 and 4 share the type-dependent branch, 2 and 3 show item_yanqi with two
        // different labels, and 5 shows item_complete.
        switch (dataBean.getStatus()) {
            case 0:
                adapterTaskHolder.item_operation.setVisibility(View.VISIBLE);
                adapterTaskHolder.item_tvOperation.setText("接受");
                adapterTaskHolder.item_lookList.setVisibility(View.GONE);
                adapterTaskHolder.item_complete.setVisibility(View.GONE);
                adapterTaskHolder.item_yanqi.setVisibility(View.GONE);
                break;
            case 1:
            case 4:
                // In statuses 1 and 4, a type 2 task gets its own operation label and the
                // look-list link. item_complete appears only for types other than 2 that are not
                // in distribution. For example, type 3 with isDistribution() false shows
                // item_complete, and with true hides it.
                adapterTaskHolder.item_tvOperation.setText(dataBean.getTaskDictId() == 2 ? "报单" : "继续分配");
                adapterTaskHolder.item_lookList.setVisibility(dataBean.getTaskDictId() == 2 ? View.VISIBLE : View.GONE);
                adapterTaskHolder.item_complete.setVisibility(dataBean.getTaskDictId() == 2 ? View.GONE : dataBean.isDistribution() ? View.GONE : View.VISIBLE);
                adapterTaskHolder.item_yanqi.setVisibility(View.GONE);
                // Type 2 shows item_operation by declaration permission, type 3 while the task is
                // in distribution; the other types hide it.
                if (dataBean.getTaskDictId() == 2)
                    adapterTaskHolder.item_operation.setVisibility(dataBean.isHasDeclarationPermission() ? View.VISIBLE : View.GONE);
                else if (dataBean.getTaskDictId() == 3)
                    adapterTaskHolder.item_operation.setVisibility(dataBean.isDistribution() ? View.VISIBLE : View.GONE);
                else
                    adapterTaskHolder.item_operation.setVisibility(View.GONE);
                break;
            case 2:
                // The tab spaces the two characters of the label apart. Status 3 uses the same
                // visibility with a different label.
                adapterTaskHolder.item_tvYanqi.setText("延\t期");
                adapterTaskHolder.item_yanqi.setVisibility(View.VISIBLE);
                adapterTaskHolder.item_operation.setVisibility(View.GONE);
                adapterTaskHolder.item_complete.setVisibility(View.GONE);
                adapterTaskHolder.item_lookList.setVisibility(dataBean.getTaskDictId() == 2 ? View.VISIBLE : View.GONE);
                break;
            case 3:
                adapterTaskHolder.item_tvYanqi.setText("归\t档");
                adapterTaskHolder.item_yanqi.setVisibility(View.VISIBLE);
                adapterTaskHolder.item_operation.setVisibility(View.GONE);
                adapterTaskHolder.item_complete.setVisibility(View.GONE);
                adapterTaskHolder.item_lookList.setVisibility(dataBean.getTaskDictId() == 2 ? View.VISIBLE : View.GONE);
                break;
            case 5:
                // Status 5 shows item_complete and hides item_operation and item_yanqi, while the
                // look-list link still follows the type 2 rule.
                adapterTaskHolder.item_complete.setVisibility(View.VISIBLE);
                adapterTaskHolder.item_operation.setVisibility(View.GONE);
                adapterTaskHolder.item_lookList.setVisibility(dataBean.getTaskDictId() == 2 ? View.VISIBLE : View.GONE);
                adapterTaskHolder.item_yanqi.setVisibility(View.GONE);
                break;
        }

        // Handlers are attached only when a listener is set at bind time.
        if (onTaskClick != null) {
            adapterTaskHolder.item_lookList.setOnClickListener(view -> {
                // getLayoutPosition is read when the tap happens rather than captured at bind
                // time, so the index reflects where the row sits now, even after items were
                // inserted or moved.
                int adapterPosition = adapterTaskHolder.getLayoutPosition();
                onTaskClick.onTaskClick(adapterTaskHolder.item_lookList, adapterPosition);
            });
            adapterTaskHolder.item_operation.setOnClickListener(view -> {
                int adapterPosition = adapterTaskHolder.getLayoutPosition();
                onTaskClick.onTaskClick(adapterTaskHolder.item_operation, adapterPosition);
            });
            adapterTaskHolder.item_layout.setOnClickListener(view -> {
                int adapterPosition = adapterTaskHolder.getLayoutPosition();
                onTaskClick.onTaskClick(adapterTaskHolder.item_layout, adapterPosition);
            });
            adapterTaskHolder.item_all_lookList.setOnClickListener(view -> {
                int adapterPosition = adapterTaskHolder.getLayoutPosition();
                onTaskClick.onTaskClick(adapterTaskHolder.item_all_lookList, adapterPosition);
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return beanTaskDataList == null ? 0 : beanTaskDataList.size();
    }

    public OnTaskClick getOnTaskClick() {
        return onTaskClick;
    }

    public void setOnTaskClick(OnTaskClick onTaskClick) {
        this.onTaskClick = onTaskClick;
    }

    /**
     * bindView reads these fields directly, so each one must be set by the ViewUtil.find call in
     * the constructor before the holder is bound.
     */
    class AdapterTaskHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_time)
        TextView item_time;
        @Find(R.id.item_label)
        ImageView item_label;
        @Find(R.id.item_lookList)
        TextView item_lookList;
        @Find(R.id.item_yanqi)
        ConnerLayout item_yanqi;
        @Find(R.id.item_layout)
        ConnerLayout item_layout;
        @Find(R.id.item_complete)
        ConnerLayout item_complete;
        @Find(R.id.item_title)
        TextView item_title;
        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_all_lookList)
        TextView item_all_lookList;
        @Find(R.id.item_operation)
        ConnerLayout item_operation;
        @Find(R.id.item_tvOperation)
        TextView item_tvOperation;
        @Find(R.id.item_tvYanqi)
        TextView item_tvYanqi;
        @Find(R.id.item_endTime)
        TextView item_endTime;

        public AdapterTaskHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * A single callback serves all four tappable views. The view argument tells item_lookList,
     * item_operation, item_layout and item_all_lookList apart, and adapterPosition is the layout
     * position at tap time.
     */
    public interface OnTaskClick {
        void onTaskClick(View view, int adapterPosition);
    }
}
