/*
 * Lets the user view a group's admins and add or remove admins through a picker dialog. initData
 * splits the members in the "bean" intent extra into two lists. The first holds current admins and
 * owners, followed by add and remove placeholder entries with ids -1 and -2. The second holds
 * non-admin candidates. Tapping a placeholder opens switchDialog over the matching list. Picking a
 * person stores it in temporaryBean and sends an add or remove request. On success that person is
 * dropped from the dialog's list, the dialog closes once the list is empty, and a
 * "smartGroupMembers" bus message tells the member screen to reload. An "updataGroupMember" bus
 * message rebuilds the lists from that message's intent.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupAddAdamin;
import com.alvavia.cosmeticapp.adapter.business.AdapterSetGroupAdmin;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加群额外的管理员
 */
public class ActivityGroupSetAdmin extends BaseActivity implements AdapterSetGroupAdmin.OnGroupAddAdminClick,DataBusReceiver {

    /**
     * Request indices passed to apiCenter and switched on in success.
     */
    private static final int HTTP_ADD_ADMINUSER = 1;
    private static final int HTTP_REMORVE_ADMINUSER = 2;

    @Find(R.id.adminRecycler)
    RecyclerView adminRecycler;

    private AdapterSetGroupAdmin adapterSetGroupAdmin;//群当前的管理员适配器
    private AdapterGroupAddAdamin adapterGroupAddAdamin;//群可以设置的管理员适配器
    /**
     * Replaced on each switchDialog call; success dismisses whichever dialog was opened last.
     */
    private Dialog dialog;

    private BeanIMGroupDetails.DataBean bean = null;
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> nowAdminList = new ArrayList<>();//当前的管理员集合
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> dontAdminList = new ArrayList<>();//不是管理员的集合
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> removeAdminList = new ArrayList<>();//从当前群管理员移除的集合
    private String groupId = "";
    /**
     * The member last picked in the dialog, kept so success knows which entry to drop; a second
     * pick before the first reply arrives replaces it.
     */
    private BeanIMGroupDetails.DataBean.ChatGroupUsersBean temporaryBean = null;

    @Override
    public void success(int index, String obj) {
        switch (index){
            case HTTP_ADD_ADMINUSER:
                BeanSuccess beanSuccess = new Gson().fromJson(obj, BeanSuccess.class);
                if(beanSuccess.getCode() != 0){
                    CentralToastUtil.error("添加管理员异常："+beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("添加成功");
                // This is the same list object the dialog's adapter was given, so removing and
                // notifying updates the open dialog without rebuilding it.
                dontAdminList.remove(temporaryBean);
                adapterGroupAddAdamin.notifyDataSetChanged();
                // For example, with one candidate left, a successful add empties the list and
                // closes the dialog.
                if(dontAdminList.size() == 0){
                    dialog.dismiss();
                }
                // ActivityGroupMoreMember listens for this action and reloads its member list.
                sendDataToBus("smartGroupMembers",null);
                break;
            case HTTP_REMORVE_ADMINUSER:
                beanSuccess = new Gson().fromJson(obj, BeanSuccess.class);
                if(beanSuccess.getCode() != 0){
                    CentralToastUtil.error("移除管理员异常："+beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("移除成功");
                // Same steps as the add branch, applied to the removal candidates.
                removeAdminList.remove(temporaryBean);
                adapterGroupAddAdamin.notifyDataSetChanged();
                if(removeAdminList.size() == 0){
                    dialog.dismiss();
                }
                sendDataToBus("smartGroupMembers",null);
                break;
        }
    }

    @Override
    public void failure(int index, int ecode, Throwable ex) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_set_admin;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("添加管理员");
        initData(getIntent());
    }

    private void initData(Intent intent) {
        bean = (BeanIMGroupDetails.DataBean) intent.getSerializableExtra("bean");
        // Without a bean the lists and adapter stay as they were; on first open that means no
        // adapter is set on the recycler.
        if(bean == null) return;
        groupId = intent.getStringExtra("groupId");

        // Clearing makes a rebuild from a bus update replace the lists instead of appending to
        // them.
        nowAdminList.clear();
        dontAdminList.clear();
        for (BeanIMGroupDetails.DataBean.ChatGroupUsersBean beanChat : bean.getChatGroupUsers()) {
            if(beanChat.isAdmin() || beanChat.isOwner()){
                //群管理员
                nowAdminList.add(beanChat);
            }
            // Members already marked admin, and the placeholder ids, are kept out of the add
            // candidates.
            if(!beanChat.isAdmin() && beanChat.getUser().getUserId() != -1 && beanChat.getUser().getUserId() != -2){
                dontAdminList.add(beanChat);
            }
        }
        BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean userBean = new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean
                ("添加", null, null, -1, null, null, 0);
        // Placeholders go after the real admins and are recognised later only by ids -1 and -2.
        nowAdminList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(userBean, false, false));
        //移除管理员入口
        userBean = new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean
                ("移除", null, null, -2, null, null, 0);
        nowAdminList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(userBean, false, false));

        adapterSetGroupAdmin = new AdapterSetGroupAdmin(this,nowAdminList);
        // Gives the adapter the stored user id, or an empty string when none is stored.
        adapterSetGroupAdmin.setCreateId(new SharedPreferenceUtil(this).getString("userId",""));
        adapterSetGroupAdmin.setOnGroupAddAdminClick(this);
        adminRecycler.setAdapter(adapterSetGroupAdmin);
    }

    @Override
    public void onGroupAddAdminClick(View view, int position) {
        BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean userBean = nowAdminList.get(position).getUser();
        if(userBean.getUserId() == -1){
            // Checked before opening the dialog so an empty picker is never shown for adding.
            if(dontAdminList.size() == 0){
                CentralToastUtil.error("当前已无可添加人员");
                return;
            }
            switchDialog(-1);
        }else if(userBean.getUserId() == -2){
            // Removal candidates are rebuilt from nowAdminList on each tap, skipping both
            // placeholders and any owner, so an owner is never offered for removal.
            removeAdminList.clear();
            for (BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean : nowAdminList) {
                if(bean.getUser().getUserId() == -1 || bean.getUser().getUserId() == -2 || bean.isOwner())
                    continue;
                removeAdminList.add(bean);
            }
            if(removeAdminList.size() == 0){
                CentralToastUtil.error("当前已无可移除人员");
                return;
            }
            switchDialog(-2);
        }else{
            // Any other entry is a real admin, whose id is passed as a string to the info screen.
            startActivity(new Intent(this, ActivityCompanyInfo.class).putExtra("userId",String.valueOf(userBean.getUserId())));
        }
    }

    /**
     * 添加管理员或者移除管理员dialog
     * -1:添加
     * -2:移除
     * @param type
     */
    public void switchDialog(int type){
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_add_group_admin,null);
        dialog.setContentView(view);

        TextView title = view.findViewById(R.id.title);
        RecyclerView dontRecycler = view.findViewById(R.id.dontRecycler);

        String titleStr = "选择要添加的管理员";
        // Any type other than -1 counts as removal, both for the title and for the adapter's type.
        if(type != -1){
            titleStr = "选择要移除的管理员";
        }
        title.setText(titleStr);
        // The adapter is handed the same list object that success later edits.
        adapterGroupAddAdamin = new AdapterGroupAddAdamin(this,type == -1 ? dontAdminList : removeAdminList);
        adapterGroupAddAdamin.setType(type == -1 ? -1 : -2);
        dontRecycler.setAdapter(adapterGroupAddAdamin);

        adapterGroupAddAdamin.setOnGroupSectedAdminClick((v, position) -> {
            // The item is looked up by position when it is clicked, so the lookup uses the list
            // after any removals made since the dialog opened.
            BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean = (type == -1 ? dontAdminList : removeAdminList).get(position);
            temporaryBean = bean;
            if(type == -1){
                apiCenter(getApiService().addAdminUser(bean.getUser().getUserId(),groupId),HTTP_ADD_ADMINUSER);
            }else{
                apiCenter(getApiService().removeAdminUser(bean.getUser().getUserId(),groupId),HTTP_REMORVE_ADMINUSER);
            }
        });

        dialog.show();

        /** 调整对话框的宽高 */
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // This action differs from the "smartGroupMembers" this activity sends, so its own updates
        // do not trigger a rebuild here.
        if (TextUtils.equals("updataGroupMember", action)) {
            initData(intent);
        }
    }
}
