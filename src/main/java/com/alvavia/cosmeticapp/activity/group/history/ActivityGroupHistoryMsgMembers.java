/*
 * Lists a group's members, fetched from the app's server, with a live text filter, and opens the
 * per-sender history for a tapped member. initView creates the adapter over the shared list,
 * starts the request and wires the search box. success later refills that same list in place. A
 * tap forwards groupId, type 1, the member's real name and user id to ActivityGroupHistoryMember.
 */
package com.alvavia.cosmeticapp.activity.group.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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

import java.util.ArrayList;
import java.util.List;

public class ActivityGroupHistoryMsgMembers extends BaseActivity implements AdapterGroupAtUser.OnGroupAtUserClick {

    /**
     * Request code passed to apiCenter and matched in success to route the group info response.
     */
    private static final int HTTP_QUERY_GROUP_INFO = 1;
    private String groupId = "";
    @Find(R.id.recyclerView)
    RecyclerView recyclerView;
    @Find(R.id.query)
    EditText query;
    @Find(R.id.search_clear)
    ImageButton clearSearch;

    private AdapterGroupAtUser adapterGroupAtUser;
    /**
     * Handed to the adapter in initView, so it is refilled with clear and addAll rather than
     * replaced.
     */
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> list = new ArrayList<>();

    @Override
    public void success(int requestCodeJ, String result) {
        switch (requestCodeJ) {
            case HTTP_QUERY_GROUP_INFO:
                BeanIMGroupDetails beanIMGroupDetails = new Gson().fromJson(result, BeanIMGroupDetails.class);
                // A code of 0 counts as success; any other code shows the server's msg in an error
                // toast and keeps the current list.
                if (beanIMGroupDetails.getCode() == 0) {
                    list.clear();
                    list.addAll(beanIMGroupDetails.getData().getChatGroupUsers());
                    adapterGroupAtUser.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取历史消息联系人异常：" + beanIMGroupDetails.getMsg());
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("按群成员查找");
        groupId = getIntent().getStringExtra("groupId");
        adapterGroupAtUser = new AdapterGroupAtUser(this, list);
        adapterGroupAtUser.setOnGroupAtUserClick(this);
        recyclerView.setAdapter(adapterGroupAtUser);
        apiCenter(getApiService().queryGroupInfo(groupId), HTTP_QUERY_GROUP_INFO);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters through the adapter's Filter using the whole current text.
                adapterGroupAtUser.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearch.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged, which filters again with an empty string.
            query.setText("");
        });
    }

    @Override
    public void failure(int requestCode, int httpFailureCode, Throwable failThrowable) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history_msg_members;
    }

    @Override
    public void onGroupAtUserClick(View v, int position, BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putInt("type", 1);
        bundle.putString("name", bean.getUser().getRealName());
        // The numeric id is sent as a string because ActivityGroupHistoryMember reads it with
        // getStringExtra and passes it to the search as the sender.
        bundle.putString("userId", String.valueOf(bean.getUser().getUserId()));
        startActivity(new Intent(ActivityGroupHistoryMsgMembers.this, ActivityGroupHistoryMember.class).putExtras(bundle));
    }
}
