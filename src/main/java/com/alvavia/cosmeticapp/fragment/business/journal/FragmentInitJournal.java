/*
 * Lists the work logs the user initiated in a paged list, which can be filtered by a month picked
 * in a wheel dialog. The initial load, refresh, load-more, a date pick and the "smartJournal"
 * data-bus action all call queryMyInitiateLogs with page, limit, search and createDate under
 * HTTP_MY_INIT_IATE_LOGS. success() replaces or appends rows and switches the empty view, and
 * failure() rolls back a load-more page. Tapping an entry opens ActivityJournalDetails for a
 * result with request code 200.
 */
package com.alvavia.cosmeticapp.fragment.business.journal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.mivatec.lororboot.dataBus.RemoteDataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterJournal;
import com.alvavia.cosmeticapp.bean.BeanJournalData;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentInitJournal extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, AdapterJournal.OnAdapterJournaClick, RemoteDataBusReceiver, DataBusReceiver {

    @Find(R.id.init_recycer)
    RecyclerView init_recycer;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.appointTime)
    TextView appointTime;
    @Find(R.id.layoutTime)
    LinearLayout layoutTime;
    @Find(R.id.null_data)
    LinearLayout null_data;    //空数据


    private AdapterJournal adapterJournal;
    /**
     * Page number, starting at 1; reset by every reload and raised by load-more.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Not reassigned in this class, so every request sends it empty.
     */
    private String search = "";

    /**
     * Empty until a date is picked; after that, every later request, refresh and load-more keeps
     * the chosen value.
     */
    private String createDate = "";//点击筛选时间

    private List<BeanJournalData.DataBean.ListBean> beanJournalDataInit = new ArrayList<>();

    //获取工作日志
    private static final int HTTP_MY_INIT_IATE_LOGS = 0x01;

    @Override
    protected int getLayout() {
        return R.layout.fragment_init_journal;
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        adapterJournal = new AdapterJournal(getContext(), beanJournalDataInit);
        adapterJournal.setOnAdapterJournaClick(this);
        init_recycer.setAdapter(adapterJournal);
        // Both success() and failure() dismiss the wait dialog shown here.
        apiCenter(getApiService().queryMyInitiateLogs(page, limit, search, createDate), HTTP_MY_INIT_IATE_LOGS);
        showWaitDialog("正在获取日志...");
        layoutTime.setOnClickListener(v -> {
            // A pick stores and displays the date, then reloads page 1 so success() replaces the
            // list with the filtered rows.
            DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(getContext(), (dateTime, bool) -> {
                createDate = dateTime;
                appointTime.setText(dateTime);
                page = 1;
                apiCenter(getApiService().queryMyInitiateLogs(page, limit, search, createDate), HTTP_MY_INIT_IATE_LOGS);
            });
            // Hides the time part so only a date is chosen, with a title asking for a month.
            dateChooseWheelViewDialog.setTimePickerGone(true);
            dateChooseWheelViewDialog.setDateDialogTitle("选择月份");
            dateChooseWheelViewDialog.showDateChooseDialog();
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; failure() lowers it again so the same page is retried.
        page++;
        apiCenter(getApiService().queryMyInitiateLogs(page, limit, search, createDate), HTTP_MY_INIT_IATE_LOGS);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().queryMyInitiateLogs(page, limit, search, createDate), HTTP_MY_INIT_IATE_LOGS);
    }

    @Override
    public void onAdapterJournaClick(View view, int position) {
        BeanJournalData.DataBean.ListBean bean = beanJournalDataInit.get(position);
        // Passes the log ID, the category ID as "type", isShowBtn false and the row index; the
        // position must match beanJournalDataInit's order.
        startActivityForResult(new Intent(getContext(), ActivityJournalDetails.class).putExtra("logId", bean.getLogId())
                .putExtra("type", bean.getCategoryId()).putExtra("isShowBtn", false).putExtra("index", position), 200);
    }

    @Override
    public void success(int requestCode, String response) {
        smart.finishRefresh();
        smart.finishLoadMore();
        dismissWaitDialog();
        if (requestCode == HTTP_MY_INIT_IATE_LOGS) {
            BeanJournalData beanJournalData = new Gson().fromJson(response, BeanJournalData.class);
            if (beanJournalData.getCode() == 0) {
                // Page 1 replaces the rows and later pages append.
                if (page == 1) {
                    beanJournalDataInit.clear();
                }

                // An empty page adds nothing and only shows an info toast.
                if (beanJournalData.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }
                beanJournalDataInit.addAll(beanJournalData.getData().getList());
                if (beanJournalDataInit.size() == 0) {
                    null_data.setVisibility(View.VISIBLE);
                } else {
                    null_data.setVisibility(View.GONE);
                }

                //如果传一则直接查看不展示按钮
                adapterJournal.setType(1);
                adapterJournal.notifyDataSetChanged();
            } else {
                CentralToastUtil.error("获取我发起日志异常：" + beanJournalData.getMsg());
                // On a server error code the empty view is shown, even if rows from earlier pages
                // remain in the list.
                null_data.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void failure(int requestCode, int code, Throwable e) {
        smart.finishRefresh();
        smart.finishLoadMore();
        dismissWaitDialog();
        if (requestCode == HTTP_MY_INIT_IATE_LOGS) {
            // Page 1 is never reduced below 1.
            if (page > 1) {
                page--;
            }
            CentralToastUtil.error("获取我发起日志失败");
        }
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Reloads from page 1 and keeps the current date filter.
        if (TextUtils.equals("smartJournal", action)) {
            page = 1;
            apiCenter(getApiService().queryMyInitiateLogs(page, limit, search, createDate), HTTP_MY_INIT_IATE_LOGS);
        }
    }

}
