/*
 * A settings screen that shows the cache size and app version and sends each tap to one action:
 * clear the cache, open the version page, change the password, show the privacy policy, show an
 * account-cancellation notice, or log out. A single click handler dispatches on the view id.
 * Logout first goes through the chat client. Only when that reports success are all activities
 * removed, the preferences reset, and the login screen opened.
 */
package com.alvavia.cosmeticapp.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityLogin;
import com.alvavia.cosmeticapp.activity.ActivityPrivacyPolicy;
import com.alvavia.cosmeticapp.activity.ActivityVersion;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.ActivityUpdatePwd;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.APKVersionCodeUtils;
import com.alvavia.cosmeticapp.utils.ActivityTaskManeger;
import com.alvavia.cosmeticapp.utils.CacheUtil;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

/**
 * 设置页面
 */
public class ActivityUSetting extends BaseActivity {


    @Bind(id = R.id.set_nowClearCache)
    LinearLayout set_nowClearCache;
    @Find(R.id.set_tvCache)
    TextView set_tvCache;
    @Bind(id = R.id.set_nowEdition)
    LinearLayout set_nowEdition;
    @Find(R.id.set_tvEdition)
    TextView set_tvEdition;
    @Bind(id = R.id.set_layoutLog_out)
    ConnerLayout set_layoutLog_out;
    @Find(R.id.set_account_cancellation)
    LinearLayout set_account_cancellation;

    /**
     * Created in initView and used later by the logout callback to reset the stored preferences.
     */
    private SharedPreferenceUtil sp;

    @Bind(id = R.id.set_updatePsw)
    LinearLayout set_updatePsw;

    @Bind(id = R.id.set_privacy)
    LinearLayout set_privacy;

    @Override
    protected int getLayout() {
        return R.layout.activity_usetting;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("设置");
        sp = new SharedPreferenceUtil(this);

        // Reading the cache size can throw; in that case the error is printed and the label keeps
        // its layout text.
        try {
            set_tvCache.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version name is shown with a "v" prefix.
        set_tvEdition.setText("v" + APKVersionCodeUtils.getVerName(this));
    }

    @Click(id = {R.id.set_nowClearCache, R.id.set_nowEdition,
            R.id.set_layoutLog_out, R.id.set_updatePsw, R.id.set_privacy,
            R.id.set_account_cancellation})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_nowClearCache:
                // After clearing, the size is read again, so the label shows the new total instead
                // of the old one.
                CacheUtil.clearAllCache(this);
                CentralToastUtil.info("清除缓存成功");
                try {
                    set_tvCache.setText(CacheUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.set_nowEdition:
                startActivity(new Intent(this, ActivityVersion.class));
                break;
            case R.id.set_account_cancellation: //注销账号
                // The dialog shows only the notice text, with the cancel button hidden. No
                // cancellation request is sent from here; the text asks the user to contact
                // support.
                CurrencyDialog currencyDialog = new CurrencyDialog(this, R.style.DialogTheme);
                currencyDialog.setTitle("示例OA账号一旦注销，您曾通过该账号登录的所有内容、信息、数据、记录将会被删除或匿名化处理，您也无法再检索、访问、获取、继续使用和找回，也无权要求我们找回（但法律法规另有规定或监管部门另有要求的除外）\n\n如需确认注销，请联系客服电话：13000000000 进行注销操作").setCancelBtnShow(false).show();
                break;

            case R.id.set_updatePsw:
                startActivity(new Intent(this, ActivityUpdatePwd.class));
                break;
            case R.id.set_privacy:
                startActivity(new Intent(this, ActivityPrivacyPolicy.class));
                break;
            case R.id.set_layoutLog_out:
                // Local logout steps run only in onSuccess, so a failed chat logout leaves the
                // user signed in.
                EMClient.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // Tracked activities are removed first. Then sp.clear() wipes every stored
                        // preference, and three flags are written back: logged out, privacy
                        // agreement accepted, and the first-coupon tip set not to show.
                        ActivityTaskManeger.removeAllActivity();
                        sp.clear();
                        sp.putBoolean("isLogin", false);
                        sp.putBoolean("isAgreePrivacyPower", true);
                        sp.putBoolean("isShowUserFirstCouponTip", false);
                        // The login screen is started before this activity finishes, so the app
                        // still has a screen to show.
                        startActivity(new Intent(ActivityUSetting.this, ActivityLogin.class));
                        finish();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    // On error nothing happens: the user stays on this screen and the preferences
                    // are not touched.
                    @Override
                    public void onError(int code, String message) {

                    }
                });

                break;
        }
    }

    @Override
    public void success(int request, String dataJson) {

    }

    @Override
    public void failure(int request, int code, Throwable throwable) {

    }

}
