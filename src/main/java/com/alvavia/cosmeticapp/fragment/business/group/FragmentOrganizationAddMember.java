/*
 * Lets the user pick people from an organization tree and adds them to a group. initView reads
 * groupId from the arguments, attaches the expandable adapter to dataBeanList and requests the
 * department tree, which success loads. The all-select button, group clicks and child clicks each
 * change selected flags on the beans and then rebuild the shared id list. smartList shows that
 * list as counts, and commit sends it in one batch request. Expanding a group collapses all the
 * others.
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
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupOrganization;
import com.alvavia.cosmeticapp.bean.BeanImCompanyOrganizationListPlus;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加成员  组织架构
 */
public class    FragmentOrganizationAddMember extends BaseFragment implements AdapterGroupOrganization.OnExtendableChildClick, AdapterGroupOrganization.OnExtendableGroupClick, ExpandableListView.OnGroupExpandListener {


    /**
     * Request codes passed to apiCenter and matched in success, so the tree load and the batch add
     * can be told apart.
     */
    private static final int HTTP_DEPT_BOOKAPP = 1;
    private static final int HTTP_ADD_BATCH_USERS = 2;
    private AdapterGroupOrganization adapterGroupOrganization;
    /**
     * Groups shown by the adapter, each holding its people in getAddressBookAppDtos; success
     * refills it in place so it stays the same object handed to the adapter in initView.
     */
    private List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> dataBeanList = new ArrayList<>();
    @Bind(id = R.id.allSelect)
    LinearLayout allSelect;
    @Find(R.id.exlist)
    ExpandableListView exlist;
    @Bind(id = R.id.commit)
    ConnerLayout commit;
    @Find(R.id.imgAllselect)
    ImageView imgAllselect;
    /**
     * Flipped only by the all-select button; group and child clicks leave it unchanged.
     */
    private boolean isAllSelected;
    @Find(R.id.tvSelectNum)
    TextView tvSelectNum;
    @Find(R.id.tvDetermineNum)
    TextView tvDetermineNum;
    /**
     * User ids of the currently selected children, cleared and rebuilt after every selection
     * change and joined into the commit payload.
     */
    private List<String> list = new ArrayList<>();
    private String search="";
    private String groupId="";

    @Override
    protected int getLayout() {
        return R.layout.fragment_organization_add_member;
    }

    @Override
    public void initView() {
        super.initView();
        adapterGroupOrganization = new AdapterGroupOrganization(getContext(), dataBeanList);
        adapterGroupOrganization.setOnExtendableChildClick(this);
        adapterGroupOrganization.setOnExtendableGroupClick(this);
        exlist.setAdapter(adapterGroupOrganization);
        exlist.setOnGroupExpandListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null when the key is absent, so groupId can become null
            // here despite its empty-string default.
            groupId = arguments.getString("groupId");
        }

        // The list stays empty until success handles HTTP_DEPT_BOOKAPP; search is never
        // reassigned, so the full tree is requested.
        apiCenter(getApiService().deptBookAppPlus(search,groupId), HTTP_DEPT_BOOKAPP);
    }

    @Click(id = {R.id.allSelect, R.id.commit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.allSelect:
                // Toggles the global flag and its icon, then gives every group the new flag value.
                if (isAllSelected) {
                    isAllSelected = false;
                    imgAllselect.setImageResource(R.mipmap.ic_switch_nore);
                    for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean userListBean : dataBeanList) {
                        userListBean.setSelected(false);
                    }
                } else {
                    isAllSelected = true;
                    imgAllselect.setImageResource(R.mipmap.ic_switch_selected);
                    for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean userListBean : dataBeanList) {
                        userListBean.setSelected(true);
                    }
                }

                // Every group now has the same flag, so all groups take the same branch: when
                // selecting, each child is marked and its id collected while staff counts add up
                // (groups with getStaffNum 4 and 6 give 10); when deselecting, the list ends empty
                // and the total is 0.
                list.clear();
                int pepole = 0;
                for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean userList : dataBeanList) {
                    if (userList.isSelected()) {
                        pepole = pepole + userList.getStaffNum();
                        for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBookAppDtosBean : userList.getAddressBookAppDtos()) {
                            addressBookAppDtosBean.setSelected(true);
                            list.add(addressBookAppDtosBean.getUserId());
                        }
                    } else {
                        for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBookAppDtosBean : userList.getAddressBookAppDtos()) {
                            addressBookAppDtosBean.setSelected(false);
                            list.clear();
                        }
                        // an unselected group resets the counted total
                        pepole = 0;
                    }
                }
                smartList(list, pepole);
                break;
            case R.id.commit:

                // Blocks the batch request while no one is selected.
                if (list.size()==0){
                    CentralToastUtil.error("请至少选择一位群成员");
                    return;
                }

                // The id list and ',' as separator go to StringUtils.listToString to form the
                // single users parameter.
                apiCenter(getApiService().addBatchUsers(groupId, StringUtils.listToString(list,',')), HTTP_ADD_BATCH_USERS);
                break;
        }
    }

    @Override
    public void onExtendableChildClick(View view, int groupPosition, int childPosition) {

        // The adapter reports positions into dataBeanList, so these index directly into the group
        // and its child list.
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBookAppDtosBean = dataBeanList.get(groupPosition).getAddressBookAppDtos().get(childPosition);

        if (addressBookAppDtosBean.isSelected()) {
            addressBookAppDtosBean.setSelected(false);
        } else {
            addressBookAppDtosBean.setSelected(true);
        }

        // Rebuilds from scratch: the total adds getStaffNum for every group whether selected or
        // not, while only selected children add ids, e.g. 2 picked across groups of 5 and 7 shows
        // 2/12.
        int people = 0;
        list.clear();
        for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean userList : dataBeanList) {
            people = people + userList.getStaffNum();
            for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean dtosBean : userList.getAddressBookAppDtos()) {
                if (dtosBean.isSelected()) {
                    list.add(dtosBean.getUserId());
                }
            }
        }
        smartList(list, people);
    }

    @Override
    public void onExtendableGroupClick(View view, int groupPosition, int id2) {

        // Toggles the group flag and copies the new value onto each of its children, so one click
        // selects or clears the whole department.
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean userListBean = dataBeanList.get(groupPosition);
        if (userListBean.isSelected()) {
            userListBean.setSelected(false);

            for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBookAppDtosBean : userListBean.getAddressBookAppDtos()) {
                addressBookAppDtosBean.setSelected(false);
            }
        } else {
            userListBean.setSelected(true);

            for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBookAppDtosBean : userListBean.getAddressBookAppDtos()) {
                addressBookAppDtosBean.setSelected(true);
            }
        }

        // Same rebuild as in onExtendableChildClick: ids from selected children, total from all
        // groups' staff counts.
        list.clear();
        int people = 0;
        for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean userList : dataBeanList) {
            people = people + userList.getStaffNum();
            for (BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean addressBook : userList.getAddressBookAppDtos()) {
                if (addressBook.isSelected()) {
                    list.add(addressBook.getUserId());
                }
            }
        }
        smartList(list, people);
    }

    @Override
    public void success(int requestCode, String json) {

        switch (requestCode) {
            case HTTP_DEPT_BOOKAPP:
                BeanImCompanyOrganizationListPlus management = new Gson().fromJson(json, BeanImCompanyOrganizationListPlus.class);
                // A code of 0 marks a good response; any other code only shows an error toast and
                // leaves the current list in place.
                if (management.getCode() == 0) {
                    dataBeanList.clear();
                    dataBeanList.addAll(management.getData().getUserList());
                    adapterGroupOrganization.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取联系人异常");
                }
                break;
            case HTTP_ADD_BATCH_USERS:
                Log.e("添加人员", "success: " + json);
                BeanSuccess beanSuccess =new Gson().fromJson(json, BeanSuccess.class);
                // On success, posts "smartGroupMembers" on the bus with no payload and closes the
                // hosting activity.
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
    public void onGroupExpand(int groupPosition) {
        // Collapses every group other than the one just expanded, keeping the list to one open
        // group at a time.
        int groupCount = adapterGroupOrganization.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                exlist.collapseGroup(i);
            }
        }
    }

    /**
     * Shows "已选择:N人" and "确定(N/total)", e.g. 3 ids with a total of 12 gives "确定(3/12)", then
     * redraws the list so check marks follow the bean flags.
     */
    private void smartList(List<String> list, int pepole) {
        tvSelectNum.setText("已选择:" + list.size() + "人");
        tvDetermineNum.setText("确定(" + list.size() + "/" + pepole + ")");
        adapterGroupOrganization.notifyDataSetChanged();
    }
}
