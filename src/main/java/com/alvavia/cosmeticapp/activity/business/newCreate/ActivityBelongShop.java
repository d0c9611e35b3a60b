/*
 * Lets the user pick one entry from a server-provided list, either a shop, a service provider or a
 * shop relation, and returns the choice to the calling screen as string extras. The "type" extra
 * decides which request is sent, which adapter is attached and which click callback can fire. All
 * three share one RecyclerView and one search box. Typing in the box restarts a one-second delay
 * on MyHandler, after which handleMessage re-sends the same kind of request with the trimmed text.
 * success() then replaces the matching list in place and refreshes its adapter.
 */
package com.alvavia.cosmeticapp.activity.business.newCreate;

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

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSearchShop;
import com.alvavia.cosmeticapp.adapter.business.AdapterShopOwnerRelation;
import com.alvavia.cosmeticapp.adapter.business.AdapterShopOwnerServerId;
import com.alvavia.cosmeticapp.bean.BeanSearchShop;
import com.alvavia.cosmeticapp.bean.BeanShopOwnerRelation;
import com.alvavia.cosmeticapp.bean.BeanShopOwnerServerInfo;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   :选择所属店家、店家三级关系或服务商的列表
 */
public class ActivityBelongShop extends BaseActivity implements Handler.Callback, AdapterSearchShop.OnSearchShopClick, AdapterShopOwnerRelation.OnShopOwnerRelationClick,
        AdapterShopOwnerServerId.OnShopOwnerServiceIdClick {
    /**
     * Request ids passed to apiCenter and matched again in success() to tell which response
     * arrived.
     */
    private static final int API_SEARCH_SHOP = 1;
    private static final int HTTP_QUERY_SHOPOWNER_RELATION = 2;
    private static final int HTTP_QUERY_SHOPOWNER_SERVERID = 3;

    @Find(R.id.belong_etSearch)
    EditText belong_etSearch;
    @Find(R.id.belong_recycler)
    RecyclerView belong_recycler;

    private AdapterSearchShop adapterSearchShop;
    private AdapterShopOwnerRelation adapterShopOwnerRelation;
    private AdapterShopOwnerServerId adapterShopOwnerServerId;
    /**
     * Starts empty, so the first request in initView sends an empty search string.
     */
    private String search = "";
    /**
     * Defaults to 1 when the intent carries no "type" extra.
     */
    private int type = 1; //1 - 选择所属店家，6 - 选择服务商，其他 - 选择店家三级关系
    /**
     * Echoed back unchanged in onShopOwnerServerIdClick, so the caller knows which of its rows the
     * result belongs to.
     */
    private int index = 0; //选择服务商时随结果带回的列表位置
    /**
     * Each adapter is built on one of these list objects, so success() must clear and refill them
     * rather than assign new lists.
     */
    private List<BeanSearchShop.DataBean> beanList = new ArrayList<>();
    private List<BeanShopOwnerRelation.DataBean> releationList = new ArrayList<>();
    private List<BeanShopOwnerServerInfo.ServerShopInfoBean> serverInfoList = new ArrayList<>();
    /**
     * Holds the activity only through a WeakReference, so a pending delayed search message does
     * not keep a closed screen reachable.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_belong_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without an intent, no title, adapter or search listener is set up.
        if (null == getIntent()){
            return;
        }

        type = getIntent().getIntExtra("type",1);
        index = getIntent().getIntExtra("index",0);

        // The wait dialog is closed in success() or failure().
        showWaitDialog("正在获取~");
        if (type == 1)  //获取所属店家
        {
            setBarTitle("选择所属店家");
            //请求店家列表
            apiCenter(getApiService().searchShop(search),API_SEARCH_SHOP);

            adapterSearchShop = new AdapterSearchShop(this, beanList);
            adapterSearchShop.setOnSearchShopClick(this);
            belong_recycler.setAdapter(adapterSearchShop);
        }else if(type == 6) //获取服务商列表
        {
            setBarTitle("服务商");
            //请求服务商列表
            apiCenter(getApiService().queryShopOwnerList(search),HTTP_QUERY_SHOPOWNER_SERVERID);

            adapterShopOwnerServerId = new AdapterShopOwnerServerId(this, serverInfoList);
            adapterShopOwnerServerId.setOnShopOwnerServiceIdClick(this);
            belong_recycler.setAdapter(adapterShopOwnerServerId);
        }else   //获取店家三级关系
        {
            setBarTitle("选择店家三级关系");
            //请求店家领导关系
            apiCenter(getApiService().queryShopOwnerRelation(search),HTTP_QUERY_SHOPOWNER_RELATION);

            adapterShopOwnerRelation = new AdapterShopOwnerRelation(this, releationList);
            adapterShopOwnerRelation.setOnShopOwnerRelationClick(this);
            belong_recycler.setAdapter(adapterShopOwnerRelation);
        }

        //搜索框输入事件监听
        belong_etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-enables focus once the box is cleared, so the user can type again.
                if (editable.length() == 0 || TextUtils.isEmpty(editable)) {                           //当输入内容为空时，开启EditText的焦点
                    belong_etSearch.setFocusable(true);
                    belong_etSearch.setFocusableInTouchMode(true);
                }
                // Debounce: each keystroke cancels the pending search and schedules a new one 1000
                // ms later, so only the last edit in a burst of typing triggers a request.
                if (mHandler.hasMessages(MyHandler.WHAT_EDIT)) {
                    mHandler.removeMessages(MyHandler.WHAT_EDIT);
                }
                mHandler.sendEmptyMessageDelayed(MyHandler.WHAT_EDIT, 1000);
            }
        });
    }

    /**
     * search接口返回数据
     * @param requestId 请求码
     * @param response  返回结果
     */
    @Override
    public void success(int requestId, String response) {
        dismissWaitDialog();
        switch (requestId){
            case API_SEARCH_SHOP:
                Log.e("获取所属店家列表","success: "+ response);
                BeanSearchShop shopResult = new Gson().fromJson(response, BeanSearchShop.class);
                int code = shopResult.getCode();
                // A non-zero code shows the server message and leaves the previous list and
                // adapter contents unchanged.
                if (code != 0){
                    CentralToastUtil.error("获取所属店家列表异常" + shopResult.getMsg());
                    return;
                }
                // Replaces the list contents, so a new search result never mixes with the previous
                // one.
                beanList.clear();
                beanList.addAll(shopResult.getData());
                adapterSearchShop.notifyDataSetChanged();
                break;
            case HTTP_QUERY_SHOPOWNER_RELATION:
                Log.e("获取店家三级关系","success: "+ response);
                BeanShopOwnerRelation shopOwnerRelationResult = new Gson().fromJson(response, BeanShopOwnerRelation.class);
                int code2 = shopOwnerRelationResult.getCode();
                if (code2 != 0){
                    CentralToastUtil.error("获取店家三级关系异常" + shopOwnerRelationResult.getMsg());
                    return;
                }
                releationList.clear();
                releationList.addAll(shopOwnerRelationResult.getData());
                adapterShopOwnerRelation.notifyDataSetChanged();
                break;
            case HTTP_QUERY_SHOPOWNER_SERVERID:
                Log.e("获取服务商列表","success: "+ response);
                BeanShopOwnerServerInfo shopOwnerServerInfoResult = new Gson().fromJson(response, BeanShopOwnerServerInfo.class);
                int code3 = shopOwnerServerInfoResult.getCode();
                if (code3 != 0){
                    CentralToastUtil.error("获取服务商列表异常" + shopOwnerServerInfoResult.getMsg());
                    return;
                }
                serverInfoList.clear();
                serverInfoList.addAll(shopOwnerServerInfoResult.getData());
                adapterShopOwnerServerId.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int requestId, int type, Throwable throwable) {
        // Any failed request, of any kind, only closes the dialog and shows one generic message,
        // keeping whatever list is shown.
        dismissWaitDialog();
        CentralToastUtil.error("获取列表失败");
    }

    @Override
    public void onSearchShopClick(View view, int position) {
        BeanSearchShop.DataBean dataBean = beanList.get(position);
        Bundle bundle = new Bundle();
        // Shop id is returned as a string, so the caller must parse it if it needs a number.
        bundle.putString("shopOwnerId",String.valueOf(dataBean.getShopId()));
        bundle.putString("shopName",dataBean.getShopName());
        setResult(RESULT_OK,new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onShopOwnerRelationClick(View view, int position) {
        BeanShopOwnerRelation.DataBean dataBean = releationList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("shopRelation",dataBean.getLable());   //由label数据标明
        // Returns the label text together with the parent id converted to a string.
        bundle.putString("pid",String.valueOf(dataBean.getPid()));
        setResult(RESULT_OK,new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onShopOwnerServerIdClick(View view, int position) {
        BeanShopOwnerServerInfo.ServerShopInfoBean dataBean = serverInfoList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("index",String.valueOf(index));
        // Name and phone are joined with "-". ActivityBelongShopServerId later splits on "-" and
        // keeps only the part before the first dash.
        bundle.putString("shopServerNames",dataBean.getName() + "-" + dataBean.getPhone());   //由name，phone数据拼接
        bundle.putString("serviceIds",dataBean.getShopId().toString());
        setResult(RESULT_OK,new Intent().putExtras(bundle));
        finish();
    }

    /**
     * Runs when the debounce delay ends. It reads the box text at that moment, not at the time of
     * the keystroke, and chooses the endpoint with the same type rules as initView.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MyHandler.WHAT_EDIT){
            search = belong_etSearch.getText().toString().trim();
            if (type == 1){
                apiCenter(getApiService().searchShop(search),API_SEARCH_SHOP);
            }else if (type == 6){
                apiCenter(getApiService().queryShopOwnerList(search),HTTP_QUERY_SHOPOWNER_SERVERID);
            }else {
                apiCenter(getApiService().queryShopOwnerRelation(search),HTTP_QUERY_SHOPOWNER_RELATION);
            }
        }
        // MyHandler ignores this return value.
        return false;
    }

    private static class MyHandler extends Handler {
        private static final int WHAT_EDIT = 1002;
        WeakReference<ActivityBelongShop> mActivityReference;

        MyHandler(ActivityBelongShop activity) {
            mActivityReference = new WeakReference<ActivityBelongShop>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped and no request is
            // sent.
            ActivityBelongShop activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
