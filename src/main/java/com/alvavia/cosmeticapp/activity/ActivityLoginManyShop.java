/*
 * Shows the shops returned for one login, lets the user pick one and returns that shop's token and
 * phone as the activity result. initView reads the list from the "LoginListBean" intent extra and
 * binds it to AdapterManyShop. Each row tap arrives in onManyShopClick, which marks that row as
 * the only selected one and remembers its token and phone. Tapping Create packs those two strings
 * into the result and finishes, so if no row was tapped the caller gets two empty strings.
 */
package com.alvavia.cosmeticapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.AdapterManyShop;
import com.alvavia.cosmeticapp.bean.BeanSignSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 多店铺list
 */
public class ActivityLoginManyShop extends BaseActivity implements AdapterManyShop.OnManyShopClick {

    @Find(R.id.recycler)
    RecyclerView recycler;

    @Bind(id = R.id.Create)
    ConnerLayout Create;

    private AdapterManyShop adapterManyShop;


    /**
     * Rows shown by the adapter. initView replaces this list, so it is the same instance the
     * adapter holds and the one onManyShopClick indexes into.
     */
    private List<BeanSignSuccess.UserBean.LoginListBean> list = new ArrayList<>();

    /**
     * Empty until a row is tapped. onClick returns it whether or not it was set.
     */
    private String authenticationToken = "";

    private String authenticationPhone = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_login_many_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("请选择门店");
        if (getIntent() == null) {
            CentralToastUtil.error("获取店家登录接口异常");
            finish();
            return;
        }
        list.clear();
        // Swaps in the caller's list, so the clear above only empties the initial empty list. The
        // adapter must get this instance so that positions match.
        list = (List<BeanSignSuccess.UserBean.LoginListBean>) getIntent().getSerializableExtra("LoginListBean");
        adapterManyShop = new AdapterManyShop(this, list);
        adapterManyShop.setOnManyShopClick(this);
        recycler.setAdapter(adapterManyShop);
    }

    @Override
    public void onManyShopClick(View v, int position) {
        BeanSignSuccess.UserBean.LoginListBean loginListBean = list.get(position);
        // Clears every row's flag before setting the tapped one, so at most one shop is selected
        // at a time.
        for (BeanSignSuccess.UserBean.LoginListBean item : list) item.setSelected(false);
        loginListBean.setSelected(true);
        authenticationToken = loginListBean.getAuthenticationToken();
        authenticationPhone = loginListBean.getLoginPhone();
        // Full refresh, because both the previously selected row and the new one change.
        adapterManyShop.notifyDataSetChanged();
    }

    @Click(id = R.id.Create)
    private void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("authenticationToken", authenticationToken);
        bundle.putString("authenticationPhone", authenticationPhone);
        // The caller reads the result under the keys "authenticationToken" and
        // "authenticationPhone".
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void success(int what, String result) {
        //没有if判断
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        //没有if判断
    }
}
