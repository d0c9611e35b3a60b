/*
 * Renders each BeanMedicalAdvice.DataBean as an item_medical_advice card in a RecyclerView.
 * bindView fills the start fields, then uses one test, whether getEndTime() is empty, to decide
 * the rest of the card: the end rows, the status badge, the end button and their colors. Each card
 * gets its own AdapterCurrencyPhoto for its images. A callback set through setOnMedicalAdviceClick
 * receives taps on the end button, together with the item's position at tap time.
 */
package com.alvavia.cosmeticapp.adapter.business.Inpatient;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanMedicalAdvice;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterMedicalAdvice extends RecyclerHolderBaseAdapter {

    /**
     * Rows to show. The adapter keeps the caller's list reference, so later changes to that list
     * are what the next bind reads.
     */
    private List<BeanMedicalAdvice.DataBean> list;
    /**
     * Null until setOnMedicalAdviceClick is called. bindView only attaches the end-button listener
     * when this is non-null, so the callback should be set before rows are bound.
     */
    private OnMedicalAdviceClick onMedicalAdviceClick;

    public AdapterMedicalAdvice(Context context, List<BeanMedicalAdvice.DataBean> list) {
        super(context);
        this.list = list;
    }
    @Override
    public int getLayout(int viewType) {
      return R.layout.item_medical_advice;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterMedicalAdviceHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder_, final int position) {
        AdapterMedicalAdviceHolder holder = (AdapterMedicalAdviceHolder) holder_;

        // getItemCount returns 0 for a null list, so this line is never reached with a null list.
        final BeanMedicalAdvice.DataBean data = list.get(position);

        // Date and time are joined with one space, so a date D and time T display as "D T". A null
        // part prints as the text "null" through string concatenation.
        holder.tvTime.setText(data.getDate()+" "+data.getTime());
        holder.tvContent.setText(data.getContent());
        holder.tvStartDoctor.setText(data.getDoctor());
        holder.tvStartNurse.setText(data.getNurse());

        // TextUtils.isEmpty is true for both null and "", so either one marks the advice as still
        // active. In that case all six end-time, end-doctor and end-nurse label and value views
        // are set to GONE, so they take no space.
        holder.labelEndTime.setVisibility(TextUtils.isEmpty(data.getEndTime())?View.GONE:View.VISIBLE);
        holder.tvEndTime.setVisibility(TextUtils.isEmpty(data.getEndTime())?View.GONE:View.VISIBLE);
        holder.tvEndTime.setText(data.getEndTime());

        holder.labelEndDoctor.setVisibility(TextUtils.isEmpty(data.getEndTime())?View.GONE:View.VISIBLE);
        holder.tvEndDoctor.setVisibility(TextUtils.isEmpty(data.getEndTime())?View.GONE:View.VISIBLE);
        holder.tvEndDoctor.setText(data.getEndDoctor());

        holder.labelEndNurse.setVisibility(TextUtils.isEmpty(data.getEndTime())?View.GONE:View.VISIBLE);
        holder.tvEndNurse.setVisibility(TextUtils.isEmpty(data.getEndTime())?View.GONE:View.VISIBLE);
        holder.tvEndNurse.setText(data.getEndNurse());

        // The same test picks the badge colors. Active rows use color_f25c5c for border, fill and
        // text. Rows with an end time use app_color. Colors and text are reset on every bind
        // because holders are recycled.
        holder.layoutStatus.setBorderColor(getContext().getResources().getColor(TextUtils.isEmpty(data.getEndTime())? R.color.color_f25c5c:R.color.app_color));
        holder.layoutStatus.setFillColor(getContext().getResources().getColor(TextUtils.isEmpty(data.getEndTime())? R.color.color_f25c5c:R.color.app_color));
        holder.tvStatus.setTextColor(getContext().getResources().getColor(TextUtils.isEmpty(data.getEndTime())? R.color.color_f25c5c:R.color.app_color));
        holder.tvStatus.setText(TextUtils.isEmpty(data.getEndTime())? "使用中":"已停止");

        // The end button is app_color and reads 停止医嘱 while active, and color_c with 已停止 once an
        // end time exists. The click listener below is attached in both states.
        holder.layoutEnd.setBorderColor(getContext().getResources().getColor(TextUtils.isEmpty(data.getEndTime())? R.color.app_color:R.color.color_c));
        holder.layoutEnd.setFillColor(getContext().getResources().getColor(TextUtils.isEmpty(data.getEndTime())? R.color.app_color:R.color.color_c));
        holder.tvEnd.setText(TextUtils.isEmpty(data.getEndTime())? "停止医嘱":"已停止");

        // A new AdapterCurrencyPhoto is built on every bind, so a recycled holder shows only the
        // current row's images.
        holder.photoRecycler.setAdapter(new AdapterCurrencyPhoto(getContext(),data.getImages()));

        if (onMedicalAdviceClick != null){
            holder.layoutEnd.setOnClickListener(v -> {
                // The position is read from the holder when the tap happens, not taken from the
                // bind-time position. The reported index therefore follows inserts or moves made
                // after binding.
                int position1 = holder.getLayoutPosition();
                onMedicalAdviceClick.onMedicalAdviceClick(holder.layoutEnd,position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class AdapterMedicalAdviceHolder extends RecyclerView.ViewHolder {

        @Find(R.id.tvTime)
        TextView tvTime;
        @Find(R.id.tvContent)
        TextView tvContent;
        @Find(R.id.tvStartDoctor)
        TextView tvStartDoctor;
        @Find(R.id.tvStartNurse)
        TextView tvStartNurse;
        @Find(R.id.layoutStatus)
        ConnerLayout layoutStatus;
        @Find(R.id.tvStatus)
        TextView tvStatus;
        @Find(R.id.layoutEnd)
        ConnerLayout layoutEnd;
        @Find(R.id.tvEnd)
        TextView tvEnd;
        @Find(R.id.labelEndTime)
        TextView labelEndTime;
        @Find(R.id.tvEndTime)
        TextView tvEndTime;
        @Find(R.id.labelEndDoctor)
        TextView labelEndDoctor;
        @Find(R.id.tvEndDoctor)
        TextView tvEndDoctor;
        @Find(R.id.labelEndNurse)
        TextView labelEndNurse;
        @Find(R.id.tvEndNurse)
        TextView tvEndNurse;
        @Find(R.id.photoRecycler)
        RecyclerView photoRecycler;

        AdapterMedicalAdviceHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }

    }

    /**
     * Setting this from null affects only rows bound afterwards. Rows already bound call the
     * lambda, which reads this field when tapped, so they use whichever callback is current.
     */
    public void setOnMedicalAdviceClick(OnMedicalAdviceClick onMedicalAdviceClick) {
        this.onMedicalAdviceClick = onMedicalAdviceClick;
    }

    /**
     * view is always layoutEnd, and position is the holder's layout position at tap time.
     */
    public interface OnMedicalAdviceClick {
        void onMedicalAdviceClick(View view, int position);
    }
}
