/*
 * Shows a chat group's profile and members and lets the user rename, leave or dissolve the group
 * and toggle do-not-disturb. initView reads the user id and group id, wires the listeners,
 * requests the group details and reads the switch state from the chat SDK conversation's ext
 * field. Each server reply comes back through success, which switches on the request code given to
 * apiCenter, updates the fields and views, and posts data-bus events. The member grid and the
 * confirm dialogs read state that success fills in: the member list, the loaded group data and the
 * creator and owner checks. When the bus delivers "smartGroupMembers", the group details are
 * fetched again and the whole grid is rebuilt.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alex.alexswitch.ISwitch;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.sql.BeanExtField;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.group.history.ActivityGroupHistroySwitch;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.adapter.business.AdapterGroupMember;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊详情
 */
public class ActivityGroupDetails extends BaseActivity implements AdapterGroupMember.OnGroupMemberItemClick, View.OnClickListener, DataBusReceiver
        , ISwitch.ISwitchOnClickListeners {
    /**
     * Request codes passed to apiCenter and matched again in success and failure, so each must be
     * distinct to tell which call answered.
     */
    private final static int HTTP_QUERY_GROUP_INFO = 1;
    private final static int HTTP_UPDATE_GROUP = 2;
    private final static int HTTP_REMOVE_BATCH_USERS = 3;
    private final static int HTTP_DEL_GROUP = 4;

    @Find(R.id.img)
    CircleImageView img;
    @Find(R.id.lookMore)
    TextView lookMore;
    @Find(R.id.memberRecycler)
    RecyclerView memberRecycler;
    @Find(R.id.outGroup)
    TextView outGroup;
    @Find(R.id.layoutSetAdmin)
    LinearLayout layoutSetAdmin;
    @Find(R.id.layoutHistoryMsg)
    LinearLayout layoutHistoryMsg;
    @Find(R.id.tvChange)
    TextView tvChange;
    @Find(R.id.imgGroupNameUpdate)
    ImageView imgGroupNameUpdate;
    @Find(R.id.etGroupName)
    EditText etGroupName;
    @Find(R.id.tvGroupName)
    TextView tvGroupName;
    @Find(R.id.iSwitch)
    ISwitch iSwitch;

    /**
     * The adapter is built around chatGroupUsersBeanList itself, so every update clears and
     * refills that same list and then calls notifyDataSetChanged instead of assigning a new list.
     */
    private AdapterGroupMember adapterGroupMember;
    /**
     * 群成员列表
     */
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> chatGroupUsersBeanList = new ArrayList<>();
    /**
     * Replaced in initView by the "groupId" intent extra; every API call, bus message and
     * conversation lookup on this screen uses it.
     */
    private String groupId = "";
    /**
     * 当前登录用户Id
     */
    private int userId = 0;
    //群详情返回数据
    private BeanIMGroupDetails.DataBean bean;

    /**
     * Each case parses the reply with Gson and treats code 0 as success; any other code shows the
     * server's msg in an error toast.
     */
    @Override
    public void success(int requestCode, String retSuccess) {
        BeanSuccess beanSuccess;
        switch (requestCode) {
            case HTTP_QUERY_GROUP_INFO://群详情
                dismissWaitDialog();
                BeanIMGroupDetails beanIMGroupDetails = new Gson().fromJson(retSuccess, BeanIMGroupDetails.class);
                // Only the details request dismisses the wait dialog before checking the code,
                // because initView shows that dialog right after sending it.
                if (beanIMGroupDetails.getCode() != 0) {
                    CentralToastUtil.error("获取群资料异常：" + beanIMGroupDetails.getMsg());
                } else {
                    //赋值当前群聊数据
                    bean = beanIMGroupDetails.getData();
                    tvGroupName.setText(bean.getGroupName());
                    etGroupName.setText(bean.getGroupName());
                    lookMore.setText("查看" + bean.getChatGroupUsers().size() + "名群成员");
                    // The group-settings row is shown only when the logged-in id equals the
                    // creator id, which is the same test the exit dialog uses to choose dissolve
                    // over leave.
                    if (userId == bean.getCreateUserId()) {//当前群聊创建人
                        layoutSetAdmin.setVisibility(View.VISIBLE);
                    } else {
                        layoutSetAdmin.setVisibility(View.GONE);

                    }
                    GlideImgUtils.GlideImgUtils(this, bean.getGroupImg(), img);
                    //更新用户表
                    DBUserUtils.updateImg(this, groupId, bean.getGroupImg());
                    //展示群列表
                    chatGroupUsersBeanList.clear();

                    //判断当前登录用户是否为群管理员
                    boolean isAdmin = false;

                    // Scans every member for the logged-in id and sets isAdmin only when that
                    // member's admin flag is true; any other member's flag is ignored.
                    for (BeanIMGroupDetails.DataBean.ChatGroupUsersBean beanUsers : bean.getChatGroupUsers()) {
                        //用户id判断
                        if (userId == beanUsers.getUser().getUserId()) {
                            if (beanUsers.isAdmin()) {
                                isAdmin = true;
                            }
                        }

                    }

                    //当前群聊成员多于13，同时当前用户为管理员时，只展示前13个
                    if (bean.getChatGroupUsers().size() > 13 && isAdmin) {
                        // Only an admin with more than 13 members gets a trimmed grid. For
                        // example, with 20 members the first 13 are copied into new beans and the
                        // two button entries added below make 15. A non-admin with 20 members gets
                        // all 20.
                        for (int i = 0; i < 13; i++) {
                            BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean userBean = bean.getChatGroupUsers().get(i).getUser();
                            chatGroupUsersBeanList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean(userBean.getRealName(),
                                    userBean.getDeptName(), userBean.getImg(), userBean.getUserId(), userBean.getPostName(), userBean.getMobile(), userBean.getType()),
                                    bean.getChatGroupUsers().get(i).isOwner(), bean.getChatGroupUsers().get(i).isAdmin()));
                        }
                    } else {
                        // With 13 or fewer members, or for a non-admin, the server's member
                        // objects are added as they are, without copying.
                        chatGroupUsersBeanList.addAll(bean.getChatGroupUsers());
                    }
                    //赋值用户
                    for (BeanIMGroupDetails.DataBean.ChatGroupUsersBean user : bean.getChatGroupUsers()) {
                        //群主账号登录
                        if (userId == user.getUser().getUserId() && user.isOwner()) {
                            //添加“添加”和“移除”按钮
                            chatGroupUsersBeanList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean("添加", null, null, -1, null, null, 0), false, false));
                            // Placeholder entries with user ids -1 and -2 act as the add and
                            // remove buttons; onGroupMemberItemClick recognises them by these ids,
                            // so real user ids must never take these values.
                            chatGroupUsersBeanList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean("移除", null, null, -2, null, null, 0), false, false));
                            //解散群聊按钮
                            outGroup.setText("解散群聊");
                        } else if (userId == user.getUser().getUserId() && user.isAdmin()) {
                            // An admin who is not the owner also gets the add and remove entries,
                            // but the button text stays as leave rather than dissolve.
                            chatGroupUsersBeanList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean("添加", null, null, -1, null, null, 0), false, false));
                            chatGroupUsersBeanList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean("移除", null, null, -2, null, null, 0), false, false));
                            outGroup.setText("退出群聊");
                        } else if (userId == user.getUser().getUserId()) {
                            outGroup.setText("退出群聊");
                        }
                    }
                    // The cut-off of 15 matches the trimmed admin grid. 13 members plus 2 buttons
                    // gives 15, so "more" shows. An owner of a 12-member group has 14 entries, so
                    // it stays hidden.
                    if (chatGroupUsersBeanList.size() < 15) {
                        lookMore.setVisibility(View.GONE);//大于14个成员，才显示查看更多
                    } else {
                        lookMore.setVisibility(View.VISIBLE);//大于14个成员，才显示查看更多
                    }

                    // The creator id is handed to the adapter before the refresh so the redraw can
                    // use it.
                    adapterGroupMember.setCreanMemberId(beanIMGroupDetails.getData().getCreateUserId());//传给adapter群创建人Id
                    adapterGroupMember.notifyDataSetChanged();
                    //将群详情数据发送到数据总线
                    Bundle mBundle = new Bundle();
                    // Sends the loaded group data under "updataGroupMember" so screens listening
                    // on the data bus get the same details without a second request.
                    mBundle.putSerializable("bean", bean);//序列化
                    mBundle.putString("groupId", bean.getGroupId());
                    sendDataToBus("updataGroupMember", new Intent().putExtras(mBundle));
                }
                break;

            case HTTP_UPDATE_GROUP://修改群资料
                // A failed rename closes the whole screen. A successful one switches back from the
                // edit box to the read-only name and its edit icon.
                beanSuccess = new Gson().fromJson(retSuccess, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("修改群资料异常:" + beanSuccess.getMsg());
                    finish();
                } else {
                    // The new name is read again from the edit box here, trimmed, rather than
                    // taken from the request, so it depends on the box not changing while the call
                    // is in flight.
                    tvGroupName.setText(etGroupName.getText().toString().trim());
                    tvChange.setVisibility(View.GONE);
                    etGroupName.setVisibility(View.GONE);
                    tvGroupName.setVisibility(View.VISIBLE);
                    imgGroupNameUpdate.setVisibility(View.VISIBLE);

                    //更新用户表
                    DBUserUtils.updateName(this, groupId, etGroupName.getText().toString().trim());
                    // "smartMessage" is posted with no payload after the local user table gets the
                    // new name.
                    sendDataToBus("smartMessage",null);
                }
                break;
            case HTTP_REMOVE_BATCH_USERS://退出群聊
                // On success the screen finishes without dismissing the wait dialog; only the
                // error branch dismisses it here.
                beanSuccess = new Gson().fromJson(retSuccess, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    dismissWaitDialog();
                    CentralToastUtil.error("退出群聊异常:" + beanSuccess.getMsg());
                } else {
                    CentralToastUtil.info("已退出该群聊");
                    // "remoreGroup" carries the group id; ActivityGroupList reloads its list when
                    // it receives this option.
                    sendDataToBus("remoreGroup", new Intent().putExtra("groupId", groupId));

                    finish();//退出该界面

                }
                break;
            case HTTP_DEL_GROUP://解散群聊
                // Unlike leaving, dissolving dismisses the wait dialog before the reply is
                // checked, so both branches close it.
                dismissWaitDialog();
                beanSuccess = new Gson().fromJson(retSuccess, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("解散群聊异常:" + beanSuccess.getMsg());
                } else {
                    CentralToastUtil.info("已解散该群聊");
                    sendDataToBus("remoreGroup", new Intent().putExtra("groupId", groupId));
                    finish();

                }
                break;

        }


    }

    /**
     * Any request code lands here with the same toast, so a failed rename leaves the edit box
     * open, unlike a server-side rename error, which finishes the screen.
     */
    @Override
    public void failure(int requestCode, int ErrorCode, Throwable throwable) {
        dismissWaitDialog();
        CentralToastUtil.error("网络异常，请稍后重试");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("群资料");
        // The stored id is a string parsed to int with "0" as the default; a value that is not an
        // integer makes parseInt throw while the screen is set up.
        userId = Integer.parseInt(new SharedPreferenceUtil(this).getString("userId", "0"));
        lookMore.setOnClickListener(this);
        outGroup.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        layoutHistoryMsg.setOnClickListener(this);
        layoutSetAdmin.setOnClickListener(this);
        imgGroupNameUpdate.setOnClickListener(this);
        iSwitch.setOnISwitchOnClickListener(this);
        groupId = getIntent().getStringExtra("groupId");

        adapterGroupMember = new AdapterGroupMember(this, chatGroupUsersBeanList);
        adapterGroupMember.setOnGroupMemberItemClick(this);
        memberRecycler.setAdapter(adapterGroupMember);

        // The reply to this first request fills the grid and bean in success; until it arrives,
        // bean is still null.
        apiCenter(getApiService().queryGroupInfo(groupId), HTTP_QUERY_GROUP_INFO);
        showWaitDialog("群资料有点丰富~");
        //查询消息免打扰
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(2), true);
        // The switch starts on only when the parsed ext field exists and its disturb value is
        // exactly "is_disturlb"; a null parse result leaves it off.
        BeanExtField beanExtField = new Gson().fromJson(conversation.getExtField(), BeanExtField.class);
        iSwitch.setIsOpen(beanExtField != null && TextUtils.equals("is_disturlb", beanExtField.getIs_disturlb()));//消息免打扰

    }

    /**
     * position indexes chatGroupUsersBeanList, the same list the adapter draws, so it also reaches
     * the two placeholder entries at the end.
     */
    @Override
    public void onGroupMemberItemClick(View view, int position) {
        BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean userBean = chatGroupUsersBeanList.get(position).getUser();
        if (userBean.getUserId() == -1) {//添加联系人
            startActivity(new Intent(this, ActivityAddGroupMembers.class).putExtra("groupId", groupId));
        } else if (userBean.getUserId() == -2) {//删除联系人
            startActivity(new Intent(this, ActivityDeleteGroupMembers.class).putExtra("groupId", groupId));
        } else {
            startActivity(new Intent(this, ActivityCompanyInfo.class).putExtra("userId", String.valueOf(userBean.getUserId())));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lookMore://查看更多群成员
                //跳转界面
                startActivity(new Intent(this, ActivityGroupMoreMember.class).putExtra("groupId", groupId));
                break;
            case R.id.layoutHistoryMsg://消息历史记录
                //跳转界面
                startActivity(new Intent(this, ActivityGroupHistroySwitch.class).putExtra("groupId", groupId));
                break;
            case R.id.layoutSetAdmin://群管理
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("bean", bean);//序列化
                mBundle.putString("groupId", bean.getGroupId());
                startActivity(new Intent(this, ActivityGroupSetAdmin.class).putExtras(mBundle));
                break;
            case R.id.outGroup://退出或者解散群聊
                // The title and the confirm action both check bean for null and compare the user
                // with the creator id. When bean is null, confirming sends nothing.
                new CurrencyDialog(this, R.style.DialogTheme).setTitle(bean != null && userId == bean.getCreateUserId() ?
                        "确定要解散群聊嘛？" : "确定要退出群聊嘛？").setOnConfirmClickListener(view -> {
                    if (bean != null) {
                        // Dissolving is keyed on the creator id, not on the member's owner flag
                        // that success uses for the button text.
                        if (userId == bean.getCreateUserId()) {//群主账号登录
                            //解散群聊
                            List<String> deleList = new ArrayList<>();
                            for (BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean : bean.getChatGroupUsers()) {

                                deleList.add(String.valueOf(bean.getUser().getUserId()));
                            }
                            apiCenter(getApiService().delGroup(groupId), HTTP_DEL_GROUP);
                            showWaitDialog("正在解散群聊");
                        } else {
                            // Leaving the group is done by removing only the current user's id
                            // from it.
                            apiCenter(getApiService().removeBatchUsers(groupId, String.valueOf(userId)), HTTP_REMOVE_BATCH_USERS);
                            showWaitDialog("正在退出群聊");
                        }
                    }

                }).show();
                break;
            case R.id.tvChange://修改名称
                // The raw text is compared with the trimmed displayed name, so a name that differs
                // only by surrounding spaces is still sent. An identical name returns without a
                // request.
                String name = etGroupName.getText().toString();
                if (TextUtils.equals(tvGroupName.getText().toString().trim(), name)) {
                    return;
                }
                apiCenter(getApiService().updateGroup(groupId, name, null), HTTP_UPDATE_GROUP);
                break;
            case R.id.imgGroupNameUpdate:
                // Enters edit mode. The success of HTTP_UPDATE_GROUP reverses these four
                // visibility changes.
                tvGroupName.setVisibility(View.GONE);
                imgGroupNameUpdate.setVisibility(View.GONE);
                tvChange.setVisibility(View.VISIBLE);
                etGroupName.setVisibility(View.VISIBLE);

                break;

        }

    }

    @Override
    public void receiveData(String option, Intent data) {
        if (TextUtils.equals(option, "smartGroupMembers")) {
            // Only "smartGroupMembers" triggers a reload. The reply runs the full details path
            // again, including the rebuild of the grid and the bus broadcast.
            apiCenter(getApiService().queryGroupInfo(groupId), HTTP_QUERY_GROUP_INFO);//群详情

        }
    }


    // 状态打开时
    @Override
    public void open() {
        // open and close are the switch callbacks and store the two disturb values that initView
        // compares against.
        setDisturb(groupId, "is_disturlb");
    }

    // 状态关闭时
    @Override
    public void close() {
        setDisturb(groupId, "no_disturlb");
    }

    /**
     * 消息免打扰设置
     *
     * @param id    群聊id
     * @param state 免打扰状态
     */

    public void setDisturb(String id, String state) {
        //type 2是群聊
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id, EaseCommonUtils.getConversationType(2), true);
        // Reads the existing ext field first so that only the disturb value changes and any other
        // stored fields are kept; if nothing parses, a new bean is made with "no_top" alongside
        // the state.
        BeanExtField beanExtField = new Gson().fromJson(conversation.getExtField(), BeanExtField.class);

        if (beanExtField == null) {
            beanExtField = new BeanExtField("no_top",state);
        } else {
            beanExtField.setIs_disturlb(state);//修改消息免打扰状态
        }
        // The change lives only in the conversation's ext field as JSON, which initView reads back
        // the next time the screen opens.
        conversation.setExtField(new Gson().toJson(beanExtField));
        Log.e("消息免打扰", "消息免打扰: " + new Gson().toJson(beanExtField));
    }
}
