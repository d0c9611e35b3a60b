/*
 * Shows the profile of a user looked up by the friend code in the launching intent, with one
 * button that either adds them as a friend or opens a chat. initView sends the lookup and installs
 * the button listener; success() stores the returned profile in bean and sets the button label.
 * The listener chooses by bean: when it is null or the user is not yet a friend, it sends a friend
 * request; for an existing friend it saves the user to the local store and starts the chat screen.
 * A successful friend request closes this screen.
 */
package com.alvavia.cosmeticapp.activity.qrcode;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.bean.BeanQRCodeDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

public class ActivityQRCodeDetails extends BaseActivity {


    /**
     * Request tags passed to apiCenter and matched in success(); they only need to differ from
     * each other here.
     */
    private static final int HTTP_QUERY_USER_IMDETAIL_BYCODE = 1;
    private static final int HTTP_ANALYSIS_FRIEND_CODE = 2;


    @Find(R.id.img)
    CircleImageView img;
    @Find(R.id.name)
    TextView name;
    @Find(R.id.add)
    ConnerLayout add;

    @Find(R.id.text)
    TextView text;


    /**
     * Stays null until the lookup succeeds. The button listener reads it to decide between adding
     * and chatting.
     */
    private BeanQRCodeDetails.DataBean bean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_qrcode_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("查看好友资料");

        // If there is no intent, the method returns before the listener is attached, so the button
        // does nothing.
        if (getIntent() == null) {
            return;
        }
        // Written under the same key by ActivityAddFriends; if the extra is absent, code is null
        // and null is what gets sent.
        String code = getIntent().getStringExtra("code");

        apiCenter(getApiService().queryUserIMDetailByCode(code), HTTP_QUERY_USER_IMDETAIL_BYCODE);

        add.setOnClickListener(view -> {
            // A press before the lookup reply arrives, or after a failed lookup, still sends a
            // friend request using the intent's code.
            if (bean == null) {
                apiCenter(getApiService().analysisFriendCode(code), HTTP_ANALYSIS_FRIEND_CODE);
            } else {
                if (bean.isHasFriend()) {
                    // The friend's profile is stored locally before the chat opens, with the
                    // numeric ids turned into strings by String.valueOf.
                    BeanDBUser beanDBUser = new BeanDBUser()
                            .setId(String.valueOf(bean.getUserId()))
                            .setNickName(bean.getRealName())
                            .setImgUrl(bean.getImg())
                            .setType(bean.getType())
                            .setShopOwnerId(String.valueOf(bean.getShoperOwnerId()))
                            .setCustomerId(String.valueOf(bean.getCustomerId()))
                            .setDeptName(bean.getDeptName());
                    DBUserUtils.save(this, beanDBUser);
                    // The real name serves as both username and nickname; the chat screen receives
                    // the user id, that username and the profile type as extras.
                    EaseUser user = new EaseUser(bean.getRealName(), String.valueOf(bean.getUserId()));
                    user.setAvatar(bean.getImg());
                    user.setNickname(bean.getRealName());
                    startActivity(new Intent(this, ActivityImChat.class)
                            .putExtra("userId", user.getUserId())
                            .putExtra("userName", user.getUsername())
                            .putExtra("type", bean.getType()));
                } else {
                    apiCenter(getApiService().analysisFriendCode(code), HTTP_ANALYSIS_FRIEND_CODE);
                }
            }
        });
    }

    @Override
    public void success(int request, String dataJson) {
        if (request == HTTP_QUERY_USER_IMDETAIL_BYCODE) {
            BeanQRCodeDetails beanQRCodeDetails = new Gson().fromJson(dataJson, BeanQRCodeDetails.class);

            if (beanQRCodeDetails.getCode() == 0) {
                bean = beanQRCodeDetails.getData();
                GlideImgUtils.GlideImgUtils(this, bean.getImg(), img);
                name.setText(bean.getRealName());
                // The label is set from the same hasFriend flag that the listener checks, so the
                // text matches what a press will do.
                text.setText(bean.isHasFriend() ? "发消息" : "添加好友");
            } else {
                CentralToastUtil.error("查询好友资料异常：" + beanQRCodeDetails.getMsg());
            }
        } else if (request == HTTP_ANALYSIS_FRIEND_CODE) {
            BeanSuccess user = new Gson().fromJson(dataJson, BeanSuccess.class);

            if (user.getCode() == 0) {
                CentralToastUtil.info("添加成功");
                // After a successful request the screen closes, so the outdated "add" label cannot
                // be pressed again.
                finish();
            } else {
                // A failed request keeps the screen open and shows the server message in an error
                // toast.
                CentralToastUtil.error("添加好友异常：" + user.getMsg());
            }
        }
    }

    @Override
    public void failure(int request, int code, Throwable throwable) {

    }
}
