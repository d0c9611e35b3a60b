/*
 * Shows a colleague's profile and lets the viewer act on it. initView makes the status bar
 * transparent, wires the eight tappable views to onClick, reads the "userId" extra and requests
 * that user's details, hiding the chat and history entries when the id matches the signed-in
 * user's stored id. success parses the reply into bean, fills the text and image views, toggles
 * the conversation-history and schedule entries from server flags, and refreshes the cached
 * avatar. onClick routes taps to dialing, chat, history, schedule and a report dialog; the chat
 * and schedule routes do nothing until bean is set.
 */
package com.alvavia.cosmeticapp.activity.info;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.schedule.ActivitySchedule;
import com.alvavia.cosmeticapp.activity.im.ActivityGetAllConversation;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.im.history.ActivityChatHistorySwitch;
import com.alvavia.cosmeticapp.bean.BeanCompanyInfoDetails;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.OtherUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

/**
 * description： 公司员工信息
 */

public class ActivityCompanyInfo extends BaseActivity implements View.OnClickListener {

    @Find(R.id.back)
    ImageView back;
    @Find(R.id.call)
    ImageView call;
    @Find(R.id.layout_phone)
    ConstraintLayout layout_phone;
    @Find(R.id.title)
    TextView title;
    @Find(R.id.img_bg)
    ImageView img_bg;
    @Find(R.id.name)
    TextView name;
    @Find(R.id.phone)
    TextView phone;
    @Find(R.id.det)
    TextView det;
    @Find(R.id.position)
    TextView position;
    @Find(R.id.layoutSend)
    LinearLayout layoutSend;
    @Find(R.id.lookSchedule)
    TextView lookSchedule;
    @Find(R.id.layoutHistory)
    LinearLayout layoutHistory;
    @Find(R.id.layoutConverHistory)
    LinearLayout layoutConverHistory;
    @Find(R.id.report)
    TextView report;
    /**
     * Stays null until success receives a reply with code 0, so the chat and schedule clicks check
     * it before use.
     */
    private BeanCompanyInfoDetails.DataBean bean;

    /**
     * Tag passed to apiCenter and matched in success to recognise the profile reply; this is the
     * only request the screen issues.
     */
    private static final int HTTP_QUERY_USERDETAIL_BY_USERID = 1;
    /**
     * Replaced by the intent extra in initView; if the extra is absent, getStringExtra yields
     * null.
     */
    private String userId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // setStatusBarColor exists only from API 21. The layout flags let the content draw under
        // the status bar, so the header image reaches the top edge.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        back.setOnClickListener(this);
        call.setOnClickListener(this);
        layoutSend.setOnClickListener(this);
        layout_phone.setOnClickListener(this);
        lookSchedule.setOnClickListener(this);
        layoutHistory.setOnClickListener(this);
        layoutConverHistory.setOnClickListener(this);
        report.setOnClickListener(this);
        if (getIntent() != null) {
            this.userId = getIntent().getStringExtra("userId");
            // Compares against the id saved in shared preferences under "userId"; the "" default
            // means a missing saved id never matches a real user id.
            boolean isMyself = TextUtils.equals(this.userId, new SharedPreferenceUtil(this).getString("userId", ""));
            // The reply arrives asynchronously in success under the same tag, so the views stay
            // empty until then.
            apiCenter(getApiService().queryUserDetailByUserId(userId), HTTP_QUERY_USERDETAIL_BY_USERID);
            // On your own profile, chatting with or viewing chat history with yourself is hidden.
            layoutHistory.setVisibility(isMyself ? View.GONE : View.VISIBLE);
            layoutSend.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        }
    }



    @Override
    public void onPermissionsResult(String permission, boolean result) {
        super.onPermissionsResult(permission, result);
        if (Manifest.permission.CALL_PHONE.equals(permission) && bean != null) {
            // Dials only once bean, which is only set after success() has received the profile,
            // supplies the mobile number.
            OtherUtils.callPhone(this, bean.getMobile());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
            case R.id.layout_phone:
                // The dial does not happen here: onPermissionsResult places the call once the
                // CALL_PHONE result comes back.
                requestPermission(Manifest.permission.CALL_PHONE);
                break;
            case R.id.layoutConverHistory:
                //查看公司会话历史
                Bundle bundle3 = new Bundle();
                bundle3.putString("userId", userId);
                // Passed through unchanged to ActivityGetAllConversation together with the viewed
                // user's id.
                bundle3.putInt("type", 3);
                startActivity(new Intent(this, ActivityGetAllConversation.class).putExtras(bundle3));
                break;
            case R.id.layoutHistory:
                //查看聊天历史
                Bundle bundle2 = new Bundle();
                bundle2.putString("userId", userId);
                startActivity(new Intent(this, ActivityChatHistorySwitch.class).putExtras(bundle2));
                break;
            case R.id.layoutSend:
                //跳转聊天页
                if (bean == null) {
                    break;
                }
                // The numeric user id is turned into a string by concatenation; the EaseUser only
                // carries the id and name into the chat intent.
                EaseUser easeUser = new EaseUser(bean.getRealName(), bean.getUserId() + "");
                easeUser.setAvatar(bean.getImg());
                easeUser.setNickname(bean.getRealName());
                // The cached local user record supplies the "type" extra for the chat screen.
                BeanDBUser beanDBUser = DBUserUtils.find(ActivityCompanyInfo.this, bean.getUserId() + "");
                startActivity(new Intent(this, ActivityImChat.class).putExtra(
                        "userId", easeUser.getUserId()).putExtra(
                        "userName", easeUser.getUsername()).putExtra("type", beanDBUser.getType()));
                break;
            case R.id.lookSchedule:
                //查看日程
                if (bean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", bean.getUserId() + "");
                bundle.putString("userName", bean.getRealName());
                // Marks for the schedule screen that it was opened from this colleague profile.
                bundle.putBoolean("isFromCompany", true);
                startActivity(new Intent(this, ActivitySchedule.class)
                        .putExtras(bundle));
                break;
            case R.id.report:
                //员工举报
                new CurrencyEditDialog(this, R.style.DialogTheme)
                        .setTitle("举报").setHint("请输入举报内容")
                        .setOnConfirmClick((dialog, result) -> {
                            // An empty entry shows an error toast and returns; otherwise a success
                            // toast is shown.
                            if (TextUtils.isEmpty(result.getText())) {
                                CentralToastUtil.error("举报内容不能为空");
                                return;
                            }
                            CentralToastUtil.info("举报成功");
                        }).show();
                break;
            default:
                break;
        }
    }


    @Override
    public void success(int type, String json) {
        // Replies with any other tag are ignored.
        if (type == HTTP_QUERY_USERDETAIL_BY_USERID) {
            Gson gson = new Gson();
            BeanCompanyInfoDetails beanCompanyInfoDetails = gson.fromJson(json, BeanCompanyInfoDetails.class);
            // On a non-zero code the message is shown and bean keeps its previous value, so
            // calling, chat and schedule remain inert if no profile has loaded yet.
            if (beanCompanyInfoDetails.getCode() != 0) {
                CentralToastUtil.error("获取员工信息异常："+beanCompanyInfoDetails.getMsg());
                return;
            }
            bean=beanCompanyInfoDetails.getData();
            title.setText(bean.getRealName());
            name.setText(bean.getRealName());
            phone.setText(bean.getMobile());
            det.setText(bean.getDeptName());
            // Server-side flags decide whether the viewer may see this colleague's conversations
            // and schedule.
            layoutConverHistory.setVisibility(bean.isQueryAllStaffMessage() ? View.VISIBLE : View.GONE);
            lookSchedule.setVisibility(bean.isCanViewTheSchedule() ? View.VISIBLE : View.GONE);
            // Without an image URL the header falls back to the app colour instead of loading
            // through Glide.
            if (TextUtils.isEmpty(bean.getImg())){
                img_bg.setImageResource(R.color.app_color);
            }else {
                GlideImgUtils.GlideImgUtils(this, bean.getImg(),img_bg);
            }
            // A missing post name is shown as "无".
            position.setText(TextUtils.isEmpty(bean.getPostName())?"无":bean.getPostName());
            BeanDBUser beanDBUser = DBUserUtils.find(this, bean.getUserId() + "");
            // Keeps the locally cached avatar URL in step with the server's; the database is
            // written only when the two differ.
            if (!TextUtils.equals(beanDBUser.getImgUrl(),  bean.getImg())) {
                DBUserUtils.updateImg(this, bean.getUserId() + "", bean.getImg());
            }

        }
    }

    /**
     * Failures are ignored: bean stays null and the profile views stay unfilled.
     */
    @Override
    public void failure(int type, int errorCode, Throwable ex) {

    }

}
