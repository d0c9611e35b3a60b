/*
 * Workbench screen that builds five grids of feature tiles, routes taps on them to other screens,
 * and runs two multi-step flows: coupon write-off and opening a live room. initView reads
 * permission flags from SharedPreferences, fills each tile list and sends the first two requests.
 * Each request is handed to apiCenter with one of the HTTP_* codes, and success and failure switch
 * on that code to handle the reply. The unread-count reply is posted on the data bus under
 * "BeanNoticeCount", and receiveData handles that key by rebuilding tiles with badge counts using
 * the flags initView stored. Write-off goes from a scanned or typed code to a user lookup, a
 * confirmation dialog and the write-off call; live goes from firstStart either straight to the
 * existing room or to a setup dialog whose cover upload must fill batchId before createStudio is
 * sent.
 */
package com.alvavia.cosmeticapp.fragment.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.DataRun;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.achievement.ActivityAchievement;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApproval;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalAchievement;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalCurrency;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalDemand;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalEstimate;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalFormal;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalLeave;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalPayment;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalPostTransfer;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalProblem;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalQuit;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalRepairCard;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalSpare;
import com.alvavia.cosmeticapp.activity.business.approval.ActivityApprovalTravel;
import com.alvavia.cosmeticapp.activity.business.inpatient.ActivityInpatientManagement;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournal;
import com.alvavia.cosmeticapp.activity.business.msg.ActivityNotice;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewClient;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewShop;
import com.alvavia.cosmeticapp.activity.business.other.ActivityBannerDetails;
import com.alvavia.cosmeticapp.activity.business.restaurant.ActivityRestaurant;
import com.alvavia.cosmeticapp.activity.business.restaurant.ActivityRestaurantMember;
import com.alvavia.cosmeticapp.activity.business.schedule.ActivitySchedule;
import com.alvavia.cosmeticapp.activity.business.scheduling.ActivitySchedulingAdd;
import com.alvavia.cosmeticapp.activity.business.signin.ActivitySignIn;
import com.alvavia.cosmeticapp.activity.business.supervision.ActivitySupervision;
import com.alvavia.cosmeticapp.activity.business.task.ActivityTask;
import com.alvavia.cosmeticapp.activity.business.wait.ActivityWait;
import com.alvavia.cosmeticapp.activity.im.live.ActivityLiveBroadcastHall;
import com.alvavia.cosmeticapp.activity.im.live.ActivityLiveOpen;
import com.alvavia.cosmeticapp.activity.im.live.LiveUtils;
import com.alvavia.cosmeticapp.adapter.AdapterLiveSwitch;
import com.alvavia.cosmeticapp.adapter.business.AdapterWorkEfficientOffice;
import com.alvavia.cosmeticapp.adapter.business.AdapterWorkFinance;
import com.alvavia.cosmeticapp.adapter.business.AdapterWorkIntelligentApproval;
import com.alvavia.cosmeticapp.adapter.business.AdapterWorkInternalManage;
import com.alvavia.cosmeticapp.adapter.business.AdapterWorkPersonnel;
import com.alvavia.cosmeticapp.bean.BeanBanner;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanWorkBeanch;
import com.alvavia.cosmeticapp.bean.live.BeanLiveCreate;
import com.alvavia.cosmeticapp.bean.live.BeanLiveSwitch;
import com.alvavia.cosmeticapp.bean.user.BeanUserCouponInfo;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImageLoader;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.youth.banner.Banner;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 工作台
 */
public class Fragment_B_Workbench extends BaseFragment implements View.OnClickListener, DataBusReceiver,
        AdapterWorkEfficientOffice.OnWorkBeanchClick, AdapterWorkIntelligentApproval.OnIntelligentApprovalClick,
        AdapterWorkInternalManage.OnWorkInternalManageClick, AdapterWorkPersonnel.OnWorkPersonnelClick,
        AdapterWorkFinance.OnWorkFinanceClick {

    /**
     * 查询消息列表
     */
    private static final int HTTP_QUERY_MYOAANNOUN_CEMENT_LIST = 1;
    /**
     * 查询未读模块数量
     */
    private static final int HTTP_NOTICE_UNREAD_MSG_COUNT = 2;
    /**
     * 核销
     */
    private static final int HTTP_WRITE_OFF = 3;
    /**
     * 根据核销码查询用户信息
     */
    private static final int HTTP_QUERY_USER_BY_INSTANCENO = 4;
    /**
     * 创建直播间
     */
    private static final int HTTP_CREATE_STUDIO = 5;

    /**
     * 文件上传
     */
    private static final int HTTP_FILE_UPLOAD = 6;

    /**
     * 开播推送
     */
    private static final int HTTP_PUSH_STUDIO = 7;

    /**
     * 直播间首开(包括创建)
     */
    private static final int HTTP_FIRST_START = 8;

    /**
     * 扫描二维码
     */
    private static final int SCAN_QR = 200;

    /**
     * Request code for the image picker opened in cream; onActivityResult matches it to handle the
     * chosen live cover, separately from SCAN_QR results.
     */
    private static final int UPLOAD_IMG = 400;


    /** 新建店家入口权限 */
    private boolean appNewShopperOwnerBtn;
    /** 新建客户入口 */
    private boolean appNewCustumerBtn;
    /** 核销按钮 */
    private boolean writeOff;
    /** 待办事项按钮 */
    private boolean appToDoBtn;
    /** 业绩报表 */
    private boolean achievementTable;
    /** 住院管理 */
    private boolean inpatient;
    /** 排班权限 */
    private boolean appEditPlanBtn;
    /** 创建直播间权限 */
    private boolean createLiveRoom;

    /**
     * Badge for the unread notice total; success hides it when the total works out to 0 and shows
     * the raw total text otherwise.
     */
    @Find(R.id.business_msg_tip)
    TextView business_msg_tip;
    @Find(R.id.business_msg)
    RelativeLayout business_msg;
    /**
     * Spacer in the creation-entry row whose layout weight initView sets to 1 when both the
     * new-shop and new-client entries are visible and to 2 otherwise.
     */
    @Find(R.id.view)
    View view;
    /**
     * Visible only when at least one of the two creation entries is allowed; view2 is shown or
     * hidden together with it.
     */
    @Find(R.id.table2)
    TextView table2;
    @Find(R.id.view2)
    View view2;

    // 直播间
    /** 直播间封面上传 */
    private ImageView uploadImg;
    /** 开播是否推送 */
    private boolean isPust;
    /** 直播间名称 */
    private String liveName = "";
    /** 直播间封面 */
    private String batchId = "";

    /**
     * Carousel filled by initBanner from the announcement list reply.
     */
    @Find(R.id.work_banner)
    Banner work_banner;

    /**
     * Each of the five grids is bound in initView to an adapter over its own tile list; the
     * adapter's tap callback reports a position into that same list.
     */
    @Find(R.id.efficientOfficeRecycler)
    RecyclerView efficientOfficeRecycler;

    @Find(R.id.intelligentApprovalRecycler)
    RecyclerView intelligentApprovalRecycler;

    @Find(R.id.internalManageRecycler)
    RecyclerView internalManageRecycler;

    @Find(R.id.financeApprovalRecycler)
    RecyclerView financeApprovalRecycler;

    @Find(R.id.personnelApprovalRecycler)
    RecyclerView personnelApprovalRecycler;
    /**
     * 高效办公列表
     */
    private List<BeanWorkBeanch> efficientOfficeList = new ArrayList<>();
    private AdapterWorkEfficientOffice adapterWorkEfficientOffice;

    /**
     * 智能审批
     */
    private List<BeanWorkBeanch> intelligentApprovalList = new ArrayList<>();
    /**
     * receiveData relies on the "my approvals" tile sitting at index 0 of intelligentApprovalList
     * and overwrites that slot to show the pending examine count.
     */
    private AdapterWorkIntelligentApproval adapterWorkIntelligentApproval;

    /**
     * 内部管理适配器
     */
    private List<BeanWorkBeanch> internalManagApprovalList = new ArrayList<>();
    /**
     * receiveData overwrites the supervision tile in this list by index, so its position depends
     * on appEditPlanBtn: index 4 without the scheduling tile, 5 with it.
     */
    private AdapterWorkInternalManage adapterWorkInternalManage;

    /**
     * 人事审批适配器
     */
    private List<BeanWorkBeanch> personnelApprovalList = new ArrayList<>();
    private AdapterWorkPersonnel adapterWorkPersonnel;

    /**
     * 财务审批适配器
     */
    private List<BeanWorkBeanch> financeApprovalList = new ArrayList<>();
    private AdapterWorkFinance adapterWorkFinance;

    /**
     * Visibility follows appNewShopperOwnerBtn; a click reaches onClick and opens ActivityNewShop.
     */
    @Find(R.id.work_layoutNewShop)
    LinearLayout work_layoutNewShop;

    @Find(R.id.work_layoutNewClient)
    LinearLayout work_layoutNewClient;

    /** 未读消息数量 */
    private BeanNoticeCount.DataBean noticeBean = null;

    /**
     * Created in initView and also read by showLiveDialog for the stored user name, so the live
     * dialog depends on initView having run first.
     */
    private SharedPreferenceUtil sp;

    // 核销弹窗
    private Dialog dialog1;

    /**
     * Each branch parses the raw JSON reply with Gson into its bean and treats any code other than
     * 0 as failure. Branches whose request opened a wait dialog close it before checking the code,
     * so the dialog goes away on both outcomes.
     */
    @Override
    public void success(int type, String bean) {
        switch (type) {
            case HTTP_QUERY_MYOAANNOUN_CEMENT_LIST:
                BeanBanner beanBanner = new Gson().fromJson(bean, BeanBanner.class);
                // A non-zero code leaves the banner untouched with no message to the user.
                if (beanBanner.getCode() != 0) {
                    return;
                }
                initBanner(beanBanner.getData());
                break;
            case HTTP_NOTICE_UNREAD_MSG_COUNT:
                BeanNoticeCount beanNoticeCount = new Gson().fromJson(bean, BeanNoticeCount.class);
                if (beanNoticeCount.getCode() != 0) {
                    return;
                }
                // Kept so a later tap on the message entry can pass the examine and form unread
                // counts to ActivityNotice.
                noticeBean = beanNoticeCount.getData();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("BeanNoticeCount", noticeBean);
                // Posts the counts on the data bus; receiveData handles this same
                // "BeanNoticeCount" key to refresh the tile badges.
                sendDataToBus("BeanNoticeCount", new Intent().putExtras(bundle2));
                // The total arrives as a string; null or empty counts as 0. For example "" hides
                // the badge, while "3" shows it with the text 3.
                int msgCount = TextUtils.isEmpty(noticeBean.getUnreadNoticeTotalCount()) ? 0 : Integer.parseInt(noticeBean.getUnreadNoticeTotalCount());
                business_msg_tip.setVisibility(msgCount == 0 ? View.GONE : View.VISIBLE);
                business_msg_tip.setText(noticeBean.getUnreadNoticeTotalCount());
                break;
            case HTTP_WRITE_OFF:
                dismissWaitDialog();
                BeanSuccess writeOff = new Gson().fromJson(bean, BeanSuccess.class);
                if (writeOff.getCode() != 0) {
                    CentralToastUtil.error("核销异常：" + writeOff.getMsg());
                    return;
                }
                CentralToastUtil.info("核销成功");
                // dialog1 is the bottom write-off chooser from showBottomDialog; it is closed only
                // after the server confirms, so a failed write-off leaves it open for another
                // attempt.
                dialog1.dismiss();
                break;
            case HTTP_QUERY_USER_BY_INSTANCENO:
                dismissWaitDialog();
                BeanUserCouponInfo beanUserCouponInfo = new Gson().fromJson(bean, BeanUserCouponInfo.class);
                if (beanUserCouponInfo.getCode() != 0) {
                    CentralToastUtil.error("获取券码用户信息异常：" + beanUserCouponInfo.getMsg());
                    return;
                }
                // A successful reply without data opens no dialog; the wait dialog was already
                // closed above.
                if (beanUserCouponInfo.getData() != null) {
                    startWriteOffDialog(beanUserCouponInfo.getData());
                }
                break;
            case HTTP_CREATE_STUDIO:
                BeanLiveCreate beanLiveCreate = new Gson().fromJson(bean, BeanLiveCreate.class);
                if (beanLiveCreate.getCode() != 0) {
                    CentralToastUtil.error("开播异常：" + beanLiveCreate.getMsg());
                    return;
                }
                CentralToastUtil.info("正在直播~");
                // isPust holds the push switch state from the live dialog. The push request uses
                // the new room's id, and its reply only produces a message on error.
                if (isPust) {
                    apiCenter(getApiService().pushStudio(String.valueOf(beanLiveCreate.getData().getId())), HTTP_PUSH_STUDIO);
                }

                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("liveBean", beanLiveCreate.getData());
                // The room bean is passed as a Serializable under "liveBean". ActivityLiveOpen is
                // started right away, without waiting for the push reply.
                startActivity(new Intent(getContext(), ActivityLiveOpen.class).putExtras(bundle3));
                break;

            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad beanPhotoUpLoad = new Gson().fromJson(bean, BeanPhotoUpLoad.class);
                if (beanPhotoUpLoad.getCode() != 0) {
                    CentralToastUtil.error("设置封面异常：" + beanPhotoUpLoad.getMsg());
                    return;
                }
                // The stored batch id lets tvNext in the live dialog pass its cover check, and it
                // is sent back with the next upload.
                batchId = beanPhotoUpLoad.getBatchId();
                break;
            case HTTP_PUSH_STUDIO:
                BeanSuccess beanPush = new Gson().fromJson(bean, BeanSuccess.class);
                if (beanPush.getCode() != 0) {
                    CentralToastUtil.error("推送异常：" + beanPush.getMsg());
                    return;
                }
                break;
            // Reply to firstStart. An error code, missing data or a false status all open the
            // setup dialog; otherwise the existing room is reopened directly in ActivityLiveOpen.
            case HTTP_FIRST_START:
                BeanLiveCreate first = new Gson().fromJson(bean, BeanLiveCreate.class);
                if (first.getCode() != 0) {
                    showLiveDialog();
                    return;
                }

                // Called with the context on every reply with code 0, before the choice between
                // the dialog and reopening the room.
                LiveUtils.getInstance().remoreService(getContext());

                if ((first.getData() == null) || !first.getData().isStatus()) {
                    showLiveDialog();
                } else {
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("liveBean", first.getData());
                    startActivity(new Intent(getContext(), ActivityLiveOpen.class).putExtras(bundle4));
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_b_workbench;
    }

    @Override
    public void initView() {
        super.initView();

        work_layoutNewShop.setOnClickListener(this);
        work_layoutNewClient.setOnClickListener(this);
        business_msg.setOnClickListener(this);

        // sp must exist before the flag reads below and before showLiveDialog, which reads the
        // stored name from it.
        sp = new SharedPreferenceUtil(getContext());

        // Both requests are sent before the flags are read. The notice reply later leads through
        // the bus to receiveData, which rebuilds the tiles using the flags set here.
        apiCenter(getApiService().queryMyOaAnnouncementList(), HTTP_QUERY_MYOAANNOUN_CEMENT_LIST);
        // receiveData repeats this query with the arguments "2" and "7" for its own bus keys, and
        // every reply goes to the same HTTP_NOTICE_UNREAD_MSG_COUNT branch.
        apiCenter(getApiService().queryNotice("1"), HTTP_NOTICE_UNREAD_MSG_COUNT);
        // Each permission flag defaults to false when its key is absent, so a missing key hides
        // the related entry or tile.
        appNewCustumerBtn = sp.getBoolean("appNewCustumerBtn", false);
        achievementTable = sp.getBoolean("achievementTable", false);
        appNewShopperOwnerBtn = sp.getBoolean("appNewShopperOwnerBtn", false);
        appToDoBtn = sp.getBoolean("appToDoBtn", false);
        appEditPlanBtn = sp.getBoolean("appEditPlanBtn", false);
        writeOff = sp.getBoolean("writeOff", false);
        inpatient = sp.getBoolean("inpatient", false);
        createLiveRoom = sp.getBoolean("createLiveRoom", false);

        work_layoutNewShop.setVisibility(appNewShopperOwnerBtn ? View.VISIBLE : View.GONE);
        work_layoutNewClient.setVisibility(appNewCustumerBtn ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Worked case: with both creation entries allowed the spacer gets weight 1.0; with one or
        // neither allowed it gets 2.0.
        params.weight = (appNewCustumerBtn && appNewShopperOwnerBtn) ? 1.0f : 2.0f;
        view.setLayoutParams(params);
        // The non-short-circuit | on two booleans gives the same result as ||: visible when either
        // entry is allowed.
        table2.setVisibility((appNewShopperOwnerBtn | appNewCustumerBtn) ? View.VISIBLE : View.GONE);
        view2.setVisibility((appNewShopperOwnerBtn | appNewCustumerBtn) ? View.VISIBLE : View.GONE);

        adapterWorkEfficientOffice = new AdapterWorkEfficientOffice(getContext(), efficientOfficeList);
        adapterWorkEfficientOffice.setOnWorkBeanchClick(this);
        efficientOfficeRecycler.setAdapter(adapterWorkEfficientOffice);
        // Clearing first means a repeated initView rebuilds the tiles instead of appending
        // duplicates.
        efficientOfficeList.clear();
        // Every tile starts with a badge count of 0. receiveData later rebuilds this list with
        // real counts for the journal, task and to-do tiles.
        efficientOfficeList.add(new BeanWorkBeanch("日志", R.mipmap.ic_work_journal, 0));
        efficientOfficeList.add(new BeanWorkBeanch("任务", R.mipmap.ic_work_task, 0));
        if (appToDoBtn) {
            efficientOfficeList.add(new BeanWorkBeanch("待办事项", R.mipmap.ic_work_waititems, 0));
        }
        if (writeOff) {
            efficientOfficeList.add(new BeanWorkBeanch("核销", R.mipmap.ic_work_writeoff, 0));
        }
        if (achievementTable) {
            efficientOfficeList.add(new BeanWorkBeanch("业绩报表", R.mipmap.baobiao, 0));
        }
        if (inpatient) {
            efficientOfficeList.add(new BeanWorkBeanch("住院管理", R.mipmap.ic_work_hospitalization, 0));
        }

        // The live hall tile has no permission check; the live tile that follows needs
        // createLiveRoom.
        efficientOfficeList.add(new BeanWorkBeanch("直播大厅", R.mipmap.ic_work_live_office, 0));

        if (createLiveRoom) {
            efficientOfficeList.add(new BeanWorkBeanch("直播", R.mipmap.ic_work_live, 0));
        }

        adapterWorkEfficientOffice.notifyDataSetChanged();


        /*    内部管理适配器      */
        adapterWorkInternalManage = new AdapterWorkInternalManage(getContext(), internalManagApprovalList);
        adapterWorkInternalManage.setOnWorkInternalManageClick(this);
        internalManageRecycler.setAdapter(adapterWorkInternalManage);
        internalManagApprovalList.clear();
        // Without appEditPlanBtn the order is attendance, schedule, meal, member meal, supervision
        // (supervision at index 4). The scheduling tile shifts supervision to index 5, which
        // receiveData depends on.
        internalManagApprovalList.add(new BeanWorkBeanch("考勤", R.mipmap.ic_work_sign, 0));
        internalManagApprovalList.add(new BeanWorkBeanch("日程", R.mipmap.ic_work_schedule, 0));
        if (appEditPlanBtn) {
            internalManagApprovalList.add(new BeanWorkBeanch("排班", R.mipmap.ic_work_scheduling, 0));
        }
        internalManagApprovalList.add(new BeanWorkBeanch("报餐", R.mipmap.ic_work_restaurant, 0));
        internalManagApprovalList.add(new BeanWorkBeanch("会员报餐", R.mipmap.ic_work_restaurant_vip, 0));
        internalManagApprovalList.add(new BeanWorkBeanch("督查", R.mipmap.ic_work_supervision, 0));
        adapterWorkInternalManage.notifyDataSetChanged();


        adapterWorkIntelligentApproval = new AdapterWorkIntelligentApproval(getContext(), intelligentApprovalList);
        adapterWorkIntelligentApproval.setOnIntelligentApprovalClick(this);
        intelligentApprovalRecycler.setAdapter(adapterWorkIntelligentApproval);
        intelligentApprovalList.clear();
        // This tile must stay at index 0 because receiveData replaces slot 0 with the pending
        // examine count.
        intelligentApprovalList.add(new BeanWorkBeanch("我的审批", R.mipmap.ic_work_myapproval, 0));
        intelligentApprovalList.add(new BeanWorkBeanch("通用审批", R.mipmap.ic_work_approval, 0));
        intelligentApprovalList.add(new BeanWorkBeanch("问题客户", R.mipmap.ic_work_problem, 0));
        intelligentApprovalList.add(new BeanWorkBeanch("业绩预估", R.mipmap.ic_work_estimate, 0));
        intelligentApprovalList.add(new BeanWorkBeanch("企划需求单", R.mipmap.ic_work_demand, 0));
        adapterWorkIntelligentApproval.notifyDataSetChanged();

        adapterWorkFinance = new AdapterWorkFinance(getContext(), financeApprovalList);
        adapterWorkFinance.setOnWorkFinanceClick(this);
        financeApprovalRecycler.setAdapter(adapterWorkFinance);
        financeApprovalList.clear();
        financeApprovalList.add(new BeanWorkBeanch("付款审批", R.mipmap.ic_work_payment, 0));
        financeApprovalList.add(new BeanWorkBeanch("差旅费报销", R.mipmap.ic_work_travel, 0));
        financeApprovalList.add(new BeanWorkBeanch("备用金请款", R.mipmap.ic_work_spare, 0));
        financeApprovalList.add(new BeanWorkBeanch("行政费用报销", R.mipmap.ic_work_administration, 0));
        adapterWorkFinance.notifyDataSetChanged();

        adapterWorkPersonnel = new AdapterWorkPersonnel(getContext(), personnelApprovalList);
        adapterWorkPersonnel.setOnWorkPersonnelClick(this);
        personnelApprovalRecycler.setAdapter(adapterWorkPersonnel);
        personnelApprovalList.clear();
        // Personnel and finance tiles carry no badge; receiveData never changes these two lists.
        personnelApprovalList.add(new BeanWorkBeanch("转正", R.mipmap.ic_work_formal, 0));
        personnelApprovalList.add(new BeanWorkBeanch("调岗", R.mipmap.ic_work_post_transfer, 0));
        personnelApprovalList.add(new BeanWorkBeanch("请假", R.mipmap.ic_work_leave, 0));
        personnelApprovalList.add(new BeanWorkBeanch("离职", R.mipmap.ic_work_quit, 0));
        personnelApprovalList.add(new BeanWorkBeanch("补卡申请", R.mipmap.ic_work_repair_card, 0));
        adapterWorkPersonnel.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the three views registered in initView.
        switch (view.getId()) {
            case R.id.business_msg:
                Bundle bundle = new Bundle();
                // Until the notice reply arrives noticeBean is null, so ActivityNotice is then
                // opened with an empty bundle.
                if (noticeBean != null) {
                    bundle.putInt("unreadExamineNoticeCount", noticeBean.getUnreadExamineNoticeCount());
                    bundle.putInt("unreadFormNoticeCount", noticeBean.getUnreadFormNoticeCount());
                }
                startActivity(new Intent(getContext(), ActivityNotice.class).putExtras(bundle));
                break;
            case R.id.work_layoutNewClient:
                startActivity(new Intent(getContext(), ActivityNewClient.class));
                break;
            case R.id.work_layoutNewShop:
                startActivity(new Intent(getContext(), ActivityNewShop.class));
                break;
        }
    }

    /**
     * Maps each announcement to its image for the carousel and sets up clicks, rounded corners and
     * timing before start.
     */
    public void initBanner(List<BeanBanner.DataBean> list) {
        List<String> list1 = new ArrayList<>();
        for (BeanBanner.DataBean bean : list) {
            list1.add(bean.getImg());
        }
        // An empty list adds one empty image entry. The click listener checks the original list,
        // so clicks do nothing in that case.
        if (list.size() == 0){
            list1.add("");
        }
        work_banner.setOnBannerListener(position -> {
            if (list.size() != 0){
                // Only announcements whose goIn is 1 open the details screen. The position indexes
                // the original list, which matches the image list one to one when it is not empty.
                if (list.get(position).getGoIn() != 1) {
                    return;
                }
                Bundle bundles1 = new Bundle();
                bundles1.putSerializable("beanBanner", list.get(position));
                startActivity(new Intent(getContext(), ActivityBannerDetails.class).putExtras(bundles1));
            }
        });
        work_banner.setImageLoader(new GlideImageLoader(1));
        //设置圆角
        if (Build.VERSION.SDK_INT >= 21) {
            // Outline clipping needs API 21. The outline is a rounded rectangle covering the whole
            // view with a 20 px corner radius, and setClipToOutline makes the images follow it.
            work_banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });

            work_banner.setClipToOutline(true);
        }
        // Loader, images and delay are all set before start, so the carousel begins with this
        // setup and turns pages every 3000 ms.
        work_banner.setImages(list1);
        //设置轮播时间
        work_banner.setDelayTime(3000);
        work_banner.start();
    }

    /**
     * Handles data bus keys. Two keys send a new unread-count query, whose reply success posts as
     * "BeanNoticeCount"; that post returns here through the third case to refresh the badges.
     */
    @Override
    @DataRun(sticky = true)
    public void receiveData(String key, Intent intent) {
        switch (key) {
            case "smartNoticeCount":
                apiCenter(getApiService().queryNotice("2"), HTTP_NOTICE_UNREAD_MSG_COUNT);
                break;
            case "smartNoticeCount_PreventFiltration":
                apiCenter(getApiService().queryNotice("7"), HTTP_NOTICE_UNREAD_MSG_COUNT);
                break;
            case "BeanNoticeCount":
                if (intent != null) {
                    // The counts come from the bean that success put under the same extra name.
                    BeanNoticeCount.DataBean bean = (BeanNoticeCount.DataBean) intent.getSerializableExtra("BeanNoticeCount");
                    int unprocessedTaskCount = bean.getUnprocessedTaskCount();
                    int unprocessedExamineCount = bean.getUnprocessedExamineCount();
                    int toDoTotalCount = bean.getToDoTotalCount();
                    int unreadLogCount = bean.getUnreadLogCount();
                    int inspectUnreadCount = bean.getInspectUnreadCount();

                    /*     高效办公    */
                    efficientOfficeList.clear();
                    // The efficient-office list is rebuilt in full, with the same flag checks and
                    // order as initView, so its tiles follow the permissions. Only the journal,
                    // task and to-do tiles get counts.
                    efficientOfficeList.add(new BeanWorkBeanch("日志", R.mipmap.ic_work_journal, unreadLogCount));
                    efficientOfficeList.add(new BeanWorkBeanch("任务", R.mipmap.ic_work_task, unprocessedTaskCount));
                    if (appToDoBtn) {
                        efficientOfficeList.add(new BeanWorkBeanch("待办事项", R.mipmap.ic_work_waititems, toDoTotalCount));
                    }
                    if (writeOff) {
                        efficientOfficeList.add(new BeanWorkBeanch("核销", R.mipmap.ic_work_writeoff, 0));
                    }
                    if (achievementTable) {
                        efficientOfficeList.add(new BeanWorkBeanch("业绩报表", R.mipmap.baobiao, 0));
                    }
                    if (inpatient) {
                        efficientOfficeList.add(new BeanWorkBeanch("住院管理", R.mipmap.ic_work_hospitalization, 0));
                    }
                    efficientOfficeList.add(new BeanWorkBeanch("直播大厅", R.mipmap.ic_work_live_office, 0));
                    if (createLiveRoom) {
                        efficientOfficeList.add(new BeanWorkBeanch("直播", R.mipmap.ic_work_live, 0));
                    }
                    adapterWorkEfficientOffice.notifyDataSetChanged();
                    /*     智能审批    */
                    intelligentApprovalList.set(0, new BeanWorkBeanch("我的审批", R.mipmap.ic_work_myapproval, unprocessedExamineCount));
                    adapterWorkIntelligentApproval.notifyDataSetChanged();
                    /*     内部管理，督查位置取决于是否有排班项    */
                    internalManagApprovalList.set(!appEditPlanBtn ? 4 : 5, new BeanWorkBeanch("督查", R.mipmap.ic_work_supervision, inspectUnreadCount));
                    adapterWorkInternalManage.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Taps are resolved by the tile title at the tapped position, not by a fixed index, so
     * permission-gated tiles that may be missing never change the target. A title without a case
     * does nothing.
     */
    @Override
    public void onWorkBeanchClick(View view, int position) {
        switch (efficientOfficeList.get(position).getTitles()) {
            case "日志":
                startActivity(new Intent(getContext(), ActivityJournal.class));
                break;
            case "任务":
                startActivity(new Intent(getContext(), ActivityTask.class));
                break;
            case "待办事项":
                startActivity(new Intent(getContext(), ActivityWait.class));
                break;
            case "核销":
                // Write-off opens the bottom chooser for scanning or typing a coupon code instead
                // of a screen.
                showBottomDialog();
                break;
            case "业绩报表":
                startActivity(new Intent(getContext(), ActivityAchievement.class));
                break;
            case "住院管理":
                startActivity(new Intent(getContext(), ActivityInpatientManagement.class));
                break;
            case "直播大厅":
                startActivity(new Intent(getContext(), ActivityLiveBroadcastHall.class));
                break;
            case "直播":
                // The live tile first asks the server about an existing room. The HTTP_FIRST_START
                // reply chooses between reopening that room and showing showLiveDialog.
                apiCenter(getApiService().firstStart(), HTTP_FIRST_START);
                break;
        }
    }

    @Override
    public void onWorkInternalManageClick(View view, int position) {
        // Same title-based dispatch as the efficient-office grid, so the scheduling tile works
        // wherever it sits.
        switch (internalManagApprovalList.get(position).getTitles()) {
            case "考勤":
                startActivity(new Intent(getContext(), ActivitySignIn.class));
                break;
            case "日程":
                startActivity(new Intent(getContext(), ActivitySchedule.class));
                break;
            case "排班":
                startActivity(new Intent(getContext(), ActivitySchedulingAdd.class));
                break;
            case "会员报餐":
                startActivity(new Intent(getContext(), ActivityRestaurantMember.class));
                break;
            case "报餐":
                startActivity(new Intent(getContext(), ActivityRestaurant.class));
                break;
            case "督查":
                startActivity(new Intent(getContext(), ActivitySupervision.class));
                break;
        }
    }

    @Override
    public void onIntelligentApprovalClick(View view, int position) {
        // Title-based dispatch; only "my approvals" has a badge, set by receiveData.
        switch (intelligentApprovalList.get(position).getTitles()) {
            case "我的审批":
                startActivity(new Intent(getContext(), ActivityApproval.class));
                break;
            case "通用审批":
                startActivity(new Intent(getContext(), ActivityApprovalCurrency.class));
                break;
            case "问题客户":
                startActivity(new Intent(getContext(), ActivityApprovalProblem.class));
                break;
            case "业绩预估":
                startActivity(new Intent(getContext(), ActivityApprovalEstimate.class));
                break;
            case "企划需求单":
                startActivity(new Intent(getContext(), ActivityApprovalDemand.class));
                break;
        }
    }

    @Override
    public void onWorkPersonnelClick(View view, int position) {
        // Title-based dispatch, so the order of the cases does not have to match the order of the
        // tiles.
        switch (personnelApprovalList.get(position).getTitles()) {
            case "转正":
                startActivity(new Intent(getContext(), ActivityApprovalFormal.class));
                break;
            case "调岗":
                startActivity(new Intent(getContext(), ActivityApprovalPostTransfer.class));
                break;
            case "离职":
                startActivity(new Intent(getContext(), ActivityApprovalQuit.class));
                break;
            case "请假":
                startActivity(new Intent(getContext(), ActivityApprovalLeave.class));
                break;
            case "补卡申请":
                startActivity(new Intent(getContext(), ActivityApprovalRepairCard.class));
                break;
        }
    }

    @Override
    public void onWorkFinanceClick(View view, int position) {
        // Title-based dispatch; the administration expense tile opens ActivityApprovalAchievement.
        switch (financeApprovalList.get(position).getTitles()) {
            case "付款审批":
                startActivity(new Intent(getContext(), ActivityApprovalPayment.class));
                break;
            case "差旅费报销":
                startActivity(new Intent(getContext(), ActivityApprovalTravel.class));
                break;
            case "备用金请款":
                startActivity(new Intent(getContext(), ActivityApprovalSpare.class));
                break;
            case "行政费用报销":
                startActivity(new Intent(getContext(), ActivityApprovalAchievement.class));
                break;
        }
    }

    /* 处理扫码核销与直播封面选图的结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SCAN_QR results carry the scanned coupon code under "code". UPLOAD_IMG results carry the
        // Matisse selection for the live cover.
        if (requestCode == SCAN_QR) {
            Activity activity = getActivity();
            // RESULT_OK is the static Activity constant read through an instance. A cancelled scan
            // or pick does nothing.
            if (resultCode == activity.RESULT_OK) {
                String result = data.getStringExtra("code");
                if (TextUtil.isEmpty(result)) {
                    return;
                }
                Log.e("当前扫码", "核销扫码为: " + result);
                showWaitDialog("正在核销中...");
                // The scanned code goes to the same user lookup as a typed code; the reply opens
                // startWriteOffDialog.
                apiCenter(getApiService().queryUserByInstanceNo(result), HTTP_QUERY_USER_BY_INSTANCENO);
            }
        } else if (requestCode == UPLOAD_IMG) {
            Activity activity = getActivity();
            if (resultCode == activity.RESULT_OK) {
                if (data != null) {
                    // cream limits the picker to one image, so only the first path is used.
                    List<String> list = Matisse.obtainPathResult(data);
                    Matisse.obtainResult(data);
                    if (list.size() != 0) {
                        // The preview appears on uploadImg, the image view of the open live
                        // dialog, before the upload finishes.
                        GlideImgUtils.GlideImgUtils(getContext(), list.get(0), uploadImg);

                        File file = new File(list.get(0));
                        // The current batchId is sent with the file and replaced by the id in the
                        // HTTP_FILE_UPLOAD reply. On failure, the failure method closes the wait
                        // dialog.
                        apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                        showWaitDialog("正在上传");
                    }
                }
            }
        }
    }

    /**
     * 展示核销弹窗
     */
    private void showBottomDialog() {
        // dialog1 is a field so success can close it after a write-off succeeds. Each call creates
        // a new dialog and replaces the reference.
        dialog1 = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_bottom_switch, null);
        dialog1.setContentView(view);

        view.findViewById(R.id.scanCode).setOnClickListener(v -> {
            // The scan result comes back through onActivityResult under SCAN_QR.
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), SCAN_QR);
        });
        view.findViewById(R.id.inputCode).setOnClickListener(v -> {
            // Typed-code path: a second dialog opens over the chooser, reusing the generic dialog
            // layout with its edit field made visible.
            Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
            View view1 = getLayoutInflater().inflate(R.layout.dialog_currency, null);
            dialog.setContentView(view1);
            TextView timeTitle = view1.findViewById(R.id.title);
            EditText time = view1.findViewById(R.id.edit);
            time.setHint("请输入券码");
            time.setVisibility(View.VISIBLE);
            timeTitle.setText("请输入要核销的券码");
            view1.findViewById(R.id.layout_cancel).setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            view1.findViewById(R.id.layout_confirm).setOnClickListener(v1 -> {
                // Blank or whitespace-only input is rejected with a toast and the dialog stays
                // open. The code sent is the trimmed text.
                if (TextUtils.isEmpty(time.getText().toString().trim())) {
                    CentralToastUtil.error("券码不能为空");
                    return;
                }
                dialog.dismiss();
                showWaitDialog("正在获取券码信息中...");
                apiCenter(getApiService().queryUserByInstanceNo(time.getText().toString().trim()), HTTP_QUERY_USER_BY_INSTANCENO);
            });
            dialog.show();
            DialogUtils.adjustDialogWidthAndHeight(dialog);
        });

        // The window is set after setContentView and before show: bottom gravity, full width and
        // content height.
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogTheme);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.show();
    }

    /**
     * 启动核销dialog
     *
     * @param bean 用户信息
     */
    private void startWriteOffDialog(BeanUserCouponInfo.DataBean bean) {
        // Shows the looked-up user and coupon. Confirming sends the coupon's instanceNo to
        // writeOff and closes this dialog; success closes dialog1 once the server accepts.
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view1 = getLayoutInflater().inflate(R.layout.dialog_coupon_user_info, null);
        dialog.setContentView(view1);

        TextView name = view1.findViewById(R.id.name);
        TextView mobile = view1.findViewById(R.id.mobile);
        TextView couponName = view1.findViewById(R.id.couponName);
        TextView couponMoney = view1.findViewById(R.id.couponMoney);
        couponName.setText("优惠券名称：" + bean.getCouponName());
        couponMoney.setText("面额：" + bean.getDenomination());
        name.setText("姓名：" + bean.getRealName());
        mobile.setText("电话号码：" + bean.getMobile());

        // The wait dialog opened here is closed in success or failure under HTTP_WRITE_OFF.
        view1.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            showWaitDialog("正在核销中...");
            apiCenter(getApiService().writeOff(bean.getInstanceNo()), HTTP_WRITE_OFF);
            dialog.dismiss();
        });

        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }


    /**
     * 直播
     */
    private void showLiveDialog() {
        // Push is switched on again each time the dialog opens; layoutPush toggles it and swaps
        // the switch icon.
        isPust = true;
        List<BeanLiveSwitch> selectList = new ArrayList<>();
        // Audience options have types 0, 1 and 2, and only the first starts selected.
        selectList.add(new BeanLiveSwitch(R.mipmap.ic_live_company, true, "公司员工", 0));
        selectList.add(new BeanLiveSwitch(R.mipmap.ic_live_user, false, "公司客户", 1));
        selectList.add(new BeanLiveSwitch(R.mipmap.ic_live_shoper, false, "店家股东", 2));
        AdapterLiveSwitch als = new AdapterLiveSwitch(getContext(), selectList);
        // Tapping a row flips its selection and redraws the list; several rows can be selected at
        // once.
        als.setOnLiveSwitchClick((v, position) -> {
            BeanLiveSwitch bls = selectList.get(position);
            bls.setSelected(!bls.isSelected());
            als.notifyDataSetChanged();
        });
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_live, null);
        dialog.setContentView(view);
        RecyclerView liveRecycler = view.findViewById(R.id.liveRecycler);
        LinearLayout layoutLast = view.findViewById(R.id.layoutLast);
        LinearLayout layoutNext = view.findViewById(R.id.layoutNext);
        ImageView close = view.findViewById(R.id.close);
        TextView tvNext = view.findViewById(R.id.tvNext);
        TextView tvLast = view.findViewById(R.id.tvLast);
        TextView tvDetermine = view.findViewById(R.id.tvDetermine);
        EditText etLiveName = view.findViewById(R.id.etLiveName);
        // uploadImg is a field so onActivityResult can show the chosen cover in this dialog.
        uploadImg = view.findViewById(R.id.uploadImg);
        // With a stored name X, the hint reads X plus the room suffix and the text is prefilled
        // with X. Without a stored name the hint uses the default and the text starts empty.
        etLiveName.setHint(sp.getString("name", "我的") + "的直播间");
        etLiveName.setText(sp.getString("name", ""));
        liveRecycler.setAdapter(als);
        ImageView imgPush = view.findViewById(R.id.imgPush);

        // Only the flag and the icon change here; the flag is read when the HTTP_CREATE_STUDIO
        // reply arrives.
        view.findViewById(R.id.layoutPush).setOnClickListener(v -> {
            isPust = !isPust;
            imgPush.setImageResource(isPust ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        });

        // Moves from step one to step two. It needs a cover (a non-empty batchId) and a non-empty
        // trimmed name, then swaps the two panels; tvLast swaps them back.
        tvNext.setOnClickListener(v -> {
            liveName = etLiveName.getText().toString().trim();

            // batchId is a field, so a cover uploaded while the dialog was open earlier still
            // passes this check.
            if (TextUtils.isEmpty(batchId)) {
                CentralToastUtil.error("直播间封面不能为空");
                return;
            }
            if (TextUtils.isEmpty(liveName)) {
                CentralToastUtil.error("直播间名称不能为空");
                return;
            }

            layoutNext.setVisibility(View.VISIBLE);
            layoutLast.setVisibility(View.GONE);
        });

        tvLast.setOnClickListener(v -> {
            layoutNext.setVisibility(View.GONE);
            layoutLast.setVisibility(View.VISIBLE);
        });

        tvDetermine.setOnClickListener(v -> {
            // Collects the type of each selected audience row. For example, with rows 0 and 2
            // selected the list is ["0", "2"] before listToString joins it with ','.
            List<String> selectIds = new ArrayList<>();
            selectIds.clear();
            for (BeanLiveSwitch bls : selectList) {
                if (bls.isSelected()) {
                    selectIds.add(String.valueOf(bls.getType()));
                }
            }
            // With no audience selected, a toast is shown, no request is sent and the dialog stays
            // open.
            if (selectIds.size() == 0) {
                CentralToastUtil.error("请至少选择一项进行开播");
                return;
            }
            // liveName comes from step one and batchId from the upload. The reply is handled under
            // HTTP_CREATE_STUDIO, which may send the push request and then opens the room.
            apiCenter(getApiService().createStudio(liveName, batchId, null, StringUtils.listToString(selectIds, ','), true), HTTP_CREATE_STUDIO);
            dialog.dismiss();
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Opens the picker; the chosen image returns through onActivityResult, which uploads it
        // and updates batchId.
        uploadImg.setOnClickListener(v -> {
            cream();
        });

        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);


    }

    /**
     * Opens the Matisse picker for one image in portrait, with camera capture stored through the
     * app's file provider authority. The result returns to onActivityResult under UPLOAD_IMG.
     */
    public void cream() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(UPLOAD_IMG);
    }

    /**
     * Handles only the three requests that open a wait dialog: it closes the dialog and shows a
     * generic network error toast. Failures of the other requests show nothing.
     */
    @Override
    public void failure(int type, int code, Throwable bean) {
        switch (type) {
            case HTTP_WRITE_OFF:
            case HTTP_QUERY_USER_BY_INSTANCENO:
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                CentralToastUtil.error("网络异常，请稍后重试");
                break;
        }
    }
}
