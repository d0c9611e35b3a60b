/*
 * Lets the user tick staff from the current user's child-staff list, using a debounced search box,
 * and returns the ticked people as BeanApprovalCurrency items. People chosen earlier arrive in the
 * originalDate extra and are merged into the selected id list on the first response. Each response
 * replaces list, and every person whose id is in selected is re-ticked. Taps keep selected in step
 * with the ticks. Confirm returns only the ticked entries of the list currently shown.
 */
package com.alvavia.cosmeticapp.activity.business.task;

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
import com.alvavia.cosmeticapp.adapter.business.AdapterTaskOrdinary;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanTaskMyChildStaff;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ActivitySearchAlonePersonnel extends BaseActivity implements AdapterTaskOrdinary.OnTaskOrdinaryClick, Handler.Callback {

    private static final int HTTP_QUERY_MYCHILD_STAFF = 1;     //查询我子级员工列表


    @Find(R.id.recycler)
    RecyclerView recycler;

    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.query)
    EditText query;


    private List<BeanTaskMyChildStaff.DataBean> list = new ArrayList<>();
    /**
     * Emptied after the first usable response, so later searches do not re-add ids the user has
     * since unticked.
     */
    private List<BeanApprovalCurrency> originalDate = new ArrayList<>();   //传递过来的数据
    private AdapterTaskOrdinary adapterTaskOrdinary;
    private MyHandler mHandler = new MyHandler(this);
    private String search = "";
    /**
     * Ids ticked across searches. Taps add and remove ids, and success adds ids the server flags
     * and ids passed in.
     */
    private List<Integer> selected = new LinkedList<>(); //存储选中的Id

    @Override
    protected int getLayout() {
        return R.layout.activity_search_alone_personnel;
    }


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择人员");
        // Only beans in the current list are read. A person ticked under an earlier search but
        // missing from the latest results is not returned, and nothing ticked returns an empty
        // list.
        setBarRightTitle("确定", v -> {
            List<BeanApprovalCurrency> rtn = new ArrayList<>();
            for (BeanTaskMyChildStaff.DataBean bean : list) {
                if (bean.isSelected())
                    rtn.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealname(), bean.getUserId()));
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("BeanApprovalCurrency", (Serializable) rtn);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        // A missing extra leaves originalDate empty.
        if (getIntent().getSerializableExtra("originalDate") != null)
            originalDate.addAll((Collection<? extends BeanApprovalCurrency>) getIntent().getSerializableExtra("originalDate"));
        adapterTaskOrdinary = new AdapterTaskOrdinary(this, list);
        adapterTaskOrdinary.setOnTaskOrdinaryClick(this);
        recycler.setAdapter(adapterTaskOrdinary);
        // First load, with an empty search term.
        apiCenter(getApiService().queryMyChildStaff(search), HTTP_QUERY_MYCHILD_STAFF);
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
                // Any pending search is cancelled and a new one is scheduled 1000 ms later, so
                // only the last edit in a quick burst triggers a request.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });

        clearSearch.setOnClickListener(v -> {
            query.setText("");
        });

    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_QUERY_MYCHILD_STAFF) {
            BeanTaskMyChildStaff beanTaskMyChildStaff = new Gson().fromJson(result, BeanTaskMyChildStaff.class);
            // A non-zero code returns without a message and keeps the old list shown. An empty
            // result shows an error and also keeps the old list.
            if (beanTaskMyChildStaff.getCode() != 0) return;
            if (beanTaskMyChildStaff.getData() == null || beanTaskMyChildStaff.getData().size() == 0) {
                CentralToastUtil.error("当前用户无可选择接收人");
                return;
            }
            // Unlike the shop screen, this collects the server's own selected flags from the new
            // response rather than the ticks on the old list. selected holds each id only once.
            for (BeanTaskMyChildStaff.DataBean bean : beanTaskMyChildStaff.getData()) { //1.存储选中的数据
                if (bean.isSelected() && !selected.contains(bean.getUserId())) {
                    selected.add(bean.getUserId());
                }
            }
            // The ids passed in are added on the first response only, so they can be unticked later.
            for (BeanApprovalCurrency bean : originalDate) {
                if (!selected.contains(bean.getApprovalId()))
                    selected.add(bean.getApprovalId());
            }
            originalDate.clear();
            list.clear();
            // list is shared with the adapter, so it is refilled in place.
            list.addAll(beanTaskMyChildStaff.getData());
            // Example: selected holds 4 and 9, and the new data holds 9 and 12. Person 9 is
            // ticked, and person 12 keeps the server's flag.
            if (selected.size() != 0)
                for (BeanTaskMyChildStaff.DataBean bean : list) {  //2.选中选中的数据
                    if (selected.contains(bean.getUserId()))
                        bean.setSelected(true);
                }
            adapterTaskOrdinary.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {

    }

    @Override
    public void onTaskOrdinaryClick(View view, int position) {
        BeanTaskMyChildStaff.DataBean bean = list.get(position);
        if (bean.isSelected()) {
            bean.setSelected(false);
            // The Integer cast removes by value; each id is held only once.
            selected.remove((Integer) bean.getUserId());
        } else {
            bean.setSelected(true);
            selected.add(bean.getUserId());
        }
        adapterTaskOrdinary.notifyDataSetChanged();
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // The trimmed text becomes the term; an empty box asks for the full list.
            search = query.getText().toString().trim();
            apiCenter(getApiService().queryMyChildStaff(search), HTTP_QUERY_MYCHILD_STAFF);
        }
        // Ignored by MyHandler, which calls this method directly.
        return false;
    }

    /**
     * The weak reference lets the activity be collected while a delayed search is pending; the
     * message is then dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivitySearchAlonePersonnel> mActivitySearchAlonePersonnel;

        MyHandler(ActivitySearchAlonePersonnel activitySearchAlonePersonnel) {
            mActivitySearchAlonePersonnel = new WeakReference<>(activitySearchAlonePersonnel);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivitySearchAlonePersonnel activity = mActivitySearchAlonePersonnel.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
