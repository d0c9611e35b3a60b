/*
 * Lets the user pick a violation type from a list supplied by the server and returns it to the
 * caller. The list is requested once when the view is set up. The response fills the list the
 * adapter was built with. A tap ends the screen with RESULT_OK and the type's id and name.
 */
package com.alvavia.cosmeticapp.activity.business.supervision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterViolationType;
import com.alvavia.cosmeticapp.bean.BeanViolationType;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityViolationType extends BaseActivity implements AdapterViolationType.OnViolationTypeClick {

    /**
     * The only request this screen makes, which is why success handles every response the same way
     * without checking requestType.
     */
    private static final int HTTP_INSPEC_TYPELIST = 1;

    @Find(R.id.recyclerView)
    RecyclerView recyclerView;

    private AdapterViolationType adapterViolationType;

    private List<BeanViolationType.DataBean> list= new ArrayList<>();

    @Override
    public void success(int requestType,String json){
        BeanViolationType beanViolationType = new Gson().fromJson(json,BeanViolationType.class);
        // A non-zero code shows the server message and leaves the list as it was, which is empty
        // on the first load.
        if (beanViolationType.getCode() != 0){
            CentralToastUtil.info("获取违规类型异常："+beanViolationType.getMsg());
            return;
        }
        list.clear();
        list.addAll(beanViolationType.getData());
        adapterViolationType.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_violation_type;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("违规类型选择");

        adapterViolationType = new AdapterViolationType(this,list);
        adapterViolationType.setOnViolationTypeClick(this);

        recyclerView.setAdapter(adapterViolationType);

        apiCenter(getApiService().inspectTypeList(),HTTP_INSPEC_TYPELIST);
    }



    @Override
    public void onViolationTypeClick(View view, int position) {
        // position indexes the same list that success fills.
        BeanViolationType.DataBean dataBean= list.get(position);
        Bundle bundle = new Bundle();
        // The caller reads id with a default of 0 and treats 0 as no type chosen, so a type whose
        // id is 0 would count as no selection.
        bundle.putInt("id",dataBean.getId());
        bundle.putString("name",dataBean.getName());
        setResult(Activity.RESULT_OK,new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void failure(int requestType, int statusCode, Throwable error) {

    }
}
