/*
 * Lets the user pick people grouped by post and adds them to a group, counting each post's members
 * by the size of its user list. initView reads groupId, attaches AdapterGroupPost to dataBeanList
 * and requests the post list, which success loads. The all-select button, post clicks and user
 * clicks set selected flags and rebuild the shared id list. smartList shows the counts, and commit
 * sends the ids in one batch request. Expanding a post collapses the rest.
 */
package com.alvavia.cosmeticapp.fragment.business.group;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupPost;
import com.alvavia.cosmeticapp.bean.BeanImPostList;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加成员 岗位目录
 */
public class    FragmentPostAddMember extends BaseFragment implements AdapterGroupPost.OnPostGroupClick, AdapterGroupPost.OnPostChildClick, ExpandableListView.OnGroupExpandListener {


    /**
     * Request codes passed to apiCenter and matched in success to tell the post list load from the
     * batch add.
     */
    private static final int HTTP_QUERY_QUICK_CREATE_GROUPLIST = 1;
    private static final int HTTP_ADD_BATCH_USERS = 2;
    @Find(R.id.exlist)
    ExpandableListView exlist;
    private AdapterGroupPost adapterGroupPost;
    /**
     * Posts shown by the adapter, each with its people in getUsers; refilled in place by success
     * so the adapter keeps the same list object.
     */
    private List<BeanImPostList.DataBean> dataBeanList = new ArrayList<>();
    @Bind(id = R.id.allSelect)
    LinearLayout allSelect;
    @Bind(id = R.id.commit)
    ConnerLayout commit;
    @Find(R.id.imgAllselect)
    ImageView imgAllselect;
    /**
     * Changed only by the all-select button; post and user clicks leave it as it is.
     */
    private boolean isAllSelected;
    @Find(R.id.tvSelectNum)
    TextView tvSelectNum;
    @Find(R.id.tvDetermineNum)
    TextView tvDetermineNum;

    /**
     * Selected user ids as strings, rebuilt after every selection change and sent on commit.
     */
    private List<String> list = new ArrayList<>();
    private String search="";
    private String groupId="";

    @Override
    protected int getLayout() {
        return R.layout.fragment_post_add_member;
    }

    @Override
    public void initView() {
        super.initView();
        adapterGroupPost = new AdapterGroupPost(getContext(), dataBeanList);
        adapterGroupPost.setOnPostChildClick(this);
        adapterGroupPost.setOnPostGroupClick(this);
        exlist.setAdapter(adapterGroupPost);
        exlist.setOnGroupExpandListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null for a missing key, so groupId may end up null rather
            // than empty.
            groupId = arguments.getString("groupId");
        }
        apiCenter(getApiService().queryQuickCreateGroupList(search,groupId), HTTP_QUERY_QUICK_CREATE_GROUPLIST);
    }

    @Click(id = {R.id.allSelect, R.id.commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.allSelect:
                // Toggles the global flag and icon, then sets every post's flag to the new value.
                if (isAllSelected) {
                    isAllSelected = false;
                    imgAllselect.setImageResource(R.mipmap.ic_switch_nore);
                    for (BeanImPostList.DataBean dataBean : dataBeanList) {
                        dataBean.setSelected(false);
                    }
                } else {
                    isAllSelected = true;
                    imgAllselect.setImageResource(R.mipmap.ic_switch_selected);
                    for (BeanImPostList.DataBean dataBean : dataBeanList) {
                        dataBean.setSelected(true);
                    }
                }
                // All posts now share one flag, so they all take the same branch: selecting marks
                // each user, collects its id and adds getUsers().size() per post (posts of 3 and 5
                // users give 8); deselecting leaves the list empty and the total 0.
                int people = 0;
                list.clear();
                for (BeanImPostList.DataBean dataBean : dataBeanList) {
                    if (dataBean.isSelected()) {
                        people=people+dataBean.getUsers().size();
                        for (BeanImPostList.DataBean.UsersBean logBean : dataBean.getUsers()) {
                            logBean.setSelected(true);
                            list.add(String.valueOf(logBean.getUserId()));
                        }
                    } else {
                        for (BeanImPostList.DataBean.UsersBean logBean : dataBean.getUsers()) {
                            logBean.setSelected(false);
                            list.clear();
                        }
                        // an unselected group resets the counted total
                        people = 0;
                    }
                }
                smartList(list,people);

                break;
            case R.id.commit:
                // Refuses to send while no user is selected.
                if (list.size()==0){
                    CentralToastUtil.error("请至少选择一位群成员");
                    return;
                }
                // The ids and ',' as separator go to StringUtils.listToString to build the single
                // users parameter.
                apiCenter(getApiService().addBatchUsers(groupId, StringUtils.listToString(list,',')), HTTP_ADD_BATCH_USERS);

                break;
        }
    }

    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_QUERY_QUICK_CREATE_GROUPLIST:
                BeanImPostList beanImPostList = new Gson().fromJson(json, BeanImPostList.class);
                // Only code 0 replaces the list; other codes show an error toast and keep what is
                // shown.
                if (beanImPostList.getCode() == 0) {
                    dataBeanList.clear();
                    dataBeanList.addAll(beanImPostList.getData());
                    adapterGroupPost.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取联系人异常");
                }
                break;
            case HTTP_ADD_BATCH_USERS:
                Log.e("添加人员", "success: " + json);
                BeanSuccess beanSuccess =new Gson().fromJson(json, BeanSuccess.class);
                // On success, broadcasts "smartGroupMembers" with no payload and finishes the
                // activity.
                if (beanSuccess.getCode()==0){
                    CentralToastUtil.info("添加成员成功");
                    sendDataToBus("smartGroupMembers",null);
                    getActivity().finish();
                }else {
                    CentralToastUtil.error("添加成员异常："+beanSuccess.getMsg());
                }
                break;
        }
    }


    @Override
    public void failure(int requestCode, int code, Throwable throwable) {

    }


    @Override
    public void onPostGroupClick(View view, int groupPosition, int id) {

        // Toggles the post flag and copies it to each of its users, so one click selects or clears
        // the whole post.
        BeanImPostList.DataBean dataBean = dataBeanList.get(groupPosition);
        if (dataBean.isSelected()) {
            dataBean.setSelected(false);

            for (BeanImPostList.DataBean.UsersBean usersBean : dataBean.getUsers()) {
                usersBean.setSelected(false);
            }

        } else {
            dataBean.setSelected(true);

            for (BeanImPostList.DataBean.UsersBean usersBean : dataBean.getUsers()) {
                usersBean.setSelected(true);
            }
        }

        // The total counts users in every post regardless of selection, while ids come only from
        // selected users, e.g. 2 chosen among posts of 3 and 5 shows 2/8.
        int people = 0;
        list.clear();
        for (BeanImPostList.DataBean dataBean1 : dataBeanList) {
            people = people+dataBean1.getUsers().size();
            for (BeanImPostList.DataBean.UsersBean usersBean : dataBean1.getUsers()) {
                if (usersBean.isSelected()) {
                    list.add(String.valueOf(usersBean.getUserId()));
                }
            }
        }

        smartList(list,people);
    }

    @Override
    public void onPostChildClick(View view, int groupPosition, int childPosition) {

        // Positions come from the adapter and index directly into dataBeanList and the post's user
        // list; the post flag itself is not touched.
        BeanImPostList.DataBean.UsersBean usersBean = dataBeanList.get(groupPosition).getUsers().get(childPosition);
        if (usersBean.isSelected()) {
            usersBean.setSelected(false);
        } else {
            usersBean.setSelected(true);
        }

        int people = 0;
        list.clear();
        for (BeanImPostList.DataBean dataBean : dataBeanList) {
            people=people+dataBean.getUsers().size();
            for (BeanImPostList.DataBean.UsersBean usersBean1 : dataBean.getUsers()) {
                if (usersBean1.isSelected()) {
                    list.add(String.valueOf(usersBean1.getUserId()));
                }
            }
        }

        smartList(list,people);
    }

    private void smartList(List<String> list, int pepole) {

        // Writes "已选择:N人" and "确定(N/total)", then notifies the adapter so row check marks match
        // the bean flags.
        tvSelectNum.setText("已选择:" + list.size()+"人");
        tvDetermineNum.setText("确定(" + list.size() + "/" + pepole + ")");
        adapterGroupPost.notifyDataSetChanged();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every post except the one just opened, so only one stays expanded.
        int groupCount = adapterGroupPost.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                exlist.collapseGroup(i);
            }
        }
    }

}
