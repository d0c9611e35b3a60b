/*
 * Lets the user pick an adjusted department, post or leader, chosen by the "type" extra, from a
 * server list and returns the pick to the caller. initView sets the title, binds the adapter to
 * the list and sends the first query with an empty keyword; success replaces the list contents and
 * refreshes the adapter. Typing in the search box is debounced through MyHandler, which forwards
 * message 1002 to handleMessage to run the query again with the trimmed keyword. Tapping a row
 * puts its name and id into the result and finishes.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalUpdateUser;
import com.alvavia.cosmeticapp.bean.BeanApprovalUpdateUser;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityApprovalUpdateUser extends BaseActivity implements AdapterApprovalUpdateUser.OnApprovalUpdateUserClick, Handler.Callback {
    @Find(R.id.query)
    EditText query;//搜索关键字
    @Find(R.id.search_clear)
    ImageButton clearSearch;//清空搜索关键字
    @Find(R.id.recycler)
    RecyclerView recycler;

    private AdapterApprovalUpdateUser adapterApprovalUpdateUser;
    /**
     * Keyword sent with every query; it stays "" until the first debounced search, so the initial
     * load asks with an empty keyword.
     */
    private String search = "";
    private List<BeanApprovalUpdateUser.DataBean> list = new ArrayList<>();

    private MyHandler mHandler = new MyHandler(this);
    /**
     * Read once from the intent in initView and sent unchanged with every query, so searches stay
     * within the same category.
     */
    private int type = 0;//1部门 2岗位 3领导

    private static final int HTTP_QUERY_POST_ADJUST_EXAMINEFULL_INFO = 1;

    /**
     * Holds the activity only weakly, so a delayed search message still queued after the activity
     * is gone is dropped instead of keeping the activity alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityApprovalUpdateUser> mActivityApprovalUpdateUser;

        MyHandler(ActivityApprovalUpdateUser mActivity) {
            mActivityApprovalUpdateUser = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityApprovalUpdateUser activity = mActivityApprovalUpdateUser.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }


    @Override
    public void success(int requestCode, String response) {
        // Only the list query's request code is handled here; the response replaces the whole list
        // rather than appending, so each search shows only its own results.
        if (requestCode == HTTP_QUERY_POST_ADJUST_EXAMINEFULL_INFO) {
            Gson gson = new Gson();
            BeanApprovalUpdateUser beanApprovalUpdateUser = gson.fromJson(response, BeanApprovalUpdateUser.class);
            if (beanApprovalUpdateUser.getCode() == 0) {
                list.clear();
                list.addAll(beanApprovalUpdateUser.getData());
                adapterApprovalUpdateUser.notifyDataSetChanged();
            } else {
                CentralToastUtil.error("获取调整后信息异常:" + beanApprovalUpdateUser.getMsg());
            }
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {

    }


    @Override
    protected void initView() {
        super.initView();
        // Falls back to 1 (department) when the caller passes no type; a value outside 1 to 3
        // leaves the title unset but is still sent to the server.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                setBarTitle("选择调整后的部门");
                break;
            case 2:
                setBarTitle("选择调整后的岗位");
                break;
            case 3:
                setBarTitle("选择调整后的领导");
                break;
        }
        adapterApprovalUpdateUser = new AdapterApprovalUpdateUser(this, list);
        adapterApprovalUpdateUser.setOnApprovalUpdateUserClick(this);
        recycler.setAdapter(adapterApprovalUpdateUser);

        // Initial load, made while search is still "" and before any text is typed.
        apiCenter(getApiService().queryPostAdjustExamineFullInfo(type, search), HTTP_QUERY_POST_ADJUST_EXAMINEFULL_INFO);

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
                // Debounce: each change cancels the pending search and schedules a new one a
                // second later, so only a one-second pause sends a request; typing "a" then "b"
                // 200 ms apart drops the first message and sends one query for "ab" about 1.2 s
                // after the first key.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Emptying the box runs afterTextChanged, which hides this button and schedules a reload
        // with an empty keyword.
        clearSearch.setOnClickListener(view -> query.setText(""));
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_approval_update_user;
    }


    @Override
    public void onApprovalUpdateUserClick(View view, int pos) {
        // pos indexes the same list the adapter shows; the result carries "name" and "id" back to
        // the starting activity.
        BeanApprovalUpdateUser.DataBean bean = list.get(pos);
        Bundle bundle = new Bundle();
        bundle.putString("name", bean.getName());
        bundle.putInt("id", bean.getId());
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Reads the box when the delayed message fires, not at the keystroke, so the latest
            // text is the one searched.
            search = query.getText().toString().trim();
            apiCenter(getApiService().queryPostAdjustExamineFullInfo(type, search), HTTP_QUERY_POST_ADJUST_EXAMINEFULL_INFO);
        }
        return false;
    }


}
