/*
 * RecyclerView adapter that shows one row for each outing destination in a monthly sign-in
 * statistics list. Each row has a numbered destination title, an arrival punch block and a
 * departure punch block. The base RecyclerHolderBaseAdapter takes the row layout from getLayout,
 * creates holders through newHolder and fills them in bindView. Holder fields are wired by
 * ViewUtil.find from their @Find annotations. Whether the arrival views are visible depends on
 * isReachState, but their content depends on getReach being non-null; the departure block uses
 * getDeparture for both. Tapping a punch image opens ActivityLookImg with that image's URL under
 * the extra "imgUrl".
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.bean.BeanSignMonthStatistics;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterGoOutStatistics extends RecyclerHolderBaseAdapter {

    /**
     * Rows to show, kept as the same reference the caller passed in; it may be null, which
     * getItemCount treats as empty.
     */
    private List<BeanSignMonthStatistics.DataBean.OutPunchBtnBean> list;

    public AdapterGoOutStatistics(Context context, List<BeanSignMonthStatistics.DataBean.OutPunchBtnBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        // Each new holder binds its own views in its constructor, so bindView can use the fields
        // directly.
        return new AdapterGoOutSignHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int subscript) {
        AdapterGoOutSignHolder holder = (AdapterGoOutSignHolder) viewHolder;
        BeanSignMonthStatistics.DataBean.OutPunchBtnBean bean = list.get(subscript);
        // Example: at subscript 0 with shop name "A" and address "B", the title reads "目的地1：A(B)".
        // An empty or null address drops the bracketed part, giving "目的地1：A".
        holder.title.setText("目的地" + (subscript + 1) + "：" + bean.getShopName() + (TextUtils.isEmpty(bean.getShopAddress()) ? "" : "(" + bean.getShopAddress() + ")"));
        // Arrival visibility follows the isReachState flag, not whether a reach record exists.
        // onAddress is never hidden.
        holder.onTime.setVisibility(bean.isReachState() ? View.VISIBLE : View.GONE);
        holder.onImg.setVisibility(bean.isReachState() ? View.VISIBLE : View.GONE);
        holder.onRemarks.setVisibility(bean.isReachState() ? View.VISIBLE : View.GONE);
        // With no arrival record, the address shows the placeholder and the image opens nothing; the
        // other arrival views keep whatever a recycled holder last bound.
        if (bean.getReach() != null) {
            // keep only the time-of-day part after the date
            String createTime = bean.getReach().getCreateTime().length() > 10 ? bean.getReach().getCreateTime().substring(10) : bean.getReach().getCreateTime();
            // If createTime looks like yyyy-MM-dd HH:mm:ss, substring(10) keeps " HH:mm:ss",
            // leading space included. A value of ten characters or fewer is shown whole.
            SpannableStringBuilder builder = new SpannableStringBuilder("到店打卡时间：" + " " + createTime);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_color));
            // The span covers indexes 0 to 2, so only the first two characters of the label are
            // coloured.
            builder.setSpan(redSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.onTime.setText(builder);
            // An empty or null arrival address falls back to the same placeholder used when there
            // is no arrival record.
            holder.onAddress.setText(TextUtils.isEmpty(bean.getReach().getAddress()) ? "未打卡..." : bean.getReach().getAddress());
            // Non-empty notes replace the whole text with no label; only the empty case shows the
            // labelled "无" line.
            holder.onRemarks.setText(TextUtils.isEmpty(bean.getReach().getNotes()) ? "到店打卡备注：无" : bean.getReach().getNotes());
            GlideImgUtils.GlideImgUtils(getContext(), bean.getReach().getImg(), holder.onImg);
            // The click reads the image URL from the captured bean when tapped, so it opens this
            // row's arrival image.
            holder.onImg.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), ActivityLookImg.class)
                    .putExtra("imgUrl", bean.getReach().getImg())));
        } else {
            holder.onAddress.setText("未打卡...");
            // Removing the listener stops a recycled holder from opening another row's image.
            holder.onImg.setOnClickListener(null);
        }
        // The departure views are shown only when a departure record exists.
        holder.offTime.setVisibility(bean.getDeparture() != null ? View.VISIBLE : View.GONE);
        holder.offImg.setVisibility(bean.getDeparture() != null ? View.VISIBLE : View.GONE);
        holder.offRemarks.setVisibility(bean.getDeparture() != null ? View.VISIBLE : View.GONE);
        if (bean.getDeparture() != null) {
            // Cuts the time the same way as the arrival block.
            String createTime = bean.getDeparture().getCreateTime().length() > 10 ? bean.getDeparture().getCreateTime().substring(10) : bean.getDeparture().getCreateTime();
            SpannableStringBuilder builder = new SpannableStringBuilder("离店打卡时间：" + " " + createTime);
            // Departure colours its first two label characters with color_f25c5c, while arrival
            // uses app_color.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_f25c5c));
            builder.setSpan(redSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.offTime.setText(builder);
            // Same placeholder rule as the arrival address.
            holder.offAddress.setText(!TextUtils.isEmpty(bean.getDeparture().getAddress()) ? bean.getDeparture().getAddress() : "未打卡...");
            holder.offRemarks.setText(TextUtils.isEmpty(bean.getDeparture().getNotes()) ? "离店打卡备注：无" : bean.getDeparture().getNotes());
            GlideImgUtils.GlideImgUtils(getContext(), bean.getDeparture().getImg(), holder.offImg);
            holder.offImg.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), ActivityLookImg.class)
                    .putExtra("imgUrl", bean.getDeparture().getImg())));
        } else {
            holder.offAddress.setText("未打卡...");
            // Clears any listener left by an earlier binding of this holder.
            holder.offImg.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        // Every row uses one layout whatever the viewType.
        return R.layout.item_go_out_statistics;
    }

    class AdapterGoOutSignHolder extends RecyclerView.ViewHolder {

        @Find(R.id.title)
        TextView title;
        @Find(R.id.onTime)
        TextView onTime;
        @Find(R.id.onImg)
        ImageView onImg;
        @Find(R.id.onAddress)
        TextView onAddress;
        @Find(R.id.onRemarks)
        TextView onRemarks;
        @Find(R.id.offTime)
        TextView offTime;
        @Find(R.id.offImg)
        ImageView offImg;
        @Find(R.id.offAddress)
        TextView offAddress;
        @Find(R.id.offRemarks)
        TextView offRemarks;

        public AdapterGoOutSignHolder(View itemView) {
            super(itemView);
            // Fills every @Find field from itemView. This must happen before bindView touches the
            // fields.
            ViewUtil.find(this, itemView);
        }
    }

}
