/*
 * Shows shop owners in a paged, searchable list. The initial load, pull-to-refresh, load-more, a
 * "refreshShop" data-bus action and a debounced search box all send the same paged query under
 * HTTP_QUERY_MYSHOPER_OWNER. success() merges each page into listBeans, switches the empty-data
 * and scroll-to-top views, and writes a copy of the accumulated rows to the local user database on
 * a background thread. The shared page counter is reset to 1 by every reload, raised by load-more,
 * and rolled back by failure(). Tapping a row opens ActivityShopInfo with that row's user and shop
 * owner IDs.
 */
package com.alvavia.cosmeticapp.fragment.business.im_mail_list;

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
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityShopInfo;
import com.alvavia.cosmeticapp.adapter.business.AdapterImShoperList;
import com.alvavia.cosmeticapp.bean.BeanImShoperPageList;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentImShop extends BaseFragment implements AdapterImShoperList.OnImShoperListClick, OnRefreshListener,
        OnLoadMoreListener, DataBusReceiver, Handler.Callback {
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.rv_userList)
    RecyclerView rv_userList;
    private AdapterImShoperList adapterImShoperList;
    @Find(R.id.search_clear)
    ImageButton clearSearch;//清除搜索框
    @Find(R.id.query)
    EditText query;
    /**
     * Request code passed to apiCenter and checked in success() and failure(), so responses with
     * any other code are ignored.
     */
    private static final int HTTP_QUERY_MYSHOPER_OWNER = 0x01;//获取商户下的老板列表
    /**
     * Search term sent with every query; it changes only in handleMessage, which reads it from the
     * trimmed box text.
     */
    private String search = "";
    /**
     * Rows passed to the adapter; this list is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<BeanImShoperPageList.DataBean.ListBean> listBeans = new ArrayList<>();
    @Find(R.id.toTop)
    ConnerLayout toTop;
    @Find(R.id.tv_null_data)
    TextView tv_null_data;

    /**
     * Drives the search debounce with message 1002 and holds the fragment only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Page number, starting at 1; see onLoadMore and failure for how it moves.
     */
    private int page = 1;
    private int limit = 20;

    @Override
    protected int getLayout() {
        return R.layout.fragment_im_shop;
    }

    @Override
    public void initView() {
        super.initView();
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        // Skips the first request when listBeans already holds rows from an earlier load.
        if (listBeans.size() == 0)
            apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
        adapterImShoperList = new AdapterImShoperList(getContext(), listBeans);
        adapterImShoperList.setOnImShoperListClick(this);
        rv_userList.setAdapter(adapterImShoperList);

        //搜索框的监听功能
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty box shows the clear button; an empty box hides it and keeps the
                // field focusable.
                if (!(s.length() == 0 || TextUtils.isEmpty(s))) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    query.setFocusable(true);//edittext设置一直可点击
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                }
                //定义延迟发送
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // Clearing the text triggers afterTextChanged, so a search with the empty term follows and
        // reloads the full list.
        clearSearch.setOnClickListener(view -> query.setText(""));
        toTop.setOnClickListener(view -> {
            rv_userList.smoothScrollToPosition(0);
        });
    }

    @Override
    public void success(int requestCode, String response) {
        // Both indicators are finished whichever action started the request.
        smart.finishRefresh();
        smart.finishLoadMore();
        if (requestCode == HTTP_QUERY_MYSHOPER_OWNER) {
            BeanImShoperPageList bean = new Gson().fromJson(response, BeanImShoperPageList.class);
            // Code 0 means success; any other code shows the server message and leaves the list as
            // it is.
            if (bean.getCode() == 0) {
                //第一页时清空原有列表
                if (page == 1) {
                    listBeans.clear();
                }
                // An empty page adds nothing and only shows an info toast.
                if (bean.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多~");
                }
                listBeans.addAll(bean.getData().getList());
                adapterImShoperList.notifyDataSetChanged();

                if (listBeans.size() == 0) {
                    tv_null_data.setVisibility(View.VISIBLE);
                } else {
                    tv_null_data.setVisibility(View.GONE);
                }

                // The scroll-to-top button appears only once 40 or more rows are loaded, which is
                // two full pages at limit 20.
                if (listBeans.size() < 40) {
                    toTop.setVisibility(View.GONE);
                } else {
                    toTop.setVisibility(View.VISIBLE);
                }

                // The background thread iterates this copy, so it is not affected when listBeans
                // is changed on the UI thread.
                final List<BeanImShoperPageList.DataBean.ListBean> snapshot = new ArrayList<>(listBeans);
                new Thread(() -> {
                    List<BeanDBUser> shopUsers = new ArrayList<>();
                    for (BeanImShoperPageList.DataBean.ListBean lb : snapshot) {
                        // Each row becomes a BeanDBUser with image, real name, string forms of the
                        // shop owner and user IDs, the type and an empty dept name.
                        shopUsers.add(new BeanDBUser().setImgUrl(lb.getImg()).setNickName(lb.getRealname())
                                .setShopOwnerId(String.valueOf(lb.getShopOwnerId()))
                                .setId(String.valueOf(lb.getUserId()))
                                .setType(lb.getType()).setDeptName(""));
                    }
                    // Saves the whole accumulated list each time, not only the newest page.
                    DBUserUtils.save(getContext(), shopUsers);
                }).start();
            } else {
                CentralToastUtil.error(bean.getMsg());
            }
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable e) {
        smart.finishRefresh();
        smart.finishLoadMore();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page 1 is never reduced.
        if (requestCode == HTTP_QUERY_MYSHOPER_OWNER && page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
    }


    @Override
    public void receiveData(String action, Intent data) {
        // Reloads from page 1 and keeps the current search term.
        if (TextUtils.equals("refreshShop", action)) {
            page = 1;
            Log.e("店家","receiveData: 收到");
            apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                page = 1;
                search = query.getText().toString().trim();
                apiCenter(getApiService().queryMyShoperOwnerPage(page, limit, search), HTTP_QUERY_MYSHOPER_OWNER);
                // 清除搜索框
                clearSearch.setOnClickListener(v -> query.setText(""));
                break;
        }
        return false;
    }

    @Override
    public void onImShoperListClick(View view, int position) {
        // The position indexes listBeans directly, so it must match the adapter's order.
        BeanImShoperPageList.DataBean.ListBean bean = listBeans.get(position);
        Bundle b = new Bundle();
        b.putString("userId", String.valueOf(bean.getUserId()));
        b.putString("shopOwnerId", String.valueOf(bean.getShopOwnerId()));
        startActivity(new Intent(getContext(), ActivityShopInfo.class).putExtras(b));
    }

    /**
     * Being a static nested class, it holds no implicit fragment reference; a message that arrives
     * after the fragment has been collected is dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<FragmentImShop> mActivityReference;

        MyHandler(FragmentImShop fragment) {
            mActivityReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final FragmentImShop activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

}
