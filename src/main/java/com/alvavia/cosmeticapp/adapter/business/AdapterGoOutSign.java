/*
 * Shows an outing check-in list with one row per destination, and each row has an arrival part and
 * a departure part. Arrival fields are filled from the reach record and departure fields from the
 * departure record. When a record is missing, only its address line gets fallback text. A single
 * caller-supplied callback receives taps on either check-in button or either photo and tells them
 * apart by the view it is passed.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSignToDay1;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

/**
 * 描述：外出签到
 */
public class AdapterGoOutSign extends RecyclerHolderBaseAdapter {

    private OnGoOutSignClick onGoOutSignClick;
    /**
     * Each bean is one destination, and its list index gives the row position and the number in
     * the title.
     */
    private List<BeanSignToDay1.DataBean.OutPunchBtnBean> list;

    public AdapterGoOutSign(Context context, List<BeanSignToDay1.DataBean.OutPunchBtnBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterGoOutSignHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterGoOutSignHolder holder = (AdapterGoOutSignHolder) viewHolder;
        BeanSignToDay1.DataBean.OutPunchBtnBean bean = list.get(position);

        // Destinations are numbered from 1, so the row at position 0 gets the number 1 in its
        // title.
        holder.title.setText("目的地" + (position + 1) + "：" + bean.getShopName());
        // Arrival time, photo and remarks are shown according to the reach-state flag. Their
        // contents are filled only when a reach record exists, so the flag and the record are
        // checked separately.
        holder.onTime.setVisibility(bean.isReachState() ? View.VISIBLE : View.GONE);
        holder.onImg.setVisibility(bean.isReachState() ? View.VISIBLE : View.GONE);
        holder.onRemarks.setVisibility(bean.isReachState() ? View.VISIBLE : View.GONE);
        if (bean.getReach() != null) {
            String s;
            // Times longer than 10 characters keep only the part from index 10 on; for example, a
            // 19-character value keeps its last 9 characters. Shorter values are shown whole.
            if (bean.getReach().getCreateTime().length() > 10) {
                s = bean.getReach().getCreateTime().substring(10);
            } else {
                s = bean.getReach().getCreateTime();
            }
            holder.onTime.setText("到店打卡时间： " + s);
            // An empty address falls back to the not-checked-in text, and empty notes fall back to
            // a default remarks label.
            holder.onAddress.setText(TextUtils.isEmpty(bean.getReach().getAddress()) ? "未打卡..." : bean.getReach().getAddress());
            holder.onRemarks.setText(TextUtils.isEmpty(bean.getReach().getNotes()) ? "到店打卡备注：无" : bean.getReach().getNotes());
            GlideImgUtils.GlideImgUtils(getContext(), bean.getReach().getImg(), holder.onImg);
        } else {
            // Without a reach record only the address text is set, and time, remarks and photo
            // keep whatever the view already held.
            holder.onAddress.setText("未打卡...");
        }
        // Departure fields are shown only when a departure record exists.
        holder.offTime.setVisibility(bean.getDeparture() != null ? View.VISIBLE : View.GONE);
        holder.offImg.setVisibility(bean.getDeparture() != null ? View.VISIBLE : View.GONE);
        holder.offRemarks.setVisibility(bean.getDeparture() != null ? View.VISIBLE : View.GONE);
        if (bean.getDeparture() != null) {
            String s;
            // Departure times are trimmed the same way as arrival times, keeping the part from
            // index 10 when the value is longer than 10 characters.
            if (bean.getDeparture().getCreateTime().length() > 10) {
                s = bean.getDeparture().getCreateTime().substring(10);
            } else {
                s = bean.getDeparture().getCreateTime();
            }
            holder.offTime.setText("离店打卡时间： " + s);
            holder.offAddress.setText(TextUtils.isEmpty(bean.getDeparture().getAddress()) ? "未打卡..." : bean.getDeparture().getAddress());
            holder.offRemarks.setText(TextUtils.isEmpty(bean.getDeparture().getNotes()) ? "离店打卡备注：无" : bean.getDeparture().getNotes());
            GlideImgUtils.GlideImgUtils(getContext(), bean.getDeparture().getImg(), holder.offImg);
        } else {
            // Without a departure record only the address text is set, and the other departure
            // views have already been hidden above.
            holder.offAddress.setText("未打卡...");
        }

        // All four listeners are attached only when the callback is set at bind time. Each one
        // passes its own view, so the handler can tell a button from a photo and arrival from
        // departure.
        if (onGoOutSignClick != null) {
            holder.onSign.setOnClickListener(v -> {
                // The position is read at click time, so it matches the row's current place in the
                // list.
                int ps = holder.getLayoutPosition();
                onGoOutSignClick.onGoOutSignClick(holder.onSign, ps);
            });
            holder.offSign.setOnClickListener(v -> {
                int ps = holder.getLayoutPosition();
                onGoOutSignClick.onGoOutSignClick(holder.offSign, ps);
            });
            holder.onImg.setOnClickListener(v -> {
                int ps = holder.getLayoutPosition();
                onGoOutSignClick.onGoOutSignClick(holder.onImg, ps);
            });
            holder.offImg.setOnClickListener(v -> {
                int ps = holder.getLayoutPosition();
                onGoOutSignClick.onGoOutSignClick(holder.offImg, ps);
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    public OnGoOutSignClick getOnGoOutSignClick() {
        return onGoOutSignClick;
    }

    public void setOnGoOutSignClick(OnGoOutSignClick onGoOutSignClick) {
        this.onGoOutSignClick = onGoOutSignClick;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_go_out_sigin;
    }

    class AdapterGoOutSignHolder extends RecyclerView.ViewHolder {

        @Find(R.id.title)
        TextView title;
        @Find(R.id.onSign)
        ConnerLayout onSign;
        @Find(R.id.onTime)
        TextView onTime;
        @Find(R.id.onAddress)
        TextView onAddress;
        @Find(R.id.onImg)
        ImageView onImg;
        @Find(R.id.onRemarks)
        TextView onRemarks;

        @Find(R.id.offSign)
        ConnerLayout offSign;
        @Find(R.id.offTime)
        TextView offTime;
        @Find(R.id.offAddress)
        TextView offAddress;
        @Find(R.id.offImg)
        ImageView offImg;
        @Find(R.id.offRemarks)
        TextView offRemarks;

        public AdapterGoOutSignHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }

    //到店、离店打卡及图片点击事件
    public interface OnGoOutSignClick {
        /**
         * Receives the tapped view, which is one of onSign, offSign, onImg or offImg, together
         * with the row's layout position.
         */
        void onGoOutSignClick(View view, int ps);
    }
}
