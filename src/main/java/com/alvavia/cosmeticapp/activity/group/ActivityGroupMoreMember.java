/*
 * Shows a group's members in a list loaded from the chat-group users request for the "groupId"
 * intent extra, and routes taps to a member's info screen or to the add and remove member screens.
 * The response handler refills the list the adapter was built on. When the current user is an
 * admin in the group, it then appends two placeholder entries with user ids -1 and -2, which the
 * click handler tells apart by that id. The same request is sent again when a "smartGroupMembers"
 * bus message arrives, so the list refreshes after admin changes made elsewhere.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupMoreMember;
import com.alvavia.cosmeticapp.bean.BeanGroupMembers;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员
 */
public class ActivityGroupMoreMember extends BaseActivity implements AdapterGroupMoreMember.OnGroupMemberMoreClick, DataBusReceiver {

    /**
     * Request index passed to apiCenter and matched in success, so one callback can serve several
     * requests.
     */
    private static final int HTTP_QUERY_GROUP_INFO = 1;

    @Find(R.id.memeberRecycler)
    RecyclerView memeberRecycler;

    /**
     * The adapter holds this same list object, so it is changed in place and then
     * notifyDataSetChanged is called, instead of giving the adapter a new list.
     */
    private List<BeanGroupMembers.DataBean> list = new ArrayList<>();
    private AdapterGroupMoreMember adapterGroupMoreMember;//群成员适配器
    private String groupId = "";
    /**
     * Current user's id from preferences, compared with each member's id to decide whether the
     * placeholder entries are added.
     */
    private int userId = 0;

    @Override
    public void success(int index, String obj) {
        switch (index) {
            case HTTP_QUERY_GROUP_INFO:
                BeanGroupMembers bean = new Gson().fromJson(obj, BeanGroupMembers.class);
                // A non-zero code leaves the previous list and title untouched.
                if (bean.getCode() != 0)
                    return;
                // Clearing before refilling keeps repeated refreshes from duplicating members or
                // placeholder entries.
                list.clear();
                list.addAll(bean.getData());
                for (BeanGroupMembers.DataBean beanG : bean.getData()) {
                    // Entry tiles are appended once, only when the viewer is an admin.
                    if (beanG.isAdmin() && beanG.getUser().getUserId() == userId) {
                        //添加成员入口
                        BeanGroupMembers.DataBean.UserBean userBean = new BeanGroupMembers.DataBean.UserBean
                                ("添加", null, null, -1, null, null, 0);
                        list.add(new BeanGroupMembers.DataBean(userBean, false, false));
                        //减少成员入口
                        userBean = new BeanGroupMembers.DataBean.UserBean
                                ("减少", null, null, -2, null, null, 0);
                        list.add(new BeanGroupMembers.DataBean(userBean, false, false));
                        break;
                    }
                }

                // The count comes from the server data only, so placeholders are not counted; for
                // example 5 members plus both placeholders shows "群成员(5)".
                setBarTitle("群成员(" + bean.getData().size() + ")");
                adapterGroupMoreMember.setUserId(userId);
                adapterGroupMoreMember.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int index, int ecode, Throwable ex) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_more_member;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("群成员");
        groupId = getIntent().getStringExtra("groupId");
        // Falls back to "0" when no id is stored; parseInt throws if the stored value is not
        // numeric.
        userId = Integer.parseInt(new SharedPreferenceUtil(this).getString("userId","0"));
        adapterGroupMoreMember = new AdapterGroupMoreMember(this, list);
        adapterGroupMoreMember.setOnGroupMemberMoreClick(this);
        // The adapter is attached before the request is sent, so the response only has to fill the
        // list and notify.
        memeberRecycler.setAdapter(adapterGroupMoreMember);
        //请求群成员
        apiCenter(getApiService().getChatGroupUsers(groupId), HTTP_QUERY_GROUP_INFO);
    }

    @Override
    protected void onDestroy() {
        // Sets the result to -1, the value of Activity.RESULT_OK.
        setResult(-1);
        super.onDestroy();
    }

    @Override
    public void onGroupMemberMoreClick(View view, int position) {
        BeanGroupMembers.DataBean bean = list.get(position);
        // Placeholder ids -2 and -1 are checked first; any other id is a real member, whose id is
        // passed as a string to the info screen.
        if (bean.getUser().getUserId() == -2) {//减少群人数
            startActivity(new Intent(this, ActivityDeleteGroupMembers.class).putExtra("groupId", groupId));
        } else if (bean.getUser().getUserId() == -1) {//添加群人数
            startActivity(new Intent(this, ActivityAddGroupMembers.class).putExtra("groupId", groupId));
        } else {
            startActivity(new Intent(this, ActivityCompanyInfo.class).putExtra("userId", String.valueOf(bean.getUser().getUserId())));
        }
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // ActivityGroupSetAdmin sends this action after it adds or removes an admin.
        if (TextUtils.equals(action, "smartGroupMembers")) {
            //请求群成员
            apiCenter(getApiService().getChatGroupUsers(groupId), HTTP_QUERY_GROUP_INFO);
        }
    }
}
