/*
 * Shows people as an expandable list, grouped by the response's user list, and returns the tapped
 * person to the caller. The list is fetched once on start with an empty search, then again
 * whenever the search text settles. Each text change cancels the pending message 1002 and
 * schedules a new one a second later, so only the last edit within a second triggers
 * deptBookAppPlus. Every successful response replaces the list contents and refreshes the adapter.
 * Tapping a child ends the screen with RESULT_OK and the person's name and userId extras.
 */
package com.alvavia.cosmeticapp.activity.business.supervision;

import android.app.Activity;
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

public class ActivitySelectedParty extends BaseActivity implements AdapterSupervisionExtendableListView.OnExtendableChildClick, ExpandableListView.OnGroupExpandListener, Handler.Callback {

    /**
     * Request type shared by the initial load and every search reload.
     */
    private static final int HTTP_DEPT_BOOKAPP = 1;

    @Find(R.id.exlist)
    ExpandableListView exlist;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;


    /**
     * Delivers the delayed search message back to this activity's handleMessage.
     */
    private MyHandler mHandler = new MyHandler(this);
    private AdapterSupervisionExtendableListView adapterSupervisionExtendableListView;
    private List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> dataBeanList = new ArrayList<>();
    /**
     * Last search text sent; empty means the unfiltered list.
     */
    private String search = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_selected_party;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("当事人列表");
        adapterSupervisionExtendableListView = new AdapterSupervisionExtendableListView(this,dataBeanList);
        adapterSupervisionExtendableListView.setOnExtendableChildClick(this);

        exlist.setAdapter(adapterSupervisionExtendableListView);

        apiCenter(getApiService().deptBookAppPlus(search,""),HTTP_DEPT_BOOKAPP);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and makes the field focusable again; any text
                // shows the button.
                if (s.length() == 0 || TextUtils.isEmpty(s)){//清除按钮消失
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                }else {//出现清除按钮
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Dropping the pending message before scheduling a new one restarts the one-second
                // wait. For example, typing three characters 400 ms apart sends one request a
                // second after the third.
                if (mHandler.hasMessages(1002))
                    mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002,1000);
            }
        });

        // Clearing the text also runs afterTextChanged, so it hides the button and, a second
        // later, reloads the full list.
        clearSearch.setOnClickListener((v)->{query.setText("");});

    }

    @Override
    public void success(int requestType, String data) {
        switch (requestType){
            case HTTP_DEPT_BOOKAPP:
                BeanImCompanyOrganizationListPlus beanImCompanyOrganizationListPlus = new Gson().fromJson(data,BeanImCompanyOrganizationListPlus.class);
                if (beanImCompanyOrganizationListPlus.getCode() != 0){
                    CentralToastUtil.error(beanImCompanyOrganizationListPlus.getMsg());
                    return;
                }

                // Clears and refills the list instance given to the adapter, then notifies the
                // adapter, instead of building a new adapter.
                dataBeanList.clear();
                dataBeanList.addAll(beanImCompanyOrganizationListPlus.getData().getUserList());
                adapterSupervisionExtendableListView.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int requestType, int statusCode, Throwable error) {

    }

    @Override
    public void onExtendableChildClick(View v, int g, int c) {
        // g indexes the user list and c indexes the entry inside that group's
        // getAddressBookAppDtos.
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBookAppDtosBean = dataBeanList.get(g).getAddressBookAppDtos().get(c);
        Bundle bundle = new Bundle();
        bundle.putString("name",addressBookAppDtosBean.getRealname());
        bundle.putString("userId",addressBookAppDtosBean.getUserId());
        // The name and userId extras are the ones the caller reads for request code 200.
        setResult(Activity.RESULT_OK,new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group except the one just expanded, so at most one stays open.
        int groupCount = adapterSupervisionExtendableListView.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if ( i!=groupPosition) {
                exlist.collapseGroup(i);
            }
        }
    }

    /**
     * Holds the activity only weakly, so a delayed message does not keep a finished screen
     * reachable. A message that arrives after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler{
        WeakReference<ActivitySelectedParty> activity;

        MyHandler(ActivitySelectedParty activity){
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivitySelectedParty activity = this.activity.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 1002:
                // Reads the text when the message is delivered, not at the change that scheduled
                // it.
                search = query.getText().toString().trim();
                apiCenter(getApiService().deptBookAppPlus(search,""),HTTP_DEPT_BOOKAPP);
                break;
        }
        // The return value has no effect, because MyHandler calls this method directly and ignores
        // the result.
        return false;
    }
}
