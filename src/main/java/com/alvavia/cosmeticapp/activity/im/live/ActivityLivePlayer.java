/*
 * Plays a live room's stream and runs its chat room, coupon and member management on top of it.
 * initView reads the room passed in the intent, fires the first server queries and then wires
 * LiveRoomHelper callbacks and the video view. Each apiCenter call carries a request id, and
 * success routes the JSON reply back by that id to update views, flags and the dialogs this class
 * builds. The nowLiveRommIsAdmin flag decides which controls and dialog options appear and can
 * change while the room is open. Two handlers move work onto the main thread: one drives the
 * buffering dialog, banners and member count, the other debounces member searches.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.adapter.AdapterLiveCouponsDetails;
import com.alvavia.cosmeticapp.adapter.AdapterLiveMemberList;
import com.alvavia.cosmeticapp.bean.BeanIMDetailsNew;
import com.alvavia.cosmeticapp.bean.BeanSetAdminSuccess;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.live.BeanLiveAlreadySendCoupons;
import com.alvavia.cosmeticapp.bean.live.BeanLiveBroadcastHall;
import com.alvavia.cosmeticapp.bean.live.BeanLiveMemberInfo;
import com.alvavia.cosmeticapp.bean.live.BeanLiveMemberList;
import com.alvavia.cosmeticapp.bean.live.BeanLiveReceiveCoupon;
import com.alvavia.cosmeticapp.bean.live.BeanLiveRobCoupon;
import com.alvavia.cosmeticapp.bean.live.BeanLiveRowCouponDetails;
import com.alvavia.cosmeticapp.bean.live.BeanLiveSendCouponRequest;
import com.alvavia.cosmeticapp.bean.live.BeanLiveSendCoupons;
import com.alvavia.cosmeticapp.bean.user.BeanUserCouPonPlus;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencySetDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityLivePlayer extends BaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Request ids handed to apiCenter; success switches on the same id to pick the parser and the
     * view update, so each id must stay unique within this class.
     */
    private static final int HTTP_VIEFOR_ROOM_COUPONE = 1;
    private static final int HTTP_QUERY_LIVEROOM_COUPON_DETAIL = 2;
    private static final int HTTP_QUERY_LIVECUR_COUPON = 3;
    private static final int HTTP_QUERY_BY_CUSTOMERID = 4;
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID = 5;
    private static final int HTTP_REMOVE_SINGLE_MEMBER = 6;
    private static final int HTTP_QUERY_USER = 7;
    private static final int HTTP_QUERY_INIT_MYSELF = 8;
    private static final int HTTP_SET_AND_DEL_BANNED_INFO = 9;
    private static final int HTTP_SET_AND_DEL_BANNED_DIALOG = 10;
    private static final int HTTP_REMOVE_MEMBER = 11;
    private static final int HTTP_PUSH_QUERY_VALID_ROOM_COUPONS = 12;
    private static final int HTTP_GRANT_ROOM_COUPON = 13;
    private static final int HTTP_GET_MEMBERS = 14;
    private static final int HTTP_GET_MEMBERS_SMART = 15;
    private String TAG = "直播：ActivityLivePlayer---》";
    private static final int REQUESTCODE_LIVE = 200;//悬浮窗权限请求码
    private SharedPreferenceUtil sp;
    private String userId;
    @Find(R.id.live_coupon)
    ImageView live_coupon;//优惠券图标
    @Find(R.id.sendCoupon)
    ConnerLayout sendCoupon;//发送优惠券
    @Find(R.id.liveClose)
    ImageView liveClose;//关闭直播，返回直播列表
    @Find(R.id.live_praise)
    FlowLikeView live_praise;//点赞图标
    @Find(R.id.etChatRoom)
    EditText etChatRoom;//IM聊天输入框
    @Find(R.id.videoview)
    PLVideoTextureView mVideoView;//播放器视图对象
    @Find(R.id.chatRoomRecycler)
    RecyclerView chatRoomRecycler;//IM循环视图
    @Find(R.id.sendChat)
    ConnerLayout sendChat;//发送聊天信息
    private BeanLiveBroadcastHall.DataBean bean = null;
    private BeanIMDetailsNew.DataBean liveInfo = null;
    private LiveRoomHelper helper;//LiveRoomHelper实例
    @Find(R.id.layoutMember)
    ConnerLayout layoutMember;//群成员布局
    @Find(R.id.layoutCoupon)
    LinearLayout layoutCoupon;//领券中心布局
    @Find(R.id.memberCount)
    TextView memberCount;//群成员总数
    @Find(R.id.liveHeadImg)
    CircleImageView liveHeadImg;//主播头像
    @Find(R.id.liveName)
    TextView liveName;//主播昵称
    @Find(R.id.liveId)
    TextView liveId;//房间号
    @Find(R.id.countDown)
    TextView countDown;//领券倒计时
    @Find(R.id.disconnect)
    ConnerLayout disconnect;//断开连接,点击重新连接
    private int userType;
    @Find(R.id.chatRoomInfo)
    LinearLayout chatRoomInfo;//直播间信息布局
    @Find(R.id.layoutOwnerLeave)
    LinearLayout layoutOwnerLeave;//主播是否退出弹幕
    @Find(R.id.liveNarrow)
    ImageView liveNarrow;//缩小悬浮窗

    /**
     * Builds the screen in a fixed order: listeners and preferences first, then the room bean, the
     * server queries, the helper and finally the player.
     */
    @Override
    protected void initView() {
        super.initView();
        // On Lollipop and later the layout runs under a transparent status bar so the video can
        // fill the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must come before the preference reads below, because initOnClick is where sp is created.
        initOnClick();
        // A missing type reads as 3, which is the value that hides coupon features in this class.
        userType = sp.getInt("type", 3);
        userId = sp.getString("userId", "");
        bean = (BeanLiveBroadcastHall.DataBean) getIntent().getSerializableExtra("playerBean");
        Log.e(TAG, "initView: "+ new Gson().toJson(bean));
        // Without a room there is nothing to play, so the activity closes before the helper or
        // player is built; every later method relies on bean being non-null.
        if (bean == null) {
            CentralToastUtil.error("暂无直播");
            finish();
            return;
        }
        //查询直播间老板信息
        apiCenter(getApiService().queryUserIMDetailByUserId(bean.getOwner()), HTTP_QUERY_USER_IM_DETAIBY_USERID);
        //判断当前登录用户是否是房间管理员
        apiCenter(getApiService().queryUser(userId, bean.getId()), HTTP_QUERY_INIT_MYSELF);
        // The current coupon countdown is only fetched for users whose type is not 3, matching the
        // coupon icon visibility set later.
        if (userType != 3) apiCenter(getApiService().queryLiveCurCoupon(String.valueOf(bean.getId())), HTTP_QUERY_LIVECUR_COUPON);
        initHelperData();
        initPlayer();
    }

    private void initOnClick() {
        sp = new SharedPreferenceUtil(this);
        sendCoupon.setOnClickListener(this);
        liveClose.setOnClickListener(this);
        live_praise.setOnClickListener(this);
        live_coupon.setOnClickListener(this);
        sendChat.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);
        disconnect.setOnClickListener(this);
        chatRoomInfo.setOnClickListener(this);
        layoutMember.setOnClickListener(this);
        liveNarrow.setOnClickListener(this);
        liveNarrow.setVisibility(View.VISIBLE);
    }

    private boolean nowLiveRommIsAdmin;//当前登录是否管理员
    /**
     * 直播配置参数初始化
     */
    private void initHelperData() {
        helper = new LiveRoomHelper(this, chatRoomRecycler, String.valueOf(bean.getId()), disconnect, bean.getOwner());
        helper.init();
        helper.openEditor(etChatRoom);
        helper.setEditClear(() -> {
            etChatRoom.setText("");
        });
        // The helper passes the countdown as text; an empty value falls back to 30 seconds, while
        // "45" starts a 45 second timer on the coupon entry.
        helper.setShowCoupont(time -> {
            if (userType == 3) return;
            int second = TextUtils.isEmpty(time) ? 30 : Integer.parseInt(time);
            helper.initTimer(countDown, second, layoutCoupon);
        });
        //检查主播是否退出
        helper.setOwnerJoinOrLeave(isJoin -> {
            layoutOwnerLeave.setVisibility(isJoin ? View.GONE : View.VISIBLE);
        });
        //主播退出聊天室
        helper.setOwnerGetOut(() -> {
            new CurrencyDialog(ActivityLivePlayer.this, R.style.DialogTheme)
                    .setTitle("主播已经下播，是否退出直播间？")
                    .setOnConfirmClickListener(v -> {
                        apiCenter(getApiService().removeSingleMember(bean.getId(), userId), HTTP_REMOVE_SINGLE_MEMBER);
                        EMClient.getInstance().chatroomManager().leaveChatRoom(String.valueOf(bean.getId()));
                        sendDataToBus("smartLiveList", null);
                        finish();
                    }).show();
        });
        live_coupon.setVisibility(userType == 3 ? View.GONE : View.VISIBLE);
        live_praise.setVisibility(View.VISIBLE);
        //设置直播间主播头像，昵称，房间号
        GlideImgUtils.GlideImgUtils(this, TextUtils.isEmpty(bean.getHeadPicture()) ? bean.getCover() : bean.getHeadPicture(), liveHeadImg);
        liveName.setText(bean.getRealName());
        liveId.setText("房间号：" + bean.getStudioNumber());
        helper.setAvOptions(mVideoView);
        //聊天室总人数
        helper.setSmartRoomMemberNum(() -> {
            getMemberCount();
        });
        // One extra count five seconds after start, giving a figure even before any membership
        // event reaches the helper.
        handler.postDelayed(() -> {
            getMemberCount();
        }, 5000);
        //设置查看消息包括进出和状态改变实例信息
        helper.setLookMsgerInfo(message -> {
            if (message.getFrom().equals(sp.getString("userId", ""))) return;
            apiCenter(getApiService().queryUser(message.getFrom(), bean.getId()), HTTP_QUERY_USER);
        });
        //是否设置为管理员
        helper.setAddOrRemoreAdmin((isAdmin, id) -> {
            CentralToastUtil.error(isAdmin ? "您已被添加至管理员" : "您已被移除管理员身份");
            nowLiveRommIsAdmin = isAdmin;//用户权限
            sendCoupon.setVisibility(nowLiveRommIsAdmin ? View.VISIBLE : View.GONE);//管理员发放优惠券图标
            if (sendLiveCouponsDialog != null) sendLiveCouponsDialog.dismiss();
            if (memberDialog != null) memberDialog.dismiss();
        });
        // Kick events name a member id; only when it is this user's id does a dialog appear, and
        // it has no cancel button and ignores outside touches, so confirming and closing is the
        // only way out.
        helper.setKicking(removeId -> {
            if (userId.equals(removeId)) {
                //自己被踢出聊天室
                new CurrencySetDialog(ActivityLivePlayer.this, R.style.DialogTheme)
                        .setCancelBtnShow(false)
                        .setCanceledOnTouch(false)
                        .setTitle("您已被请出直播间")
                        .setOnConfirmClickListener(v -> {
                            finish();
                        }).show();
            }
        });
    }

    /**
     * Sets up the video view with a controller, retry options and listeners, points it at the
     * room's RTMP address and starts playback.
     */
    public void initPlayer() {//播放器参数配置
        // The controller does no drawing; the player's show and hide calls are turned into handler
        // messages that hide or show the owner-left banner.
        IMediaController controller = new IMediaController() {
            @Override
            public void show() {//显示按钮功能
                handler.sendEmptyMessage(3);
            }

            @Override
            public void show(int i) {//显示，自动隐藏

            }

            @Override
            public void hide() {//隐藏截面所有按钮UI
                handler.sendEmptyMessage(4);
            }

            // Always reports not showing, so the player sees no visible controller.
            @Override
            public boolean isShowing() {//是否处于显示状态
                return false;
            }

            @Override
            public void setAnchorView(View view) {

            }

            @Override
            public void setEnabled(boolean b) {

            }

            @Override
            public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {

            }
        };
        AVOptions options = new AVOptions();
        //打开失败重试次数
        options.setInteger("open-retry-times", 30);
        //将参数传递给视图对象
        mVideoView.setAVOptions(options);
        //设置MediaController,为 MediaPlayer 提供控制器
        mVideoView.setMediaController(controller);
        //播放视频的视图准备完毕，并且即将开始播放
        mVideoView.setOnPreparedListener(mp -> {

        });
        //视频播放期间某些情况出现，通知给应用程序，例如缓冲区下、缓冲区结束
        mVideoView.setOnInfoListener((what, extra) -> {
            handler.sendEmptyMessage(2);//隐藏缓冲滚动条
            switch (what) {
                case 1:
                    Log.e(TAG, "未知消息");
                    break;
                case 3:
                    Log.e(TAG, "第一帧视频已成功渲染");
                    break;
                case 701:
                    Log.e(TAG, "开始缓冲");
                    break;
                case 702:
                    Log.e(TAG, "停止缓冲");
                    // When buffering ends, the owner-left banner is hidden through handler message
                    // 3.
                    handler.sendEmptyMessage(3);//隐藏主播离开提示
                    break;
                case 10001:
                    Log.e(TAG, "获取到视频的播放角度");
                    break;
                case 10002:
                    Log.e(TAG, "第一帧音频已成功播放");
                    break;
                case 30008:
                    Log.e(TAG, "媒体信息状态已更改侄====暂停");
                    break;
                case 30009:
                    Log.e(TAG, "媒体信息状态已更改侄====继续");
                    break;
            }
        });
        //报错
        mVideoView.setOnErrorListener((what) -> {
            handler.sendEmptyMessage(2);//隐藏缓冲滚动条
            switch (what) {
                case -1://未知错误
                    Log.e(TAG, "未知错误");
                    break;
                case -3:
                    handler.sendEmptyMessage(6);//退出频道播放
                    Log.e(TAG, "Network IO Error !网络异常");
                    break;
                case -2:
                    Log.e(TAG, "打开播放文件失败");
                    break;
                case -2003:
                    break;
                default:
                    Log.e(TAG, "unknown error !未知错误" + what);
            }
            // Returning true reports the error as handled to the player.
            return true;
        });
        //播放完毕
        mVideoView.setOnCompletionListener(() -> {

        });
        //尺寸大小发生改变
        mVideoView.setOnVideoSizeChangedListener((width, height) -> {

        });
        //设置视频比例
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        //设置播放的路径
        mVideoView.setVideoPath(bean.getRtmpURL());
        //开始播放
        mVideoView.start();
        // Shows the buffering dialog right after start; it stays up until the first info or error
        // event sends message 2.
        handler.sendEmptyMessage(1);
    }

    /**
     * Becomes false once the user cancels the network dialog, after which message 6 never shows
     * that dialog again for this activity.
     */
    private boolean isShowDialog = true;

    /**
     * Main-thread handler for UI work triggered by the player and the member counter: 1 shows the
     * buffering dialog, 2 closes it, 3 hides and 4 shows the owner-left banner, 5 writes msg.obj
     * as the member count, 6 offers to leave after a network error.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                showWaitDialog("正在缓冲...");
                break;
            case 2:
                dismissWaitDialog();
                break;
            case 3:
                layoutOwnerLeave.setVisibility(View.GONE);
                break;
            case 4:
                layoutOwnerLeave.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Message 5 must carry the count as a String, as getMemberCount sends it.
                String count = (String) msg.obj;
                memberCount.setText(count);
                break;
            case 6:
                if (isShowDialog) {
                    new CurrencyDialog(ActivityLivePlayer.this, R.style.DialogTheme)
                            .setTitle("网络波动或主播已下播，是否要退出直播？")
                            .setOnCancelClickListener(view -> {
                                isShowDialog = false;
                            })
                            .setOnConfirmClickListener(view -> {
                                leaveChatRoom();
                            }).show();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    });

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        // Playback is started again whenever the activity returns to the foreground.
        super.onResume();
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the stream and detaches the helper's chat room listener; helper may be null when
        // initView closed early for a missing room.
        super.onDestroy();
        mVideoView.stopPlayback();
        if (helper != null) helper.removeChatRoomListener();
    }

    /**
     * Kept so the send dialog can be dismissed after a successful grant or a role change.
     */
    private Dialog sendLiveCouponsDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveClose://退出直播间
                leaveChatRoom();
                break;
            case R.id.disconnect://重新连接直播间
                helper.reconnecting();
                break;
            case R.id.chatRoomInfo://直播间频道资料
                showLiverInfoDialog();
                break;
            case R.id.layoutCoupon://领取优惠券
                showCoupon();
                break;
            case R.id.sendCoupon://发放优惠券
                apiCenter(getApiService().queryValidRoomCoupons(), HTTP_PUSH_QUERY_VALID_ROOM_COUPONS);
                break;
            case R.id.live_praise://点赞
                live_praise.addLikeView();
                break;
            case R.id.sendChat://发送聊天
                String text = etChatRoom.getText().toString().trim();
                // Message type 1, with role code 2 for admins and 3 otherwise, the same codes
                // passed to helper.setChatType.
                helper.sendMessage(text, 1, nowLiveRommIsAdmin ? 2 : 3);//发送的消息类型
                break;
            case R.id.live_coupon://已发送优惠券
                //查询用户优惠券
                apiCenter(getApiService().queryByUserIdPlus("10160002"), HTTP_QUERY_BY_CUSTOMERID);
                break;
            case R.id.layoutMember://群组成员信息
                // Only admins can open the member list; the request reuses the last search text so
                // a reopened list keeps its filter.
                if (nowLiveRommIsAdmin) apiCenter(getApiService().getMembers(bean.getId(), search), HTTP_GET_MEMBERS);
                break;

            case R.id.liveNarrow://缩小悬浮窗
                openFloatingWindow();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens the leave dialog and is consumed; held repeats fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            leaveChatRoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按返回键弹出框退出直播
     */
    private void leaveChatRoom() {
        new CurrencyDialog(ActivityLivePlayer.this, R.style.DialogTheme)
                .setTitle("是否退出直播间？")
                .setOnConfirmClickListener(v -> {
                    apiCenter(getApiService().removeSingleMember(bean.getId(), userId), HTTP_REMOVE_SINGLE_MEMBER);
                    EMClient.getInstance().chatroomManager().leaveChatRoom(String.valueOf(bean.getId()));
                    sendDataToBus("smartLiveList", null);
                    finish();
                }).show();
    }

    /**
     * Fetches the room from the chat server on a background thread because the SDK call blocks; on
     * an SDK exception the count posted is 0, and the text is set on the main thread through
     * message 5.
     */
    private void getMemberCount() {
        new Thread(() -> {
            int count = 0;
            try {
                count = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(String.valueOf(bean.getId()), true).getMemberCount();
            } catch (HyphenateException e) {
                Log.e(TAG, "run: " + e.getMessage());
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = 5;
            message.obj = String.valueOf(count);
            handler.sendMessage(message);
        }).start();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_player;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the overlay settings screen, permission is checked again; if it is
        // granted, the floating window opens right away.
        if (requestCode == REQUESTCODE_LIVE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //SYSTEM_ALERT_WINDOW permission not granted...
                if (!Settings.canDrawOverlays(this)) {
                    CentralToastUtil.error("授权失败");
                } else {
                    CentralToastUtil.info("授权成功");
                    openFloatingWindow();
                }
            }
        }
    }

    /**
     * Hands the stream to FloatingService and closes this screen. It returns at once if the
     * service is already running, and on Android versions below M it does nothing. Without overlay
     * permission it opens the system settings screen with REQUESTCODE_LIVE, and onActivityResult
     * resumes from there.
     */
    private void openFloatingWindow() {
        if (FloatingService.isStarted) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                CentralToastUtil.error("当前无权限，请授权");
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUESTCODE_LIVE);
            } else {
                Bundle bundle = new Bundle();
                // The room bean goes to the service as a Serializable extra.
                bundle.putSerializable("bean", bean);
                startService(new Intent(ActivityLivePlayer.this, FloatingService.class).putExtras(bundle));
                finish();
            }
        }
    }

    /**
     * Views of the coupon dialog, assigned in showCoupon and later changed by the grab and
     * coupon-detail replies, so those replies depend on showCoupon having run.
     */
    private ImageView couponType, coupon_close;
    private RelativeLayout coupon_conduct, coupon_details;
    private RecyclerView recyclerDetails;
    private TextView nullDetails;

    /**
     * Opens the coupon dialog. Admins get the coupon details at once, while other users get a grab
     * button and a link to the details.
     */
    private void showCoupon() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View mView = getLayoutInflater().inflate(R.layout.dialog_live_coupon_received, null);
        dialog.setContentView(mView);
        coupon_close = mView.findViewById(R.id.coupon_close);
        coupon_conduct = mView.findViewById(R.id.coupon_conduct);
        coupon_details = mView.findViewById(R.id.coupon_details);
        couponType = mView.findViewById(R.id.couponType);
        recyclerDetails = mView.findViewById(R.id.recyclerDetails);
        nullDetails = mView.findViewById(R.id.nullDetails);
        // Admins only see who has received coupons, so the details request is sent as soon as the
        // dialog opens.
        if (nowLiveRommIsAdmin) {//房间管理员只显示领券详情信息
            apiCenter(getApiService().queryLiveRoomCouponDetail(String.valueOf(bean.getId())), HTTP_QUERY_LIVEROOM_COUPON_DETAIL);
        } else {
            //抢优惠券
            coupon_close.setOnClickListener(view -> apiCenter(getApiService().vieForRoomCoupone(String.valueOf(bean.getId())), HTTP_VIEFOR_ROOM_COUPONE));
            //查询当前直播间优惠券
            mView.findViewById(R.id.couponDetails).setOnClickListener(view -> {
                apiCenter(getApiService().queryLiveRoomCouponDetail(String.valueOf(bean.getId())), HTTP_QUERY_LIVEROOM_COUPON_DETAIL);
            });
        }
        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    /**
     * Shows the owner's profile with private-message and report actions; nothing happens until the
     * owner-info reply has set liveInfo.
     */
    private void showLiverInfoDialog() {//用户点击右上角的资料，查询主播信息
        if (liveInfo == null) return;
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View mView = getLayoutInflater().inflate(R.layout.dialog_live_ower_info, null);
        dialog.setContentView(mView);
        CircleImageView img = mView.findViewById(R.id.img);
        TextView name = mView.findViewById(R.id.name);
        TextView userIdText = mView.findViewById(R.id.userId);
        GlideImgUtils.GlideImgUtils(this, liveInfo.getImg(), img);
        name.setText(liveInfo.getRealName());
        userIdText.setText("房间号：" + bean.getStudioNumber());
        // Opens a private chat with the owner, then tries to move the stream into the floating
        // window before closing this screen.
        mView.findViewById(R.id.letter).setOnClickListener(v -> {//私信
            startActivity(new Intent(this, ActivityImChat.class).putExtra("userId", String.valueOf(liveInfo.getUserId())).putExtra("userName", liveInfo.getRealName()).putExtra("type", liveInfo.getType()));
            dialog.dismiss();
            openFloatingWindow();
            finish();
        });
        mView.findViewById(R.id.report).setOnClickListener(v -> {//举报
            CentralToastUtil.info("已提交至相关部门核实");
        });
        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    private Dialog memberInfoDialog;//群成员信息
    /**
     * Target of the info dialog's ban toggle; the ban reply writes the new state back into it.
     */
    private BeanLiveMemberInfo.DataBean infoBean = null;

    /**
     * 显示群成员信息
     */
    private void showMemberInfo(BeanLiveMemberInfo info) {
        BeanLiveMemberInfo.DataBean dataBean = info.getData();
        if (dataBean == null) return;
        if (!info.isMyIsManager() && !info.isPrivateChat()) return;
        memberInfoDialog = new Dialog(this, R.style.DialogThemeLiveSetting);
        View mView = View.inflate(this, R.layout.dialog_live_member_info, null);
        memberInfoDialog.setContentView(mView);
        TextView infoName = mView.findViewById(R.id.infoName);
        CircleImageView infoImg = mView.findViewById(R.id.infoImg);
        mView.findViewById(R.id.setAdmin).setVisibility(View.GONE);
        tvProhibitSpeak = mView.findViewById(R.id.tvProhibitSpeak);
        LinearLayout prohibitSpeak = mView.findViewById(R.id.prohibitSpeak);
        LinearLayout kickOut = mView.findViewById(R.id.kickOut);
        LinearLayout privateChat = mView.findViewById(R.id.privateChat);
        // Muting and kicking are offered only to a manager, and only for members whose type is 3.
        prohibitSpeak.setVisibility(!info.isMyIsManager() ? View.GONE : dataBean.getType() == 3 ? View.VISIBLE : View.GONE);
        kickOut.setVisibility(!info.isMyIsManager() ? View.GONE : dataBean.getType() == 3 ? View.VISIBLE : View.GONE);
        privateChat.setVisibility(!info.isPrivateChat() ? View.GONE : View.VISIBLE);
        infoName.setText(dataBean.getRealname());
        GlideImgUtils.GlideImgUtils(ActivityLivePlayer.this, dataBean.getImg(), infoImg);
        // The label follows the member's current ban state and is updated by the ban reply through
        // tvProhibitSpeak.
        tvProhibitSpeak.setText(dataBean.isIsBanned() ? "取消禁言" : "禁言");
        Window window = memberInfoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        memberInfoDialog.show();
        prohibitSpeak.setOnClickListener(v -> {//禁言
            // One button toggles the ban: an already banned member gets delBanned, others get
            // setBanned, and the reply id routes the result back to this dialog.
            if (dataBean.isIsBanned()) {//已经禁言
                apiCenter(getApiService().delBanned(dataBean.getMember(), bean.getId()), HTTP_SET_AND_DEL_BANNED_INFO);
            } else {
                apiCenter(getApiService().setBanned(dataBean.getMember(), bean.getId()), HTTP_SET_AND_DEL_BANNED_INFO);
            }
        });
        privateChat.setOnClickListener(v -> {//私信
            // Maps the member's user type for the chat screen: 0 becomes 3, 1 stays 1, any other
            // value becomes 2.
            startActivity(new Intent(this, ActivityImChat.class).putExtra("userId", dataBean.getMember()).putExtra("userName", dataBean.getRealname()).putExtra("type", dataBean.getUserType() == 0 ? 3 : dataBean.getUserType() == 1 ? 1 : 2));
        });
        kickOut.setOnClickListener(v -> {//踢出
            new CurrencyDialog(ActivityLivePlayer.this, R.style.DialogTheme)
                    .setTitle("是否将此成员踢出直播间？")
                    .setOnConfirmClickListener(view -> {
                        apiCenter(getApiService().removeMember(dataBean.getMember(), bean.getId()), HTTP_REMOVE_MEMBER);
                    }).show();
        });
    }

    /**
     * Coupon chosen in the send dialog's spinner; 0 means the placeholder entry.
     */
    private int couponsId;
    /**
     * Claim time last sent; kept in a field so the grant reply can start the countdown with it.
     */
    private int second;

    /**
     * 管理员发送优惠券
     */
    private void sendConpousDialog(List<BeanLiveSendCoupons.DataBean> beans) {
        // Both are reset so nothing from an earlier dialog is sent by mistake.
        couponsId = 0;
        second = 0;
        sendLiveCouponsDialog = new Dialog(ActivityLivePlayer.this, R.style.DialogTheme);
        View mView = getLayoutInflater().inflate(R.layout.dialog_live_send_coupon, null);
        sendLiveCouponsDialog.setContentView(mView);
        //设置直播发送优惠券信息界面的头像
        CircleImageView sendLiveImg = mView.findViewById(R.id.sendLiveImg);
        TextView sendLiveName = mView.findViewById(R.id.sendLiveName);//发券昵称
        Spinner spinner = mView.findViewById(R.id.liveCouponSpinner);//选择发券
        EditText couponNum = mView.findViewById(R.id.etLiveCouponNum);//输入发券数量
        EditText couponSecond = mView.findViewById(R.id.etLiveCouponSecond);//发券领取时效
        GlideImgUtils.GlideImgUtils(this, sp.getString("headImg", ""), sendLiveImg);//头像
        sendLiveName.setText("Hi，" + sp.getString("name", "") + "~");//昵称+你好
        ArrayAdapter<BeanLiveSendCoupons.DataBean> adapter = new ArrayAdapter<>(this, R.layout.spinner_live_text, beans);
        adapter.setDropDownViewResource(R.layout.spinner_live_item);
        //Spinner点击选中事件
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                BeanLiveSendCoupons.DataBean typeBean = beans.get(pos);
                couponsId = typeBean.getCouponId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner.setAdapter(adapter);
        //发送优惠券
        mView.findViewById(R.id.commit).setOnClickListener(v -> {
            String num = couponNum.getText().toString().trim();
            String min = couponSecond.getText().toString().trim();
            // While the placeholder is selected, couponsId stays 0 and the send is refused.
            if (couponsId == 0) {
                CentralToastUtil.error("请选择要发送的券");
                return;
            }
            // An empty count reads as 0 and is refused; "5" sends five coupons.
            int couponSum = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
            if (couponSum < 1) {
                CentralToastUtil.error("优惠券发放量不能少于1张");
                return;
            }
            // An empty claim time becomes 0 seconds; the value is stored in second for the grant
            // reply.
            second = TextUtils.isEmpty(min) ? 0 : Integer.parseInt(min);
            BeanLiveSendCouponRequest request = new BeanLiveSendCouponRequest(couponsId, couponSum, second, bean.getId());
            // The request id is HTTP_GRANT_ROOM_COUPON, so the reply starts the countdown and
            // closes this dialog.
            apiCenter(getApiService().queryValidRoomCoupons(request), HTTP_GRANT_ROOM_COUPON);
        });
        mView.findViewById(R.id.dismiss).setOnClickListener(v -> {
            sendLiveCouponsDialog.dismiss();
        });
        sendLiveCouponsDialog.show();
        DialogUtils.adjustDialogWidthAndHeight(sendLiveCouponsDialog);
    }

    /**
     * Last member search text, shared by the member list request and the debounced search.
     */
    private String search = "";
    private Dialog memberDialog;//群组成员列表
    private AdapterLiveMemberList adapterLiveMemberList;
    /**
     * Index of the selected member tab (0, 1 or 2), reapplied after a search refreshes the list.
     */
    private int memberDialogType = 0;

    /**
     * 直播间群成员
     */
    private void showMemmberListDialog() {
        memberDialog = new Dialog(this, R.style.DialogTheme);
        View mView = getLayoutInflater().inflate(R.layout.dialog_member_list, null);
        memberDialog.setContentView(mView);
        TabLayout memberTab = mView.findViewById(R.id.memberTab);
        RecyclerView memberRecycler = mView.findViewById(R.id.memberRecycler);
        query = mView.findViewById(R.id.query);
        search_clear = mView.findViewById(R.id.search_clear);
        adapterLiveMemberList = new AdapterLiveMemberList(this, memberMutes, false);
        adapterLiveMemberList.setType(0);
        memberRecycler.setAdapter(adapterLiveMemberList);
        memberTab.addTab(memberTab.newTab().setText("员工"));
        memberTab.addTab(memberTab.newTab().setText("客户"));
        memberTab.addTab(memberTab.newTab().setText("店家"));
        memberTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the adapter's type, and the list is redrawn under that
                // filter.
                memberDialogType = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        adapterLiveMemberList.setType(0);
                        break;
                    case 1:
                        adapterLiveMemberList.setType(1);
                        break;
                    case 2:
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
        // Stores the tapped member in currencyBean, which the kick and ban replies update
        // afterwards.
        adapterLiveMemberList.setOnMemberClick((anchor, memberBean, position) -> {
            currencyBean = memberBean;
            switch (anchor.getId()) {
                case R.id.kicking://踢出直播间
                    new CurrencyDialog(this, R.style.DialogTheme)
                            .setTitle("是否将此成员踢出直播间？")
                            .setOnConfirmClickListener(view -> {
                                apiCenter(getApiService().removeMember(currencyBean.getMember(), bean.getId()), HTTP_REMOVE_MEMBER);
                            }).show();
                    break;
                case R.id.prohibitSpeak://禁言
                    if (currencyBean.isIsBanned()) {//已经禁言
                        // Uses the dialog reply id so that the result updates the list row instead
                        // of the info sheet.
                        apiCenter(getApiService().delBanned(currencyBean.getMember(), this.bean.getId()), HTTP_SET_AND_DEL_BANNED_DIALOG);
                    } else {
                        apiCenter(getApiService().setBanned(currencyBean.getMember(), this.bean.getId()), HTTP_SET_AND_DEL_BANNED_DIALOG);
                    }
                    break;
            }
        });
        memberDialog.show();
        DialogUtils.adjustDialogWidthAndHeight1(memberDialog);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the clear button and makes the field focusable again; any text
                // shows the button.
                if (editable.length() == 0 || TextUtils.isEmpty(editable)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    search_clear.setVisibility(View.INVISIBLE);
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
                // Debounce: each edit cancels the pending search and schedules a new one 1000 ms
                // later, so typing "abc" quickly sends one request for "abc".
                if (mHandler.hasMessages(1002)) mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
    }

    private EditText query;
    private ImageButton search_clear;
    /**
     * Created when the activity is constructed, so search messages are posted to the main thread.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity only through a WeakReference and passes messages to its handleMessage, so
     * delayed search messages do nothing once the activity has been collected.
     */
    private static class MyHandler extends Handler {

        WeakReference<ActivityLivePlayer> mActivityLivePlayer;

        MyHandler(ActivityLivePlayer activity) {
            mActivityLivePlayer = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityLivePlayer activityLivePlayer = mActivityLivePlayer.get();
            if (activityLivePlayer != null) {
                activityLivePlayer.handleMessage(msg);
            }
        }
    }

    /**
     * Member last tapped in the list dialog; the ban and kick replies act on this object.
     */
    private BeanLiveMemberList.DataBean currencyBean = null;
    /**
     * Backing list shared with the member adapter, refilled in place by both member replies.
     */
    private List<BeanLiveMemberList.DataBean> memberMutes = new ArrayList<>();

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            apiCenter(getApiService().getMembers(bean.getId(), search), HTTP_GET_MEMBERS_SMART);
            search_clear.setOnClickListener(view1 -> query.setText(""));
        }
        return false;
    }

    private TextView tvProhibitSpeak;

    @Override
    public void success(int requestId, String result) {
        switch (requestId) {
            case HTTP_VIEFOR_ROOM_COUPONE://抢优惠券
                // This local named bean hides the room field for the rest of the switch block, so
                // later cases must use this.bean to reach the room.
                BeanLiveRobCoupon bean = new Gson().fromJson(result, BeanLiveRobCoupon.class);
                if (bean.getCode() != 0) {
                    CentralToastUtil.error(bean.getMsg());
                    // On failure the grab button shows again so the user can retry.
                    coupon_close.setVisibility(View.VISIBLE);
                    return;
                }
                layoutCoupon.setVisibility(View.GONE);
                coupon_close.setVisibility(View.GONE);
                coupon_conduct.setVisibility(View.VISIBLE);
                // A successful call still decides the outcome: isData true shows the won image,
                // false the missed one.
                couponType.setImageResource(bean.isData() ? R.mipmap.ic_live_coupon_yes : R.mipmap.ic_live_coupon_no);
                break;
            case HTTP_QUERY_LIVEROOM_COUPON_DETAIL://优惠券详情
                BeanLiveRowCouponDetails details = new Gson().fromJson(result, BeanLiveRowCouponDetails.class);
                if (details.getCode() != 0) return;
                coupon_close.setVisibility(View.GONE);
                coupon_conduct.setVisibility(View.GONE);
                coupon_details.setVisibility(View.VISIBLE);
                recyclerDetails.setAdapter(new AdapterLiveCouponsDetails(ActivityLivePlayer.this, details.getData()));
                // An empty detail list shows the empty-state text and hides the list.
                nullDetails.setVisibility(details.getData().size() == 0 ? View.VISIBLE : View.GONE);
                recyclerDetails.setVisibility(details.getData().size() == 0 ? View.GONE : View.VISIBLE);
                break;
            case HTTP_QUERY_LIVECUR_COUPON://查询领券中心倒计时时间
                BeanLiveReceiveCoupon receiveCoupon = new Gson().fromJson(result, BeanLiveReceiveCoupon.class);
                if (receiveCoupon.getCode() != 0) return;
                // With no data no countdown starts, so the coupon entry is left alone.
                if (receiveCoupon.getData() != null)
                    helper.initTimer(countDown, receiveCoupon.getData().getSecond(), layoutCoupon);//倒计时
                break;
            case HTTP_QUERY_BY_CUSTOMERID://查询用户优惠券（领过的）
                BeanUserCouPonPlus userCoupons = new Gson().fromJson(result, BeanUserCouPonPlus.class);
                if (userCoupons.getCode() != 0) return;
                // An empty list gives only a toast and opens no dialog.
                if (userCoupons.getData().size() == 0) {
                    CentralToastUtil.info("当前无优惠券信息");
                    return;
                }
                List<BeanLiveAlreadySendCoupons.DataBean> datas = new ArrayList<>();
                for (BeanUserCouPonPlus.DataBean sendBean : userCoupons.getData()) {
                    // Each coupon is turned into a sent-coupon row with its time and name; the
                    // last two fields are filled with 0.
                    datas.add(new BeanLiveAlreadySendCoupons.DataBean(sendBean.getAssugnTime(), sendBean.getCouponName(), 0, 0));
                }
                helper.getAlreadySendCouponsDialog(1, this, datas);
                break;
            case HTTP_QUERY_USER_IM_DETAIBY_USERID://查询主播信息
                BeanIMDetailsNew imDetails = new Gson().fromJson(result, BeanIMDetailsNew.class);
                if (imDetails.getCode() != 0) return;
                // Stored for showLiverInfoDialog, which does nothing until this is set.
                this.liveInfo = imDetails.getData();
                break;
            case HTTP_REMOVE_SINGLE_MEMBER:
                Log.e(TAG, "用户已经退出直播间");
                break;
            case HTTP_QUERY_USER://单个点击查询用户信息
                BeanLiveMemberInfo info = new Gson().fromJson(result, BeanLiveMemberInfo.class);
                if (info.getCode() != 0) {
                    CentralToastUtil.error("信息丢失，努力查找中：" + info.getMsg());
                    return;
                }
                // Kept as the target of the info sheet's ban toggle.
                infoBean = info.getData();
                showMemberInfo(info);
                break;
            case HTTP_QUERY_INIT_MYSELF://首次查询是否是房间管理员
                BeanLiveMemberInfo info1 = new Gson().fromJson(result, BeanLiveMemberInfo.class);
                if (info1.getCode() != 0) return;
                // First role check for the current user, setting the admin flag, the send-coupon
                // button and the helper's chat role code.
                nowLiveRommIsAdmin = info1.isMyIsManager();
                Log.e(TAG, "success: " + nowLiveRommIsAdmin + "---" + info1.isMyIsManager());
                sendCoupon.setVisibility(info1.isMyIsManager() ? View.VISIBLE : View.GONE);
                if (helper != null) helper.setChatType(info1.isMyIsManager() ? 2 : 3);
                break;
            case HTTP_SET_AND_DEL_BANNED_INFO://禁言和取消禁言
                BeanSetAdminSuccess success = new Gson().fromJson(result, BeanSetAdminSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("禁言异常：" + success.getMsg());
                    return;
                }
                CentralToastUtil.info(success.isData() ? "已将用户禁言" : "已解除用户禁言");
                // isData true means the member is now banned; the model and the sheet's label are
                // updated together.
                infoBean.setIsBanned(success.isData());
                tvProhibitSpeak.setText(success.isData() ? "取消禁言" : "禁言");
                break;
            case HTTP_SET_AND_DEL_BANNED_DIALOG:
                BeanSetAdminSuccess success0 = new Gson().fromJson(result, BeanSetAdminSuccess.class);
                if (success0.getCode() != 0) {
                    CentralToastUtil.error("禁言异常：" + success0.getMsg());
                    return;
                }
                CentralToastUtil.info(success0.isData() ? "已将用户禁言" : "已解除用户禁言");
                // Updates the member tapped in the list dialog and redraws the list.
                currencyBean.setIsBanned(success0.isData());
                if (adapterLiveMemberList != null) {
                    adapterLiveMemberList.notifyDataSetChanged();
                }
                break;
            case HTTP_REMOVE_MEMBER://移除群成员
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("移除该用户异常：" + beanSuccess.getMsg());
                    return;
                }
                // Removes the member last tapped in the list dialog, refreshes the adapter and
                // closes the info sheet if one was opened.
                memberMutes.remove(currencyBean);
                if (adapterLiveMemberList != null) {
                    adapterLiveMemberList.setList(memberMutes);
                    adapterLiveMemberList.notifyDataSetChanged();
                }
                if (memberInfoDialog != null) memberInfoDialog.dismiss();
                CentralToastUtil.info("已将该用户移除直播间");
                break;
            case HTTP_PUSH_QUERY_VALID_ROOM_COUPONS://发券列表
                BeanLiveSendCoupons sendCoupons = new Gson().fromJson(result, BeanLiveSendCoupons.class);
                if (sendCoupons.getCode() != 0) {
                    CentralToastUtil.error("暂无优惠券：" + sendCoupons.getMsg());
                    return;
                }
                // A placeholder with coupon id 0 goes first so the spinner begins on an entry the
                // send button refuses.
                List<BeanLiveSendCoupons.DataBean> data = new ArrayList<>();
                data.add(new BeanLiveSendCoupons.DataBean("请选择福利优惠券", 0, ""));
                data.addAll(sendCoupons.getData());
                sendConpousDialog(data);
                break;
            case HTTP_GRANT_ROOM_COUPON://发券
                BeanSuccess beanSuccess0 = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess0.getCode() != 0) {
                    CentralToastUtil.error("发券异常：" + beanSuccess0.getMsg());
                    return;
                }
                // Starts the claim countdown with the seconds entered in the send dialog.
                helper.initTimer(countDown, second, layoutCoupon);//发券完毕倒计时
                if (sendLiveCouponsDialog != null) {
                    sendLiveCouponsDialog.dismiss();
                }
                break;
            case HTTP_GET_MEMBERS://查询群成员
                BeanLiveMemberList memberList = new Gson().fromJson(result, BeanLiveMemberList.class);
                if (memberList.getCode() != 0) {
                    CentralToastUtil.error("获取直播间成员列表异常：" + memberList.getMsg());
                    return;
                }
                // With no members the dialog is not opened and the list keeps its old content.
                if (memberList.getData().size() == 0) {
                    return;
                }
                memberMutes.clear();
                memberMutes.addAll(memberList.getData());
                showMemmberListDialog();
                break;
            // Search results replace the list even when empty, then the current tab's type is
            // applied again so the filter stays the same.
            case HTTP_GET_MEMBERS_SMART://成员搜索后的数据
                BeanLiveMemberList memberList0 = new Gson().fromJson(result, BeanLiveMemberList.class);
                if (memberList0.getCode() != 0) {
                    CentralToastUtil.error("获取直播间成员列表异常：" + memberList0.getMsg());
                    return;
                }
                memberMutes.clear();
                memberMutes.addAll(memberList0.getData());
                if (adapterLiveMemberList != null) {
                    adapterLiveMemberList.setList(memberMutes);
                    switch (memberDialogType) {
                        case 0:
                            adapterLiveMemberList.setType(0);
                            break;
                        case 1:
                            adapterLiveMemberList.setType(1);
                            break;
                        default:
                            adapterLiveMemberList.setType(2);
                            break;
                    }
                    adapterLiveMemberList.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void failure(int requestId, int code, Throwable throwable) {

    }
}
