/*
 * Adapter for inpatient rows that also supports searching by real name through Filterable. It
 * keeps the full list and a shown list, mFilterList; bindView and getItemCount use only the shown
 * list. The filter scans the full list and publishResults swaps in the result and redraws.
 * isdischarged decides whether the time line shows the discharge time or the admission time.
 */
package com.alvavia.cosmeticapp.adapter.business.Inpatient;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanInpatient;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class AdapterInpatient extends RecyclerHolderBaseAdapter implements Filterable {

    /**
     * Full source list; every query filters from it, so a new search does not narrow an already
     * filtered result.
     */
    private List<BeanInpatient.DataBean.ListBean> list;
    /**
     * Rows currently displayed; starts as the same list object as list and is replaced each time
     * results are published.
     */
    private List<BeanInpatient.DataBean.ListBean> mFilterList;
    /**
     * False by default, so rows show the admission time until setIsdischarged(true) is called.
     */
    private boolean isdischarged;

    public AdapterInpatient(Context context, List<BeanInpatient.DataBean.ListBean> list) {
        super(context);
        this.list = list;
        this.mFilterList = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterInpatientHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterInpatientHolder holder = (AdapterInpatientHolder) viewHolder;
        BeanInpatient.DataBean.ListBean bean = mFilterList.get(position);
        // A null or empty record number shows a placeholder instead of a blank.
        holder.number.setText("病历号：" + (TextUtils.isEmpty(bean.getMedicalRecordNumber()) ? "无" : bean.getMedicalRecordNumber()));
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.headImg);
        holder.name.setText(bean.getRealname());
        holder.gender.setText(bean.getGender());
        // The age is joined to a suffix; a null age would show as the text null.
        holder.old.setText(bean.getAge() + "岁");
        holder.roomNum.setText(bean.getBedPlace());
        holder.tvBelong.setText(bean.getDeptName());
        // When isdischarged is true this shows the discharge time, a tab and a discharge label;
        // otherwise the admission time, a tab and an admission label.
        holder.time.setText(isdischarged ? bean.getDischargedTime() + "\t 出院" : bean.getOccupancyTime() + "\t 入院");
        // The click handler is attached only if the listener is set before binding.
        if (onInpatientClick != null) {
            // The lambda captures the bean bound here, so the listener gets that object rather
            // than one looked up by position at tap time.
            holder.layout.setOnClickListener(v -> onInpatientClick.onInpatientClick(holder.layout, bean));
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_inpatient;
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The constraint must be non-null, since toString is called on it directly.
                String charString = charSequence.toString();
                List<BeanInpatient.DataBean.ListBean> result;
                if (charString.isEmpty()) {
                    // An empty query brings back the full list object itself, so every row shows
                    // again.
                    result = list;
                } else {
                    List<BeanInpatient.DataBean.ListBean> filteredList = new ArrayList<>();
                    for (BeanInpatient.DataBean.ListBean bean : list) {
                        // Case-sensitive substring match on the real name; each bean needs a
                        // non-null real name. Example: the query "an" keeps "Zhang" but drops
                        // "AN".
                        if (bean.getRealname().contains(charString)) {
                            // Each match becomes a new ListBean built from the original's thirteen
                            // fields, so filtered rows are separate objects from those in list.
                            filteredList.add(new BeanInpatient.DataBean.ListBean(
                                    bean.getImg(),
                                    bean.getMedicalRecordNumber(),
                                    bean.getBedPlace(),
                                    bean.getDischargedTime(),
                                    bean.getGender(),
                                    bean.getPhone(),
                                    bean.getBedNo(),
                                    bean.getId(),
                                    bean.getUserId(),
                                    bean.getAge(),
                                    bean.getRealname(),
                                    bean.getOccupancyTime(),
                                    bean.getDeptName()));
                        }
                    }
                    // mFilterList is set only in publishResults on the main thread.
                    result = filteredList;
                }
                // This runs on the Filter's background thread, so it only builds the result; the
                // adapter's state changes in publishResults.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the shown list and then calling notifyDataSetChanged redraws every row
                // from the new result.
                mFilterList = (ArrayList<BeanInpatient.DataBean.ListBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class AdapterInpatientHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConnerLayout layout;
        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.gender)
        TextView gender;
        @Find(R.id.old)
        TextView old;
        @Find(R.id.roomNum)
        TextView roomNum;
        @Find(R.id.number)
        TextView number;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.tvBelong)
        TextView tvBelong;

        AdapterInpatientHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    private OnInpatientClick onInpatientClick;

    public void setOnInpatientClick(OnInpatientClick onInpatientClick) {
        this.onInpatientClick = onInpatientClick;
    }

    public interface OnInpatientClick {
        void onInpatientClick(View view, BeanInpatient.DataBean.ListBean bean);
    }

    /**
     * Only stores the flag; rows already on screen change only when they are bound again.
     */
    public void setIsdischarged(boolean type) {
        this.isdischarged = type;
    }

}
