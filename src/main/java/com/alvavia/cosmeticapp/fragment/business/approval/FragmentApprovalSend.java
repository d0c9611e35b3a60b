/*
 * Shows the approvals the current user has started, as a paged list with pull-to-refresh and
 * load-more. initView sends the first-page request, and success handles list and withdraw
 * responses by request code. failure rolls back a failed load-more. The page field is shared by
 * every trigger: load-more increments it, while refresh, the listened-for data-bus actions and a
 * successful withdraw reset it to 1, so success replaces the list instead of appending. Withdraw
 * asks for confirmation first, and once the server accepts it the list reloads and a notice-count
 * event is posted.
 */
package com.alvavia.cosmeticapp.fragment.business.approval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterApproval;
import com.alvavia.cosmeticapp.bean.BeanApprovalSend;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentApprovalSend extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,
        DataBusReceiver, AdapterApproval.OnApprovalClick {

    /**
     * Request codes passed to apiCenter; success and failure dispatch on them.
     */
    private static final int HTTP_MY_INITIATE_APP = 1;//获取我发起的审批列表
    private static final int HTTP_AUDIT_EXAMINE = 2;//撤销审批

    @Find(R.id.send_recycer)
    RecyclerView send_recycer;
    @Find(R.id.send_smart)
    SmartRefreshLayout send_smart;
    @Find(R.id.null_data)
    LinearLayout null_data;



    /**
     * Page size 20 is sent with every list request; page holds the number of the latest one.
     */
    private int page = 1, limit = 20;
    private AdapterApproval adapterApproval;
    /**
     * Shared by reference with adapterApproval and indexed by adapter position in onApprovalClick.
     */
    private List<BeanApprovalSend.DataBean.ListBean> sendDataList = new ArrayList<>();


    @Override
    public void success(int requestCode, String tag) {
        switch (requestCode) {
            case HTTP_MY_INITIATE_APP:
                send_smart.finishRefresh();
                send_smart.finishLoadMore();
                dismissWaitDialog();
                BeanApprovalSend beanApprovalSend = new Gson().fromJson(tag, BeanApprovalSend.class);
                // On an error code the list is kept and page is rolled back after a load-more.
                if (beanApprovalSend.getCode() != 0) {
                    null_data.setVisibility(View.VISIBLE);
                    CentralToastUtil.error("获取审批列表异常：" + beanApprovalSend.getMsg());
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                // Page 1 replaces the list; higher pages append to it.
                if (page == 1) {
                    sendDataList.clear();
                }
                // An empty page leaves page advanced, so a further load-more requests the next
                // number.
                if (beanApprovalSend.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }
                sendDataList.addAll(beanApprovalSend.getData().getList());
                if (sendDataList.size() == 0) {
                    null_data.setVisibility(View.VISIBLE);
                } else {
                    null_data.setVisibility(View.GONE);
                }
                adapterApproval.notifyDataSetChanged();
                break;
            case HTTP_AUDIT_EXAMINE:
                BeanSuccess beanSuccess = new Gson().fromJson(tag, BeanSuccess.class);
                if (beanSuccess.getCode() == 0) {
                    CentralToastUtil.info("操作成功");
                    // After a withdraw, the list is fetched fresh from page 1, and
                    // "smartNoticeCount" is posted on the data bus with no intent.
                    page = 1;
                    apiCenter(getApiService().myInitiateApp(page, limit, null, null), HTTP_MY_INITIATE_APP);
                    sendDataToBus("smartNoticeCount", null);
                } else {
                    CentralToastUtil.error("操作失败：" + beanSuccess.getMsg());
                }
                break;
        }


    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable t) {
        // The wait dialog is closed and the refresh indicators are finished on failure.
        dismissWaitDialog();
        send_smart.finishRefresh();
        send_smart.finishLoadMore();
        // Example: a load-more moves page from 2 to 3 and the request fails; page returns to 2, so
        // the next load-more asks for 3 again. Withdraw failures leave page alone.
        if (requestCode == HTTP_MY_INITIATE_APP && page > 1) {
            page--;
        }
    }

    @Override
    public void initView() {
        super.initView();
        send_smart.setOnLoadMoreListener(this);
        send_smart.setOnRefreshListener(this);
        adapterApproval = new AdapterApproval(getContext(), sendDataList);
        adapterApproval.setOnApprovalClick(this);
        // The adapter is attached before the first request, so notifyDataSetChanged in success has
        // a target.
        send_recycer.setAdapter(adapterApproval);
        apiCenter(getApiService().myInitiateApp(page, limit, null, null), HTTP_MY_INITIATE_APP);
        showWaitDialog("正在获取..");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_approval_send;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ++page;
        apiCenter(getApiService().myInitiateApp(page, limit, null, null), HTTP_MY_INITIATE_APP);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().myInitiateApp(page, limit, null, null), HTTP_MY_INITIATE_APP);

    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Either of two bus actions restarts the list at page 1; the received-approvals fragment
        // in this document reacts only to the second.
        if (TextUtils.equals("smartApproval", action) || TextUtils.equals("smartApprovalAndDetails", action)) {
            page = 1;
            apiCenter(getApiService().myInitiateApp(page, limit, null, null), HTTP_MY_INITIATE_APP);
        }

    }

    @Override
    public void onApprovalClick(View view, int position) {
        // position indexes sendDataList, the same list the adapter displays.
        BeanApprovalSend.DataBean.ListBean listBean = sendDataList.get(position);
        switch (view.getId()) {
            case R.id.layout:
                Bundle bundle = new Bundle();
                bundle.putInt("examineId", listBean.getExamineId());
                bundle.putInt("categoryId", listBean.getCategoryId());
                Intent intent = new Intent(getContext(), ActivityApprovalDetails.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.item_sendWithdraw:
                // The request is sent only from the confirm listener. Withdraw sends action 4 with
                // an empty remark for the item's record id, and the result arrives in success
                // under HTTP_AUDIT_EXAMINE.
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setTitle("是否对当前审批进行撤销操作？")
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().auditExamine(listBean.getRecordId(), 4, "", null), HTTP_AUDIT_EXAMINE);
                        }).show();

                break;

        }
    }
}
