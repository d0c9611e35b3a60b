/*
 * Lists photo sign-in records, showing the clock-in time, photo, notes and an address for each.
 * When a record has coordinates but no address, bindView asks the Baidu map SDK's GeoCoder for one
 * and writes the reply into the row only if the row still shows that record. The bean is kept in
 * the address view's tag so late replies can be checked against it. Tapping the photo opens
 * ActivityLookImg with the image URL.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.bean.BeanSignMonthStatistics;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterPhotoSign extends RecyclerHolderBaseAdapter {

    /**
     * Caller-owned list, fixed at construction; null is treated as empty by getItemCount.
     */
    private final List<BeanSignMonthStatistics.DataBean.PhotographsBean> list;

    public AdapterPhotoSign(Context context, List<BeanSignMonthStatistics.DataBean.PhotographsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_photo_sign;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterGoOutSignHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        final AdapterGoOutSignHolder holder = (AdapterGoOutSignHolder) viewHolder;
        final BeanSignMonthStatistics.DataBean.PhotographsBean bean = list.get(position);
        // An empty time shows a fixed placeholder text; otherwise the time is prefixed with a
        // label.
        holder.morningTime.setText(TextUtils.isEmpty(bean.getTime()) ? "未打卡" : "打卡时间：" + bean.getTime());
        // The photo view is hidden when there is no image URL, but the image helper is still
        // called below with that value.
        holder.morningPhoto.setVisibility(TextUtils.isEmpty(bean.getImg()) ? View.GONE : View.VISIBLE);


        // The remarks view is hidden when notes are empty, though its text is still set through
        // the format template.
        holder.remarks.setVisibility(!TextUtils.isEmpty(bean.getNotes()) ? View.VISIBLE : View.GONE);
        holder.remarks.setText(String.format("备注：%s", bean.getNotes()));
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.morningPhoto);
        // Tagging the address view with this bean lets the asynchronous reply later check whether
        // the row was rebound to another record.
        holder.morningAddress.setTag(bean);
        // Reverse geocoding runs only when the address is missing and both latitude and longitude
        // are present; in every other case the stored address, or a fallback, is shown directly.
        if (TextUtils.isEmpty(bean.getAddress()) && !TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude())) {
            // Clears the recycled row's old address so it does not show while the lookup runs.
            holder.morningAddress.setText("");
            // A new GeoCoder is made for each bind that needs a lookup and is released in its own
            // reverse-geocode callback.
            final GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                // Only reverse lookups are issued here, so the forward-geocode callback has
                // nothing to do.
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // Destroying the coder first releases it whether or not the result is then
                    // used.
                    geoCoder.destroy();
                    // The result updates the holder only while it still shows this row.
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && holder.morningAddress.getTag() == bean) {
                        holder.morningAddress.setText(result.getAddress());
                    }
                }
            });
            // Latitude and longitude strings are parsed as doubles, so a non-numeric value throws
            // NumberFormatException during binding.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()))));

        } else {
            // Records with no address and no usable coordinates show a fixed fallback word instead
            // of an empty line.
            holder.morningAddress.setText(TextUtils.isEmpty(bean.getAddress()) ? "无" : bean.getAddress());
        }

        // The captured bean's image URL is passed under imgUrl to the image viewer screen.
        holder.morningPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", bean.getImg());
            getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtras(bundle));
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();

    }


    class AdapterGoOutSignHolder extends RecyclerView.ViewHolder {


        @Find(R.id.morningTime)
        TextView morningTime;
        @Find(R.id.morningAddress)
        TextView morningAddress;
        @Find(R.id.morningPhoto)
        ImageView morningPhoto;
        @Find(R.id.remarks)
        TextView remarks;


        public AdapterGoOutSignHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }

    }


}
