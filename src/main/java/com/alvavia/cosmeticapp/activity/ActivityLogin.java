/*
 * Drives sign-in in two modes: phone plus SMS code, and account plus password, chosen by tab
 * clicks that set loginType. A login click checks the agreement box and the inputs, logs out of
 * the Hyphenate chat client, and then posts the login request. success() parses the reply into
 * beanSignSuccess and either opens a shop picker, whose result triggers a token login, or goes
 * straight to chat login with this activity as callback. The chat onSuccess saves the user to the
 * local database and preferences, then opens the password-setting screen or the home screen. The
 * handler carries dialog and toast updates from these callbacks onto the thread that created it.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.ActivityBusiness;
import com.alvavia.cosmeticapp.activity.user.ActivityUser;
import com.alvavia.cosmeticapp.app.APP;
import com.alvavia.cosmeticapp.app.AppInit;
import com.alvavia.cosmeticapp.bean.BeanSendVcCode;
import com.alvavia.cosmeticapp.bean.BeanSignSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.TestAccountDialog;
import com.alvavia.cosmeticapp.service.LocationService;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.MacUtils;
import com.alvavia.cosmeticapp.utils.NotificationsUtils;
import com.alvavia.cosmeticapp.utils.OtherUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.utils.TimeCount;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.Serializable;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EMCallBack itself so that both chat login calls in success() report back to onSuccess
 * and onError below.
 */
public class ActivityLogin extends BaseActivity implements View.OnClickListener , EMCallBack {
    @Find(R.id.tvPwdLogin)
    TextView tvPwdLogin;
    @Find(R.id.viewPwdLogin)
    View viewPwdLogin;
    @Find(R.id.pwdLogin)
    LinearLayout pwdLogin;
    @Find(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @Find(R.id.viewPhoneLogin)
    View viewPhoneLogin;
    @Find(R.id.phoneLogin)
    LinearLayout phoneLogin;
    @Find(R.id.login_etPhone)
    EditText login_etPhone;//手机号
    @Find(R.id.login_etVcCode)
    EditText login_etVcCode;//验证码
    @Find(R.id.login_etAccount)
    EditText login_etAccount; // 账号
    @Find(R.id.login_etPsw)
    EditText login_etPsw;   // 密码
    @Find(R.id.login_sendVCCode)
    TextView login_sendVCCode;//发送验证码
    @Find(R.id.login_Sign)
    ConnerLayout login_Sign;//登录

    @Find(R.id.layout_pwdLogin)
    LinearLayout layout_pwdLogin;//帐号密码登录  layout
    @Find(R.id.layout_phoneLogin)
    LinearLayout layout_phoneLogin;//手机号登录 layout

    @Find(R.id.login_checkBox)
    CheckBox login_checkBox;//同意隐私政策与用户协议 checkBox
    @Find(R.id.login_checkBox_text)
    TextView login_checkBox_text;//同意隐私政策与用户协议 文本

    /**
     * Visible only when OtherUtils.isApkInDebug is true; tapping it opens a dialog that is handed
     * the phone and code fields.
     */
    @Find(R.id.debug_sign)
    TextView debug_sign;//测试登录按钮
    private SharedPreferenceUtil sp;
    private TimeCount timeCount;//定时器

    private String TAG = "ActivityLogin";
    /**
     * 1 sends the phone and SMS code, 2 sends the account and password; the tab clicks in onClick
     * set it and the login branch reads it.
     */
    private int loginType = 1; // 1:手机号登录
    /**
     * Shared between success(), the chat onSuccess callback and onActivityResult, so it must hold
     * the latest successful reply before any of those later steps run.
     */
    private BeanSignSuccess beanSignSuccess;

    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//设置状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        sp = new SharedPreferenceUtil(this);
        // The stored flag is cleared before the dialog shows, so the prompt appears once and only
        // returns after something sets "isNotice" to true again.
        if(sp.getBoolean("isNotice",false) && !NotificationsUtils.isNotificationEnabled(this)){
            sp.putBoolean("isNotice",false);
            new CurrencyDialog(this, R.style.DialogTheme).setTitle("检测到通知权限未开启，是否去开启？").setOnConfirmClickListener(v -> NotificationsUtils.getAppDetailSettingIntent(ActivityLogin.this)).show();
        }
        sp.getBoolean("isAgreePrivacyPower", false);
        phoneLogin.setOnClickListener(this);
        pwdLogin.setOnClickListener(this);
        login_Sign.setOnClickListener(this);
        login_sendVCCode.setOnClickListener(this);
        debug_sign.setOnClickListener(this);
        //60秒，1秒一次
        timeCount = new TimeCount(60000L, 1000L, login_sendVCCode);

        // Moves the cursor to the end of any prefilled text in each input.
        login_etPhone.setSelection(login_etPhone.getText().length());//获取焦点后光标的位置
        login_etVcCode.setSelection(login_etVcCode.getText().length());

        login_etAccount.setSelection(login_etAccount.getText().length());
        login_etPsw.setSelection(login_etPsw.getText().length());

        //测试密码登录
        debug_sign.setVisibility(OtherUtils.isApkInDebug(this)?View.VISIBLE:View.GONE);

        // In this 17-character text, indexes 4 to 10 cover 《隐私政策》 and 11 to 17 cover 《用户协议》, which
        // are the ranges the click and colour spans below use.
        SpannableString spanableInfo = new SpannableString("我已知晓《隐私政策》和《用户协议》");

        //添加《隐私政策》的文字点击效果及监听
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the page only when isFastClick returns true; type 1 selects the privacy
                // policy page and type 0 the user agreement page.
                if (OtherUtils.preventRepeatClick.isFastClick()){
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type",1));
                }
            }
        }, 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //添加《隐私政策》的文字颜色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3c82fe"));
        spanableInfo.setSpan(span, 4, 10, 0);


        //添加《用户协议》的文字点击效果及监听
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (OtherUtils.preventRepeatClick.isFastClick()){
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type",0));
                }
            }
        }, 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //添加《用户协议》的文字颜色
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#3c82fe"));
        spanableInfo.setSpan(span1, 11, 17, 0);
        login_checkBox_text.setText(spanableInfo);
        // Without LinkMovementMethod the ClickableSpans would not receive taps on the text.
        login_checkBox_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // All four inputs are read on every click, whatever view was tapped; each branch uses only
        // the fields it needs.
        String phone = login_etPhone.getText().toString().trim();//手机号
        String vcCode = login_etVcCode.getText().toString().trim();//验证码
        String account = login_etAccount.getText().toString().trim();//账号
        String psw = login_etPsw.getText().toString().trim();//密码
        switch (v.getId()) {
            case R.id.debug_sign:
                new TestAccountDialog(this, R.style.DialogTheme,login_etPhone,login_etVcCode).show();
                break;
            case R.id.login_Sign:
                // Login is refused until the agreement box is ticked; nothing is stored or sent in
                // that case.
                if(!login_checkBox.isChecked()){
                    CentralToastUtil.error("请阅读隐私政策与用户协议后勾选并同意条款~");
                    return;
                }
                // Agreement is stored and the app is re-initialised before the inputs are
                // validated, so a click that then fails validation still records agreement.
                sp.putBoolean("isAgreePrivacyPower",true);
                //刷新初始化全局
                AppInit.initApp(APP.self);
                // Phone mode needs both fields filled and a phone that passes isMobile; password
                // mode only checks that both fields are non-empty.
                if (loginType == 1) {
                    if (StringUtils.isEmpty(phone, vcCode)) {
                        CentralToastUtil.error("手机号或验证码错误~");
                        return;
                    }
                    if (!StringUtils.isMobile(phone)) {
                        CentralToastUtil.error("手机号不太对呢~");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(account, psw)) {
                        CentralToastUtil.error("用户名或密码错误~");
                        return;
                    }
                }
                //登录之前先退出环信
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // The login request goes out only after the chat logout succeeds; its
                        // reply returns to success() with request code 1. If logout fails, only a
                        // toast is shown.
                        if (loginType == 1) {
                            apiCenter(getApiService().logining_phone(phone, vcCode, MacUtils.getCustomOnlyId()), HTTP_LOGIN);
                        } else if (loginType == 2) {
                            apiCenter(getApiService().logining(account, psw, MacUtils.getCustomOnlyId()), HTTP_LOGIN);
                        }
                        // Message 4 shows the "登录中" dialog through the handler, so it runs on the
                        // handler's thread whatever thread the SDK uses for this callback.
                        handler.sendEmptyMessage(4);
                    }
                    @Override
                    public void onError(int i, String s) {
                        CentralToastUtil.error("登录异常：" + s);
                    }
                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
                break;
            case R.id.login_sendVCCode:
                // Sending a code needs only a non-empty phone; the isMobile format check applies
                // only on login.
                if (TextUtils.isEmpty(phone)) {
                    CentralToastUtil.error("请输入手机号");
                    return;
                }
                apiCenter(getApiService().sendVcCode(phone), HTTP_SEND_VCCODE);
                break;
            case R.id.phoneLogin:
                // Switching tabs changes which fields the next login click validates and sends,
                // and swaps the highlight colours between the two tabs.
                loginType = 1;
                layout_phoneLogin.setVisibility(View.VISIBLE);
                layout_pwdLogin.setVisibility(View.GONE);
                tvPhoneLogin.setTextColor(getResources().getColor(R.color.app_color));
                viewPhoneLogin.setBackgroundColor(getResources().getColor(R.color.app_color));
                tvPwdLogin.setTextColor(getResources().getColor(R.color.color_999));
                viewPwdLogin.setBackgroundColor(getResources().getColor(R.color.color_999));
                break;
            case R.id.pwdLogin:
                loginType = 2;
                layout_pwdLogin.setVisibility(View.VISIBLE);
                layout_phoneLogin.setVisibility(View.GONE);
                tvPwdLogin.setTextColor(getResources().getColor(R.color.app_color));
                viewPwdLogin.setBackgroundColor(getResources().getColor(R.color.app_color));
                tvPhoneLogin.setTextColor(getResources().getColor(R.color.color_999));
                viewPhoneLogin.setBackgroundColor(getResources().getColor(R.color.color_999));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void success(int request, String data) {
        // The literals 1, 2 and 3 match HTTP_LOGIN, HTTP_SEND_VCCODE and
        // HTTP_LOGIN_BY_AUTHENTICATION_TOKEN passed to apiCenter.
        if (request == 1) {
            beanSignSuccess = new Gson().fromJson(data, BeanSignSuccess.class);
            Log.e(TAG, "success: " + beanSignSuccess.getCode());
            if (beanSignSuccess.getCode() != 0) {
                handler.sendEmptyMessage(5);
                CentralToastUtil.error("登录失败：" + beanSignSuccess.getMsg());
            } else {
                //判断用户类型是不是店主类型 存在多店
                if (beanSignSuccess.getUser().getType() == 2 && beanSignSuccess.getUser().getLoginList() != null && beanSignSuccess.getUser().getLoginList().size() != 0) {
                    CentralToastUtil.info("检测到您有多个店家可进行登录，请选择要登录的店家");
                    handler.sendEmptyMessage(5);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LoginListBean", (Serializable) beanSignSuccess.getUser().getLoginList());
                    // The picker's answer comes back in onActivityResult under
                    // REQUESTCODE_MANY_SHOP, which then starts the token login.
                    startActivityForResult(new Intent(ActivityLogin.this, ActivityLoginManyShop.class).putExtras(bundle),REQUESTCODE_MANY_SHOP);
                } else {
                    String userId = String.valueOf(beanSignSuccess.getUser().getUserId());
                    showWaitDialog("登录成功，正在拉取聊天数据，请稍候...");
                    // Uses the user id as the chat user name; the result arrives in this class's
                    // onSuccess or onError, which read beanSignSuccess.
                    EMClient.getInstance().login(userId, "CHAT_PASSWORD_PLACEHOLDER", this);//需要已经成功登录的App的用户ID
                }
            }
        } else if (request == 2) {
            BeanSendVcCode beanSendVcCode = new Gson().fromJson(data, BeanSendVcCode.class);
            if (beanSendVcCode.getCode() != 0) {
                CentralToastUtil.error("发送验证码异常：" + beanSendVcCode.getData());
            } else {
                CentralToastUtil.info(beanSendVcCode.getData());
                // The countdown starts only after the server reports code 0, so a failed send
                // leaves the button untouched.
                new Thread(() -> {
                    timeCount.start();
                }).start();
            }
        }else if(request == 3){
            // The token-login reply skips the multi-shop check, so the picker is not shown again
            // and the flow goes straight to chat login.
            beanSignSuccess = new Gson().fromJson(data, BeanSignSuccess.class);
            if (beanSignSuccess.getCode() != 0) {
                CentralToastUtil.error("授权令牌临时登录异常：" + beanSignSuccess.getMsg());
                handler.sendEmptyMessage(5);
            } else {
                String userId = String.valueOf(beanSignSuccess.getUser().getUserId());
                showWaitDialog("登录成功，正在拉取聊天数据，请稍候...");
                EMClient.getInstance().login(userId, "CHAT_PASSWORD_PLACEHOLDER", this);//需要已经成功登录的App的用户ID
            }
        }
    }

    @Override
    public void failure(int request, int code, Throwable e) {
        // Any failed request, whatever its code, only dismisses the wait dialog and logs; the user
        // sees no toast.
        dismissWaitDialog();
        Log.e(TAG, "请求失败 " + e.getMessage());
    }


    /************************************************************************************/
    /**
     * handler
     **/
    private static final int HTTP_LOGIN = 1;
    /**
     * These values serve both as request codes passed to apiCenter and as handler message codes,
     * with a different meaning in each role.
     */
    private static final int HTTP_SEND_VCCODE = 2;
    private static final int HTTP_LOGIN_BY_AUTHENTICATION_TOKEN = 3;
    /**
     * Activity request codes that onActivityResult uses to tell the shop picker result from the
     * password-setting result.
     */
    private static final int REQUESTCODE_MANY_SHOP = 200;
    private static final int REQUESTCODE_SETTING_PASSWORD = 300;

    /**
     * Filled by the chat onError just before it posts a message, so the handler's toast can append
     * the failure text.
     */
    private String errorMsg = "";

    /**
     * Created during field initialisation on the activity's thread, so the handler uses that
     * thread's looper. Codes 1, 2 and 5 dismiss the wait dialog, and 4 shows it. Returning false
     * lets Handler.handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case HTTP_LOGIN:
                CentralToastUtil.info("登录成功");
                dismissWaitDialog();
                break;
            case HTTP_SEND_VCCODE:
                CentralToastUtil.error("与主服务器连接失败，请重试重试..." + errorMsg);
                dismissWaitDialog();
                break;
            case HTTP_LOGIN_BY_AUTHENTICATION_TOKEN:
                CentralToastUtil.error("环信登录失败------原因：" + errorMsg);
                break;
            case 4:
                showWaitDialog("登录中");
                break;
            case 5:
                dismissWaitDialog();
                break;
        }
        return false;
    });

    @Override
    public void onSuccess() {
        Log.e(TAG, "环信登录成功 ");
        // Message 1 shows "登录成功" and closes the wait dialog opened in success().
        handler.sendEmptyMessage(HTTP_LOGIN);
        //登陆成功后需要自己在调如下方法，或者使用EaseUI作了如下操作，为保证所有地方都保存了会话，自己最好也调用下
        EMClient.getInstance().chatManager().loadAllConversations();
        //保存当前用户信息到本地
        DBUserUtils.save(this, new BeanDBUser()
                .setId(String.valueOf(beanSignSuccess.getUser().getUserId()))
                .setShopOwnerId(String.valueOf(beanSignSuccess.getUser().getShopOwnerId()))
                .setNickName(beanSignSuccess.getUser().getRealname())
                .setImgUrl(beanSignSuccess.getUser().getImg())
                .setType(beanSignSuccess.getUser().getType())
                .setCustomerId(String.valueOf(beanSignSuccess.getUser().getCustomerId()))
                .setDeptName(beanSignSuccess.getUser().getDeptName()));
        //环信登录成功后 先存储token 然后在存储用户信息  最后跳转页面
        sp.putString("token", beanSignSuccess.getAdminToken());
        sp.putString("userId", String.valueOf(beanSignSuccess.getUser().getUserId()));
        sp.putString("customerId", String.valueOf(beanSignSuccess.getUser().getCustomerId()));
        sp.putString("shopOwnerId", String.valueOf(beanSignSuccess.getUser().getShopOwnerId()));
        sp.putString("name", beanSignSuccess.getUser().getRealname());
        sp.putString("phone", beanSignSuccess.getUser().getMobile());
        sp.putString("headImg", beanSignSuccess.getUser().getImg());
        sp.putString("deptName",  beanSignSuccess.getUser().getDeptName());
        sp.putString("deptId", String.valueOf(beanSignSuccess.getUser().getDeptId()));
        sp.putString("deptBranch", beanSignSuccess.getUser().getPost());
        sp.putBoolean("isLogin", true);
        sp.putBoolean("isStaff", beanSignSuccess.getUser().isIsStaff());
        sp.putInt("LocationCollectionInterval", beanSignSuccess.getLocationCollectionInterval());
        sp.putInt("type", beanSignSuccess.getUser().getType());
        //OA
        if (beanSignSuccess.getAuth().getOa() != null && beanSignSuccess.getAuth().getOa().getApp() != null) {
            // These flags are written only when the reply has both oa and app; otherwise the
            // values already stored under these keys stay as they were.
            sp.putBoolean("appNewCustumerBtn", beanSignSuccess.getAuth().getOa().getApp().isAppNewCustumerBtn());
            sp.putBoolean("appNewShopperOwnerBtn", beanSignSuccess.getAuth().getOa().getApp().isAppNewShopperOwnerBtn());
            sp.putBoolean("appToDoBtn", beanSignSuccess.getAuth().getOa().getApp().isAppToDoBtn());
            sp.putBoolean("appCreateFromTask", beanSignSuccess.getAuth().getOa().getApp().isAppCreateFromTask());
            sp.putBoolean("appCreateShopperTask", beanSignSuccess.getAuth().getOa().getApp().isAppCreateShopperTask());
            sp.putBoolean("appEditPlanBtn", beanSignSuccess.getAuth().getOa().getApp().isAppEditPlanBtn());
            sp.putBoolean("appEditInspectBtn", beanSignSuccess.getAuth().getOa().getApp().isAppEditInspectBtn());
            sp.putBoolean("writeOff", beanSignSuccess.getAuth().getOa().getApp().isWriteOff());
            sp.putBoolean("queryAllStaffMessage", beanSignSuccess.getAuth().getOa().getApp().isQueryAllStaffMessage());
            sp.putBoolean("saveBeddingBtn", beanSignSuccess.getAuth().getOa().getApp().isSaveBeddingBtn());
            sp.putBoolean("statistics", beanSignSuccess.getAuth().getOa().getApp().isStatistics());
            sp.putBoolean("inpatient", beanSignSuccess.getAuth().getOa().getApp().isInpatient());
            sp.putBoolean("createLiveRoom", beanSignSuccess.getAuth().getOa().getApp().isCreateLiveRoom());
        }
        //业绩表
        if (beanSignSuccess.getAuth().getOa() != null && beanSignSuccess.getAuth().getOa().getAchievementTable() != null) {
            sp.putBoolean("achievementTable", beanSignSuccess.getAuth().getOa().getAchievementTable().isIndex());
            sp.putBoolean("setPerformance", beanSignSuccess.getAuth().getOa().getAchievementTable().isSetPerformance());
        }
        //appH5路径
        if (!StringUtils.isEmpty(beanSignSuccess.getAppH5Urls())) {
            // An empty appH5Urls keeps the previously stored value instead of overwriting it.
            sp.putString("appH5Urls",  beanSignSuccess.getAppH5Urls());
        }
        //OA日志
        if (beanSignSuccess.getAuth().getOa() != null && beanSignSuccess.getAuth().getOa().getLog() != null) {
            sp.putBoolean("logStatistics", beanSignSuccess.getAuth().getOa().getLog().isLogStatistics());
        }
        // When a password change is required, navigation waits for the password screen to return
        // RESULT_OK in onActivityResult.
        if (beanSignSuccess.isNeedUpdatePwd()) {
            startActivityForResult(new Intent(ActivityLogin.this, ActivitySetingPassword.class), REQUESTCODE_SETTING_PASSWORD);
        } else {
            if (beanSignSuccess.getUser().isIsStaff()) {
                startActivity(new Intent(this, ActivityBusiness.class));
            } else {
                startActivity(new Intent(this, ActivityUser.class));
            }
            // The location service starts only if both location permissions are already granted;
            // Android O and later need startForegroundService for it.
            if (EasyPermissions.hasPermissions(this,  Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Intent intent = new Intent(this, LocationService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
            // Finishing removes the login screen so back does not return to it.
            finish();
        }
    }

    @Override
    public void onError(int i, String s) {
        Log.e(TAG, "环信登录失败 " + s + "code:" + i);
        // errorMsg must be set before the message is posted, because the handler reads it when the
        // message runs.
        errorMsg = "失败信息：" + s + "errorCode:" + i;
        // Message 2 shows the server-connection error toast with errorMsg appended and closes the
        // wait dialog.
        handler.sendEmptyMessage(HTTP_SEND_VCCODE);
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent does nothing, leaving the user on the login screen
        // with the dialog already dismissed by message 5.
        if (requestCode == REQUESTCODE_MANY_SHOP && resultCode == RESULT_OK) {
            if (data != null) {
                handler.sendEmptyMessage(4);
                String authenticationToken = data.getStringExtra("authenticationToken");//授权令牌
                String authenticationPhone = data.getStringExtra("authenticationPhone");//授权手机号
                // The token-login reply reaches success() as request 3 and then goes through the
                // same chat login as the direct path.
                apiCenter(getApiService().loginByAuthenticationToken(authenticationPhone,authenticationToken, MacUtils.getCustomOnlyId()), HTTP_LOGIN_BY_AUTHENTICATION_TOKEN);
            }
        } else if (requestCode == REQUESTCODE_SETTING_PASSWORD && resultCode == RESULT_OK) {
            // Repeats the navigation from onSuccess using the beanSignSuccess kept from the
            // earlier reply; any non-OK result leaves this screen open.
            if (beanSignSuccess.getUser().isIsStaff()) {
                startActivity(new Intent(ActivityLogin  .this, ActivityBusiness.class));
            } else {
                startActivity(new Intent(ActivityLogin.this, ActivityUser.class));
            }
            if (EasyPermissions.hasPermissions(this,   Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Intent intent = new Intent(ActivityLogin.this, LocationService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
            finish();
        }
    }
}
