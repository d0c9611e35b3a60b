/*
 * Drives the staff workbench screens under Robolectric against a stubbed backend, checking both
 * what each screen shows and the requests it sends. Most tests log in through open, which taps a
 * workbench entry and returns the activity that tap started. Helpers then fill forms, run picker
 * screens and feed their results back, confirm dialogs, and read the stub's latest request for a
 * path. A new stub is made in setUp and stopped in tearDown, and a test changes a canned answer
 * with respond before the load or reload that should see it. The write field carries the current
 * journal form between writePage and the pick calls that return results to it.
 */
package com.alvavia.cosmeticapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournal;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalAddVisitor;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalDetails;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalStatistics;
import com.alvavia.cosmeticapp.activity.business.restaurant.ActivityRestaurant;
import com.alvavia.cosmeticapp.activity.business.restaurant.ActivityRestaurantCancel;
import com.alvavia.cosmeticapp.activity.business.restaurant.ActivityRestaurantMember;
import com.alvavia.cosmeticapp.activity.business.schedule.ActivitySchedule;
import com.alvavia.cosmeticapp.activity.business.schedule.ActivityScheduleAdd;
import com.alvavia.cosmeticapp.activity.business.schedule.ActivityScheduleDetails;
import com.alvavia.cosmeticapp.activity.business.scheduling.ActivitySchedulingAdd;
import com.alvavia.cosmeticapp.activity.business.scheduling.ActivitySchedulingDetails;
import com.alvavia.cosmeticapp.activity.business.scheduling.ActivitySchedulingRecord;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentJournalDay;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentJournalMonth;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentJournalWeek;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.backend.StartApp.Screens.root;
import static stubs.backend.StartApp.Screens.texts;

/** The staff's journal, schedule, shift scheduling and meal booking jobs, each from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class JournalScheduleJobsTest {
    /**
     * Backend stub for the running test; lastRequest(path) gives the latest request to path, or
     * null when none was made, which the assertNull checks rely on.
     */
    private ApiServerStub server;
    /**
     * Form activity opened by the latest writePage call; the journal test passes it to pick as the
     * result receiver and checks that it finishes after each submit.
     */
    private FragmentActivity write;

    @Before
    public void setUp() throws Exception {
        // The stub is prepared for the "staff" account, the same one open and the other Screens
        // calls log in with.
        server = Screens.server("staff");
    }

    @After
    public void tearDown() {
        // Stopped after each test, whether it passed or failed, so one test's server cannot answer
        // the next test's requests.
        server.stop();
    }

    /** Logs in as staff, taps the workbench entry and returns the screen it opens. */
    private Activity open(String entry) throws Exception {
        // login returns the main activity; the workbench tab is found by its label under
        // business_frame, the entry is tapped, and next returns what that tap started, so callers
        // can assert its class.
        Activity main = Screens.login("staff");
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), entry);
        return Screens.next(main);
    }

    /** The JSON body of the latest request to path. */
    private JsonObject sent(String path) {
        // Only for endpoints that take a JSON body; form-style requests are read with param
        // instead. If no request reached path, lastRequest is null and reading json throws.
        return new Gson().fromJson(server.lastRequest(path).json, JsonObject.class);
    }

    /** Types into each empty field under form the field's own hint, as a user filling in the form would. */
    private static void fill(View form) {
        // Only empty EditTexts are filled, so text typed earlier or set by a picker is kept. The
        // weekly check clears write_weekSummary, and a second fill restores just that field. Hints
        // become the sent values, e.g. shopName arrives as the day form's hint 今日店名.
        if (form instanceof EditText && ((EditText) form).getText().length() == 0) {
            ((EditText) form).setText(((EditText) form).getHint());
        } else if (form instanceof ViewGroup) {
            // Recurses through every child, so fields nested at any depth are reached; views that
            // are neither EditText nor ViewGroup are left alone.
            for (int i = 0; i < ((ViewGroup) form).getChildCount(); i++) {
                fill(((ViewGroup) form).getChildAt(i));
            }
        }
    }

    /** Opens 填写 on the journal screen, turns to the given page (日报, 周报, 月报) and returns that page's form. */
    private View writePage(Activity journal, int page, Class<? extends Fragment> type) throws Exception {
        // A new form activity is opened for each page, because the previous form finishes once it
        // has been submitted.
        Screens.tap(root(journal), "填写");
        write = (FragmentActivity) Screens.next(journal);
        ((ViewPager) write.findViewById(R.id.write_vierPager)).setCurrentItem(page, false);
        // Turning the pager without animation and then settling lets the chosen page's fragment be
        // created before the manager's fragments are searched.
        Screens.settle();
        // Returns the root view of the first held fragment of the requested class.
        for (Fragment fragment : write.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Reached only if no fragment of that class was found; the test then fails with the
        // class's name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps entry under root, taps each of picks on the picker screen it opens, and hands the picker's
     *  result back to from, as the system does when the picker finishes. */
    private static void pick(Activity from, View root, String entry, String... picks) throws Exception {
        // Tapping entry is expected to start the picker for a result.
        Screens.tap(root, entry);
        // Peeking leaves the started intent in place for Screens.next to take. The intent is kept
        // because receiveResult matches the result to the request code recorded for it.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(from);
        for (String text : picks) {
            Screens.tap(root(picker), text);
        }
        // The last pick, such as 提交 or 确定, must close the picker; otherwise there is no result to
        // hand back.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver activity results by itself, so this passes the picker's
        // code and intent to from's onActivityResult.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
    }

    /** Taps the time row labelled label and confirms the time picker's current choice. */
    private static void pickTime(View form, String label) throws Exception {
        // The time dialog's starting value is accepted unchanged, so tests compare the sent time
        // with the text the form shows rather than with a fixed time.
        Screens.tap(form, label);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Screens.settle();
    }

    /** Types text into the latest dialog's field and taps its 确定. */
    private static void typeInDialog(String text) throws Exception {
        // The latest dialog is the one the preceding tap opened; its edit field and its determine
        // button are used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(text);
        dialog.findViewById(R.id.determine).performClick();
        Screens.settle();
    }

    /** Long-presses the shown text's nearest long-clickable view and confirms the dialog that asks. */
    private static void longPressAndConfirm(View root, String text) throws Exception {
        // The found view is usually a text inside a row, and the long-click listener sits on an
        // ancestor. If no ancestor is long-clickable, the climb leaves the view tree and throws.
        View view = Screens.find(root, text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        // layout_confirm is the confirming button of the delete dialog the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Screens.settle();
    }

    /** findByDate's answer for the month the calendars open on (this month): each day empty, today with
     *  the given fields, e.g. ",\"id\":7,\"type\":1,\"name\":\"外出\",\"dest\":[]". */
    private static String thisMonth(String today) {
        // The answer uses the current month because the calendars open on it, so the test holds
        // whatever month it runs in.
        LocalDate now = LocalDate.now();
        StringBuilder days = new StringBuilder("{\"code\":0,\"data\":[");
        // One entry per calendar day, e.g. 30 entries for a 30-day month. The day is zero-padded
        // (3 becomes "03") and time holds that day's ISO date.
        for (int day = 1; day <= now.lengthOfMonth(); day++) {
            // Only today gets isNowDay plus the given fields, and other days get an empty dest.
            // today is spliced in as raw JSON right after isNowDay:true, so it must start with a
            // comma. An empty string leaves today with no fields besides isNowDay.
            days.append(day > 1 ? "," : "").append("{\"day\":\"").append(String.format("%02d", day)).append("\",\"time\":\"")
                    .append(now.withDayOfMonth(day)).append("\"").append(day == now.getDayOfMonth() ? ",\"isNowDay\":true" + today : ",\"dest\":[]").append("}");
        }
        return days.append("]}").toString();
    }

    @Test
    public void journalListsShowMyAndReceivedJournals() throws Exception {
        // On opening, the list of my own journals loads page 1; switching to 收到 loads the received
        // list with a limit of 10.
        Activity journal = open("日志");
        assertEquals(ActivityJournal.class, journal.getClass());
        assertTrue(texts(journal).toString(), texts(journal).containsAll(Arrays.asList("王美容师的日报", "王美容师的月报")));
        assertEquals("1", server.lastRequest("/OaLog/queryPageMyInitiateLogs").param("page"));
        Screens.tap(root(journal), "收到");
        List<String> received = texts(journal);
        assertTrue(received.toString(), received.contains("李顾问的日报") && received.contains("赵设计师"));
        assertEquals("10", server.lastRequest("/OaLog/queryPageMyReceivedLogs").param("limit"));
    }

    @Test
    public void dayWeekAndMonthJournalsAreSentWithTheirPartsAndReceiversAndTheFormCloses() throws Exception {
        Activity journal = open("日志");
        // Page 0 is the daily form. Its two time rows are picked before the receivers because fill
        // leaves non-EditText rows blank.
        View day = writePage(journal, 0, FragmentJournalDay.class);
        fill(day);
        pickTime(day, "到店");
        pickTime(day, "离店");
        // 添加 opens the receiver picker; its 提交 returns the two chosen people, and they are sent as
        // their ids joined by a comma.
        pick(write, day, "添加", "张店长", "李顾问", "提交");
        Screens.tap(day, "提交");
        JsonObject daily = sent("/OaLog/saveDaily");
        assertEquals("10002,10003", daily.getAsJsonObject("oaLog").get("sendUserIds").getAsString());
        assertEquals("今日店名", daily.getAsJsonObject("oaLogDaily").get("shopName").getAsString());
        // arrivalTime must equal the start time the form shows, whatever the time dialog started
        // on.
        assertEquals(((TextView) day.findViewById(R.id.write_startTime)).getText().toString(),
                daily.getAsJsonObject("oaLogDaily").get("arrivalTime").getAsString());
        assertTrue(write.isFinishing());

        View week = writePage(journal, 1, FragmentJournalWeek.class);
        fill(week);
        ((EditText) week.findViewById(R.id.write_weekSummary)).setText("");
        Screens.tap(week, "提交");
        assertEquals("本周工作总结 尚未填写", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/OaLog/saveWeekly"));
        fill(week);
        pick(write, week, "添加", "张店长", "李顾问", "提交");
        Screens.tap(week, "提交");
        JsonObject weekly = sent("/OaLog/saveWeekly");
        assertEquals("10002,10003", weekly.getAsJsonObject("oaLog").get("sendUserIds").getAsString());
        assertEquals("本周工作总结", weekly.getAsJsonObject("oaLogWeek").get("workSummary").getAsString());
        assertTrue(write.isFinishing());

        // Page 2 is the monthly form, sent to saveMonthlyReport with its receivers in the oaLog
        // part like the other two kinds.
        View month = writePage(journal, 2, FragmentJournalMonth.class);
        fill(month);
        pick(write, month, "添加", "张店长", "李顾问", "提交");
        Screens.tap(month, "提交");
        JsonObject monthly = sent("/OaLog/saveMonthlyReport");
        assertEquals("10002,10003", monthly.getAsJsonObject("oaLog").get("sendUserIds").getAsString());
        assertEquals("下月工作计划", monthly.getAsJsonObject("oaLogMonth").get("nextMonthWorkPlan").getAsString());
        assertTrue(write.isFinishing());
        // The success toast is checked once, after the last of the three submits.
        assertEquals("已成功提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowEachKindAndCommentsAreAddedRepliedAndDeleted() throws Exception {
        Activity journal = open("日志");
        // Each kind of journal opens the same details activity but queries its own endpoint with
        // the log's id: monthly 103 here, weekly 202 and daily 201 below.
        Screens.tap(root(journal), "王美容师的月报");
        Activity month = Screens.next(journal);
        assertEquals(ActivityJournalDetails.class, month.getClass());
        assertTrue(texts(month).toString(), texts(month).contains("四月业绩达成九成"));
        assertEquals("103", server.lastRequest("/OaLog/queryMonthDetail").param("logId"));

        // root(journal) still reaches the list under the details screens, so the next journals are
        // opened from it without closing anything.
        Screens.tap(root(journal), "收到");
        Screens.tap(root(journal), "赵设计师的周报");
        assertTrue(texts(Screens.next(journal)).contains("完成三家店的新品培训"));
        assertEquals("202", server.lastRequest("/OaLog/queryWeekDetail").param("logId"));

        Screens.tap(root(journal), "李顾问的日报");
        Activity day = Screens.next(journal);
        List<String> shown = texts(day);
        assertTrue(shown.toString(), shown.contains("时尚造型店") && shown.contains("李顾问的评论：新客跟进得很及时")
                && shown.contains("我的评论：已补充到店时间") && shown.contains("：谢谢，明天继续回访"));
        // The daily journal's comments are loaded by the same logId as the journal.
        assertEquals("201", server.lastRequest("/OaLogComment/pageList").param("logId"));

        // 提交 opens the comment dialog; the typed text goes to addComment with the journal's logId,
        // followed by a toast.
        Screens.tap(root(day), "提交");
        typeInDialog("到店时间很准时");
        JsonObject comment = sent("/OaLogComment/addComment");
        assertEquals("到店时间很准时", comment.get("content").getAsString());
        assertEquals("201", comment.get("logId").getAsString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // 回复 replies to the shown comment, whose id 301 and author 10003 travel as commentId and
        // toUserId.
        Screens.tap(root(day), "回复");
        typeInDialog("收到，谢谢");
        JsonObject reply = sent("/OaLogComment/addCommentReply");
        assertEquals("收到，谢谢", reply.get("content").getAsString());
        assertEquals(301, reply.get("commentId").getAsInt());
        assertEquals(10003, reply.get("toUserId").getAsInt());

        // Long-pressing one of my own comments deletes it by commentId, and long-pressing a reply
        // deletes it by replyId, each after a confirm.
        longPressAndConfirm(root(day), "我的评论：已补充到店时间");
        assertEquals("302", server.lastRequest("/OaLogComment/removeCommentById").param("commentId"));
        longPressAndConfirm(root(day), "：谢谢，明天继续回访");
        assertEquals("401", server.lastRequest("/OaLogComment/removeCommentReplyById").param("replyId"));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statisticsShowTheFiguresOfTheChosenPeriod() throws Exception {
        Activity journal = open("日志");
        Screens.tap(root(journal), "日志统计");
        Activity statistics = Screens.next(journal);
        assertEquals(ActivityJournalStatistics.class, statistics.getClass());
        // The default range starts on January 1 of the current year, so the expected start is
        // built from today's year.
        String year = String.valueOf(LocalDate.now().getYear());
        assertEquals(year + "-01-01", server.lastRequest("/OaLog/logStatistics").param("startTime"));
        // Figures appear as read over total per kind, e.g. 日报(2/5) from the stub's default answer.
        assertTrue(texts(statistics).containsAll(Arrays.asList("李顾问", "日报(2/5)", "月报(1/1)")));

        // Overridden before the end date changes, so the reload after it returns only this row;
        // dayReadCount 1 of dayTotalCount 3 shows as 日报(1/3) and the earlier person disappears.
        server.respond("/OaLog/logStatistics", "{\"code\":0,\"data\":[{\"realName\":\"张店长\",\"dayReadCount\":1,\"dayTotalCount\":3}]}");
        // The shown end date, December 31 of this year, is tapped to open its date dialog, and ok
        // accepts the dialog's current value.
        Screens.tap(root(statistics), year + "-12-31");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Screens.settle();
        ApiServerStub.Request request = server.lastRequest("/OaLog/logStatistics");
        // endTime must match whatever date the field now shows, while startTime keeps the January
        // 1 value.
        assertEquals(((TextView) statistics.findViewById(R.id.endTime)).getText().toString(), request.param("endTime"));
        assertEquals(year + "-01-01", request.param("startTime"));
        assertTrue(texts(statistics).contains("日报(1/3)"));
        assertFalse(texts(statistics).contains("李顾问"));
    }

    @Test
    public void addVisitorListsEachGuestAndRefusesABadPhone() throws Exception {
        // Built directly instead of from the workbench; setup takes the activity through create,
        // start and resume.
        Activity visitor = Robolectric.buildActivity(ActivityJournalAddVisitor.class).setup().get();
        ((EditText) visitor.findViewById(R.id.input_name)).setText("陈女士");
        ((EditText) visitor.findViewById(R.id.input_phone)).setText("1380000");
        ((EditText) visitor.findViewById(R.id.input_details)).setText("咨询补水护理");
        // A 7-digit phone is refused with a toast and no guest is added.
        Screens.tap(root(visitor), "添加");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) visitor.findViewById(R.id.input_phone)).setText("13800000003");
        // An 11-digit phone is accepted: the list gains one row numbered 客人1, the number label
        // moves on to 客人2, and the name field is cleared.
        Screens.tap(root(visitor), "添加");
        RecyclerView list = visitor.findViewById(R.id.add_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("客人1", "13800000003")));
        assertEquals("客人2", ((TextView) visitor.findViewById(R.id.input_num)).getText().toString());
        assertEquals("", ((EditText) visitor.findViewById(R.id.input_name)).getText().toString());
        // 确定 finishes the visitor entry with a toast.
        Screens.tap(root(visitor), "确定");
        assertEquals("提交见客详情", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduleCalendarMarksTheDaysAndATappedDayShowsItsItem() throws Exception {
        Activity schedule = open("日程");
        assertEquals(ActivitySchedule.class, schedule.getClass());
        // The month is requested by its last day, e.g. the 30th in a 30-day month, along with the
        // logged-in user's id 10001.
        ApiServerStub.Request request = server.lastRequest("/api/plan/findByDate");
        assertEquals(LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()).toString(), request.param("planDate"));
        assertEquals("10001", request.param("userId"));
        RecyclerView calendar = schedule.findViewById(R.id.recycler);
        // In the stub's default month, day 12 carries a marker and day 11 does not.
        assertEquals(View.VISIBLE, dayCell(calendar, "12").findViewById(R.id.Identification).getVisibility());
        assertEquals(View.INVISIBLE, dayCell(calendar, "11").findViewById(R.id.Identification).getVisibility());
        assertTrue(texts(schedule).containsAll(Arrays.asList("请假", "事假半天")));

        // Tapping a day replaces the item list with that day's items; a day without items shows
        // the empty text 暂无数据资料.
        Screens.tap(calendar, "12");
        List<String> shown = texts(schedule);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("外出", "外出巡店")));
        assertFalse(shown.contains("事假半天"));
        Screens.tap(calendar, "11");
        assertTrue(texts(schedule).contains("暂无数据资料"));
        assertFalse(texts(schedule).contains("外出巡店"));
    }

    /** The calendar cell that shows day. */
    private static View dayCell(RecyclerView calendar, String day) {
        // The cell is taken to be the direct parent of the view showing the day number, which
        // holds the Identification marker.
        View text = Screens.find(calendar, day);
        return (View) text.getParent();
    }

    @Test
    public void addedScheduleIsSentWithItsShopAndShowsAfterTheReload() throws Exception {
        Activity schedule = open("日程");
        schedule.findViewById(R.id.sch_add).performClick();
        Activity add = Screens.next(schedule);
        assertEquals(ActivityScheduleAdd.class, add.getClass());
        ((EditText) add.findViewById(R.id.add_schTitle)).setText("巡店");
        ((EditText) add.findViewById(R.id.add_schContent)).setText("检查新品陈列");
        // The time dialog is confirmed through its 确定 text, and the field then shows today's date.
        Screens.tap(root(add), "时间");
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String time = ((TextView) add.findViewById(R.id.add_schTime)).getText().toString();
        assertEquals(LocalDate.now().toString(), time);

        // The shop picker is driven by hand instead of with pick, because a search runs between
        // opening it and choosing.
        Screens.tap(root(add), "添加目的地");
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity shops = Screens.next(add);
        ((EditText) shops.findViewById(R.id.query)).setText("丽人");
        // Advancing the main looper by one second runs any search that the text change posted with
        // a delay, before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle();
        assertEquals("丽人", server.lastRequest("/api/Store/searchShop").param("search"));
        Screens.tap(root(shops), "丽人美容店");
        // As in pick, the picker's result is handed back to the add screen against the intent it
        // was started with.
        shadowOf(add).receiveResult(request, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        Screens.settle();
        assertTrue(texts(add).contains("丽人美容店"));

        // Set before 创建 so the schedule screen's reload after saving returns a month with the new
        // item today.
        server.respond("/api/plan/findByDate", thisMonth(",\"id\":140,\"type\":1,\"name\":\"巡店\",\"dest\":[]"));
        Screens.tap(root(add), "创建");
        ApiServerStub.Request edit = server.lastRequest("/api/plan/edit");
        assertEquals("1", edit.param("type"));
        assertEquals("巡店", edit.param("name"));
        assertEquals("检查新品陈列", edit.param("describe"));
        assertEquals(time, edit.param("planTime"));
        // A destination is sent as the shop's prefix plus its id; here S20001, from the shop the
        // search returned.
        assertEquals("S20001", edit.param("dest"));
        assertTrue(add.isFinishing());
        assertTrue(texts(schedule).containsAll(Arrays.asList("外出", "巡店")));
    }

    @Test
    public void scheduleDetailsShowTheItemSaveItsChangeAndTheItemIsDeleted() throws Exception {
        // Overridden before opening, so the very first load puts this item on today.
        server.respond("/api/plan/findByDate", thisMonth(",\"id\":131,\"type\":1,\"name\":\"拜访店家\",\"describe\":\"沟通活动方案\","
                + "\"planTime\":\"" + LocalDate.now() + "\",\"dest\":[{\"prefix\":\"S\",\"shopId\":20002,\"shopName\":\"时尚造型店\"}]"));
        Activity schedule = open("日程");
        Screens.tap(root(schedule), "拜访店家");
        Activity details = Screens.next(schedule);
        assertEquals(ActivityScheduleDetails.class, details.getClass());
        assertEquals("拜访店家", ((EditText) details.findViewById(R.id.add_schTitle)).getText().toString());
        assertTrue(texts(details).containsAll(Arrays.asList("沟通活动方案", "时尚造型店", "外出")));

        // 编辑 makes the loaded item editable, and 创建 saves it through the same edit endpoint, now
        // with the item's id 131.
        Screens.tap(root(details), "编辑");
        ((EditText) details.findViewById(R.id.add_schTitle)).setText("拜访两家店");
        Screens.tap(root(details), "创建");
        ApiServerStub.Request edit = server.lastRequest("/api/plan/edit");
        assertEquals("131", edit.param("id"));
        assertEquals("拜访两家店", edit.param("name"));
        // Prefix S and shopId 20002 from the overridden answer give S20002.
        assertEquals("S20002", edit.param("dest"));
        assertEquals("10001", edit.param("toUser"));
        assertTrue(details.isFinishing());

        // After the details close, the schedule screen offers deletion; confirming sends the item
        // id and the current user as fromUser.
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.sch_delete).getVisibility());
        schedule.findViewById(R.id.sch_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Screens.settle();
        assertEquals("131", server.lastRequest("/api/plan/del").param("id"));
        assertEquals("10001", server.lastRequest("/api/plan/del").param("fromUser"));
        assertEquals("已移除该日程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shiftSchedulingSendsThePickedStaffDatesAndShiftAndRefusesWithoutStaff() throws Exception {
        Activity add = open("排班");
        assertEquals(ActivitySchedulingAdd.class, add.getClass());
        // 创建 with no staff chosen is refused with a toast before any other field is checked.
        Screens.tap(root(add), "创建");
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());

        // The staff picker lists the current user's subordinates, queried with user id 10001; the
        // chosen names show joined by a comma.
        pick(add, root(add), "人员", "李顾问", "赵设计师", "确定");
        assertEquals("10001", server.lastRequest("/system/user/queryChild").param("userId"));
        assertTrue(texts(add).contains("李顾问,赵设计师"));
        String today = LocalDate.now().toString();
        // Gives the date picker's calendar an empty current month, so today's day number can be
        // tapped.
        server.respond("/api/plan/findByDate", thisMonth(""));
        pick(add, root(add), "日期", String.valueOf(LocalDate.now().getDayOfMonth()), "确定");
        assertTrue(texts(add).contains(today));
        // The shift choices come from workShift; the batch is not sent until 创建 is tapped.
        pick(add, root(add), "班次", "早班", "确定");
        assertNotNull(server.lastRequest("/api/plan/workShift"));
        assertTrue(texts(add).contains("早班(09:00-18:00)"));
        assertNull(server.lastRequest("/api/plan/batchIns"));

        Screens.tap(root(add), "创建");
        JsonObject batch = sent("/api/plan/batchIns");
        assertEquals(1, batch.get("workShift").getAsInt());
        assertEquals("早班(09:00-18:00)", batch.get("planName").getAsString());
        JsonObject toUsers = batch.getAsJsonArray("toUsers").get(0).getAsJsonObject();
        assertEquals(today, toUsers.get("planTime").getAsString());
        // userIds are sent as a JSON array of numbers, not as the comma-joined string the journal
        // receivers use.
        assertEquals("[1,3]", toUsers.get("userIds").toString());
        assertEquals("已为指定人员创建排班", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void shiftRecordsListAndARecordOpensItsDetails() throws Exception {
        Activity add = open("排班");
        Screens.tap(root(add), "排班记录");
        Activity records = Screens.next(add);
        assertEquals(ActivitySchedulingRecord.class, records.getClass());
        // Records load page 1; the details screen joins names and dates with 、 where the list used
        // a comma.
        assertEquals("1", server.lastRequest("/api/plan/findLog").param("page"));
        assertTrue(texts(records).containsAll(Arrays.asList("李顾问,赵设计师", "晚班(12:00-21:00)")));
        Screens.tap(root(records), "李顾问,赵设计师");
        Activity details = Screens.next(records);
        assertEquals(ActivitySchedulingDetails.class, details.getClass());
        assertTrue(texts(details).containsAll(Arrays.asList("李顾问、赵设计师", "2024-05-07、2024-05-08", "早班(09:00-18:00)")));
    }

    @Test
    public void mealBookingShowsTodaysStateBooksAndCancels() throws Exception {
        Activity meal = open("报餐");
        assertEquals(ActivityRestaurant.class, meal.getClass());
        assertNotNull(server.lastRequest("/api/meal/me"));
        // The screen opens on /api/meal/me, showing today's booked meals and yesterday's.
        assertTrue(texts(meal).containsAll(Arrays.asList("报餐成功", "中餐、", "昨日报餐：", "中餐、晚餐")));

        // 晚餐 adds supper to the booking. The meal/me answer is overridden before submitting, so
        // the refresh after on shows both meals booked.
        Screens.tap(root(meal), "晚餐");
        server.respond("/api/meal/me", "{\"code\":0,\"data\":{\"onMealTime\":\"09:00\",\"offMealTime\":\"10:30\",\"lunch\":true,\"supper\":true}}");
        Screens.tap(root(meal), "提交");
        assertEquals("1", server.lastRequest("/api/meal/on").param("lunch"));
        assertEquals("1", server.lastRequest("/api/meal/on").param("supper"));
        TextView booked = meal.findViewById(R.id.successTitle);
        assertEquals("中餐、晚餐", booked.getText().toString());
        // The new answer has no yesterday record, so the refreshed screen shows 昨日无报餐记录.
        assertTrue(texts(meal).contains("昨日无报餐记录"));

        Screens.tap(root(meal), "取消报餐");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Ticking chDinner in the cancel dialog sends type SUPPER. The answer is overridden with
        // supper false first, so the title then drops to 中餐、.
        dialog.findViewById(R.id.chDinner).performClick();
        server.respond("/api/meal/me", "{\"code\":0,\"data\":{\"onMealTime\":\"09:00\",\"offMealTime\":\"10:30\",\"lunch\":true,\"supper\":false}}");
        Screens.tap(dialog, "提交");
        assertEquals("SUPPER", server.lastRequest("/api/meal/cancel").param("type"));
        assertEquals("已取消报餐", ShadowToast.getTextOfLatestToast());
        assertEquals("中餐、", booked.getText().toString());
    }

    @Test
    public void memberMealIsBookedForThePickedCustomersOnThePickedDates() throws Exception {
        Activity member = open("会员报餐");
        assertEquals(ActivityRestaurantMember.class, member.getClass());
        // The customer picker queries page 1 of the customer list; the chosen customer's id 20001
        // goes out as userIds with today as mealTime.
        pick(member, root(member), "人员", "李小姐", "确定");
        assertEquals("1", server.lastRequest("/CrmCustomer/appQueryPageListByOwnerUserIdCustumer").param("page"));
        // Same empty current month as in shift scheduling, so the date picker can offer today.
        server.respond("/api/plan/findByDate", thisMonth(""));
        pick(member, root(member), "日期", String.valueOf(LocalDate.now().getDayOfMonth()), "确定");
        assertTrue(texts(member).containsAll(Arrays.asList("李小姐", LocalDate.now().toString())));
        Screens.tap(root(member), "创建");
        JsonObject booking = sent("/api/meal/onMember");
        assertEquals("20001", booking.get("userIds").getAsString());
        assertEquals(LocalDate.now().toString(), booking.get("mealTime").getAsString());
        assertTrue(member.isFinishing());
    }

    @Test
    public void aMemberTickedBeforeASearchThatHidesThemIsStillReturned() throws Exception {
        Activity member = open("会员报餐");
        Screens.tap(root(member), "人员");
        Activity picker = Screens.next(member);
        // Ticked before the search, the first customer is absent from the filtered list yet must
        // still be in the result.
        Screens.tap(root(picker), "李小姐");
        server.respond("/CrmCustomer/appQueryPageListByOwnerUserIdCustumer", "{\"code\":0,\"data\":{\"list\":[{\"userId\":\"20002\",\"realName\":\"陈女士\"}]}}");
        ((EditText) picker.findViewById(R.id.query)).setText("陈");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle();
        Screens.tap(root(picker), "陈女士");
        Screens.tap(root(picker), "确定");
        Intent picked = shadowOf(picker).getResultIntent();
        // The newly ticked customer comes first in the result, and names follow the same order as
        // ids.
        assertEquals("20002,20001", picked.getStringExtra("idList"));
        assertEquals("陈女士,李小姐", picked.getStringExtra("nameList"));
    }

    @Test
    public void memberMealCancelShowsEachMembersDatesAndCancelsOne() throws Exception {
        Activity member = open("会员报餐");
        Screens.tap(root(member), "取消报餐");
        Activity cancel = Screens.next(member);
        assertEquals(ActivityRestaurantCancel.class, cancel.getClass());
        // The spinner starts on the first member's booked dates; selecting item 1 shows the second
        // member's.
        assertTrue(texts(cancel).containsAll(Arrays.asList("李小姐", "2024-05-07", "2024-05-08")));
        ((Spinner) cancel.findViewById(R.id.spinner)).setSelection(1);
        Screens.settle();
        assertTrue(texts(cancel).containsAll(Arrays.asList("陈女士", "2024-05-09")));
        // 删除 with confirm cancels that member's date, sending the date and the member's id,
        // followed by a toast.
        Screens.tap(root(cancel), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Screens.settle();
        ApiServerStub.Request request = server.lastRequest("/api/meal/cancelMember");
        assertEquals("2024-05-09", request.param("mealTime"));
        assertEquals("20002", request.param("userId"));
        assertEquals("已经取消当前时间报餐", ShadowToast.getTextOfLatestToast());
    }
}
