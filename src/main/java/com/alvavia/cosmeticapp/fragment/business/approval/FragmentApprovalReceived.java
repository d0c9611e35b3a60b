/*
 * Shows the approvals addressed to the current user as a paged list, filtered by a category
 * spinner, a state spinner and a debounced search box, with pull-to-refresh and load-more.
 * initView wires the views, fills the state spinner and sends the category and first-page list
 * requests. Each response comes back in success under the request code passed to apiCenter, and
 * each failed request comes back in failure. The fields page, state, category and searchContent
 * make up the list query. Every trigger except load-more (spinner change, search, refresh,
 * data-bus action, finished audit) resets page to 1 before resending, so success replaces the list
 * instead of appending. Approve and reject open a remark dialog, and after a successful audit the
 * list reloads and a notice-count event is posted on the data bus.
 */
package com.alvavia.cosmeticapp.fragment.business.approval;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.alvavia.cosmeticapp.bean.BeanApprovalCategory;
import com.alvavia.cosmeticapp.bean.BeanApprovalSend;
import com.alvavia.cosmeticapp.bean.BeanApprovalState;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the Handler.Callback for the search debounce, which MyHandler forwards to
 * handleMessage.
 */
public class FragmentApprovalReceived extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,
        AdapterApproval.OnApprovalClick, Handler.Callback,DataBusReceiver {

    /**
     * Request codes passed to apiCenter; success and failure switch on them, so each must differ
     * from the others.
     */
    private static final int HTTP_QUERY_ALLEXAMINE_CATEGORY_LIST = 1;//获取审批类型
    private static final int HTTP_MY_OAEXAMINE_APP = 2;//获取我审批的列表
    private static final int HTTP_AUDIT_EXAMINE = 3;//通过或者驳回

    @Find(R.id.received_spCategory)
    Spinner received_spCategory;
    @Find(R.id.received_spState)
    Spinner received_spState;
    @Find(R.id.null_data)
    LinearLayout null_data;
    @Find(R.id.receiver_search)
    EditText receiver_search;
    @Find(R.id.received_recycer)
    RecyclerView received_recycer;
    @Find(R.id.receiver_smart)
    SmartRefreshLayout receiver_smart;

    /**
     * Model of the category spinner: index 0 is the placeholder with id -1 added in success, so
     * spinner positions map straight onto this list.
     */
    private List<BeanApprovalCategory.DataBean> categoryList = new ArrayList<>();
    private List<BeanApprovalState> stateList = new ArrayList<>();

    /**
     * page holds the number of the latest list request, starting at 1; limit is the page size sent
     * with every list request.
     */
    private int page = 1, limit = 10;
    /**
     * An empty string sends no category filter; otherwise this holds the selected category id as
     * text.
     */
    private String category = "";
    private int state = 1;//1=待我审批的，2=我已审批
    /**
     * Each flag swallows the first onItemSelected call its spinner makes after receiving an
     * adapter, so that initial selection sends no extra list request; spin1 belongs to the state
     * spinner and spin2 to the category spinner.
     */
    private boolean spin1 = true,spin2 = true;
    private String  searchContent = "";//搜索内容
    private AdapterApproval adapterApproval;
    /**
     * Shared by reference with adapterApproval: success mutates it in place and then notifies the
     * adapter, and onApprovalClick indexes into it by adapter position.
     */
    private List<BeanApprovalSend.DataBean.ListBean> beanList = new ArrayList<>();

    @Override
    public void success(int requestCode, String  tag) {
        switch (requestCode) {
            case HTTP_QUERY_ALLEXAMINE_CATEGORY_LIST:
                // The listener is attached before setAdapter, so the initial selection of the
                // placeholder is the call that spin2 swallows.
                BeanApprovalCategory approvalCategory = new Gson().fromJson(tag, BeanApprovalCategory.class);
                categoryList.clear();
                categoryList.add(0,new BeanApprovalCategory.DataBean(-1,"审批类型",-1));
                categoryList.addAll(approvalCategory.getData());
                ArrayAdapter<BeanApprovalCategory.DataBean> arrayAdapter1 = new ArrayAdapter<>(getContext(), R.layout.spinner_text, categoryList);
                arrayAdapter1.setDropDownViewResource(R.layout.spinner_item);
                received_spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin2) {
                            spin2 = false;
                        } else {
                            page = 1;
                            // Example: picking an item with id 7 sends category "7", while picking
                            // position 0 sends "". Both requests use the current state and search
                            // text.
                            if (categoryList.get(position).getCategoryId() == -1) {
                                category = "";
                            } else {
                                category = String.valueOf(categoryList.get(position).getCategoryId());
                            }
                            apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                received_spCategory.setAdapter(arrayAdapter1);
                break;
            case HTTP_MY_OAEXAMINE_APP:
                // Both indicators are finished here because this single branch serves the initial
                // load, refresh and load-more.
                dismissWaitDialog();
                receiver_smart.finishLoadMore();
                receiver_smart.finishRefresh();
                BeanApprovalSend beanApprovalReceived = new Gson().fromJson(tag, BeanApprovalSend.class);
                // On a non-zero code the list is left unchanged and the page counter is rolled
                // back after a load-more.
                if (beanApprovalReceived.getCode() != 0) {
                    if (page > 1) {
                        page--;
                    }
                    null_data.setVisibility(View.VISIBLE);
                    CentralToastUtil.error("获取我审批的数据异常：" + beanApprovalReceived.getMsg());
                    return;
                }
                // Page 1 replaces the accumulated list; any higher page appends to it.
                if (page == 1) {
                    beanList.clear();
                }
                // An empty page only shows a toast and page stays advanced. Example: if page 3
                // comes back empty, the next load-more requests page 4.
                if (beanApprovalReceived.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }
                beanList.addAll(beanApprovalReceived.getData().getList());
                // The empty view depends on the whole accumulated list, not only on the page just
                // received.
                if (beanList.size() == 0) {
                    null_data.setVisibility(View.VISIBLE);
                } else {
                    null_data.setVisibility(View.GONE);
                }
                adapterApproval.notifyDataSetChanged();
                break;
            case  HTTP_AUDIT_EXAMINE:
                BeanSuccess beanSuccess = new Gson().fromJson(tag, BeanSuccess.class);
                if (beanSuccess.getCode()==0){
                    CentralToastUtil.info("操作成功");
                    // After a successful approve or reject, the list is fetched fresh from page 1
                    // with the current filters, so any appended pages are dropped;
                    // "smartNoticeCount" is then posted on the data bus with no intent.
                    page = 1;
                    apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);
                    sendDataToBus("smartNoticeCount",null);
                }else {
                    CentralToastUtil.error("操作失败："+beanSuccess.getMsg());
                }

                break;


        }

    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable t) {
        // The wait dialog is closed and the refresh indicators are finished on failure.
        dismissWaitDialog();
        receiver_smart.finishRefresh();
        receiver_smart.finishLoadMore();
        // Only list requests roll the page back. Example: a load-more moves page from 2 to 3 and
        // the request fails; page returns to 2, so the next load-more asks for 3 again. Category
        // and audit failures leave page untouched.
        if (requestCode == HTTP_MY_OAEXAMINE_APP && page > 1) {
            page--;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is created before any request is sent, because the list response in success
        // calls notifyDataSetChanged on it.
        receiver_smart.setOnRefreshListener(this);
        receiver_smart.setOnLoadMoreListener(this);
        adapterApproval = new AdapterApproval(getContext(), beanList);
        adapterApproval.setOnApprovalClick(this);
        received_recycer.setAdapter(adapterApproval);
        // The ids 1 and 2 are the values sent as state, and the field's starting value of 1
        // matches the first item.
        stateList.add(new BeanApprovalState("待我审批的",1));
        stateList.add(new BeanApprovalState("我已审批的",2));
        ArrayAdapter<BeanApprovalState> arrayAdapter2 = new ArrayAdapter<>(getContext(), R.layout.spinner_text, stateList);
        arrayAdapter2.setDropDownViewResource(R.layout.spinner_item);
        // Attached before setAdapter, so spin1 swallows the initial selection of item 0.
        received_spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spin1) {
                    spin1 = false;
                } else {
                    page = 1;
                    state = stateList.get(position).getId();
                    apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        received_spState.setAdapter(arrayAdapter2);
        // The category request and the first list request go out back to back, and the list
        // request does not wait for the categories. The first list query uses page 1, state 1, no
        // category and empty search text.
        apiCenter(getApiService().queryAllExamineCategoryListApp(), HTTP_QUERY_ALLEXAMINE_CATEGORY_LIST);
        apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);
        showWaitDialog("正在获取");
        receiver_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending message 1002 and schedules a new one, so
                // the search runs 1000 ms after the last change.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Only the category spinner is changed. If the field lookup or the cast throws, the stack
        // trace is printed and the dropdown keeps its default height.
        try {
            //通过Java反射，获取到Spinner当中mPopup属性。
            Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            //获取mPopup属性的值。
            ListPopupWindow window = (ListPopupWindow) field.get(received_spCategory);
            //把mPopup的高度改为500像素。
            window.setHeight(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_approval_received;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is sent and is rolled back if the request fails.
        ++page;
        apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the current state, category and search filters and only restarts the
        // paging.
        page = 1;
        apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);
    }

    @Override
    public void onApprovalClick(View view, int position) {
        // position indexes beanList directly, the same list the adapter displays.
        BeanApprovalSend.DataBean.ListBean listBean = beanList.get(position);
        switch (view.getId()){
            case R.id.layout:
                Bundle bundle = new Bundle();
                // The details screen receives examineId and categoryId as int extras.
                bundle.putInt("examineId", listBean.getExamineId());
                bundle.putInt("categoryId", listBean.getCategoryId());
                Intent intent = new Intent(getContext(), ActivityApprovalDetails.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.item_sendAdopt:
                final Dialog adoptDialog = new Dialog(getContext(), R.style.DialogTheme);
                View adoptInflate = getLayoutInflater().inflate(R.layout.dialog_currency, null);
                adoptDialog.setContentView(adoptInflate);
                TextView adoptTitle = adoptInflate.findViewById(R.id.title);
                adoptTitle.setText("审批备注");
                EditText adoptEdit = adoptInflate.findViewById(R.id.edit);
                adoptEdit.setHint("请输入通过该审批的备注：（非必填项）");
                adoptEdit.setVisibility(View.VISIBLE);
                adoptInflate.findViewById(R.id.layout_cancel).setOnClickListener(v->adoptDialog.dismiss());
                // The trimmed remark may be empty. Approve sends action 1 for the item's record
                // id, and the dialog closes right after sending without waiting for the result,
                // which arrives in success under HTTP_AUDIT_EXAMINE.
                adoptInflate.findViewById(R.id.layout_confirm).setOnClickListener(v->{
                    String s = adoptEdit.getText().toString().trim();
                    apiCenter(getApiService().auditExamine(listBean.getRecordId(),1,s,null), HTTP_AUDIT_EXAMINE);
                    adoptDialog.dismiss();
                });
                adoptDialog.show();
                DialogUtils.adjustDialogWidthAndHeight(adoptDialog);
                break;
            case R.id.item_sendReject:
                final Dialog rejectDialog = new Dialog(getContext(), R.style.DialogTheme);
                View rejectInflate = getLayoutInflater().inflate(R.layout.dialog_currency, null);
                rejectDialog.setContentView(rejectInflate);
                TextView rejectTitle = rejectInflate.findViewById(R.id.title);
                rejectTitle.setText("审批备注");
                EditText rejectEdit = rejectInflate.findViewById(R.id.edit);
                rejectEdit.setHint("请输入驳回该审批的备注：（非必填项）");
                rejectEdit.setVisibility(View.VISIBLE);
                rejectInflate.findViewById(R.id.layout_cancel).setOnClickListener(v->rejectDialog.dismiss());
                // Same flow as approve, except that the request carries action 2.
                rejectInflate.findViewById(R.id.layout_confirm).setOnClickListener(v->{
                    String s = rejectEdit.getText().toString().trim();
                    apiCenter(getApiService().auditExamine(listBean.getRecordId(),2,s,null), HTTP_AUDIT_EXAMINE);
                    rejectDialog.dismiss();
                });
                rejectDialog.show();
                DialogUtils.adjustDialogWidthAndHeight(rejectDialog);
                break;

        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // The search text is read only when the debounced message fires, then trimmed, and the
        // list restarts from page 1. The return value goes unused, because MyHandler ignores it.
        if (msg.what == 1002) {
            searchContent = receiver_search.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);
        }
        return false;
    }

    /**
     * Holds the fragment through a WeakReference, so a pending delayed message does not keep it
     * reachable; a message that arrives after the fragment is collected is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentApprovalReceived> mActivityReference;

        MyHandler(FragmentApprovalReceived activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final FragmentApprovalReceived activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Created by the field initializer during construction, so it exists before initView attaches
     * the text watcher that posts to it.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    public void receiveData(String action, Intent intent) {
        // This fragment reacts only to this action, restarting the list at page 1 with the current
        // filters.
        if (TextUtils.equals("smartApprovalAndDetails",action)){
            page = 1;
            apiCenter(getApiService().myOaExamineApp(state,page,limit,category,searchContent), HTTP_MY_OAEXAMINE_APP);
        }
    }
}
