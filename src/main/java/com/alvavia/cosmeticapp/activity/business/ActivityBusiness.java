/*
 * Runs the salesperson home screen, where a five-entry bottom bar swaps five fragments in one
 * frame. initView builds the fragments and the bar, then sends three requests whose request-type
 * codes come back to success: an app update check, the employee's button permissions, which are
 * cached in SharedPreferences, and a live-room lookup that can open a floating window service.
 * Data-bus events arrive in receiveData and go through the Handler, which updates the bar's badge
 * counts and the launcher icon badge. A data-bus event can also start the QR scanner, whose result
 * returns through onActivityResult.
 */
package com.alvavia.cosmeticapp.activity.business;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopup;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopupEvent;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.im.live.FloatingService;
import com.alvavia.cosmeticapp.activity.im.live.LiveUtils;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityQRCodeDetails;
import com.alvavia.cosmeticapp.adapter.AdapterNavigationBar;
import com.alvavia.cosmeticapp.bean.BeanNavigationBar;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.bean.BeanOA;
import com.alvavia.cosmeticapp.bean.BeanUpDateApp;
import com.alvavia.cosmeticapp.bean.live.BeanLiveBroadcastHall;
import com.alvavia.cosmeticapp.fragment.business.Fragment_B_MailList;
import com.alvavia.cosmeticapp.fragment.business.Fragment_B_Message;
import com.alvavia.cosmeticapp.fragment.business.Fragment_B_Mine;
import com.alvavia.cosmeticapp.fragment.business.Fragment_B_Workbench;
import com.alvavia.cosmeticapp.fragment.currency.FragmentCurrencyFind;
import com.alvavia.cosmeticapp.huawei.HMSPushHelper;
import com.alvavia.cosmeticapp.utils.ActivityTaskManeger;
import com.alvavia.cosmeticapp.utils.AppUpdataUtil;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 描述: 业务员界面
 */
@RequestPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
public class ActivityBusiness extends BaseActivity implements DataBusReceiver, AdapterNavigationBar.OnNavigationBarClick {

    @Find(R.id.recyclerBar)
    RecyclerView recyclerBar;

    /**
     * The five tab fragments are created once in initView and reused on every tab switch, so each
     * keeps its state while hidden.
     */
    private Fragment_B_Message fragment_b_message;
    private Fragment_B_MailList fragment_b_mailList;
    private Fragment_B_Workbench fragment_b_workbench;
    private Fragment_B_Mine fragment_b_mine;
    private FragmentCurrencyFind fragmentCurrencyFind;
    private FragmentSwitcher switcher;
    private SharedPreferenceUtil sp;
    /**
     * Request-type codes handed to apiCenter with each call; success switches on the same values,
     * so every code must stay unique.
     */
    private static final int HTTP_QUERY_APPNEWESTVERSION = 1;//请求APP最新信息
    private static final int HTTP_QUERY_MYAUTH = 2;//获取员工App 按钮控制参数
    /**
     * Request code for the scanner activity, checked in onActivityResult.
     */
    private static final int SCAN_QR = 200;
    private static final int HTTP_FIND_ALL_STUDIO = 3;//直播间查询列表
    private static final int HTTP_FIND_STUDIODETAILS_BYID = 4;//进入直播
    public static final String TYPE_SCAN_REQUEST = "scan_request";//扫一扫
    /**
     * Request code for the overlay-permission settings screen; on return, onActivityResult checks
     * the permission again.
     */
    private static final int REQUESTCODE_LIVE = 300;

    /**
     * Live rooms from the latest lookup; it is cleared and refilled on each response.
     */
    private final List<BeanLiveBroadcastHall.DataBean> list = new ArrayList<>();
    /**
     * The room picked at random in success; openFloatingWindow passes it to the floating service,
     * including the retry after overlay permission is granted.
     */
    private BeanLiveBroadcastHall.DataBean bean = null;//直播数据

    @Override
    public void success(int requestType, String data) {
        // Any response whose code field is not 0 is dropped without changing state; only the
        // live-room lookup shows an error toast.
        switch (requestType) {
            case HTTP_QUERY_APPNEWESTVERSION:
                BeanUpDateApp upBean = new Gson().fromJson(data, BeanUpDateApp.class);
                if (upBean.getCode() != 0)
                    return;
                if (!upBean.getData().isAppIsNewest()) {
                    AppUpdataUtil.showVersionDialog(this, upBean.getData().getUrl(), upBean.getData().isIsForce(), upBean.getData().getNewestContent());
                }
                break;
            case HTTP_QUERY_MYAUTH:
                BeanOA oa = new Gson().fromJson(data, BeanOA.class);
                if (oa.getCode() != 0)
                    return;
                //将返回data存入sp
                BeanOA.DataBean.AuthBean.OaBean.AppBean app = oa.getData().getAuth().getOa() != null ? oa.getData().getAuth().getOa().getApp() : null;
                if (app != null) {
                    sp.putBoolean("appNewCustumerBtn", app.isAppNewCustumerBtn());
                    sp.putBoolean("appNewShopperOwnerBtn", app.isAppNewShopperOwnerBtn());
                    sp.putBoolean("appToDoBtn", app.isAppToDoBtn());
                    sp.putBoolean("appCreateFromTask", app.isAppCreateFromTask());
                    sp.putBoolean("appCreateShopperTask", app.isAppCreateShopperTask());
                    sp.putBoolean("appEditPlanBtn", app.isAppEditPlanBtn());
                    sp.putBoolean("appEditInspectBtn", app.isAppEditInspectBtn());
                    sp.putBoolean("writeOff", app.isWriteOff());
                    sp.putBoolean("queryAllStaffMessage", app.isQueryAllStaffMessage());
                    sp.putBoolean("saveBeddingBtn", app.isSaveBeddingBtn());
                    sp.putBoolean("statistics", app.isStatistics());
                    sp.putBoolean("inpatient", app.isInpatient());
                    sp.putBoolean("createLiveRoom", app.isCreateLiveRoom());
                    // appH5Urls is only stored when non-empty, so an empty value keeps the
                    // previously saved one.
                    if (!StringUtils.isEmpty(oa.getData().getAuth().getAppH5Urls()))
                        sp.putString("appH5Urls", oa.getData().getAuth().getAppH5Urls());
                }
                //将绩效表权限返回存入SharedPreference
                if (oa.getData().getAuth().getOa() != null && oa.getData().getAuth().getOa().getAchievementTable() != null) {
                    sp.putBoolean("achievementTable", oa.getData().getAuth().getOa().getAchievementTable().isIndex());
                    sp.putBoolean("setPerformance", oa.getData().getAuth().getOa().getAchievementTable().isSetPerformance());
                } else {
                    sp.putBoolean("achievementTable", false);
                    sp.putBoolean("setPerformance", false);
                }
                break;
            case HTTP_FIND_ALL_STUDIO:
                BeanLiveBroadcastHall how = new Gson().fromJson(data, BeanLiveBroadcastHall.class);
                // A failed lookup returns before the list is touched, so the rooms from the
                // previous response stay.
                if (how.getCode() != 0) {
                    CentralToastUtil.error(String.format("获取直播间超时：%s", how.getMsg()));
                    return;
                }
                list.clear();
                list.addAll(how.getData());
                // With no rooms, nothing is joined and no floating window opens.
                if (list.size() != 0) {
                    //产生0 - （list.size()-1）的随机数
                    int n = (int) (Math.random() * list.size());
                    bean = list.get(n);
                    // The join request is sent before the window opens; openFloatingWindow reads
                    // the bean just set.
                    apiCenter(getApiService().joinStudioById(bean.getStudioNumber()), HTTP_FIND_STUDIODETAILS_BYID);
                    openFloatingWindow();
                }
                break;
        }
    }

    @Override
    public void failure(int requestType, int responseCode, Throwable throwable) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business;
    }

    private AdapterNavigationBar adapterNavigationBar;
    private final List<BeanNavigationBar> barList = new ArrayList<>();//底部菜单

    @Override
    protected void initView() {
        // Runs the base setup first, so injected views such as recyclerBar are ready before they
        // are used.
        super.initView();
        transparentStatusBar();
        //初始化五个页面
        fragment_b_message = new Fragment_B_Message();
        fragment_b_mailList = new Fragment_B_MailList();
        fragment_b_workbench = new Fragment_B_Workbench();
        fragmentCurrencyFind = newInstance(1);
        fragment_b_mine = new Fragment_B_Mine();
        sp = new SharedPreferenceUtil(this);
        switcher = new FragmentSwitcher(this, R.id.business_frame);
        // The message fragment is prepared first because initData marks the message entry as
        // selected at start.
        switcher.prepare(fragment_b_message);
        // The adapter shares barList, so later changes to that list show up after
        // notifyDataSetChanged.
        adapterNavigationBar = new AdapterNavigationBar(this, barList);
        adapterNavigationBar.setOnNavigationBarClick(this);
        recyclerBar.setAdapter(adapterNavigationBar);
        // Must run before any Handler message arrives, because the Handler reads barList entries 0
        // and 2 by index.
        initData();
        //获取华为推送 token
        HMSPushHelper.getInstance().getHMSToken(ActivityBusiness.this);
        Log.e("ActivityBusiness", "获取华为 HMS 推送 token ");

        //判断是否需要升级新APP
        apiCenter(getApiService().queryAppNewestVersion(AppUpdataUtil.getVersionCode(this), 0), HTTP_QUERY_APPNEWESTVERSION);

        //查看员工App 按钮控制参数
        apiCenter(getApiService().queryMyAuth(), HTTP_QUERY_MYAUTH);

        //查看是否有直播
        apiCenter(getApiService().findLiveStudioByUserType(), HTTP_FIND_ALL_STUDIO);
    }


    /**
     * Rebuilds the five bar entries in a fixed order (message, contacts, workbench, find, mine)
     * that changeView and the Handler's indexes rely on. DateUtil.doesThetimematch() picks the
     * icon set and accent colour: 1 picks the Christmas set, 2 the Spring Festival set, and any
     * other value the normal set. In every set only the first entry starts selected and every
     * badge count starts at 0.
     */
    private void initData() {
        barList.clear();
        if (DateUtil.doesThetimematch() == 1) {
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_msg_christmas_normal, R.mipmap.ic_staff_msg_christmas_selected, "消息", 0, true, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_mail_christmas_normal, R.mipmap.ic_staff_mail_christmas_selected, "通讯录", 0, false, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_work_christmas_normal, R.mipmap.ic_staff_work_christmas_selected, "工作台", 0, false, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_find_christmas_normal, R.mipmap.ic_staff_find_christmas_selected, "发现", 0, false, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_mine_christmas_normal, R.mipmap.ic_staff_mine_christmas_selected, "我的", 0, false, getResources().getColor(R.color.app_color_christmas), getResources().getColor(R.color.color_666)));
        } else if (DateUtil.doesThetimematch() == 2) {
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_msg_spring_festival_normal, R.mipmap.ic_staff_msg_spring_festival_selected, "消息", 0, true, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_mail_spring_festival_normal, R.mipmap.ic_staff_mail_spring_festival_selected, "通讯录", 0, false, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_work_spring_festival_normal, R.mipmap.ic_staff_work_spring_festival_selected, "工作台", 0, false, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_find_spring_festival_normal, R.mipmap.ic_staff_find_spring_festival_selected, "发现", 0, false, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_mine_spring_festival_normal, R.mipmap.ic_staff_mine_spring_festival_selected, "我的", 0, false, getResources().getColor(R.color.app_color_spring_festival), getResources().getColor(R.color.color_666)));
        } else {
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_msg_normal, R.mipmap.ic_staff_msg_selected, "消息", 0, true, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_mail_normal, R.mipmap.ic_staff_mail_selected, "通讯录", 0, false, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_work_normal, R.mipmap.ic_staff_work_selected, "工作台", 0, false, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_find_normal, R.mipmap.ic_staff_find_selected, "发现", 0, false, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));
            barList.add(new BeanNavigationBar(R.mipmap.ic_staff_mine_normal, R.mipmap.ic_staff_mine_selected, "我的", 0, false, getResources().getColor(R.color.app_color), getResources().getColor(R.color.color_666)));
        }
        adapterNavigationBar.notifyDataSetChanged();
    }

    /**
     * Messages are built in receiveData. what 0 clears the message badge and the launcher badge.
     * what 1 sets the message badge and the launcher badge to arg1. what 4 sets the workbench
     * badge and the launcher badge to arg1. what 5 clears only the workbench badge. Any other what
     * changes nothing but still refreshes the bar.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    barList.get(0).setNum(0);
                    //桌面角标未读消息清零
                    ShortcutBadger.removeCount(context);
                    break;
                case 1:// 平台未读消息
                    barList.get(0).setNum(msg.arg1);
                    //桌面角标未读消息
                    ShortcutBadger.applyCount(context, msg.arg1);
                    break;
                case 4: //工作台红点
                    barList.get(2).setNum(msg.arg1);
                    //桌面角标未读消息
                    ShortcutBadger.applyCount(context, msg.arg1);
                    break;
                case 5: //工作台红点消失
                    barList.get(2).setNum(0);
                    break;
            }
            adapterNavigationBar.notifyDataSetChanged();
            return true;
        }
    });

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    /**
     * Needs two back presses within 1200 ms to exit. For example, a press at t=10000 shows the
     * hint; one at 10800 is 800 ms later, which stops the live service and closes the activities;
     * one at 11500 instead is 1500 ms later, so the hint shows again and the timer resets.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 1200) {
            CentralToastUtil.info("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            LiveUtils.getInstance().remoreService(ActivityBusiness.this);
            ActivityTaskManeger.getInstance().closeActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, so holding the key down cannot act as the second
        // press; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void receiveData(String s, @Nullable Intent intent) {
        // Event names arrive from the data bus; names not listed here are ignored.
        switch (s) {
            case "msgCount":
                // A null intent carries no count, so the event is dropped instead of clearing the
                // badge.
                if (intent != null) {
                    int notCational = intent.getIntExtra("msgCount", 0);
                    if (notCational == 0) {
                        handler.sendEmptyMessage(0);
                    } else {// 主页红点的显示
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = notCational;
                        handler.sendMessage(message);
                    }
                }
                break;
            case "BeanNoticeCount":
                if (intent != null) {
                    BeanNoticeCount.DataBean data = ((BeanNoticeCount.DataBean) intent.getSerializableExtra("BeanNoticeCount"));
                    // The workbench badge is the sum of five pending counts, for example 2 tasks +
                    // 1 approval + 0 to-dos + 3 unread logs + 0 inspections = 6, sent as what 4
                    // with arg1 6; a sum of 0 sends what 5 instead.
                    int notCational = data.getUnprocessedTaskCount() + data.getUnprocessedExamineCount() + data.getToDoTotalCount() + data.getUnreadLogCount() + data.getInspectUnreadCount();
                    if (notCational == 0) {
                        handler.sendEmptyMessage(5);
                    } else {// 工作台红点的显示
                        Message message = new Message();
                        message.what = 4;
                        message.arg1 = notCational;
                        handler.sendMessage(message);
                    }
                }
                break;
            case TYPE_SCAN_REQUEST:
                // All three permissions must be held; if any one is missing, the popup appears,
                // and in that path the scanner is not started.
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean isGet = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (!hasPermission(permissions[i])) {
                        isGet = false;
                    }
                }
                if (isGet) {
                    startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_QR);
                } else {
                    new ActivityPermissionPopup(this, "打开相机进行拍照\n读取相册图片", new ActivityPermissionPopupEvent() {
                        @Override
                        public void permissionConfirm() {
                            requestPermissions(permissions);
                        }

                        @Override
                        public void permissionCancel() {
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns the scanned text in the "code" extra; a cancelled scan or an empty
        // code opens nothing.
        if (requestCode == SCAN_QR) {
            if (resultCode == RESULT_OK) {
                String code = data.getStringExtra("code");
                if (TextUtil.isEmpty(code)) {
                    return;
                }
                Log.e("当前扫码", "核销扫码为: " + code);
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                startActivity(new Intent(this, ActivityQRCodeDetails.class).putExtras(bundle));
            }
        } else if (requestCode == REQUESTCODE_LIVE) {
            // The overlay settings screen does not report the grant through resultCode, so the
            // permission is checked again here; below API 23 nothing happens.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    CentralToastUtil.error("授权失败");
                    // SYSTEM_ALERT_WINDOW permission not granted...
                } else {
                    CentralToastUtil.info("授权成功");
                    openFloatingWindow();
                }
            }
        }
    }

    /**
     * 创建悬浮窗
     */
    private void openFloatingWindow() {
        // FloatingService.isStarted prevents a second floating window when a later lookup or a
        // permission retry calls this again.
        if (FloatingService.isStarted) {
            return;
        }
        // Overlay permission is only requested at runtime from API 23; below that level this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                CentralToastUtil.error("当前无权限，请授权");
                //若没有权限，跳转申请权限的界面
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUESTCODE_LIVE);
            } else {
                Bundle bundle = new Bundle();
                // The picked room goes to the service as a Serializable extra; bean is still null
                // if no lookup has succeeded.
                bundle.putSerializable("bean", bean);
                //启动服务,开启悬浮窗
                startService(new Intent(this, FloatingService.class).putExtras(bundle));
            }
        }
    }

    @Override
    public void onNavigationBarClick(View view, int position) {
        // Selection is exclusive: every entry is cleared and only the clicked one is set, then the
        // frame shows the fragment at the same position.
        BeanNavigationBar bean = barList.get(position);
        for (BeanNavigationBar item : barList)
            item.setSelected(false);
        bean.setSelected(true);
        adapterNavigationBar.notifyDataSetChanged();
        changeView(position);
    }

    private void changeView(int position) {
        // Positions match the order of barList in initData; any position outside 0 to 4 leaves the
        // current fragment showing.
        switch (position) {
            case 0:
                switcher.switchContent(null, fragment_b_message);
                break;
            case 1:
                switcher.switchContent(null, fragment_b_mailList);
                break;
            case 2:
                switcher.switchContent(null, fragment_b_workbench);
                break;
            case 3:
                switcher.switchContent(null, fragmentCurrencyFind);
                break;
            case 4:
                switcher.switchContent(null, fragment_b_mine);
                break;
        }
    }

    /**
     * Passes clientType through the fragment arguments, so the value is there again when the
     * system recreates the fragment; initView uses 1 for this screen.
     */
    public static FragmentCurrencyFind newInstance(int clientType) {
        FragmentCurrencyFind fragment = new FragmentCurrencyFind();
        Bundle args = new Bundle();
        args.putInt("clientType",clientType);
        fragment.setArguments(args);
        return fragment;
    }

}
