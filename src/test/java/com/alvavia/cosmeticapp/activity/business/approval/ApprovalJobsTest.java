/*
 * Drives the staff approval screens under Robolectric against a stub backend and checks what each
 * screen sends and shows. Each test gets its own stub server from setUp. It reaches a screen by
 * logging in and tapping a 工作台 entry, or builds the activity straight from an intent. It then
 * fills the screen through the small static helpers and reads the last request the stub recorded
 * for a path to assert its JSON body or query parameters. Pickers opened for a result run in the
 * same process, and their result is delivered back by hand with receiveResult, so the request
 * intent must be captured before the picker is driven. Toasts and dialogs are read from
 * Robolectric's "latest" shadows, so each check on them must follow the action that raised them.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.msg.ActivityNotice;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.mivatec.commonview.wheel.WheelView;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Approvals (staff): the forms on 工作台 and their pickers, the lists, the details and the notices. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {
    /**
     * Per-test stub backend: tests read lastRequest to see what a screen sent, override one path's
     * answer with respond, or stop it to make calls fail.
     */
    private ApiServerStub server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for the "staff" account before every test, so a request recorded by one
        // test never satisfies another test's lastRequest check.
        server = Screens.server("staff");
    }

    @After
    public void tearDown() {
        // Stopped after every test, including tests that already stopped it themselves to make
        // requests fail.
        server.stop();
    }

    /** Logs in, taps `entry` on 工作台 and returns the screen it opens. */
    private static Activity open(String entry) throws Exception {
        // Each call logs in anew, so open always starts from the main screen rather than from
        // whatever an earlier step left open.
        Activity main = Screens.login("staff");
        // The tab view is looked up inside business_frame, and the entry is then tapped by its
        // visible text.
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), entry);
        // The entry's screen is the activity the main screen started next.
        return Screens.next(main);
    }

    /** The screen once its requests are answered and its lists laid out. */
    private static View shown(Activity activity) throws Exception {
        Screens.settle();
        // Advances the main looper clock by 100 ms so tasks the screen posted with a short delay,
        // such as layout passes, have run before any view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The decor view is returned so that lookups cover the whole window, not just the content
        // layout.
        return activity.getWindow().getDecorView();
    }

    /**
     * Sets the text directly; TextWatchers on the field still fire, which is how sums and searches
     * in the tests below react to typing.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Clicks synchronously, then settles so that requests or started screens caused by the click
     * are in place before the next assertion.
     */
    private static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        Screens.settle();
    }

    /** Row `index` of the list `id`, laid out. */
    private static View row(Activity activity, int id, int index) throws Exception {
        // Settles first so the adapter has created the row's views; without this, getChildAt can
        // return null for a row that is not laid out yet.
        shown(activity);
        // The index counts laid-out children, so it matches the adapter position only while the
        // rows are laid out from the top of the list.
        return ((ViewGroup) activity.findViewById(id)).getChildAt(index);
    }

    /** Taps the shown text: the nearest view that takes the click (a list row's own listener first). */
    private static void press(View root, String text) throws Exception {
        // Finds the view showing the text; the failure message lists every visible text, so a
        // wrong label is easy to spot.
        View view = Screens.find(root, text);
        assertNotNull("no \"" + text + "\" in " + Screens.texts(root), view);
        // Climbs from the text view to the first ancestor that can take a click. It stops early at
        // a row whose parent is an AdapterView, because such rows get their clicks through the
        // list's item listener, not their own.
        while (!view.hasOnClickListeners() && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // A clickable view found on the way is clicked directly and the screen settled.
        if (view.hasOnClickListeners() || view.isClickable()) {
            view.performClick();
            Screens.settle();
        } else {
            // Otherwise the walk stopped at an AdapterView row without its own listener, so the
            // tap is handed to Screens.tap with that row and the text.
            Screens.tap(view, text);
        }
    }

    /** Runs the picker that `from` opened for a result: taps the texts, and hands its result back. */
    private static Activity pick(Activity from, String... taps) throws Exception {
        // peek leaves the intent queued, and the same intent is needed later as the key for
        // receiveResult.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(from);
        for (String text : taps) {
            // The picker is settled again before every tap, since an earlier tap may expand a
            // group or reload its list.
            press(shown(picker), text);
        }
        // A picker that has not finished after its taps has not set its final result, so the test
        // fails here instead of delivering an empty one.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities on its own; this calls
        // onActivityResult on `from` with the picker's result code and intent.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
        // Returned so a caller can inspect the finished picker.
        return picker;
    }

    /** 抄送 opens ActivityApprovalCCUsers, which ticks the CC people already chosen; 张店长 is ticked too. */
    private static void pickCC(Activity form) throws Exception {
        // Tapping the CC row starts the CC picker for a result, which pick then drives.
        click(form.getWindow().getDecorView(), R.id.layoutCC);
        // Expands the department, ticks one person and confirms; pick fails if the picker did not
        // finish on 确定.
        pick(form, "门店一部", "张店长", "确定");
    }

    /** Taps `target`, moves the date dialog `yearsAhead` years on (to 1 January) and confirms. */
    private static void date(View target, int yearsAhead) throws Exception {
        // The tap opens the form's date dialog, which is then read back as the latest dialog.
        target.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first child of the chose_date container is taken as the year wheel.
        WheelView years = (WheelView) ((ViewGroup) dialog.findViewById(R.id.chose_date)).getChildAt(0);
        // The move is relative to the wheel's current item, so the year reached depends on where
        // the dialog opened. With yearsAhead 2 and the wheel on index 5, it lands on 7, and a
        // negative value moves back.
        years.setCurrentItem(years.getCurrentItem() + yearsAhead);
        // Confirming hands the date to the form, which may accept it or reject it with a toast.
        dialog.findViewById(R.id.ok).performClick();
        Screens.settle();
    }

    /** Adds a picture through the add tile: the picker returns a file, which the form uploads. */
    private static void addPicture(Activity form) throws Exception {
        // Granted up front so the form's runtime permission check passes and it goes straight to
        // the picture picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of the picture list is the add tile.
        row(form, R.id.imgRecycler, 0).findViewById(R.id.item_layout).performClick();
        // Unlike peek, get removes the intent, so the next addPicture call sees the next launch.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        // Checks that the add tile launched the Matisse picker rather than some other screen.
        assertEquals(MatisseActivity.class.getName(), request.getComponent().getClassName());
        // A real temporary file is made because the form uploads from the returned path; its three
        // bytes are arbitrary content.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // Answers as the picker would: RESULT_OK with the chosen paths in Matisse's selection-path
        // extra.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        Screens.settle();
    }

    /** Adds two pictures and deletes the second: the uploads share a batch, only that file is removed, one picture stays. */
    private void addTwoPicturesDeleteOne(Activity form) throws Exception {
        addPicture(form);
        addPicture(form);
        // The second upload's batchId matches the one every form later submits, which shows both
        // files went into the same batch.
        assertEquals("batch-501", server.lastRequest("/file/upload").param("batchId"));
        // With the tile and two pictures the list holds three items, and the item at index 2 is
        // deleted.
        row(form, R.id.imgRecycler, 2).findViewById(R.id.img_clean).performClick();
        Screens.settle();
        // A delete must remove that one file by its id.
        assertNotNull(server.lastRequest("/file/removeById"));
        // It must not drop the whole batch, which would also lose the picture that stays.
        assertNull(server.lastRequest("/file/removeByBatchId"));
        // Two items remain: the tile at index 0 and the one remaining picture.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.imgRecycler)).getAdapter().getItemCount());
    }

    private JSONObject sent(String path) throws Exception {
        // The last request to the path is used, so a later send to the same path replaces an
        // earlier one.
        ApiServerStub.Request request = server.lastRequest(path);
        // Fails with the path in the message when the screen never sent that request.
        assertNotNull(path + " not sent", request);
        return new JSONObject(request.json);
    }

    /** The steps' approvers (张店长, 李顾问) and the CC list after 张店长 was ticked beside the steps' 赵设计师, 王美容师. */
    private static void chain(JSONObject body) throws Exception {
        // Approver ids are joined with commas in step order and compared as one string, so both
        // order and separators count.
        assertEquals("10002,10003", body.getString("checkUserId"));
        // The ticked person's id, which is also the first approver's, comes first, ahead of the
        // two ids from the steps. A repeated id would break this exact string.
        assertEquals("10002,10004,10001", body.getString("ccUserId"));
    }

    private static void submitted(Activity form) {
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form must also close itself after the server accepted the request, not just show the
        // toast.
        assertTrue(form.isFinishing());
    }

    private static String text(View root, int id) {
        // Reads the label as shown now; tests compare sent dates against it rather than fixed
        // values, so they do not depend on today's date.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void leaveFormSendsTypeTimesHandoverApproversCcAndPicture() throws Exception {
        Activity form = open("请假");
        View root = shown(form);
        // Exact map equality: the step query carries categoryId 2 and no other parameter.
        assertEquals(Collections.singletonMap("categoryId", "2"), server.lastRequest("/OaExamineStep/queryExaminStep").params);
        List<String> texts = Screens.texts(root);
        // The steps' answer lists both approvers and both CC people on the form.
        assertTrue(texts.toString(), texts.containsAll(List.of("张店长", "李顾问", "赵设计师", "王美容师")));
        ((Spinner) form.findViewById(R.id.leave_tvType)).setSelection(2);
        type(root, R.id.leave_etContent, "家中有事");
        type(root, R.id.leave_etRemarks, "已安排顶班");
        date(form.findViewById(R.id.layout_startTime), 0);
        // The end date is moved two years on from where its wheel opened.
        date(form.findViewById(R.id.layout_endTime), 2);
        // Moving the end back one year from where the dialog opened puts it before the start. The
        // form therefore refuses it and shows the ordering toast checked next.
        date(form.findViewById(R.id.layout_endTime), -1);
        assertEquals("结束时间不能小于开始时间哦~", ShadowToast.getTextOfLatestToast());
        // The start moves one year on, so its label must begin with the year after Year.now.
        date(form.findViewById(R.id.layout_startTime), 1);
        assertTrue(text(root, R.id.leave_startTime).startsWith(String.valueOf(Year.now().getValue() + 1)));
        click(root, R.id.leave_layoutHandover);
        // The handover person picked here is sent later as handoverId 10004.
        pick(form, "设计部", "赵设计师", "确定");
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        // The removed file id is 501, while the batch kept for submission stays batch-501.
        assertEquals("501", server.lastRequest("/file/removeById").param("id"));
        click(root, R.id.leave_Create);

        JSONObject body = sent("/OaExamine/createLeaveExamine");
        JSONObject leave = body.getJSONObject("oaExamineLeave");
        assertEquals("2", leave.getString("leaveType"));
        assertEquals(text(root, R.id.leave_startTime), leave.getString("startTime"));
        assertEquals(text(root, R.id.leave_endTime), leave.getString("endTime"));
        // The duration is whatever the form computed into leave_tvDay, compared as text.
        assertEquals(text(root, R.id.leave_tvDay), leave.getString("duration"));
        assertEquals("10004", leave.getString("handoverId"));
        // Content and remark travel in the oaExamine object, and the leave-specific fields travel
        // in oaExamineLeave.
        assertEquals("家中有事", body.getJSONObject("oaExamine").getString("content"));
        assertEquals("已安排顶班", body.getJSONObject("oaExamine").getString("remark"));
        assertEquals("batch-501", body.getJSONObject("oaExamine").getString("batchId"));
        chain(body);
        submitted(form);
    }

    /** Fills detail row `index` of a travel form: dates from its dialogs, typed fields. */
    private static void trip(Activity form, int index, String money, String place) throws Exception {
        View trip = row(form, R.id.travel_recycler, index);
        date(trip.findViewById(R.id.item_startDate), 0);
        // Each date dialog may rebind the row, so the row is looked up again before the next
        // dialog.
        date(row(form, R.id.travel_recycler, index).findViewById(R.id.item_stopDate), 1);
        // Looked up afresh after both dialogs so the typed values land in the row as it is laid
        // out now.
        trip = row(form, R.id.travel_recycler, index);
        // The money is typed as text, and the form's running sum reacts to it.
        type(trip, R.id.item_etPrice, money);
        type(trip, R.id.item_etReason, "拜访客户");
        type(trip, R.id.item_etDestination, place);
        type(trip, R.id.item_etTool, "高铁");
    }

    @Test
    public void travelFormSendsItsTripRowsAfterOneIsAddedAndOneRemoved() throws Exception {
        Activity form = open("差旅费报销");
        View root = shown(form);
        type(root, R.id.travel_etContent, "杭州出差");
        trip(form, 0, "300", "杭州");
        // Adds row 1, filled next.
        click(root, R.id.again_add);
        trip(form, 1, "200.5", "苏州");
        // Adds a third row that stays empty and is deleted next, to show that removal keeps the
        // filled rows.
        click(root, R.id.again_add);
        // Row 2 is the empty row just added.
        click(row(form, R.id.travel_recycler, 2), R.id.item_delete);
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.travel_recycler)).getAdapter().getItemCount());
        // The sum covers the two remaining rows: 300 + 200.5 = 500.5, shown with the 元 suffix.
        assertEquals("500.5元", text(root, R.id.sumPrice));
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        assertEquals("501", server.lastRequest("/file/removeById").param("id"));
        click(root, R.id.travel_Create);

        JSONObject body = sent("/OaExamine/createTravelExamine");
        assertEquals("杭州出差", body.getJSONObject("oaExamine").getString("content"));
        assertEquals("batch-501", body.getJSONObject("oaExamine").getString("batchId"));
        chain(body);
        // Index 1 is the second trip, the one typed with 200.5.
        JSONObject second = body.getJSONArray("oaExamineTravels").getJSONObject(1);
        assertEquals(2, body.getJSONArray("oaExamineTravels").length());
        assertEquals("苏州", second.getString("endAddress"));
        // The money is sent as typed, "200.5", not taken from the sum display.
        assertEquals("200.5", second.getString("money"));
        assertEquals("高铁", second.getString("vehicle"));
        // endTime equals the row's stop-date label.
        assertEquals(text(row(form, R.id.travel_recycler, 1), R.id.item_tvStopDate), second.getString("endTime"));
        submitted(form);
    }

    @Test
    public void paymentFormTakesABankLabelDeletesOneSavesANewOneAndSends() throws Exception {
        Activity form = open("付款审批");
        View root = shown(form);
        type(root, R.id.payment_etContent, "装修尾款");
        // selectLabel in row 0 starts the bank-label list for a result.
        click(row(form, R.id.payment_listView, 0), R.id.selectLabel);
        // Captured before the label screen takes over, to deliver its result by hand later.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity labels = Screens.next(form);
        // clear on label row 1 opens a confirm dialog; the removal request only goes out after
        // layout_confirm.
        click(row(labels, R.id.recycler, 1), R.id.clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Screens.settle();
        // The removed label is sent as labelId 2.
        assertEquals("2", server.lastRequest("/OaExamineBankLabel/remove").param("labelId"));
        assertEquals("已移除标签", ShadowToast.getTextOfLatestToast());
        // Tapping a payee picks that label and sets the label screen's result, which is then
        // delivered to the form.
        press(shown(labels), "丽人美容店");
        shadowOf(form).receiveResult(request, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        View payment = row(form, R.id.payment_listView, 0);
        // The picked label filled the bank card number in row 0.
        assertEquals("6222020200001234", text(payment, R.id.item_etBankNum));
        date(payment.findViewById(R.id.itemDate), 0);
        // Row 0 is looked up again after its date dialog.
        payment = row(form, R.id.payment_listView, 0);
        type(payment, R.id.item_etPrice, "8000");
        type(payment, R.id.item_etReason, "门店装修");

        // Adds a second payment row, typed by hand next.
        click(root, R.id.again_add);
        View second = row(form, R.id.payment_listView, 1);
        type(second, R.id.item_etCompany, "美装公司");
        type(second, R.id.item_etBankNum, "6228480000009999");
        type(second, R.id.item_etBankAddress, "农业银行徐汇支行");
        // keepLabel saves the second row's typed payee and card as a new label.
        click(second, R.id.keepLabel);
        JSONObject label = sent("/OaExamineBankLabel/saveOrUpdate");
        assertEquals("美装公司", label.getString("payee"));
        assertEquals("6228480000009999", label.getString("bankCard"));
        assertEquals("标签保存成功", ShadowToast.getTextOfLatestToast());
        // Deleting the second row after saving its label shows that the saved label does not keep
        // the row in the submission: only one payment is sent.
        click(second, R.id.item_delete);

        pickCC(form);
        addTwoPicturesDeleteOne(form);
        click(root, R.id.payment_Create);
        JSONObject body = sent("/OaExamine/createPaymentExamine");
        assertEquals("装修尾款", body.getJSONObject("oaExamine").getString("content"));
        assertEquals(1, body.getJSONArray("oaExaminePayments").length());
        JSONObject sentRow = body.getJSONArray("oaExaminePayments").getJSONObject(0);
        assertEquals("丽人美容店", sentRow.getString("payee"));
        // The bank branch came from the picked label, not from typing.
        assertEquals("工商银行南京路支行", sentRow.getString("bankDeposit"));
        assertEquals("8000", sentRow.getString("money"));
        // payTime equals row 0's date label.
        assertEquals(text(row(form, R.id.payment_listView, 0), R.id.item_tvDate), sentRow.getString("payTime"));
        chain(body);
        submitted(form);
    }

    @Test
    public void spareFundFormSendsItsRow() throws Exception {
        Activity form = open("备用金请款");
        View root = shown(form);
        type(root, R.id.spare_etContent, "门店备用金");
        date(row(form, R.id.spare_recycler, 0).findViewById(R.id.item_startDate), 0);
        // Row 0 is looked up afresh for each dialog, since the first dialog may rebind it.
        date(row(form, R.id.spare_recycler, 0).findViewById(R.id.item_stopDate), 1);
        View fund = row(form, R.id.spare_recycler, 0);
        type(fund, R.id.item_etPrice, "1500");
        type(fund, R.id.item_etReason, "采购耗材");
        // The sum shows "1500.0元": an amount typed as "1500" is displayed with one decimal, while
        // the sent money below keeps the typed "1500".
        assertEquals("1500.0元", text(root, R.id.sumPrice));
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        click(root, R.id.spare_Create);

        JSONObject body = sent("/OaExamine/createReserveFundExamine");
        assertEquals("门店备用金", body.getJSONObject("oaExamine").getString("content"));
        JSONObject sentRow = body.getJSONArray("oaExamineReserveFunds").getJSONObject(0);
        assertEquals("采购耗材", sentRow.getString("cause"));
        assertEquals("1500", sentRow.getString("money"));
        // useDate and returnDate come from the start and stop date labels.
        assertEquals(text(fund, R.id.item_tvStartDate), sentRow.getString("useDate"));
        assertEquals(text(fund, R.id.item_tvStopDate), sentRow.getString("returnDate"));
        chain(body);
        submitted(form);
    }

    @Test
    public void administrativeExpenseFormSendsItsRow() throws Exception {
        Activity form = open("行政费用报销");
        View root = shown(form);
        type(root, R.id.achievement_etContent, "办公用品");
        // This form's row has a single date.
        date(row(form, R.id.achievement_recycler, 0).findViewById(R.id.item_Date), 0);
        View expense = row(form, R.id.achievement_recycler, 0);
        type(expense, R.id.item_etPrice, "260");
        type(expense, R.id.item_etReason, "打印纸");
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        click(root, R.id.achievement_Create);

        JSONObject body = sent("/OaExamine/createAdministrativeExamine");
        assertEquals("办公用品", body.getJSONObject("oaExamine").getString("content"));
        assertEquals("batch-501", body.getJSONObject("oaExamine").getString("batchId"));
        JSONObject sentRow = body.getJSONArray("oaExamineAdministratives").getJSONObject(0);
        // The typed reason is sent as detail.
        assertEquals("打印纸", sentRow.getString("detail"));
        assertEquals("260", sentRow.getString("money"));
        assertEquals(text(expense, R.id.item_tvDate), sentRow.getString("recordDate"));
        chain(body);
        submitted(form);
    }

    @Test
    public void quitFormFillsThePersonAndSendsDatesHandoverAndReasons() throws Exception {
        Activity form = open("离职");
        View root = shown(form);
        // Department and post are filled before anything is typed, from what the stub answers for
        // the logged-in account.
        assertEquals("门店一部", text(root, R.id.tvDepartment));
        assertEquals("美容师", text(root, R.id.tvPost));
        type(root, R.id.quit_etContent, "申请离职");
        type(root, R.id.quit_etReason, "回老家发展");
        type(root, R.id.quit_etMatters, "客户资料已整理");
        date(form.findViewById(R.id.layoutEntryDate), 0);
        date(form.findViewById(R.id.quit_layoutDate), 1);
        click(root, R.id.quit_layoutHandover);
        // The handover person picked from 门店一部 is sent as handoverUser 10003.
        pick(form, "门店一部", "李顾问", "确定");
        assertEquals("李顾问", text(root, R.id.handoverName));
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        click(root, R.id.quit_Create);

        JSONObject body = sent("/OaExamine/createQuitExamine");
        JSONObject quit = body.getJSONObject("oaExamineQuit");
        assertEquals("门店一部", quit.getString("deptName"));
        assertEquals("美容师", quit.getString("post"));
        assertEquals("回老家发展", quit.getString("quitCause"));
        // The matters field is sent as content inside oaExamineQuit, while the top-level content
        // goes in oaExamine.
        assertEquals("客户资料已整理", quit.getString("content"));
        assertEquals("10003", quit.getString("handoverUser"));
        assertEquals(text(root, R.id.quit_tvDate), quit.getString("quitTime"));
        assertEquals(text(root, R.id.tvEntryDate), quit.getString("entryTime"));
        assertEquals("申请离职", body.getJSONObject("oaExamine").getString("content"));
        assertEquals("batch-501", body.getJSONObject("oaExamine").getString("batchId"));
        chain(body);
        submitted(form);
    }

    @Test
    public void postTransferFormPicksTheNewDepartmentPostAndLeaderAndSends() throws Exception {
        Activity form = open("调岗");
        View root = shown(form);
        // The applicant's name is filled from the logged-in account.
        assertEquals("王美容师", text(root, R.id.post_tvName));
        type(root, R.id.post_tvJobNo, "A0015");
        type(root, R.id.post_tvJobAge, "3");
        type(root, R.id.post_tvReason, "设计部缺人");
        date(form.findViewById(R.id.layoutDate), 0);
        date(form.findViewById(R.id.layoutUpdateDate), 1);
        click(root, R.id.layoutUpdateLeader);
        // The leader picker finishes on a single tap, with no confirm button.
        pick(form, "张店长");
        // The leader list was queried on the shared full-info path with type 3.
        assertEquals("3", server.lastRequest("/OaExamine/queryPostAdjustExamineFullInfo").param("type"));
        // Replaces the answer on that path so the department picker lists these two departments.
        // It must be set before the tap that sends the query.
        server.respond("/OaExamine/queryPostAdjustExamineFullInfo", "{\"code\":0,\"data\":[{\"id\":2,\"name\":\"设计部\"},{\"id\":3,\"name\":\"前台\"}]}");
        click(root, R.id.layoutUpdateDepartment);
        pick(form, "设计部");
        // The department list was queried with type 1.
        assertEquals("1", server.lastRequest("/OaExamine/queryPostAdjustExamineFullInfo").param("type"));
        // The posts are answered with id 0; the form sends the post by name, so no post id is
        // checked.
        server.respond("/OaExamine/queryPostAdjustExamineFullInfo", "{\"code\":0,\"data\":[{\"id\":0,\"name\":\"设计师\"},{\"id\":0,\"name\":\"店长\"}]}");
        click(root, R.id.layoutUpdatePost);
        pick(form, "设计师");
        pickCC(form);
        click(root, R.id.post_Create);

        JSONObject body = sent("/OaExamine/createPostAdjustExamine");
        JSONObject adjust = body.getJSONObject("oaExaminePostAdjust");
        // userId is the logged-in account's id.
        assertEquals(10001, adjust.getInt("userId"));
        assertEquals("美容师", adjust.getString("oldPost"));
        // newDeptId 2 comes from the injected department row that was picked.
        assertEquals(2, adjust.getInt("newDeptId"));
        assertEquals("设计师", adjust.getString("newPost"));
        // leader is the id of the person picked in the leader picker.
        assertEquals("10002", adjust.getString("leader"));
        assertEquals("A0015", adjust.getString("jobNumber"));
        assertEquals("设计部缺人", adjust.getString("cause"));
        assertEquals(text(root, R.id.post_tvUpdateDate), adjust.getString("adjustTime"));
        chain(body);
        submitted(form);
    }

    @Test
    public void repairCardFormSendsDateModeReasonAndPicture() throws Exception {
        Activity form = open("补卡申请");
        View root = shown(form);
        type(root, R.id.etReason, "忘记打卡");
        date(form.findViewById(R.id.layoutRepairDate), 0);
        ((RadioButton) form.findViewById(R.id.rbOffDuty)).setChecked(true);
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        click(root, R.id.repairCreate);

        // All repair fields sit in oaExamine; this form has no type-specific object.
        JSONObject examine = sent("/OaExamine/createCardReplacementExamine").getJSONObject("oaExamine");
        assertEquals("忘记打卡", examine.getString("detail"));
        assertEquals("off", examine.getString("cardReplacementMode"));
        assertEquals(text(root, R.id.tvRepairDate), examine.getString("cardReplacementTime"));
        assertEquals("batch-501", examine.getString("batchId"));
        // The same last request is read again to check its approver and CC strings.
        chain(sent("/OaExamine/createCardReplacementExamine"));
        submitted(form);
    }

    /** Opens the details of a request that may be resubmitted and taps 再次提交: the form it opens, filled from the details. */
    private Activity resubmitted(String detailQuery, int categoryId) throws Exception {
        // Reads the stub's canned detail answer from the working directory as UTF-8, so the
        // Chinese text survives.
        String detail = new String(Files.readAllBytes(new File("stubs/backend/data/staff/OaExamine/" + detailQuery + ".json").toPath()), StandardCharsets.UTF_8);
        // Plain text replacement flips hasUpdate to true and examineStatus from 1 to 2, so the
        // details offer 再次提交. It only matches this exact spacing and trailing comma, and changes
        // nothing if the file is laid out differently.
        server.respond("/OaExamine/" + detailQuery, detail.replace("\"hasUpdate\": false", "\"hasUpdate\": true").replace("\"examineStatus\": 1,", "\"examineStatus\": 2,"));
        // examineId 60 is an arbitrary id, and categoryId chooses which detail query runs and
        // which form the details open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityApprovalDetails.class)
                .putExtra("examineId", 60).putExtra("categoryId", categoryId);
        // Built straight from the intent, skipping login and the lists.
        Activity details = Robolectric.buildActivity(ActivityApprovalDetails.class, intent).setup().get();
        press(shown(details), "再次提交");
        // The form is the activity the details screen started.
        return Screens.next(details);
    }

    @Test
    public void aRepairCardResubmittedFromItsDetailsKeepsItsOffDutyMode() throws Exception {
        Activity form = resubmitted("queryCardReplacementExamine", 20);
        click(shown(form), R.id.repairCreate);
        // Submitted unchanged, the form must still send the off-duty mode it was filled with from
        // the details.
        assertEquals("off", sent("/OaExamine/createCardReplacementExamine").getJSONObject("oaExamine").getString("cardReplacementMode"));
    }

    @Test
    public void aSpareFundRequestResubmittedFromItsDetailsKeepsItsApproversAndCc() throws Exception {
        Activity form = resubmitted("queryReserveFundDetail", 15);
        click(shown(form), R.id.spare_Create);
        JSONObject body = sent("/OaExamine/createReserveFundExamine");
        // Approvers and CC come from the details data, not from the step query a fresh form uses.
        assertEquals("10,15", body.getString("checkUserId"));
        assertEquals("18,21", body.getString("ccUserId"));
    }

    @Test
    public void aCcPersonUntickedBeforeASearchIsNotReturned() throws Exception {
        Activity form = open("补卡申请");
        shown(form);
        // The first round ticks a person and returns them to the form.
        pickCC(form);
        // Reopens the picker, which starts with that person already ticked.
        click(form.getWindow().getDecorView(), R.id.layoutCC);
        Activity picker = Screens.next(form);
        press(shown(picker), "门店一部");
        // A second tap on the same person unticks them.
        press(shown(picker), "张店长");
        // Typing a query re-runs the search after the untick.
        type(picker.getWindow().getDecorView(), R.id.query, "店");
        // Advances the clock one second so a search the typing scheduled with a delay has run
        // before confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(shown(picker), "确定");
        List<Integer> ids = new ArrayList<>();
        // The picker returns its choice as a serializable list under the BeanApprovalCurrency
        // extra.
        for (Object chosen : (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("BeanApprovalCurrency")) {
            ids.add(((BeanApprovalCurrency) chosen).getApprovalId());
        }
        // The unticked id 10002 must not come back, even though the search ran after the untick.
        assertFalse(ids.toString(), ids.contains(10002));
        // No id may appear twice: a HashSet of the same ids is smaller whenever the list holds
        // duplicates.
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }

    @Test
    public void aFormWhoseUploadFailsClosesItsWaitDialog() throws Exception {
        Activity form = open("补卡申请");
        shown(form);
        // Stopping the stub before the upload makes the upload fail.
        server.stop();
        addPicture(form);
        // The latest dialog, the wait dialog shown for the upload, must be dismissed after the
        // failure rather than left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void formalFormSendsEntryDatePostAndTexts() throws Exception {
        Activity form = open("转正");
        View root = shown(form);
        // The entry date is confirmed where its wheel opened.
        date(form.findViewById(R.id.layoutDate), 0);
        type(root, R.id.formal_tvOnTrialPost, "美容师");
        type(root, R.id.formal_tvUnderstand, "服务好每位客人");
        type(root, R.id.formal_tvSummary, "完成试用期目标");
        type(root, R.id.formal_tvProposal, "增加培训");
        pickCC(form);
        click(root, R.id.formal_Create);

        JSONObject body = sent("/OaExamine/createPositiveExamine");
        JSONObject positive = body.getJSONObject("oaExaminePositive");
        // entryTime equals the date label.
        assertEquals(text(root, R.id.formal_tvDate), positive.getString("entryTime"));
        assertEquals("美容师", positive.getString("post"));
        assertEquals("服务好每位客人", positive.getString("understand"));
        assertEquals("完成试用期目标", positive.getString("summary"));
        assertEquals("增加培训", positive.getString("proposal"));
        chain(body);
        submitted(form);
    }

    @Test
    public void estimateFormSendsMonthAndTurnover() throws Exception {
        Activity form = open("业绩预估");
        View root = shown(form);
        type(root, R.id.estimate_etContent, "下月预估");
        type(root, R.id.estimate_etEstimate, "120000");
        click(root, R.id.estimate_layoutMonth);
        // Confirms the month dialog with the selection it opened on.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Screens.settle();
        pickCC(form);
        click(root, R.id.estimate_Create);

        JSONObject body = sent("/OaExamine/createPredictExamine");
        String month = body.getJSONObject("oaExaminePredict").getString("predictTime");
        // predictTime holds the month at positions 5 and 6, as in yyyy-MM. For example "07" parses
        // to 7, so the label must read "7月", without the leading zero.
        assertEquals(Integer.parseInt(month.substring(5, 7)) + "月", text(root, R.id.estimate_tvMonth));
        assertEquals("120000", body.getJSONObject("oaExaminePredict").getString("predictTurnover"));
        assertEquals("下月预估", body.getJSONObject("oaExamine").getString("content"));
        chain(body);
        submitted(form);
    }

    @Test
    public void demandFormPicksItsCategoryAndSends() throws Exception {
        Activity form = open("企划需求单");
        View root = shown(form);
        click(root, R.id.layoutName);
        // The category picker finishes on a single tap.
        pick(form, "宣传册");
        // The category list was queried with codeType 1020.
        assertEquals("1020", server.lastRequest("/sysCode/queryCategory").param("codeType"));
        assertEquals("宣传册", text(root, R.id.demand_tvName));
        type(root, R.id.demand_etNum, "200");
        type(root, R.id.demand_etDepartment, "市场部");
        type(root, R.id.demand_etPurpose, "新品推广");
        type(root, R.id.demand_etContent, "A4 双面");
        pickCC(form);
        click(root, R.id.demand_Create);

        JSONObject body = sent("/OaExamine/createPlanningDemandFormExamine");
        JSONObject demand = body.getJSONObject("oaExaminePlanningDemandForm");
        // The picked category's codeNo is sent along with its name.
        assertEquals("102", demand.getString("codeNo"));
        assertEquals("宣传册", demand.getString("codeName"));
        assertEquals("200", demand.getString("count"));
        assertEquals("市场部", demand.getString("deptName"));
        assertEquals("新品推广", demand.getString("use"));
        assertEquals("A4 双面", demand.getString("content"));
        chain(body);
        submitted(form);
    }

    @Test
    public void problemCustomerFormPicksTheCustomerAndProjectAndSends() throws Exception {
        Activity form = open("问题客户");
        View root = shown(form);
        click(root, R.id.problem_layoutName);
        // The customer picker finishes on a single tap; the picked customer is sent later as
        // customerId 1.
        pick(form, "李顾问");
        // Picking the customer loads that customer's projects.
        assertEquals("1", server.lastRequest("/api/project/queryProjectSelect").param("customerId"));
        // The shop name is filled from the picked customer.
        assertEquals("时尚造型店", text(root, R.id.problem_tvShopName));
        // Settles again so the project spinner has its items before a selection is set.
        shown(form);
        ((Spinner) form.findViewById(R.id.problem_spinnerProject)).setSelection(1);
        date(form.findViewById(R.id.problem_layoutDate), 0);
        type(root, R.id.problem_etContent, "多次投诉");
        type(root, R.id.problem_etSituation, "已电话回访");
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        click(root, R.id.problem_Create);

        JSONObject body = sent("/OaExamine/createProblematicCustomers");
        JSONObject customer = body.getJSONObject("oaExamineProblematicCustomers");
        assertEquals("1", customer.getString("customerId"));
        assertEquals("李顾问", customer.getString("customerName"));
        assertEquals("33", customer.getString("projectId"));
        assertEquals(text(root, R.id.problem_tvDate), customer.getString("projectTime"));
        assertEquals("已电话回访", customer.getString("trackingSituation"));
        // type 1 is sent with the customer.
        assertEquals(1, customer.getInt("type"));
        assertEquals("多次投诉", body.getJSONObject("oaExamine").getString("content"));
        chain(body);
        submitted(form);
    }

    @Test
    public void customerSearchSendsTheTypedNameForCustomersAndShops() throws Exception {
        Activity form = open("问题客户");
        click(shown(form), R.id.problem_layoutName);
        Activity search = Screens.next(form);
        // The initial list shows before anything is typed.
        assertTrue(Screens.texts(shown(search)).contains("李顾问"));
        type(search.getWindow().getDecorView(), R.id.query, "王");
        // Advances one second so the search that typing scheduled with a delay is sent, then
        // settles so it is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle();
        ApiServerStub.Request request = server.lastRequest("/CrmCustomer/pageQueryCustomerBySearch");
        assertEquals("王", request.param("search"));
        // type 1 is used while the customer list is showing.
        assertEquals("1", request.param("type"));
        // Switching to the shop list makes recycler_shopkeeper visible.
        press(shown(search), "切换至店家列表");
        assertEquals(View.VISIBLE, search.findViewById(R.id.recycler_shopkeeper).getVisibility());
        type(search.getWindow().getDecorView(), R.id.query, "时尚");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle();
        // After the switch the same search path is sent with type 2.
        assertEquals("2", server.lastRequest("/CrmCustomer/pageQueryCustomerBySearch").param("type"));
        List<String> shops = Screens.texts(shown(search).findViewById(R.id.recycler_shopkeeper));
        assertTrue(shops.toString(), shops.contains("时尚造型店"));
    }

    @Test
    public void generalFormSendsContentDetailAndPicture() throws Exception {
        Activity form = open("通用审批");
        View root = shown(form);
        type(root, R.id.currency_etContent, "采购申请");
        type(root, R.id.currency_etDetail, "新增两台美容仪");
        pickCC(form);
        addTwoPicturesDeleteOne(form);
        click(root, R.id.currency_create);

        JSONObject body = sent("/OaExamine/createGeneralExamine");
        JSONObject examine = body.getJSONObject("oaExamine");
        assertEquals("采购申请", examine.getString("content"));
        assertEquals("新增两台美容仪", examine.getString("detail"));
        // The batch of the one remaining picture is sent with the form.
        assertEquals("batch-501", examine.getString("batchId"));
        chain(body);
        submitted(form);
    }

    @Test
    public void aFormWithAnEmptyRequiredFieldToastsAndSendsNothing() throws Exception {
        Activity form = open("通用审批");
        View root = shown(form);
        // Only the detail is typed; the content stays empty.
        type(root, R.id.currency_etDetail, "新增两台美容仪");
        click(root, R.id.currency_create);
        assertEquals("必填项有未填，请返回填写~", ShadowToast.getTextOfLatestToast());
        // No create request is sent at all, and the form stays open.
        assertNull(server.lastRequest("/OaExamine/createGeneralExamine"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void approverPickerFillsTheTappedStepInOrder() throws Exception {
        Activity form = open("通用审批");
        View root = shown(form);
        // Two taps add two steps after the two from the step query, giving rows 0 to 3.
        click(root, R.id.add_apprival);
        click(root, R.id.add_apprival);
        // Trying to fill row 3 before row 2 is refused with a toast.
        click(row(form, R.id.approval_recycler, 3), R.id.layout);
        assertEquals("请按顺序选择审批人", ShadowToast.getTextOfLatestToast());
        click(row(form, R.id.approval_recycler, 2), R.id.layout);
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(form);
        // Approvers already chosen are left out of the list: the ids of the two step approvers.
        assertEquals("10002,10003", server.lastRequest("/system/user/queryExamineUsers").param("excludeUserIds"));
        press(shown(picker), "设计部");
        press(shown(picker), "赵设计师");
        // Ticking a second person while one is ticked is refused with a toast, and the first
        // person stays ticked.
        press(shown(picker), "王美容师");
        assertEquals("只能选择一位审批人哟", ShadowToast.getTextOfLatestToast());
        press(shown(picker), "确定");
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        List<String> steps = Screens.texts(row(form, R.id.approval_recycler, 2));
        // Row 2 is labelled 3级审批, one more than its index, and now shows the picked person.
        assertTrue(steps.toString(), steps.containsAll(List.of("3级审批", "赵设计师")));
    }

    /** 工作台 → 我的审批 → 我发起的 → the row `title`: its details screen. */
    private static Activity sentDetails(String title) throws Exception {
        Activity approvals = open("我的审批");
        // Switches to the sent tab before tapping a row by its title.
        press(shown(approvals), "我发起的");
        press(shown(approvals), title);
        Activity details = Screens.next(approvals);
        shown(details);
        return details;
    }

    @Test
    public void addOrderIsResubmittedFromItsDetailsWithANewCustomerDepartmentDesignerAndDate() throws Exception {
        Activity details = sentDetails("追加单");
        // 再次提交 on the details opens the matching form, pre-filled.
        press(shown(details), "再次提交");
        Activity form = Screens.next(details);
        View root = shown(form);
        // The resubmitted form loaded its task list.
        assertNotNull(server.lastRequest("/task/queryTaskDownList"));
        // Adds a row after the two carried over from the details, so the new row is row 2 and
        // three rows are sent.
        click(root, R.id.again_add);
        click(row(form, R.id.add_listView, 2), R.id.item_layoutName);
        pick(form, "李顾问");
        // The customer search is limited to taskId 2.
        assertEquals("2", server.lastRequest("/CrmCustomer/pageQueryCustomerBySearch").param("taskId"));
        click(row(form, R.id.add_listView, 2), R.id.item_layoutDepartment);
        // The department picker takes a tick and 确定.
        pick(form, "整形科", "确定");
        click(row(form, R.id.add_listView, 2), R.id.layout_designated_designer);
        // The designer picker confirms with 确认, not 确定.
        pick(form, "孙设计师", "确认");
        click(row(form, R.id.add_listView, 2), R.id.item_layoutDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        View customer = row(form, R.id.add_listView, 2);
        type(customer, R.id.item_etSituation, "面部护理");
        pickCC(form);
        click(root, R.id.add_Create);

        JSONObject body = sent("/OaExamine/createAdditionalOrder");
        // taskId and content are carried over from the details.
        assertEquals("2", body.getJSONObject("oaExamine").getString("taskId"));
        assertEquals("五月到店活动加单", body.getJSONObject("oaExamine").getString("content"));
        JSONArray customers = body.getJSONArray("oaExamineAdditionalOrderList");
        assertEquals(3, customers.length());
        JSONObject added = customers.getJSONObject(2);
        assertEquals(1, added.getInt("customerId"));
        assertEquals("12", added.getString("deptId"));
        assertEquals("整形科", added.getString("deptName"));
        assertEquals("孙设计师", added.getString("appointDesigner"));
        assertEquals("10006", added.getString("appointDesignerUserId"));
        // subTime is written without zero padding in month and day.
        assertEquals("2024-5-6", added.getString("subTime"));
        assertEquals("面部护理", added.getString("projectContent"));
        // The approvers come from the details, and CC holds only the id ticked in pickCC.
        assertEquals("10,15", body.getString("checkUserId"));
        assertEquals("10002", body.getString("ccUserId"));
        submitted(form);
    }

    @Test
    public void changeShiftScreenShowsItsLayoutAndSendsNothing() throws Exception {
        // Built with no intent extras at all.
        Activity screen = Robolectric.buildActivity(ActivityApprovalChangeShift.class).setup().get();
        assertTrue(Screens.texts(shown(screen)).contains("暂无内容"));
        // Not one request reaches the stub.
        assertTrue(server.requests().isEmpty());
    }

    /** Types `text` into the latest dialog's field `edit` and taps its button `confirm`. */
    private static void answer(int edit, int confirm, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(edit)).setText(text);
        // The confirm button's id differs between the list dialog and the details dialog, so
        // callers pass it in.
        dialog.findViewById(confirm).performClick();
        Screens.settle();
    }

    @Test
    public void myApprovalsListReceivedAndSentRowsFilterByCategoryAndAgreeOrRejectFromARow() throws Exception {
        Activity approvals = open("我的审批");
        View root = shown(approvals);
        // The received list shows both kinds and a row's reason.
        assertTrue(Screens.texts(root.findViewById(R.id.received_recycer)).containsAll(List.of("请假申请", "通用审批", "事由：家中有事")));
        // The received list is queried with status 1.
        assertEquals("1", server.lastRequest("/OaExamine/myOaExamineApp").param("status"));
        ((Spinner) approvals.findViewById(R.id.received_spCategory)).setSelection(1);
        shown(approvals);
        assertEquals("1", server.lastRequest("/OaExamine/myOaExamineApp").param("categoryId"));

        // The first 通过 on the shown rows opens a remark dialog.
        press(shown(approvals), "通过");
        answer(R.id.edit, R.id.layout_confirm, "同意请假");
        ApiServerStub.Request audit = server.lastRequest("/OaExamine/auditExamine");
        // Agreeing sends the row's recordId 31, status 1 and the remark as typed.
        assertEquals(List.of("31", "1", "同意请假"), List.of(audit.param("recordId"), audit.param("status"), audit.param("remarks")));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Rejecting sends status 2 on the same audit path.
        press(shown(approvals), "驳回");
        answer(R.id.edit, R.id.layout_confirm, "人手不足");
        assertEquals("2", server.lastRequest("/OaExamine/auditExamine").param("status"));

        // The tab switch works through the earlier root, which is still this window's decor view.
        press(root, "我发起的");
        List<String> sent = Screens.texts(shown(approvals).findViewById(R.id.send_recycer));
        assertTrue(sent.toString(), sent.containsAll(List.of("通用审批", "审核中", "追加单", "已驳回")));
    }

    @Test
    public void detailsOfAReceivedRowAgreeRejectAndComment() throws Exception {
        Activity approvals = open("我的审批");
        // Tapping the received row by its detail text opens its details.
        press(shown(approvals), "新增两台美容仪");
        Activity details = Screens.next(approvals);
        View root = shown(details);
        assertEquals("1", server.lastRequest("/OaExamine/queryGeneralDetail").param("examineId"));
        // The details show the CC count as 抄送2人.
        assertTrue(Screens.texts(root).containsAll(List.of("通用审批", "采购申请", "新增两台美容仪", "抄送2人")));
        press(root, "同意");
        // The details dialog confirms with determine, not layout_confirm as on the list.
        answer(R.id.edit, R.id.determine, "可以采购");
        ApiServerStub.Request audit = server.lastRequest("/OaExamine/auditExamine");
        assertEquals(List.of("32", "1", "可以采购"), List.of(audit.param("recordId"), audit.param("status"), audit.param("remarks")));
        // Success shows in a dialog here, read from the latest dialog's texts rather than from a
        // toast.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("操作成功"));
        press(shown(details), "拒绝");
        answer(R.id.edit, R.id.determine, "预算不足");
        assertEquals("2", server.lastRequest("/OaExamine/auditExamine").param("status"));
        assertEquals("预算不足", server.lastRequest("/OaExamine/auditExamine").param("remarks"));
        press(shown(details), "评论");
        answer(R.id.edit, R.id.determine, "请附报价单");
        ApiServerStub.Request comment = server.lastRequest("/OaExamine/comment");
        // Comments go to their own path, keyed by examineId.
        assertEquals(List.of("1", "请附报价单"), List.of(comment.param("examineId"), comment.param("comment")));
    }

    @Test
    public void eachKindOfDetailsQueriesItsOwnDetailAndShowsItsFields() throws Exception {
        // Each row holds a categoryId, the detail query that category must use and a text its
        // screen must show.
        Object[][] kinds = {
                {1, "queryGeneralDetail", "新增两台美容仪"}, {2, "queryLeaveDetail", "事假"},
                {5, "queryTravelDetail", "杭州"}, {7, "queryAdditionalOrderDetail", "五月到店活动"},
                {8, "queryProblematicCustomersDetail", "跟进中"}, {10, "queryPredictDetail", "6月"},
                {11, "queryQuitDetail", "个人发展"}, {13, "queryPostAdjustDetail", "设计部缺人"},
                {14, "queryPositiveDetail", "完成试用期目标"}, {15, "queryReserveFundDetail", "采购耗材"},
                {16, "queryPaymentDetail", "门店装修"}, {17, "queryAdministrativeDetail", "打印纸"},
                {18, "queryPlanningDemandFormDetail", "宣传册"}, {20, "queryCardReplacementExamine", "补下班卡"}};
        for (Object[] kind : kinds) {
            // examineId is 40 plus the category, such as 41 for category 1, so each query can be
            // matched to its row.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityApprovalDetails.class)
                    .putExtra("examineId", 40 + (int) kind[0]).putExtra("categoryId", (int) kind[0]);
            Activity details = Robolectric.buildActivity(ActivityApprovalDetails.class, intent).setup().get();
            List<String> texts = Screens.texts(shown(details));
            // Checked per path, so a category that calls the wrong query fails here.
            assertEquals(String.valueOf(40 + (int) kind[0]), server.lastRequest("/OaExamine/" + kind[1]).param("examineId"));
            assertTrue(kind[1] + ": " + texts, texts.contains(kind[2]));
        }
    }

    /** 工作台's notice entry: the notice screen, opened on its report notices. */
    private static Activity notices() throws Exception {
        Activity main = Screens.login("staff");
        // The notice bell on 工作台 is clicked directly rather than found by text.
        Screens.tab(main, R.id.business_frame, "工作台").findViewById(R.id.business_msg).performClick();
        Activity notices = Screens.next(main);
        shown(notices);
        return notices;
    }

    @Test
    public void theNoticeBellOpensTheNoticesWhenItsCountsDidNotArrive() throws Exception {
        Activity main = Screens.login("staff");
        // Stopped after login so the bell's count request fails.
        server.stop();
        Screens.tab(main, R.id.business_frame, "工作台").findViewById(R.id.business_msg).performClick();
        // The notice screen still opens.
        assertEquals(ActivityNotice.class, Screens.next(main).getClass());
    }

    @Test
    public void noticesListReportAndApprovalNoticesAndMarkAReportNoticeRead() throws Exception {
        Activity notices = notices();
        View root = shown(notices);
        // The report-notice section is visible when the screen opens.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.notice_imgDec).getVisibility());
        // Report notices are queried for adminUserId 10001, the logged-in account.
        assertEquals("10001", server.lastRequest("/api/MessageNotice/selectMyFormNotice").param("adminUserId"));
        assertTrue(Screens.texts(root).toString(), Screens.texts(root.findViewById(R.id.decRecycler)).contains("五月到店活动"));
        // Tapping row 0 marks notice 1 as read.
        click(row(notices, R.id.decRecycler, 0), R.id.item_layout);
        assertEquals("1", server.lastRequest("/api/MessageNotice/updateMyFormNoticeRead").param("myFormNoticeId"));

        // Switches to the approval notices.
        click(root, R.id.notice_layoutApproval);
        List<String> approvals = Screens.texts(shown(notices).findViewById(R.id.approvalReycyler));
        assertTrue(approvals.toString(), approvals.containsAll(List.of("通用审批", "采购申请", "审批中")));
        // Exactly two approval notices are listed.
        assertEquals(2, ((RecyclerView) notices.findViewById(R.id.approvalReycyler)).getAdapter().getItemCount());
        // The category list for the spinner was fetched.
        assertNotNull(server.lastRequest("/OaExamineCategory/queryAllExamineCategoryListApp"));
        ((Spinner) notices.findViewById(R.id.spCategory)).setSelection(2);
        shown(notices);
        assertEquals("2", server.lastRequest("/api/MessageNotice/pageQueryExamineNotice").param("categoryId"));
        press(shown(notices), "采购申请");
        // The started intent is read without running the details screen.
        Intent details = shadowOf(notices).getNextStartedActivity();
        assertEquals(ActivityApprovalDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("categoryId", 0));
        assertEquals(1, details.getIntExtra("examineId", 0));
    }

    @Test
    public void aReportNoticeShowsItsDetailsAndAnEntryIsMarkedViewed() throws Exception {
        Activity notices = notices();
        // item_tvLook opens the report screen.
        click(row(notices, R.id.decRecycler, 0), R.id.item_tvLook);
        Activity report = Screens.next(notices);
        View root = shown(report);
        ApiServerStub.Request query = server.lastRequest("/api/AmdyDeclarationForm/formCountByAdminUserIdPage");
        // The report is counted for taskId 2.
        assertEquals("2", query.param("taskId"));
        assertEquals("ownerShareholderType", server.lastRequest("/api/CrmAmdyDict/findDictsByCode").param("dictCode"));
        assertTrue(Screens.texts(root).toString(), Screens.texts(root).containsAll(List.of("五月到店活动的报单通知", "共计4人", "王美容师")));

        // Tapping a name in left_list opens that entry for a result.
        Screens.tap(root.findViewById(R.id.left_list), "王美容师");
        Intent request = shadowOf(report).peekNextStartedActivityForResult().intent;
        Activity entry = Screens.next(report);
        assertTrue(Screens.texts(shown(entry)).contains("姓名：王美容师"));
        // Commit asks for confirmation; the read request is sent after layout_confirm.
        click(entry.getWindow().getDecorView(), R.id.add_Commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        Screens.settle();
        // Entry 1 is marked read and the entry screen closes.
        assertEquals("1", server.lastRequest("/api/DeclarationFromDept/read").param("id"));
        assertTrue(entry.isFinishing());
        // The request count before delivering the result is also the index of the first request
        // sent after it.
        int queries = server.requests().size();
        shadowOf(report).receiveResult(request, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        Screens.settle();
        // The first request after the entry returns is the report's count query again, so the
        // report reloads.
        assertEquals("/api/AmdyDeclarationForm/formCountByAdminUserIdPage", server.requests().get(queries).path);
    }
}
