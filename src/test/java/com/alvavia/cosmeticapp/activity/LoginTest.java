package com.alvavia.cosmeticapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.ActivityBusiness;
import com.alvavia.cosmeticapp.activity.user.ActivityUser;
import com.huawei.android.hms.agent.HMSAgent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, phone login, and where a login leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Backend stub for this test. lastRequest returns null for a path that was never called, and
     * the refusal test relies on that.
     */
    private ApiServerStub server;
    /**
     * Login activity under test, built again for each test so clicks from one test never reach the
     * next.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        EMStandInPeer.reset();
        server = Screens.server("staff");
        // setup() drives the activity through create, start and resume, so its views exist and
        // their click listeners are attached before any test clicks.
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so the next test starts with a new stub.
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Clicks the pwdLogin tab first because the screen opens on the phone form. It returns the
     * same login activity, not the next screen. Screens.settle runs after the tap so the login
     * round trip is over before the caller asserts.
     */
    private Activity passwordLogin(String account, String password, boolean agree) throws Exception {
        login.findViewById(R.id.pwdLogin).performClick();
        type(R.id.login_etAccount, account);
        type(R.id.login_etPsw, password);
        ((CheckBox) login.findViewById(R.id.login_checkBox)).setChecked(agree);
        login.findViewById(R.id.login_Sign).performClick();
        Screens.settle();
        return login;
    }

    @Test
    public void passwordLoginStoresTheSessionLogsIntoChatAndOpensTheStaffScreen() throws Exception {
        passwordLogin("wang", "secret", true);
        ApiServerStub.Request request = server.lastRequest("/login");
        assertEquals("wang", request.param("username"));
        assertEquals("secret", request.param("password"));
        // The first login sends no Admin-Token header, because no token is stored yet.
        assertNull(request.header("Admin-Token"));
        // The chat login uses the numeric user id from the login reply (10001), not the account
        // name typed in.
        assertEquals("10001", EMClient.getInstance().getCurrentUser());
        assertEquals("staff-token-10001", Screens.prefs().getString("token", ""));
        assertTrue(Screens.prefs().getBoolean("isLogin", false));
        assertTrue(Screens.prefs().getBoolean("isStaff", false));
        assertTrue(Screens.prefs().getBoolean("appToDoBtn", false));

        // A staff user ends on the business screen, and the login screen finishes instead of
        // staying on the back stack.
        assertEquals(ActivityBusiness.class, Screens.next(login).getClass());
        assertTrue(login.isFinishing());
        // The permission query that follows the login carries the token the login reply handed
        // out.
        assertEquals("staff-token-10001", server.lastRequest("/system/user/queryMyAuth").header("Admin-Token"));
    }

    @Test
    public void loginIsRefusedWithoutConsentOrWithEmptyOrBadFields() throws Exception {
        // These steps run one after another on the same activity. Each passwordLogin call
        // overwrites both fields and the checkbox, so the second refusal comes from the empty
        // password and not from consent.
        passwordLogin("wang", "secret", false);
        assertEquals("请阅读隐私政策与用户协议后勾选并同意条款~", ShadowToast.getTextOfLatestToast());
        passwordLogin("wang", "", true);
        assertEquals("用户名或密码错误~", ShadowToast.getTextOfLatestToast());

        // A five-digit phone number is refused before any request goes out, even though a code is
        // filled in.
        login.findViewById(R.id.phoneLogin).performClick();
        type(R.id.login_etPhone, "12345");
        type(R.id.login_etVcCode, "1234");
        login.findViewById(R.id.login_Sign).performClick();
        Screens.settle();
        assertEquals("手机号不太对呢~", ShadowToast.getTextOfLatestToast());
        // No login endpoint was ever called, so all three refusals happen on the device.
        assertNull(server.lastRequest("/login"));
        assertNull(server.lastRequest("/loginByPhone"));
    }

    @Test
    public void failedLoginShowsTheServerMessageAndStays() throws Exception {
        // respond replaces the canned /login reply for this test only. Code 500 carries a server
        // message that the toast must show after its prefix.
        server.respond("/login", "{\"code\":500,\"msg\":\"密码错误\"}");
        passwordLogin("wang", "bad", true);
        assertEquals("登录失败：密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.prefs().getBoolean("isLogin", false));
        // No activity was started, so a failed login leaves the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void severalShopsLetTheUserChooseOne() throws Exception {
        // This reply has two entries in loginList and no adminToken. It makes the login open the
        // shop chooser instead of finishing the login.
        server.respond("/login", "{\"code\":0,\"user\":{\"userId\":7,\"type\":2,\"isStaff\":false,\"loginList\":["
                + "{\"shopOwnerName\":\"一店\",\"loginPhone\":\"13900000001\",\"authenticationToken\":\"tk1\"},"
                + "{\"shopOwnerName\":\"二店\",\"loginPhone\":\"13900000002\",\"authenticationToken\":\"tk2\"}]},\"auth\":{}}");
        passwordLogin("owner", "secret", true);
        // The request intent is kept before Screens.next takes it, because receiveResult needs
        // that same intent to route the chooser's result.
        Intent choice = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity shops = Screens.next(login);
        assertEquals(ActivityLoginManyShop.class, shops.getClass());
        // No chat login has happened yet: it waits until a shop is chosen.
        assertNull(EMClient.getInstance().getCurrentUser());
        // Idles 100 ms so the list lays out its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = shops.findViewById(R.id.recycler);
        // Picks the second row (index 1), whose phone 13900000002 and token tk2 are later expected
        // in the token login request.
        list.getChildAt(1).findViewById(R.id.layout).performClick();
        shops.findViewById(R.id.Create).performClick();
        assertTrue(shops.isFinishing());
        // The token-login reply is stubbed before the result is delivered, because delivering the
        // result sends that request.
        server.respond("/loginByAuthenticationToken", "{\"code\":0,\"adminToken\":\"shop-token\",\"user\":{\"userId\":9,\"type\":2,\"isStaff\":false},\"auth\":{}}");
        // Robolectric does not pass results between activities by itself, so the chooser's result
        // intent is handed to the login screen here.
        shadowOf(login).receiveResult(choice, Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        Screens.settle();
        ApiServerStub.Request request = server.lastRequest("/loginByAuthenticationToken");
        assertEquals("13900000002", request.param("loginPhone"));
        assertEquals("tk2", request.param("authenticationToken"));
        // The chat user now comes from the token-login reply (9), not from the first login reply
        // (7).
        assertEquals("9", EMClient.getInstance().getCurrentUser());
        assertEquals("shop-token", Screens.prefs().getString("token", ""));
        // The token-login reply marks a non-staff user, and that user is sent to the customer
        // screen.
        assertEquals(ActivityUser.class, Screens.next(login).getClass());
    }

    @Test
    public void aFirstPasswordOpensItsScreen() throws Exception {
        // needUpdatePwd sends the user to the password-setting screen, even though this user is
        // staff and would otherwise go to the business screen.
        server.respond("/login", "{\"code\":0,\"adminToken\":\"t\",\"needUpdatePwd\":true,\"user\":{\"userId\":8,\"type\":3,\"isStaff\":true},\"auth\":{}}");
        passwordLogin("new", "123456", true);
        assertEquals(ActivitySetingPassword.class, Screens.next(login).getClass());
    }

    @Test
    public void phoneLoginSendsACodeCountsDownAndLogsIn() throws Exception {
        // The phone form is shown by default. The password layout stays hidden until the pwdLogin
        // tab is clicked.
        assertEquals(View.GONE, login.findViewById(R.id.layout_pwdLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_phoneLogin).getVisibility());
        type(R.id.login_etPhone, "13800000001");
        login.findViewById(R.id.login_sendVCCode).performClick();
        Screens.settle();
        assertEquals("13800000001", server.lastRequest("/sendVerificationCode").param("phone"));
        // Advances main-looper time by one second. The send button then shows 59 seconds left and
        // stays disabled while the countdown runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView send = login.findViewById(R.id.login_sendVCCode);
        assertEquals("59s后重新获取", send.getText().toString());
        assertFalse(send.isEnabled());

        type(R.id.login_etVcCode, "8888");
        ((CheckBox) login.findViewById(R.id.login_checkBox)).setChecked(true);
        login.findViewById(R.id.login_Sign).performClick();
        Screens.settle();
        ApiServerStub.Request request = server.lastRequest("/loginByPhone");
        assertNotNull(request);
        assertEquals("8888", request.param("code"));
        assertEquals(ActivityBusiness.class, Screens.next(login).getClass());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void onAHuaweiDeviceTheMainScreenHandsThePushTokenToTheImServer() throws Exception {
        // hmsPushTokens is read through reflection. The map is keyed by chat user id.
        Field tokens = EMClient.class.getDeclaredField("hmsPushTokens");
        tokens.setAccessible(true);
        // A first login on the default manufacturer leaves the map empty, so no push token is
        // handed over off Huawei devices.
        Screens.login("staff");
        assertTrue(((Map<String, String>) tokens.get(EMClient.getInstance())).isEmpty());
        // With the manufacturer set to HUAWEI, a second login fills the map under user 10001 with
        // the token HMSAgent reports.
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals(ActivityBusiness.class, Screens.login("staff").getClass());
        String token = ((Map<String, String>) tokens.get(EMClient.getInstance())).get("10001");
        assertNotNull(token);
        assertEquals(HMSAgent.Push.getToken(), token);
    }
}
