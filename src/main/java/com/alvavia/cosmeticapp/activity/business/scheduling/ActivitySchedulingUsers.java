/*
 * Lets the user pick one or more staff for scheduling from a list made of the current user plus
 * the users returned by queryChild for the stored userId. The selected ids and a comma-joined name
 * string are returned to the caller. initView wires the adapter to the shared list field and sends
 * the first query. success rebuilds that list, the adapter's click callback toggles selection, and
 * the right bar button collects the selected rows into the activity result.
 */
package com.alvavia.cosmeticapp.activity.business.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSchedulingUsers;
import com.alvavia.cosmeticapp.bean.BeanSchedulingUsers;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择排班人员
 */
public class ActivitySchedulingUsers extends BaseActivity implements OnRefreshListener, AdapterSchedulingUsers.OnSchedulingShiftClick {
    /**
     * Request code that routes the queryChild response through the shared success/failure
     * callbacks.
     */
    private static final int HTTP_QUERY_CHILD = 0X01;

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.usersRecycler)
    RecyclerView usersRecycler;

    private AdapterSchedulingUsers adapterSchedulingUsers;

    /**
     * The adapter holds this same list reference, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<BeanSchedulingUsers.DataBean> list = new ArrayList<>();

    @Override
    public void success(int requestCode, String content) {
        if (requestCode == HTTP_QUERY_CHILD) {
            // The refresh indicator is stopped before the code check, so it does not keep spinning
            // when the server reports an error.
            smart.finishRefresh();
            BeanSchedulingUsers beanSchedulingUsers = new Gson().fromJson(content, BeanSchedulingUsers.class);
            if (beanSchedulingUsers.getCode() != 0) {
                CentralToastUtil.error("获取分配人员异常：" + beanSchedulingUsers.getMsg());
                return;
            }
            // The list is rebuilt from scratch on each response, so repeated refreshes do not
            // duplicate rows; the new beans mean earlier selections are lost.
            list.clear();
            String name = new SharedPreferenceUtil(this).getString("name", "");
            String userId = new SharedPreferenceUtil(this).getString("userId", "0");
            // The current user comes from stored preferences and is put first, unselected.
            // Integer.parseInt throws if the stored userId is not numeric.
            list.add(0, new BeanSchedulingUsers.DataBean(Integer.parseInt(userId), name, false));
            list.addAll(beanSchedulingUsers.getData());
            adapterSchedulingUsers.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int error, Throwable e) {
        // On failure the list keeps its previous contents.
        smart.finishRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scheduling_users;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("选择排班人员");

        // Load-more is off because one queryChild response carries the whole list.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(this);

        adapterSchedulingUsers = new AdapterSchedulingUsers(this, list);
        adapterSchedulingUsers.setOnSchedulingShiftClick(this);
        usersRecycler.setAdapter(adapterSchedulingUsers);

        //获取自己以及所有下级
        apiCenter(getApiService().queryChild(new SharedPreferenceUtil(this).getString("userId", "")), HTTP_QUERY_CHILD);

        // The loop walks the list in order, so userIds and userNames stay aligned by index;
        // StringUtils.listToString joins the names with ','.
        setBarRightTitle("确定", view -> {
            List<Integer> userIds = new ArrayList<>();
            List<String> userNames = new ArrayList<>();
            for (BeanSchedulingUsers.DataBean bean : list) {
                if (bean.isSelected()) {
                    userNames.add(bean.getRealname());
                    userIds.add(bean.getUserId());
                }
            }
            // Both lists grow together, so either check alone would do; with nothing selected the
            // screen stays open.
            if (userIds.size() == 0 || userNames.size() == 0) {
                CentralToastUtil.error("请至少选择一位排班人员");
                return;
            }
            Bundle bundle = new Bundle();
            // The cast holds because ArrayList implements Serializable.
            bundle.putSerializable("userIds", (Serializable) userIds);
            bundle.putString("userName", StringUtils.listToString(userNames, ','));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //获取自己以及所有下级
        apiCenter(getApiService().queryChild(new SharedPreferenceUtil(this).getString("userId", "")), HTTP_QUERY_CHILD);
    }

    @Override
    public void onSchedulingShiftClick(View view, int position) {
        // Flips only the tapped row's flag; the full notify redraws every row.
        list.get(position).setSelected(!list.get(position).isSelected());
        adapterSchedulingUsers.notifyDataSetChanged();
    }
}
