/*
 * Lists the user's evaluations in pages of 20 with pull-to-refresh and load-more, and routes item
 * clicks. The page field is shared state: initView, onRefresh and receiveData use page 1,
 * onLoadMore increments it, and success() clears the list only when page is 1 and otherwise
 * appends. Clicks open the form for unfinished evaluations or the details screen for finished
 * ones, or open a dialog that posts an additional comment. A data-bus key reloads the list and can
 * show a coupon dialog.
 */
package com.alvavia.cosmeticapp.activity.user.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterMyEvaluate;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.user.BeanUserMyEvaluate;
import com.alvavia.cosmeticapp.dialog.CouponSuccessDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyEvaluate extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AdapterMyEvaluate.OnMyEvaluateClick, DataBusReceiver {
    private static final int HTTP_EVALUATE_FINDMY = 0x1;
    private static final int HTTP_EVALUATE_ADD_ITIONAL = 0x2;

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Page numbers are 1-based, and limit is the page size sent with every findMy call.
     */
    private int page = 1;
    private int limit = 20;
    private AdapterMyEvaluate adapterMyEvaluate;
    /**
     * This list is shared with adapterMyEvaluate, so it is changed in place and then notified.
     */
    private List<BeanUserMyEvaluate.DataBean.ListBean> list = new ArrayList<>();

    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_EVALUATE_FINDMY) {
            // Both indicators are finished whichever gesture started the request, so neither stays
            // spinning.
            dismissWaitDialog();
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanUserMyEvaluate beanUserMyEvaluate = new Gson().fromJson(response, BeanUserMyEvaluate.class);
            // A non-zero code leaves the list as it was and only shows the server message.
            if (beanUserMyEvaluate.getCode() != 0) {
                CentralToastUtil.error("获取我的评价列表异常：" + beanUserMyEvaluate.getMsg());
                return;
            }
            // Page 1 replaces the list; after two load-mores page is 3, and that reply is
            // appended.
            if (page == 1) {
                list.clear();
            }
            // An empty page still runs addAll and notify, which add nothing.
            if (beanUserMyEvaluate.getData().getList().size() == 0) {
                CentralToastUtil.info("已加载更多");
            }

            list.addAll(beanUserMyEvaluate.getData().getList());
            adapterMyEvaluate.notifyDataSetChanged();
        } else if (requestCode == HTTP_EVALUATE_ADD_ITIONAL) {
            BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("追加评论失败：" + beanSuccess.getMsg());
                return;
            }
            CentralToastUtil.info("追加评论成功");
        }
    }

    @Override
    public void failure(int requestCode, int statusCode, Throwable error) {
        // Both request codes fail the same way, so a failed additional comment also stops the
        // refresh indicators.
        dismissWaitDialog();
        smart.finishRefresh();
        smart.finishLoadMore();
        CentralToastUtil.error("网络请求失败");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的评价");
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterMyEvaluate = new AdapterMyEvaluate(this, list);
        adapterMyEvaluate.setOnMyEvaluateClick(this);
        recycler.setAdapter(adapterMyEvaluate);
        // The wait dialog is closed by the FINDMY branch of success() or by failure().
        showWaitDialog("正在加载");
        apiCenter(getApiService().findMy(page, limit), HTTP_EVALUATE_FINDMY);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().findMy(page, limit), HTTP_EVALUATE_FINDMY);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request, so from page 1 the call asks for page 2.
        page++;
        apiCenter(getApiService().findMy(page, limit), HTTP_EVALUATE_FINDMY);
    }

    @Override
    public void onMyEvaluateClick(View view, int postion) {
        // The position indexes the same list the adapter displays.
        BeanUserMyEvaluate.DataBean.ListBean listBean = list.get(postion);
        switch (view.getId()) {
            case R.id.layout:
                Bundle bundle = new Bundle();
                bundle.putInt("type", listBean.getType());
                // An unfinished evaluation opens the form with id, type and content, and a
                // finished one opens details with the whole bean serialized.
                if (!listBean.isStatus()) {
                    bundle.putInt("id", listBean.getId());
                    bundle.putString("content", listBean.getContent());
                    startActivity(new Intent(ActivityMyEvaluate.this, ActivityEvaluate.class).putExtras(bundle));
                } else {
                    bundle.putSerializable("bean", listBean);
                    startActivity(new Intent(ActivityMyEvaluate.this, ActivityEvaluateDetails.class).putExtras(bundle));
                }
                break;
            case R.id.e_toEvaluate:

                // This button does nothing for evaluations that are already finished.
                if (listBean.isStatus()) return;
                bundle = new Bundle();
                bundle.putInt("id", listBean.getId());
                bundle.putInt("type", listBean.getType());
                bundle.putString("content", listBean.getContent());
                startActivity(new Intent(ActivityMyEvaluate.this, ActivityEvaluate.class).putExtras(bundle));
                break;

            case R.id.layoutReview:
                new CurrencyEditDialog(this, R.style.DialogTheme).setTitle("追加评价")
                        .setHint("请输入追加评价")
                        .setOnConfirmClick((dialog, editText) -> {
                            // Empty input shows an error and returns before any request is sent.
                            if (TextUtils.isEmpty(editText.getText().toString())) {
                                CentralToastUtil.error("评价内容不能为空~");
                                return;
                            }
                            // The reply only shows a toast in success(); the list is not reloaded.
                            apiCenter(getApiService().additional(listBean.getId(), editText.getText().toString().trim()), HTTP_EVALUATE_ADD_ITIONAL);
                        }).show();
                break;
        }

    }

    @Override
    public void receiveData(String key, Intent intent) {
        if (TextUtils.equals("refreshEvaluate", key)) {
            // Reloads from page 1, so success() replaces the existing list.
            page = 1;
            apiCenter(getApiService().findMy(page, limit), HTTP_EVALUATE_FINDMY);
            // The coupon dialog appears only when the intent carries a true flag, and it is shown
            // right after the reload is sent, not after it completes.
            if (intent != null && intent.getBooleanExtra("isShowCouponDialog", false)) {
                CouponSuccessDialog dialog = new CouponSuccessDialog(this, R.style.DialogTheme);
                dialog.show();
            }
        }
    }
}
