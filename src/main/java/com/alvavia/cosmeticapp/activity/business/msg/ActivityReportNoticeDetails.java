/*
 * Lists report entries grouped into time buckets. A horizontal recycler shows the buckets, and two
 * linked scrolling lists show the rows of the selected bucket. initView reads the query parameters
 * from the intent and fires a report request and a dictionary request. success fills the shared
 * lists and refreshes all three adapters. Tapping a bucket swaps the rows shown. Tapping a
 * left-hand row opens ActivityNoticeAgree with request code 200. A RESULT_OK reply repeats the
 * same report request.
 */
package com.alvavia.cosmeticapp.activity.business.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterReportNotice;
import com.alvavia.cosmeticapp.adapter.business.AdapterReportNoticeLeft;
import com.alvavia.cosmeticapp.adapter.business.AdapterReportNoticeRight;
import com.alvavia.cosmeticapp.bean.BeanDicts;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsCurrency;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.LinkageScrollView;
import com.alvavia.cosmeticapp.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityReportNoticeDetails extends BaseActivity implements AdapterReportNotice.OnReportNoticeClick {
    @Find(R.id.timeRecycler)
    RecyclerView timeRecycler;
    @Find(R.id.sumCount)
    TextView sumCount;
    @Find(R.id.sc_title)
    LinkageScrollView sc_title;
    @Find(R.id.left_list)
    MyListView left_list;
    @Find(R.id.sc_content)
    LinkageScrollView sc_content;
    @Find(R.id.content_list)
    MyListView content_list;
    @Find(R.id.status)
    TextView status;
    private AdapterReportNotice adapterReportNotice;
    /**
     * These lists are filled in place with clear/addAll, each time followed by
     * notifyDataSetChanged on the adapters constructed with them.
     */
    private List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean> beanList = new ArrayList<>();
    private List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean> dataListBeans = new ArrayList<>();
    /**
     * Fixed to one page of up to 999 entries; the initial request and every reload send the same
     * values.
     */
    private int page = 1, limit = 999;
    private int count = 0;
    /**
     * These defaults are replaced in initView; getStringExtra yields null for any absent extra.
     */
    private String taskid = "", deptId = "", adminUserId = "", search = "", fromType = "";
    /**
     * Tags passed to apiCenter so success can tell the two responses apart.
     */
    private static final int HTTP_FORMCOUNT_BY_ADMINUSERID_PAGE = 1;//获取报表详情
    private static final int HTTP_DICT = 2;//字典
    private List<BeanDicts.Dict> dictList = new ArrayList<>();
    private AdapterReportNoticeLeft adapterReportNoticeLeft;
    private AdapterReportNoticeRight adapterReportNoticeRight;

    @Override
    public void success(int requestType, String json) {
        // The dictionary response is used without a code check; all three adapters are refreshed
        // because the right-hand adapter was built with dictList.
        if (requestType == HTTP_DICT) {
            BeanDicts beanDicts = new Gson().fromJson(json, BeanDicts.class);
            dictList.clear();
            dictList.addAll(beanDicts.getData());
            adapterReportNotice.notifyDataSetChanged();
            adapterReportNoticeLeft.notifyDataSetChanged();
            adapterReportNoticeRight.notifyDataSetChanged();
        }
        // A separate if rather than else-if; each requestType matches at most one branch.
        if (requestType == HTTP_FORMCOUNT_BY_ADMINUSERID_PAGE) {
            BeanReportDetailsCurrency beanReportDetailsCurrency = new Gson().fromJson(json, BeanReportDetailsCurrency.class);
            if (beanReportDetailsCurrency.getCode() != 0) {
                CentralToastUtil.error("获取报单详情异常：" + beanReportDetailsCurrency.getMsg());
                return;
            }
            beanList.clear();
            beanList.addAll(beanReportDetailsCurrency.getData().getTimeCountData());
            // With no buckets, only the time adapter is refreshed; the row lists and the total
            // keep whatever they showed before.
            if (beanList.size() == 0) {
                CentralToastUtil.info("无报单数据");
                adapterReportNotice.notifyDataSetChanged();
                return;
            }
            // Reset before summing so a reload does not add onto the old total; buckets counting
            // 3, 0 and 5 give "共计8人".
            count = 0;
            for (BeanReportDetailsCurrency.DataBean.TimeCountDataBean time : beanList) {
                count += time.getCount();
            }
            sumCount.setText(String.format("共计%s人", count));
            // The first bucket is selected by default, including after a reload, because the
            // buckets are rebuilt from the new response.
            dataListBeans.clear();
            dataListBeans.addAll(beanList.get(0).getDataList());
            beanList.get(0).setSelected(true);
            adapterReportNotice.notifyDataSetChanged();
            adapterReportNoticeLeft.notifyDataSetChanged();
            adapterReportNoticeRight.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report_notice_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        fromType = getIntent().getStringExtra("fromType");
        // Read as an int and turned into text, so a missing extra becomes "0".
        taskid = String.valueOf(getIntent().getIntExtra("taskId", 0));
        deptId = getIntent().getStringExtra("deptId");
        adminUserId = getIntent().getStringExtra("adminUserId");
        String name = getIntent().getStringExtra("name");
        setBarTitle(TextUtils.isEmpty(name) ? "报单通知" : name + "的报单通知");
        adapterReportNotice = new AdapterReportNotice(this, beanList);
        adapterReportNotice.setOnReportNoticeClick(this);
        timeRecycler.setAdapter(adapterReportNotice);
        adapterReportNoticeLeft = new AdapterReportNoticeLeft(dataListBeans,this);
        adapterReportNoticeRight = new AdapterReportNoticeRight(dataListBeans, this,dictList);
        // Each scroll view is given the other, linking them in both directions.
        sc_content.setScrollView(sc_title);
        sc_title.setScrollView(sc_content);
        left_list.setAdapter(adapterReportNoticeLeft);
        left_list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes dataListBeans, which holds the rows of the currently selected
            // bucket.
            BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean dataListBean = dataListBeans.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BeanReportDetails", dataListBean);
            startActivityForResult(new Intent(this, ActivityNoticeAgree.class).putExtras(bundle), 200);
        });
        content_list.setAdapter(adapterReportNoticeRight);
        // The flag argument is "1" only when fromType equals "FragmentNoticeDec" and "" otherwise.
        // Both requests go out together, and success handles each response on its own, in
        // whichever order they arrive.
        apiCenter(getApiService().formCountByAdminUserIdPage(taskid, page, limit, adminUserId, deptId, TextUtils.equals("FragmentNoticeDec", fromType) ? "1" : "", search), HTTP_FORMCOUNT_BY_ADMINUSERID_PAGE);
        apiCenter(getApiService().findDictsByCode("ownerShareholderType"), HTTP_DICT);
    }

    @Override
    public void onReportNoticeClick(View view, int position) {
        BeanReportDetailsCurrency.DataBean.TimeCountDataBean timeCountDataBean = beanList.get(position);
        //选中状态
        for (BeanReportDetailsCurrency.DataBean.TimeCountDataBean time : beanList) {
            time.setSelected(false);
        }
        timeCountDataBean.setSelected(true);
        // An empty bucket is still selected, and the row lists are emptied after the toast.
        if (timeCountDataBean.getDataList().size() == 0) {
            CentralToastUtil.info("当前时间无数据");
        }
        dataListBeans.clear();
        dataListBeans.addAll(timeCountDataBean.getDataList());
        adapterReportNotice.notifyDataSetChanged();
        adapterReportNoticeLeft.notifyDataSetChanged();
        adapterReportNoticeRight.notifyDataSetChanged();
        // Each pass overwrites the visibility, so only the last row decides it (statuses 1 then 0
        // give GONE); an empty bucket leaves it unchanged.
        for (BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean data : dataListBeans) {
            status.setVisibility(data.getUpdateStatus()==1?View.VISIBLE:View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当前页刷新
        if (requestCode == 200 && resultCode == RESULT_OK) {
            apiCenter(getApiService().formCountByAdminUserIdPage(taskid, page, limit, adminUserId, deptId, TextUtils.equals("FragmentNoticeDec", fromType) ? "1" : "", search), HTTP_FORMCOUNT_BY_ADMINUSERID_PAGE);
        }
    }

    @Override
    public void failure(int requestType, int error, Throwable e) {

    }
}
