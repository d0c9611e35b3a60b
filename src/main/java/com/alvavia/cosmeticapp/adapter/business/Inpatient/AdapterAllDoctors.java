/*
 * Adapter that lists BeanAllDoctors.DataBean entries, each row showing an avatar loaded through
 * GlideImgUtils and the real name. It builds holders in newHolder over the layout returned by
 * getLayout, and row taps go to an OnDoctorAndNorseClick listener with the row's layout and
 * position.
 */
package com.alvavia.cosmeticapp.adapter.business.Inpatient;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanAllDoctors;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 所有医生和护士
 */
public class AdapterAllDoctors extends RecyclerHolderBaseAdapter {
    private List<BeanAllDoctors.DataBean> list;

    public AdapterAllDoctors(Context context, List<BeanAllDoctors.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterAllDoctorsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterAllDoctorsHolder holder = (AdapterAllDoctorsHolder) viewHolder;
        BeanAllDoctors.DataBean bean = list.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.headImg);
        holder.name.setText(bean.getRealName());

        // The row click handler is attached only if the listener is already set when the row
        // binds; rows bound earlier have none until they are bound again.
        if (onDoctorAndNorseClick != null) {
            holder.layout.setOnClickListener(v -> {
                // The position is read when the tap happens, through getLayoutPosition, rather
                // than captured at bind time, so it follows the row if items shift afterwards.
                int pos = holder.getLayoutPosition();
                onDoctorAndNorseClick.onDoctorAndNorseClick(holder.layout, pos);
            });
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_all_doctors_norse;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    class AdapterAllDoctorsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.name)
        TextView name;

        public AdapterAllDoctorsHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    /**
     * Set through setOnDoctorAndNorseClick; bindView checks it for null before wiring clicks.
     */
    private OnDoctorAndNorseClick onDoctorAndNorseClick;

    public void setOnDoctorAndNorseClick(OnDoctorAndNorseClick onDoctorAndNorseClick) {
        this.onDoctorAndNorseClick = onDoctorAndNorseClick;
    }

    public interface OnDoctorAndNorseClick {
        void onDoctorAndNorseClick(View view, int position);
    }
}
