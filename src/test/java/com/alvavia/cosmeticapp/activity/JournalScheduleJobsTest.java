package com.alvavia.cosmeticapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournal;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalAddVisitor;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalDetails;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityJournalStatistics;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityWriteJournal;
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff's journal, schedule, shift scheduling and meal booking jobs, each from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class JournalScheduleJobsTest {
    private ApiServerStub server;
    private FragmentActivity write;

    @Before
    public void setUp() throws Exception {
        server = Screens.server("staff");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in as staff, taps the workbench entry and returns the screen it opens. */
    private Activity open(String entry) throws Exception {
        Activity main = Screens.login("staff");
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), entry);
        return Screens.next(main);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static List<String> texts(Activity activity) {
        return Screens.texts(root(activity));
    }

    /** The JSON body of the latest request to path. */
    private JsonObject sent(String path) {
        return new Gson().fromJson(server.lastRequest(path).json, JsonObject.class);
    }

    /** Types into each empty field under form the field's own hint, as a user filling in the form would. */
    private static void fill(View form) {
        if (form instanceof EditText && ((EditText) form).getText().length() == 0) {
            ((EditText) form).setText(((EditText) form).getHint());
        } else if (form instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) form).getChildCount(); i++) {
                fill(((ViewGroup) form).getChildAt(i));
            }
        }
    }

    /** Opens 填写 on the journal screen, turns to the given page (日报, 周报, 月报) and returns that page's form. */
    private View writePage(Activity journal, int page, Class<? extends Fragment> type) throws Exception {
        Screens.tap(root(journal), "填写");
        write = (FragmentActivity) Screens.next(journal);
        ((ViewPager) write.findViewById(R.id.write_vierPager)).setCurrentItem(page, false);
        Screens.settle();
        for (Fragment fragment : write.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps 添加, picks 张店长 and 李顾问 in the receiver picker and hands its result back to the form. */
    private void pickReceivers(View form) throws Exception {
        Screens.tap(form, "添加");
        Intent request = shadowOf(write).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(write);
        Screens.tap(root(picker), "张店长");
        Screens.tap(root(picker), "李顾问");
        Screens.tap(root(picker), "提交");
        shadowOf(write).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
    }

    /** Taps the time row labelled label and confirms the time picker's current choice. */
    private static void pickTime(View form, String label) throws Exception {
        Screens.tap(form, label);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Screens.settle();
    }

    /** Types text into the latest dialog's field and taps its 确定. */
    private static void typeInDialog(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(text);
        dialog.findViewById(R.id.determine).performClick();
        Screens.settle();
    }

    /** Long-presses the shown text's nearest long-clickable view and confirms the dialog that asks. */
    private static void longPressAndConfirm(View root, String text) throws Exception {
        View view = Screens.find(root, text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Screens.settle();
    }

    @Test
    public void journalListsShowMyAndReceivedJournals() throws Exception {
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
        View day = writePage(journal, 0, FragmentJournalDay.class);
        fill(day);
        pickTime(day, "到店");
        pickTime(day, "离店");
        pickReceivers(day);
        Screens.tap(day, "提交");
        JsonObject daily = sent("/OaLog/saveDaily");
        assertEquals("10004,10002", daily.getAsJsonObject("oaLog").get("sendUserIds").getAsString());
        assertEquals("今日店名", daily.getAsJsonObject("oaLogDaily").get("shopName").getAsString());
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
        pickReceivers(week);
        Screens.tap(week, "提交");
        JsonObject weekly = sent("/OaLog/saveWeekly");
        assertEquals("10004,10002", weekly.getAsJsonObject("oaLog").get("sendUserIds").getAsString());
        assertEquals("本周工作总结", weekly.getAsJsonObject("oaLogWeek").get("workSummary").getAsString());
        assertTrue(write.isFinishing());

        View month = writePage(journal, 2, FragmentJournalMonth.class);
        fill(month);
        pickReceivers(month);
        Screens.tap(month, "提交");
        JsonObject monthly = sent("/OaLog/saveMonthlyReport");
        assertEquals("10004,10002", monthly.getAsJsonObject("oaLog").get("sendUserIds").getAsString());
        assertEquals("下月工作计划", monthly.getAsJsonObject("oaLogMonth").get("nextMonthWorkPlan").getAsString());
        assertTrue(write.isFinishing());
        assertEquals("已成功提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowEachKindAndCommentsAreAddedRepliedAndDeleted() throws Exception {
        Activity journal = open("日志");
        Screens.tap(root(journal), "王美容师的月报");
        Activity month = Screens.next(journal);
        assertEquals(ActivityJournalDetails.class, month.getClass());
        assertTrue(texts(month).toString(), texts(month).contains("四月业绩达成九成"));
        assertEquals("103", server.lastRequest("/OaLog/queryMonthDetail").param("logId"));

        Screens.tap(root(journal), "收到");
        Screens.tap(root(journal), "赵设计师的周报");
        assertTrue(texts(Screens.next(journal)).contains("完成三家店的新品培训"));
        assertEquals("202", server.lastRequest("/OaLog/queryWeekDetail").param("logId"));

        Screens.tap(root(journal), "李顾问的日报");
        Activity day = Screens.next(journal);
        List<String> shown = texts(day);
        assertTrue(shown.toString(), shown.contains("时尚造型店") && shown.contains("李顾问的评论：新客跟进得很及时")
                && shown.contains("我的评论：已补充到店时间") && shown.contains("：谢谢，明天继续回访"));
        assertEquals("201", server.lastRequest("/OaLogComment/pageList").param("logId"));

        Screens.tap(root(day), "提交");
        typeInDialog("到店时间很准时");
        JsonObject comment = sent("/OaLogComment/addComment");
        assertEquals("到店时间很准时", comment.get("content").getAsString());
        assertEquals("201", comment.get("logId").getAsString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Screens.tap(root(day), "回复");
        typeInDialog("收到，谢谢");
        JsonObject reply = sent("/OaLogComment/addCommentReply");
        assertEquals("收到，谢谢", reply.get("content").getAsString());
        assertEquals(301, reply.get("commentId").getAsInt());
        assertEquals(10002, reply.get("toUserId").getAsInt());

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
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year + "-01-01", server.lastRequest("/OaLog/logStatistics").param("startTime"));
        assertTrue(texts(statistics).containsAll(Arrays.asList("李顾问", "日报(2/5)", "月报(1/1)")));

        server.respond("/OaLog/logStatistics", "{\"code\":0,\"data\":[{\"realName\":\"张店长\",\"dayReadCount\":1,\"dayTotalCount\":3}]}");
        Screens.tap(root(statistics), year + "-12-31");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Screens.settle();
        ApiServerStub.Request request = server.lastRequest("/OaLog/logStatistics");
        assertEquals(((TextView) statistics.findViewById(R.id.endTime)).getText().toString(), request.param("endTime"));
        assertEquals(year + "-01-01", request.param("startTime"));
        assertTrue(texts(statistics).contains("日报(1/3)"));
        assertFalse(texts(statistics).contains("李顾问"));
    }

    @Test
    public void addVisitorListsEachGuestAndRefusesABadPhone() throws Exception {
        Activity visitor = Robolectric.buildActivity(ActivityJournalAddVisitor.class).setup().get();
        ((EditText) visitor.findViewById(R.id.input_name)).setText("陈女士");
        ((EditText) visitor.findViewById(R.id.input_phone)).setText("1380000");
        ((EditText) visitor.findViewById(R.id.input_details)).setText("咨询补水护理");
        Screens.tap(root(visitor), "添加");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) visitor.findViewById(R.id.input_phone)).setText("13800000003");
        Screens.tap(root(visitor), "添加");
        RecyclerView list = visitor.findViewById(R.id.add_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("客人1", "13800000003")));
        assertEquals("客人2", ((TextView) visitor.findViewById(R.id.input_num)).getText().toString());
        assertEquals("", ((EditText) visitor.findViewById(R.id.input_name)).getText().toString());
        Screens.tap(root(visitor), "确定");
        assertEquals("提交见客详情", ShadowToast.getTextOfLatestToast());
    }
}
