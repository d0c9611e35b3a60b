/*
 * Lets the user tick several shops from a server list, narrow the list with a search box, and
 * return the ticked shops' ids and names to the calling screen. initView loads the full list with
 * an empty search term. Each edit of the box schedules a delayed reload through MyHandler, and the
 * reply lands in success. success rebuilds dataBeans from the response and uses the selected id
 * list to re-tick shops that were ticked before the reload. The confirm button reads the ticks
 * straight off dataBeans.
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
import com.alvavia.cosmeticapp.adapter.business.AdapterAssignableShopper;
import com.alvavia.cosmeticapp.bean.BeanTaskDisShoper;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 可分配的任务的店家
 */

public class ActivityAssignableShoper extends BaseActivity implements AdapterAssignableShopper.OnAssignableShopperClick, Handler.Callback {

    /**
     * Request code passed to apiCenter and matched in success; the same code serves the first load
     * and every search reload.
     */
    private static final int HTTP_FIND_TASK_SELECT_SHOPOWNER = 1; // 可分配的店家列表

    @Find(R.id.shopRecycler)
    RecyclerView shopRecycler;

    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.query)
    EditText query;

    private AdapterAssignableShopper adapterAssignableShopper;
    /**
     * Shared with the adapter by reference, so success refills it in place rather than replacing
     * it.
     */
    private List<BeanTaskDisShoper.DataBean> dataBeans = new ArrayList<>();
    private String search = "";
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Ids carried across reloads: success fills it from the ticks on the outgoing list, and
     * unticking a shop removes its id.
     */
    private List<Integer> selected = new LinkedList<>(); //存储选中的Id

    @Override
    protected int getLayout() {
        return R.layout.activity_assignable_shoper;
    }


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择可分配的店家(多选)");
        adapterAssignableShopper = new AdapterAssignableShopper(this, dataBeans);
        adapterAssignableShopper.setOnAssignableShopperClick(this);
        shopRecycler.setAdapter(adapterAssignableShopper);
        apiCenter(getApiService().findTaskSelectShopOwner(search), HTTP_FIND_TASK_SELECT_SHOPOWNER);
        setBarRightTitle("确定", v -> {
            // An empty list is rejected here; a list with nothing ticked is rejected after the
            // loop below.
            if (dataBeans.size() == 0) {
                CentralToastUtil.error("店家数量不能小于1哟~");
                return;
            }
            List<String> rtnId = new ArrayList<>();
            List<String> rtnName = new ArrayList<>();
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i).isSelected()) {
                    rtnId.add(String.valueOf(dataBeans.get(i).getId()));
                    // Every name except the one at list position 0 gets a leading newline before
                    // joining.
                    rtnName.add(i == 0 ? dataBeans.get(i).getName() : "\n" + dataBeans.get(i).getName());
                }
            }
            if (rtnId.isEmpty()) {
                CentralToastUtil.error("店家数量不能小于1哟~");
                return;
            }
            Bundle bundle = new Bundle();
            // Both lists are joined with ',' by StringUtils.listToString and returned under idList
            // and nameList with RESULT_OK.
            bundle.putString("idList", StringUtils.listToString(rtnId, ','));
            bundle.putString("nameList", StringUtils.listToString(rtnName, ','));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the clear button and makes the field focusable again; any
                // text shows the button.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Any pending search is dropped and a new one is scheduled 1000 ms out. Typing
                // three letters quickly therefore sends a single request, one second after the
                // last key.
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
        if (requestCode == HTTP_FIND_TASK_SELECT_SHOPOWNER) {
            BeanTaskDisShoper beanTaskDisShoper = new Gson().fromJson(result, BeanTaskDisShoper.class);
            if (beanTaskDisShoper.getCode() != 0) {
                CentralToastUtil.error("获取店家异常：" + beanTaskDisShoper.getMsg());
                return;
            }
            // This must run before dataBeans.clear(), because the ticks live only on the old
            // beans. Example: shop 7 is ticked and a search then returns shops 3 and 7. Id 7 is
            // saved here, and shop 7 comes back ticked in step 2.
            for (BeanTaskDisShoper.DataBean bean : dataBeans) { //1.存储选中的数据
                if (bean.isSelected() && !selected.contains(bean.getId()))
                    selected.add(bean.getId());
            }
            dataBeans.clear();
            dataBeans.addAll(beanTaskDisShoper.getData());
            if (selected.size() != 0)
                for (BeanTaskDisShoper.DataBean bean : dataBeans) {  //2.选中选中的数据
                    if (selected.contains(bean.getId()))
                        bean.setSelected(true);
                }
            adapterAssignableShopper.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {

    }

    @Override
    public void onAssignableShopperClick(View view, int position) {
        // Ticking only flips the bean; its id reaches selected at the next success. Unticking
        // removes the id at once, so a reload does not re-tick the shop.
        BeanTaskDisShoper.DataBean dataBean = dataBeans.get(position);
        if (dataBean.isSelected()) {
            dataBean.setSelected(false);
            selected.remove((Integer) dataBean.getId());
        } else {
            dataBean.setSelected(true);
        }
        adapterAssignableShopper.notifyDataSetChanged();
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // The trimmed box text becomes the search term; an empty box reloads the whole list.
            search = query.getText().toString().trim();
            apiCenter(getApiService().findTaskSelectShopOwner(search), HTTP_FIND_TASK_SELECT_SHOPOWNER);
        }
        // MyHandler calls this method directly and ignores the returned value.
        return false;
    }

    /**
     * Holds the activity weakly, so a pending delayed search does not keep a finished screen in
     * memory. Once the activity has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityAssignableShoper> assignableShoperWeakReference;

        MyHandler(ActivityAssignableShoper activity) {
            assignableShoperWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityAssignableShoper assignableShoper = assignableShoperWeakReference.get();
            if (assignableShoper != null) {
                assignableShoper.handleMessage(msg);
            }
        }
    }
}
