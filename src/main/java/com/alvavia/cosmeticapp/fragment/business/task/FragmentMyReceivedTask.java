/*
 * Shows a paged, filterable list of tasks inside a pull-to-refresh layout, and lets a tapped row
 * open a details screen, a statistics screen or a send confirmation. Every list fetch goes through
 * queryTaskList with the shared filter fields, and each response comes back to success or failure
 * tagged with the request id constant that chooses how it is parsed. Refresh, spinner picks,
 * search text, data-bus actions and a successful send all reset page to 1, so success replaces the
 * list; load-more increments page, so success appends. initView creates the adapter before it
 * issues the first requests, because success notifies that adapter.
 */
package com.alvavia.cosmeticapp.fragment.business.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.task.ActivityTaskStatistics;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskDetails;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskOrdinaryDetails;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskRequestDetails;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskShopDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterTaskReceived;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.bean.BeanTaskStatusOrType;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * describe:任务-我接收的任务
 */
public class FragmentMyReceivedTask extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, AdapterTaskReceived.OnTaskReceivedClick, DataBusReceiver,Handler.Callback {

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.sp1)
    Spinner sp1;
    @Find(R.id.sp2)
    Spinner sp2;
    /**
     * Made visible when a list fetch returns a nonzero code or when the accumulated list is empty,
     * and hidden otherwise.
     */
    @Find(R.id.null_data)
    LinearLayout null_data;
    @Find(R.id.task_search)
    EditText task_search;

    /**
     * Request ids passed to apiCenter; success and failure switch on the same id to decide how to
     * parse the response.
     */
    private static final int HTTP_QUERY_TASK_LIST = 1;//获取任务列表接口
    private static final int HTTP_SELECT_TASK_STATUS_AND_TYPE = 2;//获取状态和类别
    private static final int HTTP_INIT_BY_FORMDEPT = 3;//发送接口

    private AdapterTaskReceived adapterTaskReceived;
    /**
     * type and mold are sent unchanged with every list request; nothing in this class reassigns
     * them.
     */
    private String type = "2";
    /**
     * One-based page number, shared by every list query. It is reset to 1 for any new query,
     * incremented by onLoadMore, and stepped back in failure.
     */
    private int page = 1;//第几页
    private int limit = 10;//	每页显示多少条
    /**
     * An empty string means no filter; the spinner's "全部" entry, id -1, and a "-1" data-bus extra
     * both map to "".
     */
    private String taskTypeId = "";//任务分类id
    private String taskStatus = "";//任务状态
    private String priority = "";//优先级
    private String searchContent = "";//搜索内容
    private String mold = "1";

    /**
     * A Spinner reports a selection when its adapter is attached; these flags swallow that first
     * call so it does not repeat the query initView already sent.
     */
    private boolean spin1 = true;//忽略首次自动触发的选择
    private boolean spin2 = true;//忽略首次自动触发的选择

    //分类列表
    private List<BeanTaskStatusOrType.DataBean.TaskTypeListBean> taskTypeList = new ArrayList<>();
    //状态列表
    private List<BeanTaskStatusOrType.DataBean.StatusTypeListBean> taskStatusList = new ArrayList<>();

    /**
     * The same list instance is handed to the adapter and is only mutated in place, so
     * notifyDataSetChanged is enough for the adapter to show the changes.
     */
    private List<BeanTaskData.DataBean.ListBean> beanTaskDataList = new ArrayList<>();

    /**
     * Carries the delayed 1002 message that debounces the search box.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    public void success(int id, String data) {
        switch (id) {
            case HTTP_QUERY_TASK_LIST://获取任务列表接口
                // Both are finished whatever started the request, since a refresh and a load-more
                // share this one branch.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanTaskData beanTaskData = new Gson().fromJson(data, BeanTaskData.class);
                // On a nonzero code the current rows are kept and only the empty view is shown.
                if (beanTaskData.getCode() != 0) {
                    CentralToastUtil.error("获取任务列表异常：" + beanTaskData.getMsg());
                    null_data.setVisibility(View.VISIBLE);
                    return;
                }
                // Page 1 replaces the rows and later pages append: after pages 1 and 2 (20 rows),
                // a refresh clears them and shows just the 10 rows of the new page 1.
                if (page == 1) beanTaskDataList.clear();
                if (beanTaskData.getData().getList().size() == 0)
                    CentralToastUtil.info("已加载更多");
                beanTaskDataList.addAll(beanTaskData.getData().getList());
                if (beanTaskDataList.size() == 0) null_data.setVisibility(View.VISIBLE);
                else null_data.setVisibility(View.GONE);
                adapterTaskReceived.notifyDataSetChanged();
                break;
            case HTTP_SELECT_TASK_STATUS_AND_TYPE:
                BeanTaskStatusOrType beanTaskStatusOrType = new Gson().fromJson(data, BeanTaskStatusOrType.class);
                if (beanTaskStatusOrType.getCode() != 0) {
                    CentralToastUtil.error("获取任务状态和类型失败" + beanTaskStatusOrType.getCode());
                    return;
                }
                taskTypeList.clear();
                // Prepending the -1 "全部" entry makes position 0 mean no filter and keeps spinner
                // positions equal to indexes into taskTypeList.
                taskTypeList.add(new BeanTaskStatusOrType.DataBean.TaskTypeListBean(-1, "全部"));
                taskTypeList.addAll(beanTaskStatusOrType.getData().getTaskTypeList());
                ArrayAdapter arr2 = new ArrayAdapter<>(getContext(), R.layout.spinner_text, taskTypeList);
                arr2.setDropDownViewResource(R.layout.spinner_item);
                // The listener is attached before setAdapter so the automatic first selection
                // reaches it, where spin1 consumes it.
                this.sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {
                        if (spin1) spin1 = false;
                        else {
                            // Position 0 yields id -1, so taskTypeId becomes ""; position 2 yields
                            // the second server type, and its numeric id is stored as a string.
                            BeanTaskStatusOrType.DataBean.TaskTypeListBean item = taskTypeList.get(position);
                            if (item.getTaskTypeId() == -1) taskTypeId = "";
                            else taskTypeId = item.getTaskTypeId() + "";
                            page = 1;
                            // The other filters, including the current search text, are kept; only
                            // the type filter and page change.
                            apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                this.sp1.setAdapter(arr2);
                arr2.notifyDataSetChanged();
                // Same pattern for the status spinner: a -1 "全部" entry first, then the server
                // list, guarded by spin2.
                taskStatusList.clear();
                taskStatusList.add(new BeanTaskStatusOrType.DataBean.StatusTypeListBean(-1, "全部"));
                taskStatusList.addAll(beanTaskStatusOrType.getData().getStatusTypeList());
                ArrayAdapter arr3 = new ArrayAdapter<>(getContext(), R.layout.spinner_text, taskStatusList);
                arr3.setDropDownViewResource(R.layout.spinner_item);
                this.sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {
                        if (spin2) spin2 = false;
                        else{
                            BeanTaskStatusOrType.DataBean.StatusTypeListBean item = taskStatusList.get(position);
                            if (item.getTaskStatusId() == -1) taskStatus = "";
                            else taskStatus = item.getTaskStatusId() + "";
                            page = 1;
                            apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                this.sp2.setAdapter(arr3);
                arr3.notifyDataSetChanged();
                break;
            case HTTP_INIT_BY_FORMDEPT:
                BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
                // After a successful send the list reloads from page 1 so the sent task's new
                // state is shown.
                if (beanSuccess.getCode() != 0)
                    CentralToastUtil.error("发送异常：" + beanSuccess.getMsg());
                else {
                    CentralToastUtil.info("发送成功");
                    page = 1;
                    apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterTaskReceived = new AdapterTaskReceived(getContext(), beanTaskDataList);
        adapterTaskReceived.setOnTaskReceivedClick(this);
        recycler.setAdapter(adapterTaskReceived);

        // Both requests are in flight at once; their branches in success touch separate state, so
        // the order of the responses does not matter.
        apiCenter(getApiService().selectTaskTypeAndStatus(), HTTP_SELECT_TASK_STATUS_AND_TYPE);
        apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);

        task_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels any pending 1002 and schedules a new one 1000 ms later, so
                // typing "abc" quickly sends one query for "abc", one second after the last key.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_received;
    }

    @Override
    public void failure(int id, int code, Throwable e) {
        // Only list fetches are handled here; failures of the other requests do nothing.
        if (id == HTTP_QUERY_TASK_LIST) {
            smart.finishRefresh();
            smart.finishLoadMore();
            // Undoes the increment from onLoadMore: a failed request for page 3 leaves page at 2,
            // so the next load-more asks for page 3 again. Page 1 is never lowered.
            if (page > 1) page--;
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the query, and success appends the result because page is no longer
        // 1.
        page++;
        apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Actions come from the data bus; any action not listed is ignored.
        switch (action) {
            case "smartMyTask":
                page = 1;
                apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
                break;
            case "smartTaskList_ReceivedTask":
                if (intent != null) {
                    // Extras overwrite both filters, and "-1" maps to no filter. The spinners'
                    // visible selections are not changed here.
                    taskStatus = intent.getStringExtra("taskStatus");
                    taskTypeId = intent.getStringExtra("taskTypeId");
                    if (TextUtils.equals("-1", taskStatus)) taskStatus = "";
                    if (TextUtils.equals("-1", taskTypeId)) taskTypeId = "";
                    Log.e("收到回调", "receiveData: " + taskTypeId);
                    page = 1;
                    apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
                }
                break;
        }
    }

    @Override
    public void onTaskReceivedClick(View view, int position) {
        // position indexes beanTaskDataList, the same list the adapter renders.
        BeanTaskData.DataBean.ListBean item = beanTaskDataList.get(position);
        Log.e("任务ID", "onTaskReceivedClick: " + item.getTaskId());
        // The id of the tapped child view picks the action, and the row layout and the look button
        // share one branch.
        switch (view.getId()) {
            case R.id.item_layout:
            case R.id.item_look:
                // taskDictId 2, 4 and 5 pass the whole item as the serializable "taskBean" (2 also
                // adds "TaskFromType"), and any other value passes only taskId to the shop details
                // screen.
                if (item.getTaskDictId()==2){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("taskBean", item);
                    bundle.putString("TaskFromType", "receiverTask");
                    startActivity(new Intent(getContext(),ActivityTaskDetails.class).putExtras(bundle));
                } else if (item.getTaskDictId()==4){
                    //普通任务
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("taskBean", item);
                    startActivity(new Intent(getContext(),ActivityTaskOrdinaryDetails.class).putExtras(bundle));
                } else if (item.getTaskDictId()==5){
                    //需求任务
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("taskBean", item);
                    startActivity(new Intent(getContext(), ActivityTaskRequestDetails.class).putExtras(bundle));
                }else {
                    //门店任务
                    startActivity(new Intent(getContext(), ActivityTaskShopDetails.class).putExtra("taskId", item.getTaskId()));
                }
                break;
            case R.id.item_statistics:
                startActivity(new Intent(getContext(), ActivityTaskStatistics.class).putExtra("taskId", item.getTaskId()));
                break;
            case R.id.item_send:
                // The send request is made only from the dialog's confirm callback, and its result
                // comes back to success as HTTP_INIT_BY_FORMDEPT.
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setTitle("发送当前报单信息给各科室")
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().initByFormDept(item.getTaskId()), HTTP_INIT_BY_FORMDEPT);
                        }).show();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs once the debounce delay ends; the text is read and trimmed now, not when the
        // message was posted.
        if (msg.what == 1002) {
            searchContent = task_search.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().queryTaskList(page, limit, type, taskTypeId, taskStatus, priority, "",mold, searchContent), HTTP_QUERY_TASK_LIST);
        }
        // The return value is not used by MyHandler, which calls this method directly.
        return false;
    }

    /**
     * Holds the fragment through a WeakReference, so a pending delayed message does not keep it
     * strongly reachable; if the fragment has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentMyReceivedTask> mActivityReference;

        MyHandler(FragmentMyReceivedTask activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentMyReceivedTask activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
