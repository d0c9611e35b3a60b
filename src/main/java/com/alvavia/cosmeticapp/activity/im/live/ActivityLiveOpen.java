/*
 * Runs the host side of a live broadcast from the room bean passed in the launching intent: it
 * sets up a camera push stream to the room's publish URL, chat through LiveRoomHelper, coupon
 * sending and coupon history, and a member list where members can be banned, made admins or
 * removed. Server calls go through apiCenter with one of the HTTP_ request codes, and each reply
 * returns to success(type, json), which parses the JSON and updates the matching dialog. State
 * from the click that started a request reaches its reply through shared fields such as
 * currencyBean, infoBean, second and memberMutes. initView must find the bean before anything else
 * runs, because nearly every handler reads dataBean and the streaming manager. Member search is
 * debounced by posting message 1002 to MyHandler, which hands it to handleMessage one second after
 * the last keystroke.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.easemob.qiniu_sdk.LiveCameraView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.adapter.AdapterLiveCouponsDetails;
import com.alvavia.cosmeticapp.adapter.AdapterLiveMemberList;
import com.alvavia.cosmeticapp.bean.BeanSetAdminSuccess;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.live.BeanLiveAlreadySendCoupons;
import com.alvavia.cosmeticapp.bean.live.BeanLiveCreate;
import com.alvavia.cosmeticapp.bean.live.BeanLiveMemberInfo;
import com.alvavia.cosmeticapp.bean.live.BeanLiveMemberList;
import com.alvavia.cosmeticapp.bean.live.BeanLiveRowCouponDetails;
import com.alvavia.cosmeticapp.bean.live.BeanLiveSendCouponRequest;
import com.alvavia.cosmeticapp.bean.live.BeanLiveSendCoupons;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 开启直播
 */
public class ActivityLiveOpen extends BaseActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, View.OnClickListener, Handler.Callback {
    /**
     * Created in initView and read for the current userId, so tapping one's own chat message opens
     * no profile sheet.
     */
    private SharedPreferenceUtil sp;
    private String TAG = "ActivityLiveOpen";
    @Find(value = R.id.liveCamera)
    LiveCameraView liveCamera;
    @Find(R.id.liveHeadImg)
    CircleImageView liveHeadImg;
    @Find(R.id.liveName)
    TextView liveName;
    @Find(R.id.liveId)
    TextView liveId;
    @Find(R.id.layoutMember)
    ConnerLayout layoutMember;
    @Find(R.id.memberCount)
    TextView memberCount;
    @Find(R.id.live_coupon)
    ImageView live_coupon;
    @Find(R.id.liveClose)
    ImageView liveClose;
    @Find(R.id.disconnect)
    ConnerLayout disconnect;
    @Find(R.id.etChatRoom)
    EditText etChatRoom;
    @Find(R.id.chatRoomRecycler)
    RecyclerView chatRoomRecycler;
    @Find(R.id.sendChat)
    ConnerLayout sendChat;
    /**
     * Coupon countdown label; helper.initTimer drives it with layoutCoupon once a grant request
     * succeeds.
     */
    @Find(R.id.countDown)
    TextView countDown;
    @Find(R.id.live_beauty)
    ImageView live_beauty;
    @Find(R.id.live_mute)
    ImageView live_mute;
    @Find(R.id.live_closeCamera)
    ImageView live_closeCamera;
    @Find(R.id.live_switchCameras)
    ImageView live_switchCameras;
    @Find(R.id.sendCoupon)
    ConnerLayout sendCoupon;
    /**
     * Tapping this block asks the server for the coupon details of this room.
     */
    @Find(R.id.layoutCoupon)
    LinearLayout layoutCoupon;
    @Find(R.id.layoutSet)
    LinearLayout layoutSet;
    /**
     * Visible only while picture streaming replaces the camera frames; its text also reports
     * whether sound is muted.
     */
    @Find(R.id.livePause)
    TextView livePause;

    /**
     * Room created before this screen and passed as the serializable extra liveBean. It supplies
     * the room id, publish URL, push bitrate, owner and host display data, and initView closes the
     * screen if it is missing.
     */
    private BeanLiveCreate.DataBean dataBean = null;
    /**
     * Chat room wrapper built in initHelperData; it also runs the coupon countdown and shows the
     * sent-coupon dialog.
     */
    private LiveRoomHelper helper;
    /**
     * Send-coupon dialog last opened by sendConpousDialog, dismissed when the grant reply reports
     * success.
     */
    private Dialog sendLiveCouponsDialog = null;
    /**
     * Compared with CAMERA_FACING_ID ordinals and reassigned by the switch-camera button.
     */
    private int cameraType = 0;
    /**
     * 0 while audio is captured, 1 after the mute button muted it; only the live_mute click
     * changes it.
     */
    private int cameraMute = 0;
    /**
     * True while togglePictureStreaming has replaced camera frames with the profile's still image;
     * flipped only after the toggle call succeeds.
     */
    private boolean mIsPictureStreaming = false;
    private static final int REQUESTCODE_LIVE = 200;
    /**
     * Beauty slider positions in percent for smoothing, whitening and redness. They are divided by
     * 100 before being applied, so the starting 20 becomes 0.2f, the same value initPushFlow gives
     * the camera setting.
     */
    private int beautyLevelPro = 20;
    private int whitenPro = 20;
    private int reddenPro = 20;

    /**
     * Created in initPushFlow; stays null if the publish URL is rejected, so the lifecycle methods
     * check it before use.
     */
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    /**
     * Built in initPushFlow; SeekBarLister reads its FaceBeautySetting, so the beauty dialog
     * depends on initPushFlow having run.
     */
    private CameraStreamingSetting camerasetting = null;
    /**
     * Search box and clear button of the member dialog, reassigned each time the dialog is built
     * and read when the debounced search fires.
     */
    private EditText query;
    private ImageButton search_clear;
    /**
     * Keyword sent with every getMembers call; it starts empty and changes only when the debounced
     * search fires, so reopening the member list reuses the last keyword.
     */
    private String search = "";

    /**
     * Request codes passed to apiCenter and handed back as the type argument of success. The
     * _DIALOG and _INFO pairs make the same server calls but update different targets: the tapped
     * row of the member list (currencyBean) or the member info sheet (infoBean). HTTP_GET_MEMBERS
     * opens the member dialog, while HTTP_GET_MEMBERS_SMART refreshes the list already shown.
     */
    private final static int HTTP_PUSH_QUERY_VALID_ROOM_COUPONS = 0x01;
    private final static int HTTP_GRANT_ROOM_COUPON = 0x02;
    private final static int HTTP_QUERY_LIVEROOM_COUPON_DETAIL = 0x03;
    private final static int HTTP_CLOSE_STUDIO_BYID = 0x04;
    private final static int HTTP_QUERY_LIVE_COUPON_SEND_RECORD = 0x05;
    private final static int HTTP_SET_AND_DEL_BANNED_DIALOG = 0x06;
    private final static int HTTP_SET_AND_DEL_BANNED_INFO = 0x07;
    private final static int HTTP_GET_MEMBERS = 0x08;
    private final static int HTTP_GET_MEMBERS_SMART = 0x09;
    private final static int HTTP_QUERY_USER = 0x0a;
    private final static int HTTP_SET_AND_DEL_MANAGER_DIALOG = 0x0b;
    private final static int HTTP_SET_AND_DEL_MANAGER_INFO = 0x0c;
    private final static int HTTP_REMOVE_MEMBER = 0x0d;

    /**
     * Receives the search debounce message 1002 and hands it to this activity's handleMessage.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Selected tab of the member dialog (0, 1 or 2), reapplied to the adapter after a search
     * refresh so the filter survives new data.
     */
    private int memberDialogType = 0;
    /**
     * Views of the most recent member info sheet; the _INFO reply branches relabel these buttons.
     */
    private Dialog memberInfoDialog;
    private TextView setAdmin;
    private TextView tvProhibitSpeak;

    /**
     * Member row last tapped in the list dialog. The _DIALOG and REMOVE_MEMBER replies update or
     * remove this object, so it must still point at the row whose request is in flight.
     */
    private BeanLiveMemberList.DataBean currencyBean = null;
    /**
     * Backing list shared with AdapterLiveMemberList; replies clear and refill it in place so the
     * adapter keeps the same list object.
     */
    private List<BeanLiveMemberList.DataBean> memberMutes = new ArrayList<>();
    /**
     * Member shown in the info sheet, set by the HTTP_QUERY_USER reply and updated by the _INFO
     * replies.
     */
    private BeanLiveMemberInfo.DataBean infoBean = null;
    private AdapterLiveMemberList adapterLiveMemberList;
    /**
     * Created with the activity, so it runs on the UI thread; getMemberCount's worker thread posts
     * what == 1 with the count as a string, and only here is memberCount written.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                String member = (String) msg.obj;
                memberCount.setText(member);
            }
            return false;
        }
    });
    /**
     * Countdown seconds entered in the send dialog, kept so the grant reply can start the timer
     * with the same value.
     */
    private int second;
    /**
     * Coupon picked in the spinner; 0 stands for the placeholder entry, and the commit button
     * rejects it.
     */
    private int couponsId;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_open;
    }

    @Override
    protected void initView() {
        super.initView();
        // On Lollipop and later the layout extends under a transparent status bar so the camera
        // preview fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        sp = new SharedPreferenceUtil(this);
        // Posts the smartLiveList event with no payload before the room is set up.
        sendDataToBus("smartLiveList", null);

        sendCoupon.setVisibility(View.VISIBLE);
        layoutSet.setVisibility(View.VISIBLE);

        sendCoupon.setOnClickListener(this);
        liveClose.setOnClickListener(this);
        sendChat.setOnClickListener(this);
        live_coupon.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);
        disconnect.setOnClickListener(this);
        layoutMember.setOnClickListener(this);
        live_beauty.setOnClickListener(this);
        live_mute.setOnClickListener(this);
        live_closeCamera.setOnClickListener(this);
        live_switchCameras.setOnClickListener(this);

        // Without the room bean nothing else can be set up. The screen is closed with no stream,
        // no chat helper and no member count.
        dataBean = (BeanLiveCreate.DataBean) getIntent().getSerializableExtra("liveBean");
        // From here on every step needs the bean, so this check comes before any of them.
        if (dataBean == null) {
            CentralToastUtil.error("开播异常，请重新开播");
            finish();
            return;
        }
        // Uses the room's head picture and falls back to the cached headImg preference when the
        // room has none.
        GlideImgUtils.GlideImgUtils(this, TextUtils.isEmpty(dataBean.getHeadPicture()) ? new SharedPreferenceUtil(this).getString("headImg", "") : dataBean.getHeadPicture(), liveHeadImg);
        liveName.setText(dataBean.getRealName());
        liveId.setText("房间号:" + dataBean.getStudioNumber());
        // initPushFlow reads the bitrate from dataBean, and getMemberCount reads its id on a
        // worker thread; both rely on the check above.
        initPushFlow(dataBean.getPublishURL());
        initHelperData();
        getMemberCount();
    }

    /**
     * Builds the chat helper on chatRoomRecycler for the room id as a string, with disconnect as
     * the reconnect view and chat type 1. It clears the input after sending, refreshes the member
     * count when the helper asks, and opens a member sheet when a message's sender is tapped.
     */
    private void initHelperData() {
        helper = new LiveRoomHelper(this, chatRoomRecycler, String.valueOf(dataBean.getId()), disconnect, dataBean.getOwner());
        helper.init();
        helper.openEditor(etChatRoom);
        helper.setChatType(1);
        helper.setEditClear(() -> etChatRoom.setText(""));
        helper.setShowCoupont(coupon -> {
        });
        helper.setSmartRoomMemberNum(() -> getMemberCount());
        helper.setOwnerGetOut(() -> {

        });
        helper.setLookMsgerInfo(message -> {
            // Own messages are ignored; for anyone else queryUser runs, and its reply
            // (HTTP_QUERY_USER) opens showMemberInfo.
            if (message.getFrom().equals(sp.getString("userId", ""))) return;
            apiCenter(getApiService().queryUser(message.getFrom(), dataBean.getId()), HTTP_QUERY_USER);
        });
        helper.setAddOrRemoreAdmin((isAdd, admin) -> {

        });
        helper.setKicking(s -> {
        });
    }

    /**
     * Single entry for request replies, switched on the code given to apiCenter. Each branch
     * parses the JSON with Gson and stops when the code is not 0, most of them with an error
     * toast.
     */
    @Override
    public void success(int type, String json) {
        switch (type) {
            case HTTP_GRANT_ROOM_COUPON:
                BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("发券异常：" + beanSuccess.getMsg());
                    return;
                }
                // Starts the countdown with the seconds stored when commit was pressed, then
                // closes the send dialog.
                helper.initTimer(countDown, second, layoutCoupon);
                if (null != sendLiveCouponsDialog) sendLiveCouponsDialog.dismiss();
                break;
            case HTTP_PUSH_QUERY_VALID_ROOM_COUPONS:
                BeanLiveSendCoupons beanLiveSendCoupons = new Gson().fromJson(json, BeanLiveSendCoupons.class);
                if (beanLiveSendCoupons.getCode() != 0) {
                    CentralToastUtil.error("暂无优惠券：" + beanLiveSendCoupons.getMsg());
                    return;
                }
                // A placeholder with couponId 0 goes first so the spinner opens on a prompt. With
                // two coupons from the server the spinner holds three items, positions 1 and 2 map
                // to them, and position 0 is rejected on commit.
                List<BeanLiveSendCoupons.DataBean> datas = new ArrayList<>();
                datas.add(new BeanLiveSendCoupons.DataBean("请选择福利优惠券", 0, ""));
                datas.addAll(beanLiveSendCoupons.getData());
                sendConpousDialog(datas);
                break;
            case HTTP_QUERY_LIVEROOM_COUPON_DETAIL:
                BeanLiveRowCouponDetails details = new Gson().fromJson(json, BeanLiveRowCouponDetails.class);
                if (details.getCode() != 0) {
                    return;
                }
                showCoupon(details.getData());
                break;
            case HTTP_CLOSE_STUDIO_BYID:

                break;
            case HTTP_QUERY_LIVE_COUPON_SEND_RECORD:
                BeanLiveAlreadySendCoupons sendCoupons = new Gson().fromJson(json, BeanLiveAlreadySendCoupons.class);
                if (sendCoupons.getCode() != 0) {
                    return;
                }
                // An empty record gives an info toast instead of an empty dialog.
                if (sendCoupons.getData().size() == 0) {
                    CentralToastUtil.info("当前无发券记录");
                    return;
                }
                helper.getAlreadySendCouponsDialog(0, this, sendCoupons.getData());
                break;
            case HTTP_SET_AND_DEL_BANNED_DIALOG:
                BeanSetAdminSuccess beanSetAdminSuccess = new Gson().fromJson(json, BeanSetAdminSuccess.class);
                if (beanSetAdminSuccess.getCode() != 0) {
                    CentralToastUtil.error("禁言异常：" + beanSetAdminSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info(beanSetAdminSuccess.isData() ? "已将用户禁言" : "已解除用户禁言");
                // The reply's data says the new state (true means now banned); it is written to
                // the tapped row and the list is redrawn.
                currencyBean.setIsBanned(beanSetAdminSuccess.isData());
                if (null != adapterLiveMemberList) adapterLiveMemberList.notifyDataSetChanged();
                break;
            case HTTP_SET_AND_DEL_BANNED_INFO:
                BeanSetAdminSuccess beanSetAdminSuccess2 = new Gson().fromJson(json, BeanSetAdminSuccess.class);
                if (beanSetAdminSuccess2.getCode() != 0) {
                    CentralToastUtil.error("禁言异常：" + beanSetAdminSuccess2.getMsg());
                    return;
                }
                CentralToastUtil.info(beanSetAdminSuccess2.isData() ? "已将用户禁言" : "已解除用户禁言");
                // infoBean is the same object showMemberInfo received, so the sheet's click
                // handler sees the new state on its next press and sends the opposite call.
                infoBean.setIsBanned(beanSetAdminSuccess2.isData());
                tvProhibitSpeak.setText(beanSetAdminSuccess2.isData() ? "取消禁言" : "禁言");
                break;
            case HTTP_GET_MEMBERS:
                BeanLiveMemberList beanLiveMemberList = new Gson().fromJson(json, BeanLiveMemberList.class);
                if (beanLiveMemberList.getCode() != 0) {
                    CentralToastUtil.error("获取直播间成员列表异常：" + beanLiveMemberList.getMsg());
                    return;
                }
                // An empty member list opens no dialog and shows no toast.
                if (beanLiveMemberList.getData().size() == 0) return;
                memberMutes.clear();
                memberMutes.addAll(beanLiveMemberList.getData());
                showMemmberListDialog();
                break;
            case HTTP_GET_MEMBERS_SMART:
                BeanLiveMemberList beanLiveMemberList2 = new Gson().fromJson(json, BeanLiveMemberList.class);
                if (beanLiveMemberList2.getCode() != 0) {
                    CentralToastUtil.error("获取直播间成员列表异常：" + beanLiveMemberList2.getMsg());
                    return;
                }
                // Unlike the first load, an empty result here still replaces the list, so a search
                // with no matches empties the open dialog; the selected tab is then reapplied.
                memberMutes.clear();
                memberMutes.addAll(beanLiveMemberList2.getData());
                if (null != adapterLiveMemberList) {
                    adapterLiveMemberList.setList(memberMutes);
                    if (memberDialogType == 0) {
                        adapterLiveMemberList.setType(0);
                    } else if (memberDialogType == 1) {
                        adapterLiveMemberList.setType(1);
                    } else {
                        adapterLiveMemberList.setType(2);
                    }
                    adapterLiveMemberList.notifyDataSetChanged();
                }
                break;
            case HTTP_QUERY_USER:
                BeanLiveMemberInfo beanLiveMemberInfo = new Gson().fromJson(json, BeanLiveMemberInfo.class);
                if (beanLiveMemberInfo.getCode() != 0) {
                    CentralToastUtil.error("信息丢失，努力正在查找中：" + beanLiveMemberInfo.getMsg());
                    return;
                }
                infoBean = beanLiveMemberInfo.getData();
                // A reply without data opens no sheet.
                if (null != infoBean) {
                    showMemberInfo(infoBean);
                }
                break;
            case HTTP_SET_AND_DEL_MANAGER_DIALOG:
                BeanSetAdminSuccess beanSetAdminSuccessDialog = new Gson().fromJson(json, BeanSetAdminSuccess.class);
                if (beanSetAdminSuccessDialog.getCode() != 0) {
                    CentralToastUtil.error("设置管理员异常：" + beanSetAdminSuccessDialog.getMsg());
                    return;
                }
                CentralToastUtil.info(beanSetAdminSuccessDialog.isData() ? "已设置该用户管理员权限" : "已取消该用户管理员身份");
                currencyBean.setIsManager(beanSetAdminSuccessDialog.isData());
                Log.e(TAG, "success: " + new Gson().toJson(currencyBean));
                if (null != adapterLiveMemberList) adapterLiveMemberList.notifyDataSetChanged();
                break;
            case HTTP_SET_AND_DEL_MANAGER_INFO:
                BeanSetAdminSuccess beanSetAdminSuccessInfo = new Gson().fromJson(json, BeanSetAdminSuccess.class);
                if (beanSetAdminSuccessInfo.getCode() != 0) {
                    CentralToastUtil.error("设置管理员异常：" + beanSetAdminSuccessInfo.getMsg());
                    return;
                }
                CentralToastUtil.info(beanSetAdminSuccessInfo.isData() ? "已设置该用户管理员权限" : "已取消该用户管理员身份");
                // Same object the sheet's setAdmin handler reads, so the next press sends the
                // opposite request.
                infoBean.setIsManager(beanSetAdminSuccessInfo.isData());
                setAdmin.setText(beanSetAdminSuccessInfo.isData() ? "取消管理员" : "设为管理员");
                break;
            case HTTP_REMOVE_MEMBER:
                BeanSuccess beanSuccess2 = new Gson().fromJson(json, BeanSuccess.class);
                if (beanSuccess2.getCode() != 0) {
                    CentralToastUtil.error("移除该用户异常：" + beanSuccess2.getMsg());
                    return;
                }
                // Removes currencyBean, the row last tapped in the list dialog, and closes the
                // info sheet if one was created.
                memberMutes.remove(currencyBean);
                if (null != adapterLiveMemberList) {
                    adapterLiveMemberList.setList(memberMutes);
                    adapterLiveMemberList.notifyDataSetChanged();
                }
                if (null != memberInfoDialog) memberInfoDialog.dismiss();
                CentralToastUtil.info("已将该用户移除直播间");
                break;
        }
    }

    @Override
    public void failure(int type, int code, Throwable t) {

    }

    /**
     * Builds the stream profile and camera setting, creates the manager bound to liveCamera,
     * prepares it, then registers this activity for state, session, status and audio callbacks.
     * Streaming itself starts later, when onStateChanged reports READY.
     */
    private void initPushFlow(String url) {
        Log.e(TAG, "init推流地址: " + url);
        try {
//            推流初始化
            mProfile = new StreamingProfile();

            // Bitrate-priority rate control; the picture resource is what viewers see while the
            // camera is switched off.
            mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY);
            mProfile.setPictureStreamingResourceId(R.mipmap.ic_live_open_not_bg);
            mProfile.setYuvFilterMode(StreamingProfile.YuvFilterMode.Box);
            mProfile.setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3));
            mProfile.setPublishUrl(url);
//            音频
            StreamingProfile.AudioProfile mAudioProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024); // 音频参数： 48 * 1024, means 48kbps
//            视频
            StreamingProfile.VideoProfile mVideoProfile = new StreamingProfile.VideoProfile(20, dataBean.getLivePushMaxBitRateValue() * 1024, 60, StreamingProfile.H264Profile.HIGH);
//            音视频合成流
            StreamingProfile.AVProfile mAvProfile = new StreamingProfile.AVProfile(mVideoProfile, mAudioProfile);
            // Audio is 44100 Hz at 48 * 1024 = 49152 bps. Video bitrate is the room's max bitrate
            // value times 1024, so a value of 800 gives 819200 bps. The preferred encoding size is
            // 720 by 1280, portrait.
            mProfile.setPreferredVideoEncodingSize(720, 1280).setAVProfile(mAvProfile);

//            相机参数设置
            camerasetting = new CameraStreamingSetting();
            // Starts on the front camera with 16:9 medium preview, no mirroring, built-in beauty
            // on and all three beauty levels at 0.2f, matching the sliders' starting 20 percent.
            camerasetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                    .setFrontCameraPreviewMirror(false)
                    .setFrontCameraMirror(false)
                    .setResetTouchFocusDelayInMs(3000)
                    .setBuiltInFaceBeautyEnabled(true)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.2f, 0.2f, 0.2f))
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

            // Software video and hardware audio encoding; prepare must follow construction, and
            // the listeners are set right after it.
            mMediaStreamingManager = new MediaStreamingManager(this, liveCamera, AVCodecType.SW_VIDEO_WITH_HW_AUDIO_CODEC);
            mMediaStreamingManager.prepare(camerasetting, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

        } catch (URISyntaxException e) {
            // If setPublishUrl rejects the URL, the exception is only printed and the manager is
            // not created.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case handles one of the views registered in initView.
        switch (v.getId()) {
            case R.id.sendCoupon:
                apiCenter(getApiService().queryValidRoomCoupons(), HTTP_PUSH_QUERY_VALID_ROOM_COUPONS);
                break;
            case R.id.liveClose:
                closeLiveRoom();
                break;
            case R.id.disconnect:
                helper.reconnecting();
                break;
            case R.id.sendChat:
                String sendData = etChatRoom.getText().toString().trim();
                // Sends the trimmed input as chat; the field is cleared through the setEditClear
                // callback given to the helper.
                helper.sendMessage(sendData, 1, 1);
                break;
            case R.id.live_coupon:
                apiCenter(getApiService().queryLiveCouponSendRecord(String.valueOf(dataBean.getId())), HTTP_QUERY_LIVE_COUPON_SEND_RECORD);
                break;
            case R.id.layoutCoupon:
                apiCenter(getApiService().queryLiveRoomCouponDetail(String.valueOf(dataBean.getId())), HTTP_QUERY_LIVEROOM_COUPON_DETAIL);
                break;
            case R.id.layoutMember:
                apiCenter(getApiService().getMembers(dataBean.getId(), search), HTTP_GET_MEMBERS);
                break;
            case R.id.live_beauty:
                BottomSettingDialog();
                break;
            case R.id.live_mute:
                // Toggles audio capture; the label and icon below are refreshed from the new
                // cameraMute value.
                if (cameraMute == 0) {//未关闭采集音频
                    cameraMute = 1;
                    mMediaStreamingManager.mute(true);
                } else {
                    cameraMute = 0;
                    mMediaStreamingManager.mute(false);
                }
                livePause.setText(mIsPictureStreaming && cameraMute == 1 ? "已关闭摄像头(已关闭声音)" : "已关闭摄像头(未关闭声音)");
                live_mute.setImageResource(cameraMute == 0 ? R.mipmap.ic_live_set_mute_close : R.mipmap.ic_live_set_mute_open);
                break;
            case R.id.live_closeCamera:
                // Sets the still-image frame rate to 10 before toggling; if the toggle fails,
                // nothing else changes.
                mProfile.setPictureStreamingFps(10f);
                boolean rst = mMediaStreamingManager.togglePictureStreaming();
                if (!rst) {
                    CentralToastUtil.error("切换图片流失败");
                    return;
                }
                // Flipped only after a successful toggle so the flag matches what the manager is
                // sending.
                mIsPictureStreaming = !mIsPictureStreaming;
                livePause.setVisibility(mIsPictureStreaming ? View.VISIBLE : View.GONE);
                livePause.setText(mIsPictureStreaming && cameraMute == 1 ? "已关闭摄像头(已经关闭声音)" : "已关闭摄像头(未关闭声音)");
                live_closeCamera.setImageResource(mIsPictureStreaming
                        ? R.mipmap.ic_live_set_camera_open : R.mipmap.ic_live_set_camera_close);
                break;
            case R.id.live_switchCameras:
                CameraStreamingSetting.CAMERA_FACING_ID facingId;
                // The value held in cameraType picks the facing id that is passed to switchCamera.
                if (cameraType == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                    cameraType = 1;
                    facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
                } else if (cameraType == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                    cameraType = 0;
                    facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
                } else {
                    cameraType = 2;
                    facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
                }
                mMediaStreamingManager.switchCamera(facingId);
                break;
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                // startStreaming runs on a new thread instead of the callback thread, after a null
                // check on the manager.
                new Thread(() -> {
                    if (null != mMediaStreamingManager) mMediaStreamingManager.startStreaming();
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        // Returns false: the audio failure is logged and not handled here.
        return false;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        // Restarts streaming on a worker thread, like the READY case, and returns false.
        new Thread(() -> {
            if (null != mMediaStreamingManager) mMediaStreamingManager.startStreaming();
        }).start();
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only when not picture streaming; onResume below resumes regardless of that flag.
        if (!mIsPictureStreaming) {
            if (null != mMediaStreamingManager) mMediaStreamingManager.resume();
        } else {
            CentralToastUtil.error("当前正在图片推流");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses only when not picture streaming; onPause pauses regardless of the flag.
        if (!mIsPictureStreaming) {
            if (null != mMediaStreamingManager) mMediaStreamingManager.pause();
            CentralToastUtil.error("推流已停止！！！");
        } else {
            CentralToastUtil.error("当前正在图片推流！！！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mMediaStreamingManager) mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mMediaStreamingManager) mMediaStreamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks matter because initView can finish early, before the manager or helper
        // exists.
        if (null != mMediaStreamingManager) mMediaStreamingManager.destroy();
        if (null != helper) helper.removeChatRoomListener();
    }

    /**
     * Opens a bottom sheet with three beauty sliders. The listeners are attached before the saved
     * values are restored, so any restore that moves a slider also refreshes its label and
     * reapplies the beauty setting.
     */
    public void BottomSettingDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeLiveSetting);
        View v = View.inflate(this, R.layout.dialog_live_setting, null);
        dialog.setContentView(v);
        TextView tvBeautyLevel = (TextView) v.findViewById(R.id.tvBeautyLevel);
        TextView tvWhitenLevel = (TextView) v.findViewById(R.id.tvWhitenLevel);
        TextView tvReddenProLevel = (TextView) v.findViewById(R.id.tvReddenProLevel);
        SeekBar beautyLevelSeekBar = (SeekBar) v.findViewById(R.id.beautyLevelSeekBar);
        SeekBar whitenLevelSeekBar = (SeekBar) v.findViewById(R.id.whitenLevelSeekBar);
        SeekBar ReddenLevelSeekBar = (SeekBar) v.findViewById(R.id.ReddenLevelSeekBar);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        beautyLevelSeekBar.setOnSeekBarChangeListener(new SeekBarLister(tvBeautyLevel, tvWhitenLevel, tvReddenProLevel));
        whitenLevelSeekBar.setOnSeekBarChangeListener(new SeekBarLister(tvBeautyLevel, tvWhitenLevel, tvReddenProLevel));
        ReddenLevelSeekBar.setOnSeekBarChangeListener(new SeekBarLister(tvBeautyLevel, tvWhitenLevel, tvReddenProLevel));
        beautyLevelSeekBar.setProgress(beautyLevelPro);
        whitenLevelSeekBar.setProgress(whitenPro);
        ReddenLevelSeekBar.setProgress(reddenPro);
    }

    /**
     * One listener class serves all three sliders and picks the field to update by the slider's
     * id.
     */
    class SeekBarLister implements SeekBar.OnSeekBarChangeListener {
        TextView tvBeautyLevel, tvWhitenLevel, tvReddenProLevel;

        SeekBarLister(TextView tvBeautyLevel, TextView tvWhitenLevel, TextView tvReddenProLevel) {
            this.tvBeautyLevel = tvBeautyLevel;
            this.tvWhitenLevel = tvWhitenLevel;
            this.tvReddenProLevel = tvReddenProLevel;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            switch (seekBar.getId()) {
                case R.id.beautyLevelSeekBar:
                    beautyLevelPro = i;
                    tvBeautyLevel.setText("磨皮：" + i + "%");
                    break;
                case R.id.whitenLevelSeekBar:
                    whitenPro = i;
                    tvWhitenLevel.setText("美白：" + i + "%");
                    break;
                case R.id.ReddenLevelSeekBar:
                    reddenPro = i;
                    tvReddenProLevel.setText("红润：" + i + "%");
                    break;
            }
            // After any change all three values are rewritten and pushed; a whitening position of
            // 35 becomes 0.35f. Needs camerasetting and the manager from initPushFlow.
            CameraStreamingSetting.FaceBeautySetting setting = camerasetting.getFaceBeautySetting();
            setting.beautyLevel = beautyLevelPro / 100f;
            setting.whiten = whitenPro / 100f;
            setting.redden = reddenPro / 100f;
            mMediaStreamingManager.updateFaceBeautySetting(setting);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Shows the coupon details of this room in the received-coupon layout, with its close and
     * conduct views hidden; an empty list shows nullDetails in place of the list.
     */
    private void showCoupon(List<BeanLiveRowCouponDetails.DataBean> datas) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_live_coupon_received, null);
        dialog.setContentView(contentView);
        View details = contentView.findViewById(R.id.coupon_details);
        contentView.findViewById(R.id.coupon_close).setVisibility(View.GONE);
        contentView.findViewById(R.id.coupon_conduct).setVisibility(View.GONE);
        details.setVisibility(View.VISIBLE);
        RecyclerView recyclerDetails = (RecyclerView) contentView.findViewById(R.id.recyclerDetails);
        recyclerDetails.setVisibility(datas.size() == 0 ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.nullDetails).setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerDetails.setAdapter(new AdapterLiveCouponsDetails(this, datas));
        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    /**
     * Opens the send-coupon dialog with the spinner filled by the placeholder and valid coupons.
     * couponsId and second are reset first, so values from an earlier dialog do not carry over.
     */
    private void sendConpousDialog(final List<BeanLiveSendCoupons.DataBean> dataBeans) {
        couponsId = 0;
        second = 0;
        sendLiveCouponsDialog = new Dialog(this, R.style.DialogTheme);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_live_send_coupon, null);
        sendLiveCouponsDialog.setContentView(contentView);
        CircleImageView sendLiveImg = (CircleImageView) contentView.findViewById(R.id.sendLiveImg);
        TextView sendLiveName = (TextView) contentView.findViewById(R.id.sendLiveName);
        Spinner spinner = (Spinner) contentView.findViewById(R.id.liveCouponSpinner);
        EditText etLiveCouponNum = (EditText) contentView.findViewById(R.id.etLiveCouponNum);
        EditText etLiveCouponSecond = (EditText) contentView.findViewById(R.id.etLiveCouponSecond);
        GlideImgUtils.GlideImgUtils(this, TextUtils.isEmpty(dataBean.getHeadPicture()) ? new SharedPreferenceUtil(this).getString("headImg", "") : dataBean.getHeadPicture(), sendLiveImg);
        sendLiveName.setText("Hi，" + dataBean.getName() + "~");

        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_live_text, dataBeans);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_live_item);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BeanLiveSendCoupons.DataBean listBean = dataBeans.get(position);
                couponsId = listBean.getCouponId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner.setAdapter(spinnerAdapter);
        // Checks run in order: a real coupon, then a count of at least 1. An empty count becomes 0
        // and is rejected; count "5" with seconds "30" sends a request for 5 coupons with a 30
        // second countdown, and empty seconds send 0.
        contentView.findViewById(R.id.commit).setOnClickListener(v -> {
            String num = etLiveCouponNum.getText().toString().trim();
            String countDown = etLiveCouponSecond.getText().toString().trim();
            if (couponsId == 0) {
                CentralToastUtil.error("请选择要发送的券");
                return;
            }
            int publishInventory = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
            if (publishInventory < 1) {
                CentralToastUtil.error("优惠券发放量不能少于1张");
                return;
            }
            second = TextUtils.isEmpty(countDown) ? 0 : Integer.parseInt(countDown);
            BeanLiveSendCouponRequest request = new BeanLiveSendCouponRequest(couponsId, publishInventory, second, dataBean.getId());
            apiCenter(getApiService().queryValidRoomCoupons(request), HTTP_GRANT_ROOM_COUPON);
        });
        contentView.findViewById(R.id.dismiss).setOnClickListener(v -> sendLiveCouponsDialog.dismiss());
        sendLiveCouponsDialog.show();
        DialogUtils.adjustDialogWidthAndHeight(sendLiveCouponsDialog);
    }


    /**
     * After confirmation it sends the delete request, leaves the chat room and finishes at once
     * without waiting for the reply.
     */
    private void closeLiveRoom() {
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否退出直播间？")
                .setOnConfirmClickListener(v -> {
                    apiCenter(getApiService().delStudioById(dataBean.getId()), HTTP_CLOSE_STUDIO_BYID);
                    EMClient.getInstance().chatroomManager().leaveChatRoom(String.valueOf(dataBean.getId()));
                    ActivityLiveOpen.this.finish();
                }).show();
    }

    /**
     * Builds the member dialog on memberMutes with a new adapter starting on tab 0. Tabs set the
     * adapter's type, row clicks store the row in currencyBean before calling the server, and
     * kicking asks for confirmation first.
     */
    private void showMemmberListDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_member_list, null);
        dialog.setContentView(view);
        TabLayout memberTab = (TabLayout) view.findViewById(R.id.memberTab);
        RecyclerView memberRecycler = (RecyclerView) view.findViewById(R.id.memberRecycler);
        query = (EditText) view.findViewById(R.id.query);
        search_clear = (ImageButton) view.findViewById(R.id.search_clear);
        adapterLiveMemberList = new AdapterLiveMemberList(this, memberMutes, true);
        adapterLiveMemberList.setType(0);
        memberRecycler.setAdapter(adapterLiveMemberList);
        memberTab.addTab(memberTab.newTab().setText("员工"));
        memberTab.addTab(memberTab.newTab().setText("客户"));
        memberTab.addTab(memberTab.newTab().setText("店家"));
        memberTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        memberDialogType = 0;
                        adapterLiveMemberList.setType(0);
                        break;
                    case 1:
                        memberDialogType = 1;
                        adapterLiveMemberList.setType(1);
                        break;
                    case 2:
                        memberDialogType = 2;
                        adapterLiveMemberList.setType(2);
                        break;
                }
                adapterLiveMemberList.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // currencyBean is set before the switch because the reply branches work on it rather than
        // on bean.
        adapterLiveMemberList.setOnMemberClick((clickView, bean, position) -> {
            currencyBean = bean;
            switch (clickView.getId()) {
                case R.id.kicking:
                    Log.e(TAG, "showMemmberListDialog: " + bean.getRealname() + "----" + currencyBean.getRealname());
                    new CurrencyDialog(this, R.style.DialogTheme)
                            .setTitle("是否将此成员踢出直播间？")
                            .setOnConfirmClickListener(v -> apiCenter(getApiService().removeMember(bean.getMember(), dataBean.getId()), HTTP_REMOVE_MEMBER)).show();
                    break;
                case R.id.prohibitSpeak:
                    if (currencyBean.isIsBanned()) {
                        apiCenter(getApiService().delBanned(bean.getMember(), dataBean.getId()), HTTP_SET_AND_DEL_BANNED_DIALOG);
                    } else {
                        apiCenter(getApiService().setBanned(bean.getMember(), dataBean.getId()), HTTP_SET_AND_DEL_BANNED_DIALOG);
                    }
                    break;
                case R.id.memberAdmin:
                    if (currencyBean.isIsManager()) {
                        apiCenter(getApiService().delManager(bean.getMember(), dataBean.getId()), HTTP_SET_AND_DEL_MANAGER_DIALOG);
                    } else {
                        apiCenter(getApiService().setManager(bean.getMember(), dataBean.getId()), HTTP_SET_AND_DEL_MANAGER_DIALOG);
                    }
                    break;
            }
        });
        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight1(dialog);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each change drops any pending 1002 and posts a new one 1000 ms later, so typing "ab"
            // quickly sends one search for "ab". The clear button is hidden while the box is
            // empty.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    search_clear.setVisibility(View.INVISIBLE);
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
    }

    /**
     * Shows a bottom sheet for one member with ban, admin, private chat and kick actions. The
     * parameter shadows the room field, so this.dataBean supplies the room id.
     */
    private void showMemberInfo(BeanLiveMemberInfo.DataBean dataBean) {
        memberInfoDialog = new Dialog(this, R.style.DialogThemeLiveSetting);
        View v = View.inflate(this, R.layout.dialog_live_member_info, null);
        memberInfoDialog.setContentView(v);
        TextView infoName = (TextView) v.findViewById(R.id.infoName);
        CircleImageView infoImg = (CircleImageView) v.findViewById(R.id.infoImg);
        setAdmin = (TextView) v.findViewById(R.id.setAdmin);
        tvProhibitSpeak = (TextView) v.findViewById(R.id.tvProhibitSpeak);

        infoName.setText(dataBean.getRealname());
        GlideImgUtils.GlideImgUtils(this, dataBean.getImg(), infoImg);
        tvProhibitSpeak.setText(dataBean.isIsBanned() ? "取消禁言" : "禁言");
        setAdmin.setText(dataBean.isIsManager() ? "取消管理员" : "设为管理员");

        Window dialogWindow = memberInfoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        memberInfoDialog.show();
        v.findViewById(R.id.prohibitSpeak).setOnClickListener(v1 -> {
            if (dataBean.isIsBanned()) {
                apiCenter(getApiService().delBanned(dataBean.getMember(), this.dataBean.getId()), HTTP_SET_AND_DEL_BANNED_INFO);
            } else {
                apiCenter(getApiService().setBanned(dataBean.getMember(), this.dataBean.getId()), HTTP_SET_AND_DEL_BANNED_INFO);
            }
        });
        setAdmin.setOnClickListener(v1 -> {
            if (dataBean.isIsManager()) {
                apiCenter(getApiService().delManager(dataBean.getMember(), this.dataBean.getId()), HTTP_SET_AND_DEL_MANAGER_INFO);
            } else {
                apiCenter(getApiService().setManager(dataBean.getMember(), this.dataBean.getId()), HTTP_SET_AND_DEL_MANAGER_INFO);
            }
        });
        v.findViewById(R.id.privateChat).setOnClickListener(v1 -> {
            Intent intent = new Intent(this, ActivityImChat.class)
                    .putExtra("userId", dataBean.getMember())
                    .putExtra("userName", dataBean.getRealname());
            // Maps the member's userType to a chat type: 0 gives 3, 1 gives 1, any other value
            // gives 2.
            startActivity(intent.putExtra("type", dataBean.getUserType() == 0 ? 3 : (dataBean.getUserType() == 1 ? 1 : 2)));
        });
        v.findViewById(R.id.kickOut).setOnClickListener(v1 -> new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否将此成员踢出直播间？")
                .setOnConfirmClickListener(v2 -> apiCenter(getApiService().removeMember(dataBean.getMember(), this.dataBean.getId()), HTTP_REMOVE_MEMBER)).show());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; only the first press, not auto-repeats, asks to close the
        // room.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            closeLiveRoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static class with a weak reference, so a delayed message does not keep a finished activity
     * alive; once the activity is gone, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityLiveOpen> mActivityLiveOpen;

        MyHandler(ActivityLiveOpen activityLiveOpen) {
            mActivityLiveOpen = new WeakReference<>(activityLiveOpen);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityLiveOpen activityLiveOpen = mActivityLiveOpen.get();
            if (activityLiveOpen != null) {
                activityLiveOpen.handleMessage(msg);
            }
        }
    }

    /**
     * Fetches the member count on a worker thread and posts it to handler for display. If the call
     * throws, the count stays 0 and "0" is shown.
     */
    private void getMemberCount() {
        new Thread(() -> {
            int Count = 0;
            try {
                Count = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(String.valueOf(dataBean.getId()), true).getMemberCount();
            } catch (HyphenateException e) {
                Log.e(TAG, "run: " + e.getMessage());
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = 1;
            message.obj = String.valueOf(Count);
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Fires when the search debounce ends: reads the box, requests the filtered list as
     * HTTP_GET_MEMBERS_SMART, and attaches the clear button's listener, which clears the box.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            apiCenter(getApiService().getMembers(dataBean.getId(), search), HTTP_GET_MEMBERS_SMART);
            search_clear.setOnClickListener(v -> {
                query.setText("");
            });
        }
        return false;
    }
}
