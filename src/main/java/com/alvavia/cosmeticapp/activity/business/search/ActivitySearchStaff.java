/*
 * Picker for a person from a company directory. deptBookAppPlus returns groups (UserListBean),
 * each holding AddressBookAppDtos children, and these are shown in an expandable list. Typed text
 * is debounced through MyHandler and then reissues the query. Tapping a child returns its name,
 * image and userId and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSupervisionExtendableListView;
import com.alvavia.cosmeticapp.bean.BeanImCompanyOrganizationListPlus;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择部门和人
 */
public class ActivitySearchStaff extends BaseActivity implements AdapterSupervisionExtendableListView.OnExtendableChildClick, ExpandableListView.OnGroupExpandListener, Handler.Callback {

    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.exlist)
    ExpandableListView exlist;


    /**
     * Request code that routes the deptBookAppPlus response in success.
     */
    private static final int HTTP_DEPT_BOOKAPP = 0X01;

    private MyHandler mHandler = new MyHandler(this);

    private AdapterSupervisionExtendableListView adapterSupervisionExtendableListView;

    /**
     * Group list shared with the adapter; it is replaced in place so the adapter keeps seeing the
     * same object.
     */
    private List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> dataBeanList = new ArrayList<>();

    /**
     * Last debounced search text; the first request sends it empty.
     */
    private String search = "";

    @Override
    public void success(int requestCode, String content) {
        if (requestCode == HTTP_DEPT_BOOKAPP) {
            BeanImCompanyOrganizationListPlus beanImCompanyOrganizationList = new Gson().fromJson(content, BeanImCompanyOrganizationListPlus.class);
            if (beanImCompanyOrganizationList.getCode() != 0) {
                CentralToastUtil.error(beanImCompanyOrganizationList.getMsg());
                return;
            }
            // Each response replaces the whole list rather than appending, since every search
            // returns a full result.
            dataBeanList.clear();
            dataBeanList.addAll(beanImCompanyOrganizationList.getData().getUserList());
            adapterSupervisionExtendableListView.notifyDataSetChanged();
        }
    }

    /**
     * On failure the previous results stay on screen and no message is shown.
     */
    @Override
    public void failure(int requestCode, int error, Throwable e) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_selected_staff;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("选择人员");

        adapterSupervisionExtendableListView = new AdapterSupervisionExtendableListView(this, dataBeanList);
        adapterSupervisionExtendableListView.setOnExtendableChildClick(this);
        exlist.setAdapter(adapterSupervisionExtendableListView);
        // Initial load with the current search text and an empty second argument.
        apiCenter(getApiService().deptBookAppPlus(search, ""), HTTP_DEPT_BOOKAPP);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Debounce: any pending search is cancelled and a new one posted 1000 ms later, so
                // only the text after a one-second pause is searched.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Emptying the field fires afterTextChanged, which schedules a search with empty text.
        clearSearch.setOnClickListener(view -> query.setText(""));

    }

    @Override
    public void onExtendableChildClick(View v, int groupPosition, int childPosition) {
        // Both positions index into the current dataBeanList and that group's child list, so they
        // are only valid against the list the adapter is showing.
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean childBean = dataBeanList.get(groupPosition).getAddressBookAppDtos().get(childPosition);
        Bundle bundle = new Bundle();
        bundle.putString("name", childBean.getRealname());
        bundle.putString("img", childBean.getUserImg());
        bundle.putString("userId", childBean.getUserId());
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        int groupCount = adapterSupervisionExtendableListView.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition)
                exlist.collapseGroup(i);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            apiCenter(getApiService().deptBookAppPlus(search, ""), HTTP_DEPT_BOOKAPP);
        }
        return false;
    }

    /**
     * Holds the activity weakly and drops messages once it has been collected, so a pending
     * delayed search does not keep a closed screen alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivitySearchStaff> mActivitySelectedStaff;

        MyHandler(ActivitySearchStaff activity) {
            this.mActivitySelectedStaff = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivitySearchStaff activitySelectedStaff = mActivitySelectedStaff.get();
            if (activitySelectedStaff != null) {
                activitySelectedStaff.handleMessage(msg);
            }
        }
    }
}
