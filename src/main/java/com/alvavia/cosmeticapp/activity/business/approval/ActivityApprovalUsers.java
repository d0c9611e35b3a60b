/*
 * Lets the user choose one approver from users grouped in an expandable list and returns that
 * choice with the caller's "index" and "approverType". The first query runs in initView with an
 * empty keyword and the caller's excludeUserIds; later queries come from the debounced search box
 * through MyHandler and handleMessage. Each successful load replaces the groups and empties
 * currencyList, so an earlier pick is dropped. Child taps toggle a user's selected flag and keep
 * currencyList in step, and the bar's confirm button returns its first entry.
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

public class ActivityApprovalUsers extends BaseActivity implements AdapterApprovalUsers.OnExtendableChildClick, Handler.Callback {
    @Find(R.id.query)
    EditText query;//搜索关键字
    @Find(R.id.search_clear)
    ImageButton clearSearch;//清空搜索关键字
    @Find(R.id.exlist)
    ExpandableListView exlist;

    private AdapterApprovalUsers adapterApprovalUsers;
    private List<BeanApprovalUsers.DataBean> dataBeans = new ArrayList<>();

    private String search = "";
    /**
     * Taken from the intent in initView and sent unchanged with every query, including each
     * search.
     */
    private String excludeUserIds = "";
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Kept to at most one entry by the guard in onExtendableChildClick; the confirm action sends
     * its first element.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();//被选中的

    /**
     * Holds the activity only weakly, so a pending search message does not keep a closed screen
     * alive; messages for a collected activity are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityApprovalUsers> mActivityReference;

        MyHandler(ActivityApprovalUsers mActivity) {
            mActivityReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityApprovalUsers activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }


    private final static int HTTP_QUERY_EXAMINE_USERS = 1;


    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_QUERY_EXAMINE_USERS) {
            Gson gson = new Gson();
            BeanApprovalUsers beanApprovalUsers = gson.fromJson(response, BeanApprovalUsers.class);
            if (beanApprovalUsers.getCode() == 0) {
                // Cleared together with the groups so confirm cannot return a pick from the
                // previous result set; the user has to choose again after each search.
                currencyList.clear();
                dataBeans.clear();
                dataBeans.addAll(beanApprovalUsers.getData());
                adapterApprovalUsers.notifyDataSetChanged();
            } else {
                CentralToastUtil.error("获取审批人异常:" + beanApprovalUsers.getMsg());
            }
        }
    }


    @Override
    public void failure(int requestCode, int code, Throwable throwable) {

    }


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择审批人");
        // index defaults to 0; it and approverType are not used on this screen, only captured by
        // the confirm lambda and handed back unchanged in the result.
        int index = getIntent().getIntExtra("index", 0);
        String approverType = getIntent().getStringExtra("approverType");
        excludeUserIds = getIntent().getStringExtra("excludeUserIds");
        setBarRightTitle("确定", (view) -> {
            // Confirming with nothing selected shows an error and keeps the screen open.
            if (currencyList.size() == 0) {
                CentralToastUtil.error("当前未选中审批人");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            bundle.putString("approverType", approverType);
            bundle.putSerializable("BeanApprovalCurrency", currencyList.get(0));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        adapterApprovalUsers = new AdapterApprovalUsers(this, dataBeans);
        adapterApprovalUsers.setOnExtendableChildClick(this);
        exlist.setAdapter(adapterApprovalUsers);

        // Initial load with an empty keyword, before any text is typed.
        apiCenter(getApiService().queryExamineUsers(search, excludeUserIds), HTTP_QUERY_EXAMINE_USERS);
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
                // Each keystroke cancels the pending search and reschedules it one second later,
                // so a request goes out only after a one-second pause in typing.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Emptying the box goes through afterTextChanged, which hides this button and schedules a
        // reload with no keyword.
        clearSearch.setOnClickListener(view -> query.setText(""));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_approval_users;
    }


    @Override
    public void onExtendableChildClick(View view, int groupPosition, int childPosition) {
        BeanApprovalUsers.DataBean dataBean = dataBeans.get(groupPosition);
        List<BeanApprovalUsers.DataBean.UserListBean> userListBeans = dataBean.getUserList();
        BeanApprovalUsers.DataBean.UserListBean userListBean = userListBeans.get(childPosition);
        // Tapping the chosen user deselects it and empties currencyList, which puts the screen
        // back to having no approver.
        if (userListBean.isSelected()) {
            userListBean.setSelected(false);//已选中则变为未选中
            currencyList.clear();
        } else {
            // Single choice: while one approver is held, tapping another user is refused with a
            // message; the current one must be deselected first.
            if (currencyList.size() >= 1) {
                CentralToastUtil.error("只能选择一位审批人哟");
                return;
            }
            userListBean.setSelected(true);//未选中则变为选中
            // currencyList is empty at this point, since the guard above returned otherwise, so
            // this scan over every group rebuilds it from the selected flags, copying image, real
            // name and user id.
            for (BeanApprovalUsers.DataBean data : dataBeans) {
                for (BeanApprovalUsers.DataBean.UserListBean currency : data.getUserList()) {
                    if (currency.isSelected()) {
                        currencyList.add(new BeanApprovalCurrency(currency.getImg(), currency.getRealName(), currency.getUserId()));
                    }
                }
            }
        }
        // Redraws the list so the changed selection state shows.
        adapterApprovalUsers.notifyDataSetChanged();
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Reads the box when the delayed message fires, so the query uses the text as it
            // stands after the pause.
            search = query.getText().toString().trim();
            apiCenter(getApiService().queryExamineUsers(search, excludeUserIds), HTTP_QUERY_EXAMINE_USERS);
        }
        return false;
    }

}
