/*
 * Shows a paged list of the journals the user has received, with a keyword search box and a date
 * filter, and opens a detail screen when a row is tapped. Every load goes through apiCenter with
 * HTTP_MY_RECEIVED_LOGS and the shared page, limit, searchContent and date fields, and the answer
 * comes back in success or failure. Pull-to-refresh, a new date, a debounced search and a
 * "smartJournalList" data-bus action each reset page to 1, which makes success replace the list.
 * Load-more increments page, which makes success append to it instead.
 */
package com.alvavia.cosmeticapp.fragment.business.journal;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterJournal;
import com.alvavia.cosmeticapp.bean.BeanJournalData;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives refresh and load-more callbacks from the refresh layout, row taps from the adapter,
 * data-bus actions, delayed search messages through MyHandler, and clicks on the date label.
 */
public class FragmentReceivedJournal extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, AdapterJournal.OnAdapterJournaClick, DataBusReceiver, Handler.Callback, View.OnClickListener {

    //服务器获取到的数据
    private static final int HTTP_MY_RECEIVED_LOGS = 0X01;

    /**
     * Passed to startDialogForResult and matched again in onDialogResult, so the two must stay
     * equal.
     */
    private static final int REQUEST_CODE_DATE = 2;

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.received_recycler)
    RecyclerView received_recycler;
    @Find(R.id.receiver_search)
    EditText receiver_search;
    @Find(R.id.searchDate)
    TextView searchDate;
    @Find(R.id.null_data)
    LinearLayout null_data;


    /**
     * page is 1-based and is the only thing that decides whether success clears the list or
     * appends to it; limit stays at 10 rows per request.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Updated only when the debounced message fires, so load-more keeps using the last confirmed
     * keyword even while the box holds newer text.
     */
    private String searchContent = "";
    private AdapterJournal adapterJournal;
    /**
     * The adapter is built on this same instance, so it is mutated in place and then notified
     * rather than replaced.
     */
    private List<BeanJournalData.DataBean.ListBean> beanJournalDataReceived = new ArrayList<>();

    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the fragment through a weak reference; once the fragment has been collected, a pending
     * search message is dropped instead of being delivered.
     */
    private static class MyHandler extends Handler {
        //定义弱引用,防止内存泄露
        WeakReference<FragmentReceivedJournal> mActivityReference;

        MyHandler(FragmentReceivedJournal activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentReceivedJournal fragmentJournal = mActivityReference.get();
            if (fragmentJournal != null) {
                fragmentJournal.handleMessage(msg);
            }
        }
    }

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_MY_RECEIVED_LOGS:
                smart.finishLoadMore();
                smart.finishRefresh();
                BeanJournalData beanJournalData = new Gson().fromJson(data, BeanJournalData.class);
                // On a non-zero server code the list and page are left as they were, and only the
                // empty-state view is shown.
                if (beanJournalData.getCode() != 0) {
                    null_data.setVisibility(View.VISIBLE);
                    CentralToastUtil.error("获取我收到日志失败异常：" + beanJournalData.getMsg());
                    return;
                }
                if (page == 1){
                    beanJournalDataReceived.clear();
                }
                // An empty page shows an info toast but still reaches the checks below, so a
                // load-more past the end leaves the list unchanged.
                if (beanJournalData.getData().getList().size() == 0)
                    CentralToastUtil.info("已加载更多");
                beanJournalDataReceived.addAll(beanJournalData.getData().getList());
                // The empty view depends on the accumulated list, not on this response; for
                // example, an empty page 3 after 20 rows keeps it hidden.
                if (beanJournalDataReceived.size() == 0){
                    null_data.setVisibility(View.VISIBLE);
                }else {
                    null_data.setVisibility(View.GONE);
                }
                adapterJournal.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        switch (requestCode) {
            case HTTP_MY_RECEIVED_LOGS:
                smart.finishLoadMore();
                smart.finishRefresh();
                // A failed load-more gives its page back, so the next attempt asks for it again.
                if (page > 1) {
                    page--;
                }
                CentralToastUtil.error("获取我收到日志失败异常：" + errorCode);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_received_journal;
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        searchDate.setOnClickListener(this);
        adapterJournal = new AdapterJournal(getContext(), beanJournalDataReceived);
        adapterJournal.setOnAdapterJournaClick(this);
        received_recycler.setAdapter(adapterJournal);
        searchDate.setText("选择查询时间：" + DateUtil.getTime("yyyy-MM-dd"));
        // The first load runs with page 1, an empty keyword and an empty date filter.
        apiCenter(getApiService().queryMyReceivedLogs(page, limit, searchContent,date), HTTP_MY_RECEIVED_LOGS);
        receiver_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and re-arms it 1000 ms later, so typing
                // "abc" quickly sends one request, one second after the last key.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, and failure lowers it again so the same page can be
        // retried.
        page++;
        apiCenter(getApiService().queryMyReceivedLogs(page, limit, searchContent,date), HTTP_MY_RECEIVED_LOGS);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().queryMyReceivedLogs(page, limit, searchContent,date), HTTP_MY_RECEIVED_LOGS);
    }

    @Override
    public void onAdapterJournaClick(View view, int position) {
        // The position indexes the shared list, so it matches the row the adapter displayed.
        BeanJournalData.DataBean.ListBean listBean = beanJournalDataReceived.get(position);
        // The tapped position is passed along as "index", and the detail screen is started with
        // request code 200.
        startActivityForResult(new Intent(getContext(), ActivityJournalDetails.class)
                .putExtra("logId", listBean.getLogId())
                .putExtra("type", listBean.getCategoryId())
                .putExtra("isShowBtn", true)
                .putExtra("index", position)
                .putExtra("fromCode", "received"), 200);
    }

    @Override
    public void receiveData(String action, Intent data) {
        // Reloads from page 1 and keeps the current keyword and date filters.
        if (TextUtils.equals("smartJournalList", action)) {
            page = 1;
            apiCenter(getApiService().queryMyReceivedLogs(page, limit, searchContent,date), HTTP_MY_RECEIVED_LOGS);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // The keyword is trimmed, so text that is only spaces searches with an empty string.
            searchContent = receiver_search.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().queryMyReceivedLogs(page, limit, searchContent,date), HTTP_MY_RECEIVED_LOGS);
        }
        // Returning false reports the message as unhandled to any caller that checks the result.
        return false;
    }

    /**
     * Starts empty and is only set from the date dialog's result; every request path reads it.
     */
    private String date = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchDate:
                // This local Intent shadows the date field; the field itself is only assigned in
                // onDialogResult.
                Intent date = new Intent(getContext(), ChoseDayDialog.class);
                startDialogForResult(date, REQUEST_CODE_DATE);
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DATE:
                // A cancelled dialog, or one that returns no data, leaves the filter, the label
                // and the list unchanged.
                if (resultCode == getActivity().RESULT_OK && data != null) {
                    date = data.getStringExtra("date");
                    searchDate.setText("选择查询时间：" + date);
                    page = 1;
                    apiCenter(getApiService().queryMyReceivedLogs(page, limit, searchContent, date), HTTP_MY_RECEIVED_LOGS);
                }
                break;
        }
    }
}
