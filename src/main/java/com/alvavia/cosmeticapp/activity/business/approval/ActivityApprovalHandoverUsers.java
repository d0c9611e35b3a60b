/*
 * Lets the user pick exactly one handover person from a grouped, searchable list and returns that
 * person to the caller. The list comes from queryHandoverPersonPlus and is parsed in success into
 * dataBeans, which backs the expandable adapter. Typing in the search box schedules message 1002,
 * and each new keystroke cancels the previous one; when the message fires, handleMessage runs the
 * query again with the trimmed text. Child clicks toggle each user's selected flag and keep
 * currencyList at no more than one entry. The bar's confirm action returns that entry, along with
 * the caller's approverType.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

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
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalUsers;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalUsers;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityApprovalHandoverUsers extends BaseActivity implements AdapterApprovalUsers.OnExtendableChildClick, Handler.Callback {
    private static final int HTTP_QUERY_HANDOVER_PERSON_PLUS = 1;

    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.exlist)
    ExpandableListView exlist;

    private AdapterApprovalUsers adapterApprovalUsers;
    private String search = "", excludeUserIds = "";
    /**
     * The handler holds the activity only weakly, so a pending delayed search does not keep a
     * closed screen alive. A message that arrives after the activity is gone is dropped.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * The selected person, rebuilt from the adapter's selected flags; the click logic keeps it at
     * zero or one entry.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    private List<BeanApprovalUsers.DataBean> dataBeans = new ArrayList<>();

    private static class MyHandler extends Handler {
        WeakReference<ActivityApprovalHandoverUsers> mActivityReference;

        MyHandler(ActivityApprovalHandoverUsers activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ActivityApprovalHandoverUsers activity = mActivityReference.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_handover_users;
    }

    @Override
    protected void initView() {
        super.initView();
        // approverType is read from the launching intent and sent back unchanged, so the caller
        // can tell which picker answered.
        String approverType = getIntent().getStringExtra("approverType");
        setBarTitle("选择交接人");
        setBarRightTitle("确定", v -> {
            // Confirming with nothing selected only shows an error; otherwise the single entry is
            // returned as "BeanApprovalCurrency" and the screen closes.
            if (currencyList.size() == 0) {
                CentralToastUtil.error("当前未选中日志接收人");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("approverType", approverType);
                bundle.putSerializable("BeanApprovalCurrency", currencyList.get(0));
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });

        adapterApprovalUsers = new AdapterApprovalUsers(this, dataBeans);
        adapterApprovalUsers.setOnExtendableChildClick(this);
        exlist.setAdapter(adapterApprovalUsers);

        // The first load runs with an empty search, before the user has typed anything.
        apiCenter(getApiService().queryHandoverPersonPlus(search, excludeUserIds), HTTP_QUERY_HANDOVER_PERSON_PLUS);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }

                // Debounce: each edit replaces any pending 1002 message with a new one due one
                // second later. Typing three characters 300 ms apart therefore sends a single
                // query, one second after the last character.
                if (mHandler.hasMessages(1002))
                    mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });

        clearSearch.setOnClickListener(v -> query.setText(""));
    }

    @Override
    public void success(int RequestCode, String result) {
        switch (RequestCode) {
            case HTTP_QUERY_HANDOVER_PERSON_PLUS:
                BeanApprovalUsers beanApprovalUsers = new Gson().fromJson(result, BeanApprovalUsers.class);
                if (beanApprovalUsers.getCode() != 0) {
                    CentralToastUtil.error("获取交接人异常:" + beanApprovalUsers.getMsg());
                    return;
                }

                // A reload replaces every user object, so the old selection is dropped together
                // with them.
                currencyList.clear();
                dataBeans.clear();
                dataBeans.addAll(beanApprovalUsers.getData());
                adapterApprovalUsers.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int RequestCode, int code, Throwable throwable) {

    }

    @Override
    public void onExtendableChildClick(View v, int groupPosition, int childPosition) {
        BeanApprovalUsers.DataBean.UserListBean userListBean = dataBeans.get(groupPosition).getUserList().get(childPosition);
        // Tapping the selected user deselects them and empties the selection, which allows a
        // different pick.
        if (userListBean.isSelected()) {
            userListBean.setSelected(false);
            currencyList.clear();
        } else {
            if (currencyList.size() >= 1) {
                CentralToastUtil.error("只能选择一位交接人哟");
                return;
            }

            userListBean.setSelected(true);
            // The selection is rebuilt from every selected flag across all groups; because a
            // second pick is refused above, this adds exactly one person.
            for (BeanApprovalUsers.DataBean dataBean : dataBeans) {
                for (BeanApprovalUsers.DataBean.UserListBean userListBean2 : dataBean.getUserList()) {
                    if (userListBean2.isSelected())
                        currencyList.add(new BeanApprovalCurrency(userListBean2.getImg(), userListBean2.getRealName(), userListBean2.getUserId()));
                }
            }
        }

        adapterApprovalUsers.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                search = query.getText().toString().trim();
                apiCenter(getApiService().queryHandoverPersonPlus(search, excludeUserIds), HTTP_QUERY_HANDOVER_PERSON_PLUS);
        }
        return false;
    }
}
