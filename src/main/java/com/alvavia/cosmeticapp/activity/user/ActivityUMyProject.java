/*
 * Lists the customer's projects in an expandable list and keeps at most one group open at a time.
 * initView sends the request and sets up the adapter over the beans list; success() refills that
 * list in place and refreshes the adapter. Group taps flip the tapped item's open flag before the
 * list does its own expand or collapse.
 */
package com.alvavia.cosmeticapp.activity.user;

import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterEdList;
import com.alvavia.cosmeticapp.bean.user.BeanUserMyProjects;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：我的项目
 */
@Deprecated
public class ActivityUMyProject extends BaseActivity {

    private static final int HTTP_QUERY_MYPROJECTS_BY_CUSTOMERID = 1;

    @Find(R.id.edList)
    ExpandableListView edList;

    /**
     * Shared with the adapter and only changed in place, never reassigned, so the adapter keeps
     * reading the same instance.
     */
    private List<BeanUserMyProjects.DataBean> beans = new ArrayList<>();
    private AdapterEdList adapterEdList;

    @Override
    protected int getLayout() {
        return R.layout.activity_umy_project;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的项目");
        apiCenter(getApiService().queryMyProjectsByCustomerId(), HTTP_QUERY_MYPROJECTS_BY_CUSTOMERID);

        adapterEdList = new AdapterEdList(beans);
        edList.setAdapter(adapterEdList);
        // Expanding a group collapses every other one. For example, with four groups, expanding
        // group 2 collapses groups 0, 1 and 3.
        edList.setOnGroupExpandListener(groupPosition -> {
            int groupCount = adapterEdList.getGroupCount();
            ExpandableListView l = edList;
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    l.collapseGroup(i);
                }
            }
        });

        edList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // The group position indexes beans directly, so it assumes the adapter's groups follow
            // the list's order.
            BeanUserMyProjects.DataBean bean = beans.get(groupPosition);
            if (bean.isOpen()) {
                bean.setOpen(false);
            } else {
                bean.setOpen(true);
            }
            adapterEdList.notifyDataSetChanged();
            // Returning false lets the list carry out its default expand or collapse, so the open
            // flag and the real expansion change together.
            return false;
        });
    }

    @Override
    public void success(int request, String dataJson) {
        if (request == HTTP_QUERY_MYPROJECTS_BY_CUSTOMERID) {
            BeanUserMyProjects beanUserMyProjects = new Gson().fromJson(dataJson, BeanUserMyProjects.class);

            if (beanUserMyProjects.getCode() == 0) {
                beans.clear();
                beans.addAll(beanUserMyProjects.getData());
                adapterEdList.notifyDataSetChanged();
            } else {
                // A non-zero code shows the server message in an error toast and leaves the
                // current list as it was.
                CentralToastUtil.error("获取我的项目异常:" + beanUserMyProjects.getMsg());
            }
        }
    }

    @Override
    public void failure(int request, int code, Throwable throwable) {

    }
}
