/*
 * Drives the app's instant-messaging screens end to end under Robolectric. Each test logs in as a
 * staff, customer or shop-owner account against an ApiServerStub, and pushes messages, calls and
 * connection events through EMStandInPeer. It then taps through screens with the Screens helpers
 * and checks the requests the server got, the messages kept in EMClient's conversations, and the
 * toasts, notifications and started activities. The private helpers walk view trees depth-first
 * for the first visible match, read the latest popup, and hand activity results back by hand. The
 * server field is set by login and stopped after each test, so every test calls login first.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityAllPhotos;
import com.alvavia.cosmeticapp.activity.business.supervision.ActivitySupervision;
import com.alvavia.cosmeticapp.activity.business.task.ActivityTask;
import com.alvavia.cosmeticapp.activity.business.wait.ActivityWait;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.im.ActivityImHistoryChat;
import com.alvavia.cosmeticapp.activity.im.call.ActivityImVoiceChat;
import com.alvavia.cosmeticapp.activity.im.live.ActivityLivePlayer;
import com.alvavia.cosmeticapp.activity.info.ActivityShopInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityUserInfo;
import com.alvavia.cosmeticapp.activity.user.ActivityUser;
import com.alvavia.cosmeticapp.notice.NotificationService;
import com.alvavia.cosmeticapp.sql.DBSendUserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStandInPeer;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.backend.StartApp.Screens.dialog;
import static stubs.backend.StartApp.Screens.root;
import static stubs.backend.StartApp.Screens.texts;

/** The IM side: conversations, chat, history, groups, group send, mail list and calls, on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    /**
     * Set by login for the account under test; tests read server.lastRequest from it to check the
     * parameters the screens sent, and override replies with server.respond before the screen that
     * reads them is opened.
     */
    private ApiServerStub server;

    /**
     * Runs after every test and stops the server that login started, so the next test starts its
     * own server for its own account.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The account's server is created before Screens.login runs, and kept in the field so later
     * assertions and tearDown can reach it; the returned activity is the main screen that the
     * tests tap through.
     */
    private Activity login(String account) throws Exception {
        server = Screens.server(account);
        return Screens.login(account);
    }

    /** The first shown view under root with the id (hidden tabs hold views with the same ids). */
    private static View shown(View root, int id) {
        // An invisible view ends the search for its whole subtree, so a match that sits under a
        // hidden tab is never returned, even when its own visibility is VISIBLE.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The root itself is checked before its children, making the search pre-order: a visible
        // parent with the id wins over any child with the same id.
        if (root.getId() == id) {
            return root;
        }
        // Non-group views skip the loop because the instanceof test fails at once; children are
        // tried in order and the first non-null hit is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the content of the popup window the application showed most recently, so it must be
     * called right after the click that opens the popup, before another popup replaces it.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into the chat input bar and taps 发送. */
    private static void send(Activity chat, String text) throws Exception {
        // append keeps whatever the input already holds: in the group test the picker leaves
        // "@张店长" in the field, and sending " 请确认" yields the message "@张店长 请确认".
        EditText input = firstEdit(chat.findViewById(R.id.input_menu));
        input.append(text);
        // Tapping 发送 is what makes the chat build and send the message; the tests then read it
        // back with last().
        Screens.tap(root(chat), "发送");
    }

    /**
     * Only the EditText's own visibility is checked; hidden ancestors are still searched, unlike
     * in shown(), so the first visible edit box in tree order is returned.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Long-presses the message bubble that shows `text` and returns the menu it pops up. */
    private static View messageMenu(Activity chat, String text) throws Exception {
        // The long press opens the message's menu; settle runs before popup() is read so the menu
        // exists when its content view is fetched.
        Screens.find(root(chat), text).performLongClick();
        Screens.settle();
        return popup();
    }

    /** Hands the result that `picker` finished with to `caller`, as the system does. */
    private static void result(Activity caller, Activity picker) throws Exception {
        // The picker's own start intent is passed as the request, which lets Robolectric match it
        // to the startActivityForResult call and recover the request code, then the caller
        // receives the picker's result code and data.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
    }

    /**
     * mkdirs lets the caller name a directory that does not exist yet; the file is written, or
     * overwritten, with three bytes so the app finds a real non-empty file at that path.
     */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Text messages are listed by their text and every other message by its type name, for example
     * an image gives "IMAGE"; the tests use it to prove a withdrawn text is gone from the stored
     * conversation.
     */
    private static List<String> bodies(String conversationId) {
        List<String> out = new ArrayList<>();
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(conversationId).getAllMessages()) {
            out.add(message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : message.getType().name());
        }
        return out;
    }

    /**
     * Reads the newest message EMClient holds for the conversation; the id is the peer's user id
     * for a one-to-one chat and the group id for a group chat.
     */
    private static EMMessage last(String conversationId) {
        return EMClient.getInstance().chatManager().getConversation(conversationId).getLastMessage();
    }

    /**
     * Grants at application level, so later permission checks made by the chat screens succeed
     * without a dialog.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * The x coordinate is fixed at 5 and only y varies, which is all the side bar and the
     * hold-to-talk button need; down time and event time are the same instant, and meta state is
     * 0.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    private Activity chatWithCustomer(Activity main) throws Exception {
        // Opens the chat by tapping the customer's row in the conversation list of the staff main
        // screen.
        Screens.tap(main.findViewById(R.id.business_frame), "李小姐");
        return Screens.next(main);
    }

    @Test
    public void anIncomingMessageShowsInTheStaffListWithItsUnreadCountAndPostsANotification() throws Exception {
        // The staff account is user 10001 and the customer is 20001, as the from and to fields
        // checked in later tests show.
        Activity main = login("staff");
        View list = main.findViewById(R.id.business_frame);
        EMStandInPeer.deliverText("20001", "周日上午可以吗");
        Screens.settle();

        // A list row is read as consecutive texts after the name: last message, time as HH:mm,
        // then the unread count, here "1" after one delivery.
        List<String> rows = Screens.texts(list);
        int row = rows.indexOf("李小姐");
        assertEquals("周日上午可以吗", rows.get(row + 1));
        assertTrue(rows.get(row + 2).matches("\\d\\d:\\d\\d"));
        assertEquals("1", rows.get(row + 3));
        // The unknown sender makes the app ask the server for its details by user id, which
        // supplies the name shown in the row and in the notification title.
        assertEquals("20001", server.lastRequest("/system/user/queryUserIMDetailByUserId").param("userId"));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the sender's numeric id, so 20001 finds the one for
        // this message.
        Notification notification = shadowOf(manager).getNotification(20001);
        assertEquals("来自示例沙龙：李小姐的消息", shadowOf(notification).getContentTitle());
        assertEquals("周日上午可以吗", shadowOf(notification).getContentText());
    }

    @Test
    public void theCustomerSeesAStaffMessageTapsItsNotificationAndFindsTheStaffInTheMailList() throws Exception {
        Activity main = login("customer");
        // The customer's 消息 tab is opened first so the conversation list is on screen when the
        // staff message arrives.
        View chat = Screens.tab(main, R.id.user_frame, "消息");
        EMStandInPeer.deliverText("10001", "您预约的护理已确认");
        Screens.settle();

        List<String> rows = Screens.texts(chat);
        assertEquals("您预约的护理已确认", rows.get(rows.indexOf("王美容师") + 1));
        assertEquals("1", rows.get(rows.indexOf("王美容师") + 3));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(10001);
        assertEquals("您预约的护理已确认", shadowOf(notification).getContentText());
        // The notification's tap is replayed by starting NotificationService with the intent its
        // PendingIntent wraps, startCommand(0, 1) passing flags 0 and start id 1; the service must
        // then start ActivityUser.
        Robolectric.buildService(NotificationService.class, shadowOf(notification.contentIntent).getSavedIntent()).create().startCommand(0, 1);
        assertEquals(ActivityUser.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Screens.tap(chat, "通讯录");
        assertNotNull(server.lastRequest("/CrmCustomer/queryCustumerOrShopperOwnerUserBookPlus"));
        // Mail-list rows join the name and the role with a tab, as in "王美容师\t(美容师)".
        assertTrue(Screens.texts(chat).contains("王美容师\t(美容师)"));
    }

    @Test
    public void theChatSendsTextPictureVoiceVideoAndLocationToThePeer() throws Exception {
        // Storage, camera and audio permissions are granted up front because the picture, video
        // and voice steps below check them before opening their screens.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity main = login("staff");
        Activity chat = chatWithCustomer(main);
        assertTrue(texts(chat).contains("你好，想预约周六下午的护理"));

        send(chat, "周六下午三点见");
        EMMessage text = last("20001");
        assertEquals("10001", text.getFrom());
        assertEquals("20001", text.getTo());
        assertEquals(EMMessage.Status.SUCCESS, text.status());
        assertTrue(texts(chat).contains("周六下午三点见"));

        // The photo must exist in the public DCIM folder before the picker opens, so that the
        // picker lists face.jpg.
        file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "face.jpg");
        Screens.tap(root(chat), "+");
        Screens.tap(root(chat), "图片");
        Activity picker = Screens.next(chat);
        Screens.tap(root(picker), "face.jpg");
        // The confirm button's label carries the selection count, so it is looked up by the label
        // it shows after one photo is picked.
        Screens.tap(root(picker), "确定(1/9)");
        result(chat, picker);
        assertTrue(((EMImageMessageBody) last("20001").getBody()).getLocalUrl().endsWith("face.jpg"));

        Screens.tap(root(chat), "语音");
        View speak = Screens.find(root(chat), "按住 说话");
        touch(speak, MotionEvent.ACTION_DOWN, 5);
        // The recorder view keeps the path it will record to in a private voiceFile field; reading
        // it after ACTION_DOWN lets the test create a real file there before the finger lifts.
        Field voiceFile = EaseVoiceRecorderView.class.getDeclaredField("voiceFile");
        voiceFile.setAccessible(true);
        File voice = (File) voiceFile.get(chat.findViewById(R.id.voice_recorder));
        file(voice.getParentFile(), voice.getName());
        // Three seconds of main-looper time pass between down and up, which gives the "[语音] 3\""
        // label asserted below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(speak, MotionEvent.ACTION_UP, 5);
        Screens.settle();
        assertEquals(EMMessage.Type.VOICE, last("20001").getType());
        assertTrue(texts(chat).contains("[语音] 3\""));

        // The bar is switched back from voice to keyboard mode before the + menu is opened again
        // for the video entry.
        Screens.tap(root(chat), "键盘");
        Screens.tap(root(chat), "+");
        Screens.tap(root(chat), "视频");
        Screens.tap(dialog(), "新视频");
        Activity recorder = Screens.next(chat);
        Screens.tap(root(recorder), "录制");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.tap(root(recorder), "完成");
        // The recorder's result holds a file path and a content uri; the file is created at the
        // path and the uri is given one video frame and a 3000 ms media duration, so the chat can
        // read a thumbnail and a length before it sends.
        Intent video = shadowOf(recorder).getResultIntent();
        File videoFile = new File(video.getStringExtra("path"));
        file(videoFile.getParentFile(), videoFile.getName());
        Uri uri = video.getParcelableExtra("uri");
        ShadowMediaMetadataRetriever.addFrame(chat, uri, 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat, uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
        result(chat, recorder);
        assertEquals(EMMessage.Type.VIDEO, last("20001").getType());

        // 聊天里没有打开地图的入口（ITEM_LOCATION 没有注册）：地图页选好的位置按 REQUEST_CODE_MAP 交回聊天页
        Activity map = Robolectric.buildActivity(EaseBaiduMapActivity.class, new Intent()
                .putExtra("address", "示例路1号").putExtra("latitude", 31.2).putExtra("longitude", 121.5)).setup().get();
        // Confirming on the map screen sets its result intent; it is passed to the chat with
        // request code 1 by hand on the next line.
        Screens.tap(root(map), "确定");
        ((ActivityImChat) chat).onActivityResult(1, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        Screens.settle();
        // The location body keeps the address and coordinates that were put on the map intent, and
        // the chat row shows the address after "[位置] ".
        EMLocationMessageBody place = (EMLocationMessageBody) last("20001").getBody();
        assertEquals("示例路1号", place.getAddress());
        assertEquals(31.2, place.getLatitude(), 1e-9);
        assertTrue(texts(chat).contains("[位置] 示例路1号"));
        assertEquals("20001", last("20001").getTo());
    }

    @Test
    public void theChatSendsACommonPhraseAlertsTheCustomerWithdrawsAndForwards() throws Exception {
        Activity main = login("staff");
        // A message from 10002 is delivered first so that a second conversation exists; the
        // forward screen later offers 10002 as a target.
        EMStandInPeer.deliverText("10002", "明天早会九点开始");
        Activity chat = chatWithCustomer(main);

        Screens.tap(root(chat), "+");
        Screens.tap(root(chat), "常用语");
        // Opening 常用语 asks the server for the phrases of this customer, sending both the customer
        // id and the chat's user id.
        ApiServerStub.Request phrases = server.lastRequest("/api/message/queryMyCustumerCommonLanguage");
        assertEquals("30001", phrases.param("customerId"));
        assertEquals("20001", phrases.param("userId"));
        // The dialog shows each phrase with a "1." style prefix, but the message sent carries only
        // the phrase text.
        Screens.tap(dialog(), "1.护理后三天内注意补水");
        assertEquals("护理后三天内注意补水", ((EMTextMessageBody) last("20001").getBody()).getMessage());

        Screens.tap(root(chat), "收藏");
        Screens.tap(dialog(), "确认");
        Screens.tap(dialog(), "项目名称：【面部清洁】");
        ApiServerStub.Request alert = server.lastRequest("/api/message/sendAlertMessage");
        // The alert request carries the id of the entry picked in the dialog together with the
        // chat's user id, and a toast confirms the customer was notified.
        assertEquals("702", alert.param("customerMsgTimeAxisId"));
        assertEquals("20001", alert.param("userId"));
        assertEquals("已经通知客户", ShadowToast.getTextOfLatestToast());

        // The id is captured before withdrawing, because afterwards last() no longer returns this
        // message.
        String sent = last("20001").getMsgId();
        Screens.tap(messageMenu(chat, "护理后三天内注意补水"), "撤回");
        ApiServerStub.Request withdraw = server.lastRequest("/api/message/staffWithdrawMessage");
        assertEquals(sent, withdraw.param("messageId"));
        assertEquals("10001", withdraw.param("from"));
        assertEquals("20001", withdraw.param("to"));
        assertEquals("已撤回", ShadowToast.getTextOfLatestToast());
        // A withdrawal must remove the text both from the chat screen and from the conversation
        // EMClient stores.
        assertTrue(!texts(chat).contains("护理后三天内注意补水") && !bodies("20001").contains("护理后三天内注意补水"));

        // 转发 opens a separate screen; choosing 10002 and confirming sends a copy there and closes
        // that screen.
        Screens.tap(messageMenu(chat, "你好，想预约周六下午的护理"), "转发");
        Activity forward = Screens.next(chat);
        Screens.tap(root(forward), "10002");
        Screens.tap(dialog(), "发送");
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forward.isFinishing());
        assertEquals("你好，想预约周六下午的护理", ((EMTextMessageBody) last("10002").getBody()).getMessage());
        assertEquals("10002", last("10002").getTo());
    }

    /** Opens 张店长's profile from the company mail list, through the A–Z side bar. */
    private Activity colleagueProfile(Activity main) throws Exception {
        View mail = Screens.tab(main, R.id.business_frame, "通讯录");
        View bar = shown(mail, R.id.hintSideBar);
        // The touch point is 25.5/27 of the side bar's height; for a 540 px bar that is 540 × 25.5
        // / 27 = 510 px. Down and up at the same point select that entry.
        float z = bar.getHeight() * 25.5f / 27;
        touch(bar, MotionEvent.ACTION_DOWN, z);
        touch(bar, MotionEvent.ACTION_UP, z);
        Screens.settle();
        // After the side-bar jump the colleague's row is tapped, and the opened screen is the
        // colleague profile.
        Screens.tap(mail, "张店长");
        return Screens.next(main);
    }

    @Test
    public void chatHistorySearchesAWordShowsPhotosAndTheServerHistory() throws Exception {
        Activity main = login("staff");
        EMMessage text = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        text.setFrom("10002");
        text.addBody(new EMTextMessageBody("明天早会九点开始"));
        text.setMsgTime(System.currentTimeMillis() - 2_000); // the history finds messages before the current second
        EMStandInPeer.deliverMessage(text);
        EMMessage photo = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        photo.setFrom("10002");
        // The image body points at a real local file and also carries a remote url; the photo
        // screen later gets the local path.
        EMImageMessageBody body = new EMImageMessageBody(file(main.getFilesDir(), "shop.jpg"));
        body.setRemoteUrl("http://127.0.0.1/img/shop.jpg");
        photo.addBody(body);
        photo.setMsgTime(text.getMsgTime());
        EMStandInPeer.deliverMessage(photo);
        Screens.settle();

        Activity profile = colleagueProfile(main);
        // 历史 on the profile opens the local chat history for this colleague; the search runs on
        // the IME search action, not on text change.
        Screens.tap(root(profile), "历史");
        Activity history = Screens.next(profile);
        EditText search = history.findViewById(R.id.etSearch);
        search.setText("早会");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();
        Screens.tap(root(history), "明天早会九点开始");
        // Tapping a search hit opens the conversation with that user, here 10002, showing the
        // matched message.
        Activity found = Screens.next(history);
        assertEquals("10002", found.getIntent().getStringExtra("userId"));
        assertTrue(texts(found).contains("明天早会九点开始"));

        Screens.tap(root(history), "照片");
        Activity photos = Screens.next(history);
        assertEquals(ActivityAllPhotos.class, photos.getClass());
        assertEquals(1, ((RecyclerView) photos.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // The photo screen receives the list of local image paths as the imgList extra; its string
        // form is "[path]" for one photo.
        assertEquals("[" + body.getLocalUrl() + "]", String.valueOf(photos.getIntent().getSerializableExtra("imgList")));

        // 第一版代码里没有打开它的入口：按它读取的 extra 建
        Activity serverHistory = Robolectric.buildActivity(ActivityImHistoryChat.class, new Intent().putExtra("userId", "20001")).setup().get();
        Screens.settle();
        ApiServerStub.Request sync = server.lastRequest("/api/message/synchronousMessagesList");
        // The sync request names the sender parameter "form", and the assertion uses that name as
        // the screen sends it.
        assertEquals("10001", sync.param("form"));
        assertEquals("20001", sync.param("to"));
        List<String> shown = texts(serverHistory);
        assertTrue(shown.toString(), shown.contains("与李小姐的聊天记录") && shown.contains("上次的面膜很好用") && shown.contains("喜欢的话下次再给您留一盒"));
    }

    @Test
    public void allConversationsOfAColleagueListByKindAndOpenTheirHistory() throws Exception {
        Activity main = login("staff");
        Activity profile = colleagueProfile(main);
        Screens.tap(root(profile), "会话历史");
        Activity all = Screens.next(profile);
        assertEquals("10002", server.lastRequest("/api/message/queryAllMessageUsersLeave2").param("userId"));
        assertTrue(texts(all).contains("刘顾问"));
        ((TabLayout) all.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Screens.settle();
        assertTrue(texts(all).contains("陈女士"));
        Screens.tap(root(all), "李小姐");
        Activity conversation = Screens.next(all);
        // The staff message query sends the colleague's id as userId and the customer's id as
        // conversationId.
        ApiServerStub.Request request = server.lastRequest("/api/message/queryAllStaffMessage");
        assertEquals("10002", request.param("userId"));
        assertEquals("20001", request.param("conversationId"));
        List<String> shown = texts(conversation);
        assertTrue(shown.toString(), shown.contains("请问周末还有空位吗") && shown.contains("周日上午十点有空位"));
    }

    /** A system notice as the server's assistant (user 5) sends it: the text and the em_apns_ext the list reads. */
    private static void notice(String noticeType, String content) throws Exception {
        // The sender id "5" is the one the assistant conversation opens with, as the test below
        // asserts on its userId extra.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("5");
        message.addBody(new EMTextMessageBody(content));
        // notice_type chooses the screen a notice opens, and params.studioNumber is what the LIVE
        // notice uses when joining the live studio.
        message.setAttribute("em_apns_ext", new JSONObject().put("em_push_title", "系统通知").put("em_push_content", content)
                .put("notice_type", noticeType).put("jump_type", "LIST").put("params", new JSONObject().put("studioNumber", "8001")));
        EMStandInPeer.deliverMessage(message);
    }

    @Test
    public void theSystemAssistantListsNoticesAndEachOpensItsScreen() throws Exception {
        Activity main = login("staff");
        // The join reply is set before the notices arrive, so the LIVE entry gets a studio to
        // open.
        server.respond("/Studio/joinStudioById", "{\"code\":0,\"msg\":\"操作成功\",\"data\":{\"id\":7,\"name\":\"店长直播间\",\"studioNumber\":\"8001\"}}");
        notice("TASK", "您有一个新任务：整理库存");
        notice("STORE_WAIT_HANDLE", "门店有一条待办");
        notice("INSPECT_INFO", "督导检查通知");
        notice("LIVE", "店长直播开始了");
        Screens.settle();
        // Tapping the row that shows the newest notice text opens the assistant conversation for
        // user 5.
        Screens.tap(main.findViewById(R.id.business_frame), "店长直播开始了");
        Activity assistant = Screens.next(main);
        assertEquals("5", assistant.getIntent().getStringExtra("userId"));

        RecyclerView list = assistant.findViewById(R.id.reycler);
        assertEquals(4, list.getAdapter().getItemCount());
        String[] notices = {"您有一个新任务：整理库存", "门店有一条待办", "督导检查通知", "店长直播开始了"};
        Class<?>[] screens = {ActivityTask.class, ActivityWait.class, ActivitySupervision.class, ActivityLivePlayer.class};
        for (int i = 0; i < notices.length; i++) {
            // Each row is scrolled into view and laid out before the tap, since a recycler only
            // creates views for visible positions.
            list.scrollToPosition(i);
            Screens.settle();
            Screens.tap(root(assistant), notices[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own tap started; the notices map in order to task, wait, supervision and
            // live player screens.
            assertEquals(screens[i].getName(), shadowOf(assistant).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("8001", server.lastRequest("/Studio/joinStudioById").param("studioNumber"));
    }

    @Test
    public void createAGroupFromThePopupItsChatOpensAndMembersAreAddedByPost() throws Exception {
        Activity main = login("staff");
        // The right image of the main bar opens a popup menu whose 添加群组 entry starts the create
        // screen.
        main.findViewById(R.id.business_rightImg).performClick();
        Screens.tap(popup(), "添加群组");
        Activity create = Screens.next(main);
        ((EditText) create.findViewById(R.id.groupName)).setText("周末护理群");
        ((EditText) create.findViewById(R.id.describe)).setText("周末排班沟通");
        Screens.tap(root(create), "提交");
        ApiServerStub.Request request = server.lastRequest("/api/chatgroup/createGroup");
        assertEquals("周末护理群", request.param("groupName"));
        assertEquals("周末排班沟通", request.param("desc"));
        assertEquals("10001", request.param("owner"));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        // After creation the create screen finishes and starts the new group's chat, with the
        // group id from the server reply as userId and a first group message sent to it.
        Activity group = Screens.next(create);
        assertEquals("80003", group.getIntent().getStringExtra("userId"));
        assertTrue(texts(group).contains("创建群消息成功，开始聊天吧"));
        assertEquals(EMMessage.ChatType.GroupChat, last("80003").getChatType());
        assertEquals("80003", last("80003").getTo());

        group.findViewById(R.id.base_barRightIcon).performClick();
        Activity details = Screens.next(group);
        Screens.tap(root(details), "添加");
        Activity add = Screens.next(details);
        Screens.tap(root(add), "岗位");
        // The 岗位 tab asks the server which people can be added to this group, grouped by post.
        assertEquals("80003", server.lastRequest("/api/chatgroup/queryQuickCreateGroupList").param("groupId"));
        Screens.tap(root(add), "美容师");
        Screens.tap(root(add), "周美容师");
        // Confirming with one member picked sends that member's id as users, and the picker
        // finishes after the success toast.
        Screens.tap(root(add), "确定(1/3)");
        ApiServerStub.Request added = server.lastRequest("/api/chatgroup/addBatchUsers");
        assertEquals("80003", added.param("groupId"));
        assertEquals("10004", added.param("users"));
        assertEquals("添加成员成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    /** 群组聊天 → the group list → 门店一部's chat. */
    private Activity groupChat(Activity main) throws Exception {
        // Opens the group list from the main screen's row, then the 门店一部 group, which is group
        // 80001 in the tests that use it.
        Screens.tap(main.findViewById(R.id.business_frame), "群组聊天");
        Activity groups = Screens.next(main);
        Screens.tap(root(groups), "门店一部");
        return Screens.next(groups);
    }

    private static Activity details(Activity chat) throws Exception {
        // The right icon of a chat's bar opens the group details screen.
        chat.findViewById(R.id.base_barRightIcon).performClick();
        return Screens.next(chat);
    }

    @Test
    public void theGroupListOpensAGroupChatThatReceivesSendsWithAnAtAndWithdraws() throws Exception {
        Activity main = login("staff");
        Activity chat = groupChat(main);
        // Opening the group list queries the groups that user 10001 has joined.
        assertEquals("10001", server.lastRequest("/api/chatgroup/joinedChatGroups").param("userId"));
        assertEquals("80001", chat.getIntent().getStringExtra("userId"));
        assertTrue(texts(chat).contains("门店一部(2)"));

        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        incoming.setFrom("10002");
        incoming.setTo("80001");
        incoming.setChatType(EMMessage.ChatType.GroupChat);
        incoming.addBody(new EMTextMessageBody("明天早会改到十点"));
        EMStandInPeer.deliverMessage(incoming);
        Screens.settle();
        List<String> shown = texts(chat);
        // In a group chat the sender's name is shown right above the message text.
        assertEquals("明天早会改到十点", shown.get(shown.indexOf("张店长") + 1));

        // Typing "@" opens the member picker; the picked member's name is written back into the
        // input when the result is handed over.
        firstEdit(chat.findViewById(R.id.input_menu)).append("@");
        Activity at = Screens.next(chat);
        assertEquals("80001", server.lastRequest("/api/chatgroup/queryGroupInfo").param("groupId"));
        Screens.tap(root(at), "张店长");
        result(chat, at);
        send(chat, " 请确认");
        EMMessage sent = last("80001");
        assertEquals("@张店长 请确认", ((EMTextMessageBody) sent.getBody()).getMessage());
        // The sent message keeps the picked member's user id in its em_at_list attribute, so a
        // mention of 张店长 gives ["10002"].
        assertEquals("[\"10002\"]", sent.getJSONArrayAttribute("em_at_list").toString());
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals("80001", sent.getTo());

        Screens.tap(messageMenu(chat, "@张店长 请确认"), "撤回");
        ApiServerStub.Request withdraw = server.lastRequest("/api/message/staffWithdrawMessage");
        assertEquals(sent.getMsgId(), withdraw.param("messageId"));
        // A group withdrawal sends the group id as to, not a user id.
        assertEquals("80001", withdraw.param("to"));
        assertTrue(!texts(chat).contains("@张店长 请确认") && !bodies("80001").contains("@张店长 请确认"));
    }

    @Test
    public void groupDetailsRenameAddAndRemoveMembersSetAdminsAndDissolve() throws Exception {
        Activity main = login("staff");
        Activity details = details(groupChat(main));
        assertTrue(texts(details).containsAll(Arrays.asList("门店一部", "王美容师", "张店长", "添加", "移除", "解散群聊")));

        // The edit icon shows the name field; the new name is sent with 更换 and then shown on the
        // details screen.
        details.findViewById(R.id.imgGroupNameUpdate).performClick();
        ((EditText) details.findViewById(R.id.etGroupName)).setText("门店一部早班");
        Screens.tap(root(details), "更换");
        ApiServerStub.Request rename = server.lastRequest("/api/chatgroup/updateGroup");
        assertEquals("80001", rename.param("groupId"));
        assertEquals("门店一部早班", rename.param("groupName"));
        assertTrue(texts(details).contains("门店一部早班"));

        Screens.tap(root(details), "添加");
        Activity add = Screens.next(details);
        Screens.tap(root(add), "门店一部");
        Screens.tap(root(add), "张店长");
        Screens.tap(root(add), "确定(1/2)");
        // The add screen queries the department book for this group, and choosing 张店长 adds user
        // 10002.
        assertEquals("80001", server.lastRequest("/system/user/deptBookAppPlus").param("groupId"));
        assertEquals("10002", server.lastRequest("/api/chatgroup/addBatchUsers").param("users"));
        assertTrue(add.isFinishing());

        Screens.tap(root(details), "移除");
        Activity remove = Screens.next(details);
        Screens.tap(root(remove), "完成");
        // Finishing with nothing selected only shows a toast; no remove request reaches the server
        // at all.
        assertEquals("至少选择一名成员", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/chatgroup/removeBatchUsers"));
        Screens.tap(root(remove), "张店长");
        // The finish label shows the count once a member is picked; the request then removes 10002
        // from 80001.
        Screens.tap(root(remove), "完成(1)");
        ApiServerStub.Request removed = server.lastRequest("/api/chatgroup/removeBatchUsers");
        assertEquals("80001", removed.param("groupId"));
        assertEquals("10002", removed.param("users"));
        assertEquals("已将群成员移除", ShadowToast.getTextOfLatestToast());

        Screens.tap(root(details), "设置管理员");
        Activity admins = Screens.next(details);
        Screens.tap(root(admins), "添加");
        // 服务端此后把张店长记为管理员
        server.respond("/api/chatgroup/queryGroupInfo", new String(Files.readAllBytes(
                new File("stubs/backend/data/staff/api/chatgroup/queryGroupInfo.json").toPath()), "UTF-8").replace("{\"admin\":false", "{\"admin\":true"));
        // With the group reply now listing 张店长 as admin, confirming the add dialog refreshes the
        // admin list to include him.
        Screens.tap(dialog(), "添加");
        ApiServerStub.Request admin = server.lastRequest("/api/chatgroup/addAdminUser");
        assertEquals("10002", admin.param("userId"));
        assertEquals("80001", admin.param("groupId"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(admins).contains("张店长"));
        Screens.tap(root(admins), "移除");
        Screens.tap(dialog(), "移除");
        // Removing goes through its own confirm dialog and sends the same user id to
        // removeAdminUser.
        assertEquals("10002", server.lastRequest("/api/chatgroup/removeAdminUser").param("userId"));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());

        Screens.tap(root(details), "解散群聊");
        // Dissolving asks for confirmation, deletes the group on the server and closes the details
        // screen.
        Screens.tap(dialog(), "确认");
        assertEquals("80001", server.lastRequest("/api/chatgroup/delGroup").param("groupId"));
        assertEquals("已解散该群聊", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
    }

    @Test
    public void aBigGroupListsAllMembersAndAMemberWhoIsNotTheCreatorLeaves() throws Exception {
        Activity main = login("staff");
        StringBuilder members = new StringBuilder();
        // Builds fifteen members with ids 10001 to 10015, commas only between items; i == 1 makes
        // 10002 both admin and owner, so the first item is
        // {"admin":false,"owner":false,"user":{"userId":10001,"realName":"成员0",...}}.
        for (int i = 0; i < 15; i++) {
            members.append(i == 0 ? "" : ",").append("{\"admin\":").append(i == 1).append(",\"owner\":").append(i == 1)
                    .append(",\"user\":{\"userId\":").append(10001 + i).append(",\"realName\":\"成员").append(i).append("\",\"img\":\"\",\"type\":3}}");
        }
        // createUserId is 10002, not the logged-in 10001, so the details screen offers 退出群聊
        // instead of dissolving.
        server.respond("/api/chatgroup/queryGroupInfo", "{\"code\":0,\"msg\":\"操作成功\",\"data\":{\"groupId\":\"80001\",\"groupName\":\"门店一部\","
                + "\"createUserId\":10002,\"chatGroupUsers\":[" + members + "]}}");
        server.respond("/api/chatgroup/getChatGroupUsers", "{\"code\":0,\"msg\":\"操作成功\",\"data\":[" + members + "]}");
        Activity details = details(groupChat(main));
        assertTrue(texts(details).contains("退出群聊"));

        // The label carries the member count; the full list screen loads the members by group id
        // and shows all fifteen.
        Screens.tap(root(details), "查看15名群成员");
        Activity all = Screens.next(details);
        assertEquals("80001", server.lastRequest("/api/chatgroup/getChatGroupUsers").param("groupId"));
        assertTrue(texts(all).contains("群成员(15)"));
        RecyclerView list = all.findViewById(R.id.memeberRecycler);
        assertEquals(15, list.getAdapter().getItemCount());

        Screens.tap(root(details), "退出群聊");
        Screens.tap(dialog(), "确认");
        ApiServerStub.Request leave = server.lastRequest("/api/chatgroup/removeBatchUsers");
        assertEquals("80001", leave.param("groupId"));
        // Leaving removes only the current user, 10001, from the group and closes the details
        // screen.
        assertEquals("10001", leave.param("users"));
        assertEquals("已退出该群聊", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
    }

    /**
     * Addresses the message to group 80001 as a group chat before delivery, so it lands in that
     * group's conversation.
     */
    private static void groupMessage(EMMessage message, String from) {
        message.setFrom(from);
        message.setTo("80001");
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMStandInPeer.deliverMessage(message);
    }

    @Test
    public void groupHistoryFindsByWordMemberAndDayAndShowsThePhotos() throws Exception {
        Activity main = login("staff");
        Activity chat = groupChat(main);
        EMMessage text = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        text.addBody(new EMTextMessageBody("明天早会改到十点"));
        text.setMsgTime(System.currentTimeMillis() - 2_000); // the history finds messages before the current second
        groupMessage(text, "10002");
        EMMessage photo = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        EMImageMessageBody body = new EMImageMessageBody(file(main.getFilesDir(), "board.jpg"));
        body.setRemoteUrl("http://127.0.0.1/img/board.jpg");
        photo.addBody(body);
        photo.setMsgTime(text.getMsgTime());
        groupMessage(photo, "10002");
        Screens.settle();
        Activity details = details(chat);
        Screens.tap(root(details), "历史消息");
        Activity history = Screens.next(details);

        EditText search = history.findViewById(R.id.etSearch);
        search.setText("早会");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();
        // Group search hits show the sender with their department in parentheses.
        assertTrue(texts(history).contains("张店长(门店一部)"));
        Screens.tap(root(history), "明天早会改到十点");
        Activity found = Screens.next(history);
        assertEquals("80001", found.getIntent().getStringExtra("groupId"));
        assertTrue(texts(found).contains("明天早会改到十点"));

        Screens.tap(root(history), "成员");
        Activity members = Screens.next(history);
        Screens.tap(root(members), "张店长");
        Activity byMember = Screens.next(members);
        assertEquals("10002", byMember.getIntent().getStringExtra("userId"));
        // Both messages from 10002, the text and the photo, are listed for that member.
        assertEquals(2, ((RecyclerView) byMember.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(texts(byMember).contains("历史记录-张店长"));

        Screens.tap(root(history), "日期");
        Activity calendar = Screens.next(history);
        ViewGroup month = calendar.findViewById(R.id.calendar);
        View days = month.getChildAt(month.getChildCount() - 1);
        // The month view is drawn once onto an off-screen bitmap so its drawing pass runs before
        // touches are sent to it.
        days.draw(new Canvas(Bitmap.createBitmap(days.getWidth(), days.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar today = Calendar.getInstance();
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells run Sunday first in a 7 by 6 grid: with the 1st on a Tuesday (DAY_OF_WEEK 3) and
        // today the 10th, cell = 2 + 9 = 11, column 11 % 7 = 4, row 11 / 7 = 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + today.get(Calendar.DAY_OF_MONTH) - 1;
        // The touch hits the centre of that cell: x = 4.5 × width / 7 and y = 1.5 × height / 6 for
        // the example above.
        float x = (cell % 7 + 0.5f) * days.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * days.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Activity byDay = Screens.next(calendar);
        // The chosen day reaches the next screen as an ISO date, yyyy-MM-dd from "%tF", and both
        // of today's messages are listed.
        assertEquals(String.format(Locale.CHINA, "%tF", today), byDay.getIntent().getStringExtra("date"));
        assertEquals(2, ((RecyclerView) byDay.findViewById(R.id.recycler)).getAdapter().getItemCount());

        Screens.tap(root(history), "照片");
        Activity photos = Screens.next(history);
        assertEquals("[" + body.getLocalUrl() + "]", String.valueOf(photos.getIntent().getSerializableExtra("imgList")));
    }

    @Test
    public void theGroupSendAssistantPicksRecipientsByKindAndSendsTheTextToEach() throws Exception {
        Activity main = login("staff");
        main.findViewById(R.id.business_rightImg).performClick();
        Screens.tap(popup(), "群组发送");
        Activity assistant = Screens.next(main);
        // The assistant loads colleagues with an empty search when it opens.
        assertEquals("", server.lastRequest("/system/user/addressBookAppPlus").param("search"));
        Screens.tap(root(assistant), "下一步");
        // With no one picked, 下一步 only shows a toast and starts no screen.
        assertEquals("请最少选择1位好友", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(assistant).getNextStartedActivity();
        assertTrue(opened == null || opened.getComponent() == null);

        Screens.tap(root(assistant), "张店长");
        TabLayout tabs = assistant.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        Screens.settle();
        // The customer tab loads its first page of 30 customers when selected.
        ApiServerStub.Request customers = server.lastRequest("/CrmCustomer/appQueryPageListByOwnerUserIdCustumer");
        assertEquals("1", customers.param("page"));
        assertEquals("30", customers.param("limit"));
        assertTrue(texts(assistant).contains("李小姐"));
        tabs.getTabAt(2).select();
        Screens.settle();
        assertEquals("1", server.lastRequest("/api/Store/queryMyShoperOwnerPage").param("page"));
        Screens.tap(root(assistant), "赵店主");
        Screens.tap(root(assistant), "孙店主");
        Screens.tap(root(assistant), "下一步");
        Activity send = Screens.next(assistant);
        // The send screen names the two picked shop owners and their count.
        assertTrue(texts(send).containsAll(Arrays.asList("你将发送消息给2位朋友", "赵店主,孙店主")));

        send(send, "本周末店庆，全场护理八折");
        // The text is sent once to each recipient's own conversation, 40001 and 40002, after which
        // both screens finish.
        assertEquals("本周末店庆，全场护理八折", ((EMTextMessageBody) last("40001").getBody()).getMessage());
        assertEquals("本周末店庆，全场护理八折", ((EMTextMessageBody) last("40002").getBody()).getMessage());
        assertEquals("40002", last("40002").getTo());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing() && assistant.isFinishing());
        // No send-user records remain in the local DBSendUserUtils list after the send.
        assertEquals(0, DBSendUserUtils.findList(main).size());
    }

    @Test
    public void theMailListSearchesColleaguesByNameAndByDepartmentAndOpensCustomersAndShops() throws Exception {
        Activity main = login("staff");
        View mail = Screens.tab(main, R.id.business_frame, "通讯录");
        assertEquals("", server.lastRequest("/system/user/addressBookAppPlus").param("search"));
        assertEquals("", server.lastRequest("/system/user/deptBookAppPlus").param("groupId"));
        // The header shows online and total counts as "online/total", which is how "0/1" below
        // follows from onlineCount 0 and totalCount 1 in the replaced reply.
        assertTrue(Screens.texts(mail).containsAll(Arrays.asList("1/2", "王美容师")));

        server.respond("/system/user/addressBookAppPlus", "{\"code\":0,\"msg\":\"操作成功\",\"data\":{\"onlineCount\":0,\"totalCount\":1,\"userList\":["
                + "{\"headLetter\":\"Z\",\"list\":[{\"userId\":10002,\"type\":3,\"deptName\":\"门店一部\",\"realname\":\"张店长\",\"userImg\":\"\",\"onlineStatus\":false}]}]}}");
        ((EditText) shown(mail, R.id.query)).setText("张");
        // A second of main-looper time passes after typing before the search request is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle();
        assertEquals("张", server.lastRequest("/system/user/addressBookAppPlus").param("search"));
        List<String> found = Screens.texts(mail);
        assertTrue(found.toString(), found.contains("张店长") && !found.contains("王美容师") && found.contains("0/1"));
        Screens.tap(mail, "张店长");
        assertEquals("10002", Screens.next(main).getIntent().getStringExtra("userId"));

        // The organisation view lists departments; opening one and tapping a colleague starts a
        // screen with that user's id.
        Screens.tap(mail, "按公司组织架构查看");
        Screens.tap(mail, "门店一部(2)");
        Screens.tap(mail, "王美容师");
        assertEquals("10001", shadowOf(main).getNextStartedActivity().getStringExtra("userId"));

        // shown() is used because hidden tabs hold views with the same ids, and findViewById could
        // return a hidden one.
        TabLayout tabs = (TabLayout) shown(mail, R.id.tabLayout);
        tabs.getTabAt(1).select();
        Screens.settle();
        Screens.tap(mail, "李小姐");
        Intent customer = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUserInfo.class.getName(), customer.getComponent().getClassName());
        assertEquals("30001", customer.getStringExtra("customerId"));
        tabs.getTabAt(2).select();
        // The shop tab is given 100 ms of looper time before its first page is checked and a shop
        // owner is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.settle();
        assertEquals("1", server.lastRequest("/api/Store/queryMyShoperOwnerPage").param("page"));
        Screens.tap(mail, "孙店主");
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityShopInfo.class.getName(), shop.getComponent().getClassName());
        assertEquals("50002", shop.getStringExtra("shopOwnerId"));
    }

    @Test
    public void callsFromTheChatShowTheirStatesAndLeaveTheirRecordInTheChat() throws Exception {
        Activity main = login("staff");
        Activity chat = chatWithCustomer(main);
        Screens.tap(root(chat), "+");
        Screens.tap(root(chat), "语音通话");
        Activity voice = Screens.next(chat);
        // The call screen receives the peer's id as the id extra.
        assertEquals("20001", voice.getIntent().getStringExtra("id"));
        List<String> ringing = texts(voice);
        assertTrue(ringing.toString(), ringing.contains("正在创建语音通话") && ringing.contains("结束") && !ringing.contains("接听"));
        // Fifteen seconds of ringing pass before the answer; they do not count, as the duration
        // below shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        EMStandInPeer.peerAnswers();
        Screens.settle();
        List<String> answered = texts(voice);
        assertTrue(answered.toString(), answered.contains("正在语音通话") && answered.contains("静音") && answered.contains("免提"));
        // 20.5 s after the answer gives the record "通话时长：00:00:20" in whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20500));
        Screens.tap(root(voice), "结束");
        assertTrue(voice.isFinishing());
        assertEquals("已挂断，结束通话", ShadowToast.getTextOfLatestToast());
        assertEquals("通话时长：00:00:20", ((EMTextMessageBody) last("20001").getBody()).getMessage());
        assertEquals("20001", last("20001").getTo());

        Screens.tap(root(chat), "视频通话");
        Activity video = Screens.next(chat);
        assertTrue(texts(video).contains("正在创建视频通话"));
        // A rejection closes the video screen with a toast and leaves a text record of the refusal
        // in the chat.
        EMStandInPeer.peerRejects();
        Screens.settle();
        assertTrue(video.isFinishing());
        assertEquals("对方拒绝了您的视频请求", ShadowToast.getTextOfLatestToast());
        assertEquals("对方已拒绝视频通话", ((EMTextMessageBody) last("20001").getBody()).getMessage());
    }

    @Test
    public void theOpenChatAndCallScreensAnswerTheServerAndThePeer() throws Exception {
        Activity main = login("staff");
        Activity chat = chatWithCustomer(main);
        // An image arriving while the chat is open must leave the chat running.
        EMMessage photo = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        photo.setFrom("20001");
        photo.addBody(new EMImageMessageBody(file(main.getFilesDir(), "peer.jpg")));
        EMStandInPeer.deliverMessage(photo);
        Screens.settle();
        assertFalse(chat.isFinishing());
        Screens.tap(root(chat), "+");
        Screens.tap(root(chat), "视频通话");
        Activity video = Screens.next(chat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        EMStandInPeer.peerAnswers();
        Screens.settle();
        assertTrue(texts(video).contains("正在视频通话"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20500));
        EMStandInPeer.peerHangsUp();
        Screens.settle();
        assertTrue(video.isFinishing());
        assertEquals("已挂断，结束通话", ShadowToast.getTextOfLatestToast());
        assertEquals("通话时长：00:00:20", ((EMTextMessageBody) last("20001").getBody()).getMessage());
        Screens.tap(root(chat), "语音通话");
        Activity voice = Screens.next(chat);
        // A busy peer closes the voice screen with a toast.
        EMStandInPeer.peerBusy();
        Screens.settle();
        assertTrue(voice.isFinishing());
        assertEquals("对方忙!", ShadowToast.getTextOfLatestToast());

        // On a one-to-one chat the lost connection only shows a toast; on a group chat it shows a
        // dialog whose confirm reconnects as the same user 10001.
        EMStandInPeer.loggedInOnAnotherDevice();
        Screens.settle();
        assertEquals("您的账号已与服务器断开连接", ShadowToast.getTextOfLatestToast());
        Activity group = groupChat(main);
        EMStandInPeer.loggedInOnAnotherDevice();
        Screens.settle();
        assertTrue(Screens.texts(dialog()).contains("您的账号已与服务器断开连接，点击重试"));
        Screens.tap(dialog(), "确认");
        assertEquals("已重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", EMClient.getInstance().getCurrentUser());
        // Being removed from the group closes its chat; the group is then reopened to check that
        // dissolving also closes it.
        EMStandInPeer.removedFromGroup("80001");
        Screens.settle();
        assertTrue(group.isFinishing());
        assertEquals("你已被移出该群组", ShadowToast.getTextOfLatestToast());
        group = groupChat(main);
        EMStandInPeer.groupDestroyed("80001");
        Screens.settle();
        assertTrue(group.isFinishing());
        assertEquals("当前群组已被解散", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncomingCallReachesTheCallReceiverOpensTheCallScreenAndIsAnsweredAndHungUp() throws Exception {
        Activity main = login("staff");
        // The incoming voice call posts a notification under the caller's id and opens the voice
        // call screen with the caller in the from extra.
        assertTrue(EMStandInPeer.incomingCall("20001", false));
        Screens.settle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("收到音频来电", shadowOf(shadowOf(manager).getNotification(20001)).getContentText());
        Activity call = Screens.next(main);
        assertEquals(ActivityImVoiceChat.class, call.getClass());
        assertEquals("20001", call.getIntent().getStringExtra("from"));
        List<String> ringing = texts(call);
        // An incoming call offers answer and reject but no end button until it is answered.
        assertTrue(ringing.toString(), ringing.contains("接听") && ringing.contains("拒绝") && !ringing.contains("结束"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Screens.tap(root(call), "接听");
        assertTrue(texts(call).contains("正在语音通话"));
        // As in the outgoing call, 20.5 s after answering is recorded as 20 whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20500));
        Screens.tap(root(call), "结束");
        assertTrue(call.isFinishing());
        assertEquals("通话时长：00:00:20", ((EMTextMessageBody) last("20001").getBody()).getMessage());
    }

    @Test
    public void aShopOwnerFindsItsCustomersAndTheStaffInTheMailList() throws Exception {
        Activity main = login("shopowner");
        // The shop owner's mail list shows customers and staff under separate headings, and a
        // customer row opens that customer's info screen.
        View chat = Screens.tab(main, R.id.user_frame, "消息");
        Screens.tap(chat, "通讯录");
        List<String> shown = Screens.texts(chat);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("客户", "工作人员", "李小姐", "赵女士", "王美容师\t(美容师)")));
        Screens.tap(chat, "赵女士");
        Intent customer = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUserInfo.class.getName(), customer.getComponent().getClassName());
        assertEquals("30002", customer.getStringExtra("customerId"));
    }
}
