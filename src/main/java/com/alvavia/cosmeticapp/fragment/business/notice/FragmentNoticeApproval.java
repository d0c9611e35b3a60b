/*
 * Shows a paged, pull-to-refresh list of approval copy notices that can be filtered by category,
 * read state and search text. initView wires the refresh layout, adapter, spinners and search box,
 * then sends the category-list request and the first page request. Every page request goes through
 * apiCenter with the shared page, limit, hasRead, category and searchContent fields, and each
 * reply comes back to success or failure keyed by its request type. Filter changes and refresh
 * reset page to 1, so the reply replaces the list, while load-more appends to it. After a reply is
 * applied, the unread items still in the list are counted and posted on the bus as approvalCount.
 */
package com.alvavia.cosmeticapp.fragment.business.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterNoticeApproval;
import com.alvavia.cosmeticapp.bean.BeanApprovalCategory;
import com.alvavia.cosmeticapp.bean.BeanNoticeApproval;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 审批抄送通知页面
 */
public class FragmentNoticeApproval extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, AdapterNoticeApproval.OnNoiceClick, Handler.Callback {


    private AdapterNoticeApproval adapterNoticeApproval;// 通知数据适配器
    /**
     * Delivers the delayed search message 1002 back to handleMessage, which debounces typing in
     * the search box.
     */
    private MyHandler mHandler = new MyHandler(this);
    @Find(R.id.approvalReycyler)
    RecyclerView approvalReycyler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.search)
    EditText search;  // 搜索框
    @Find(R.id.spCategory)
    Spinner spCategory; //类型选择
    @Find(R.id.spRead)
    Spinner spRead; //已读未读选择

    private int page = 1; // 默认请求第一页
    private int limit = 10;// 每页显示多少条数据
    /**
     * Each of these flags is true until the first onItemSelected call of its spinner. That call is
     * the spinner reporting its initial position 0 after setAdapter, so it is swallowed instead of
     * firing a request.
     */
    private boolean spin1 = true;
    private boolean spin2 = true;
    /**
     * An empty string means no category filter; the placeholder entry with id -1 maps back to it.
     */
    private String category = ""; // 类型ID
    /**
     * Holds "", "true" or "false" as picked from readArr; empty sends no read-state filter.
     */
    private String hasRead = "";// 是否已读，true：是，false:否
    private String searchContent = ""; // 搜索内容

    private List<BeanNoticeApproval.DataBean.ListBean> listBeans = new ArrayList<>();// 通知数据集合
    /**
     * Index 0 is always the placeholder "类型" entry with id -1, inserted when the category reply
     * arrives.
     */
    private List<BeanApprovalCategory.DataBean> categoryList = new ArrayList<>();
    private String[] readArr = new String[]{"状态", "已读", "未读"};// 是否已读，true：是，false:否
    /**
     * Set when an item is clicked and read later when the read reply arrives, so it must still
     * point at the same row.
     */
    private int index;// 选中的position

    private static final int HTTP_QUERY_EXAMINE_NOTICE = 1; // 分页查询审批抄送通知
    private static final int HTTP_EXAMINE_NOTICE_READ = 2; // 审批通知阅读
    private static final int HTTP_QUERY_ALLEXAMINE_CATEGORY_LIST = 3;//查询全部审批类型列表

    @Override
    public void success(int type, String data) {
        // Dispatches on the request type passed to apiCenter; each case parses its own bean from
        // the raw JSON string.
        switch (type) {
            case HTTP_QUERY_ALLEXAMINE_CATEGORY_LIST://查询全部审批类型列表
                BeanApprovalCategory beanApprovalCategory = new Gson().fromJson(data, BeanApprovalCategory.class);
                categoryList.clear();
                // The placeholder is added first so spinner position 0 means "all categories" and
                // positions line up with categoryList.
                categoryList.add(0, new BeanApprovalCategory.DataBean(-1, "类型", -1));
                categoryList.addAll(beanApprovalCategory.getData());
                final ArrayAdapter<BeanApprovalCategory.DataBean> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_text, categoryList);
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
                // The listener is attached here, not in initView, so it only exists once the
                // categories are loaded. It is set before setAdapter so the initial selection hits
                // the spin1 guard.
                spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin1) {
                            spin1 = false;
                            return;
                        }
                        // A new filter starts from the first page so the reply clears the old list
                        // instead of appending to it.
                        page = 1;
                        if (categoryList.get(position).getCategoryId() == -1) {
                            category = "";
                        } else {
                            category = String.valueOf(categoryList.get(position).getCategoryId());
                        }
                        apiCenter(getApiService().pageQueryExamineNotice(page, limit, hasRead, category, searchContent), HTTP_QUERY_EXAMINE_NOTICE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spCategory.setAdapter(spinnerAdapter);
                break;
            case HTTP_QUERY_EXAMINE_NOTICE: //分页查询审批抄送通知
                // Both are finished because this reply may answer either a refresh or a load-more.
                smart.finishLoadMore();
                smart.finishRefresh();
                BeanNoticeApproval beanNoticeApproval = new Gson().fromJson(data, BeanNoticeApproval.class);
                // A non-zero code stops here, so the list, the adapter and the unread count below
                // are left untouched.
                if (beanNoticeApproval.getCode() != 0) {
                    CentralToastUtil.error("获取抄送通知数据异常：" + beanNoticeApproval.getMsg());
                    return;
                }
                if (page == 1) {
                    listBeans.clear();
                }
                // An empty page shows a toast, yet the code still falls through, adds nothing and
                // refreshes the adapter.
                if (beanNoticeApproval.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }
                listBeans.addAll(beanNoticeApproval.getData().getList());
                adapterNoticeApproval.notifyDataSetChanged();
                break;
            case HTTP_EXAMINE_NOTICE_READ://审批通知阅读
                BeanNoticeCount beanNoticeCount = new Gson().fromJson(data, BeanNoticeCount.class);
                if (beanNoticeCount.getCode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BeanNoticeCount", beanNoticeCount.getData());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    sendDataToBus("BeanNoticeCount", intent);
                }
                // Marks the row chosen by the last click as read whatever the reply code, then
                // redraws just that row.
                listBeans.get(index).setHasRead(true);
                adapterNoticeApproval.notifyItemChanged(index);
                break;
        }
        // Counts unread items in the loaded pages only, e.g. 20 loaded with 3 unread posts 3, even
        // if later pages hold more.
        List<String> list = new ArrayList<>();
        list.clear();
        for (BeanNoticeApproval.DataBean.ListBean bean : listBeans) {
            if (!bean.isHasRead()) {
                list.add(String.valueOf(bean.getLogId()));
            }
        }
        sendDataToBus("approvalCount", new Intent().putExtra("approvalCount", list.size()));
    }

    @Override
    public void failure(int type, int code, Throwable throwable) {
        // Only the page request needs undoing; other request types leave the list and page alone.
        if (type == HTTP_QUERY_EXAMINE_NOTICE) {
            smart.finishLoadMore();
            smart.finishRefresh();
            // Example: loading page 3 fails, page goes back to 2, so the next load-more asks for
            // page 3 again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_notice_approval;
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        adapterNoticeApproval = new AdapterNoticeApproval(getContext(), listBeans);
        adapterNoticeApproval.setOnNoiceClick(this);
        approvalReycyler.setAdapter(adapterNoticeApproval);
        // The two requests are sent one after the other without waiting; their replies may arrive
        // in either order because each case in success stands alone.
        apiCenter(getApiService().queryAllExamineCategoryListApp(), HTTP_QUERY_ALLEXAMINE_CATEGORY_LIST); // 获取所有类型
        apiCenter(getApiService().pageQueryExamineNotice(page, limit, hasRead, category, searchContent), HTTP_QUERY_EXAMINE_NOTICE); //获取抄送通知

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_text, readArr);
        adapter.setDropDownViewResource(R.layout.spinner_item);// 已读未读状态
        spRead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spin2) {
                    spin2 = false;
                    return;
                }
                page = 1;
                // Position 0 is the "状态" placeholder and clears the filter; 1 ("已读") sends "true",
                // 2 ("未读") sends "false".
                hasRead = position == 0 ? "" : (position == 1 ? "true" : "false");
                apiCenter(getApiService().pageQueryExamineNotice(page, limit, hasRead, category, searchContent), HTTP_QUERY_EXAMINE_NOTICE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spRead.setAdapter(adapter);
        // Reads Spinner's private mPopup field and casts it to ListPopupWindow to cap the dropdown
        // height. This is applied only to spCategory; any failure of the lookup or cast is caught
        // and the default height stays.
        try {
            //        设置spinner框高度
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spCategory);
            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and schedules a new one 1000 ms later, so
                // typing "abc" quickly sends a single request once typing stops.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is increased before the request; a failed request steps it back in failure.
        page++;
        apiCenter(getApiService().pageQueryExamineNotice(page, limit, hasRead, category, searchContent), HTTP_QUERY_EXAMINE_NOTICE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().pageQueryExamineNotice(page, limit, hasRead, category, searchContent), HTTP_QUERY_EXAMINE_NOTICE);
    }

    @Override
    public void OnNoiceClick(View view, int i) {
        switch (view.getId()) {
            case R.id.item_layout:// 查看
                index = i;
                startActivity(new Intent(getContext(), ActivityApprovalDetails.class)
                        .putExtra("categoryId", listBeans.get(i).getCategoryId()) // 审批类型ID
                        .putExtra("examineId", listBeans.get(i).getExamineId()));// 审批ID
                break;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1002) {// 搜索
            // The text is read when the delayed message fires rather than when it was posted, so
            // the latest input is used.
            searchContent = search.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().pageQueryExamineNotice(page, limit, hasRead, category, searchContent), HTTP_QUERY_EXAMINE_NOTICE);
        }
        // MyHandler ignores this return value.
        return false;
    }

    /**
     * Holds the fragment through a weak reference, so a pending delayed message does not keep it
     * alive; if the fragment is gone the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentNoticeApproval> mFragmentNoticeApproval;

        MyHandler(FragmentNoticeApproval mFragmentNoticeApproval) {
            super();
            this.mFragmentNoticeApproval = new WeakReference<>(mFragmentNoticeApproval);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentNoticeApproval fragmentNoticeApproval = mFragmentNoticeApproval.get();
            if (fragmentNoticeApproval != null) {
                fragmentNoticeApproval.handleMessage(msg);
            }
        }
    }
}
