/*
 * Hosts the to-do screen, which has two tabs (a client list and a store-task list) plus a search
 * box and two filter spinners that both tabs share. Debounced search text and spinner choices are
 * stored in searchContent, categoryCode and status. sendData then posts all three on the data bus,
 * under a topic chosen by whichever fragment is currently shown. The status spinner is filled
 * locally at start-up, but the category spinner is filled only when the querySysCode response
 * reaches success. Tab badge counts are requested in initView and arrive later through
 * receiveData.
 */
package com.alvavia.cosmeticapp.activity.business.wait;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.bean.BeanWaitClientCategory;
import com.alvavia.cosmeticapp.fragment.business.wait.FragmentWaitClient;
import com.alvavia.cosmeticapp.fragment.business.wait.FragmentWaitShop;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项父窗口
 */
public class ActivityWait extends BaseActivity implements View.OnClickListener, DataBusReceiver, Handler.Callback {

    /**
     * Request code handed to apiCenter and matched in success to route the category-list response.
     */
    private static final int HTTP_QUERY_SYS_CODE = 1;

    @Find(R.id.wait_client) LinearLayout wait_client;            // 待办客户
    @Find(R.id.wait_shop) LinearLayout wait_shop;                // 待办店务
    @Find(R.id.client_View) View client_View;                    // 指示1
    @Find(R.id.shop_View) View shop_View;                        // 指示2
    @Find(R.id.wait_tvClient) TextView wait_tvClient;            // 待办客户 文本
    @Find(R.id.wait_tvShop) TextView wait_tvShop;                // 待办店务 文本
    @Find(R.id.waitClient) TextView waitClient;                  // 待办客户总数
    @Find(R.id.waitShop) TextView waitShop;                      // 待办店务总数

    @Find(R.id.query) EditText query;                            // 搜索内容
    @Find(R.id.search_clear) ImageButton clearSearch;            // 清除搜索内容
    @Find(R.id.spCategory) Spinner spCategory;                   // 下拉框
    @Find(R.id.spStatus) Spinner spStatus;                       // 下拉框

    // 回访类型集合
    private List<BeanWaitClientCategory.DataBean> categoryList = new ArrayList<>();

    // 搜索关键字
    private String searchContent = "";
    // 回访类型
    private String categoryCode = "";
    // 完成度
    private String status = "";
    // 下拉框是否选择不执行
    private boolean spin1 = true, spin2 = true;

    private FragmentSwitcher switcher;
    /**
     * Both fragments are created once and reused, so sendData can compare the shown fragment
     * against them by identity.
     */
    private FragmentWaitClient fragmentWaitClient = new FragmentWaitClient();
    private FragmentWaitShop fragmentWaitShop = new FragmentWaitShop();

    /**
     * MyHandler keeps only a weak reference to the activity, so a pending delayed search message
     * does not keep a finished activity alive; a message that arrives after the activity is
     * collected is dropped.
     */
    private MyHandler mHandler = new MyHandler(this);
    private static class MyHandler extends Handler {
        WeakReference<ActivityWait> mActivityWait;
        MyHandler(ActivityWait tActivityWait) {
            mActivityWait = new WeakReference<>(tActivityWait);
        }
        @Override
        public void handleMessage(Message msg) {
            ActivityWait tActivityWait = mActivityWait.get();
            if (tActivityWait != null) {
                tActivityWait.handleMessage(msg);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wait;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("待办事项");
        wait_client.setOnClickListener(this);
        wait_shop.setOnClickListener(this);

        // Fragments are placed into waitFrameLayout; the client fragment is the one prepared here,
        // before any tab click switches content.
        switcher = new FragmentSwitcher(this, R.id.waitFrameLayout);
        switcher.prepare(fragmentWaitClient);
        // 接收待办事项数量
        sendDataToBus("smartNoticeCount", null);
        // 获取下拉框数据
        getStatus();
        // 获取回访类型
        apiCenter(getApiService().querySysCode(), HTTP_QUERY_SYS_CODE);
        // 初始化数据
        initData();
    }

    private void initData() {
        // 搜索输入框变化监听
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 通过Handler延迟1秒执行搜索功能，如果期间搜索输入框有变化，则停止之前的搜索，重新计时1秒
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                // Example: keys typed at 0 ms and at 600 ms cancel the first message, so a single
                // search runs at about 1600 ms with the full text.
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // 清除搜索框内容
        clearSearch.setOnClickListener(view -> query.setText(""));
    }

    @Override
    public void failure(int requestCode, int e, Throwable response) {
    }

    @Override
    public void success(int requestCode, String response) {
        switch (requestCode) {
            case HTTP_QUERY_SYS_CODE:                 // 回访客户类型
                BeanWaitClientCategory beanWaitClientCategory =
                        new Gson().fromJson(response, BeanWaitClientCategory.class);
                // Only code 0 fills the spinner; a header entry built with 0 goes to index 0, so
                // the first position means all categories.
                if (beanWaitClientCategory.getCode() == 0) {
                    categoryList.clear();
                    categoryList.add(0, new BeanWaitClientCategory.DataBean(0, "回访类型(全部)"));
                    categoryList.addAll(beanWaitClientCategory.getData());
                    // 适配器
                    ArrayAdapter<BeanWaitClientCategory.DataBean> adapter =
                            new ArrayAdapter<BeanWaitClientCategory.DataBean>(this, R.layout.spinner_text, categoryList);
                    adapter.setDropDownViewResource(R.layout.spinner_item);
                    // Setting an adapter makes the spinner report its initial selection once;
                    // spin2 starts true, so that first callback only clears the flag and no
                    // refresh is sent.
                    spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin2) {
                                spin2 = false;
                            } else {
                                // A sysCode of 0 (the header) or -1 clears the filter; any other
                                // code is sent as its decimal string, e.g. 12 becomes "12".
                                if (categoryList.get(position).getSysCode() == -1 ||
                                        categoryList.get(position).getSysCode() == 0) {
                                    categoryCode = "";
                                } else {
                                    categoryCode = String.valueOf(
                                            categoryList.get(position).getSysCode());
                                }
                                // 发送刷新数据通知
                                sendData();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // The listener is attached before the adapter, so the initial selection
                    // callback already meets the spin2 guard.
                    spCategory.setAdapter(adapter);
                } else {
                    categoryList.add(new BeanWaitClientCategory.DataBean(0, ""));
                }
                break;
        }
    }

    // 绑定单击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wait_client:                    // 待办客户
                // A tab click only swaps the fragment and the tab styling; filters are not resent
                // here, so the newly shown fragment gets them on the next search or spinner
                // change.
                switcher.switchContent(null, fragmentWaitClient);
                wait_tvClient.setTextColor(Color.parseColor("#3c82fe"));
                wait_tvShop.setTextColor(Color.parseColor("#242424"));
                client_View.setVisibility(View.VISIBLE);
                shop_View.setVisibility(View.GONE);
                break;
            case R.id.wait_shop:                      // 待办店务
                switcher.switchContent(null, fragmentWaitShop);
                wait_tvShop.setTextColor(Color.parseColor("#3c82fe"));
                wait_tvClient.setTextColor(Color.parseColor("#242424"));
                shop_View.setVisibility(View.VISIBLE);
                client_View.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void receiveData(String type, Intent intent) {
        // Only a BeanNoticeCount message that carries an intent is handled; a count of 0 hides its
        // badge, and any other count shows it.
        if (TextUtils.equals(type, "BeanNoticeCount") && intent != null) {
            BeanNoticeCount.DataBean bean =
                    (BeanNoticeCount.DataBean) intent.getSerializableExtra("BeanNoticeCount");
            int count1 = bean.getToDoCustomerCount();
            int count2 = bean.getToDoStoreCount();
            waitClient.setVisibility(count1 == 0 ? View.GONE : View.VISIBLE);
            waitClient.setText(String.valueOf(count1));
            waitShop.setVisibility(count2 == 0 ? View.GONE : View.VISIBLE);
            waitShop.setText(String.valueOf(count2));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:                                // 获取搜索内容
                // Message 1002 is the debounced search; the trimmed text is stored before sendData
                // so it travels together with the current category and status filters.
                searchContent = query.getText().toString().trim();
                // 发送刷新数据通知
                sendData();
                break;
            default:
                break;
        }
        return false;
    }

    // 搜索,下拉框选值后发送刷新数据通知
    public void sendData() {
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        bundle.putString("categoryCode", categoryCode);
        bundle.putString("status", status);
        // The topic follows the visible fragment: sendWaitClient for the client tab, sendWaitShop
        // otherwise. Every message carries all three filter values, and an empty string means no
        // filter.
        if (switcher.getFragmentShow() == fragmentWaitClient) {
            sendDataToBus("sendWaitClient", new Intent().putExtras(bundle));
        } else {
            sendDataToBus("sendWaitShop", new Intent().putExtras(bundle));
        }
    }

    /**
     * 获取下拉框数据
     */
    private void getStatus() {
        List<String> list = new ArrayList<>();
        list.clear();
        // Position 0 is the "all" entry; the remaining entries map to status codes by position
        // minus one.
        list.add("完成度(全部)");
        list.add("待接收");
        list.add("进行中");
        list.add("已完成");
        list.add("未完成&已逾期");
        list.add("逾期完成");
        // 适配器
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.spinner_text, list);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        // spin1 swallows the first callback caused by setAdapter, as spin2 does for the category
        // spinner.
        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spin1) {
                    spin1 = false;
                } else {
                    // Example: position 0 gives -1 and an empty status, and position 3 gives "2".
                    int finalPosition = position - 1;
                    if (finalPosition == -1) {
                        status = "";
                    } else {
                        status = String.valueOf(finalPosition);
                    }
                    // 发送刷新数据通知
                    sendData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spStatus.setAdapter(adapter);
    }
}
