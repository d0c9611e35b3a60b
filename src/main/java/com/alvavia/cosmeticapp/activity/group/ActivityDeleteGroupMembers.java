/*
 * Lets the user pick members of a group and remove them in one batch request. initView loads the
 * member list for the intent's groupId into the adapter. Each row tap toggles that member's
 * selected flag, rebuilds idList from every flag and updates the count label. The commit button
 * sends idList to the server. Both replies arrive in success, told apart by request code. A
 * successful removal posts a "smartGroupMembers" bus event before closing.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupDeleteMembers;
import com.alvavia.cosmeticapp.bean.BeanGroupMembers;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeleteGroupMembers extends BaseActivity implements AdapterGroupDeleteMembers.OnRemoreMemberClick {

    private static final int HTTP_GET_CHAT_GROUP_USERS = 1;
    private static final int HTTP_REMOVE_BATCH_USERS   = 2;

    @Find(R.id.deleteRecycler)
    RecyclerView                 deleteRecycler;
    @Find(R.id.deleteNum)
    TextView                     deleteNum;
    @Bind(id = R.id.ivBack)
    ImageView                    ivBack;
    @Bind(id = R.id.commit)
    ConnerLayout                 commit;
    private AdapterGroupDeleteMembers adapterGroupDeleteMembers;
    /**
     * Backing list shared with the adapter by reference. It is cleared and refilled in place so
     * the adapter keeps seeing the same object.
     */
    private List<BeanGroupMembers.DataBean> list = new ArrayList<>();
    /**
     * Ids of the selected members as strings. It is changed only by clearing it and rebuilding it
     * from the list's selected flags after each tap.
     */
    private List<String>          idList = new ArrayList<>();
    /**
     * "0" is only an initial value; initView overwrites it with the intent extra.
     */
    private String                groupId     = "0";

    @Override
    protected int getLayout() {
        return R.layout.activity_delete_group_members;
    }

    @Override
    protected void initView() {
        super.initView();
        //获得群id
        groupId = getIntent().getStringExtra("groupId");
        //初始化adapter
        adapterGroupDeleteMembers = new AdapterGroupDeleteMembers(this, list);
        adapterGroupDeleteMembers.setOnRemoreMemberClick(this);
        deleteRecycler.setAdapter(adapterGroupDeleteMembers);
        //请求数据
        apiCenter(getApiService().getChatGroupUsers(groupId), HTTP_GET_CHAT_GROUP_USERS);
    }

    /**
     * 点击事件
     */
    @Click(id = {R.id.ivBack, R.id.commit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.commit:
                // 完成
                if(idList.size()==0){
                    CentralToastUtil.error("至少选择一名成员");
                    return;
                }
                // All selected ids go out as one parameter, joined by StringUtils.listToString
                // with ',' as the separator.
                apiCenter(getApiService().removeBatchUsers(groupId,StringUtils.listToString(idList,',')),
                        HTTP_REMOVE_BATCH_USERS);
                break;
        }
    }

    @Override
    public void success(int what, String result) {
        if (what == HTTP_GET_CHAT_GROUP_USERS) {
            BeanGroupMembers beanGroupMembers = new Gson().fromJson(result, BeanGroupMembers.class);
            if (beanGroupMembers.getCode() != 0) {
                CentralToastUtil.error("获取群成员异常:" + beanGroupMembers.getMsg());
                return;
            }

            list.clear();
            // Replaces any previous entries, so a repeated load does not duplicate rows.
            list.addAll(beanGroupMembers.getData());
            adapterGroupDeleteMembers.notifyDataSetChanged();

        } else if (what == HTTP_REMOVE_BATCH_USERS) {
            BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("移除群成员异常：" + beanSuccess.getMsg());
                return;
            }

            CentralToastUtil.info("已将群成员移除");
            // The payload is null; only the event name is sent to listeners.
            sendDataToBus("smartGroupMembers",null);
            finish();
        }
    }

    @Override
    public void failure(int what, int status, Throwable e) {

    }

    @Override
    public void onRemoreMemberClick(View view, int position) {
        // The logged-in id comes from "userId" in preferences, defaulting to "0", and is parsed as
        // an integer to compare with member ids.
        Integer currentUserId=Integer.parseInt(new SharedPreferenceUtil(ActivityDeleteGroupMembers.this)
                .getString("userId","0"));
        // 过滤群主
        BeanGroupMembers.DataBean.UserBean userBean = list.get(position).getUser();
        // The tapped member is compared with the logged-in user, so the person doing the removal
        // can never be selected. The toast refers to the group owner.
        if (currentUserId.intValue() == (userBean.getUserId())) {
            CentralToastUtil.error("群主不可以删除哟~");
            return;
        }

        // 选择与否判断
        if (userBean.isSelected()) {
            userBean.setSelected(false);
        } else {
            userBean.setSelected(true);
        }

        // 获得id
        idList.clear();
        for (BeanGroupMembers.DataBean bean : list) {
            if (bean.getUser().isSelected()) {
                idList.add(String.valueOf(bean.getUser().getUserId()));
            }
        }

        //设置 完成 文字
        deleteNum.setText(idList.size() == 0 ? "完成" : ("完成(" + idList.size() + ")"));
        adapterGroupDeleteMembers.notifyDataSetChanged();
    }

}
