/*
 * Shows statistics for one task, switchable between a department view and an adviser view, and can
 * send the current form data to departments. initView reads taskId, requests page 1 and attaches
 * an adapter built on deptList and list. success updates both lists in place: department data only
 * while the department view is active, and adviser rows appended page by page. The popup flips
 * type and the adapter mode without reloading; load-more paging, with page rolled back in failure,
 * is enabled only in the adviser view, and pull-to-refresh restarts from page 1.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterTaskStatistics;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanTaskStatistics;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务统计页面
 */
public class ActivityTaskStatistics extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private static final int HTTP_SELECT_DEPT_BY_PAGE = 0x01;
    private static final int HTTP_INIT_BY_FORMDEPT = 0x02;
    @Find(R.id.ivBack)
    ImageView ivBack;
    @Find(R.id.send)
    ImageView send;
    @Find(R.id.type_label)
    TextView type_label;
    @Find(R.id.ivMore)
    ImageView ivMore;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.formCount)
    TextView formCount;

    /**
     * Set from every statistics response, including failed ones, before the code is checked.
     */
    private BeanTaskStatistics.DataBean bean;
    private AdapterTaskStatistics adapterTaskStatistics;
    /**
     * page is the next page to show; limit fixes the page size sent with every statistics request.
     */
    private int page = 1, limit = 15;
    /**
     * 0 is the department view, 1 the adviser view; it decides whether department data is
     * refreshed and whether load-more fetches anything.
     */
    private int type = 0;
    private List<BeanTaskStatistics.DataBean.DeptDataBean> deptList = new ArrayList<>();
    private List<BeanTaskStatistics.DataBean.AdminUserDataBean.ListBean> list = new ArrayList<>();
    /**
     * Stays 0 when the intent has no taskId; it is reused by paging, refresh and the send action.
     */
    private int taskid = 0;

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_SELECT_DEPT_BY_PAGE:
                // Both spinners are stopped first so a refresh or load-more never stays stuck,
                // even when the response code is an error.
                smart.finishLoadMore();
                smart.finishRefresh();
                BeanTaskStatistics result = new Gson().fromJson(data, BeanTaskStatistics.class);
                bean = result.getData();
                if (result.getCode() != 0) {
                    CentralToastUtil.error("获取统计异常：" + result.getMsg());
                    return;
                }
                // Page 1 means a fresh load or refresh, so earlier adviser rows are dropped; later
                // pages are appended.
                if (page == 1) {
                    list.clear();
                }
                // An empty page only produces a notice, and page keeps its advanced value.
                if (result.getData().getAdminUserData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }
                // Department data and the form count are replaced only in the department view;
                // responses loaded in the adviser view leave deptList as it was.
                if (type == 0) {
                    deptList.clear();
                    deptList.addAll(result.getData().getDeptData());
                    formCount.setText(String.format("↓报单数(%s)", bean.getFormCount()));
                }
                list.addAll(result.getData().getAdminUserData().getList());
                adapterTaskStatistics.notifyDataSetChanged();
                break;
            case HTTP_INIT_BY_FORMDEPT:
                BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("发送异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("发送成功" + beanSuccess.getMsg());
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        send.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        // Load-more starts off because the screen opens in the department view, which does not
        // page.
        smart.setEnableLoadMore(false);

        if (getIntent() != null) {
            taskid = getIntent().getIntExtra("taskId", 0);
            apiCenter(getApiService().selectDeptByPage(taskid, page, limit, ""), HTTP_SELECT_DEPT_BY_PAGE);
        }
        adapterTaskStatistics = new AdapterTaskStatistics(this, deptList, list);
        recycler.setAdapter(adapterTaskStatistics);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_statistics;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivMore:
                showPoping();
                break;
            case R.id.send:
                // The send request goes out only after the user confirms; cancel just closes the
                // dialog.
                new CurrencyDialog(ActivityTaskStatistics.this, R.style.DialogTheme)
                        .setTitle("发送当前报单信息给各科室")
                        .setOnCancelClickListener(null)
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().initByFormDept(taskid), HTTP_INIT_BY_FORMDEPT);
                        })
                        .show();
                break;
        }
    }

    private void showPoping() {
        View view = LayoutInflater.from(ActivityTaskStatistics.this).inflate(R.layout.dialog_task_statistics, null);
        // Width is 300 pixels, height wraps the content, and the last argument makes the popup
        // focusable.
        PopupWindow popupWindow = new PopupWindow(view, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background drawable, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Switching views only changes adapter mode and the paging switch; no new data is
        // requested.
        view.findViewById(R.id.layoutDepartment).setOnClickListener(v -> {
            type_label.setText("科室/部门");
            type = 0;
            adapterTaskStatistics.setType(0);
            smart.setEnableLoadMore(false);
            adapterTaskStatistics.notifyDataSetChanged();
            popupWindow.dismiss();

        });
        view.findViewById(R.id.layoutAdviser).setOnClickListener(v -> {
            smart.setEnableLoadMore(true);
            type_label.setText("美学顾问");
            type = 1;
            adapterTaskStatistics.setType(1);
            adapterTaskStatistics.notifyDataSetChanged();
            popupWindow.dismiss();
        });

        popupWindow.showAsDropDown(ivMore, 0, 0);
    }

    @Override
    public void failure(int requestCode, int error, Throwable e) {
        if (requestCode == HTTP_SELECT_DEPT_BY_PAGE) {
            smart.finishLoadMore();
            smart.finishRefresh();
            // Undoes the increment from onLoadMore so a retry asks for the same page: if loading
            // page 3 fails, page returns to 2 and the next load-more requests 3 again.
            if (page > 1) {
                page--;
            }
            CentralToastUtil.error("获取统计异常：" + error);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more does nothing in the department view, although the layout may still have fired
        // the callback.
        if (type == 1) {
            page++;
            apiCenter(getApiService().selectDeptByPage(taskid, page, limit, ""), HTTP_SELECT_DEPT_BY_PAGE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes success clear the adviser rows before adding the new first page.
        page = 1;
        apiCenter(getApiService().selectDeptByPage(taskid, page, limit, ""), HTTP_SELECT_DEPT_BY_PAGE);
    }
}
