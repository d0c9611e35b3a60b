/*
 * Shows a group's members so the user can pick one to mention with @. initView requests the
 * group's details for the intent's groupId, and success copies the member list into the adapter's
 * list. Typing in the search box filters the adapter on every text change. The clear button
 * empties the box, which reruns the same filter with an empty string. Tapping a member returns
 * that member's real name and id as the activity result, then closes.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.content.Intent;
import android.os.Bundle;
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
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupAtUser;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityGroupAT extends BaseActivity implements AdapterGroupAtUser.OnGroupAtUserClick {

    private static final int HTTP_QUERY_GROUP_INFO=1;

    @Find(R.id.recyclerView)
    RecyclerView recyclerView;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;

    private AdapterGroupAtUser adapterGroupAtUser;
    /**
     * Shared with the adapter by reference and refilled in place when the group details arrive.
     */
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> list=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_group_at;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择提醒的人");

        String groupId = getIntent().getStringExtra("groupId");
        adapterGroupAtUser = new AdapterGroupAtUser(this, list);
        adapterGroupAtUser.setOnGroupAtUserClick(this);
        recyclerView.setAdapter(adapterGroupAtUser);

        apiCenter(getApiService().queryGroupInfo(groupId),HTTP_QUERY_GROUP_INFO);

        // 搜索监听
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering runs on every text change through the adapter's own Filter, with the
                // whole current text as the constraint.
                adapterGroupAtUser.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        clearSearch.setOnClickListener(v ->{
            // Setting empty text fires onTextChanged, so the filter reruns with "" and needs no
            // separate reset.
            query.setText("");
        });
    }

    @Override
    public void success(int what, String result) {
        if(what==HTTP_QUERY_GROUP_INFO){
            BeanIMGroupDetails beanIMGroupDetails = new Gson().fromJson(result, BeanIMGroupDetails.class);
            if (beanIMGroupDetails.getCode() != 0) {
                CentralToastUtil.error("获取@列表异常：" + beanIMGroupDetails.getMsg());
                return;
            }
            list.clear();
            // Only the chatGroupUsers part of the group details is kept for the list.
            list.addAll(beanIMGroupDetails.getData().getChatGroupUsers());
            adapterGroupAtUser.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int what, int status, Throwable e) {

    }

    @Override
    public void onGroupAtUserClick(View view, int position, BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean) {
        // Ids are compared as strings. A stored "42" matches a member whose numeric userId is 42
        // through String.valueOf. With no stored id, the default "" matches no member's id.
        if(TextUtils.equals(new SharedPreferenceUtil(this).getString("userId",""),
                String.valueOf(bean.getUser().getUserId()))){
            CentralToastUtil.error("不能@自己哟~");
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("name",bean.getUser().getRealName());
        extras.putString("nameId",String.valueOf(bean.getUser().getUserId()));
        // The result carries the real name, the id as a string, and isDialogAt set to true,
        // returned with RESULT_OK.
        extras.putBoolean("isDialogAt",true);
        setResult(RESULT_OK,new Intent().putExtras(extras));
        finish();
    }
}
