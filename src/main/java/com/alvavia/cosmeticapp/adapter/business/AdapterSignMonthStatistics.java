/*
 * Builds one row per day of a monthly sign-in record, showing the on-duty and off-duty punches, an
 * optional no-shop reach punch, a tips strip, and two nested lists of outings and photos. bindView
 * reads the DataBean at the bound position and fills every part of the holder. When a punch has
 * coordinates but no stored address, it starts a Baidu reverse-geocode request. Each request's
 * GeoCoder is stored as the target TextView's tag, so a late answer for a recycled row is dropped.
 * Tapping any punch photo opens ActivityLookImg with that image's URL under the "imgUrl" extra.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

/**
 * Each item uses the single layout from getLayout, and rows are built by newHolder and filled by
 * bindView.
 */
public class AdapterSignMonthStatistics extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference, not copied; bindView and getItemCount read it directly, so callers must
     * notify the adapter after changing it.
     */
    private List<BeanSignMonthStatistics.DataBean> list;


    public AdapterSignMonthStatistics(Context context, List<BeanSignMonthStatistics.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterSignMonthStatisticsHolder(itemView);
    }

    /**
     * Every holder field is rewritten or explicitly hidden on each bind, because recycled holders
     * still carry the previous day's text, tags and listeners.
     */
    @Override
    public void bindView(RecyclerView.ViewHolder holder, int po) {
        AdapterSignMonthStatisticsHolder adapterHolder = (AdapterSignMonthStatisticsHolder) holder;

        BeanSignMonthStatistics.DataBean bean = list.get(po);
        adapterHolder.dayTime.setText(bean.getTime());
        // The code calls getOnDuty and getOffDuty without a null check, so each day bean is
        // expected to carry both punch objects.
        BeanSignMonthStatistics.DataBean.OnDutyBean onDutyBean = bean.getOnDuty();

        // For example, time "08:55" gives "打卡时间：08:55", while a null or empty time gives "未打卡".
        adapterHolder.morningTime.setText(TextUtils.isEmpty(onDutyBean.getTime()) ? "未打卡" : "打卡时间：" + onDutyBean.getTime());
        adapterHolder.tvMonrningStatus.setText(onDutyBean.getState());
        adapterHolder.morningMsg.setText(TextUtils.isEmpty(onDutyBean.getPositionMessage()) ? "" : onDutyBean.getPositionMessage());
        // The image is passed to GlideImgUtils even when empty; emptiness only decides whether the
        // ImageView is shown.
        adapterHolder.morningPhoto.setVisibility(TextUtils.isEmpty(onDutyBean.getImg()) ? View.GONE : View.VISIBLE);
        GlideImgUtils.GlideImgUtils(getContext(), onDutyBean.getImg(), adapterHolder.morningPhoto);
        // The remarks text is still formatted when notes are empty, but the view is then GONE, so
        // the formatted text is never seen.
        adapterHolder.morningRemarks.setVisibility(TextUtils.isEmpty(onDutyBean.getNotes()) ? View.GONE : View.VISIBLE);
        adapterHolder.morningRemarks.setText(String.format("备注：%s", onDutyBean.getNotes()));

        // TextUtils.equals treats a null state as unequal to "正常", so a missing state gets
        // color_ff9 like any non-normal state; border and fill always share one color.
        adapterHolder.layoutMorningStatus.setBorderColor(getContext().getResources().getColor(TextUtils.equals("正常", onDutyBean.getState()) ? R.color.app_color : R.color.color_ff9));
        adapterHolder.layoutMorningStatus.setFillColor(getContext().getResources().getColor(TextUtils.equals("正常", onDutyBean.getState()) ? R.color.app_color : R.color.color_ff9));

        // Geocoding happens only when there is no stored address and both coordinates are present;
        // in every other case the stored address, or "无" when it is empty, is shown at once.
        if (TextUtils.isEmpty(onDutyBean.getAddress()) && !TextUtils.isEmpty(onDutyBean.getLatitude()) && !TextUtils.isEmpty(onDutyBean.getLongitude())) {
            GeoCoder mornCoder = GeoCoder.newInstance();
            // The tag marks this GeoCoder as the newest request for the view; a later bind
            // replaces or clears it, so this request's callback can no longer write to the view.
            adapterHolder.morningAddress.setTag(mornCoder);
            // Cleared while the request is pending, so a recycled row doesn't show the previous
            // day's address until the answer arrives.
            adapterHolder.morningAddress.setText("");
            mornCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The result arrives asynchronously and is written only if the holder's view
                    // still belongs to this request; each request uses its own coder.
                    if (adapterHolder.morningAddress.getTag() == mornCoder && reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        adapterHolder.morningAddress.setText(reverseGeoCodeResult.getAddress());
                    }
                    // The coder is destroyed after its single callback, whether or not its result
                    // was written.
                    mornCoder.destroy();
                }
            });

            // The coordinate strings are parsed here; for example "31.2" and "121.5" become
            // LatLng(31.2, 121.5), and a non-numeric string makes Double.parseDouble throw out of
            // bindView.
            mornCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(onDutyBean.getLatitude()), Double.parseDouble(onDutyBean.getLongitude()))));
        } else {
            // Clearing the tag makes any still-pending request for this view fail its tag check,
            // so it can't overwrite the stored address.
            adapterHolder.morningAddress.setTag(null);
            adapterHolder.morningAddress.setText(TextUtils.isEmpty(onDutyBean.getAddress()) ? "无" : onDutyBean.getAddress());
        }

        // The listener captures this bind's onDutyBean, so a tap always opens the image of the day
        // currently bound to the holder.
        adapterHolder.morningPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", onDutyBean.getImg());
            getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtras(bundle));
        });

        BeanSignMonthStatistics.DataBean.OffDutyBean offDutyBean = bean.getOffDuty();

        // The off-duty part repeats the on-duty steps with the afterXxx views.
        adapterHolder.afterTime.setText(TextUtils.isEmpty(offDutyBean.getTime()) ? "未打卡" : "打卡时间：" + offDutyBean.getTime());
        adapterHolder.tvAfterStatus.setText(offDutyBean.getState());
        // The off-duty part has no position message, so the field is blanked to clear text left by
        // a recycled row.
        adapterHolder.afterMsg.setText("");
        adapterHolder.afterPhoto.setVisibility(TextUtils.isEmpty(offDutyBean.getImg()) ? View.GONE : View.VISIBLE);
        GlideImgUtils.GlideImgUtils(getContext(), offDutyBean.getImg(), adapterHolder.afterPhoto);
        adapterHolder.afterRemarks.setVisibility(TextUtils.isEmpty(offDutyBean.getNotes()) ? View.GONE : View.VISIBLE);
        adapterHolder.afterRemarks.setText(String.format("备注：%s", offDutyBean.getNotes()));

        adapterHolder.layoutAfterStatus.setBorderColor(getContext().getResources().getColor(TextUtils.equals("正常", offDutyBean.getState()) ? R.color.app_color : R.color.color_ff9));
        adapterHolder.layoutAfterStatus.setFillColor(getContext().getResources().getColor(TextUtils.equals("正常", offDutyBean.getState()) ? R.color.app_color : R.color.color_ff9));

        // Same reverse-geocode flow as the on-duty address, tracked through afterAddress's tag.
        if (TextUtils.isEmpty(offDutyBean.getAddress()) && !TextUtils.isEmpty(offDutyBean.getLatitude()) && !TextUtils.isEmpty(offDutyBean.getLongitude())) {
            GeoCoder afterCoder = GeoCoder.newInstance();
            adapterHolder.afterAddress.setTag(afterCoder);
            adapterHolder.afterAddress.setText("");
            afterCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    if (adapterHolder.afterAddress.getTag() == afterCoder && reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        adapterHolder.afterAddress.setText(reverseGeoCodeResult.getAddress());
                    }
                    afterCoder.destroy();
                }
            });
            afterCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(offDutyBean.getLatitude()), Double.parseDouble(offDutyBean.getLongitude()))));
        } else {
            adapterHolder.afterAddress.setTag(null);
            adapterHolder.afterAddress.setText(TextUtils.isEmpty(offDutyBean.getAddress()) ? "无" : offDutyBean.getAddress());
        }

        adapterHolder.afterPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", offDutyBean.getImg());
            getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtras(bundle));
        });

        // The reach section is shown only when getNoShopsReach is non-null and isReachState is
        // true; a null getNoShopsReach hides it.
        adapterHolder.layoutNoShop.setVisibility(bean.getNoShopsReach() == null ? View.GONE : bean.getNoShopsReach().isReachState() ? View.VISIBLE : View.GONE);
        if(bean.getNoShopsReach() != null && bean.getNoShopsReach().isReachState()){
            // A null reach leaves the section's inner views untouched.
            if (bean.getNoShopsReach().getReach() != null) {
                BeanSignMonthStatistics.DataBean.NoShopsReachBean.ReachBean reachBean = bean.getNoShopsReach().getReach();
                adapterHolder.noShopTime.setText(TextUtils.isEmpty(reachBean.getCreateTime()) ? "未打卡" : "打卡时间：" + reachBean.getCreateTime());
                adapterHolder.noShopPhoto.setVisibility(TextUtils.isEmpty(reachBean.getImg()) ? View.GONE : View.VISIBLE);
                GlideImgUtils.GlideImgUtils(getContext(), reachBean.getImg(), adapterHolder.noShopPhoto);

                // Same reverse-geocode flow again, tracked through noShopAddress's tag.
                if (TextUtils.isEmpty(reachBean.getAddress()) && !TextUtils.isEmpty(reachBean.getLatitude()) && !TextUtils.isEmpty(reachBean.getLongitude())) {
                    GeoCoder noShopCoder = GeoCoder.newInstance();
                    adapterHolder.noShopAddress.setTag(noShopCoder);
                    adapterHolder.noShopAddress.setText("");
                    noShopCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            if (adapterHolder.noShopAddress.getTag() == noShopCoder && reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                                adapterHolder.noShopAddress.setText(reverseGeoCodeResult.getAddress());
                            }
                            noShopCoder.destroy();
                        }
                    });
                    noShopCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(reachBean.getLatitude()), Double.parseDouble(reachBean.getLongitude()))));
                } else {
                    adapterHolder.noShopAddress.setTag(null);
                    adapterHolder.noShopAddress.setText(TextUtils.isEmpty(reachBean.getAddress()) ? "无" : reachBean.getAddress());
                }

                adapterHolder.noShopPhoto.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", reachBean.getImg());
                    getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtras(bundle));
                });

            }
        }

        // Only type 1 shows the tips strip; every other type hides it.
        adapterHolder.layoutTips.setVisibility(bean.getType() == 1 ? View.VISIBLE : View.GONE);

        // A new nested adapter is created on each bind, so the outings list always reflects the
        // currently bound day.
        adapterHolder.goOutRecycler.setAdapter(new AdapterGoOutStatistics(getContext(), bean.getOutPunchBtn()));

        // A null or empty photo list hides the section, but an adapter is still attached.
        adapterHolder.layoutPhotos.setVisibility(bean.getPhotographs() == null || bean.getPhotographs().size() == 0 ? View.GONE : View.VISIBLE);
        adapterHolder.photosRecycler.setAdapter(new AdapterPhotoSign(getContext(), bean.getPhotographs()));

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int po) {
        return R.layout.item_month_statistics;
    }

    class AdapterSignMonthStatisticsHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layoutMorningStatus)
        ConnerLayout layoutMorningStatus;
        @Find(R.id.layoutAfterStatus)
        ConnerLayout layoutAfterStatus;

        @Find(R.id.tvMonrningStatus)
        TextView tvMonrningStatus;
        @Find(R.id.tvAfterStatus)
        TextView tvAfterStatus;
        @Find(R.id.dayTime)
        TextView dayTime;
        @Find(R.id.morningTime)
        TextView morningTime;
        @Find(R.id.morningAddress)
        TextView morningAddress;
        @Find(R.id.morningMsg)
        TextView morningMsg;
        @Find(R.id.morningPhoto)
        ImageView morningPhoto;
        @Find(R.id.morningRemarks)
        TextView morningRemarks;
        @Find(R.id.afterTime)
        TextView afterTime;
        @Find(R.id.afterAddress)
        TextView afterAddress;
        @Find(R.id.afterMsg)
        TextView afterMsg;
        @Find(R.id.afterPhoto)
        ImageView afterPhoto;
        @Find(R.id.afterRemarks)
        TextView afterRemarks;
        @Find(R.id.layoutNoShop)
        ConstraintLayout layoutNoShop;
        @Find(R.id.noShopTime)
        TextView noShopTime;
        @Find(R.id.noShopAddress)
        TextView noShopAddress;
        @Find(R.id.noShopPhoto)
        ImageView noShopPhoto;
        @Find(R.id.layoutTips)
        ConstraintLayout layoutTips;
        @Find(R.id.goOutRecycler)
        RecyclerView goOutRecycler;
        @Find(R.id.layoutPhotos)
        ConstraintLayout layoutPhotos;
        @Find(R.id.photosRecycler)
        RecyclerView photosRecycler;

        public AdapterSignMonthStatisticsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
