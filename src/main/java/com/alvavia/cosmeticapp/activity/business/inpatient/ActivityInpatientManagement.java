/*
 * Lists inpatients under two tabs, still admitted and discharged, each with its own list, adapter,
 * page counter and request code. initView loads page 1 of both tabs. Pull-to-refresh and load-more
 * act only on the shown tab, chosen by ischarged; success replaces or appends rows, and failure
 * rolls the page counter back. Typing in the search box filters the shown tab's adapter locally. A
 * "smartInpatient" data-bus action reloads both tabs from page 1.
 */
package com.alvavia.cosmeticapp.activity.business.inpatient;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.Inpatient.AdapterInpatient;
import com.alvavia.cosmeticapp.bean.BeanInpatient;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityInpatientManagement extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, DataBusReceiver {
    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.checkRecycer)
    RecyclerView checkRecycer;
    @Find(R.id.leaveRecycer)
    RecyclerView leaveRecycer;
    @Bind(id = R.id.add)
    ImageView add;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;

    /**
     * These codes both tag the requests and pick which list, counter and adapter success updates.
     */
    private final static int HTTP_BUSINPATIENT_OCCUPANCY_LIST = 1;
    private final static int HTTP_BUSINPATIENT_OCCUPANCY_LIST_LEAVE = 2;
    /**
     * Page counter of the first tab; pageLeave serves the second. Refresh resets the shown tab's
     * counter to 1, and load-more advances it.
     */
    private int page = 1;
    private int pageLeave = 1;
    /**
     * Page size used by every list request.
     */
    private int limit = 10;
    private String search = "";
    /**
     * False while the first tab shows; it decides which counter refresh and load-more change and
     * which adapter the search filter goes to.
     */
    private boolean ischarged = false;
    /**
     * Lists held by the adapters; they are changed in place, so each notifyDataSetChanged shows
     * the new rows.
     */
    private List<BeanInpatient.DataBean.ListBean> leave = new ArrayList<>();
    private List<BeanInpatient.DataBean.ListBean> check = new ArrayList<>();
    private AdapterInpatient adapterInpatientCheck;
    private AdapterInpatient adapterInpatientLeave;

    @Override
    protected int getLayout() {
        return R.layout.activity_inpatient_management;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("住院管理");
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterInpatientCheck = new AdapterInpatient(this, check);
        // The same adapter class serves both tabs; the flag marks which one shows discharged
        // patients.
        adapterInpatientCheck.setIsdischarged(false);
        checkRecycer.setAdapter(adapterInpatientCheck);
        adapterInpatientLeave = new AdapterInpatient(this, leave);
        adapterInpatientLeave.setIsdischarged(true);
        leaveRecycer.setAdapter(adapterInpatientLeave);
        // page equals 1 here, the same as pageLeave, so both tabs start from their first page.
        apiCenter(getApiService().occupancyList(page, limit, false), HTTP_BUSINPATIENT_OCCUPANCY_LIST);
        apiCenter(getApiService().occupancyList(page, limit, true), HTTP_BUSINPATIENT_OCCUPANCY_LIST_LEAVE);
        tabLayout.addTab(tabLayout.newTab().setText("在院"));
        tabLayout.addTab(tabLayout.newTab().setText("已出院"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the admitted tab and position 1 the discharged tab; only the
                // matching RecyclerView stays visible.
                ischarged = tab.getPosition() == 0 ? false : true;
                checkRecycer.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                leaveRecycer.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both tabs open the details screen with the tapped row under "bean", the extra that
        // ActivityInpatientDetails requires.
        adapterInpatientCheck.setOnInpatientClick((view, item) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            startActivity(new Intent(this, ActivityInpatientDetails.class).putExtras(bundle));
        });
        adapterInpatientLeave.setOnInpatientClick((view, item) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", item);
            startActivity(new Intent(this, ActivityInpatientDetails.class).putExtras(bundle));
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is local to the adapter of the tab shown when the text changes; no
                // request is sent.
                if (ischarged) {
                    adapterInpatientLeave.getFilter().filter(s.toString());
                } else {
                    adapterInpatientCheck.getFilter().filter(s.toString());
                }
                // The clear button appears only while there is text. Clearing it fires this
                // callback again, which hides the button and filters with an empty string.
                clearSearch.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearSearch.setOnClickListener(view -> {
            query.setText("");
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is advanced before the request; e.g. on the discharged tab with pageLeave 1,
        // page 2 is requested, and failure steps it back.
        if (ischarged) pageLeave++; else page++;
        apiCenter(getApiService().occupancyList(ischarged ? pageLeave : page, limit, ischarged), ischarged ? HTTP_BUSINPATIENT_OCCUPANCY_LIST_LEAVE : HTTP_BUSINPATIENT_OCCUPANCY_LIST);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the shown tab's counter returns to 1, so success replaces that tab's list and
        // leaves the other alone.
        if (ischarged) pageLeave = 1; else page = 1;
        apiCenter(getApiService().occupancyList(ischarged ? pageLeave : page, limit, ischarged), ischarged ? HTTP_BUSINPATIENT_OCCUPANCY_LIST_LEAVE : HTTP_BUSINPATIENT_OCCUPANCY_LIST);
    }

    @Click(id = R.id.add)
    private void addOnClick(View view) {
        startActivity(new Intent(this, ActivityAddInpatient.class));
    }

    @Override
    public void success(int requestCode, String response) {
        // Both indicators are stopped whatever started the request, before the response is
        // checked.
        smart.finishRefresh();
        smart.finishLoadMore();
        switch (requestCode) {
            case HTTP_BUSINPATIENT_OCCUPANCY_LIST:
                BeanInpatient beanInpatient = new Gson().fromJson(response, BeanInpatient.class);
                if (beanInpatient.getCode() != 0) {
                    CentralToastUtil.error("获取入住信息异常：" + beanInpatient.getMsg());
                    return;
                }
                // Page 1 means a fresh load, so old rows are dropped; any later page is appended.
                // An empty page shows a toast and adds nothing.
                if (page == 1)
                    check.clear();
                if (beanInpatient.getData().getList().size() == 0) {
                    CentralToastUtil.error("已加载更多");
                }
                check.addAll(beanInpatient.getData().getList());
                adapterInpatientCheck.notifyDataSetChanged();
                break;
            case HTTP_BUSINPATIENT_OCCUPANCY_LIST_LEAVE:
                BeanInpatient beanInpatientLeave = new Gson().fromJson(response, BeanInpatient.class);
                if (beanInpatientLeave.getCode() != 0) {
                    CentralToastUtil.error("获取入住信息异常：" + beanInpatientLeave.getMsg());
                    return;
                }
                if (pageLeave == 1)
                    leave.clear();
                if (beanInpatientLeave.getData().getList().size() == 0) {
                    CentralToastUtil.error("已加载更多");
                }
                leave.addAll(beanInpatientLeave.getData().getList());
                adapterInpatientLeave.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {
        smart.finishRefresh();
        smart.finishLoadMore();
        // The counter is rolled back so the next load-more asks for the same page again; e.g. a
        // failed page 3 returns the counter to 2. The >1 guard keeps it from dropping below 1.
        if (requestCode == HTTP_BUSINPATIENT_OCCUPANCY_LIST && page > 1) page--;
        if (requestCode == HTTP_BUSINPATIENT_OCCUPANCY_LIST_LEAVE && pageLeave > 1) pageLeave--;
        CentralToastUtil.error("获取入住信息异常：" + (throwable == null ? "" : throwable.getMessage()));
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Sent by ActivityInpatientDetails after a discharge. Both counters reset to 1 so success
        // clears and refills both lists, moving the patient between tabs.
        if (TextUtils.equals(action, "smartInpatient")) {
            page = 1;
            pageLeave = 1;
            apiCenter(getApiService().occupancyList(page, limit, false), HTTP_BUSINPATIENT_OCCUPANCY_LIST);
            apiCenter(getApiService().occupancyList(page, limit, true), HTTP_BUSINPATIENT_OCCUPANCY_LIST_LEAVE);
        }
    }
}
