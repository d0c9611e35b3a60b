/*
 * Drives the task screens of a logged-in staff account under Robolectric, tapping visible text and
 * checking what the screens show and which parameters reach the ApiServerStub endpoints. setUp
 * starts the server for the "staff" data set, logs in and opens 任务 from the 工作台 tab, leaving the
 * task list in task; tearDown stops the server so every test starts its own. The helpers build on
 * Screens: shown and row find views inside lists, send opens a form from the "+" menu, pickDate
 * confirms a date dialog, and returnResult passes a picker's result back by hand, because
 * Robolectric does not deliver activity results between screens itself.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityReportList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.backend.StartApp.Screens.dialog;
import static stubs.backend.StartApp.Screens.root;

/** Tasks (工作台 → 任务): the lists, the four send forms, distribution, acceptance, details, the
 *  declaration forms (reports) with their list, details and limits, and the statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TaskJobsTest {
    /**
     * Answers the app's requests for one test; lastRequest returns the latest request to a path or
     * null when none was made, which the tests use to prove that a form was not sent.
     */
    private ApiServerStub server;
    /**
     * The task list opened by setUp; most tests start here and reach later screens with
     * Screens.next(task).
     */
    private Activity task;

    @Before
    public void setUp() throws Exception {
        // Started before login so that the login and the first list requests are answered.
        server = Screens.server("staff");
        Activity main = Screens.login("staff");
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), "任务");
        task = Screens.next(main);
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no server outlives its test.
        server.stop();
    }

    /**
     * setText bypasses key events, but text watchers on the field still see the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first shown view with this id under root. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View root, int id) {
        // A hidden view hides its whole subtree, so GONE or INVISIBLE branches are skipped without
        // looking at their children; this keeps a hidden spinner or list sharing the id from being
        // picked.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Checked before recursing, so a matching group is returned itself rather than a child
        // with the same id.
        if (root.getId() == id) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches or root itself is hidden; row takes null to mean there is no
        // list to scroll.
        return null;
    }

    /** The list row under root that shows text, scrolled into view. */
    private static View row(View root, String text) throws Exception {
        // A RecyclerView only holds views for bound rows, so text further down may be missing
        // until the list is scrolled to it.
        RecyclerView list = shown(root, R.id.recycler);
        // Scrolls one position at a time and settles after each so new rows get bound, stopping
        // once the text appears, when there is no visible list, or after the last adapter item; at
        // most one step per item.
        for (int i = 0; Screens.find(root, text) == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle();
        }
        View view = Screens.find(root, text);
        // Fails with every text on screen so the message shows what was there instead.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.texts(root));
        }
        // Climbs from the text view to the direct child of the list or AdapterView, the whole row,
        // so buttons such as 继续发送 are then looked up inside that row only. The text must sit
        // inside such a list.
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Picks entry from the task screen's "+" menu and returns the screen it opens. */
    private Activity send(String entry) throws Exception {
        // ivRight is the "+" button; its menu lives in a PopupWindow, not in the activity's views,
        // so the entry is searched in the latest popup's content.
        task.findViewById(R.id.ivRight).performClick();
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        return Screens.next(task);
    }

    /** Opens the date dialog behind the view `id` and confirms its date; returns the date shown. */
    private static String pickDate(Activity activity, int id, int shownId) throws Exception {
        // id is the clickable layout and shownId the TextView it fills; 确定 accepts whatever date
        // the dialog opened on, and the returned text lets tests compare it with the sent value
        // without fixing a date.
        activity.findViewById(id).performClick();
        Screens.tap(dialog(), "确定");
        return ((TextView) activity.findViewById(shownId)).getText().toString();
    }

    /** Hands the result that the finished picker set back to the screen that opened it. */
    private static void returnResult(Activity from, Activity picker) {
        // Replays the picker's result code and intent into from's onActivityResult. Must run after
        // the picker has set its result, and once per started screen, since
        // getNextStartedActivityForResult takes the entry off Robolectric's queue.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void listsShowTheRowsFilterByTypeAndStatusAndTheReceivedTabSendsToTheDepartments() throws Exception {
        List<String> mine = Screens.texts(root(task));
        assertTrue(mine.toString(), mine.contains("【报单】五月到店报单") && mine.contains("【普通】整理客户档案"));
        // The 我的 list is requested with an empty type; the 我的收到 tab below sends type 2.
        assertEquals("", server.lastRequest("/task/queryTaskList").param("type"));
        Spinner types = shown(root(task), R.id.sp1);
        // Spinner position 2 is 店家分配, which the request carries as taskTypeId 3: position and id
        // differ.
        assertEquals("店家分配", types.getAdapter().getItem(2).toString());
        types.setSelection(2);
        Screens.settle();
        assertEquals("3", server.lastRequest("/task/queryTaskList").param("taskTypeId"));
        Spinner states = shown(root(task), R.id.sp2);
        // Status position 2 is sent as status 1, and the type filter picked before stays in the
        // request, so the two spinners combine.
        states.setSelection(2);
        Screens.settle();
        ApiServerStub.Request filtered = server.lastRequest("/task/queryTaskList");
        assertEquals("3", filtered.param("taskTypeId"));
        assertEquals("1", filtered.param("status"));

        // Switching tab queries again with type 2 and mold 1.
        Screens.tap(root(task), "我的收到");
        ApiServerStub.Request received = server.lastRequest("/task/queryTaskList");
        assertEquals("2", received.param("type"));
        assertEquals("1", received.param("mold"));
        // row keeps the tap inside that task's row; 继续发送 asks to confirm and then calls
        // initByFormDept with this task's id, 506.
        Screens.tap(row(root(task), "【报单】四月到店报单"), "继续发送");
        Screens.tap(dialog(), "确认");
        assertEquals("506", server.lastRequest("/api/AmdyDeclarationForm/initByFormDept").param("taskId"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormTaskIsSentWithItsFieldsAndCityAndNotWithoutItsTitle() throws Exception {
        // 报告 opens the form-task form.
        Activity form = send("报告");
        // All three dates are set first so the title is the only empty field at the first tap.
        String start = pickDate(form, R.id.layout_startTime, R.id.task_startTime);
        String end = pickDate(form, R.id.layout_endTime, R.id.task_endTime);
        String finish = pickDate(form, R.id.layout_finishTime, R.id.task_finishTime);
        form.findViewById(R.id.task_Create).performClick();
        Screens.settle();
        // Without a title the create tap only toasts; the null lastRequest shows nothing was sent.
        assertEquals("必填项有未填，请返回填写~", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/task/addFormTask"));

        type(form, R.id.task_etTitle, "六月到店报单");
        // The region picker is a dialog of cities; picking 宁波 shows it on the form and sends
        // cityId 257.
        form.findViewById(R.id.task_region).performClick();
        Screens.settle();
        Screens.tap(dialog(), "宁波");
        assertEquals("宁波", ((TextView) form.findViewById(R.id.task_region)).getText().toString());
        form.findViewById(R.id.task_Create).performClick();
        Screens.settle();
        ApiServerStub.Request sent = server.lastRequest("/task/addFormTask");
        // The form task sends taskDictId 2, where the ordinary, request and shop forms below send
        // 4, 5 and 3; endTime goes out as stopTime and finishTime as taskStopTime.
        assertEquals("2", sent.param("taskDictId"));
        assertEquals("六月到店报单", sent.param("name"));
        assertEquals(start, sent.param("startTime"));
        assertEquals(end, sent.param("stopTime"));
        assertEquals(finish, sent.param("taskStopTime"));
        assertEquals("257", sent.param("cityId"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A successful send closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void anOrdinaryTaskGoesToThePersonPickedByName() throws Exception {
        Activity form = send("普通");
        type(form, R.id.task_etTitle, "整理仓库");
        type(form, R.id.task_etContent, "周五前整理好仓库");
        String end = pickDate(form, R.id.layoutEndDate, R.id.endDate);
        // 抄送 opens the people picker as a screen that returns a result.
        Screens.tap(root(form), "抄送");
        Activity people = Screens.next(form);
        type(people, R.id.query, "王五");
        // Advances the main looper by a second before settling so a search the typing delayed gets
        // to run; the request then carries the typed name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle();
        assertEquals("王五", server.lastRequest("/task/queryMyChildStaff").param("search"));
        Screens.tap(root(people), "王五");
        Screens.tap(root(people), "确定");
        // The picker's 确定 has set its result; returnResult hands it to the form, which then lists
        // the chosen name.
        returnResult(form, people);
        Screens.settle();
        assertTrue(Screens.texts(root(form)).contains("王五"));
        Screens.tap(root(form), "提交");
        ApiServerStub.Request sent = server.lastRequest("/task/addOrdinaryTask");
        assertEquals("4", sent.param("taskDictId"));
        assertEquals("整理仓库", sent.param("name"));
        assertEquals("周五前整理好仓库", sent.param("description"));
        assertEquals(end, sent.param("stopTime"));
        // The picked person goes out as ownerUserId 10003.
        assertEquals("10003", sent.param("ownerUserId"));
        assertEquals("创建任务成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRequestTaskGoesToThePersonPickedFromTheDepartments() throws Exception {
        Activity form = send("发起申请");
        type(form, R.id.task_etTitle, "借用仪器");
        type(form, R.id.task_etContent, "周六借用美容仪一台");
        String end = pickDate(form, R.id.layoutEndDate, R.id.endDate);
        Screens.tap(root(form), "抄送");
        Activity staff = Screens.next(form);
        // The department row is tapped first to reach 张店长 inside it.
        Screens.tap(root(staff), "门店一部(2)");
        Screens.tap(root(staff), "张店长");
        // No 确定 here: picking the person alone is enough for the picker to have set its result.
        returnResult(form, staff);
        Screens.settle();
        assertTrue(Screens.texts(root(form)).contains("张店长"));
        Screens.tap(root(form), "提交");
        ApiServerStub.Request sent = server.lastRequest("/task/addRequestTask");
        assertEquals("5", sent.param("taskDictId"));
        assertEquals("借用仪器", sent.param("name"));
        assertEquals("周六借用美容仪一台", sent.param("description"));
        assertEquals(end, sent.param("stopTime"));
        // The request form sends the pick as mainUserId, not ownerUserId as the ordinary form
        // does.
        assertEquals("10002", sent.param("mainUserId"));
        assertEquals("已成功发起请求", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aShopTaskGoesToTheChiefWithTheShopsPicked() throws Exception {
        // 分配 opens the shop-task form; its shop field opens a multi-select shop picker.
        Activity form = send("分配");
        form.findViewById(R.id.task_tvShop).performClick();
        Activity shops = Screens.next(form);
        // Each 门店 control is tapped inside its own shop's row so the two picks cannot land on the
        // wrong row.
        Screens.tap(row(root(shops), "美丽花园店"), "门店");
        Screens.tap(row(root(shops), "城东店"), "门店");
        Screens.tap(root(shops), "确定");
        returnResult(form, shops);
        Spinner chiefs = form.findViewById(R.id.task_spUser);
        // Item 2 of the chief spinner is 王五, sent as mainUserId 10003.
        assertEquals("王五", chiefs.getAdapter().getItem(2).toString());
        chiefs.setSelection(2);
        Screens.settle();
        type(form, R.id.task_etDescription, "两家新店本月内完成拜访");
        Screens.tap(root(form), "创建");
        ApiServerStub.Request sent = server.lastRequest("/task/addShopOwnerTask");
        assertEquals("3", sent.param("taskDictId"));
        // The picked shops go out as one comma-joined id list.
        assertEquals("601,602", sent.param("shopOwnerId"));
        assertEquals("10003", sent.param("mainUserId"));
        assertEquals("两家新店本月内完成拜访", sent.param("description"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aShopTaskOfMineIsDistributedToThePickedSubordinate() throws Exception {
        // 继续分配 on a shop task of mine opens the distribution screen, which shows the task's
        // description.
        Screens.tap(row(root(task), "【店家分配】店家拜访"), "继续分配");
        Activity distribution = Screens.next(task);
        assertTrue(Screens.texts(root(distribution)).contains("拜访本区店家并分配跟进人"));
        // Tapping the shop name loads the subordinates to choose from.
        distribution.findViewById(R.id.dis_shopName).performClick();
        Screens.settle();
        assertNotNull(server.lastRequest("/task/getMySubordinate"));
        Screens.tap(root(distribution), "王五");
        // 发布 asks to confirm; the distribution reuses addShopOwnerTask with the single shop 601
        // and the parent task's description.
        Screens.tap(root(distribution), "发布");
        Screens.tap(dialog(), "确认");
        ApiServerStub.Request sent = server.lastRequest("/task/addShopOwnerTask");
        assertEquals("3", sent.param("taskDictId"));
        assertEquals("601", sent.param("shopOwnerId"));
        assertEquals("10003", sent.param("mainUserId"));
        assertEquals("拜访本区店家并分配跟进人", sent.param("description"));
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        assertTrue(distribution.isFinishing());
    }

    @Test
    public void acceptingARowSendsItsIdAndTheRowShowsItsNewState() throws Exception {
        // Accepting request task 503 sends status 5 through updateMyTaskStatus.
        Screens.tap(row(root(task), "【请求】协助安排护理"), "接受");
        ApiServerStub.Request accepted = server.lastRequest("/task/updateMyTaskStatus");
        assertEquals("503", accepted.param("taskId"));
        assertEquals("5", accepted.param("status"));
        assertEquals("已接受任务", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after it is rebound: it now offers 完成 and no longer 接受.
        List<String> done = Screens.texts(row(root(task), "【请求】协助安排护理"));
        assertTrue(done.toString(), done.contains("完成") && !done.contains("接受"));

        // Reads the staff data set's list answer from the working directory so one row can be
        // changed without editing the file.
        String list = new String(Files.readAllBytes(Paths.get("stubs/backend/data/staff/task/queryTaskList.json")), StandardCharsets.UTF_8);
        // Moves task 505 from status 0 to status 4 by replacing an exact JSON fragment; the
        // fragment must match the file's field order and spacing, or replace changes nothing and
        // the row keeps its old state.
        server.respond("/task/queryTaskList", list.replace("\"taskId\":505,\"parentId\":0,\"taskDictId\":3,\"status\":0", "\"taskId\":505,\"parentId\":0,\"taskDictId\":3,\"status\":4"));
        // A shop task in this state is accepted through acceptShoperOwner instead of
        // updateMyTaskStatus, then offers 继续分配 and opens ActivityTaskSendShop.
        Screens.tap(row(root(task), "【店家分配】新店分配"), "接受");
        assertEquals("505", server.lastRequest("/task/acceptShoperOwner").param("taskId"));
        List<String> started = Screens.texts(row(root(task), "【店家分配】新店分配"));
        assertTrue(started.toString(), started.contains("继续分配") && !started.contains("接受"));
        Activity shop = Screens.next(task);
        assertTrue(shop instanceof ActivityTaskSendShop);
        // The send form arrives prefilled with the task's shops, joined by a comma and a line
        // break.
        assertEquals("美丽花园店,\n城东店", ((TextView) shop.findViewById(R.id.task_tvShop)).getText().toString());
    }

    @Test
    public void eachKindOfTaskOpensItsDetailsFromItsRow() throws Exception {
        // Tapping a row's title rather than a button opens that task's details.
        Screens.tap(root(task), "【报单】五月到店报单");
        Activity details = Screens.next(task);
        List<String> form = Screens.texts(root(details));
        assertTrue(form.toString(), form.contains("五月到店报单") && form.contains("王经理") && form.contains("2024-05-31 18:00:00"));
        Screens.tap(root(details), "去报单");
        // 去报单 on a form task's details opens the report form, checked by simple class name.
        assertEquals("ActivityToReport", Screens.next(details).getClass().getSimpleName());
        // task still lies under the details, so the next row is tapped without going back.
        Screens.tap(root(task), "【普通】整理客户档案");
        List<String> ordinary = Screens.texts(root(Screens.next(task)));
        assertTrue(ordinary.toString(), ordinary.contains("把本月新客户的档案整理完整") && ordinary.contains("李四"));
        Screens.tap(root(task), "【请求】协助安排护理");
        List<String> request = Screens.texts(root(Screens.next(task)));
        assertTrue(request.toString(), request.contains("周六下午协助安排李小姐的护理") && request.contains("张三"));
        Screens.tap(root(task), "【店家分配】店家拜访");
        List<String> shop = Screens.texts(root(Screens.next(task)));
        // The shop task's details are loaded by its id, 504.
        assertEquals("504", server.lastRequest("/task/queryTaskDetailsById").param("taskId"));
        assertTrue(shop.toString(), shop.contains("店家拜访") && shop.contains("美丽花园店") && shop.contains("城东店"));
    }

    @Test
    public void aReportCarriesTheCustomerTheTypedFieldsTheDepartmentsAndTheirDesignersAndNotWithoutTheSituation() throws Exception {
        // 报单 on the form task's row opens the report form headed with the task name.
        Screens.tap(row(root(task), "【报单】五月到店报单"), "报单");
        Activity report = Screens.next(task);
        assertTrue(Screens.texts(root(report)).contains("任务名称：五月到店报单"));
        Screens.tap(root(report), "选择客户");
        Activity customers = Screens.next(report);
        Screens.tap(root(customers), "李顾问");
        // Picking customer 李顾问 fills in the shop and sets the shareholder-type spinner from the
        // customer, here 股东.
        returnResult(report, customers);
        Screens.settle();
        assertTrue(Screens.texts(root(report)).contains("时尚造型店"));
        assertEquals("股东", ((Spinner) report.findViewById(R.id.owner_Shareholder_Type)).getSelectedItem().toString());
        // 部门 opens a multi-select department picker whose result is shown comma-joined.
        Screens.tap(root(report), "部门");
        Activity departments = Screens.next(report);
        Screens.tap(root(departments), "皮肤科");
        Screens.tap(root(departments), "整形科");
        Screens.tap(root(departments), "确定");
        returnResult(report, departments);
        Screens.settle();
        assertEquals("皮肤科,整形科", ((TextView) report.findViewById(R.id.report_tvDepartment)).getText().toString());
        // With departments chosen but no designers or situation, submit only toasts and sends
        // nothing.
        Screens.tap(root(report), "提交报单");
        assertEquals("有未填或未选择项目", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/AmdyDeclarationForm/saveOrUpdate20211221"));

        // The designer picker is grouped by the chosen departments only: 口腔科 was not chosen and is
        // absent.
        Screens.tap(root(report), "指定设计师");
        Activity designers = Screens.next(report);
        List<String> groups = Screens.texts(root(designers));
        assertTrue(groups.toString(), groups.contains("整形科") && groups.contains("孙设计师") && !groups.contains("口腔科"));
        Screens.tap(root(designers), "赵设计师");
        Screens.tap(root(designers), "孙设计师");
        // No returnResult is needed here: after 确认 the designer names show on the report directly.
        Screens.tap(root(designers), "确认");
        assertEquals("赵设计师,孙设计师", ((TextView) report.findViewById(R.id.tv_designated_designer)).getText().toString());
        type(report, R.id.report_etSituation, "想做面部护理");
        type(report, R.id.report_etRemark, "周末到店");
        type(report, R.id.report_etUrgent, "王女士");
        type(report, R.id.report_etUrgentPhone, "13800000001");
        Screens.tap(root(report), "提交报单");
        // The report is posted as JSON, so each part is checked as a substring: ids as strings,
        // ownerShareholderType as a number, and one object per designer with its department id (赵
        // under 11, 孙 under 12).
        String sent = server.lastRequest("/api/AmdyDeclarationForm/saveOrUpdate20211221").json;
        for (String part : new String[]{"\"customerId\":\"1\"", "\"deptId\":\"11,12\"", "\"taskId\":\"501\"", "\"projectContent\":\"想做面部护理\"",
                "\"remak\":\"周末到店\"", "\"otherName\":\"王女士\"", "\"otherPhone\":\"13800000001\"", "\"ownerShareholderType\":1",
                "{\"deptId\":11,\"designerName\":\"赵设计师\",\"designerUserId\":10004}", "{\"deptId\":12,\"designerName\":\"孙设计师\",\"designerUserId\":10006}"}) {
            assertTrue(sent, sent.contains(part));
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void theReportListsShowTheTasksReportsAndARevokedOneLeaves() throws Exception {
        // 全部查看列表 lists every report of task 501 and offers no 撤回; 查看列表 lists only mine, which can
        // be revoked.
        Screens.tap(row(root(task), "【报单】五月到店报单"), "全部查看列表");
        Activity all = Screens.next(task);
        assertEquals("501", server.lastRequest("/api/AmdyDeclarationForm/appPageQueryForm").param("taskId"));
        List<String> allRows = Screens.texts(root(all));
        assertTrue(allRows.toString(), allRows.contains("全部报单") && allRows.contains("李顾问") && allRows.contains("王美容师") && !allRows.contains("撤回"));
        Screens.tap(row(root(task), "【报单】五月到店报单"), "查看列表");
        Activity mine = Screens.next(task);
        assertEquals("501", server.lastRequest("/api/AmdyDeclarationForm/queryMyDeclarationForm").param("taskId"));
        List<String> rows = Screens.texts(root(mine));
        assertTrue(rows.toString(), rows.contains("我的报单") && rows.contains("驳回") && rows.contains("通过") && rows.contains("股东"));
        // Revoking asks to confirm, sends formId 801 and drops that row: the 驳回 row leaves and the
        // 通过 row stays.
        Screens.tap(root(mine), "撤回");
        Screens.tap(dialog(), "确认");
        assertEquals("801", server.lastRequest("/api/AmdyDeclarationForm/appletRevoke").param("formId"));
        assertEquals("已撤回", ShadowToast.getTextOfLatestToast());
        // Reads only content_list so texts outside the rows do not count.
        List<String> left = Screens.texts(mine.findViewById(R.id.content_list));
        assertTrue(left.toString(), left.contains("通过") && !left.contains("驳回"));
    }

    @Test
    public void aReportsDetailsShowItSignInAndItsResubmissionIsFilledIn() throws Exception {
        Screens.tap(row(root(task), "【报单】五月到店报单"), "查看列表");
        Activity list = Screens.next(task);
        // Tapping the customer's name opens that report's details with its rejection reason and
        // its joined departments and designers.
        Screens.tap(root(list), "李顾问");
        Activity details = Screens.next(list);
        List<String> shown = Screens.texts(root(details));
        assertTrue(shown.toString(), shown.contains("姓名：李顾问") && shown.contains("客户身份：股东") && shown.contains("驳回原因：科室已满，请改约")
                && shown.contains("科室名称：皮肤科,整形科") && shown.contains("指定设计师：赵设计师,孙设计师"));
        // 签到 asks to confirm, posts webUpdateFormByDoorToDoorTime for form 801, closes the details
        // and starts a new ActivityReportList.
        Screens.tap(root(details), "签到");
        Screens.tap(dialog(), "确认");
        assertEquals("801", server.lastRequest("/api/AmdyDeclarationForm/webUpdateFormByDoorToDoorTime").param("formId"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        assertTrue(Screens.next(details) instanceof ActivityReportList);

        // list is still under the details, so the same row opens them again.
        Screens.tap(root(list), "李顾问");
        details = Screens.next(list);
        // 再次 opens the report form filled from the old report; its submit carries formId 801 with
        // the same customer and departments.
        Screens.tap(root(details), "再次");
        Activity again = Screens.next(details);
        List<String> filled = Screens.texts(root(again));
        assertTrue(filled.toString(), filled.contains("李顾问") && filled.contains("皮肤科") && filled.contains("赵设计师,孙设计师") && filled.contains("想做面部护理"));
        Screens.tap(root(again), "提交报单");
        String sent = server.lastRequest("/api/AmdyDeclarationForm/saveOrUpdate20211221").json;
        assertTrue(sent, sent.contains("\"formId\":\"801\"") && sent.contains("\"customerId\":\"1\"") && sent.contains("\"deptId\":\"11,12\""));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theReportLimitOfAReceivedTaskIsRaised() throws Exception {
        // The report limits are reached from the details of a received task.
        Screens.tap(root(task), "我的收到");
        Screens.tap(root(task), "【报单】五月到店报单");
        Activity details = Screens.next(task);
        Screens.tap(root(details), "修改报单数量");
        Activity limits = Screens.next(details);
        // The limits screen queries with parentTaskId 0 and a day taken from the task.
        ApiServerStub.Request query = server.lastRequest("/api/AmdyDeclarationForm/queryFormRestrictionsByTaskTime");
        assertEquals("0", query.param("parentTaskId"));
        assertEquals("2024-05-06", query.param("time"));
        // 调整数值 on a designer's row opens an input dialog; the typed value is sent as num with that
        // row's formRestrictionsId, 911, and the row then shows it.
        Screens.tap(row(root(limits), "赵设计师"), "调整数值");
        ((EditText) dialog().findViewById(R.id.edit)).setText("8");
        Screens.tap(dialog(), "确认");
        ApiServerStub.Request raised = server.lastRequest("/api/AmdyDeclarationForm/updateFormRestrictionsById");
        assertEquals("911", raised.param("formRestrictionsId"));
        assertEquals("8", raised.param("num"));
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(row(root(limits), "赵设计师")).contains("8"));
        // details still lies under the limits screen, so 前往报单统计 is tapped there.
        Screens.tap(root(details), "前往报单统计");
        assertEquals("ActivityTaskStatistics", Screens.next(details).getClass().getSimpleName());
    }

    @Test
    public void theStatisticsShowTheDepartmentsAndADepartmentOpensItsReports() throws Exception {
        Screens.tap(root(task), "我的收到");
        // 统计数据 on the received task's row opens the statistics of task 501.
        Screens.tap(row(root(task), "【报单】五月到店报单"), "统计数据");
        Activity statistics = Screens.next(task);
        assertEquals("501", server.lastRequest("/api/AmdyDeclarationForm/selectDeptByPage").param("taskId"));
        List<String> shown = Screens.texts(root(statistics));
        // The header carries the total count and each department row its own.
        assertTrue(shown.toString(), shown.contains("↓报单数(5)") && shown.contains("皮肤科") && shown.contains("整形科") && shown.contains("3"));
        // send resends the task to the departments through initByFormDept after a confirmation.
        statistics.findViewById(R.id.send).performClick();
        Screens.tap(dialog(), "确认");
        assertEquals("501", server.lastRequest("/api/AmdyDeclarationForm/initByFormDept").param("taskId"));
        assertEquals("发送成功操作成功", ShadowToast.getTextOfLatestToast());
        // 详情 on 整形科 opens its notices, queried with deptId 12, the id the report sent for 整形科.
        Screens.tap(row(root(statistics), "整形科"), "详情");
        Activity notices = Screens.next(statistics);
        ApiServerStub.Request query = server.lastRequest("/api/AmdyDeclarationForm/formCountByAdminUserIdPage");
        assertEquals("12", query.param("deptId"));
        assertEquals("501", query.param("taskId"));
        assertTrue(Screens.texts(root(notices)).contains("整形科的报单通知"));
    }
}
