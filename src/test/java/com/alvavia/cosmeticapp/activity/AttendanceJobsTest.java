/*
 * Robolectric tests that drive the staff account through attendance punches and their statistics,
 * supervision records and inpatient management. `setUp` starts the server and logs in, and `open`
 * reaches each workbench entry from the main screen. The tests tap through dialogs and child
 * screens, hand results back with `receiveResult`, and check the requests the server recorded
 * together with the texts and toasts shown. `attendance` prepares location preferences,
 * permissions, a camera handler, external storage and a photo file before opening `考勤`, since the
 * screen's distance and address are checked as soon as it opens. Punch uploads run off the main
 * thread, so `settleUntil` waits for them. `sent` and `params` gather requests by path and sort
 * their values, so checks do not depend on the order in which requests arrive.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.activity.business.other.ActivityWatermarkCamera;
import com.alvavia.cosmeticapp.activity.business.signin.ActivityGoOutSignIn;
import com.alvavia.cosmeticapp.activity.business.signin.ActivitySignInStatisticsTeam;
import com.alvavia.cosmeticapp.activity.business.signin.ActivitySignInTeamStatistics;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.fragment.business.sign.FragmentMonthStatistics;
import com.alvavia.cosmeticapp.fragment.business.sign.FragmentSignDetails;
import com.alvavia.cosmeticapp.fragment.business.supervision.FragmentIssue;
import com.alvavia.cosmeticapp.fragment.business.supervision.FragmentMySelf;
import com.alvavia.cosmeticapp.fragment.business.supervision.FragmentSubordinate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.backend.StartApp.Screens.texts;

/** Attendance (sign-in and its statistics), supervision and inpatient management, as the staff account. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {
    /**
     * This path is used both to override the server's answer and, through `answer`, to read the
     * default answer it starts from.
     */
    private static final String TODAY = "/api/plan/findPunchTodayRecord";
    /**
     * Started in `setUp` and stopped in `tearDown`, so every test begins with a server that has
     * recorded no requests.
     */
    private ApiServerStub server;
    /**
     * The main screen after the staff login; `open` navigates from it.
     */
    private Activity main;
    /**
     * Set only by `attendance`. `takePhoto` passes its path back as the camera's result, so it
     * stays null in tests that never call `attendance`.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // The server must run before `Screens.login`, because the login talks to it.
        server = Screens.server("staff");
        main = Screens.login("staff");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a workbench entry as the user does. */
    private Activity open(String entry) throws Exception {
        // `Screens.tab` selects the 工作台 tab and returns its view, and the entry is then tapped
        // inside that view.
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), entry);
        return Screens.next(main);
    }

    private static void type(Object root, int id, String text) {
        // Accepts an `Activity` or a `Dialog`. Any other root fails with a `ClassCastException`.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        ((EditText) view).setText(text);
    }

    private String answer(String path) throws Exception {
        // Reads the server's default answer for a path from a file relative to the working
        // directory. For example, `TODAY` maps to
        // `stubs/backend/data/staff/api/plan/findPunchTodayRecord.json`. Tests edit this text with
        // `String.replace`, which silently leaves it unchanged if the target text is not found
        // verbatim.
        return new String(Files.readAllBytes(new File("stubs/backend/data/staff" + path + ".json").toPath()), StandardCharsets.UTF_8);
    }

    /** A phone at the shop's door (72.56 m from it) with a camera app, storage access and the permissions granted. */
    private Activity attendance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The location is read from the `stub_location` preferences, so the coordinates and
        // address here are what the screen shows and what the punches send.
        app.getSharedPreferences("stub_location", 0).edit().putString("latitude", "31.2310")
                .putString("longitude", "121.4740").putString("address", "上海市黄浦区南京东路100号").apply();
        // Grants the camera, storage and both location permissions, so no permission prompt stops
        // the punch flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers an activity for `ACTION_IMAGE_CAPTURE`, so the package manager finds a handler
        // when a camera intent is resolved.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Adds an external `sdcard` directory and allows the manage-external-storage app op, so
        // storage access checks pass.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A four-byte file named `watermark_1.jpg` in the cache folder. Its name is what the
        // upload is later expected to send.
        photo = new File(app.getCacheDir(), "watermark_1.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Opening happens last, after every piece of the environment above is in place.
        return open("考勤");
    }

    /** Taps the punch dialog's picture: the watermark camera opens showing the time and the place,
     *  and its result hands back the saved photo (Robolectric's camera gives no picture data). */
    private void takePhoto(Activity screen, Dialog punch) throws Exception {
        // Tapping the dialog's picture starts the watermark camera from the screen that owns the
        // dialog, not from the dialog.
        punch.findViewById(R.id.img).performClick();
        Activity camera = Screens.next(screen);
        assertTrue(camera instanceof ActivityWatermarkCamera);
        assertEquals("上海市黄浦区南京东路100号", ((TextView) camera.findViewById(R.id.camera_address)).getText().toString());
        // The time label must read like `09:01 2024-05-06` followed by more text.
        assertTrue(((TextView) camera.findViewById(R.id.camera_time)).getText().toString().matches("\\d\\d:\\d\\d \\d{4}-\\d\\d-\\d\\d .+"));
        // The camera's own intent is returned with `RESULT_OK` and a `path` extra pointing at
        // `photo`. The dialog then uploads that file.
        shadowOf(screen).receiveResult(camera.getIntent(), Activity.RESULT_OK, new Intent().putExtra("path", photo.getAbsolutePath()));
    }

    /** The punch dialogs upload from a thread of their own: settles until the request that follows
     *  the upload has reached the server, then lets its answer show. */
    private void settleUntil(String path) throws Exception {
        // Up to ten settles, stopping early once the request that follows the upload has been
        // recorded. If it never arrives, the loop simply ends and the later assertions fail.
        for (int i = 0; i < 10 && server.lastRequest(path) == null; i++) {
            Screens.settle();
        }
        // One more settle lets the answer to that request update the screen and show its toast.
        Screens.settle();
    }

    @Test
    public void signInAtWorkPunchesWithThePlaceAndThePhotoAndUpdatesThePunch() throws Exception {
        Activity signIn = attendance();
        // 72.56 m is derived from the location preferences and the shop position in today's
        // answer.
        assertTrue(texts(signIn).contains("距离目的地：72.56米"));
        assertTrue(texts(signIn).contains("上班打卡"));
        // `签到` is searched only inside `layoutSign`, so other views with the same text are not
        // tapped.
        Screens.tap(signIn.findViewById(R.id.layoutSign), "签到");
        Dialog punch = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(punch.getWindow().getDecorView()).containsAll(List.of("普通打卡", "上海市黄浦区南京东路100号")));
        assertTrue(((TextView) punch.findViewById(R.id.signTime)).getText().toString().matches("\\d\\d:\\d\\d"));
        takePhoto(signIn, punch);
        type(punch, R.id.remarks, "准时到店");
        // Today's record is switched from an unpunched `onDuty` entry to a punched one with id
        // 7001. The reload after the punch then shows the punch, and the later update sends id
        // 7001.
        server.respond(TODAY, answer(TODAY).replace("\"onDuty\": {\"id\": 0, \"punchState\": false, \"state\": \"正常\"}",
                "\"onDuty\": {\"id\": 7001, \"punchState\": true, \"state\": \"正常\", \"time\": \"09:01\", \"address\": \"上海市黄浦区南京东路100号\", \"notes\": \"准时到店\"}"));
        // The confirm button starts the upload and then the punch request, both off the main
        // thread, which is why `settleUntil` follows.
        punch.findViewById(R.id.confirm).performClick();
        settleUntil("/api/plan/punch");

        assertEquals("watermark_1.jpg", server.lastRequest("/file/upload").files.get("file"));
        ApiServerStub.Request sent = server.lastRequest("/api/plan/punch");
        // The preference strings "121.4740" and "31.2310" are sent as "121.474" and "31.231",
        // without their trailing zero.
        assertEquals("121.474", sent.param("longitude"));
        assertEquals("31.231", sent.param("latitude"));
        assertEquals("上海市黄浦区南京东路100号", sent.param("address"));
        // `img` carries the batch id from the upload answer, not the file URL.
        assertEquals("batch-501", sent.param("img"));
        assertEquals("106", sent.param("planId"));
        assertEquals("准时到店", sent.param("notes"));
        assertEquals("on_duty", sent.param("dictCode"));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertFalse(punch.isShowing());
        // After the reload, the row shows the punch time and note, and the next duty becomes
        // `下班打卡`.
        assertTrue(texts(signIn).containsAll(List.of("打卡时间09:01", "备注：准时到店", "下班打卡")));

        // `更新打卡` first shows a confirm dialog. Its `layout_confirm` opens the update dialog, which
        // then becomes the latest dialog.
        Screens.tap(signIn.findViewById(R.id.recycler), "更新打卡");
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(update.getWindow().getDecorView()).contains("更新打卡"));
        takePhoto(signIn, update);
        update.findViewById(R.id.confirm).performClick();
        settleUntil("/api/plan/updateOnDuty");
        sent = server.lastRequest("/api/plan/updateOnDuty");
        assertEquals("7001", sent.param("id"));
        assertEquals("batch-501", sent.param("img"));
        // The on-duty update is sent with `type` 0 and the same location as the punch.
        assertEquals("0", sent.param("type"));
        assertEquals("31.231", sent.param("latitude"));
        assertEquals("更新打卡成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPunchWithoutAPhotoAsksForOneAndSendsNothing() throws Exception {
        Activity signIn = attendance();
        Screens.tap(signIn.findViewById(R.id.layoutSign), "签到");
        Dialog punch = ShadowDialog.getLatestDialog();
        punch.findViewById(R.id.confirm).performClick();
        Screens.settle();
        assertEquals("请进行拍照打卡", ShadowToast.getTextOfLatestToast());
        assertTrue(punch.isShowing());
        assertNull(server.lastRequest("/file/upload"));
        assertNull(server.lastRequest("/api/plan/punch"));
    }

    @Test
    public void goOutSignInSendsTheNoteThePlaceAndThePhoto() throws Exception {
        // Today's answer is switched from type 0 to type 1 before the screen opens, since the test
        // then goes to `外勤打卡`.
        server.respond(TODAY, answer(TODAY).replace("\"type\": 0", "\"type\": 1"));
        Activity signIn = attendance();
        Screens.tap(signIn.getWindow().getDecorView(), "外勤打卡");
        Activity goOut = Screens.next(signIn);
        assertTrue(goOut instanceof ActivityGoOutSignIn);
        // Two spaces follow the colon in the arrival time label, and the check matches them
        // exactly.
        assertTrue(texts(goOut).containsAll(List.of("今日外勤", "目的地1：丽人美容店", "到店打卡时间：  10:05:00", "到店沟通活动")));
        // The row's `离店打卡` opens the punch dialog on the go-out screen, so the photo is taken from
        // `goOut`.
        Screens.tap(goOut.findViewById(R.id.recycler), "离店打卡");
        Dialog punch = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(punch.getWindow().getDecorView()).contains("上海市黄浦区南京东路100号"));
        type(punch, R.id.remarks, "巡店");
        takePhoto(goOut, punch);
        punch.findViewById(R.id.confirm).performClick();
        settleUntil("/api/plan/outPunch");

        ApiServerStub.Request sent = server.lastRequest("/api/plan/outPunch");
        assertEquals("121.474", sent.param("longitude"));
        assertEquals("31.231", sent.param("latitude"));
        assertEquals("上海市黄浦区南京东路100号", sent.param("address"));
        assertEquals("batch-501", sent.param("img"));
        assertEquals("巡店", sent.param("notes"));
        // The departure punch is sent with `dictCode` `departure_20001`.
        assertEquals("departure_20001", sent.param("dictCode"));
        assertEquals("106", sent.param("planId"));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertFalse(punch.isShowing());
    }

    private static View fragment(Activity activity, Class<? extends Fragment> type) {
        // Only fragments held directly by the activity's support fragment manager are searched.
        // The first one of the requested type wins.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test when no such fragment is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private List<ApiServerStub.Request> sent(String path) {
        List<ApiServerStub.Request> out = new ArrayList<>();
        // Keeps the recorded order of the requests for the path. Tests index into the result or
        // count it to see whether a list was reloaded.
        for (ApiServerStub.Request request : server.requests()) {
            if (request.path.equals(path)) {
                out.add(request);
            }
        }
        return out;
    }

    private Activity statistics() throws Exception {
        Activity signIn = open("考勤");
        Screens.tap(signIn.getWindow().getDecorView(), "考勤统计");
        return Screens.next(signIn);
    }

    /** The values the requests sent under `names`, joined by ":" a request, in order (the tabs of a
     *  screen load at once, so their requests may arrive in either order). */
    private static List<String> params(List<ApiServerStub.Request> requests, String... names) {
        // Each request becomes its values for `names`, joined by ":", and the strings are sorted.
        // For example, one request with about=10001 and no subordinate, and one with the reverse,
        // give `["10001:", ":10001"]` in either arrival order.
        return requests.stream().map(request -> Arrays.stream(names).map(request::param).collect(Collectors.joining(":")))
                .sorted().collect(Collectors.toList());
    }

    private static String monthEnd() {
        LocalDate today = LocalDate.now();
        // The last day of the current month, for example 2024-02-29 when run in February 2024.
        return today.withDayOfMonth(today.lengthOfMonth()).toString();
    }

    @Test
    public void myStatisticsShowTheMonthAndAChosenDayWithItsPhotoAndAPlannedColleaguesPunches() throws Exception {
        Activity stats = statistics();
        List<ApiServerStub.Request> history = sent("/api/plan/findPunchHistoryRecord");
        // Opening statistics sends two history requests, both for the logged-in user 10001.
        assertEquals(List.of("10001", "10001"), List.of(history.get(0).param("userId"), history.get(1).param("userId")));
        // One request is dated today and one at month end. Sorting keeps this order, since both
        // dates fall in the same month and today cannot come after month end.
        assertEquals(List.of(LocalDate.now().toString(), monthEnd()), params(history, "date"));
        // The month tab shows the fixed 2024 dates from the answer, whatever today's date is.
        assertTrue(Screens.texts(fragment(stats, FragmentMonthStatistics.class)).containsAll(
                List.of("2024-05-01", "打卡时间：2024-05-06 09:30:00", "已到店", "备注：准时到店")));
        View days = fragment(stats, FragmentSignDetails.class);
        assertTrue(Screens.texts(days).containsAll(List.of("5", "迟到", "6", "正常")));
        // Tapping day 6 shows that day's shift and punch time.
        Screens.tap(days.findViewById(R.id.recycler), "6");
        assertTrue(Screens.texts(days).containsAll(List.of("班次：2024-05-06 09:30:00---2024-05-06 09:30:00", "打卡时间2024-05-06 09:30:00")));
        // The morning photo opens `ActivityLookImg` with the photo URL from the answer as
        // `imgUrl`.
        days.findViewById(R.id.morningPhoto).performClick();
        Activity photo = Screens.next(stats);
        assertTrue(photo instanceof ActivityLookImg);
        assertEquals("http://127.0.0.1/files/photo-506.jpg", photo.getIntent().getStringExtra("imgUrl"));

        // Choosing a colleague opens a user list for a result. The pick finishes that list, and
        // the result is handed back to `stats`.
        Screens.tap(stats.getWindow().getDecorView(), "选择姓名");
        Activity users = Screens.next(stats);
        assertNotNull(server.lastRequest("/api/plan/users"));
        Screens.tap(users.getWindow().getDecorView(), "赵设计师");
        assertTrue(users.isFinishing());
        shadowOf(stats).receiveResult(users.getIntent(), shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        Screens.settle();
        assertEquals("赵设计师", ((TextView) stats.findViewById(R.id.name)).getText().toString());
        history = sent("/api/plan/findPunchHistoryRecord");
        // The two new history requests for user 3 bring the total to four.
        assertEquals(4, history.size());
        assertEquals("3", history.get(2).param("userId"));
        assertEquals("3", history.get(3).param("userId"));
    }

    private Activity team() throws Exception {
        Activity stats = statistics();
        Screens.tap(stats.getWindow().getDecorView(), "团队统计");
        // Going to team statistics finishes the personal statistics screen.
        assertTrue(stats.isFinishing());
        Activity team = Screens.next(stats);
        // The team's daily statistics are requested for today.
        assertEquals(LocalDate.now().toString(), server.lastRequest("/api/plan/dailyStatistics").param("day"));
        return team;
    }

    @Test
    public void teamDayShowsItsCountsAndAPersonOpensTheirChatAndTheirStatistics() throws Exception {
        Activity team = team();
        // The late count is shown as `02`, while the actual and planned counts are shown unpadded.
        assertEquals("02", ((TextView) team.findViewById(R.id.tvLate)).getText().toString());
        assertEquals("2", ((TextView) team.findViewById(R.id.tvActual)).getText().toString());
        assertEquals("2", ((TextView) team.findViewById(R.id.tvShould)).getText().toString());
        // Tapping the late panel opens the team list with its punched and unpunched counts.
        Screens.tap(team.findViewById(R.id.lauoutLate), "迟到");
        Activity late = Screens.next(team);
        assertTrue(late instanceof ActivitySignInTeamStatistics);
        assertTrue(texts(late).containsAll(List.of("已打卡（8）", "未打卡（4）", "迟到", "王美容师", "张店长")));

        // Answers the IM detail query with userId 11. The first row's `sendMsg` button sends this
        // query and starts the chat with that id.
        server.respond("/system/user/queryUserIMDetailByUserId", "{\"code\":0,\"msg\":\"操作成功\",\"data\":"
                + "{\"userId\":11,\"realName\":\"王美容师\",\"img\":\"\",\"type\":0,\"shoperOwnerId\":0,\"customerId\":0,\"deptName\":\"门店一部\"}}");
        ((RecyclerView) late.findViewById(R.id.teamRecycler)).getChildAt(0).findViewById(R.id.sendMsg).performClick();
        // The settle runs the query that the `sendMsg` click on the first row sent, before the
        // chat intent is checked.
        Screens.settle();
        assertEquals("11", server.lastRequest("/system/user/queryUserIMDetailByUserId").param("userId"));
        Intent chat = shadowOf(late).getNextStartedActivity();
        assertEquals(ActivityImChat.class.getName(), chat.getComponent().getClassName());
        assertEquals("11", chat.getStringExtra("userId"));

        Screens.tap(late.findViewById(R.id.teamRecycler), "团队详情");
        Activity person = Screens.next(late);
        assertEquals("王美容师", ((TextView) person.findViewById(R.id.name)).getText().toString());
        assertEquals("11", server.lastRequest("/api/plan/findPunchHistoryRecord").param("userId"));
    }

    @Test
    public void aDepartmentShowsItsDayAndAnotherPickedDepartment() throws Exception {
        Activity team = team();
        // The department list must be expanded through `打开` before a department row can be tapped.
        Screens.tap(team.findViewById(R.id.openLayout), "打开");
        Screens.tap(team.findViewById(R.id.recycler), "门店一部");
        Activity dept = Screens.next(team);
        // The department screen loads department 57's day for today, with an empty department
        // search.
        ApiServerStub.Request day = server.lastRequest("/api/plan/deptDailyStatistics");
        assertEquals("57", day.param("deptId"));
        assertEquals(LocalDate.now().toString(), day.param("day"));
        assertEquals("", server.lastRequest("/system/dept/search").param("search"));
        assertTrue(texts(dept).containsAll(List.of("最近打卡（2）", "未打卡（2）", "门店一部", "王美容师", "打卡时间\t2024-05-06 09:30:00")));

        Screens.tap(dept.getWindow().getDecorView(), "部门姓名");
        // `部门姓名` shows a dialog of departments. Picking `门店二部` reloads with deptId 60 and updates
        // the header.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "门店二部");
        assertEquals("60", server.lastRequest("/api/plan/deptDailyStatistics").param("deptId"));
        assertEquals("门店二部", ((TextView) dept.findViewById(R.id.deptName)).getText().toString());
    }

    @Test
    public void teamStatisticsOfAPersonLoadTheGivenMonth() throws Exception {
        Intent intent = new Intent(main, ActivitySignInStatisticsTeam.class).putExtra("year", "2024").putExtra("month", "05")
                .putExtra("day", "06").putExtra("userId", "11").putExtra("name", "王美容师");
        // Built directly from the extras, without any navigation, so only the history requests of
        // this screen are recorded.
        Activity stats = Robolectric.buildActivity(ActivitySignInStatisticsTeam.class, intent).setup().get();
        Screens.settle();
        List<ApiServerStub.Request> history = sent("/api/plan/findPunchHistoryRecord");
        assertEquals(2, history.size());
        assertEquals("11", history.get(0).param("userId"));
        assertEquals("11", history.get(1).param("userId"));
        // The dates are the given day, 2024-05-06, and the end of that month, 2024-05-31.
        assertEquals(List.of("2024-05-06", "2024-05-31"), params(history, "date"));
        assertTrue(texts(stats).containsAll(List.of("王美容师", "2024年5月", "打卡时间：2024-05-06 09:30:00")));
    }

    /** Taps a shown text's nearest ancestor that listens for clicks, as a touch on a list row whose
     *  own view takes the click does. */
    private static void tapRow(View root, String text) throws Exception {
        View view = Screens.find(root, text);
        // Climbs from the matched text to the nearest ancestor with a click listener. If none
        // listens, the climb leaves the view tree and fails with an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle();
    }

    /** Picks the time on the form's time dialog as it opens (now). */
    private static void pickTime(Activity form) throws Exception {
        // `时间` is searched inside `layoutTime`, which opens the time dialog.
        Screens.tap(form.findViewById(R.id.layoutTime), "时间");
        // `ok` accepts the time the dialog opened with, which is the current time.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Screens.settle();
    }

    /** The picked time is shown on the form and sent as it is shown. */
    private static void assertSentTime(TextView shown, String sent) {
        // The sent time must have the form `yyyy-MM-dd HH:mm`, for example `2024-05-06 09:30`, and
        // equal the label's text.
        assertTrue(sent, sent.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(shown.getText().toString(), sent);
    }

    /** Taps the screen's tab labelled `label`. */
    private static void selectTab(Activity activity, String label) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selects every tab whose text matches. If none matches, nothing is selected but the
            // looper is still settled.
            if (label.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Settling lets the selected tab's fragment load its list.
        Screens.settle();
    }

    /** Opens 督查 on the tab of the issued supervisions. */
    private Activity issued() throws Exception {
        Activity supervision = open("督查");
        selectTab(supervision, "我发出的");
        return supervision;
    }

    @Test
    public void supervisionTabsListTheirRowsAReadOneIsAcknowledgedAndAnIssuedOneDeleted() throws Exception {
        Activity supervision = open("督查");
        // `督查` opens on the mine tab, which loads its list at once.
        assertNotNull(server.lastRequest("/api/inspect/findByUserId"));
        View mine = fragment(supervision, FragmentMySelf.class);
        assertTrue(Screens.texts(mine).containsAll(List.of("李顾问(门店一部)", "事由：门店活动安排", "迟到", "50元", "7分", "收到")));
        assertTrue(Screens.texts(fragment(supervision, FragmentSubordinate.class)).contains("李顾问(门店一部)"));
        // Opening sends two list requests: one with about=10001 and one with subordinate=10001.
        assertEquals(List.of("10001:", ":10001"), params(sent("/api/inspect/findByUserId"), "about", "subordinate"));
        // `收到` marks row 1 as read and reloads a list, which makes the third list request.
        Screens.tap(mine.findViewById(R.id.recyclerview), "收到");
        assertEquals("1", server.lastRequest("/api/inspect/read").param("id"));
        assertEquals(3, sent("/api/inspect/findByUserId").size());

        selectTab(supervision, "我发出的");
        View issued = fragment(supervision, FragmentIssue.class);
        // The issued tab asks for the lists whose creator is 10001.
        assertEquals("10001", server.lastRequest("/api/inspect/findByUserId").param("creator"));
        RecyclerView rows = issued.findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        Screens.tap(rows, "删除");
        // Deleting asks for confirmation first, and only `layout_confirm` sends `del`.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Screens.settle();
        assertEquals("1", server.lastRequest("/api/inspect/del").param("ids"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted row leaves one row, the one for `赵设计师(门店一部)`.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Screens.texts(issued).contains("赵设计师(门店一部)"));
    }

    /** Opens the add form from the issued tab, with the content typed in. */
    private Activity supervisionForm(Activity supervision) throws Exception {
        fragment(supervision, FragmentIssue.class).findViewById(R.id.add).performClick();
        Activity form = Screens.next(supervision);
        type(form, R.id.title, "未按规定着装");
        type(form, R.id.eventAddress, "丽人美容店");
        // Deduction 2 and fine 20 are sent as `penaltyPoint` and `amerce`.
        type(form, R.id.etDeduction, "2");
        type(form, R.id.etFine, "20");
        pickTime(form);
        // The violation type picker loads `typeList`. The picked type comes back through
        // `receiveResult`.
        Screens.tap(form.findViewById(R.id.layoutViolationType), "违规类型");
        Activity types = Screens.next(form);
        assertNotNull(server.lastRequest("/api/inspect/typeList"));
        Screens.tap(types.getWindow().getDecorView(), "仪容不整");
        shadowOf(form).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        return form;
    }

    @Test
    public void addingASupervisionSendsThePickedPartyAndTypeWithTheTypedContent() throws Exception {
        Activity supervision = issued();
        Activity form = supervisionForm(supervision);
        Screens.tap(form.findViewById(R.id.layoutParty), "当事人");
        Activity party = Screens.next(form);
        // The party picker loads the department book with an empty search.
        assertEquals("", server.lastRequest("/system/user/deptBookAppPlus").param("search"));
        // The group `门店一部(2)` is expanded first. `tapRow` then reaches the person's row through
        // its clickable ancestor.
        Screens.tap(party.findViewById(R.id.exlist), "门店一部(2)");
        tapRow(party.findViewById(R.id.exlist), "张店长");
        shadowOf(form).receiveResult(party.getIntent(), shadowOf(party).getResultCode(), shadowOf(party).getResultIntent());
        assertTrue(texts(form).containsAll(List.of("张店长", "仪容不整")));
        // The list count is taken before creating, so the check afterwards proves that creating
        // reloads the list once.
        int lists = sent("/api/inspect/findByUserId").size();
        Screens.tap(form.findViewById(R.id.creat), "创建");

        ApiServerStub.Request edit = server.lastRequest("/api/inspect/edit");
        assertEquals("10002", edit.param("userId"));
        // The type id 3 comes from the type list's answer for `仪容不整`.
        assertEquals("3", edit.param("type"));
        assertEquals("未按规定着装", edit.param("description"));
        assertEquals("丽人美容店", edit.param("place"));
        assertEquals("2", edit.param("penaltyPoint"));
        assertEquals("20", edit.param("amerce"));
        assertSentTime(form.findViewById(R.id.eventTime), edit.param("time"));
        // An empty `id` marks the record as new.
        assertEquals("", edit.param("id"));
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(lists + 1, sent("/api/inspect/findByUserId").size());
    }

    @Test
    public void aSupervisionWithoutAPartyIsRefused() throws Exception {
        Activity form = supervisionForm(issued());
        // The form is complete except for the party, and it is refused before any request is sent.
        Screens.tap(form.findViewById(R.id.creat), "创建");
        assertEquals("当事人不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/inspect/edit"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void inpatientTabsListTheInpatients() throws Exception {
        Activity inpatients = open("住院管理");
        // Opening loads page 1 of both tabs at once: one request with discharged=false and one
        // with discharged=true.
        assertEquals(List.of("false:1", "true:1"), params(sent("/BusInpatient/occupancyList"), "discharged", "page"));
        assertTrue(texts(inpatients).containsAll(List.of("在院", "已出院", "李小姐", "女", "32岁", "三楼东区", "病历号：MR20240501", "2024-05-01 09:00:00\t 入院", "皮肤科")));
        assertEquals(2, ((RecyclerView) inpatients.findViewById(R.id.checkRecycer)).getAdapter().getItemCount());
        selectTab(inpatients, "已出院");
        // Switching to `已出院` hides the in-hospital list and shows the discharged list.
        assertEquals(View.GONE, inpatients.findViewById(R.id.checkRecycer).getVisibility());
        assertEquals(2, ((RecyclerView) inpatients.findViewById(R.id.leaveRecycer)).getAdapter().getItemCount());
        assertTrue(texts(inpatients).contains("\t 出院"));
    }

    /** The admission form, opened from 住院管理's add button. */
    private Activity admission(Activity inpatients) throws Exception {
        inpatients.findViewById(R.id.add).performClick();
        return Screens.next(inpatients);
    }

    @Test
    public void admittingSendsThePickedCustomerDepartmentBedAndTime() throws Exception {
        Activity inpatients = open("住院管理");
        Activity admit = admission(inpatients);
        // The admission form loads all beds with a limit of 999, and the departments.
        assertEquals("999", server.lastRequest("/BusInpatient/bedList").param("limit"));
        assertNotNull(server.lastRequest("/api/DeclarationFromDept/queryDeptTypeByOne"));
        type(admit, R.id.etName, "李");
        // Advances the main looper clock by one second before settling, so a search posted with a
        // delay after typing gets to run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.settle();
        assertEquals("李", server.lastRequest("/system/user/queryShopperBySearch").param("search"));
        // Picking the customer fills in the age and checks the female button from that customer's
        // data. The next two statements set both spinners to position 1.
        Screens.tap(admit.findViewById(R.id.infoRecycler), "李小姐");
        assertEquals("32岁", ((TextView) admit.findViewById(R.id.tvAge)).getText().toString());
        assertTrue(((RadioButton) admit.findViewById(R.id.rbWoMan)).isChecked());
        ((Spinner) admit.findViewById(R.id.spDep)).setSelection(1);
        ((Spinner) admit.findViewById(R.id.spBed)).setSelection(1);
        // The settle lets the spinner selections take effect before the bed label is checked.
        Screens.settle();
        assertEquals("三楼东区302-2", ((Spinner) admit.findViewById(R.id.spBed)).getSelectedItem().toString());
        pickTime(admit);
        // The count is taken before submitting. Two more list requests afterwards show that both
        // tabs are reloaded.
        int lists = sent("/BusInpatient/occupancyList").size();
        Screens.tap(admit.findViewById(R.id.addCreate), "提交");

        ApiServerStub.Request sent = server.lastRequest("/BusInpatient/addOccupancy");
        assertEquals("20001", sent.param("userId"));
        assertEquals("902", sent.param("bedId"));
        assertEquals("11", sent.param("deptId"));
        assertSentTime(admit.findViewById(R.id.tvTime), sent.param("time"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(admit.isFinishing());
        assertEquals(lists + 2, sent("/BusInpatient/occupancyList").size());
    }

    @Test
    public void anAdmissionWithoutADepartmentIsRefused() throws Exception {
        Activity admit = admission(open("住院管理"));
        // Submitting with no department chosen is refused before any bed or customer is checked.
        Screens.tap(admit.findViewById(R.id.addCreate), "提交");
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/BusInpatient/addOccupancy"));
    }

    /** 住院管理, then the row of 李小姐 (occupancy 801). */
    private Activity inpatientDetails() throws Exception {
        Activity inpatients = open("住院管理");
        Screens.tap(inpatients.findViewById(R.id.checkRecycer), "李小姐");
        Activity details = Screens.next(inpatients);
        // The details screen loads both the advice and the measurements for occupancy 801.
        assertEquals("801", server.lastRequest("/BusInpatient/medicalAdviceList").param("occupancyId"));
        assertEquals("801", server.lastRequest("/BusInpatient/bodyIndexList").param("occupancyId"));
        return details;
    }

    /** Picks the time and the doctor (刘医生) on the advice form. */
    private void timeAndDoctor(Activity advice) throws Exception {
        pickTime(advice);
        Screens.tap(advice.findViewById(R.id.layoutDoctor), "医生");
        Activity doctors = Screens.next(advice);
        assertNotNull(server.lastRequest("/CrmCustomerProjectDealRecord/queryDoctorList"));
        Screens.tap(doctors.getWindow().getDecorView(), "刘医生");
        // The picked doctor comes back to the advice form through `receiveResult` and is shown on
        // the form.
        shadowOf(advice).receiveResult(doctors.getIntent(), shadowOf(doctors).getResultCode(), shadowOf(doctors).getResultIntent());
        assertTrue(texts(advice).contains("刘医生"));
    }

    @Test
    public void inpatientDetailsShowTheAdviceAndTheMeasurementsAndANewMeasurementIsSent() throws Exception {
        Activity details = inpatientDetails();
        assertTrue(texts(details).containsAll(List.of("李小姐", "每日换药一次", "刘医生", "周护士", "使用中", "出院")));
        selectTab(details, "身体指标");
        assertTrue(texts(details).containsAll(List.of("2024-05-02 08:00", "36.6", "120/80")));
        details.findViewById(R.id.add).performClick();
        Activity measure = Screens.next(details);
        // `fields`, `values` and `names` line up by index. For example, `etBlood` is typed with
        // 118/76, which must be sent as `bloodPressure`.
        int[] fields = {R.id.etTemperature, R.id.etPulse, R.id.etBreathing, R.id.etBlood, R.id.etShitNum, R.id.etUrine,
                R.id.etInfusion, R.id.etWeight, R.id.etDrainage};
        String[] values = {"36.8", "75", "19", "118/76", "1", "1400", "300", "51.5", "10"};
        for (int i = 0; i < fields.length; i++) {
            type(measure, fields[i], values[i]);
        }
        pickTime(measure);
        Screens.tap(measure.getWindow().getDecorView(), "提交");

        ApiServerStub.Request sent = server.lastRequest("/BusInpatient/addBodyIndex");
        assertEquals("801", sent.param("occupancyId"));
        assertSentTime(measure.findViewById(R.id.tvTime), sent.param("detectionTime"));
        String[] names = {"temperature", "pulse", "breathe", "bloodPressure", "defecationNum", "urineVolume", "infusionQuantity",
                "weight", "drainageFluidVolume"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(values[i], sent.param(names[i]));
        }
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(measure.isFinishing());
        // Two measurement list requests: the one made when the screen opened and the reload after
        // submitting.
        assertEquals(2, sent("/BusInpatient/bodyIndexList").size());
    }

    @Test
    public void newAdviceSendsTheDoctorTheContentAndTheUploadedPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A four-byte `wound.jpg` in the app's external Pictures folder, where the picker finds
        // it.
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wound.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Activity details = inpatientDetails();
        details.findViewById(R.id.add).performClick();
        Activity advice = Screens.next(details);
        assertTrue(texts(advice).contains("添加医嘱"));
        timeAndDoctor(advice);
        type(advice, R.id.etContent, "伤口每日消毒");
        RecyclerView pictures = advice.findViewById(R.id.imgRecycler);
        // Two passes with file ids 501 and 502. Each answer is set before its pick, so the upload
        // it triggers returns that id, both in `batch-501`.
        for (int fileId = 501; fileId <= 502; fileId++) {
            server.respond("/file/upload", "{\"code\":0,\"batchId\":\"batch-501\",\"url\":\"http://127.0.0.1/files/photo-" + fileId + ".jpg\",\"fileId\":" + fileId + "}");
            // The add cell stays at child 0, so each pass taps the same position.
            pictures.getChildAt(0).findViewById(R.id.item_layout).performClick();
            Activity picker = Screens.next(advice);
            Screens.tap(picker.getWindow().getDecorView(), "wound.jpg");
            Screens.tap(picker.getWindow().getDecorView(), "确定(1/1)");
            shadowOf(advice).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            Screens.settle();
            // Advances the looper clock a further 100 ms after settling, so work posted with a
            // delay after the upload runs before the next pass.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("wound.jpg", server.lastRequest("/file/upload").files.get("file"));
        // Child 2 is the second picture, with file id 502, and removing it deletes only that file
        // by id.
        pictures.getChildAt(2).findViewById(R.id.img_clean).performClick();
        Screens.settle();
        assertEquals("502", server.lastRequest("/file/removeById").param("id"));
        assertNull(server.lastRequest("/file/removeByBatchId"));
        assertEquals(2, pictures.getAdapter().getItemCount());
        Screens.tap(advice.getWindow().getDecorView(), "提交");

        ApiServerStub.Request sent = server.lastRequest("/BusInpatient/addMedicalAdvice");
        assertEquals("伤口每日消毒", sent.param("content"));
        // 10005 is 刘医生's id from the doctor list, and 10001, the logged-in staff user, is sent as
        // the nurse.
        assertEquals("10005", sent.param("doctorId"));
        assertEquals("10001", sent.param("nurseId"));
        assertEquals("batch-501", sent.param("images"));
        assertEquals("801", sent.param("occupancyId"));
        assertSentTime(advice.findViewById(R.id.tvTime), sent.param("time"));
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
        assertEquals(2, sent("/BusInpatient/medicalAdviceList").size());
    }

    @Test
    public void endingAdviceSendsItsIdTheDoctorAndTheTime() throws Exception {
        Activity details = inpatientDetails();
        Screens.tap(details.findViewById(R.id.medicalAdviceRecycler), "停止医嘱");
        // `停止医嘱` asks for confirmation. Its `layout_confirm` opens the end-advice form, which
        // hides the content field.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Activity end = Screens.next(details);
        assertTrue(texts(end).contains("停止医嘱"));
        assertEquals(View.GONE, end.findViewById(R.id.layoutContent).getVisibility());
        timeAndDoctor(end);
        Screens.tap(end.getWindow().getDecorView(), "提交");

        ApiServerStub.Request sent = server.lastRequest("/BusInpatient/endMedicalAdvice");
        // Advice 811 is the row whose stop button was tapped, and its id is sent as `ids`.
        assertEquals("811", sent.param("ids"));
        assertEquals("10005", sent.param("doctorId"));
        assertEquals("10001", sent.param("nurseId"));
        assertSentTime(end.findViewById(R.id.tvTime), sent.param("time"));
        assertEquals("已停止", ShadowToast.getTextOfLatestToast());
        assertTrue(end.isFinishing());
    }
}
