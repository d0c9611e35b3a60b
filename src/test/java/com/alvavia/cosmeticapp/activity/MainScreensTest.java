package com.alvavia.cosmeticapp.activity;

import android.app.Activity;
import android.app.Dialog;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.ActivityBusiness;
import com.alvavia.cosmeticapp.activity.user.ActivityUser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The staff and the customer main screens: their tabs switch, and each loads and shows its data. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    private ApiServerStub server;

    @After
    public void tearDown() {
        server.stop();
    }

    private void loggedIn(String account, String userId, boolean staff) throws Exception {
        EMStandInPeer.reset();
        server = Screens.server(account);
        Screens.prefs().edit().putBoolean("isAgreePrivacyPower", true).putBoolean("isLogin", true)
                .putBoolean("isStaff", staff).putString("token", account + "-token").putString("userId", userId).apply();
        // Logs the chat client in with an empty password and empty callbacks. The outcome is never
        // checked here.
        EMClient.getInstance().login(userId, "", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
    }

    /**
     * Switches the frame to the tab with this label and returns every text then shown under that
     * tab.
     */
    private List<String> tab(Activity activity, int frame, String label) throws Exception {
        return Screens.texts(Screens.tab(activity, frame, label));
    }

    @Test
    public void staffTabsSwitchAndLoadAndTheAuthAndVersionResultsAreKept() throws Exception {
        loggedIn("staff", "10001", true);
        // Makes the version check report a newer, optional version, so the screen shows an update
        // dialog with the newestContent text.
        server.respond("/AppVersion/queryAppNewestVersion", "{\"code\":0,\"data\":{\"appIsNewest\":false,\"isForce\":false,"
                + "\"url\":\"http://127.0.0.1/app.apk\",\"newestContent\":\"修复若干问题\"}}");
        Activity main = Robolectric.buildActivity(ActivityBusiness.class).setup().get();
        // Settles after creation so the requests the screen sends on start have their replies
        // before the checks.
        Screens.settle();
        // These three preference flags are set from the reply to the permission query that runs on
        // start.
        assertTrue(Screens.prefs().getBoolean("appToDoBtn", false));
        assertTrue(Screens.prefs().getBoolean("writeOff", false));
        assertTrue(Screens.prefs().getBoolean("achievementTable", false));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(Screens.texts(update.getWindow().getDecorView()).contains("修复若干问题"));
        // The header token is the one loggedIn stored, "staff" plus "-token".
        assertTrue(server.lastRequest("/system/user/queryMyAuth").header("Admin-Token").equals("staff-token"));

        // Before any tab is switched, the frame already shows a conversation text.
        assertTrue(Screens.texts(main.findViewById(R.id.business_frame)).contains("你好，想预约周六下午的护理"));
        assertTrue(tab(main, R.id.business_frame, "通讯录").contains("王美容师"));
        assertNotNull(server.lastRequest("/system/user/addressBookAppPlus"));
        assertTrue(tab(main, R.id.business_frame, "工作台").contains("通用审批"));
        assertNotNull(server.lastRequest("/OaAnnouncement/queryMyOaAnnouncementList"));
        // The test passes the list's text as the assertion message, so a failure prints what the
        // tab showed.
        List<String> find = tab(main, R.id.business_frame, "发现");
        assertTrue(find.toString(), find.contains("全部") && find.contains("秋冬季节如何做好皮肤补水"));
        assertNotNull(server.lastRequest("/api/advertorial/typeList"));
        assertTrue(tab(main, R.id.business_frame, "我的").contains("设置"));
        // The last step returns to the message tab. It shows a conversation partner but not the
        // address-book entry, so the address-book content is gone from the frame.
        List<String> message = tab(main, R.id.business_frame, "消息");
        assertTrue(message.contains("李小姐"));
        assertFalse(message.contains("王美容师"));
    }

    @Test
    public void customerTabsSwitchAndLoad() throws Exception {
        // Customer account with user id 20001, not staff.
        loggedIn("customer", "20001", false);
        Activity main = Robolectric.buildActivity(ActivityUser.class).setup().get();
        Screens.settle();
        // The home tab is the one shown on start, with an article title loaded along with the
        // rotation list.
        List<String> home = Screens.texts(main.findViewById(R.id.user_frame));
        assertTrue(home.toString(), home.contains("秋冬季节如何做好皮肤补水"));
        assertNotNull(server.lastRequest("/Rotation/appQueryList"));
        assertTrue(tab(main, R.id.user_frame, "消息").contains("李小姐您好，周六下午三点可以为您安排护理"));
        assertNotNull(server.lastRequest("/api/message/synchronizeMyConversation"));
        assertTrue(tab(main, R.id.user_frame, "发现").contains("全部"));
        assertNotNull(server.lastRequest("/api/advertorial/typeList"));
        List<String> mine = tab(main, R.id.user_frame, "我的");
        assertTrue(mine.contains("设置"));
        // Under "mine" the home article is gone from the frame, and switching back to home shows
        // it again.
        assertFalse(mine.contains("秋冬季节如何做好皮肤补水"));
        assertTrue(tab(main, R.id.user_frame, "首页").contains("秋冬季节如何做好皮肤补水"));
    }
}
