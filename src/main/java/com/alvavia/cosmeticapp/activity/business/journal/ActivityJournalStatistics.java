/*
 * Shows log statistics for a date range, which defaults to the current calendar year. Tapping
 * either date opens ChoseDayDialog for a result, and onDialogResult stores the picked date in
 * startT or endT. It then re-issues the logStatistics request. success parses the response with
 * Gson, refills the list behind the adapter and shows the empty-state layout when no rows come
 * back.
 */
package com.alvavia.cosmeticapp.activity.business.journal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterJournalStatistics;
import com.alvavia.cosmeticapp.bean.BeanJournalStatistics;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityJournalStatistics extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to apiCenter as the request mark and matched again in success to pick the parser.
     */
    private static final int HTTP_LOG_STATISTICS = 1;

    @Find(R.id.startTime)
    TextView startTime;
    @Find(R.id.endTime)
    TextView endTime;
    @Find(R.id.layout_null)
    LinearLayout layout_null;
    @Find(R.id.recycler)
    RecyclerView recycler;
    /**
     * Owned by the activity and given to the adapter by reference, so it is refilled in place
     * rather than replaced.
     */
    private List<BeanJournalStatistics.DataBean> list = new ArrayList<>();
    private AdapterJournalStatistics adapterJournalStatistics;
    /**
     * Date strings sent straight to logStatistics; initView builds them as year-01-01 and
     * year-12-31, and dialog results replace them as returned.
     */
    private String startT = "", endT = "";
    /**
     * These request codes tell onDialogResult which of the two dates a picked value belongs to.
     */
    private static final int REQUEST_CODE_START_DATE = 2;
    private static final int REQUEST_CODE_END_DATE = 3;

    @Override
    protected int getLayout() {
        return R.layout.activity_journal_statistics;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("日志统计");
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);

        //默认统计当年全年
        String now = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        startT = now + "-01-01";
        endT = now + "-12-31";
        startTime.setText(startT);
        endTime.setText(endT);

        adapterJournalStatistics = new AdapterJournalStatistics(this, list);
        recycler.setAdapter(adapterJournalStatistics);
        // The first load uses the default whole-year range.
        apiCenter(getApiService().logStatistics(startT, endT), HTTP_LOG_STATISTICS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startTime:
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_START_DATE);
                break;
            case R.id.endTime:
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_END_DATE);
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_START_DATE:
                // A cancelled dialog leaves the previous date in place; on RESULT_OK the intent is
                // read without a null check.
                if (RESULT_OK == resultCode) {
                    startT = data.getStringExtra("date");
                    startTime.setText(startT);
                }
                break;
            case REQUEST_CODE_END_DATE:
                if (RESULT_OK == resultCode) {
                    endT = data.getStringExtra("date");
                    endTime.setText(endT);
                }
                break;
        }
        // This runs for every dialog result, including cancelled ones, so the request is re-sent
        // with whatever range is current.
        apiCenter(getApiService().logStatistics(startT, endT),HTTP_LOG_STATISTICS);
    }

    @Override
    public void success(int mark, String response) {
        switch (mark) {
            case HTTP_LOG_STATISTICS:
                BeanJournalStatistics beanJournalStatistics = new Gson().fromJson(response, BeanJournalStatistics.class);
                // A code of 0 means the data is usable; any other code shows the server message
                // and keeps the current rows.
                if (beanJournalStatistics.getCode() == 0) {
                    // The empty-state visibility is decided from the new data before the list is
                    // cleared and refilled, and getData is read without a null check.
                    layout_null.setVisibility(beanJournalStatistics.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    list.clear();
                    list.addAll(beanJournalStatistics.getData());
                    adapterJournalStatistics.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取日志统计异常：" + beanJournalStatistics.getMsg());
                }
                break;
        }
    }

    /**
     * Failures leave the list and the empty state exactly as they were.
     */
    @Override
    public void failure(int mark, int code, Throwable e) {

    }
}
