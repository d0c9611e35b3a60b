/*
 * Splash screen that shows a start-up image for a 5-second countdown and then routes to the staff
 * home, the user home or login. The image comes from the "bgImg" preference, which a previous
 * launch saved from the banner request. On the first run, the countdown, app initialisation and
 * banner request wait until the privacy dialog is accepted, and declining closes the app. Both the
 * skip button and the timer's end choose the next screen from the "isLogin" and "isStaff"
 * preferences. onDestroy cancels the timer so that a screen already closed cannot start the next
 * one.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.ActivityBusiness;
import com.alvavia.cosmeticapp.activity.user.ActivityUser;
import com.alvavia.cosmeticapp.app.APP;
import com.alvavia.cosmeticapp.app.AppInit;
import com.alvavia.cosmeticapp.bean.BeanBannerStart;
import com.alvavia.cosmeticapp.dialog.EmpowerDialog;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.PackageManagerUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @描述 欢迎页
 */
public class ActivityWelcome extends BaseActivity {

    private static final int HTTP_BANNER_LIST = 1;

    //背景图
    @Find(R.id.imgBg)
    ImageView imgBg;
    //跳过
    @Bind(id = R.id.welcome_jump)
    ConnerLayout welcome_jump;
    //跳过
    @Find(R.id.jump_title)
    TextView jump_title;

    private MyCountDownTimer mCountDownTimer;


    @Override
    protected int getLayout() {
        return R.layout.activity_wellcome;
    }

    @Override
    protected void initView() {
        super.initView();
        new PackageManagerUtils().pmTest(this);

        transparentStatusBar();

        // A 5000 ms timer ticking every 1000 ms drives the skip label and the automatic jump.
        mCountDownTimer = new MyCountDownTimer(5000, 1000);
        // A stored image is loaded only on API 30+ with READ_PHONE_STATE granted. Otherwise, when
        // an image is stored, nothing is loaded and the view keeps its layout background.
        if (!TextUtils.isEmpty(sp.getString("bgImg", ""))) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                    GlideImgUtils.GlideImgUtils(this, sp.getString("bgImg", ""), imgBg);
                }
            }
        } else {
            imgBg.setBackgroundResource(R.mipmap.ic_start_up_bg);
        }
        // Matches the first tick, where 4,9xx ms left is shown as 4 by integer division.
        jump_title.setText("4s 跳过");

        // Only someone who already accepted the privacy dialog gets the timer, the banner request
        // and the tappable image at once.
        if (sp.getBoolean("isAgreePrivacyPower", false)) {
            mCountDownTimer.start();
            apiCenter(getApiService().bannerList(1), HTTP_BANNER_LIST);
            imgBg.setOnClickListener(v -> {
                // Falls back to a default address when no skip link has been stored.
                String bgImgJumpUrl = sp.getString("bgImgJumpUrl", "https://www.baidu.com");
                Intent intent = new Intent();
                //用浏览器打开链接
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(bgImgJumpUrl));

                // Opens the link only if some app can handle it, so a bad link or a missing
                // browser is logged and ignored.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    Log.e("TAG", "链接错误或无浏览器");
                }
            });
        } else {
            // On a first run nothing starts until the user agrees. Agreeing saves the flag so the
            // dialog is skipped on later launches.
            EmpowerDialog empowerDialog = new EmpowerDialog(this, R.style.DialogTheme);
            empowerDialog.setAgreeClickListener(v -> {
                mCountDownTimer.start();
                sp.putBoolean("isAgreePrivacyPower", true);
                // App-wide initialisation runs here on a first run, after consent has been
                // recorded.
                AppInit.initApp(APP.self);

                apiCenter(getApiService().bannerList(1), HTTP_BANNER_LIST);
            }).setUnAgreeClickListener(v -> finish()).show();
        }


    }

    /**
     * Manual skip that uses the same routing as the timer's onFinish.
     */
    @Click(id = R.id.welcome_jump)
    public void jump(View view) {
        //判断是否登录，并区分员工或用户
        if (sp.getBoolean("isLogin", false)) {
            if (sp.getBoolean("isStaff", false))
                startActivity(new Intent(this, ActivityBusiness.class));
            else startActivity(new Intent(this, ActivityUser.class));
        } else {
            startActivity(new Intent(this, ActivityLogin.class));
        }
        finish();
    }

    @Override
    public void success(int what, String result) {
        if (what == HTTP_BANNER_LIST) {

            // Any non-zero code falls back to the bundled start-up image.
            BeanBannerStart beanBannerStart = json(result, BeanBannerStart.class);
            if (beanBannerStart.getCode() != 0) {
                imgBg.setBackgroundResource(R.mipmap.ic_start_up_bg);
                return;
            }
            // Only the first banner is kept. Its image and link are saved for the next launch,
            // since this launch has already drawn its background.
            if (beanBannerStart.getData().size() > 0) {
                sp.putString("bgImg", beanBannerStart.getData().get(0).getUrl());
                sp.putString("bgImgJumpUrl", beanBannerStart.getData().get(0).getSkipLinks());
            }

        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        //没有if判断
    }


    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, so 2,999 ms shows 2s.
            jump_title.setText(String.format("%ss 跳过", millisUntilFinished / 1000));
        }

        // 计时完毕的方法
        @Override
        public void onFinish() {
            jump_title.setText("0s 跳过");

            //判断是否登录，并区分员工或用户
            if (sp.getBoolean("isLogin", false)) {
                // Logged-in staff go to ActivityBusiness and other logged-in users go to
                // ActivityUser.
                startActivity(sp.getBoolean("isStaff", false) ?
                        ActivityBusiness.class : ActivityUser.class);
            } else {
                startActivity(ActivityLogin.class);
            }
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, the timer could still fire onFinish and open another screen after
        // this one was destroyed.
        if (mCountDownTimer != null) {
            //取消
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
