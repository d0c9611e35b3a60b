/*
 * Shows a pull-to-refresh list of live rooms and lets the user join one, either by tapping a row
 * or by typing a room number. Both ways of joining go through joinChatRoom, which sends a join
 * request. success then switches on the request code: the room-list response refreshes the list,
 * and the join response opens ActivityLivePlayer with a BeanLiveBroadcastHall.DataBean. The room
 * list is fetched on start, on pull-down, and when the data bus delivers the "smartLiveList" key.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterLiveBroadcastHall;
import com.alvavia.cosmeticapp.bean.live.BeanLiveBroadcastHall;
import com.alvavia.cosmeticapp.bean.live.BeanLiveFindRoom;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityLiveBroadcastHall extends BaseActivity implements OnRefreshListener, AdapterLiveBroadcastHall.OnLiveBroadcastHallClick, DataBusReceiver {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.joinRoom)
    TextView joinRoom;
    @Find(R.id.findRoomNum)
    EditText findRoomNum;

    private AdapterLiveBroadcastHall adapterLiveBroadcastHall;
    /**
     * The adapter holds this same list by reference, so it is refilled in place rather than
     * replaced; assigning a new list would leave the adapter showing the old rows.
     */
    private List<BeanLiveBroadcastHall.DataBean> list = new ArrayList<>();
    /**
     * Request codes passed to apiCenter and handed back to success and failure, which switch on
     * them to tell the room-list response from the join response.
     */
    private final static int HTTP_FIND_ALL_STUDIO = 1;
    private final static int HTTP_FIND_STUDIODETAILS_BYID = 2;
    /**
     * Trimmed contents of the search box, kept current by the text watcher; the join button reads
     * this field rather than the EditText.
     */
    private String findRoom = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_live_broadcast_hall;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("直播大厅");
        // Only pull-down refresh is used, because the room request returns the whole list and
        // there is no paging to load more.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(this);
        adapterLiveBroadcastHall = new AdapterLiveBroadcastHall(this,list);
        adapterLiveBroadcastHall.setOnLiveBroadcastHallClick(this);
        recycler.setAdapter(adapterLiveBroadcastHall);
        findRoomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Visibility uses the untrimmed length while findRoom is trimmed, so typing only
                // spaces shows the button, but a click then returns early because findRoom is
                // empty.
                joinRoom.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                findRoom = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        joinRoom.setOnClickListener(v -> {
            if (TextUtils.isEmpty(findRoom))
                return;
            joinChatRoom(findRoom);
        });
        // Initial load; the response comes back to success under HTTP_FIND_ALL_STUDIO.
        apiCenter(getApiService().findLiveStudioByUserType(), HTTP_FIND_ALL_STUDIO);
    }

    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_FIND_ALL_STUDIO:
                // The refresh indicator is stopped in both success and failure, whatever the
                // response code, so a pull-down never leaves it spinning.
                smart.finishRefresh();
                BeanLiveBroadcastHall beanLiveBroadcastHall = new Gson().fromJson(json, BeanLiveBroadcastHall.class);
                if (beanLiveBroadcastHall.getCode() == 0) {
                    // With code 0 the rows are replaced wholesale; any other code keeps the
                    // previous rows and shows the server message.
                    list.clear();
                    list.addAll(beanLiveBroadcastHall.getData());
                    adapterLiveBroadcastHall.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取直播间超时：" + beanLiveBroadcastHall.getMsg());
                }
                break;
            case HTTP_FIND_STUDIODETAILS_BYID:
                // Closes the dialog opened in joinChatRoom before parsing, so it is dismissed even
                // when the code is not 0.
                dismissWaitDialog();
                BeanLiveFindRoom beanFindRoom = new Gson().fromJson(json, BeanLiveFindRoom.class);
                if (beanFindRoom.getCode() == 0) {
                    BeanLiveFindRoom.DataBean data = beanFindRoom.getData();
                    // The found room is copied field by field into the hall's DataBean, so
                    // ActivityLivePlayer receives the same "playerBean" extra type as when
                    // FloatingService reopens it.
                    BeanLiveBroadcastHall.DataBean bean=new BeanLiveBroadcastHall.DataBean(data.getOwner(),data.getExt(),data.getCreated(),data.getRtmpURL(),data.getDescription(),data.getMaxusers(),
                            data.getPublishURL(),data.getVideoType(),data.getCover(),data.getShowid(),data.getHdlURL(),data.getName(),data.getMember(),data.getId(),data.isPersistent(),
                            data.getAffiliationsCount(),data.isStatus(),data.getHlsURL(),data.getStudioNumber(),data.getHeadPicture(),data.getRealName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("playerBean", bean);
                    startActivity(new Intent(this, ActivityLivePlayer.class).putExtras(bundle));
                } else {
                    CentralToastUtil.error("暂无直播：" + beanFindRoom.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {
        switch (requestCode) {
            case HTTP_FIND_ALL_STUDIO:
                smart.finishRefresh();
                break;
            case HTTP_FIND_STUDIODETAILS_BYID:
                dismissWaitDialog();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        apiCenter(getApiService().findLiveStudioByUserType(), HTTP_FIND_ALL_STUDIO);
    }

    @Override
    public void onLiveBroadcastHallClick(View view, int position) {
        // position indexes the same list the adapter renders, so a tapped row's studio number is
        // joined through the same path as a typed number.
        joinChatRoom(list.get(position).getStudioNumber());
    }

    @Override
    public void receiveData(String s, Intent intent) {
        // Other data-bus keys are ignored; this one reloads the list without showing the refresh
        // animation.
        if (TextUtils.equals("smartLiveList", s)) {
            apiCenter(getApiService().findLiveStudioByUserType(), HTTP_FIND_ALL_STUDIO);
        }
    }

    private void joinChatRoom(String roomNo) {
        // LiveUtils.getInstance().remoreService(this) is called before every join request, for
        // both typed and tapped rooms.
        LiveUtils.getInstance().remoreService(this);
        showWaitDialog("正在加入直播间");
        // The response arrives under HTTP_FIND_STUDIODETAILS_BYID; failure only dismisses the wait
        // dialog and shows no message.
        apiCenter(getApiService().joinStudioById(roomNo), HTTP_FIND_STUDIODETAILS_BYID);
    }
}
