/*
 * Lets the user pick people to share a customer with, or to stop sharing with, depending on the
 * "type" intent extra (1 shares, anything else unshares). In share mode the address book is
 * fetched from the server and turned into rows, leaving out the customer themselves. In unshare
 * mode the rows come from the serialized share list passed in the intent. Tapping a row toggles
 * its selection flag. The "提交" button collects the selected ids and sends either the share or the
 * delete-share request. Both replies arrive under the same request code, which on success notifies
 * the bus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterShareUser;
import com.alvavia.cosmeticapp.bean.BeanCustomerInfo;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.user.BeanShareAndRelieveFriends;
import com.alvavia.cosmeticapp.bean.user.BeanUserMailList;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享客户
 */
public class ActivityUShareFriends extends BaseActivity implements AdapterShareUser.OnShareUserClick {

    /**
     * Request codes passed to apiCenter and handed back as the method argument of success, which
     * switches on them.
     */
    private static final int HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK = 0x01;
    private static final int HTTP_SHARE_MY_FRIENDS = 0x02;
    //客户userId
    private int customerUserId = 0;
    @Find(R.id.shareUserRecycler)
    RecyclerView shareUserRecycler;
    private AdapterShareUser adapterShareUser;
    /**
     * The same list instance is given to the adapter in initView, so it is only cleared and
     * refilled, never reassigned; each entry's selected flag records the user's picks.
     */
    private List<BeanShareAndRelieveFriends> list = new ArrayList<>();
    @Find(R.id.tip)
    TextView tip;
    //共享客户数据
    private List<BeanCustomerInfo.DataBean.ShareUserListBean> shareList = null;
    private int type = 1;//1=共享，2=解除共享

    @Override
    public void success(int method, String data) {
        switch (method) {
            case HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK: //通讯录
                BeanUserMailList beanUserMail = new Gson().fromJson(data, BeanUserMailList.class);
                if (beanUserMail.getCode() != 0) {
                    CentralToastUtil.error("获取通讯录异常：" + beanUserMail.getMsg());
                    return;
                }
                // Clearing first means a repeated address-book reply replaces the rows instead of
                // appending duplicates.
                list.clear();
                for (BeanUserMailList.DataBean.CustomerListBooksBean book : beanUserMail.getData().getCustomerListBooks()) {
                    // Leaves out the entry whose userId equals the customer being shared, so the
                    // customer is never offered as a share target; without the extra the default 0
                    // excludes only userId 0.
                    if(book.getUserId()!=getIntent().getIntExtra("customerUserId",0)){
                        list.add(new BeanShareAndRelieveFriends(book.getUserId(),book.getCustomerName(),book.getUserImg(),false));
                    }
                }
                adapterShareUser.notifyDataSetChanged();
                break;
            // Handles both the share and the unshare reply, because the submit button sends either
            // request with this code.
            case HTTP_SHARE_MY_FRIENDS:
                BeanSuccess beanSuccess = new Gson().fromJson(data,BeanSuccess.class);
                if(beanSuccess.getCode()!=0){
                    CentralToastUtil.error("操作异常："+beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("操作成功");
                // Posts to the bus under the key "ActivityUserInfo" with no payload, then closes
                // this screen.
                sendDataToBus("ActivityUserInfo",null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int method, int errorCode, Throwable t) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ushare_friends;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both values are read here, before the submit listener that uses them is registered.
        type = getIntent().getIntExtra("type", 1);
        customerUserId = getIntent().getIntExtra("customerUserId", 0);
        adapterShareUser = new AdapterShareUser(this, list);
        adapterShareUser.setOnShareUserClick(this);
        shareUserRecycler.setAdapter(adapterShareUser);
        if (type == 1) {
            //共享
            setBarTitle("共享客户");
            tip.setText("您想要把\t" + getIntent().getStringExtra("userName") + "\t客户共享给");
            //查询通讯录
            apiCenter(getApiService().queryCustumerOrShopperOwnerUserBook(), HTTP_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK);
        } else {
            //解除共享
            setBarTitle("解除共享客户");
            tip.setText("选择要解除\t" + getIntent().getStringExtra("userName") + "\t共享的客户");
            // In unshare mode each row carries the share id rather than a user id, and these ids
            // go to delShareFriend without the customer id.
            shareList = (List<BeanCustomerInfo.DataBean.ShareUserListBean>) getIntent().getSerializableExtra("shareList");
            if (shareList != null) {
                for (BeanCustomerInfo.DataBean.ShareUserListBean li : shareList) {
                    list.add(new BeanShareAndRelieveFriends(li.getShareId(),li.getRealname(),li.getImg(),false));
                }
                adapterShareUser.notifyDataSetChanged();
            }
        }
        setBarRightTitle("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are collected in row order; for example, rows with ids 5 and 9 selected are
                // passed to listToString with ',' as the separator.
                List<String> userIds = new ArrayList<>();
                for (BeanShareAndRelieveFriends bean : list) {
                    if (bean.isSelected())
                        userIds.add(String.valueOf(bean.getUserId()));
                }
                // With no row selected, no request is sent.
                if (userIds.size() == 0) {
                    CentralToastUtil.error("请最少选择一位");
                    return;
                }
                if (type == 1) {
                    //接口共享
                    apiCenter(getApiService().shareMyFriends(customerUserId, StringUtils.listToString(userIds, ',')), HTTP_SHARE_MY_FRIENDS);
                } else {
                    //接口解除共享
                    apiCenter(getApiService().delShareFriend(StringUtils.listToString(userIds, ',')), HTTP_SHARE_MY_FRIENDS);
                }
            }
        });
    }

    @Override
    public void onShareUserClick(View v, int position) {
        //支持多选
        BeanShareAndRelieveFriends bean = list.get(position);
        // Only this row's flag flips, so any number of rows can be selected at once; the whole
        // adapter is then refreshed.
        bean.setSelected(!bean.isSelected());
        adapterShareUser.notifyDataSetChanged();
    }
}
