/*
 * Shows the current user's paged list of report notices with pull-to-refresh and load-more.
 * initView reads the user id from shared preferences and requests page 1; onRefresh and onLoadMore
 * reuse the page, limit and user id fields for later pages. success merges a page into listBeans
 * or marks the clicked row as read. Tapping a row sends the read request, and tapping its look
 * button opens the details screen.
 */
package com.alvavia.cosmeticapp.fragment.business.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.msg.ActivityReportNoticeDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterNoticeDec;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.bean.BeanNoticeDec;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 报单通知页面
 */
public class FragmentNoticeDec extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, AdapterNoticeDec.OnLookClick {

    @Find(R.id.decRecycler)
    RecyclerView decRecycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    private AdapterNoticeDec adapterNoticeDec;// 通知数据适配器
    private List<BeanNoticeDec.DataBean.ListBean> listBeans = new ArrayList<>();// 通知数据集合
    /**
     * Read once in initView and sent with every page request; an empty string is used if no id is
     * stored.
     */
    private String adminUserId;// 用户ID
    private int page = 1; // 默认请求第一页
    private int limit = 10;// 每页显示多少条数据
    /**
     * Set on any click so the read reply knows which row to mark.
     */
    private int index;// 选中的position

    private static final int HTTP_SELECT_MY_FORM_NOTICE = 1; // 查看报单通知
    private static final int HTTP_UPDATE_MYFORM_NOTICE_READ = 2; // 阅读报单通知

    @Override
    protected int getLayout() {
        return R.layout.fragment_notice_dec;
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);
        adapterNoticeDec = new AdapterNoticeDec(getContext(), listBeans);
        adapterNoticeDec.setOnLookClick(this);
        decRecycler.setAdapter(adapterNoticeDec);
        adminUserId = new SharedPreferenceUtil(getContext()).getString("userId", "");
        apiCenter(getApiService().selectMyFormNotice(page, limit, adminUserId), HTTP_SELECT_MY_FORM_NOTICE); // 获取报单抄送通知的信息
    }

    @Override
    public void success(int type, String data) {
        switch (type) {
            case HTTP_SELECT_MY_FORM_NOTICE:// 获取报单抄送通知的信息
                // Both are finished because this reply may answer either a refresh or a load-more.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanNoticeDec beanNoticeDec = new Gson().fromJson(data, BeanNoticeDec.class);
                // A non-zero code returns early, so the list, the adapter and the decCount
                // broadcast are all skipped.
                if (beanNoticeDec.getCode() != 0) {
                    CentralToastUtil.error("获取报单通知消息异常：" + beanNoticeDec.getMsg());
                    return;
                }
                // Refresh resets page to 1, so its reply replaces the list; later pages append.
                if (page == 1) {
                    listBeans.clear();
                }
                if (beanNoticeDec.getData().getList() == null || beanNoticeDec.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }

                // A null list adds nothing, since addAll would throw on it.
                if (beanNoticeDec.getData().getList() != null) {
                    listBeans.addAll(beanNoticeDec.getData().getList());
                }
                adapterNoticeDec.notifyDataSetChanged();
                break;
            case HTTP_UPDATE_MYFORM_NOTICE_READ://接口名称 把报单通知表的数据设为已读
                BeanNoticeCount beanNoticeCount = new Gson().fromJson(data, BeanNoticeCount.class);
                if (beanNoticeCount.getCode() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BeanNoticeCount", beanNoticeCount.getData());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    sendDataToBus("BeanNoticeCount", intent);
                }
                // The row chosen by the last click is marked read whatever the reply code.
                listBeans.get(index).setIsRead(true);
                adapterNoticeDec.notifyItemChanged(index);
                break;
        }
        // Counts unread notices among the loaded rows only and posts the total as decCount after
        // each applied reply.
        List<String> list = new ArrayList<>();
        list.clear();
        for (BeanNoticeDec.DataBean.ListBean bean : listBeans) {
            if (!bean.isIsRead()) {
                list.add(String.valueOf(bean.getMyFormNoticeId()));
            }
        }
        sendDataToBus("decCount", new Intent().putExtra("decCount", list.size()));
    }

    @Override
    public void failure(int type, int code, Throwable throwable) {
        // Both indicators are stopped for any failed request type, though only a failed page
        // request rolls page back.
        smart.finishRefresh();
        smart.finishLoadMore();
        if (type == HTTP_SELECT_MY_FORM_NOTICE && page > 1) {
            // Example: page 2 fails, page returns to 1, so the next load-more asks for page 2
            // again.
            page--;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request; failure lowers it again if the request fails.
        page++;
        apiCenter(getApiService().selectMyFormNotice(page, limit, adminUserId), HTTP_SELECT_MY_FORM_NOTICE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().selectMyFormNotice(page, limit, adminUserId), HTTP_SELECT_MY_FORM_NOTICE);
    }

    @Override
    public void OnLookClick(View view, int i) {
        index = i;
        // index is set before the switch, so it also changes when the click is on neither view.
        switch (view.getId()) {
            case R.id.item_tvLook:// 查看
                BeanNoticeDec.DataBean.ListBean bean = listBeans.get(i);
                // The department id comes from shared preferences, and fromType lets the details
                // screen know it was opened from here.
                startActivity(new Intent(getContext(), ActivityReportNoticeDetails.class)
                        .putExtra("taskId", bean.getTaskId()) // 任务ID
                        .putExtra("deptId", new SharedPreferenceUtil(getContext()).getString("deptId", "")) // 部门ID
                        .putExtra("name", bean.getTaskName())// 标题
                        .putExtra("fromType", "FragmentNoticeDec")); // 标识从哪个页面跳转过来的 activity
                break;
            case R.id.item_layout:// 列表点击
                Log.e("getMyFormNoticeId", "OnLookClick: " + listBeans.get(i).getMyFormNoticeId());
                // The row is only marked read once this reply arrives in success.
                apiCenter(getApiService().updateMyFormNoticeRead(listBeans.get(i).getMyFormNoticeId()), HTTP_UPDATE_MYFORM_NOTICE_READ);
                break;
        }
    }
}
