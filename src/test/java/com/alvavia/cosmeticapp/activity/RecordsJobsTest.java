/*
 * Drives the staff user's workbench, contacts and to-do screens under Robolectric against a server
 * set up for each test, and checks what each screen shows, which requests it sends and which
 * screens it starts. setUp starts the server and logs in before each test, tearDown stops it
 * after, and every test navigates from the logged-in home activity. Screens opened for a result
 * are recorded in a shared map from the opened activity to the intent that started it, so
 * returnResult can hand that screen's result back to its caller; openForResult must therefore come
 * before returnResult for the same screen. The remaining helpers fetch list rows, type text, hand
 * back a picked picture, register a dialler and search the view tree by click listener or by hint.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.achievement.ActivityAchievement;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityBelongShop;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewClient;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewShop;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityShopMainShop;
import com.alvavia.cosmeticapp.activity.business.other.ActivityAllPhotos;
import com.alvavia.cosmeticapp.activity.business.other.ActivityBannerDetails;
import com.alvavia.cosmeticapp.activity.business.other.ActivityDepartmentDetails;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookListPhoto;
import com.alvavia.cosmeticapp.activity.business.other.ActivityUpload;
import com.alvavia.cosmeticapp.activity.business.schedule.ActivitySchedule;
import com.alvavia.cosmeticapp.activity.business.search.ActivitySearchStaff;
import com.alvavia.cosmeticapp.activity.business.task.ActivityTaskSendRequest;
import com.alvavia.cosmeticapp.activity.business.task.ActivityToReport;
import com.alvavia.cosmeticapp.activity.business.wait.ActivityFeedback;
import com.alvavia.cosmeticapp.activity.business.wait.ActivityWait;
import com.alvavia.cosmeticapp.activity.business.wait.ActivityWaitClientDetails;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.im.history.ActivityChatHistorySwitch;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityShopInfo;
import com.alvavia.cosmeticapp.activity.info.ActivityUserInfo;
import com.alvavia.cosmeticapp.bean.BeanWaitClient;
import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.hyphenate.chat.EMStandInPeer;
import com.zhihu.matisse.ui.MatisseActivity;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/** The staff's to-dos, new customers and shops, the details of people, shops and customers, and the
 *  other workbench entries (write-off, announcements, report, photos and pickers). */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    /**
     * Created in setUp and stopped in tearDown. lastRequest gives the latest request recorded for
     * a path, and tests assert null on it to show that a request was not sent.
     */
    private ApiServerStub server;
    /**
     * The logged-in home screen every test starts from; its business_frame holds the tabs opened
     * through Screens.tab.
     */
    private Activity main;
    /**
     * Filled by picker and read by returnResult, because receiveResult needs the intent the caller
     * originally started. It is never cleared, but JUnit makes a new instance of the class for
     * each test, so entries do not carry over between tests.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();

    /**
     * Runs before each test, so each test gets a fresh server, a fresh login and freshly granted
     * permissions.
     */
    @Before
    public void setUp() throws Exception {
        server = Screens.server("staff");
        main = Screens.login("staff");
        // Camera, storage, location and phone permissions are granted up front so that screens
        // checking them see them as granted when tests pick pictures, use the map or dial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next setUp starts from a clean one.
        server.stop();
    }

    /** Taps `text` under root and returns the screen the tap opened from `from`. */
    private static Activity open(Activity from, View root, String text) throws InterruptedException {
        // The tap and the lookup are paired: Screens.next is asked for the screen started from
        // `from`, so the tap must start exactly the activity the caller then asserts on.
        Screens.tap(root, text);
        return Screens.next(from);
    }

    /** The row at position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out. The list is
        // therefore scrolled to the position first and the main looper idled 100 ms so layout can
        // run. A row that is still not bound gives null here and the itemView access fails.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a new picture file in the picker that `activity` (or one of its fragments) opened last. */
    private static void pickPicture(Activity activity, String name) throws Exception {
        // Pops the next started-for-result intent, so this must run right after the tap that
        // opened the picker and before any other screen is started for a result from the same
        // activity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // The file is created in the activity's cache directory so the returned path names a real
        // file. The assertion fails only if the file neither exists nor can be created.
        File file = new File(activity.getCacheDir(), name);
        assertTrue(file.exists() || file.createNewFile());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // Delivers the picker's success result directly to the requesting activity, with the
        // chosen path in the Matisse selection-path extra, without ever creating the picker
        // screen.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // Settling lets the work the result triggers, such as the /file/upload call that tests
        // check next, finish before any assertion runs.
        Screens.settle();
    }

    /** Taps `text` under root and returns the picker screen it started for a result. */
    private Activity openForResult(Activity from, View root, String text) throws InterruptedException {
        // For targets found by their visible text; the returned screen is registered for
        // returnResult.
        Screens.tap(root, text);
        return picker(from);
    }

    /** Taps view and returns the picker screen it started for a result. */
    private Activity openForResult(Activity from, View view) throws InterruptedException {
        // For targets with no label to tap, found by id. The view is clicked directly and the
        // looper settled so the start is recorded before picker reads it.
        view.performClick();
        Screens.settle();
        return picker(from);
    }

    /**
     * Peeks rather than pops the for-result intent, so the intent stays queued for Screens.next
     * while its copy is kept as the request to answer later.
     */
    private Activity picker(Activity from) throws InterruptedException {
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(from);
        requests.put(picker, request);
        return picker;
    }

    /** Hands the result a finished picker set back to the screen that opened it. */
    private void returnResult(Activity to, Activity picker) throws InterruptedException {
        // The picker must already have called finish after setting its result; otherwise the
        // result code and intent read below would not be final.
        assertTrue(picker.isFinishing());
        // Uses the request intent saved by picker. A screen not opened through openForResult has
        // no entry and yields null here.
        shadowOf(to).receiveResult(requests.get(picker), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
    }

    /** Type text into an EditText. */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Lets the device dial, as a phone with a dialler does. */
    private static void dialler(String number) {
        // Robolectric's package manager resolves no dial handler by default. A ResolveInfo is
        // registered for ACTION_DIAL on this exact tel: URI so that a screen checking whether the
        // dial intent resolves finds a handler. The number must match the one the screen dials, or
        // the entry does not apply.
        ResolveInfo dialler = new ResolveInfo();
        dialler.activityInfo = new ActivityInfo();
        dialler.activityInfo.packageName = "com.android.dialer";
        dialler.activityInfo.name = "DialtactsActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)), dialler);
    }

    /** The screen the tap on `text` started, without starting it. */
    private static Intent started(Activity from, View root, String text) throws InterruptedException {
        // Reads the plain started intent without creating the target activity, so the test checks
        // only its class, extras and data.
        Screens.tap(root, text);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The tapped label is the failure message, so a tap that started nothing names the label
        // that failed.
        assertNotNull(text, intent);
        return intent;
    }

    /** The mail list tab showing its page `page` (公司, 客户 or 店家). */
    private View mailList(String page) throws InterruptedException {
        // Shows the contacts tab of the home screen, then clicks the parent of the page label,
        // which is the view the page switch is clicked through.
        View mailList = Screens.tab(main, R.id.business_frame, "通讯录");
        ((View) Screens.find(mailList, page).getParent()).performClick();
        // Idling and settling let the page change and its list load before callers look for rows
        // in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.settle();
        return mailList;
    }

    /**
     * Shared start for the to-do tests: the workbench tab, then the to-do entry opened from the
     * home screen.
     */
    private Activity toDos() throws InterruptedException {
        View work = Screens.tab(main, R.id.business_frame, "工作台");
        return open(main, work, "待办事项");
    }

    @Test
    public void toDoTabsShowTheirRowsAndOpeningOneMarksItRead() throws Exception {
        Activity wait = toDos();
        assertEquals(ActivityWait.class, wait.getClass());
        assertTrue(Screens.texts(root(wait)).contains("回访类型(全部)"));
        List<String> clients = Screens.texts(wait.findViewById(R.id.client_recycler));
        assertTrue(clients.toString(), clients.contains("李小姐") && clients.contains("护理后回访"));
        // The customer tab queries findPage with guestUserType 1; switching to the shop tab
        // further down sends 2 for the same path.
        assertEquals("1", server.lastRequest("/CrmCustumerAgency/findPage").param("guestUserType"));

        RecyclerView list = wait.findViewById(R.id.client_recycler);
        View first = row(list, 0);
        // The unread marker is visible on the first row until its details are opened. Opening them
        // sends updateRead with that row's agency id 701, and the row rebound after scrolling
        // hides the marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgRead).getVisibility());
        Screens.tap(first, "详情");
        assertEquals("701", server.lastRequest("/CrmCustumerAgency/updateRead").param("agencyId"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imgRead).getVisibility());

        // The shop tab has its own list, shop_recycler, which is loaded by a second findPage call.
        Screens.tap(root(wait), "待办店务");
        List<String> shops = Screens.texts(wait.findViewById(R.id.shop_recycler));
        assertTrue(shops.toString(), shops.contains("李小姐"));
        assertEquals("2", server.lastRequest("/CrmCustumerAgency/findPage").param("guestUserType"));
    }

    @Test
    public void aToDoIsAcceptedAndCompletedWithANoteAndPictures() throws Exception {
        Activity wait = toDos();
        RecyclerView list = wait.findViewById(R.id.client_recycler);
        // Accepting the third row sends its agency id 703, shows a toast and turns that row's
        // status text to in progress.
        Screens.tap(row(list, 2), "接受任务");
        assertEquals("703", server.lastRequest("/CrmCustumerAgency/accept").param("agencyId"));
        assertEquals("接受成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(row(list, 2)).contains("进行中"));

        Screens.tap(row(list, 0), "完成任务");
        // Completing the first row opens a dialog that collects a note and pictures instead of
        // starting a new screen.
        View dialog = dialog();
        RecyclerView pictures = dialog.findViewById(R.id.dialogRecycler);
        row(pictures, 0).findViewById(R.id.item_layout).performClick();
        // The first upload of the note sends an empty batchId. The server's answer supplies
        // batch-501, and the second upload sends that batch so both pictures share one batch.
        pickPicture(wait, "note-1.jpg");
        assertEquals("", server.lastRequest("/file/upload").param("batchId"));
        row(pictures, 0).findViewById(R.id.item_layout).performClick();
        pickPicture(wait, "note-2.jpg");
        assertEquals("batch-501", server.lastRequest("/file/upload").param("batchId"));
        // The two picked pictures plus the entry at position 0, which is clicked to add more, make
        // three items.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Removing one picture deletes only that file by its id 501 and must not call
        // removeByBatchId, which would drop every picture in the batch; two items remain.
        row(pictures, 2).findViewById(R.id.img_clean).performClick();
        Screens.settle();
        assertEquals("501", server.lastRequest("/file/removeById").param("id"));
        assertNull(server.lastRequest("/file/removeByBatchId"));
        assertEquals(2, pictures.getAdapter().getItemCount());

        type(dialog, R.id.dialogDescribe, "客户已回访");
        Screens.tap(dialog, "完成");
        // The completion body is JSON. It must carry the first row's agency id 701, the typed
        // note, the shared batch and a true flag, after which the dialog closes.
        String body = server.lastRequest("/CrmCustumerAgency/completeTheTaskDetail").json;
        assertTrue(body, body.contains("\"agencyId\":701") && body.contains("客户已回访")
                && body.contains("\"batchId\":\"batch-501\"") && body.contains("true"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPictureRemovedFromAShopToDosNoteIsDeletedAlone() throws Exception {
        Activity wait = toDos();
        Screens.tap(root(wait), "待办店务");
        RecyclerView list = wait.findViewById(R.id.shop_recycler);
        // Accepting the shop row first makes its complete button open the picture dialog, as it
        // does for the customer row.
        Screens.tap(row(list, 2), "接受任务");
        Screens.tap(row(list, 2), "完成任务");
        RecyclerView pictures = dialog().findViewById(R.id.dialogRecycler);
        // Each pick clicks position 0 again, since the add entry stays at the front as pictures
        // are added.
        for (String name : new String[]{"shop-1.jpg", "shop-2.jpg"}) {
            row(pictures, 0).findViewById(R.id.item_layout).performClick();
            pickPicture(wait, name);
        }
        // The shop to-do's dialog follows the same rule as the customer one: deleting a picture
        // removes that single file, never the batch.
        row(pictures, 2).findViewById(R.id.img_clean).performClick();
        Screens.settle();
        assertEquals("501", server.lastRequest("/file/removeById").param("id"));
        assertNull(server.lastRequest("/file/removeByBatchId"));
    }

    @Test
    public void aShopToDoOpensTheFeedbackFormWhichSavesTheShopWithItsPicks() throws Exception {
        Activity wait = toDos();
        Screens.tap(root(wait), "待办店务");
        Screens.tap(row(wait.findViewById(R.id.shop_recycler), 0), "完成任务");
        // Completing the first shop row starts a feedback screen instead of a dialog. That screen
        // loads the shop owner 50001 and shows its names and projects.
        Activity feedback = Screens.next(wait);
        assertEquals(ActivityFeedback.class, feedback.getClass());
        assertEquals("50001", server.lastRequest("/api/Store/findShopOwnerrById").param("id"));
        List<String> shown = Screens.texts(root(feedback));
        assertTrue(shown.toString(), shown.contains("赵店主") && shown.contains("丽人美容店") && shown.contains("孙店主")
                && shown.contains("身体护理") && shown.contains("紧致提升"));

        // The main shop is chosen in a picker screen and confirmed in a dialog. The result fills
        // parentLoginShopOwnerId, which here is 50001.
        Activity mainShop = openForResult(feedback, root(feedback), "主页门店");
        assertEquals(ActivityShopMainShop.class, mainShop.getClass());
        Screens.tap(root(mainShop), "赵店主");
        Screens.tap(dialog(), "确认");
        returnResult(feedback, mainShop);
        // The region picker is opened by tapping the current region text. Tapping only the
        // top-level region returns the full path sent later as relation.
        Activity relation = openForResult(feedback, root(feedback), "华北区-北京-朝阳");
        assertEquals(ActivityBelongShop.class, relation.getClass());
        Screens.tap(root(relation), "华东区");
        returnResult(feedback, relation);
        Screens.tap(root(feedback), "身体护理");
        Screens.tap(root(feedback), "紧致提升");
        type(root(feedback), R.id.shop_etRemarks, "想做身体护理");

        // Saving sends editShopOwner with the edited fields. The chosen project and beating-class
        // ids are comma-joined, as in 1,2 and 11,12. Money and the licence and contract batches
        // are fields the test never edits. A certificate upload for id 901 is also sent, and the
        // screen finishes.
        Screens.tap(root(feedback), "保存");
        ApiServerStub.Request edit = server.lastRequest("/api/Store/editShopOwner");
        assertEquals("50001", edit.param("id"));
        assertEquals("50001", edit.param("parentLoginShopOwnerId"));
        assertEquals("华东区-上海-浦东", edit.param("relation"));
        assertEquals("8", edit.param("pid"));
        assertEquals("1,2", edit.param("projectClass"));
        assertEquals("11,12", edit.param("isBeatingClass"));
        assertEquals("想做身体护理", edit.param("satisfied"));
        assertEquals("50000", edit.param("money"));
        assertEquals("batch-license-1", edit.param("businessLicensePhotos"));
        assertEquals("batch-contract-1", edit.param("contractPhotos"));
        assertEquals("901", server.lastRequest("/ShopDealerErtificate/uploadDealerErtificate").param("id"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theToDoDetailsShowTheCustomerAndItsPictures() {
        // Built from JSON through Gson, so the details screen is tested on its own, without the
        // server or the list that would normally pass the bean.
        BeanWaitClient.DataBean.ListBean bean = new Gson().fromJson("{\"customerName\":\"李小姐\",\"customerMobile\":\"13800000002\","
                + "\"dealProject\":\"面部护理\",\"imgUrls\":[{\"imgTime\":\"2024-05-06\",\"imgData\":[{\"filePath\":\"http://127.0.0.1/files/a.jpg\"}]},"
                + "{\"imgTime\":\"2024-05-07\",\"imgData\":[]}]}", BeanWaitClient.DataBean.ListBean.class);
        Activity details = Robolectric.buildActivity(ActivityWaitClientDetails.class,
                new Intent().putExtra("BeanWaitClient", bean)).setup().get();
        // Idling lets the picture groups bind before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> shown = Screens.texts(root(details));
        assertTrue(shown.toString(), shown.contains("李小姐 - 代办详情") && shown.contains("李小姐-13800000002")
                && shown.contains("面部护理") && shown.contains("上传时间：2024-05-06") && shown.contains("上传时间：2024-05-07"));
        // The no-photos text must stay hidden even though the second time group has an empty
        // imgData list.
        assertFalse(shown.contains("无照片"));
    }

    @Test
    public void aNewCustomerIsSentWithItsBelongShopAndPhoto() throws Exception {
        Activity form = open(main, Screens.tab(main, R.id.business_frame, "工作台"), "新客户");
        assertEquals(ActivityNewClient.class, form.getClass());
        type(root(form), R.id.new_etName, "周小姐");
        type(root(form), R.id.new_etId, "110101199202023456");
        // Gender and old-customer options are clicked as views because they are matched by their
        // labels; the first becomes gender 2 and the second hasOldCustomer true.
        Screens.find(root(form), "女").performClick();
        Screens.find(root(form), "老").performClick();
        Activity shops = openForResult(form, root(form), "附属");
        Screens.tap(root(shops), "时尚造型店");
        returnResult(form, shops);
        row(form.findViewById(R.id.imgRecycler), 0).findViewById(R.id.item_layout).performClick();
        pickPicture(form, "id-card.jpg");
        // The ID-card picture upload is sent with codeVal true, and the url in its answer becomes
        // idCardUrl on the create request.
        assertEquals("true", server.lastRequest("/file/upload").param("codeVal"));

        // With the phone still empty, create only shows the required-fields toast and sends no
        // addOrUpdate. After the phone is typed, the same tap sends the request.
        Screens.tap(root(form), "创建");
        assertEquals("必填项目有未填项，请检查~", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/CrmCustomer/addOrUpdate"));
        type(root(form), R.id.new_etPhone, "13900000009");
        Screens.tap(root(form), "创建");
        ApiServerStub.Request add = server.lastRequest("/CrmCustomer/addOrUpdate");
        assertEquals("周小姐", add.param("customerName"));
        assertEquals("13900000009", add.param("mobile"));
        assertEquals("2", add.param("gender"));
        assertEquals("110101199202023456", add.param("idCard"));
        assertEquals("http://127.0.0.1/files/photo-501.jpg", add.param("idCardUrl"));
        assertEquals("true", add.param("hasOldCustomer"));
        // The shop chosen in the belong-shop picker is sent as shopOwnerId.
        assertEquals("S20002", add.param("shopOwnerId"));
        assertEquals("创建客户成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aNewShopIsSentWithItsFieldsProjectsMainShopProvidersAndCertificates() throws Exception {
        Activity form = open(main, Screens.tab(main, R.id.business_frame, "工作台"), "新门店");
        assertEquals(ActivityNewShop.class, form.getClass());
        View root = root(form);
        type(root, R.id.shop_etName, "吴店主");
        type(root, R.id.shop_etPhone, "13900000010");
        type(root, R.id.shop_etId, "110101198803034567");
        type(root, R.id.shop_etShopName, "吴氏美容");
        type(root, R.id.shop_etStaffCount, "4");
        type(root, R.id.shop_etMemberCount, "50");
        type(root, R.id.shop_etManagePhone, "店长1人");
        type(root, R.id.shop_etYield, "80万");
        type(root, R.id.shop_etSignMoney, "30000");
        // The map screen is driven by typing into the fields found by their hints. Its confirm
        // result fills the address and coordinates sent as shopAddress and latitude.
        Activity map = openForResult(form, root, "地址");
        ((EditText) withHint(root(map), "地址")).setText("上海市浦东新区世纪大道1号");
        ((EditText) withHint(root(map), "纬度")).setText("31.23");
        ((EditText) withHint(root(map), "经度")).setText("121.5");
        Screens.tap(root(map), "确定");
        returnResult(form, map);
        // Each of these taps opens a dialog that must be confirmed: the sign-in time, then the
        // gift choice, whose selection becomes giveProject.
        Screens.tap(root, "签到上时间");
        Screens.tap(dialog(), "确定");
        Screens.tap(root, "赠送");
        Screens.tap(dialog(), "微整项");
        Screens.tap(dialog(), "是");
        Screens.tap(root, "身体护理");
        Screens.tap(root, "水光补水");
        // As in the feedback form, the main shop is picked and confirmed in a dialog; here the
        // chosen shop comes back as parentLoginShopOwnerId 50002.
        Activity mainShop = openForResult(form, root, "选则的");
        Screens.tap(root(mainShop), "孙店主");
        Screens.tap(dialog(), "确认");
        returnResult(form, mainShop);

        // The provider field is opened by id because it has no tappable label.
        Activity providers = openForResult(form, form.findViewById(R.id.shop_tvServerIds));
        // The two taps add two provider slots. Each slot then opens its own search screen, which
        // first queries queryShopOwnerList with an empty search.
        Screens.tap(root(providers), "服务");
        Screens.tap(root(providers), "服务");
        Activity second = openForResult(providers, root(providers), "服务商2");
        assertEquals("", server.lastRequest("/api/Store/queryShopOwnerList").param("search"));
        // The second slot is filled before the first, yet the rows read back in slot order. The
        // form then shows the names comma-joined, and serverIds is sent in the same order as
        // 60001,60002.
        Screens.tap(root(second), "优选器械-13800000007");
        returnResult(providers, second);
        Activity first = openForResult(providers, root(providers), "服务商1");
        Screens.tap(root(first), "美丽供应-13800000006");
        returnResult(providers, first);
        assertEquals(Arrays.asList("美丽供应-13800000006", "优选器械-13800000007"), Arrays.asList(
                ((TextView) row(providers.findViewById(R.id.server_item_approval_recycler), 0).findViewById(R.id.title1)).getText().toString(),
                ((TextView) row(providers.findViewById(R.id.server_item_approval_recycler), 1).findViewById(R.id.title1)).getText().toString()));
        Screens.tap(root(providers), "确认");
        returnResult(form, providers);
        assertTrue(Screens.texts(root).contains("美丽供应,优选器械"));

        row(form.findViewById(R.id.licenseRecycler), 0).findViewById(R.id.item_layout).performClick();
        pickPicture(form, "license.jpg");
        row(form.findViewById(R.id.contractRecycler), 0).findViewById(R.id.item_layout).performClick();
        // Answers later uploads with batch-502 and file id 502, so the licence keeps batch-501
        // while the contract pictures share batch-502.
        server.respond("/file/upload", "{\"code\":0,\"batchId\":\"batch-502\",\"url\":\"http://127.0.0.1/files/contract.jpg\",\"fileId\":502}");
        pickPicture(form, "contract.jpg");
        row(form.findViewById(R.id.contractRecycler), 0).findViewById(R.id.item_layout).performClick();
        pickPicture(form, "contract-2.jpg");
        // Removing a contract picture deletes file 502 alone, never the batch, so contractPhotos
        // is still batch-502 on create.
        row(form.findViewById(R.id.contractRecycler), 2).findViewById(R.id.img_clean).performClick();
        Screens.settle();
        assertEquals("502", server.lastRequest("/file/removeById").param("id"));
        assertNull(server.lastRequest("/file/removeByBatchId"));

        Screens.tap(root, "创建");
        ApiServerStub.Request add = server.lastRequest("/api/Store/addShopOwner");
        assertEquals("吴店主", add.param("name"));
        assertEquals("13900000010", add.param("phone"));
        assertEquals("吴氏美容", add.param("shopName"));
        assertEquals("上海市浦东新区世纪大道1号", add.param("shopAddress"));
        assertEquals("31.23", add.param("latitude"));
        assertEquals("30000", add.param("money"));
        assertEquals("微整项", add.param("giveProject"));
        assertEquals("2", add.param("projectClass"));
        assertEquals("11", add.param("isBeatingClass"));
        assertEquals("50002", add.param("parentLoginShopOwnerId"));
        assertEquals("60001,60002", add.param("serverIds"));
        assertEquals("batch-501", add.param("businessLicensePhotos"));
        assertEquals("batch-502", add.param("contractPhotos"));
        assertEquals("新增店家成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aColleaguesDetailsShowAndItsButtonsChatCallAndOpenTheSchedule() throws Exception {
        RecyclerView staff = mailList("公司").findViewById(R.id.rv_userList);
        // The second row of the company list is opened. Its details come from
        // queryUserDetailByUserId for user 10002.
        Activity info = open(main, row(staff, 1), "张店长");
        assertEquals(ActivityCompanyInfo.class, info.getClass());
        assertEquals("10002", server.lastRequest("/system/user/queryUserDetailByUserId").param("userId"));
        List<String> shown = Screens.texts(root(info));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张店长", "13800000003", "门店一部", "店长", "查看日程", "会话历史")));

        // Each button is checked by the intent it starts. Chat and schedule carry the colleague's
        // id, the schedule is also flagged as opened from a company contact, and the conversation
        // history uses type 3.
        Intent chat = started(info, root(info), "发送");
        assertEquals(ActivityImChat.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("userId"));
        Intent schedule = started(info, root(info), "查看日程");
        assertEquals(ActivitySchedule.class.getName(), schedule.getComponent().getClassName());
        assertEquals("10002", schedule.getStringExtra("userId"));
        assertEquals("张店长", schedule.getStringExtra("userName"));
        assertTrue(schedule.getBooleanExtra("isFromCompany", false));
        assertEquals(ActivityChatHistorySwitch.class.getName(), started(info, root(info), "历史").getComponent().getClassName());
        Intent conversations = started(info, root(info), "会话历史");
        assertEquals(3, conversations.getIntExtra("type", 0));
        // Registered before tapping the phone row, so the tap produces a dial intent for this
        // number.
        dialler("13800000003");
        Intent call = started(info, root(info), "手机号");
        assertEquals("tel:13800000003", call.getDataString());
        // Confirming the report dialog while its text is empty only shows a toast. After text is
        // typed into the dialog's edit field, the same confirm reports it.
        Screens.tap(root(info), "报备");
        Screens.tap(dialog(), "确定");
        assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());
        type(dialog(), R.id.edit, "态度不好");
        Screens.tap(dialog(), "确定");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopsDetailsShowWithItsProjectsAndPhotosAndItsNoteIsSaved() throws Exception {
        // The shop's details load by the shop id 50001, while its to-dos are queried by a
        // different guestUserId, 40001, which is also the id the chat and the note use.
        Activity info = open(main, mailList("店家"), "赵店主");
        assertEquals(ActivityShopInfo.class, info.getClass());
        assertEquals("50001", server.lastRequest("/api/Store/findShopOwnerrById").param("id"));
        assertEquals("40001", server.lastRequest("/CrmCustumerAgency/findPage").param("guestUserId"));
        List<String> shown = Screens.texts(root(info));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("赵店主", "店名：丽人美容店", "北京市朝阳区建国路88号",
                "水光补水", "面部护理", "负责人：张店长", "孙店主")));
        // Two licence and two contract photos fill their lists, so the empty-licence text stays
        // hidden.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.Shop_licenseRecycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.Shop_contractRecycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, info.findViewById(R.id.tvShop_licenseNull).getVisibility());
        // Clicking the second licence photo opens the image viewer with that photo's url.
        row(info.findViewById(R.id.Shop_licenseRecycler), 1).findViewById(R.id.img).performClick();
        Activity photo = Screens.next(info);
        assertEquals(ActivityLookImg.class, photo.getClass());
        assertEquals("http://127.0.0.1/files/license-2.jpg", photo.getIntent().getStringExtra("imgUrl"));

        Intent chat = started(info, root(info), "发送消息");
        assertEquals("40001", chat.getStringExtra("userId"));
        assertEquals("赵店主", chat.getStringExtra("userName"));
        // The person avatar starts a screen for the responsible colleague, user 10002.
        info.findViewById(R.id.details_imgPerson).performClick();
        assertEquals("10002", shadowOf(info).getNextStartedActivity().getStringExtra("userId"));
        dialler("13800000004");
        assertEquals("tel:13800000004", started(info, root(info), "13800000004").getDataString());
        // The note dialog's text is saved through saveBeddingContent for user 40001, and a toast
        // confirms it.
        Screens.tap(root(info), "发送铺垫");
        type(dialog(), R.id.edit, "下周带新品拜访");
        Screens.tap(dialog(), "确定");
        ApiServerStub.Request note = server.lastRequest("/CrmCustomer/saveBeddingContent");
        assertEquals("40001", note.param("userId"));
        assertEquals("下周带新品拜访", note.param("beddingContent"));
        assertEquals("已成功录入铺垫", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomersDetailsShowAndItsNoteIsSaved() throws Exception {
        Activity info = open(main, mailList("客户"), "李小姐");
        assertEquals(ActivityUserInfo.class, info.getClass());
        // The customer's details load by customer id 30001, but chat, chat history and the saved
        // note use the user id 20001; the conversation history uses type 1.
        assertEquals("30001", server.lastRequest("/CrmCustomer/queryCustomerDetailByCustomerId").param("customerId"));
        List<String> shown = Screens.texts(root(info));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李小姐", "ID:30001", "13800000002", "丽人美容店", "补水需求")));
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.projectRecycler)).getAdapter().getItemCount());

        Intent chat = started(info, root(info), "发送消息");
        assertEquals("20001", chat.getStringExtra("userId"));
        assertEquals("20001", started(info, root(info), "聊天历史").getStringExtra("userId"));
        assertEquals(1, started(info, root(info), "会话历史").getIntExtra("type", 0));
        // Tapping the remaining-count entry only opens a dialog.
        Screens.tap(root(info), "剩余次数");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(root(info), "发送铺垫");
        type(dialog(), R.id.edit, "周六来做护理");
        Screens.tap(dialog(), "确定");
        ApiServerStub.Request note = server.lastRequest("/CrmCustomer/saveBeddingContent");
        assertEquals("20001", note.param("userId"));
        assertEquals("周六来做护理", note.param("beddingContent"));
        assertEquals("已成功录入铺垫", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDepartmentAndStaffPickersReturnTheChoiceToTheTaskScreens() throws Exception {
        Activity tasks = open(main, Screens.tab(main, R.id.business_frame, "工作台"), "任务");
        Activity report = open(tasks, root(tasks), "报单");
        assertEquals(ActivityToReport.class, report.getClass());
        // The department picker is opened by its layout id and loads the department types as it
        // opens.
        Activity departments = openForResult(report, report.findViewById(R.id.report_layoutDepartment));
        assertEquals(ActivityDepartmentDetails.class, departments.getClass());
        assertNotNull(server.lastRequest("/api/DeclarationFromDept/queryDeptTypeByOne"));
        // Confirming with nothing selected only shows a toast. After a department is tapped, the
        // result carries depId 12 and its name appears on the report screen.
        Screens.tap(root(departments), "确定");
        assertEquals("未选择科室", ShadowToast.getTextOfLatestToast());
        Screens.tap(root(departments), "整形科");
        Screens.tap(root(departments), "确定");
        assertEquals("12", shadowOf(departments).getResultIntent().getStringExtra("depId"));
        returnResult(report, departments);
        assertTrue(Screens.texts(root(report)).contains("整形科"));

        // Apply is reached through a popup menu, so its content view is searched for the entry.
        tasks.findViewById(R.id.ivRight).performClick();
        Activity request = open(tasks, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "发起申请");
        assertEquals(ActivityTaskSendRequest.class, request.getClass());
        Activity staff = openForResult(request, root(request), "抄送");
        assertEquals(ActivitySearchStaff.class, staff.getClass());
        ((ExpandableListView) staff.findViewById(R.id.exlist)).expandGroup(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.tap(root(staff), "张店长");
        returnResult(request, staff);
        assertTrue(Screens.texts(request.findViewById(R.id.recyclerCC)).contains("张店长"));
    }

    @Test
    public void aScannedCouponIsShownWithItsOwnerAndWrittenOff() throws Exception {
        Screens.tap(Screens.tab(main, R.id.business_frame, "工作台"), "核销");
        Screens.tap(dialog(), "扫码");
        // Popped by hand because the scanner is started by the home screen through the dialog, not
        // by openForResult, so its result is returned with receiveResult directly.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity scanner = Screens.next(main);
        assertEquals(CaptureActivity.class, scanner.getClass());
        ((EditText) withHint(root(scanner), "输入二维码内容")).setText("C20240501001");
        Screens.tap(root(scanner), "确定");
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Screens.settle();
        // The scanned code first looks up the coupon's owner, shown in a dialog. Confirming that
        // dialog writes off the same instance number.
        assertEquals("C20240501001", server.lastRequest("/BusCouponInstance/queryUserByInstanceNo").param("instanceNo"));
        View coupon = dialog();
        assertTrue(Screens.texts(coupon).containsAll(Arrays.asList("优惠券名称：面部护理体验券", "面额：100", "姓名：李小姐", "电话号码：13800000002")));
        Screens.tap(coupon, "确定");
        assertEquals("C20240501001", server.lastRequest("/BusCouponInstance/writeOff").param("instanceNo"));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAnnouncementOpensItsDetailsAndTheNoticeCountsShowOnTheirItems() throws Exception {
        View work = Screens.tab(main, R.id.business_frame, "工作台");
        List<String> shown = Screens.texts(work);
        // The message badge shows 3. Each item's count is read as the text that comes right after
        // its label in the list returned by Screens.texts.
        assertEquals("3", ((TextView) work.findViewById(R.id.business_msg_tip)).getText().toString());
        assertEquals("2", shown.get(shown.indexOf("任务") + 1));
        assertEquals("1", shown.get(shown.indexOf("待办事项") + 1));
        assertEquals("1", shown.get(shown.indexOf("我的审批") + 1));
        // The banner's clickable view is found by the first-listener search, since the banner has
        // no label to tap.
        firstClickable(work.findViewById(R.id.work_banner)).performClick();
        Activity banner = Screens.next(main);
        assertEquals(ActivityBannerDetails.class, banner.getClass());
        assertTrue(Screens.texts(root(banner)).containsAll(Arrays.asList("五月门店培训通知", "本月15日下午两点在总部进行新品培训。", "行政部")));
    }

    @Test
    public void theAchievementReportLoadsItsPageWithTheUsersToken() throws Exception {
        Activity report = open(main, Screens.tab(main, R.id.business_frame, "工作台"), "业绩报表");
        assertEquals(ActivityAchievement.class, report.getClass());
        String url = shadowOf((WebView) report.findViewById(R.id.yjbb_web)).getLastLoadedUrl();
        // The report is a web page. The loaded address must start with the achievement path and
        // its time parameter and carry the logged-in staff token as a middle parameter.
        assertTrue(url, url.startsWith("http://127.0.0.1/h5/achievement?time=") && url.contains("&token=staff-token-10001&"));
    }

    @Test
    public void theRecordPhotosOpenInTheViewerAndTheAllPhotosGrid() throws Exception {
        Activity wait = toDos();
        View first = row(wait.findViewById(R.id.client_recycler), 0);
        // Expanding the first row's record shows its photo list inside the same row, so the row is
        // looked up again after the tap.
        Screens.tap(first, "记录");
        RecyclerView photos = row(wait.findViewById(R.id.client_recycler), 0).findViewById(R.id.imgRecycler);
        // Clicking the second photo opens the viewer with both photos and positioned at page 1.
        row(photos, 1).findViewById(R.id.item_layout).performClick();
        Activity viewer = Screens.next(wait);
        assertEquals(ActivityLookListPhoto.class, viewer.getClass());
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        Activity all = open(viewer, root(viewer), "全部");
        assertEquals(ActivityAllPhotos.class, all.getClass());
        RecyclerView grid = all.findViewById(R.id.recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // From the all-photos grid, clicking the first picture starts the viewer again at position
        // 0 with the full url list.
        row(grid, 0).findViewById(R.id.img).performClick();
        Intent again = shadowOf(all).getNextStartedActivity();
        assertEquals(0, again.getIntExtra("position", -1));
        assertEquals("http://127.0.0.1/files/visit-1.jpg", ((List<?>) again.getSerializableExtra("list")).get(0));
    }

    @Test
    public void aBatchImportUploadsThePicturesAndHandsInTheBatch() throws Exception {
        Activity wait = toDos();
        Screens.tap(root(wait), "待办店务");
        // The second shop row's complete button starts the upload screen, while the first row's
        // starts the feedback form.
        Screens.tap(row(wait.findViewById(R.id.shop_recycler), 1), "完成任务");
        Activity upload = Screens.next(wait);
        assertEquals(ActivityUpload.class, upload.getClass());
        // Submitting with no picture only shows a toast. After two pictures share batch-501 and
        // one is removed, submit sends the batch with certificate id 902.
        Screens.tap(root(upload), "提交");
        assertEquals("请先选择要上传的图片", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = upload.findViewById(R.id.upload_recycler);
        row(pictures, 0).findViewById(R.id.item_layout).performClick();
        pickPicture(upload, "import-1.jpg");
        row(pictures, 0).findViewById(R.id.item_layout).performClick();
        pickPicture(upload, "import-2.jpg");
        assertEquals("batch-501", server.lastRequest("/file/upload").param("batchId"));
        row(pictures, 2).findViewById(R.id.img_clean).performClick();
        Screens.settle();
        assertEquals("501", server.lastRequest("/file/removeById").param("id"));
        Screens.tap(root(upload), "提交");
        ApiServerStub.Request commit = server.lastRequest("/ShopDealerErtificate/uploadDealerErtificate");
        assertEquals("902", commit.param("id"));
        assertEquals("batch-501", commit.param("batchId"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
    }

    @Test
    public void aCustomersPhotoRequestInTheChatUploadsAndSavesThePictures() throws Exception {
        Activity chat = open(main, main.findViewById(R.id.business_frame), "李小姐");
        assertEquals(ActivityImChat.class, chat.getClass());
        // A text in this format from user 20001 makes the chat ask to collect photos. The number
        // after the equals sign, 77, is sent as customerMsgTimeAxisId when the upload is
        // submitted.
        EMStandInPeer.deliverText("20001", "collect_photo_customer=77");
        Screens.settle();
        Activity upload = open(chat, dialog(), "确认");
        assertEquals(ActivityUpload.class, upload.getClass());
        row(upload.findViewById(R.id.upload_recycler), 0).findViewById(R.id.item_layout).performClick();
        pickPicture(upload, "visit.jpg");
        Screens.tap(root(upload), "提交");
        ApiServerStub.Request save = server.lastRequest("/CrmCustomerMsgTimeAxisCollectPhoto/save");
        assertEquals("batch-501", save.param("batchId"));
        assertEquals("77", save.param("customerMsgTimeAxisId"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
    }

    /** The first view under root that listens for clicks. */
    private static View firstClickable(View root) {
        // Depth-first in child order, checking a view before its children, so a clickable
        // container is returned ahead of any clickable child. Returns null when no view under root
        // has a click listener.
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first EditText under root that shows `hint`. */
    private static View withHint(View root, String hint) {
        // Compares by content because getHint returns a CharSequence. The search is depth-first in
        // child order and returns null when no EditText shows the hint, which makes the callers'
        // casts fail.
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
