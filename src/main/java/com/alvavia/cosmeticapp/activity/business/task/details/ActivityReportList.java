/*
 * Shows a task's declaration forms as a left list plus a right table whose two scroll views are
 * linked, either the user's own forms (reportType 1) or all forms. initView reads the task id,
 * list type and any preset search text from the intent, then fires a dictionary request and a list
 * request, and success routes each reply by its request code. Typing in the search box schedules a
 * delayed message through MyHandler, and when it fires handleMessage re-runs the list query with
 * the trimmed text. A withdraw tap remembers the row in index, asks for confirmation and sends the
 * revoke request, and a successful reply removes that row.
 */
package com.alvavia.cosmeticapp.activity.business.task.details;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterReportLeft;
import com.alvavia.cosmeticapp.adapter.business.AdapterReportRightCurrency;
import com.alvavia.cosmeticapp.bean.BeanDicts;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsNew;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.LinkageScrollView;
import com.alvavia.cosmeticapp.views.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives data-bus refresh keys through receiveData, and handles the delayed search message
 * through handleMessage, which MyHandler calls.
 */
public class ActivityReportList extends BaseActivity implements DataBusReceiver, Handler.Callback {

    @Find(R.id.sc_content)
    LinkageScrollView sc_content;
    @Find(R.id.sc_title)
    LinkageScrollView sc_title;
    @Find(R.id.left_list)
    MyListView left_list;
    @Find(R.id.content_list)
    MyListView content_list;
    @Find(R.id.tabOperation)
    TextView tabOperation;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;

    /**
     * 查询报单列表
     */
    private static final int HTTP_QUERY_DECLARATION_FORM = 1;
    /**
     * 查询报单的所有字典列表
     */
    private static final int HTTP_DICT = 2;
    /**
     * 撤回报单
     */
    private static final int HTTP_REVOKEFORM = 3;
    /**
     * Keeps the activity only through a weak reference, so a pending search message does not hold
     * the screen in memory.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Stays 1 throughout, and receiveData sets it back to 1 before querying.
     */
    private int page = 1;
    /**
     * One request asks for up to 999 rows, so the screen does no paging of its own.
     */
    private final int limit = 999;
    /**
     * Shared by both adapters, and emptied and refilled on each list reply, so a row index from
     * the right list is also an index into this list.
     */
    private final List<BeanReportDetailsNew.DataBean.BeanList> reportList = new ArrayList<>();
    /**
     * Set by the withdraw callback and read again when the revoke reply arrives, because success
     * gets no row position of its own.
     */
    private int index = 0;

    /**
     * Trimmed text of the last search sent, which is also passed to the left adapter.
     */
    private String search = "";
    /**
     * Text form of the int task id extra, so a missing extra becomes "0".
     */
    private String taskId = "";

    //报单类型：1 我的报单，其他为全部报单
    private int reportType = 1;
    /**
     * Refilled in place when the dictionary reply arrives, so an adapter built earlier sees it.
     */
    private final List<BeanDicts.Dict> dictList = new ArrayList<>();

    private AdapterReportRightCurrency adapterReportRightCurrency;
    private AdapterReportLeft adapterReportLeft;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_OK) {
            search = query.getText().toString().trim();
            apiCenter(getApiService().queryAllDeclarationForm(taskId, page, limit, search), HTTP_QUERY_DECLARATION_FORM);
        }
    }

    @Override
    public void success(int type, String result) {
        switch (type) {
            case HTTP_QUERY_DECLARATION_FORM: {
                BeanReportDetailsNew bean = new Gson().fromJson(result, BeanReportDetailsNew.class);
                // A non-zero code means the query was refused, and the old rows stay on screen
                // because the list is cleared only after this check.
                if (bean.getCode() != 0) {
                    CentralToastUtil.error("获取报单详情异常：" + bean.getMsg());
                    return;
                }
                reportList.clear();
                BeanReportDetailsNew.DataBean dataBean = bean.getData();
                List<BeanReportDetailsNew.DataBean.BeanList> list = dataBean.getList();
                // A null list from the server is treated as empty, so the screen clears instead of
                // failing on addAll.
                if (list == null) {
                    list = new ArrayList<>();
                }
                reportList.addAll(list);
                // A new left adapter is built on each reply, and it gets the list type and the
                // current search text.
                adapterReportLeft = new AdapterReportLeft(reportList, this, reportType, search);
                left_list.setAdapter(adapterReportLeft);
                if (reportList.size() == 0) {
                    CentralToastUtil.info("无报单数据");
                }
                // dictList goes in by reference, so a dictionary reply that comes later shows up
                // through the notify in the HTTP_DICT branch.
                adapterReportRightCurrency = new AdapterReportRightCurrency(reportList, this, reportType, dictList);
                adapterReportRightCurrency.setOnWithdrawClick((view, index) -> {
                    ActivityReportList.this.index = index;
                    new CurrencyDialog(this, R.style.DialogTheme)
                            .setTitle("是否要撤回报单？")
                            .setOnConfirmClickListener(it -> apiCenter(getApiService().revokeForm(reportList.get(index).getFormId()), HTTP_REVOKEFORM))
                            .show();
                });
                content_list.setAdapter(adapterReportRightCurrency);
            }
            break;
            case HTTP_DICT: {
                BeanDicts beanDicts = new Gson().fromJson(result, BeanDicts.class);
                // Cleared and refilled in place instead of replaced, so the right adapter that
                // already holds this list sees the new entries.
                dictList.clear();
                dictList.addAll(beanDicts.getData());
                // The dictionary reply can arrive before the first list reply has built this
                // adapter, so it may still be null.
                if (adapterReportRightCurrency != null) {
                    adapterReportRightCurrency.notifyDataSetChanged();
                }
                break;
            }
            case HTTP_REVOKEFORM: {
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                // On a non-zero code the row is not removed and both lists stay as they are.
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("撤回报单异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("已撤回");
                // Both adapters share reportList, so both are notified after the removal.
                reportList.remove(index);
                adapterReportLeft.notifyDataSetChanged();
                adapterReportRightCurrency.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void failure(int type, int code, Throwable failure) {

    }

    @Override
    protected void initView() {
        super.initView();
        taskId = String.valueOf(getIntent().getIntExtra("taskId", 0));
        // A missing extra defaults to 1, the user's own forms.
        reportType = getIntent().getIntExtra("reportType", 1);
        // The text watcher is attached further down, so putting the preset text into the box here
        // does not schedule a search, and the first request below uses it directly.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("search"))){
            query.setText(getIntent().getStringExtra("search"));
            search = query.getText().toString().trim();
        }

        // Each scroll view is given the other, which links the pair in both directions.
        sc_content.setScrollView(sc_title);
        sc_title.setScrollView(sc_content);

        // The operation column header appears only for the user's own forms.
        tabOperation.setVisibility(reportType == 1 ? View.VISIBLE : View.GONE);
        setBarTitle(reportType == 1 ? "我的报单" : "全部报单");
        // Dictionary and list requests go out together; whichever reply comes last redraws the
        // right list.
        apiCenter(getApiService().findDictsByCode("ownerShareholderType"), HTTP_DICT);
        if (reportType == 1) {
            apiCenter(getApiService().queryMyDeclarationForm(taskId, "", page, limit, search), HTTP_QUERY_DECLARATION_FORM);
        } else {
            apiCenter(getApiService().queryAllDeclarationForm(taskId, page, limit, search), HTTP_QUERY_DECLARATION_FORM);
        }
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box makes the field focusable again and hides the clear button.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // This debounces the search: a pending message is dropped and a new one is queued
                // for 1000 ms. If three letters are typed 300 ms apart, a single query goes out
                // about 1 s after the third.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
                System.out.println("------------" + s.toString());
            }
        });
        clearSearch.setOnClickListener(v -> {
            // Clearing the text fires the watcher, which hides this button and schedules a search
            // with empty text.
            query.setText("");
        });
    }

    @Override
    public void receiveData(String key, Intent data) {
        // Any other key is ignored, and this key reloads the list with the current search text.
        if (key.equals("smartReportList")) {
            page = 1;
            if (reportType == 1) {
                apiCenter(getApiService().queryMyDeclarationForm(taskId, "", page, limit, search), HTTP_QUERY_DECLARATION_FORM);
            } else {
                apiCenter(getApiService().queryAllDeclarationForm(taskId, page, limit, search), HTTP_QUERY_DECLARATION_FORM);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002: {
                // The text is read when the message fires, not when the key was pressed, so the
                // query uses the latest input.
                search = query.getText().toString().trim();
                if (reportType == 1) {
                    apiCenter(getApiService().queryMyDeclarationForm(taskId, "", page, limit, search), HTTP_QUERY_DECLARATION_FORM);
                } else {
                    apiCenter(getApiService().queryAllDeclarationForm(taskId, page, limit, search), HTTP_QUERY_DECLARATION_FORM);
                }
                break;
            }
        }
        // MyHandler calls this method directly, so the return value is not used.
        return false;
    }

    static private class MyHandler extends Handler {

        WeakReference<ActivityReportList> mFragmentIssue;

        MyHandler(ActivityReportList activityReportList) {
            mFragmentIssue = new WeakReference<>(activityReportList);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityReportList activityReportList = mFragmentIssue.get();
            // If the activity has already been collected, the message is dropped.
            if (activityReportList != null) {
                activityReportList.handleMessage(msg);
            }
        }
    };
}
