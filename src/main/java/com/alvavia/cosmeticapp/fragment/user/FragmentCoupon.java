/*
 * Lists the user's coupons for one of three kinds, chosen by the couponType argument. Type 2 loads
 * the used coupons page by page with pull-to-refresh and load-more. Every other type fetches the
 * whole list in one request, with a status code that depends on whether the type is 1, and
 * supports refresh only. success routes each response by request code into its own list and
 * adapter, and failure rolls back the page counter of the paged request.
 */
package com.alvavia.cosmeticapp.fragment.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserCoupon;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserCouponUse;
import com.alvavia.cosmeticapp.bean.user.BeanUserCouPonPlusNew;
import com.alvavia.cosmeticapp.bean.user.BeanUserCouponUse;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：优惠券集合
 **/
public class FragmentCoupon extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, DataBusReceiver {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.tv_null_data)
    TextView tv_null_data;
    /**
     * Used only by the paged used-coupon request. It is reset to 1 on refresh and rolled back in
     * failure.
     */
    private int page = 1;
    private int limit = 10;
    //未使用和已过期的优惠券接口
    private final static int HTTP_NOT_USED_AND_EXPIRED_COUPON = 1;
    //已使用的优惠券接口
    private final static int HTTP_USED_COUPON = 2;
    /**
     * Stays 0 when no arguments are passed. 0 falls into the same branches as any type other than
     * 1 or 2.
     */
    private int couponType;
    private final List<BeanUserCouPonPlusNew.DataBean> unUsedAndExpiredCouponList = new ArrayList<>();
    private final List<BeanUserCouponUse.DataBean.ListBean> usedCouponList = new ArrayList<>();
    private AdapterUserCoupon adapterUnUsedAndExpired;
    private AdapterUserCouponUse adapterUsed;

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_NOT_USED_AND_EXPIRED_COUPON:
                smart.finishRefresh();
                BeanUserCouPonPlusNew couPonList = json(data, BeanUserCouPonPlusNew.class);
                if (couPonList.getCode() == 0) {
                    // Visibility is taken from the response size before the list is replaced.
                    // Since the list is fully replaced, this matches the list's new size.
                    tv_null_data.setVisibility(couPonList.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recycler.setVisibility(couPonList.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    unUsedAndExpiredCouponList.clear();
                    unUsedAndExpiredCouponList.addAll(couPonList.getData());
                    adapterUnUsedAndExpired.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取优惠券异常:" + couPonList.getMsg());
                }
                break;
            case HTTP_USED_COUPON:
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanUserCouponUse couponList = json(data, BeanUserCouponUse.class);
                if (couponList.getCode() == 0) {
                    // Page 1 replaces the used list; later pages append to it.
                    if (page == 1) {
                        usedCouponList.clear();
                    }
                    // A null or empty page marks the end of data, so the layout stops offering
                    // load-more. A null list also skips the addAll below.
                    if (couponList.getData().getList() == null || couponList.getData().getList().size() == 0) {
                        smart.finishLoadMoreWithNoMoreData();
                    }
                    if (couponList.getData().getList() != null) {
                        usedCouponList.addAll(couponList.getData().getList());
                    }
                    adapterUsed.notifyDataSetChanged();
                    tv_null_data.setVisibility(usedCouponList.size() == 0 ? View.VISIBLE : View.GONE);
                    recycler.setVisibility(usedCouponList.size() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    CentralToastUtil.error(couponList.getMsg());
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            couponType = getArguments().getInt("couponType");
        }
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        // Only the paged used list can load more; the other kinds arrive whole in one response.
        smart.setEnableLoadMore(couponType == 2);//只有已使用的优惠券才有加载更多
        // Only the adapter for the current type is created, so success must only receive the
        // request code that matches couponType.
        if (couponType == 2) {
            adapterUsed = new AdapterUserCouponUse(getContext(), usedCouponList);
            recycler.setAdapter(adapterUsed);
        } else {
            //未使用和已过期的
            adapterUnUsedAndExpired = new AdapterUserCoupon(getContext(), unUsedAndExpiredCouponList, couponType);
            recycler.setAdapter(adapterUnUsedAndExpired);
        }
        initData();
    }


    private void initData() {
        if (couponType == 1) {//未使用优惠券
            // Types 1 and "other" share one endpoint and response class and differ only in the
            // status code string they pass.
            apiCenter(getApiService().queryByUserIdPlusNew("10160002"), HTTP_NOT_USED_AND_EXPIRED_COUPON);
        } else if (couponType == 2) {//已使用
            apiCenter(getApiService().pageUseCouponList(page, limit), HTTP_USED_COUPON);
        } else {//已过期
            apiCenter(getApiService().queryByUserIdPlusNew("10160004"), HTTP_NOT_USED_AND_EXPIRED_COUPON);
        }
    }

    @Override
    public void failure(int requestCode, int errorType, Throwable error) {
        // One handler covers both request codes: it stops both indicators and shows the same
        // toast. Only the paged request needs page rolled back, for example from 4 to 3, so that
        // the next load-more retries page 4.
        smart.finishRefresh();
        smart.finishLoadMore();
        if (requestCode == HTTP_USED_COUPON && page > 1) {
            page--;
        }
        CentralToastUtil.error("获取优惠券异常");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (couponType == 2) {
            page = 1;
            apiCenter(getApiService().pageUseCouponList(page, limit), HTTP_USED_COUPON);
        } else {
            // The non-paged lists reload in full, so no page state is touched.
            apiCenter(getApiService().queryByUserIdPlusNew(couponType == 1 ? "10160002" : "10160004"), HTTP_NOT_USED_AND_EXPIRED_COUPON);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Reachable only when couponType is 2, because load-more is enabled only for that type in
        // initView.
        page++;
        apiCenter(getApiService().pageUseCouponList(page, limit), HTTP_USED_COUPON);
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Another screen can post "RefreshAndFinish" to reload the coupon list, but only when
        // couponType is 1. The other kinds ignore the event.
        if (TextUtils.equals("RefreshAndFinish", action)) {
            if (couponType == 1) {
                apiCenter(getApiService().queryByUserIdPlusNew("10160002"), HTTP_NOT_USED_AND_EXPIRED_COUPON);
            }
        }
    }
}
