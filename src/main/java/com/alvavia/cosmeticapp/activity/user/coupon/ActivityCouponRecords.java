/*
 * Shows a paged, pull-to-refresh list of coupon-giving records. initView sets this activity as the
 * refresh and load-more listener, binds an adapter over listBeans and requests page 1. onRefresh
 * resets page to 1 and onLoadMore advances it, and both reuse the same request code. success
 * clears the shared list only when page is 1, then appends the returned rows and notifies the
 * adapter, which reads the same list instance.
 */
package com.alvavia.cosmeticapp.activity.user.coupon;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterCouponRecords;
import com.alvavia.cosmeticapp.bean.user.BeanCouponRecords;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

//赠券记录
public class ActivityCouponRecords extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Shared between the request methods and success, which reads it to choose between replacing
     * and appending the rows, so it must match the latest request sent.
     */
    private int page = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int limit = 10;
    private List<BeanCouponRecords.DataBean.ListBean> listBeans = new ArrayList<>();
    private AdapterCouponRecords adapterCouponRecords = null;
    private static final int HTTP_SENDCOUPON_RECORD = 1;

    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_SENDCOUPON_RECORD) {
            // One request code serves both gestures, so both indicators are stopped whichever one
            // started the call.
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanCouponRecords couponRecords = new Gson().fromJson(json, BeanCouponRecords.class);
            if (couponRecords.getCode() == 0) {
                // Example: after a refresh, page is 1 and the old rows are replaced; after two
                // load-more gestures, page is 3 and the new rows are appended after the first 20.
                if (page == 1) {
                    listBeans.clear();
                }
                // An empty page still reaches addAll below, so the list stays as it was and only
                // the toast is shown.
                if (couponRecords.getData().getList().size() == 0)
                    CentralToastUtil.error("已加载更多");
                listBeans.addAll(couponRecords.getData().getList());
                adapterCouponRecords.notifyDataSetChanged();
            } else
                CentralToastUtil.error("获取赠券记录异常：" + couponRecords.getMsg());
        }
    }

    @Override
    public void failure(int requestCode, int errCode, Throwable throwable) {
        if (requestCode == HTTP_SENDCOUPON_RECORD) {
            smart.finishRefresh();
            smart.finishLoadMore();
            CentralToastUtil.error("获取赠券记录异常");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        setBarTitle("赠券记录");
        adapterCouponRecords = new AdapterCouponRecords(ActivityCouponRecords.this, listBeans);
        recycler.setAdapter(adapterCouponRecords);
        // The first request uses page 1 from the field initializer.
        apiCenter(getApiService().querySendCouponRecord(page, limit), HTTP_SENDCOUPON_RECORD);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon_records;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        apiCenter(getApiService().querySendCouponRecord(page, limit), HTTP_SENDCOUPON_RECORD);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().querySendCouponRecord(page, limit), HTTP_SENDCOUPON_RECORD);
    }
}
