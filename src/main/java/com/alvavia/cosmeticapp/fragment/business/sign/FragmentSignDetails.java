/*
 * Shows a month calendar of punch records for one user and a detail panel for a single day.
 * receiveData turns the incoming year and month into a last-day query string, the first day's
 * weekday offset and the last day number, then requests findPunchHistory. success copies the reply
 * into list, selects and displays today's entry through setData, and hands the offsets to the
 * calendar adapter. Tapping a day calls back into onSignInDetailsClick, which redraws the
 * selection and reruns setData. setData fills the on-duty, off-duty and no-shop sections,
 * reverse-geocoding coordinates when a record has no address text.
 */
package com.alvavia.cosmeticapp.fragment.business.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterGoOutStatistics;
import com.alvavia.cosmeticapp.adapter.business.AdapterPhotoSign;
import com.alvavia.cosmeticapp.adapter.business.AdapterSignInDetails;
import com.alvavia.cosmeticapp.bean.BeanSignMonthStatistics;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentSignDetails extends BaseFragment implements DataBusReceiver, AdapterSignInDetails.OnSignInDetailsClick {

    /**
     * Backing list handed to AdapterSignInDetails, so it is cleared and refilled in place and its
     * entries' selected flags are changed directly before each notify.
     */
    private List<BeanSignMonthStatistics.DataBean> list = new ArrayList<>();

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.startOrEndTime)
    TextView startOrEndTime;
    @Find(R.id.morningTime)
    TextView morningTime;
    @Find(R.id.tvMonrningStatus)
    TextView tvMonrningStatus;
    @Find(R.id.morningMsg)
    TextView morningMsg;
    @Find(R.id.layoutMorningStatus)
    ConnerLayout layoutMorningStatus;
    @Find(R.id.morningPhoto)
    ImageView morningPhoto;
    @Find(R.id.morningRemarks)
    TextView morningRemarks;
    @Find(R.id.morningAddress)
    TextView morningAddress;

    @Find(R.id.afterTime)
    TextView afterTime;
    @Find(R.id.tvAfterStatus)
    TextView tvAfterStatus;
    @Find(R.id.afterMsg)
    TextView afterMsg;
    @Find(R.id.layoutAfterStatus)
    ConnerLayout layoutAfterStatus;
    @Find(R.id.afterPhoto)
    ImageView afterPhoto;
    @Find(R.id.afterRemarks)
    TextView afterRemarks;
    @Find(R.id.afterAddress)
    TextView afterAddress;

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

    /**
     * One reverse geocoder per address field, each created in initView; setData replaces a coder's
     * listener before every lookup, so a reply is written only to its own section's TextView.
     */
    private GeoCoder mornGeoCoder, afterGeoCoder, noShopGeoCoder;

    private AdapterSignInDetails adapterSignInDetails;

    private final static int HTTP_FIND_PUNCH_HISTORY = 1;
    /**
     * Stored user id, the fallback when a message carries no userId extra.
     */
    private String userId = "";
    /**
     * begin is the weekday offset of the month's first day, 0 for Sunday through 6 for Saturday;
     * end is the month's last day number. Both are set in receiveData and passed to the adapter in
     * success.
     */
    private int begin, end;

    @Override
    public void initView() {
        super.initView();
        mornGeoCoder = GeoCoder.newInstance();
        afterGeoCoder = GeoCoder.newInstance();
        noShopGeoCoder = GeoCoder.newInstance();
        adapterSignInDetails = new AdapterSignInDetails(getContext(), list);
        adapterSignInDetails.setOnSignInDetailsClick(this);
        recycler.setAdapter(adapterSignInDetails);
        userId = new SharedPreferenceUtil(getContext()).getString("userId", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sign_details;
    }

    @Override
    public void success(int code, String data) {
        switch (code) {
            case HTTP_FIND_PUNCH_HISTORY:
                BeanSignMonthStatistics beanSignMonthStatistics = new Gson().fromJson(data, BeanSignMonthStatistics.class);
                // A non-zero code shows an error toast and leaves the list and detail panel as
                // they were.
                if (beanSignMonthStatistics.getCode() != 0) {
                    CentralToastUtil.error("获取历史打卡记录异常:" + beanSignMonthStatistics.getMsg());
                    return;
                }
                // No records clears the calendar rows but returns before setData, so the detail
                // panel keeps the previously shown day.
                if (beanSignMonthStatistics.getData() == null || beanSignMonthStatistics.getData().size() == 0) {
                    list.clear();
                    adapterSignInDetails.notifyDataSetChanged();
                    return;
                }
                list.clear();
                list.addAll(beanSignMonthStatistics.getData());
                //筛选今天的数据
                for (int j = 0; j < list.size(); j++) {
                    BeanSignMonthStatistics.DataBean dataBean = list.get(j);
                    // Entries are matched by their time string against the current day in
                    // yyyy-MM-dd form; if several match, each is marked selected and the last
                    // one's details stay in the panel, and if none matches the panel is not
                    // refreshed.
                    if (TextUtils.equals(dataBean.getTime(), DateUtil.getTime("yyyy-MM-dd"))) {
                        dataBean.setSelected(true);
                        //显示该日期的具体数据
                        setData(dataBean);
                    }
                }
                // begin and end hold the values from the latest receiveData call.
                adapterSignInDetails.setBegin(begin);
                adapterSignInDetails.setEnd(end);
                adapterSignInDetails.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int code, int errCode, Throwable e) {
    }

    @Override
    public void receiveData(String dataKey, Intent data) {
        // Missing extras default to year 1970 and month 1.
        int year = data.getIntExtra("year", 1970);
        int month = data.getIntExtra("month", 1);
        // Zero-pads the month to two digits: 3 becomes 03, 11 stays 11.
        String realData = String.valueOf(month).length() > 1 ? String.valueOf(month) : "0" + month;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 3 is stored as 2.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives 0 when the month starts on a
        // Sunday and 6 when it starts on a Saturday.
        begin = c.get(Calendar.DAY_OF_WEEK) - 1;
        // roll wraps within the month without changing MONTH, so rolling day 1 back by one lands
        // on the last day, for example 30 for month 4.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        end = c.get(Calendar.DAY_OF_MONTH);
        // The same last-day number, used here only for the query string.
        int day = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The query names the month's last day: year Y with month 3 gives Y-03-31.
        realData = year + "-" + realData + "-" + day;
        String userId = TextUtils.isEmpty(data.getStringExtra("userId")) ? this.userId : data.getStringExtra("userId");
        // The date work above runs for every key, but only these two keys send a request.
        switch (dataKey) {
            case "SignInStatisticsDate":
            case "SignInStatisticsDateTeam":
                apiCenter(getApiService().findPunchHistory(realData, userId), HTTP_FIND_PUNCH_HISTORY);
                break;
        }
    }
    /**
     * Fills the detail panel from one day's record; the on-duty and off-duty parts are always
     * filled, while the no-shop, tips and photo sections depend on their own fields.
     */
    public void setData(BeanSignMonthStatistics.DataBean beanSignMonthStatistics){
        Log.e(beanSignMonthStatistics.getTime(), "setData: " + new Gson().toJson(beanSignMonthStatistics));
        // The shift line falls back to its no-shift text when StringUtils.isEmpty reports the two
        // duty times empty, otherwise it joins them with ---.
        startOrEndTime.setText(StringUtils.isEmpty(beanSignMonthStatistics.getOnDutyTime(), beanSignMonthStatistics.getOffDutyTime()) ? "班次：无" : "班次：" + beanSignMonthStatistics.getOnDutyTime() + "---" + beanSignMonthStatistics.getOffDutyTime());
        BeanSignMonthStatistics.DataBean.OnDutyBean onDuty = beanSignMonthStatistics.getOnDuty();
        morningTime.setText(TextUtils.isEmpty(onDuty.getTime()) ? "未打卡" : "打卡时间" + onDuty.getTime());
        tvMonrningStatus.setText(onDuty.getState());
        morningMsg.setText(TextUtils.isEmpty(onDuty.getPositionMessage()) ? "" : onDuty.getPositionMessage());
        // Border and fill share one color: app_color when the on-duty state equals the fixed
        // status string, color_ff9 for any other state, including null.
        layoutMorningStatus.setBorderColor(getContext().getResources().getColor(TextUtils.equals("正常", onDuty.getState()) ? R.color.app_color : R.color.color_ff9));
        layoutMorningStatus.setFillColor(getContext().getResources().getColor(TextUtils.equals("正常", onDuty.getState()) ? R.color.app_color : R.color.color_ff9));

        // The photo is hidden when there is no image URL; the same URL is reused by the click
        // handler below.
        morningPhoto.setVisibility(TextUtils.isEmpty(onDuty.getImg()) ? View.GONE : View.VISIBLE);
        GlideImgUtils.GlideImgUtils(getContext(), onDuty.getImg(), morningPhoto);

        // The remarks line is hidden when notes are empty, though its text is still set.
        morningRemarks.setVisibility(TextUtils.isEmpty(onDuty.getNotes()) ? View.GONE : View.VISIBLE);
        morningRemarks.setText(String.format("备注：%s", onDuty.getNotes()));

        // Geocoding runs only when the address is empty and both coordinates are present;
        // otherwise the stored address is shown, or the placeholder when it is empty.
        if (!TextUtils.isEmpty(onDuty.getAddress()) || TextUtils.isEmpty(onDuty.getLatitude()) || TextUtils.isEmpty(onDuty.getLongitude()))
            morningAddress.setText(TextUtils.isEmpty(onDuty.getAddress()) ? "无" : onDuty.getAddress());
        else {
            mornGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // A null or failed lookup leaves the field with whatever text it already had.
                    if (reverseGeoCodeResult == null
                            || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR)
                        return;
                    morningAddress.setText(reverseGeoCodeResult.getAddress());
                }

                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }
            });
            // The address arrives later in the listener set just above, which is why the listener
            // is replaced before the lookup starts.
            mornGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(Double.parseDouble(onDuty.getLatitude()), Double.parseDouble(onDuty.getLongitude()))));
        }

        // The listener captures this day's onDuty, so it is rebound on every setData to open the
        // current day's image in ActivityLookImg.
        morningPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", onDuty.getImg());
            startActivity(new Intent(getContext(), ActivityLookImg.class).putExtras(bundle));
        });

        BeanSignMonthStatistics.DataBean.OffDutyBean offDuty = beanSignMonthStatistics.getOffDuty();
        afterTime.setText(TextUtils.isEmpty(offDuty.getTime()) ? "未打卡" : "打卡时间" + offDuty.getTime());
        tvAfterStatus.setText(offDuty.getState());
        afterMsg.setText(!TextUtils.isEmpty(offDuty.getPositionMessage()) ? offDuty.getPositionMessage() : "");

        layoutAfterStatus.setBorderColor(getContext().getResources().getColor(TextUtils.equals("正常", offDuty.getState()) ? R.color.app_color : R.color.color_ff9));
        layoutAfterStatus.setFillColor(getContext().getResources().getColor(TextUtils.equals("正常", offDuty.getState()) ? R.color.app_color : R.color.color_ff9));

        afterPhoto.setVisibility(TextUtils.isEmpty(offDuty.getImg()) ? View.GONE : View.VISIBLE);
        GlideImgUtils.GlideImgUtils(getContext(), offDuty.getImg(), afterPhoto);

        afterRemarks.setVisibility(TextUtils.isEmpty(offDuty.getNotes()) ? View.GONE : View.VISIBLE);
        afterRemarks.setText(String.format("备注：%s", offDuty.getNotes()));

        // Same address rule as the on-duty section, using afterGeoCoder so the two lookups cannot
        // overwrite each other's field.
        if (!TextUtils.isEmpty(offDuty.getAddress()) || TextUtils.isEmpty(offDuty.getLatitude()) || TextUtils.isEmpty(offDuty.getLongitude()))
            afterAddress.setText(TextUtils.isEmpty(offDuty.getAddress()) ? "无" : offDuty.getAddress());
        else {
            afterGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    if (reverseGeoCodeResult == null
                            || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR)
                        return;
                    afterAddress.setText(reverseGeoCodeResult.getAddress());
                }

                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }
            });
            afterGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(Double.parseDouble(offDuty.getLatitude()), Double.parseDouble(offDuty.getLongitude()))));
        }
        afterPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", offDuty.getImg());
            startActivity(new Intent(getContext(), ActivityLookImg.class).putExtras(bundle));
        });

        // Visible only when noShopsReach exists and reachState is true; the fields below are
        // filled only if reach is also present.
        layoutNoShop.setVisibility(beanSignMonthStatistics.getNoShopsReach() == null || !beanSignMonthStatistics.getNoShopsReach().isReachState() ? View.GONE : View.VISIBLE);
        if (beanSignMonthStatistics.getNoShopsReach() != null && beanSignMonthStatistics.getNoShopsReach().isReachState() && beanSignMonthStatistics.getNoShopsReach().getReach() != null) {
            BeanSignMonthStatistics.DataBean.NoShopsReachBean.ReachBean reachBean = beanSignMonthStatistics.getNoShopsReach().getReach();
            noShopTime.setText(TextUtils.isEmpty(reachBean.getCreateTime()) ? "未打卡" : "打卡时间：" + reachBean.getCreateTime());

            noShopPhoto.setVisibility(TextUtils.isEmpty(reachBean.getImg()) ? View.GONE : View.VISIBLE);
            GlideImgUtils.GlideImgUtils(getContext(), reachBean.getImg(), noShopPhoto);

            // Written the other way round from the duty sections but keeps the same rule: geocode
            // only when the address is empty and both coordinates exist.
            if (TextUtils.isEmpty(reachBean.getAddress()) && !TextUtils.isEmpty(reachBean.getLatitude()) && !TextUtils.isEmpty(reachBean.getLongitude())) {
                // This lookup uses its own geocoder, so its result is written only to
                // noShopAddress.
                noShopGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult == null
                                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR)
                            return;
                        noShopAddress.setText(reverseGeoCodeResult.getAddress());
                    }

                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }
                });
                noShopGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(new LatLng(Double.parseDouble(reachBean.getLatitude()), Double.parseDouble(reachBean.getLongitude()))));
            }else noShopAddress.setText(TextUtils.isEmpty(reachBean.getAddress()) ? "无" : reachBean.getAddress());

            noShopPhoto.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl", reachBean.getImg());
                // Started through the context rather than the fragment, unlike the two duty photo
                // handlers.
                getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtras(bundle));
            });
        }

        // Tips are shown only when type is 1 and outPunchBtn has entries; the adapter is set
        // either way.
        layoutTips.setVisibility(beanSignMonthStatistics.getType() != 1 || beanSignMonthStatistics.getOutPunchBtn().size() == 0 ? View.GONE : View.VISIBLE);
        goOutRecycler.setAdapter(new AdapterGoOutStatistics(getContext(), beanSignMonthStatistics.getOutPunchBtn()));

        // The photos section hides for a null or empty list, while a new adapter is still created
        // with that list.
        layoutPhotos.setVisibility(beanSignMonthStatistics.getPhotographs() == null || beanSignMonthStatistics.getPhotographs().size() == 0 ? View.GONE : View.VISIBLE);
        photosRecycler.setAdapter(new AdapterPhotoSign(getContext(), beanSignMonthStatistics.getPhotographs()));

    }

    @Override
    public void onSignInDetailsClick(View v, BeanSignMonthStatistics.DataBean dataBean) {
        // Selection resets to today's entry only, then the clicked day is added, so today's entry
        // stays selected alongside the clicked one.
        for (int i = 0; i < list.size(); i++) {
            BeanSignMonthStatistics.DataBean dataBean1 = list.get(i);
            if (TextUtils.equals(dataBean1.getTime(), DateUtil.getTime("yyyy-MM-dd")))
                dataBean1.setSelected(true);
            else dataBean1.setSelected(false);
        }
        dataBean.setSelected(true);
        adapterSignInDetails.notifyDataSetChanged();
        // Shows the clicked day's details; clicking today's entry gives the same state as the
        // initial load.
        setData(dataBean);
    }
}
