/*
 * Runs the customer-side main screen, where a four-entry bottom navigation list switches a
 * FragmentSwitcher among home, message, find and mine fragments. initView builds the fragments and
 * navigation entries, then sends two API calls whose responses come back through success, keyed by
 * the HTTP_* request codes. A coupon auto-receive can open a coupon dialog, and a live-studio list
 * supplies one random studio that openFloatingWindow passes to FloatingService once overlay
 * permission is granted. Data-bus tags handled in receiveData drive the photo-collection dialog,
 * the unread badge, the find tab and QR scanning, and scan results return in onActivityResult.
 */
package com.alvavia.cosmeticapp.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityUpload;
import com.alvavia.cosmeticapp.activity.im.live.FloatingService;
import com.alvavia.cosmeticapp.activity.im.live.LiveUtils;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityQRCodeDetails;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityMyCoupon;
import com.alvavia.cosmeticapp.adapter.AdapterNavigationBar;
import com.alvavia.cosmeticapp.bean.BeanNavigationBar;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.live.BeanLiveBroadcastHall;
import com.alvavia.cosmeticapp.fragment.currency.FragmentCurrencyFind;
import com.alvavia.cosmeticapp.fragment.user.Fragment_U_Chat;
import com.alvavia.cosmeticapp.fragment.user.Fragment_U_Home;
import com.alvavia.cosmeticapp.fragment.user.Fragment_U_Mine;
import com.alvavia.cosmeticapp.huawei.HMSPushHelper;
import com.alvavia.cosmeticapp.utils.ActivityTaskManeger;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * C端主界面
 */
@RequestPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO",
        "android.permission.ACCESS_NOTIFICATION_POLICY"})
public class ActivityUser extends BaseActivity implements DataBusReceiver, AdapterNavigationBar.OnNavigationBarClick {

    // Data-bus tag that receiveData answers by launching CaptureActivity; the scan result comes
    // back to onActivityResult under SCAN_QR.
    public static final String TYPE_SCAN_REQUEST = "scan_request";

    @Find(R.id.tv_know)
    TextView tv_know;
    @Find(R.id.tv_coupon_tip)
    TextView tv_coupon_tip;
    @Find(R.id.img_coupon_tip)
    ImageView img_coupon_tip;
    @Find(R.id.layout_first_show_coupon_tip)
    LinearLayout layout_first_show_coupon_tip;

    private Fragment_U_Home fragment_u_home;
    private Fragment_U_Chat fragment_u_chat;//留存
    private Fragment_U_Mine fragment_u_mine;
    // Built by newInstance(2), so its arguments carry clientType 2; navigation position 2 and the
    // jumpFind tag both show this same instance.
    private FragmentCurrencyFind fragmentCurrencyFind;
    private FragmentSwitcher switcher;
    // Photo-collection dialog, created once by showTopDialog and reused afterwards; the
    // dissmissDialog tag closes it.
    private Dialog dialog;
    private SharedPreferenceUtil sp;

    // Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
    // the first press always shows the hint.
    private long mExitTime;

    private static final int SCAN_QR = 200;//请求扫码
    private static final int REQUESTCODE_LIVE = 300;//授权是否悬浮窗

    @Find(R.id.recycler)
    RecyclerView recycler;
    private AdapterNavigationBar adapterNavigationBar;

    // Request codes passed to apiCenter and handed back to success, which switches on them; code 3
    // has no case there, so the body of the studio-join response is not read.
    private static final int HTTP_AUTOR_ECEIVED = 1;
    private static final int HTTP_FIND_ALL_STUDIO = 2;//查询所有直播间
    private static final int HTTP_FIND_STUDIODETAILS_BYID = 3;//通过ID 获取直播间详情

    // Holds the latest studio list and is cleared and refilled on each successful list response.
    private final List<BeanLiveBroadcastHall.DataBean> list = new ArrayList<>();
    // Studio picked at random from list; openFloatingWindow passes it to FloatingService, also on
    // the retry after the overlay permission screen returns.
    private BeanLiveBroadcastHall.DataBean bean = null;

    private final List<BeanNavigationBar> barList = new ArrayList<>();
    // Applies an unread count carried in arg1: navigation entry 1 (the message tab) shows it, and
    // the launcher badge is set to it, or removed when it is 0. receiveData routes counts through
    // here so the views are updated on the thread whose looper this Handler was created on.
    private final Handler handler = new Handler(message -> {
        barList.get(1).setNum(message.arg1);
        adapterNavigationBar.notifyDataSetChanged();
        if (message.arg1 == 0) {
            ShortcutBadger.removeCount(context);
        } else {
            ShortcutBadger.applyCount(context, message.arg1);
        }
        return false;
    });


    @Override
    protected int getLayout() {
        return R.layout.activity_user;
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_AUTOR_ECEIVED:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                // Only code 0 opens the coupon dialog; any other code returns without a message.
                if (beanSuccess.getCode() != 0) return;
                showCouponDialog();
                break;
            case HTTP_FIND_ALL_STUDIO:
                BeanLiveBroadcastHall hall = new Gson().fromJson(result, BeanLiveBroadcastHall.class);
                if (hall.getCode() != 0) {
                    CentralToastUtil.error("获取直播间超时：" + hall.getMsg());
                    return;
                }
                list.clear();
                list.addAll(hall.getData());
                if (list.size() != 0) {
                    // Scales Math.random() in [0, 1) to a valid index, for example 0.73 × 4
                    // studios = 2.92, which the cast truncates to 2.
                    int index = (int) (Math.random() * list.size());
                    bean = list.get(index);
                    // Joins the chosen studio and starts the floating window; neither runs when
                    // the list is empty.
                    apiCenter(getApiService().joinStudioById(bean.getStudioNumber()), HTTP_FIND_STUDIODETAILS_BYID);
                    openFloatingWindow();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // From Lollipop on, content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        fragment_u_home = new Fragment_U_Home();
        fragment_u_chat = new Fragment_U_Chat();
        fragmentCurrencyFind = newInstance(2);
        fragment_u_mine = new Fragment_U_Mine();
        sp = new SharedPreferenceUtil(this);
        // Home is prepared first, which matches entry 0 being the one created as selected in
        // initData.
        switcher = new FragmentSwitcher(this, R.id.user_frame);
        switcher.prepare(fragment_u_home);
        HMSPushHelper.getInstance().getHMSToken(this);//华为token

        // showTopDialog stores this flag as true and nothing in this activity clears it, so once
        // set the dialog shows again on every later initView.
        if (sp.getBoolean("isShowCollectPhoto", false)) {
            showTopDialog();
        }
        // The adapter must exist before initData runs, because initData calls notifyDataSetChanged
        // on it.
        adapterNavigationBar = new AdapterNavigationBar(this, barList);
        adapterNavigationBar.setOnNavigationBarClick(this);
        recycler.setAdapter(adapterNavigationBar);
        initData();

        //处理未领取优惠券
        apiCenter(getApiService().autoReceived(), HTTP_AUTOR_ECEIVED);
        // The studio-list response leads to the random pick and floating window in success.
        apiCenter(getApiService().findLiveStudioByUserType(), HTTP_FIND_ALL_STUDIO);
    }

    public void exit() {
        // Two presses within 1200 ms exit: a press at 5000 ms with mExitTime 0 shows the hint and
        // stores 5000, and a press at 5800 ms gives 800, which is not above 1200, so the app
        // closes.
        if ((System.currentTimeMillis() - mExitTime) > 1200) {
            CentralToastUtil.info("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            //退出app
            LiveUtils.getInstance().remoreService(ActivityUser.this);
            // Closes the activities kept by ActivityTaskManeger after the live service has been
            // removed.
            ActivityTaskManeger.getInstance().closeActivity();
        }
    }


    //返回键：再按一次退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, since held-key auto-repeats have a repeat count
        // above 0 and would otherwise trigger the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            // Returning true consumes the back key, so the activity is not finished by the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化下方数据
     */
    private void initData() {
        barList.clear();
        // The doesThetimematch value picks the icon set: 1 uses the christmas-named resources, 2
        // the spring_festival-named ones, and anything else the default set. Each set lists home,
        // message, find and mine in that order, which onNavigationBarClick's positions and the
        // handler's index 1 rely on, and only the first entry starts selected.
        if (DateUtil.doesThetimematch() == 1) {
            //是否为活动时间
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_home_christmas_normal, R.mipmap.ic_user_home_christmas_selected, "首页", 0, true, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));//首页
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_msg_christmas_normal, R.mipmap.ic_user_msg_christmas_selected, "消息", 0, false, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));//消息
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_find_christmas_normal, R.mipmap.ic_user_find_christmas_selected, "发现", 0, false, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));//发现
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_mine_christmas_normal, R.mipmap.ic_user_mine_christmas_selected, "我的", 0, false, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));//我的
        } else if (DateUtil.doesThetimematch() == 2) {
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_home_spring_festival_normal, R.mipmap.ic_user_home_spring_festival_selected, "首页", 0, true, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));//首页
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_msg_spring_festival_normal, R.mipmap.ic_user_msg_spring_festival_selected, "消息", 0, false, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));//消息
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_find_spring_festival_normal, R.mipmap.ic_user_find_spring_festival_selected, "发现", 0, false, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));//发现
            barList.add(new BeanNavigationBar(R.mipmap.ic_user_mine_spring_festival_normal, R.mipmap.ic_user_mine_spring_festival_selected, "我的", 0, false, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));//我的
        } else {
            barList.add(new BeanNavigationBar(R.mipmap.ic_u_home_normal, R.mipmap.ic_u_home_select, "首页", 0, true, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));//首页
            barList.add(new BeanNavigationBar(R.mipmap.ic_u_msg_normal, R.mipmap.ic_u_msg_select, "消息", 0, false, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));//消息
            barList.add(new BeanNavigationBar(R.mipmap.ic_u_find_normal, R.mipmap.ic_u_find_select, "发现", 0, false, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));//发现
            barList.add(new BeanNavigationBar(R.mipmap.ic_u_mine_normal, R.mipmap.ic_u_mine_select, "我的", 0, false, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));//我的
        }
        // Redraws the list after it has been refilled; barList is cleared first so repeated calls
        // never hold more than four entries.
        adapterNavigationBar.notifyDataSetChanged();

        // The tip shows until "know" is tapped; the flag then stays false, and logout keeps it false.
        layout_first_show_coupon_tip.setVisibility(sp.getBoolean("isShowUserFirstCouponTip", true) ? View.VISIBLE : View.GONE);
        // Only value 2 uses the spring_festival coupon image; 1 and all other values use the
        // default one.
        img_coupon_tip.setImageResource((DateUtil.doesThetimematch() == 2) ? R.mipmap.ic_u_home_spring_festival_coupon : R.mipmap.ic_u_home_coupon);
        tv_know.setOnClickListener(view -> {
            layout_first_show_coupon_tip.setVisibility(View.GONE);
            sp.putBoolean("isShowUserFirstCouponTip", false);
        });
        // The first word is wrapped in a font tag so it renders in #FFDD6B and the rest of the
        // text keeps the view's color.
        tv_coupon_tip.setText(Html.fromHtml("<font color = '#FFDD6B'>卡券</font>优化啦,同种优惠券叠加展示,查看更方便,快来看看吧~"));
    }

    @Override
    public void receiveData(String tag, Intent intent) {
        switch (tag) {
            case "showCollectPhoto":
                // showTopDialog builds and shows a dialog, so it is run on the UI thread.
                runOnUiThread(this::showTopDialog);
                break;
            case "dissmissDialog":
                if (dialog != null) dialog.dismiss();
                break;
            case "msgCount":
                if (intent != null) {
                    // A missing extra reads as 0, which clears both the tab count and the launcher
                    // badge.
                    int msgCount = intent.getIntExtra("msgCount", 0);
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = msgCount;
                    handler.sendMessage(message);
                }
                break;
            case "jumpFind":
                switcher.switchContent(null, fragmentCurrencyFind);
                break;
            case TYPE_SCAN_REQUEST:
                // The result arrives in onActivityResult under SCAN_QR.
                startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_QR);
                break;
        }
    }

    private void showTopDialog() {
        // The flag is stored before the isShowing check, so it is set even when the dialog is
        // already on screen.
        sp.putBoolean("isShowCollectPhoto", true);
        if (dialog == null)
            dialog = new Dialog(this, R.style.DialogTheme);
        // Returns early so a dialog already on screen is not inflated and shown again.
        if (dialog.isShowing()) {
            return;
        }
        View view = View.inflate(this, R.layout.pop_collect_photo, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogTheme);
        //设置宽度全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The confirm button opens ActivityUpload with type ActivityImChat and leaves the dialog
        // open.
        dialog.findViewById(R.id.pop_confirm).setOnClickListener(view1 -> {
            startActivity(new Intent(ActivityUser.this, ActivityUpload.class).putExtra("type", "ActivityImChat"));
        });
        dialog.show();
        if (sp != null) {
            sp.putBoolean("isShowCollectPhoto", true);
        } else {
            SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(this);
            sharedPreferenceUtil.putBoolean("isShowCollectPhoto", true);
        }
    }

    private void showCouponDialog() {
        // A new local dialog is built on every call, so it is separate from the dialog field that
        // the dissmissDialog tag closes.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_user_coupon, null);
        dialog.setContentView(view);

        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.know).setOnClickListener(v -> {
            startActivity(new Intent(ActivityUser.this, ActivityMyCoupon.class));
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 equals Activity.RESULT_OK, and an empty or missing code ends the flow
        // without opening the details screen.
        if (requestCode == SCAN_QR && resultCode == -1) {
            String scanResult = data.getStringExtra("code");
            if (TextUtil.isEmpty(scanResult)) return;
            Log.e("当前扫码", "核销扫码为: " + scanResult);
            Bundle bundle = new Bundle();
            bundle.putString("code", scanResult);
            startActivity(new Intent(this, ActivityQRCodeDetails.class).putExtras(bundle));
        } else if (requestCode == REQUESTCODE_LIVE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The overlay permission is checked again after the settings screen returns; only
                // when it is granted does openFloatingWindow run, using the studio stored earlier
                // in bean.
                if (!Settings.canDrawOverlays(this)) {
                    CentralToastUtil.error("授权失败");
                } else {
                    CentralToastUtil.info("授权成功");
                    openFloatingWindow();
                }
            }
        }
    }

    private void openFloatingWindow() {
        // Returns when the service is already running, so a second studio list or permission grant
        // does not start it again.
        if (FloatingService.isStarted) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission the settings screen for this package opens, and its
            // result comes back under REQUESTCODE_LIVE.
            if (!Settings.canDrawOverlays(this)) {
                CentralToastUtil.error("当前无权限，请授权");
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), REQUESTCODE_LIVE);
            } else {
                Bundle bundle = new Bundle();
                // The chosen studio is passed to the service as a Serializable extra under the key
                // bean.
                bundle.putSerializable("bean", bean);
                startService(new Intent(this, FloatingService.class).putExtras(bundle));
            }
        }
    }

    @Override
    public void failure(int requestCode, int error, Throwable throwable) {

    }

    @Override
    public void onNavigationBarClick(View view, int position) {
        //接收点击事件
        BeanNavigationBar beanNavigationBar = barList.get(position);
        // Clears every entry before selecting the tapped one, so exactly one tab is highlighted.
        for (BeanNavigationBar bean : barList) {
            bean.setSelected(false);
        }
        beanNavigationBar.setSelected(true);
        adapterNavigationBar.notifyDataSetChanged();
        // Positions follow the entry order built in initData: home, message, find, mine.
        switch (position) {
            case 0:
                //首页
                switcher.switchContent(null, fragment_u_home);
                break;
            case 1:
                //消息
                switcher.switchContent(null, fragment_u_chat);
                break;
            case 2:
                //发现
                switcher.switchContent(null, fragmentCurrencyFind);
                break;
            case 3:
                //我的
                switcher.switchContent(null, fragment_u_mine);
                break;
        }
    }

    // Builds a find fragment whose arguments bundle carries clientType under that key.
    public static FragmentCurrencyFind newInstance(int clientType) {
        FragmentCurrencyFind fragment = new FragmentCurrencyFind();
        Bundle bundle = new Bundle();
        bundle.putInt("clientType", clientType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
