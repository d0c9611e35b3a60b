/*
 * Lists the people whose schedules may be viewed and returns the tapped one to the calling screen.
 * initView sends the planUsers request, success replaces the adapter's list with the returned
 * people, and a tap puts that person's userId, name and img into the result with RESULT_OK and
 * closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.signin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSignStatisticsUser;
import com.alvavia.cosmeticapp.bean.BeanSignStatisticsUser;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择查看记录的用户
 */
public class ActivitySignStatisticsUser extends BaseActivity
        implements
        AdapterSignStatisticsUser.OnStatisticsUserClick{

    @Find(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, so success refills it in place.
     */
    private List<BeanSignStatisticsUser.DataBean> list=new ArrayList<>();
    private AdapterSignStatisticsUser adapterSignStatisticsUser;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_statistics_user;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择要查看日程的人员");
        adapterSignStatisticsUser=new AdapterSignStatisticsUser(this,list);
        adapterSignStatisticsUser.setOnStatisticsUserClick(this);
        recyclerView.setAdapter(adapterSignStatisticsUser);
        apiCenter(getApiService().planUsers(),HTTP_PLAN_USERS);
    }

    @Override
    public void success(int requestId, String response) {
        switch (requestId){
            case HTTP_PLAN_USERS:
                BeanSignStatisticsUser bean=new Gson().fromJson(response,BeanSignStatisticsUser.class);
                // A non-zero code shows the server message in a toast and leaves the list
                // unchanged.
                if (bean.getCode()!=0){
                    CentralToastUtil.error("获取可查看的人员异常："+bean.getMsg());
                    return;
                }
                list.clear();
                list.addAll(bean.getData());
                adapterSignStatisticsUser.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A failed request shows nothing and leaves the list empty.
     */
    @Override
    public void failure(int requestId, int errorCode, Throwable t) {

    }

    @Override
    public void onStatisticsUserClick(View view, int position) {
        BeanSignStatisticsUser.DataBean bean=list.get(position);
        Bundle b=new Bundle();
        b.putString("userId",String.valueOf(bean.getUserId()));
        b.putString("name",bean.getRealname());
        b.putString("img",bean.getImg());
        // These are the same userId, name and img keys that the team statistics screen sends for
        // one person.
        setResult(RESULT_OK,new Intent().putExtras(b));
        finish();
    }

    private static final int HTTP_PLAN_USERS=1;
}
