/*
 * Settings screen: it shows the current cache size and app version, and sends taps on its rows to
 * password change, privacy policy, version info, cache clearing, logout or an account-cancellation
 * notice. Logout first signs out of the chat client. When that succeeds, it sends the server
 * logout request, closes all activities, resets stored preferences, clears local records, stops
 * the location service and opens login. A chat logout error is packed into a Message and posted to
 * handler, which shows it as a toast. Both request-result overrides are empty, so the server
 * logout reply is never acted on.
 */
package com.alvavia.cosmeticapp.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.sql.DBRecordUtils;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityLogin;
import com.alvavia.cosmeticapp.activity.ActivityPrivacyPolicy;
import com.alvavia.cosmeticapp.activity.ActivityVersion;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.app.APP;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.service.LocationService;
import com.alvavia.cosmeticapp.utils.APKVersionCodeUtils;
import com.alvavia.cosmeticapp.utils.ActivityTaskManeger;
import com.alvavia.cosmeticapp.utils.CacheUtil;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

/**
 * 设置
 */
public class ActivitySetting extends BaseActivity implements View.OnClickListener {

    /**
     * Serves twice: as the apiCenter request code for the server logout and as Message.what for
     * chat logout errors sent to handler.
     */
    private static final int HTTP_LOGOUT = 1;

    @Bind(id = R.id.set_privacy)
    LinearLayout set_privacy;
    @Bind(id = R.id.set_nowEdition)
    LinearLayout set_nowEdition;
    @Bind(id = R.id.set_nowClearCache)
    LinearLayout set_nowClearCache;
    @Bind(id = R.id.set_layoutLog_out)
    ConnerLayout set_layoutLog_out;
    @Bind(id = R.id.set_updatePsw)
    LinearLayout set_updatePsw;
    @Bind(id = R.id.set_account_cancellation)
    LinearLayout set_account_cancellation;
    @Find(R.id.set_tvCache)
    TextView set_tvCache;
    @Find(R.id.set_tvEdition)
    TextView set_tvEdition;

    /**
     * Created in initView and used later by the logout callback, so it is only valid once initView
     * has run.
     */
    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("设置");
        sp = new SharedPreferenceUtil(this);
        // Reading the cache size can throw; catching it lets the screen still open with the label
        // left as the layout set it.
        try {
            set_tvCache.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A version name of 2.3.1 is shown as v2.3.1.
        set_tvEdition.setText(String.format("v%s",APKVersionCodeUtils.getVerName(this)));
    }

    /**
     * Built with the activity, so toasts for logout errors run on this handler's thread and not on
     * the thread that called onError; returning false lets the Handler's own handleMessage run as
     * well.
     */
    Handler handler = new Handler(message -> {
        if (message.what == HTTP_LOGOUT) {
            CentralToastUtil.error("退出异常：" + message.obj);
        }
        return false;
    });

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    @Click(id = {2131297846, 2131297842, 2131297841, 2131297840, 2131297843, 2131297839})
    public void onClick(View view) {
        // Picks the action by the tapped view's id; an id without a case falls to the empty
        // default.
        switch (view.getId()) {
            //修改密码
            case R.id.set_updatePsw:
                startActivity(new Intent(this, ActivityUpdatePwd.class));
                break;
            //隐私政策
            case R.id.set_privacy:
                Bundle bundle_2 = new Bundle();
                // The privacy policy screen receives type 1 as an extra in its Bundle.
                bundle_2.putInt("type",1);
                startActivity(new Intent(this, ActivityPrivacyPolicy.class).putExtras(bundle_2));
                break;
            case R.id.set_nowEdition:
                //版本
                startActivity(new Intent(this, ActivityVersion.class));
                break;
            case R.id.set_nowClearCache:
                //立即清除
                CacheUtil.clearAllCache(this);
                CentralToastUtil.info("清除缓存成功");
                try {
                    // The size is read again after clearing so the label shows what is left, not
                    // the old total.
                    set_tvCache.setText(CacheUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.set_layoutLog_out:
                //退出登录
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // The server logout is requested before local state is wiped; sp.clear
                        // removes every key, so the lines after it write back isLogin as false and
                        // keep privacy consent set to true.
                        apiCenter(getApiService().logout(), HTTP_LOGOUT);
                        ActivityTaskManeger.removeAllActivity();
                        sp.clear();
                        sp.putBoolean("isLogin", false);//退出要修改登录状态
                        sp.getBoolean("isNotice", false);
                        sp.putBoolean("isAgreePrivacyPower", true);//状态不修改
                        DBRecordUtils.clear(ActivitySetting.this);
                        // The service is stopped through the application context, so it ends even
                        // though this activity is about to finish.
                        stopService(new Intent(APP.self, LocationService.class));
                        startActivity(new Intent(ActivitySetting.this, ActivityLogin.class));
                        finish();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // The chat client's error text is carried in obj and shown after the
                        // prefix in the handler's toast.
                        Message message1 = new Message();
                        message1.what = HTTP_LOGOUT;
                        message1.obj = message;
                        handler.sendMessage(message1);
                    }
                });
                break;
            case R.id.set_account_cancellation:
                //提示注销
                new CurrencyDialog(this, R.style.DialogTheme)
                        .setTitle("示例应用账号一旦注销，您曾通过该账号登录的所有内容、信息、数据、记录将会被删除或匿名化处理，您也无法再检索、访问、获取、继续使用和找回，也无权要求我们找回（但法律法规另有规定或监管部门另有要求的除外）" +
                                "\n\n" + "如需确认注销，请联系客服电话：13800000000 进行注销操作")
                        .setCancelBtnShow(false)
                        .show();
                break;
            default:
        }
    }

    @Override
    public void failure(int requestCode, int status, Throwable e) {

    }

}
