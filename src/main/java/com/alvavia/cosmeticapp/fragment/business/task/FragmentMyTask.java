/*
 * Shows the user's task list in a pull-to-refresh, load-more RecyclerView, filtered by two
 * spinners and a search box, and lets each row's buttons accept a task, report on it, distribute
 * it or open its details. Every request goes through apiCenter with a request id, and its response
 * comes back to success or failure, which switch on that id. All list queries share the page,
 * limit and filter fields, so each filter change resets page to 1 before querying. initView starts
 * the first loads, and the spinners get their listeners only when the type/status response
 * arrives. Typing in the search box is debounced through a Handler message that runs the same
 * query.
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
import com.alvavia.cosmeticapp.activity.business.task.ActivityTaskDistribution;
import com.alvavia.cosmeticapp.activity.business.task.ActivityTaskSendShop;
import com.alvavia.cosmeticapp.activity.business.task.ActivityToReport;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityReportList;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskDetails;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskOrdinaryDetails;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskRequestDetails;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityTaskShopDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterTask;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.bean.BeanTaskStatusOrType;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */

public class FragmentMyTask extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, AdapterTask.OnTaskClick, DataBusReceiver, Handler.Callback {
    /**
     * Request ids passed to apiCenter and switched on in success and failure; each must stay
     * distinct so a response reaches the right branch.
     */
    private static final int HTTP_QUERY_TASK_LIST=1;//我的任务列表
    private static final int HTTP_ACCEPT_SHOPER_OWNER=2;//接受任务
    private static final int HTTP_SELECT_TASK_STATUS_AND_TYPE=3;//查询任务状态和任务类型
    private static final int HTTP_UPDATE_MYTASK_STATUS=4;//接受报单任务
    private static final int HTTP_UPDATE_MYTASK_ORDINARY_STATUS=5;//接受普通任务
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.sp1)
    Spinner sp1;
    @Find(R.id.sp2)
    Spinner sp2;
    @Find(R.id.null_data)
    LinearLayout null_data;//无数据需要显示出来
    @Find(R.id.task_search)
    EditText task_search;
    /**
     * Filter parameters sent with the task-list queries; an empty string means no filter, which is
     * what the "all" spinner entry maps to.
     */
    private String queryTaskType="";
    /**
     * Current 1-based page: page 1 replaces the list, higher pages append to it, and failure steps
     * it back after a failed load-more.
     */
    private int page = 1;
    private int limit = 10;
    private String taskTypeId="";
    private String taskStatus="";
    private String priority="";
    private String searchContent="";
    private String mold="";
    /**
     * Backing list handed to AdapterTask in initView, so changes made here followed by a notify
     * call are what update the rows.
     */
    private List<BeanTaskData.DataBean.ListBean> beanTaskDataList = new ArrayList<>();
    private AdapterTask adapterTask;
    /**
     * Position of the last tapped row, used when a status-update response returns to change that
     * row in place.
     */
    private int index;
    /**
     * Each starts true so the first onItemSelected call a spinner delivers, for its initial
     * selection, is swallowed instead of sending a redundant query.
     */
    private boolean spin1=true,spin2=true;
    /**
     * Spinner contents; index 0 is an added "all" entry with id -1, so spinner positions index
     * these lists directly.
     */
    private List<BeanTaskStatusOrType.DataBean.TaskTypeListBean> taskTypeList = new ArrayList<>();
    private List<BeanTaskStatusOrType.DataBean.StatusTypeListBean> taskStatusList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_task;
    }

    @Override
    public void success(int requestId, String bean) {
        switch (requestId) {
            case HTTP_QUERY_TASK_LIST:
                // Both indicators are stopped whatever started the query, because this one branch
                // serves the initial load, pull, scroll, search and filter changes.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanTaskData beanTaskData = new Gson().fromJson(bean, BeanTaskData.class);
                if (beanTaskData.getCode() != 0) {
                    CentralToastUtil.error("获取任务列表异常：" + beanTaskData.getMsg());
                    null_data.setVisibility(View.VISIBLE);
                    return;
                }
                // Example: after two pages of 10, a refresh sets page to 1, so the 20 rows are
                // dropped before the new 10 are added; a load-more for page 3 appends instead.
                if (page == 1) {
                    beanTaskDataList.clear();
                }
                if (beanTaskData.getData().getList().size()==0){
                    CentralToastUtil.info("已加载更多");
                }
                beanTaskDataList.addAll(beanTaskData.getData().getList());
                // The empty view follows the accumulated list, not this page, so an empty later
                // page keeps the earlier rows on screen.
                null_data.setVisibility(beanTaskDataList.size()==0?View.VISIBLE:View.GONE);
                adapterTask.notifyDataSetChanged();
                break;
            case HTTP_ACCEPT_SHOPER_OWNER:
                Log.e("接受任务", "success: "+bean);
                BeanSuccess beanSuccess = new Gson().fromJson(bean, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("接受任务异常：" + beanSuccess.getMsg());
                    return;
                }

                //是否分配店务
                BeanTaskData.DataBean.ListBean dataBean = beanTaskDataList.get(shopNextProsition);
                if (dataBean.isDistribution()) {
                    // Builds parallel id and name lists from the task's shop owners; every name
                    // after the first gets a leading newline so each later name starts on its own
                    // line once the names are joined with commas.
                    List<String> shopOwerId=new ArrayList<>();
                    List<String> shopName=new ArrayList<>();
                    for (int i=0;i<dataBean.getShopOwnerList().size();i++){
                        shopOwerId.add(String.valueOf(dataBean.getShopOwnerList().get(i).getShopOwnerId()));
                        shopName.add(i==0?dataBean.getShopOwnerList().get(i).getName():"\n"+dataBean.getShopOwnerList().get(i).getName());
                    }
                    Intent intent=new Intent(getContext(),ActivityTaskSendShop.class);
                    intent.putExtra("taskId",dataBean.getTaskId());
                    intent.putExtra("shopOwerId",StringUtils.listToString(shopOwerId,','));
                    intent.putExtra("shopName",StringUtils.listToString(shopName,','));
                    startActivity(intent);
                }

                // The list reloads from page 1 whether or not the send-shop screen opened, so the
                // accepted task shows its new status.
                page = 1;
                apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"",mold,searchContent), HTTP_QUERY_TASK_LIST);
                break;
            case HTTP_SELECT_TASK_STATUS_AND_TYPE:
                BeanTaskStatusOrType beanTaskStatusOrType=new Gson().fromJson(bean,BeanTaskStatusOrType.class);
                if (beanTaskStatusOrType.getCode()!=0){
                    CentralToastUtil.error("获取任务状态和类型异常："+beanTaskStatusOrType.getMsg());
                    return;
                }

                /**
                 * 任务类型
                 */
                taskTypeList.clear();
                // Selecting this -1 entry clears the type filter rather than sending -1 to the
                // server.
                taskTypeList.add(new BeanTaskStatusOrType.DataBean.TaskTypeListBean(-1,"全部"));
                taskTypeList.addAll(beanTaskStatusOrType.getData().getTaskTypeList());
                ArrayAdapter<BeanTaskStatusOrType.DataBean.TaskTypeListBean> taskTypeSpingter = new ArrayAdapter<>(getContext(), R.layout.spinner_text,taskTypeList);
                //这句是选择列表里面的选项显示的界面
                taskTypeSpingter.setDropDownViewResource(R.layout.spinner_item);
                // spin1 drops the first callback, the one for the spinner's initial selection, so
                // only later choices re-query.
                sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin1){
                            spin1=false;
                        }else {
                            BeanTaskStatusOrType.DataBean.TaskTypeListBean taskTypeListBean = taskTypeList.get(position);
                            if (taskTypeListBean.getTaskTypeId()==-1){
                                taskTypeId="";
                            }else {
                                taskTypeId=String.valueOf(taskTypeListBean.getTaskTypeId());
                            }
                            // A type change restarts paging at 1 and keeps the status filter and
                            // search text.
                            page = 1;
                            apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"",mold,searchContent), HTTP_QUERY_TASK_LIST);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                sp1.setAdapter(taskTypeSpingter);
                taskTypeSpingter.notifyDataSetChanged();

                /**
                 * 任务状态
                 */
                taskStatusList.clear();
                taskStatusList.add(new BeanTaskStatusOrType.DataBean.StatusTypeListBean(-1,"全部"));
                taskStatusList.addAll(beanTaskStatusOrType.getData().getStatusTypeList());
                ArrayAdapter<BeanTaskStatusOrType.DataBean.StatusTypeListBean> taskStatusSpingter = new ArrayAdapter<>(getContext(), R.layout.spinner_text,taskStatusList);
                //这句是选择列表里面的选项显示的界面
                taskStatusSpingter.setDropDownViewResource(R.layout.spinner_item);
                // Same pattern as the type spinner, with spin2 guarding the initial selection and
                // -1 clearing the status filter.
                sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin2){
                            spin2=false;
                        }else {
                            BeanTaskStatusOrType.DataBean.StatusTypeListBean statusTypeListBean = taskStatusList.get(position);
                            if (statusTypeListBean.getTaskStatusId()==-1){
                                taskStatus="";
                            }else {
                                taskStatus=String.valueOf(statusTypeListBean.getTaskStatusId());
                            }
                            page = 1;
                            apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"",mold,searchContent), HTTP_QUERY_TASK_LIST);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                sp2.setAdapter(taskStatusSpingter);
                taskStatusSpingter.notifyDataSetChanged();
                break;
            // On success the row is set to status 1 locally instead of reloading the list; index
            // is the row tapped in onTaskClick.
            case HTTP_UPDATE_MYTASK_STATUS://我的任务状态修改，主要用于自上（接单）
                BeanSuccess successUpdate = new Gson().fromJson(bean, BeanSuccess.class);
                if (successUpdate.getCode()!=0){
                    CentralToastUtil.error("接受报单任务异常："+successUpdate.getMsg());
                    return;
                }
                CentralToastUtil.info("已接受报单任务");
                beanTaskDataList.get(index).setStatus(1);
                adapterTask.notifyItemChanged(index);
                break;
            // Ordinary tasks were accepted with status 5, so the row is set to 5 locally to match
            // what was sent.
            case HTTP_UPDATE_MYTASK_ORDINARY_STATUS://我的任务状态修改，主要用于自上（接单）
                BeanSuccess ordinaryUpdate = new Gson().fromJson(bean, BeanSuccess.class);
                if (ordinaryUpdate.getCode()!=0){
                    CentralToastUtil.error("接受任务异常："+ordinaryUpdate.getMsg());
                    return;
                }
                CentralToastUtil.info("已接受任务");
                beanTaskDataList.get(index).setStatus(5);
                adapterTask.notifyItemChanged(index);
                break;
        }
    }

    @Override
    public void failure(int requestId, int statusCode, Throwable error) {
        // Only list queries are handled here. Stepping page back makes the next load-more ask for
        // the same page again, e.g. a failed page 3 returns page to 2.
        if (requestId == HTTP_QUERY_TASK_LIST) {
            smart.finishRefresh();
            smart.finishLoadMore();
            if (page > 1) {
                page--;
            }
            CentralToastUtil.error("获取任务列表异常");
        }
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterTask = new AdapterTask(getContext(), beanTaskDataList);
        adapterTask.setOnTaskClick(this);
        recycler.setAdapter(adapterTask);

        apiCenter(getApiService().selectTaskTypeAndStatus(),HTTP_SELECT_TASK_STATUS_AND_TYPE);
        apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"",mold,searchContent), HTTP_QUERY_TASK_LIST);

        //输入框内容改变监听事件
        task_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels any pending search message and schedules a new one a second
                // later, so typing "abc" quickly sends one query for "abc" rather than three.
                if (mHandler.hasMessages(1002)){
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002,1000);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Page is raised before the request; failure lowers it again if the load fails.
        page++;
        apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"",mold,searchContent), HTTP_QUERY_TASK_LIST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts at page 1 with the current type, status, priority and search
        // values.
        page = 1;
        apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"","",searchContent), HTTP_QUERY_TASK_LIST);
    }

    /**
     * Row position remembered for the shop-owner accept flow and read back when its response
     * arrives.
     */
    private int shopNextProsition=0;
    @Override
    public void onTaskClick(View v, int position) {
        BeanTaskData.DataBean.ListBean dataBean = beanTaskDataList.get(position);
        Log.e("报单ID：", "onTaskClick: "+new Gson().toJson(dataBean));
        index=position;
        switch (v.getId()) {
            case R.id.item_operation://任务状态点击
                int status = dataBean.getStatus();//0初始状态
                // Status 0 means not yet accepted, and each kind uses its own accept call: dict id
                // 2 moves to 1, dict ids 4 and 5 move to 5, and any other dict id goes through the
                // shop-owner accept request.
                switch (status) {
                    case 0:
                        if (dataBean.getTaskDictId()==2){//报单任务
                            apiCenter(getApiService().updateMyTaskStatus(dataBean.getTaskId(), 1),HTTP_UPDATE_MYTASK_STATUS);
                        }else if (dataBean.getTaskDictId()==4||dataBean.getTaskDictId()==5){//普通任务
                            apiCenter(getApiService().updateMyTaskStatus(dataBean.getTaskId(),5),HTTP_UPDATE_MYTASK_ORDINARY_STATUS);
                        }else {
                            shopNextProsition=position;
                            apiCenter(getApiService().acceptShoperOwner(dataBean.getTaskId()), HTTP_ACCEPT_SHOPER_OWNER);
                        }
                        break;
                    // Statuses 1 and 4 share one branch; only dict ids 2 and 3 act here, and other
                    // kinds do nothing.
                    case 1://已接单待去报单
                    case 4://进行中（普通任务）
                        // Any exception in this branch, such as from converting the appointment
                        // times, is only printed and no screen opens.
                        try {
                            if (dataBean.getTaskDictId()==2) {//报单任务
                                long appointmentStartTime = DateUtil.dateToStampLong1(dataBean.getAppointmentStartTime());
                                long appointmentEndTime = DateUtil.dateToStampLong1(dataBean.getAppointmentEndTime());
                                long nowTime = DateUtil.nowDateToStampLong();
                                // Outside the report window the "closed" dialog opens, as on the
                                // details screen; inside it the report screen opens.
                                if (appointmentStartTime > nowTime||appointmentEndTime<nowTime) {
                                    new CurrencyDialog(getContext(), R.style.DialogTheme).setTitle("当前报单已截止，如需加单请联系OA报单组进行加单").show();
                                    return;
                                }
                                // The whole bean is passed with putSerializable, so ListBean must
                                // stay Serializable for this and the other Bundle extras to
                                // compile.
                                Bundle assignmentBean = new Bundle();
                                assignmentBean.putSerializable("assignmentBean", dataBean);
                                startActivity(new Intent(getContext(), ActivityToReport.class).putExtras(assignmentBean));
                            }else if (dataBean.getTaskDictId()==3){//跳转到分配任务
                                Bundle distributionBean=new Bundle();
                                distributionBean.putSerializable("BeanTaskData",dataBean);
                                startActivity(new Intent(getContext(), ActivityTaskDistribution.class).putExtras(distributionBean));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    // Statuses 2 and 3 are listed but take no action on the operation button.
                    case 2://报单中
                        break;
                    case 3://报单已截止
                        break;
                }
                break;
            case R.id.item_layout://点击进入任务详情
                // The details screen is chosen by dict id: 2, 4 and 5 receive the whole bean,
                // while any other id opens the shop details screen with only the task id.
                if (dataBean.getTaskDictId()==2){
                    Bundle bundleTaskDetails = new Bundle();
                    bundleTaskDetails.putSerializable("taskBean", dataBean);
                    // Marks that the details screen was opened from this list.
                    bundleTaskDetails.putString("TaskFromType","myTask");
                    startActivity(new Intent(getContext(), ActivityTaskDetails.class).putExtras(bundleTaskDetails));
                }else if (dataBean.getTaskDictId()==4){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("taskBean", dataBean);
                    startActivity(new Intent(getContext(), ActivityTaskOrdinaryDetails.class).putExtras(bundle));
                }else if (dataBean.getTaskDictId()==5){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("taskBean", dataBean);
                    startActivity(new Intent(getContext(), ActivityTaskRequestDetails.class).putExtras(bundle));
                }else {
                    Intent intent=new Intent(getContext(),ActivityTaskShopDetails.class);
                    intent.putExtra("taskId",dataBean.getTaskId());
                    startActivity(intent);
                }
                break;
            // Both report-list buttons open the same screen for this task and differ only in
            // reportType, 1 here and 2 below.
            case R.id.item_lookList:
                Intent intent=new Intent(getContext(),ActivityReportList.class);
                intent.putExtra("taskId",dataBean.getTaskId());
                intent.putExtra("reportType",1);
                startActivity(intent);
                break;
            case R.id.item_all_lookList:
                Intent intent1=new Intent(getContext(),ActivityReportList.class);
                intent1.putExtra("taskId",dataBean.getTaskId());
                intent1.putExtra("reportType",2);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void receiveData(String tag, Intent data) {
        if (TextUtils.equals("smartMyTask",tag)){
            page = 1;
            apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"",mold,searchContent), HTTP_QUERY_TASK_LIST);
        }
    }

    /**
     * Initialised with the fragment, so it exists before initView adds the search watcher that
     * posts to it.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so a pending delayed search message does not keep
     * the fragment alive; a message arriving after the fragment is collected is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentMyTask> mActivityReference;

        MyHandler(FragmentMyTask activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final FragmentMyTask activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1002:
                searchContent=task_search.getText().toString().trim();
                page = 1;
                apiCenter(getApiService().queryTaskList(page, limit,queryTaskType,taskTypeId,taskStatus,priority,"",mold,searchContent), HTTP_QUERY_TASK_LIST);
                break;
        }
        return false;
    }
}
