/*
 * Lets the user pick one shop as a schedule destination and returns it to the calling screen. On
 * open it sends a search with an empty query. After that, every text change schedules handler
 * message 1002, and a new search is sent once typing has stopped for one second. success()
 * rebuilds beanList from companyList followed by data. It marks as selected every shop whose id
 * appears in the "bean" list passed in by the caller. Tapping an unselected row returns that
 * shop's id and name with RESULT_OK and finishes.
 */
package com.alvavia.cosmeticapp.activity.business.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterScheduleBelongShop;
import com.alvavia.cosmeticapp.bean.BeanAddScheduleDestination;
import com.alvavia.cosmeticapp.bean.BeanSearchShopSchedule;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 所属店家
 */
public class ActivityScheduleBelongShop extends BaseActivity implements AdapterScheduleBelongShop.OnScheduleBelongShopClick, Handler.Callback {

    /**
     * Request code matched in success() to recognise search replies.
     */
    private static final int API_SEARCH_SHOP = 1;

    @Find(R.id.belong_recycler)
    RecyclerView belong_recycler;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;

    private AdapterScheduleBelongShop adapterScheduleBelongShop;

    /**
     * Backs the adapter; it is cleared and refilled on every search reply.
     */
    private List<BeanSearchShopSchedule.DataBean> beanList = new ArrayList<>();
    /**
     * Destinations the caller has already chosen; it stays empty when no "bean" extra was passed.
     */
    private List<BeanAddScheduleDestination> fromList = new ArrayList<>();

    /**
     * Last query sent; it starts empty for the first load.
     */
    private String search = "";

    /**
     * Posts debounced search messages; MyHandler holds only a weak reference, so a pending delayed
     * message does not keep this activity alive.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_schedule_belong_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择目的地店家");
        adapterScheduleBelongShop = new AdapterScheduleBelongShop(this, beanList);
        adapterScheduleBelongShop.setOnScheduleBelongShopClick(this);
        belong_recycler.setAdapter(adapterScheduleBelongShop);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field contains text.
                if (s.length() != 0 && !TextUtils.isEmpty(s)) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);

                }
                // 输入停止一秒后再搜索
                if (mHandler.hasMessages(1002)) {
                    // Dropping the pending message restarts the one-second timer on each edit, so
                    // typing three characters within a second sends a single search.
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        clearSearch.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which schedules a search with an empty
            // query.
            query.setText("");
        });

        if (getIntent().getSerializableExtra("bean") != null) {
            // Unchecked cast: the caller is expected to put a List of BeanAddScheduleDestination
            // under "bean".
            fromList = (List<BeanAddScheduleDestination>) getIntent().getSerializableExtra("bean");
        }

        apiCenter(getApiService().searchShop(search), API_SEARCH_SHOP);
        // The wait dialog is dismissed in success() for a search reply, and in failure().
        showWaitDialog("正在获取目的地");
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // The query is read when the message fires, not when the key was pressed, so only the
            // final text is searched.
            search = query.getText().toString().trim();
            // Debounced searches do not open the wait dialog.
            apiCenter(getApiService().searchShop(search), API_SEARCH_SHOP);
        }
        // Returns false for every message.
        return false;
    }

    private static class MyHandler extends Handler {

        WeakReference<ActivityScheduleBelongShop> mActivityScheduleBelongShop;

        MyHandler(ActivityScheduleBelongShop activity) {
            mActivityScheduleBelongShop = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            ActivityScheduleBelongShop activity = mActivityScheduleBelongShop.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    public void onScheduleBelongShopClick(View view, int position) {
        BeanSearchShopSchedule.DataBean bean = beanList.get(position);
        // A shop that is already a destination cannot be returned again; the tap does nothing.
        if (bean.isSelected()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The shop id goes under "shopOwnerId", the key both calling screens read.
        bundle.putString("shopOwnerId", bean.getShopId());
        bundle.putString("shopName", bean.getShopName());
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void success(int request, String result) {
        if (request == API_SEARCH_SHOP) {
            dismissWaitDialog();
            Log.e("获取所属店家列表", "success: " + result);
            BeanSearchShopSchedule beam = new Gson().fromJson(result, BeanSearchShopSchedule.class);
            if (beam.getCode() != 0) {
                CentralToastUtil.error("获取所属店家列表异常" + beam.getMsg());
                return;
            }
            // Clearing first keeps results from consecutive searches from piling up.
            beanList.clear();
            if (beam.getCompanyList().size() != 0) {
                for (BeanSearchShopSchedule.CompanyListBean bean : beam.getCompanyList()) {
                    // Company entries come first and start unselected.
                    beanList.add(new BeanSearchShopSchedule.DataBean(bean.getShopName(), bean.getShopId(), false));
                }
            }
            beanList.addAll(beam.getData());
            if (fromList.size() != 0) {
                for (BeanSearchShopSchedule.DataBean dataBean : beanList) {
                    for (BeanAddScheduleDestination desBean : fromList) {
                        // Ids are compared as strings, so a caller pick "s12" marks the row whose
                        // shop id is "s12".
                        if (TextUtils.equals(dataBean.getShopId(), String.valueOf(desBean.getShopId()))) {
                            dataBean.setSelected(true);
                        }
                    }
                }
            }
            // Only runs after a code-0 reply; on an error the previous rows stay visible.
            adapterScheduleBelongShop.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int request, int errorType, Throwable e) {
        // Every failure closes the wait dialog without showing a message.
        dismissWaitDialog();
    }
}
