/*
 * Shows one team's clock-in results for a day. The results come from the serialized DataBean
 * passed as the "bean" extra. Two tabs (clocked-in and not clocked-in) each rebuild the label
 * chips, and the selected label's index (0-6) picks which server list is copied into detailsList
 * for the people list. The index field carries the selection across tab switches. Tapping a person
 * either opens a chat, first fetching IM details when the local contact cache does not know them,
 * or opens that person's statistics screen with the date extras passed through.
 */
package com.alvavia.cosmeticapp.activity.business.signin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.adapter.AdapterSignInTeamDeatils;
import com.alvavia.cosmeticapp.adapter.business.AdapterSignInTeamLabel;
import com.alvavia.cosmeticapp.bean.BeanIMDetails;
import com.alvavia.cosmeticapp.bean.BeanSiginInTeam;
import com.alvavia.cosmeticapp.bean.BeanSignInTeamDetails;
import com.alvavia.cosmeticapp.bean.BeanSignInTeamLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到团队统计
 */
public class ActivitySignInTeamStatistics extends BaseActivity
        implements View.OnClickListener,
        AdapterSignInTeamLabel.OnLabelClick,
        AdapterSignInTeamDeatils.OnSignInTeamDeatilsClick {

    /**
     * Tab text and its underline for the clocked-in tab; switchType toggles the underline's
     * visibility and the text colour.
     */
    @Find(R.id.tvClockIn)
    TextView tvClockIn;
    @Find(R.id.viewClockIn)
    View viewClockIn;
    @Find(R.id.tvNotClockIn)
    TextView tvNotClockIn;
    @Find(R.id.viewNotClockIn)
    View viewNotClockIn;
    /**
     * teamTableRecycler shows the label chips and teamRecycler shows the people of the selected
     * label.
     */
    @Find(R.id.teamTableRecycler)
    RecyclerView teamTableRecycler;
    @Find(R.id.teamRecycler)
    RecyclerView teamRecycler;

    /**
     * Set once in initView from the "bean" extra; switchType and initDetailsData read every count
     * and list from it.
     */
    private BeanSiginInTeam.DataBean dataBean = null;
    /**
     * The label adapter was given this list instance, so switchType must change it in place with
     * clear and add rather than assign a new list.
     */
    private List<BeanSignInTeamLabel> labels = new ArrayList<>();
    private AdapterSignInTeamLabel adapterSignInTeamLabel;
    private AdapterSignInTeamDeatils adapterSignInTeamDeatils;
    /**
     * Shared with the details adapter in the same way; click positions from that adapter index
     * straight into it.
     */
    private List<BeanSignInTeamDetails> detailsList = new ArrayList<>();
    /**
     * Label index of the selected label: 0-4 belong to the clocked-in tab and 5-6 to the
     * not-clocked-in tab. The default of 3 selects "正常".
     */
    private int index = 3;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_in_team_statistics;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("打卡明细");
        tvClockIn.setOnClickListener(this);
        tvNotClockIn.setOnClickListener(this);
        if (getIntent()==null)return;
        dataBean= (BeanSiginInTeam.DataBean) getIntent().getSerializableExtra("bean");
        // Any type other than 1 opens the not-clocked-in tab, because switchType only tests type
        // == 1.
        int type=getIntent().getIntExtra("type",1);
        // If this index is not in the opening tab's label set, switchType falls back to the
        // tab's first label.
        index=getIntent().getIntExtra("index",3);
        // Both adapters must exist before switchType runs, since it and initDetailsData call
        // notifyDataSetChanged on them.
        adapterSignInTeamLabel = new AdapterSignInTeamLabel(this, labels);
        adapterSignInTeamLabel.setOnLabelClick(this);
        teamTableRecycler.setAdapter(adapterSignInTeamLabel);
        adapterSignInTeamDeatils = new AdapterSignInTeamDeatils(this, detailsList);
        adapterSignInTeamDeatils.setOnSignInTeamDeatilsClick(this);
        teamRecycler.setAdapter(adapterSignInTeamDeatils);
        // The clocked-in total sums late, early, normal and field lists, not getAllSignList, so
        // the header count can differ from the "全部已打卡" label count. A null list counts as 0,
        // as in the label counts in switchType.
        int clockInCount = (dataBean.getLateList()==null?0:dataBean.getLateList().size()) +
                (dataBean.getEarlyList()==null?0:dataBean.getEarlyList().size()) +
                (dataBean.getGeneralSignList()==null?0:dataBean.getGeneralSignList().size()) +
                (dataBean.getOutSignList()==null?0:dataBean.getOutSignList().size());
        // Sums the same two lists as the not-clocked-in tab's labels, so this header equals the
        // sum of those two label counts.
        int notClockInCount = (dataBean.getNotSignList()==null?0:dataBean.getNotSignList().size())+
                (dataBean.getRestList()==null?0:dataBean.getRestList().size());
        tvClockIn.setText("已打卡（"+clockInCount+"）");
        tvNotClockIn.setText("未打卡（"+notClockInCount+"）");
        // Runs last because it needs dataBean, the adapters and the stored index.
        switchType(type);
    }

    @Override
    public void onClick(View view) {
        // Switching tabs keeps the stored index. For example, with index 3 selected, tapping 未打卡
        // finds no label 3 among {5, 6}, so index becomes 5.
        switch (view.getId()) {
            case R.id.tvClockIn:
                switchType(1);
                break;
            case R.id.tvNotClockIn:
                switchType(2);
                break;
        }
    }

    /**
     * Clears every selection and then marks the tapped chip. The index field is not updated here;
     * only switchType writes it, so a later tab switch reselects from the stored index and not
     * from this tap.
     */
    @Override
    public void onLabelClick(View view, int position) {
        BeanSignInTeamLabel beanSignInTeamLabel = labels.get(position);
        for (BeanSignInTeamLabel bean : labels) bean.setSelected(false);
        beanSignInTeamLabel.setSelected(true);
        adapterSignInTeamLabel.notifyDataSetChanged();
        initDetailsData(beanSignInTeamLabel.getIndex());
    }

    //切换已打卡，未打卡 1为已打卡，2为未打卡
    private void switchType(int type) {
        // The underline and the app colour mark the active tab; the other tab gets the neutral
        // colour.
        viewClockIn.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        viewNotClockIn.setVisibility(type == 1 ? View.INVISIBLE : View.VISIBLE);
        tvClockIn.setTextColor(getResources().getColor(type == 1 ? R.color.app_color : R.color.color_2626));
        tvNotClockIn.setTextColor(getResources().getColor(type == 1 ? R.color.color_2626 : R.color.app_color));
        labels.clear();
        if (type == 1) {
            // Each label holds its fixed index, the size of its server list (0 when the list is
            // null), its text and an unselected state.
            labels.add(new BeanSignInTeamLabel(0,dataBean.getAllSignList()==null?0:dataBean.getAllSignList().size(), "全部已打卡",false));
            labels.add(new BeanSignInTeamLabel(1, dataBean.getLateList()==null?0:dataBean.getLateList().size(),"迟到",false));
            labels.add(new BeanSignInTeamLabel(2, dataBean.getEarlyList()==null?0:dataBean.getEarlyList().size(),"早退",false));
            labels.add(new BeanSignInTeamLabel(3, dataBean.getGeneralSignList()==null?0:dataBean.getGeneralSignList().size(),"正常",false));
            labels.add(new BeanSignInTeamLabel(4, dataBean.getOutSignList()==null?0:dataBean.getOutSignList().size(),"外勤",false));

        } else {
            labels.add(new BeanSignInTeamLabel(5, dataBean.getNotSignList()==null?0:dataBean.getNotSignList().size(),"应到但未打卡",false));
            labels.add(new BeanSignInTeamLabel(6, dataBean.getRestList()==null?0:dataBean.getRestList().size(),"休息",false));
        }
        // Keeps the selection in the remembered index; if that index is not in this tab, the
        // tab's first label is selected and remembered instead.
        boolean found = false;
        // Label indices within a tab are distinct, so at most one label matches.
        for (BeanSignInTeamLabel bean : labels) {
            if (index==bean.getIndex()){
                bean.setSelected(true);
                found = true;
            }
        }
        if (!found) {
            // Both branches add at least two labels, so labels.get(0) always exists here.
            index = labels.get(0).getIndex();
            labels.get(0).setSelected(true);
        }
        adapterSignInTeamLabel.notifyDataSetChanged();
        // Loads the list for the stored index, which now belongs to this tab.
        initDetailsData(index);
    }

    //加载团队详情数据
    private void initDetailsData(int index) {
        // Any index outside 0-6 leaves the list empty. A null server list also leaves it empty,
        // matching its label count of 0.
        detailsList.clear();
        // Maps index to server list and stamps every row with that status text. Rows from index 5
        // get "缺卡" even though their label reads "应到但未打卡".
        if (index==0 && dataBean.getAllSignList()!=null){
            for (BeanSiginInTeam.DataBean.AllSignListBean bean : dataBean.getAllSignList()){
                detailsList.add(new BeanSignInTeamDetails("已打卡",bean.getDeptName(),bean.getImg(),
                        bean.getDeptId(),bean.getUserId(),bean.getRealname()));
            }
        }else if (index==1 && dataBean.getLateList()!=null){
            for (BeanSiginInTeam.DataBean.LateListBean bean : dataBean.getLateList()){
                detailsList.add(new BeanSignInTeamDetails("迟到",bean.getDeptName(),bean.getImg(),
                        bean.getDeptId(),bean.getUserId(),bean.getRealname()));
            }
        }else if (index==2 && dataBean.getEarlyList()!=null){
            for (BeanSiginInTeam.DataBean.EarlyListBean bean : dataBean.getEarlyList()){
                detailsList.add(new BeanSignInTeamDetails("早退",bean.getDeptName(),bean.getImg(),
                        bean.getDeptId(),bean.getUserId(),bean.getRealname()));
            }
        }else if (index==3 && dataBean.getGeneralSignList()!=null){
            for (BeanSiginInTeam.DataBean.GeneralSignListBean bean : dataBean.getGeneralSignList()){
                detailsList.add(new BeanSignInTeamDetails("正常",bean.getDeptName(),bean.getImg(),
                        bean.getDeptId(),bean.getUserId(),bean.getRealname()));
            }
        }else if (index==4 && dataBean.getOutSignList()!=null){
            for (BeanSiginInTeam.DataBean.OutSignListBean bean : dataBean.getOutSignList()){
                detailsList.add(new BeanSignInTeamDetails("外勤",bean.getDeptName(),bean.getImg(),
                        bean.getDeptId(),bean.getUserId(),bean.getRealname()));
            }
        }else if (index==5 && dataBean.getNotSignList()!=null){
            for (BeanSiginInTeam.DataBean.NotSignListBean bean : dataBean.getNotSignList()){
                detailsList.add(new BeanSignInTeamDetails("缺卡",bean.getDeptName(),bean.getImg(),
                        bean.getDeptId(),bean.getUserId(),bean.getRealname()));
            }
        }else if (index==6 && dataBean.getRestList()!=null){
            for (BeanSiginInTeam.DataBean.RestListBean bean : dataBean.getRestList()){
                detailsList.add(new BeanSignInTeamDetails("休息",bean.getDeptName(),bean.getImg(),
                        bean.getDeptId(),bean.getUserId(),bean.getRealname()));
            }
        }
        adapterSignInTeamDeatils.notifyDataSetChanged();
    }

    @Override
    public void onSignInTeamDeatilsClick(View view, int position) {
        // The position comes from the details adapter, which shows this same list, so it indexes
        // the row that was tapped.
        BeanSignInTeamDetails bean = detailsList.get(position);
        switch (view.getId()) {
            case R.id.sendMsg:
                // Looks up the person in the local contact cache by user id. A nickname of "未知联系人"
                // means the cache does not know them, so their IM details are requested and
                // success opens the chat instead.
                BeanDBUser user=DBUserUtils.find(this, String.valueOf(bean.getUserId()));
                if (TextUtils.equals("未知联系人",user.getNickName())){
                    apiCenter(getApiService().queryUserIMDetailByUserId(String.valueOf(bean.getUserId())),HTTP_QUERY_USER_IM_DETAIBY_USERID);
                }else {
                    // The chat screen gets the user id, the real name as userName, and the type
                    // taken from the cached contact.
                    EaseUser easeUser = new EaseUser(bean.getRealname(), String.valueOf(bean.getUserId()));
                    easeUser.setAvatar(user.getImgUrl());
                    easeUser.setNickname(bean.getRealname());
                    startActivity(new Intent(ActivitySignInTeamStatistics.this, ActivityImChat.class)
                            .putExtra("userId", easeUser.getUserId())
                            .putExtra("userName", easeUser.getUsername())
                            .putExtra("type", user.getType()));
                }
                break;
            case R.id.layoutTeamDetails:
                // Passes the person's identity plus the year, month and day extras this screen
                // received. A date extra that was never passed stays null.
                Bundle bundle=new Bundle();
                bundle.putString("userId",String.valueOf(bean.getUserId()));
                bundle.putString("name",bean.getRealname());
                bundle.putString("img",bean.getImg());
                bundle.putString("year",getIntent().getStringExtra("year"));
                bundle.putString("month",getIntent().getStringExtra("month"));
                bundle.putString("day",getIntent().getStringExtra("day"));
                startActivity(new Intent(ActivitySignInTeamStatistics.this,ActivitySignInStatistics.class)
                        .putExtras(bundle));
                break;
        }
    }

    @Override
    public void success(int requestId, String response) {
        // Only the IM details request is sent from this screen, so it is the only case handled.
        switch (requestId){
            case HTTP_QUERY_USER_IM_DETAIBY_USERID:
                BeanIMDetails bean=new Gson().fromJson(response,BeanIMDetails.class);
                // A non-zero code ends here without a message and without opening the chat.
                if (bean.getCode()!=0)return;
                BeanIMDetails.DataBean data=bean.getData();
                // Caches the fetched details so the next send-message tap on this person finds a
                // known contact and opens the chat without a request. Numeric ids are stored as
                // strings.
                DBUserUtils.save(this, new BeanDBUser()
                        .setId(String.valueOf(data.getUserId()))
                        .setNickName(data.getRealName())
                        .setImgUrl(data.getImg())
                        .setType(data.getType())
                        .setShopOwnerId(String.valueOf(data.getShoperOwnerId()))
                        .setCustomerId(String.valueOf(data.getCustomerId()))
                        .setDeptName(data.getDeptName()));
                    EaseUser easeUser = new EaseUser(data.getRealName(), String.valueOf(data.getUserId()));
                    easeUser.setAvatar(data.getImg());
                    easeUser.setNickname(data.getRealName());

                    // Opens the chat with the same extras as the cached path, but the type comes
                    // from the server response.
                    startActivity(new Intent(ActivitySignInTeamStatistics.this, ActivityImChat.class)
                            .putExtra("userId", easeUser.getUserId())
                            .putExtra("userName", easeUser.getUsername())
                            .putExtra("type", data.getType()));
                break;
        }
    }

    /**
     * A failed IM details request shows nothing and opens no chat.
     */
    @Override
    public void failure(int requestId, int errorCode, Throwable t) {

    }

    /**
     * Request id given to apiCenter in onSignInTeamDeatilsClick and matched in success.
     */
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID=1;
}
