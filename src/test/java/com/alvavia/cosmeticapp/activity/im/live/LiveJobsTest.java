/*
 * Runs the live-stream flows under Robolectric: a staff account sets up and hosts a live in
 * ActivityLiveOpen, and staff or customer accounts reach a live from 直播大厅, a floating window or a
 * system-assistant invitation and watch it in ActivityLivePlayer. EMStandInPeer feeds incoming
 * room messages and member changes into the EMClient the screens use, while ApiServerStub answers
 * the studio requests and records them for the assertions. Each test first calls openLive, watch
 * or Screens.server itself, which sets server; tearDown relies on that to stop it.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.im.ActivitySyetemAssistant;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStandInPeer;
import com.hyphenate.chat.EMTextMessageBody;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.backend.StartApp.Screens.dialog;
import static stubs.backend.StartApp.Screens.texts;

/** Live streams: the staff hosting one (ActivityLiveOpen), staff and customers watching (ActivityLivePlayer). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * One live, id 3001 and studio number 880001, hosted by 10001; roomMessage addresses room 3001
     * and the tests expect these ids in the requests.
     */
    private static final String LIVE = "{\"owner\":\"10001\",\"rtmpURL\":\"rtmp://127.0.0.1/live/880001\",\"name\":\"秋季补水直播\","
            + "\"id\":3001,\"affiliationsCount\":2,\"status\":true,\"studioNumber\":\"880001\",\"realName\":\"王美容师\"}";
    /** The lives the hall lists; the data file answers none, so that the main screens start no live on their own. */
    private static final String LIVES = "{\"code\":0,\"data\":[" + LIVE + ",{\"owner\":\"10002\",\"rtmpURL\":\"rtmp://127.0.0.1/live/880002\","
            + "\"name\":\"门店周年庆\",\"id\":3002,\"affiliationsCount\":0,\"status\":false,\"studioNumber\":\"880002\",\"realName\":\"张店长\"}]}";
    /**
     * Set by whichever entry a test uses first.
     */
    private ApiServerStub server;
    /**
     * Set only by watch; the floating-window test taps it to join again.
     */
    private Activity hall;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets lists lay out their rows again after a change (a frame later). */
    private static void frame() throws InterruptedException {
        // Settles, then lets 100 ms of main-looper time pass so posted and delayed work, such as a
        // list rebinding its rows, has run.
        Screens.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A tap followed by frame, for screens that change their lists after a tap.
     */
    private static void tap(View root, String text) throws InterruptedException {
        Screens.tap(root, text);
        frame();
    }

    /** 工作台 → 直播 → a title, a cover picked and uploaded, 下一步, 开始直播 → the live screen. */
    private Activity openLive() throws Exception {
        server = Screens.server("staff");
        Activity main = Screens.login("staff");
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), "直播");
        // Every setup step happens in this one dialog view, through 下一步 and 开始直播.
        View setup = dialog();
        ((EditText) setup.findViewById(R.id.etLiveName)).setText("秋季补水直播");
        setup.findViewById(R.id.uploadImg).performClick();
        // The cover picker is started for a result; the test answers it with a result holding one
        // temp jpg path under MatisseActivity's selection key.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(File.createTempFile("cover", ".jpg").getPath());
        // The file exists but is empty, which is enough for the upload request with type img.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        Screens.settle();
        Screens.tap(setup, "下一步");
        Screens.tap(setup, "开始直播");
        return Screens.next(main);
    }

    /** Logs in, opens 直播大厅 from the account's main screen and joins the first live → the player. */
    private Activity watch(String account) throws Exception {
        server = Screens.server(account);
        Activity main = Screens.login(account);
        // Replaced only after login: set before it, the main screen would find a live at start-up
        // and join it on its own, as the start-up floating-window test shows.
        server.respond("/Studio/findLiveStudioByUserType", LIVES);
        // Staff reach the hall from the 工作台 tab, customers from the user_frame view.
        View entry = account.equals("staff") ? Screens.tab(main, R.id.business_frame, "工作台") : main.findViewById(R.id.user_frame);
        Screens.tap(entry, "直播大厅");
        hall = Screens.next(main);
        frame();
        // Taps the live that is on air; the second one is not.
        Screens.tap(hall.getWindow().getDecorView(), "秋季补水直播");
        Activity player = Screens.next(hall);
        frame();
        return player;
    }

    /** The floating window the service added. */
    private static View floatingWindow(FloatingService service) {
        // Takes the last view added to the window manager, so it must run right after the service
        // adds its window and before any other view is added.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    /** A tap without moving on the floating window. */
    private static void tapWindow(View window) {
        // DOWN and UP at the same point, 50 ms apart, make a tap rather than a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    private static EMMessage roomMessage(String from, String nickName, String text) {
        // An incoming text message for chat room 3001 with the nickName, type and chatType
        // attributes the screens read; the coupon test overrides type.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setTo("3001");
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.addBody(new EMTextMessageBody(text));
        message.setAttribute("nickName", nickName);
        message.setAttribute("type", "1");
        message.setAttribute("chatType", 3);
        return message;
    }

    @Test
    public void openingALiveUploadsTheCoverCreatesAndPushesTheStudioAndStreamsToItsAddress() throws Exception {
        Activity live = openLive();
        assertEquals(ActivityLiveOpen.class, live.getClass());
        assertEquals("img", server.lastRequest("/file/upload").param("type"));
        ApiServerStub.Request create = server.lastRequest("/Studio/createStudio");
        assertEquals("秋季补水直播", create.param("name"));
        // batchId and forWho come from the app and the staff data set, not from anything typed.
        assertEquals("batch-501", create.param("batchId"));
        assertEquals("0", create.param("forWho"));
        assertEquals("3001", server.lastRequest("/Studio/pushStudio").param("id"));
        List<String> shown = texts(live);
        assertTrue(shown.toString(), shown.contains("摄像头预览：STREAMING") && shown.contains("王美容师") && shown.contains("房间号:880001"));
        List<String> log = new ArrayList<>();
        // Reads the host screen's log to check the push address and that the stream moved from
        // PREPARING to 推流中.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ActivityLiveOpen")) {
            log.add(item.msg);
        }
        assertTrue(log.toString(), log.contains("init推流地址: rtmp://127.0.0.1/live/880001"));
        // A missing 推流中 yields index -1 and fails the order check.
        assertTrue(log.toString(), log.indexOf("PREPARING") < log.indexOf("推流中"));
    }

    @Test
    public void aLiveNeedsACoverBeforeItsNextStep() throws Exception {
        server = Screens.server("staff");
        Activity main = Screens.login("staff");
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), "直播");
        // 下一步 without a cover only toasts; layoutNext stays GONE and no studio is created.
        Screens.tap(dialog(), "下一步");
        assertEquals("直播间封面不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog().findViewById(R.id.layoutNext).getVisibility());
        assertNull(server.lastRequest("/Studio/createStudio"));
    }

    @Test
    public void inTheLiveTheChatShowsAndTheHostMutesPromotesAndRemovesAMember() throws Exception {
        Activity live = openLive();
        // The host's own join appears as a welcome line with the name between tabs.
        assertTrue(texts(live).contains("欢迎\t王美容师\t加入直播间"));
        // deliverMessage hands the message to the app's listeners as if it came from the chat
        // server; frame lets the chat list rebind.
        EMStandInPeer.deliverMessage(roomMessage("20001", "李小姐", "主播好，敏感肌能用吗"));
        frame();
        assertTrue(texts(live).contains("李小姐："));
        // Marks 20001 as joined to room 3001, which brings the count to 2.
        EMStandInPeer.chatRoomMember("3001", "20001", true);
        frame();
        assertEquals("2", ((TextView) live.findViewById(R.id.memberCount)).getText().toString());
        // Tapping a chat line looks its sender up through queryUser and shows them in a dialog.
        tap(live.findViewById(R.id.chatRoomRecycler), "主播好，敏感肌能用吗");
        assertEquals("20001", server.lastRequest("/Studio/queryUser").param("userId"));
        assertTrue(Screens.texts(dialog()).contains("李小姐"));

        tap(live.getWindow().getDecorView(), "成员");
        assertEquals("3001", server.lastRequest("/Studio/getMembers").param("id"));
        View members = dialog();
        assertTrue(Screens.texts(members).contains("张店长"));
        ((TabLayout) members.findViewById(R.id.memberTab)).getTabAt(1).select();
        frame();
        // Each action swaps the row's button, so 取消禁言 and 取消管理员 are only there after the action
        // before them.
        tap(members, "禁言");
        assertEquals("20001", server.lastRequest("/Studio/setBanned").param("member"));
        assertEquals("已将用户禁言", ShadowToast.getTextOfLatestToast());
        tap(members, "取消禁言");
        assertEquals("20001", server.lastRequest("/Studio/delBanned").param("member"));
        assertEquals("已解除用户禁言", ShadowToast.getTextOfLatestToast());
        tap(members, "设为管理员");
        assertEquals("3001", server.lastRequest("/Studio/setManager").param("id"));
        assertTrue(Screens.texts(members).contains("取消管理员"));
        tap(members, "取消管理员");
        assertEquals("20001", server.lastRequest("/Studio/delManager").param("member"));
        assertEquals("已取消该用户管理员身份", ShadowToast.getTextOfLatestToast());
        // 踢出 needs a confirmation; afterwards 李小姐 is gone from the dialog.
        tap(members, "踢出");
        tap(dialog(), "确认");
        assertEquals("20001", server.lastRequest("/Studio/removeMember").param("name"));
        assertEquals("已将该用户移除直播间", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(members).contains("李小姐"));
    }

    @Test
    public void theHostSendsACouponToTheRoomAndSeesWhoGotItAndTheSendRecord() throws Exception {
        Activity live = openLive();
        tap(live.getWindow().getDecorView(), "发券");
        View send = dialog();
        assertTrue(Screens.texts(send).contains("请选择福利优惠券"));
        ((EditText) send.findViewById(R.id.etLiveCouponNum)).setText("10");
        // With a count but no coupon picked, submit toasts and grants nothing.
        tap(send, "提交");
        assertEquals("请选择要发送的券", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/Studio/grantRoomCoupon"));
        ((Spinner) send.findViewById(R.id.liveCouponSpinner)).setSelection(1);
        ((EditText) send.findViewById(R.id.etLiveCouponSecond)).setText("60");
        // Spinner item 1 is coupon 601; count and validity in seconds are sent as JSON numbers
        // with room 3001.
        frame();
        tap(send, "提交");
        JSONObject grant = new JSONObject(server.lastRequest("/Studio/grantRoomCoupon").json);
        assertEquals(601, grant.getInt("couponId"));
        assertEquals(10, grant.getInt("count"));
        assertEquals(60, grant.getInt("validTime"));
        assertEquals(3001, grant.getInt("roomId"));
        // After granting, the coupon bar shows with a countdown that starts at 01:00 from the 60
        // seconds.
        assertEquals(View.VISIBLE, live.findViewById(R.id.layoutCoupon).getVisibility());
        assertTrue(texts(live).toString(), texts(live).contains("01:00"));

        tap(live.getWindow().getDecorView(), "领券详情");
        assertEquals("3001", server.lastRequest("/Studio/queryLiveRoomCouponDetail").param("roomId"));
        assertTrue(Screens.texts(dialog()).contains("赵女士"));
        // live_coupon opens the host's send record, where the coupon shows 2/10 for the 10 sent.
        live.findViewById(R.id.live_coupon).performClick();
        frame();
        assertEquals("3001", server.lastRequest("/Studio/queryLiveCouponSendRecord").param("roomId"));
        List<String> record = Screens.texts(dialog());
        assertTrue(record.toString(), record.contains("我的发券记录") && record.contains("补水护理体验券") && record.contains("2/10"));
    }

    @Test
    public void closingTheLiveDeletesTheStudioAndClosesTheScreen() throws Exception {
        Activity live = openLive();
        live.findViewById(R.id.liveClose).performClick();
        tap(dialog(), "确认");
        assertEquals("3001", server.lastRequest("/Studio/delStudioById").param("id"));
        assertTrue(live.isFinishing());
        // Closing also leaves the chat room: fetched afterwards, it has no members.
        assertEquals(0, EMClient.getInstance().chatroomManager().fetchChatRoomFromServer("3001", true).getMemberCount());
    }

    @Test
    public void theHallListsTheLivesAndJoiningOneOpensThePlayer() throws Exception {
        Activity player = watch("staff");
        List<String> lives = texts(hall);
        // The hall marks the live whose status is false as 未开播.
        assertTrue(lives.toString(), lives.contains("秋季补水直播") && lives.contains("门店周年庆") && lives.contains("未开播"));
        assertNotNull(server.lastRequest("/Studio/findLiveStudioByUserType"));
        assertEquals("880001", server.lastRequest("/Studio/joinStudioById").param("studioNumber"));
        assertEquals(ActivityLivePlayer.class, player.getClass());
        assertTrue(texts(player).contains("房间号：880001"));
    }

    @Test
    public void aCustomerWatchesChatsLikesAndGrabsTheRoomsCoupon() throws Exception {
        Activity player = watch("customer");
        List<String> shown = texts(player);
        assertTrue(shown.toString(), shown.contains("正在播放") && shown.contains("王美容师") && shown.contains("欢迎\t李小姐\t加入直播间"));
        // Joining puts the customer into room 3001 as its one member.
        assertEquals(1, EMClient.getInstance().chatroomManager().fetchChatRoomFromServer("3001", true).getMemberCount());
        ((EditText) player.findViewById(R.id.etChatRoom)).setText("请问敏感肌可以用吗");
        // The sent text appears in the chat and the input is cleared.
        tap(player.getWindow().getDecorView(), "发送");
        assertTrue(texts(player).contains("请问敏感肌可以用吗"));
        assertEquals("", ((EditText) player.findViewById(R.id.etChatRoom)).getText().toString());
        FlowLikeView likes = player.findViewById(R.id.live_praise);
        // A like adds one floating child to FlowLikeView that removes itself; after two seconds of
        // looper time none is left.
        likes.performClick();
        assertEquals(1, likes.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, likes.getChildCount());

        // On joining, the player asks for the room's current coupon and shows the coupon bar.
        assertEquals("3001", server.lastRequest("/Studio/queryLiveCurCoupon").param("roomId"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.layoutCoupon).getVisibility());
        EMMessage sent = roomMessage("10001", "王美容师", "");
        // type live_room_coupon with djs 20 is the host's coupon announcement; the countdown reads
        // 00:20 from djs.
        sent.setAttribute("type", "live_room_coupon");
        sent.setAttribute("djs", "20");
        EMStandInPeer.deliverMessage(sent);
        frame();
        assertTrue(texts(player).contains("主播发福利了哟，快去领取吧~"));
        assertEquals("00:20", ((TextView) player.findViewById(R.id.countDown)).getText().toString());
        // 领券中心 opens the coupon dialog; by the time it is closed vieForRoomCoupon has been sent
        // and the got-it image is set.
        tap(player.getWindow().getDecorView(), "领券中心");
        View coupon = dialog();
        coupon.findViewById(R.id.coupon_close).performClick();
        frame();
        assertEquals("3001", server.lastRequest("/Studio/vieForRoomCoupon").param("roomId"));
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.coupon_conduct).getVisibility());
        // getCreatedFromResId tells which mipmap the image was set from.
        assertEquals(R.mipmap.ic_live_coupon_yes, shadowOf(((ImageView) coupon.findViewById(R.id.couponType)).getDrawable()).getCreatedFromResId());
        // After the grab the coupon bar hides.
        assertEquals(View.GONE, player.findViewById(R.id.layoutCoupon).getVisibility());
        player.findViewById(R.id.live_coupon).performClick();
        frame();
        assertEquals("10160002", server.lastRequest("/BusCouponInstance/queryByUserIdPlus").param("state"));
        List<String> mine = Screens.texts(dialog());
        assertTrue(mine.toString(), mine.contains("我的抢券记录") && mine.contains("补水护理体验券"));
    }

    @Test
    public void thePlayerShrinksToAFloatingWindowThatBringsTheLiveBack() throws Exception {
        Activity player = watch("customer");
        // Overlay permission is granted before the tap so the player can shrink into a floating
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        player.findViewById(R.id.liveNarrow).performClick();
        assertTrue(player.isFinishing());
        // Robolectric does not run started services, so the test builds FloatingService from the
        // intent the player started and runs onCreate and onStartCommand itself.
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, shadowOf(player).getNextStartedService()).create().startCommand(0, 1);
        frame();
        View window = floatingWindow(service.get());
        assertTrue(Screens.texts(window).contains("正在播放"));
        // Tapping the window stops the service and reopens the player on the same room.
        tapWindow(window);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        Activity back = Screens.next(player);
        assertEquals(ActivityLivePlayer.class, back.getClass());
        assertTrue(texts(back).contains("房间号：880001"));
        // joining from the hall again stops a floating window that still runs
        Screens.tap(hall.getWindow().getDecorView(), "秋季补水直播");
        assertEquals(FloatingService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Destroying the service resets the static isStarted flag, so later tests begin with no
        // window running.
        service.destroy();
        assertFalse(FloatingService.isStarted);
    }

    @Test
    public void aLiveAtTheMainScreensStartOpensAFloatingWindowThatLeadsToThePlayer() throws Exception {
        server = Screens.server("staff");
        // Here the list answers with a live before login, so the main screen joins 880001 on its
        // own and starts the floating service.
        server.respond("/Studio/findLiveStudioByUserType", "{\"code\":0,\"data\":[" + LIVE + "]}");
        ShadowSettings.setCanDrawOverlays(true);
        Activity main = Screens.login("staff");
        assertEquals("880001", server.lastRequest("/Studio/joinStudioById").param("studioNumber"));
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        frame();
        tapWindow(floatingWindow(service.get()));
        Activity player = Screens.next(main);
        assertEquals(ActivityLivePlayer.class, player.getClass());
        assertTrue(texts(player).contains("王美容师"));
        // Destroyed so the static isStarted flag is reset.
        service.destroy();
    }

    @Test
    public void aLiveInvitationInTheSystemAssistantOpensThePlayer() throws Exception {
        server = Screens.server("customer");
        Activity main = Screens.login("customer");
        // An invitation from sender 5 whose em_apns_ext carries notice_type LIVE, the push content
        // and the studio number.
        EMMessage invitation = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        invitation.setFrom("5");
        invitation.addBody(new EMTextMessageBody("邀请您观看直播"));
        invitation.setAttribute("em_apns_ext", new JSONObject("{\"em_push_title\":\"直播邀请\",\"em_push_content\":\"王美容师邀请您观看秋季补水直播\","
                + "\"notice_type\":\"LIVE\",\"params\":{\"studioNumber\":\"880001\"}}"));
        EMStandInPeer.deliverMessage(invitation);
        // The message tab shows the assistant conversation by the message body.
        tap(Screens.tab(main, R.id.user_frame, "消息"), "邀请您观看直播");
        Activity assistant = Screens.next(main);
        assertEquals(ActivitySyetemAssistant.class, assistant.getClass());
        frame();
        // Tapping the push content joins the invited studio and opens the player.
        tap(assistant.getWindow().getDecorView(), "王美容师邀请您观看秋季补水直播");
        assertEquals("880001", server.lastRequest("/Studio/joinStudioById").param("studioNumber"));
        Activity player = Screens.next(assistant);
        assertEquals(ActivityLivePlayer.class, player.getClass());
        assertTrue(texts(player).contains("王美容师"));
    }
}
