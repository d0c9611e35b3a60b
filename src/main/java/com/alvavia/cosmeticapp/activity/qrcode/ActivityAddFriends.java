/*
 * Searches for users by the text typed into the phone field, lists the matches, and lets the user
 * send a friend request or open a match's profile. A click on the find view sends the search.
 * success() tells the replies apart by the request tag that was passed to apiCenter, and refills
 * the list that the adapter shows. Row taps come back through onAddFriendClick, which reads the
 * tapped entry from that same list, so the list must stay in step with what the adapter displays.
 */
package com.alvavia.cosmeticapp.activity.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterAddFriends;
import com.alvavia.cosmeticapp.bean.BeanAddFriends;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddFriends extends BaseActivity implements AdapterAddFriends.OnAddFriendClick {


    /**
     * Request tags handed to apiCenter and passed back to success() and failure(), which branch on
     * them; they only need to differ from each other within this activity.
     */
    private static final int HTTP_SEARCH_FRIENDS_BY_USERNAME = 1;
    private static final int HTTP_ANALYSIS_FRIEND_CODE = 2;


    @Bind(id = R.id.find)
    ConnerLayout find;
    @Find(R.id.etPhone)
    EditText etPhone;


    @Find(R.id.recycler)
    RecyclerView recycler;
    private AdapterAddFriends adapterAddFriends;
    /**
     * Shared with the adapter and changed in place (cleared and refilled), never reassigned, so
     * the adapter keeps reading the same instance.
     */
    private List<BeanAddFriends.DataBean> list = new ArrayList<>();

    @Find(R.id.layoutNullData)
    LinearLayout layoutNullData;



    @Override
    protected int getLayout() {
        return R.layout.activity_add_friends;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("查找好友");
        // The adapter is built over the still-empty list; rows appear only after a successful
        // search refills it.
        adapterAddFriends = new AdapterAddFriends(this, list);
        adapterAddFriends.setOnAddFriendClick(this);
        recycler.setAdapter(adapterAddFriends);

    }

    @Click(id = R.id.find)
    private void onClick(View v) {
        // The text is trimmed before sending, so surrounding spaces are dropped; an empty field
        // still sends a search with an empty string.
        String phone = etPhone.getText().toString().trim();

        apiCenter(getApiService().searchFriendsByUserName(phone), HTTP_SEARCH_FRIENDS_BY_USERNAME);
    }

    @Override
    public void success(int request, String dataJson) {
        if (request == HTTP_SEARCH_FRIENDS_BY_USERNAME) {
            BeanAddFriends beanAddFriends = new Gson().fromJson(dataJson, BeanAddFriends.class);

            // Code 0 means the search succeeded. Visibility then follows the result size: three
            // matches show the recycler and hide the placeholder, while zero matches hide the
            // recycler and show the placeholder.
            if (beanAddFriends.getCode() == 0) {
                list.clear();
                list.addAll(beanAddFriends.getData());
                adapterAddFriends.notifyDataSetChanged();
                recycler.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                layoutNullData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            } else {
                // Any non-zero code shows the empty placeholder with no toast; the earlier results
                // are not cleared from the list, only hidden.
                recycler.setVisibility(View.GONE);
                layoutNullData.setVisibility(View.VISIBLE);
            }
        } else if (request == HTTP_ANALYSIS_FRIEND_CODE) {
            BeanSuccess user = new Gson().fromJson(dataJson, BeanSuccess.class);

            if (user.getCode() == 0) {
                // A successful request shows a toast only; the row stays in the list and the
                // search is not rerun.
                CentralToastUtil.info("添加成功");
            } else {
                CentralToastUtil.error("添加好友异常：" + user.getMsg());
            }
        }
    }

    @Override
    public void failure(int request, int code, Throwable throwable) {

    }


    @Override
    public void onAddFriendClick(View view, int position) {
        // The position indexes the shared list directly, so it relies on the adapter's positions
        // matching the list's order.
        BeanAddFriends.DataBean bean = list.get(position);
        switch (view.getId()) {
            case R.id.layoutAdd://添加好友
                // The friend request is keyed by the tapped entry's friend code.
                apiCenter(getApiService().analysisFriendCode(bean.getFriendCode()), HTTP_ANALYSIS_FRIEND_CODE);
                break;
            case R.id.layout://跳转个人信息
                Bundle bundle = new Bundle();
                // The friend code goes under the key "code", which ActivityQRCodeDetails reads in
                // its initView to look up the profile.
                bundle.putString("code", bean.getFriendCode());
                Intent intent1 = new Intent(this, ActivityQRCodeDetails.class);
                startActivity(intent1.putExtras(bundle));
                break;
            default:
                break;
        }
    }
}
