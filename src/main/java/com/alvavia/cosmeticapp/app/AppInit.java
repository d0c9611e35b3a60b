/*
 * AppInit.initApp sets up the app's SDKs in a fixed order: the streaming environment, the EaseUI
 * chat SDK with vendor push, the incoming-call receiver, notification channels, the Baidu map SDK,
 * a location service that starts only under conditions, and finally the default TLS socket
 * factory. setRecever uses EMClient's call manager, so it runs after initHuanXin has initialised
 * the SDK through EaseUI.
 */
package com.alvavia.cosmeticapp.app;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.alvavia.cosmeticapp.huawei.HMSPushHelper;
import com.alvavia.cosmeticapp.notice.NotificationChannels;
import com.alvavia.cosmeticapp.receiver.CallReceiver;
import com.alvavia.cosmeticapp.service.LocationService;
import com.alvavia.cosmeticapp.utils.OtherUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import pub.devrel.easypermissions.EasyPermissions;

public class AppInit {

    /**
     * Called from APP.onCreate only once privacy consent is recorded.
     */
    public static void initApp(Application app) {

        StreamingEnv.init(app);

        initHuanXin(app);

        setRecever(app);

        NotificationChannels.createAllNotificationChannels(app.getApplicationContext());
        SDKInitializer.initialize(app);  //初始化

        // The location service starts only when both fine and coarse location are granted and the
        // user is logged in.
        if (EasyPermissions.hasPermissions(app, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
            if (sp.getBoolean("isLogin", false)) {
                //启动定位服务
                Intent locationIntent = new Intent(app, LocationService.class);
                // From Android 8.0 a background app must start the service with
                // startForegroundService, and the service then has to call startForeground shortly
                // afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    app.startForegroundService(locationIntent);
                } else {
                    app.startService(locationIntent);
                }
            }
        }

        // Runs last and replaces the process-wide default HttpsURLConnection socket factory.
        handleSSLHandshake();
    }

    private static void initHuanXin(Application app) {
        //初始化参数设置
        EMOptions options = new EMOptions();
        // Asks for both read acknowledgements and delivery acknowledgements on messages.
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        //setAutoTransferMessageAttachments消息发送后，是否自动转为文件上传。
        options.setAutoTransferMessageAttachments(true);
        //setAcceptInvitationAlways：是否自动接受加好友邀请。
        options.setAcceptInvitationAlways(false);
        //setAutoAcceptGroupInvitation：是否自动接受群组邀请。
        options.setAutoAcceptGroupInvitation(false);
        //setDeleteMessagesAsExitGroup：设置用户在退出群组时，是否删除群聊天记录。
        options.setDeleteMessagesAsExitGroup(false);
        //setAllowChatroomOwnerLeave：是否允许聊天室的所有者离开。
        options.allowChatroomOwnerLeave(true);

        // Mi, Oppo and Meizu each take an id or key pair here, while Vivo and Huawei take no
        // arguments.
        EMPushConfig.Builder builder = new EMPushConfig.Builder(app);
        //厂商push
        builder.enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY")
                .enableVivoPush()
                .enableHWPush();

        // The push config has to be attached before EaseUI.init, which receives these options.
        options.setPushConfig(builder.build());

        EaseUI.getInstance().init(app, options);

        initHuanxinPush(app);
    }

    private static void initHuanxinPush(Application app) {
        //原生push
        if (!EaseUI.getInstance().isMainProcess(app)) {
            return;
        }
        HMSPushHelper.getInstance().initHMSAgent(app);
        EMPushHelper.getInstance()
                .setPushListener(new PushListener() {
                    @Override
                    public void onError(EMPushType pushType, long errorCode) {
                        Log.e("推送错误", "onError: " + pushType + "错误码：" + errorCode);
                    }

                    @Override
                    public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
                        Log.e("当前推送手机型号", "isSupportPush: " + pushType);
                        // Logs the push type and then leaves the decision to the default
                        // implementation.
                        return super.isSupportPush(pushType, pushConfig);
                    }
                });
    }

    private static void setRecever(Application app) {
        // The main process is the one whose process name equals the package name. Other processes
        // skip registering the receiver and log an error instead.
        String processAppName = OtherUtils.getCurrentProcessName(app);
        // 只在主进程中注册来电广播

        if (app.getPackageName().equals(processAppName)) {
            // A callee who is offline gets a push notification for the call.
            EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(true);
            //监听呼叫过来的广播
            try {
                IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
                CallReceiver callReceiver = new CallReceiver();
                // A failure here is logged and swallowed, so initApp carries on with the remaining
                // setup.
                app.registerReceiver(callReceiver, callFilter);
            } catch (Exception e) {
                Log.e("??异常", "setRecever: " + e.getMessage());
            }
        } else {
            Log.e("环信音视频启动异常", "setRecever: 当前没在主进程");
        }
    }

    private static void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            // Passing null key and trust managers makes the TLS context use the platform defaults.
            // Any exception leaves the previous default factory in place.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }
}
