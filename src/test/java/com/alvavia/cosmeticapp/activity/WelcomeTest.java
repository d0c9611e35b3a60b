/*
 * Drives the welcome screen under Robolectric against an ApiServerStub set up for the staff
 * profile. On a first run a consent dialog shows and no CallReceiver is registered yet. Agreeing
 * stores the consent flag, registers the receiver, fetches the start banner and caches its image,
 * and a countdown then leads to login. Refusing finishes the screen without sending any request,
 * and saved login flags choose the business or user main screen. Each test starts from a reset
 * EMStandInPeer and its own server, which tearDown stops.
 */
package com.alvavia.cosmeticapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.ActivityBusiness;
import com.alvavia.cosmeticapp.activity.user.ActivityUser;
import com.alvavia.cosmeticapp.receiver.CallReceiver;
import com.hyphenate.chat.EMStandInPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: consent, the start banner, the countdown and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private ApiServerStub server;

    @Before
    public void setUp() throws Exception {
        // Reset first so each test starts from the same EMStandInPeer state, whatever an earlier
        // test left behind.
        EMStandInPeer.reset();
        server = Screens.server("staff");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True once any registered receiver is a CallReceiver; the consent test uses it to show that
     * registration waits for agreement rather than happening at launch.
     */
    private boolean callReceiverRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = w.getBroadcastReceiver();
            if (receiver instanceof CallReceiver) return true;
        }
        return false;
    }

    @Test
    public void firstRunShowsThePolicyAndAgreeingStoresConsentInitsAndCountsDownToLogin() throws Exception {
        // Queued before the activity is built, because the banner list is fetched once consent is
        // given; the first entry's url is the value later cached as bgImg.
        server.respond("/api/banner/list", "{\"code\":0,\"data\":[{\"url\":\"http://127.0.0.1/start.png\",\"skipLinks\":\"http://127.0.0.1/a\"}]}");
        Activity welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(callReceiverRegistered());
        // The policy link is the first ClickableSpan in the dialog's content text, so the test
        // follows it by calling onClick directly rather than simulating a touch.
        TextView content = consent.findViewById(R.id.content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Activity policy = Screens.next(welcome);
        assertEquals(ActivityPrivacyPolicy.class, policy.getClass());
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) policy.findViewById(R.id.policy_web)).getLastLoadedUrl());

        // The consent flag, the receiver and the banner request are only asserted after settling,
        // because agreeing sets all three off together.
        consent.findViewById(R.id.agree).performClick();
        Screens.settle();
        assertTrue(Screens.prefs().getBoolean("isAgreePrivacyPower", false));
        assertTrue(callReceiverRegistered());
        assertEquals("1", server.lastRequest("/api/banner/list").param("site"));
        assertEquals("http://127.0.0.1/start.png", Screens.prefs().getString("bgImg", ""));

        // After 4 of the 5 countdown seconds the label reads "1s 跳过"; one more second ends the
        // countdown, opens login and finishes the welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("1s 跳过", ((TextView) welcome.findViewById(R.id.jump_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ActivityLogin.class, Screens.next(welcome).getClass());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        Activity welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.unagree).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(Screens.prefs().getBoolean("isAgreePrivacyPower", false));
        // Zero requests shows that refusing reaches no endpoint at all, not even the banner list.
        assertEquals(0, server.requests().size());
    }

    @Test
    public void loggedInUsersGoToTheirMainScreen() throws Exception {
        // apply() updates the in-memory preferences at once, so the activity built on the next
        // line already sees consent, login and staff set.
        Screens.prefs().edit().putBoolean("isAgreePrivacyPower", true).putBoolean("isLogin", true).putBoolean("isStaff", true).apply();
        Activity welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        welcome.findViewById(R.id.welcome_jump).performClick();   // 跳过: at once
        assertEquals(ActivityBusiness.class, Screens.next(welcome).getClass());

        // With isStaff false the full 5-second countdown runs instead of being skipped, and it
        // ends on the user main screen.
        Screens.prefs().edit().putBoolean("isStaff", false).apply();
        welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ActivityUser.class, Screens.next(welcome).getClass());
    }
}
