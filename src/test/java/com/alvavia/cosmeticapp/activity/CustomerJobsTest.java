/*
 * Robolectric tests drive the customer screens end to end against a stub backend. Each test logs
 * in through Screens with its own ApiServerStub, taps visible labels to open screens, and then
 * checks both what the screens show and which requests reached the server. The server field is the
 * shared state: it is set at login, read through lastRequest, and given new replies through
 * respond. tearDown stops it after each test. A reply set with respond must be in place before the
 * tap or login that fetches it, and each step reads the screen opened by the previous tap through
 * Screens.next.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookListPhoto;
import com.alvavia.cosmeticapp.activity.business.other.ActivityUpload;
import com.alvavia.cosmeticapp.activity.find.ActivityFindDetails;
import com.alvavia.cosmeticapp.activity.find.ActivityMyCollection;
import com.alvavia.cosmeticapp.activity.find.ActivityMyFootprint;
import com.alvavia.cosmeticapp.activity.find.ActivityQuestionnaire;
import com.alvavia.cosmeticapp.activity.user.ActivityUMyProject;
import com.alvavia.cosmeticapp.activity.user.ActivityUShareFriends;
import com.alvavia.cosmeticapp.activity.user.ActivityUShopInfo;
import com.alvavia.cosmeticapp.activity.user.ActivityUUserInfo;
import com.alvavia.cosmeticapp.activity.user.ActivityUserArchivalData;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityCouponRecords;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityMyCoupon;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityMyCouponItem;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityUCouponDetails;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityUCustomerGiveCoupon;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityUGiveCouponer;
import com.alvavia.cosmeticapp.activity.user.evaluate.ActivityEvaluate;
import com.alvavia.cosmeticapp.activity.user.evaluate.ActivityEvaluateDetails;
import com.alvavia.cosmeticapp.activity.user.rowNumber.ActivityRowNumber;
import com.alvavia.cosmeticapp.activity.user.sigin.ActivityUSigin;
import com.alvavia.cosmeticapp.dialog.CouponSuccessDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.chat.EMStandInPeer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.backend.StartApp.Screens.dialog;
import static stubs.backend.StartApp.Screens.root;
import static stubs.backend.StartApp.Screens.texts;

/** The customer's jobs from the login: home, find (also as staff), mine, coupons and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * The stub backend of the running test. login and the tests that build their own server assign
     * it, the assertions query it, and tearDown stops it. It stays null when a test fails before
     * any server exists.
     */
    private ApiServerStub server;

    @After
    public void tearDown() {
        // Stopping only a server that was created keeps a NullPointerException in teardown from
        // hiding the failure that ended the test early.
        if (server != null) {
            server.stop();
        }
    }

    /** Logs in as the account (staff, customer or shopowner) against a fresh server; returns the main screen. */
    private Activity login(String account) throws Exception {
        // The server is created first, so the login that follows is answered by it and later
        // requests from the logged-in screens land on it too.
        server = Screens.server(account);
        return Screens.login(account);
    }

    /**
     * Returns the canned customer login reply as UTF-8 text, so a test can change one field with a
     * plain string replace and serve the result. The path is resolved against the working
     * directory of the test run.
     */
    private static String customerLogin() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/backend/data/customer/login.json")), StandardCharsets.UTF_8);
    }

    /** Taps `label` on the customer's home tab and returns the screen it opens. */
    private static Activity fromHome(Activity main, String label) throws Exception {
        // The customer home tab lives in user_frame, so the label is searched only there; next
        // then returns the screen that this tap started from main.
        Screens.tap(main.findViewById(R.id.user_frame), label);
        return Screens.next(main);
    }

    /** Opens the tab and returns the view of the fragment it shows (the frame keeps the hidden ones too). */
    private static View shownTab(Activity main, int frame, String label) throws Exception {
        // A tab switch hides the earlier fragments without removing them, so the frame can hold
        // several children. Only the one that is VISIBLE belongs to the tab just opened, and the
        // first such child is returned.
        ViewGroup tabs = (ViewGroup) Screens.tab(main, frame, label);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return tabs.getChildAt(i);
            }
        }
        // No visible child means the tab never showed its fragment; the error names the label so
        // the failing tab is clear.
        throw new AssertionError("no shown tab " + label);
    }

    /**
     * setText bypasses the keyboard but still notifies TextWatchers, so screens that react to
     * typing see the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Scrolls the list to the row and taps the row's text. */
    private static void tapRow(RecyclerView list, int position, String text) throws Exception {
        // A RecyclerView only binds rows near the visible range, so a row further down has no view
        // until it is scrolled to. settle lets the layout pass run before the tap searches for the
        // row's text.
        list.scrollToPosition(position);
        Screens.settle();
        Screens.tap(list, text);
    }

    /**
     * The view must hold a BitmapDrawable, or the cast fails. The pixels are copied with a stride
     * equal to the width, so a 200 by 200 image fills an array of 40000 ARGB ints. HybridBinarizer
     * turns the luminance into black and white for QRCodeReader, which throws when it finds no
     * code.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void homeShowsTheBannerAndArticlesAndEachOpensItsDetails() throws Exception {
        // The home tab shows three articles, and the banner's first child is its ViewPager, which
        // holds two pages.
        Activity main = login("customer");
        View home = main.findViewById(R.id.user_frame);
        assertTrue(Screens.texts(home).contains("秋冬季节如何做好皮肤补水"));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter().getItemCount());
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.homeBanner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());

        // Clicking the first banner page opens the policy web screen, and the address it loads
        // carries the token from the login reply.
        pages.getChildAt(0).performClick();
        Activity page = Screens.next(main);
        assertEquals(ActivityPrivacyPolicy.class, page.getClass());
        assertEquals("http://127.0.0.1/h5/member-day.html?token=customer-token-20001",
                shadowOf((WebView) page.findViewById(R.id.policy_web)).getLastLoadedUrl());

        // Opening an article from home asks for its details by id 101, and the like count from
        // that reply is shown.
        Activity details = fromHome(main, "秋冬季节如何做好皮肤补水");
        assertEquals(ActivityFindDetails.class, details.getClass());
        assertEquals("101", server.lastRequest("/api/advertorial/detail").param("id"));
        assertTrue(texts(details).contains("有帮助(12)"));
    }

    @Test
    public void signInLoadsItsPageWithTheStoredTokenAndAvatar() throws Exception {
        // The server is built here instead of through login so that the login reply can be changed
        // before logging in. The empty img value is replaced with an avatar address, which the
        // sign-in page then receives.
        server = Screens.server("customer");
        server.respond("/login", customerLogin().replace("\"img\":\"\"", "\"img\":\"http://127.0.0.1/files/avatar-20001.jpg\""));
        Activity sign = fromHome(Screens.login("customer"), "签到");
        assertEquals(ActivityUSigin.class, sign.getClass());
        ViewGroup parent = sign.findViewById(R.id.layout);
        // The web view is the first child of the last child of the page's layout, and the address
        // it loads joins the stored token and the avatar address as query values.
        WebView page = (WebView) ((ViewGroup) parent.getChildAt(parent.getChildCount() - 1)).getChildAt(0);
        assertEquals("https://sign.example/v1/#/signH5?token=customer-token-20001&headUrl=http://127.0.0.1/files/avatar-20001.jpg",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void queueShowsTheNumberThePeopleAheadAndTheRoom() throws Exception {
        // Opening the queue screen must request the queue info, and the screen shows the shop, the
        // count ahead, the numbers, the room and its place.
        Activity queue = fromHome(login("customer"), "排队");
        assertEquals(ActivityRowNumber.class, queue.getClass());
        assertTrue(server.lastRequest("/BusCustomerFlow/queryQueueInfo") != null);
        List<String> shown = texts(queue);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("一号门店排队", "3", "A009", "A012", "皮肤管理科", "三楼东侧")));
        RecyclerView steps = queue.findViewById(R.id.recycler);
        // The third step row is only bound after scrolling to index 2, which is why settle runs
        // before its texts are read.
        steps.scrollToPosition(2);
        Screens.settle();
        assertTrue(Screens.texts(steps).containsAll(Arrays.asList("09:30", "已到店签到，取号A012", "请在休息区等候叫号")));
        // The latest dialog opened during loading must be closed once the data is shown. A null
        // getLatestDialog would throw here, so the screen is expected to have shown one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void couponsReceivedAtStartShowTheirDialogWhichOpensMyCoupons() throws Exception {
        // The success reply for the automatic coupon receipt is set before login, because that
        // request is sent while the app starts.
        server = Screens.server("customer");
        server.respond("/BusCouponInstance/autoReceived", "{\"code\":0,\"msg\":\"领取成功\"}");
        Activity main = Screens.login("customer");
        assertTrue(server.lastRequest("/BusCouponInstance/autoReceived") != null);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        // The dialog's know button both closes the dialog and opens My Coupons from the main
        // screen.
        coupon.findViewById(R.id.know).performClick();
        assertFalse(coupon.isShowing());
        assertEquals(ActivityMyCoupon.class, Screens.next(main).getClass());
    }

    @Test
    public void findListsTypesArticlesPerTypeASearchAndTheNextPageForStaffAndCustomer() throws Exception {
        // The same checks run for both accounts. Each login replaces the server, so every
        // lastRequest reads the current account's server.
        for (String account : new String[]{"staff", "customer"}) {
            Activity main = login(account);
            // Staff find their find tab in business_frame and send clientType 1, while customers
            // use user_frame and send 2.
            View find = shownTab(main, account.equals("staff") ? R.id.business_frame : R.id.user_frame, "发现");
            String clientType = account.equals("staff") ? "1" : "2";
            List<String> shown = Screens.texts(find);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全部", "护肤知识", "门店活动", "秋冬季节如何做好皮肤补水")));

            Screens.tap(find, "门店活动");
            ApiServerStub.Request list = server.lastRequest("/api/advertorial/list");
            // Tapping a type tab reloads from page 1 with that type's id and an empty search.
            assertEquals(Arrays.asList(clientType, "1", "2", ""), Arrays.asList(list.param("clientType"), list.param("page"), list.param("type"), list.param("search")));

            ((EditText) find.findViewById(R.id.query)).setText("补水");
            // Changing the search text posts delayed work. Advancing the main looper clock by one
            // second runs it, and the request then carries the query with the same type and page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.settle();
            list = server.lastRequest("/api/advertorial/list");
            assertEquals(Arrays.asList(clientType, "1", "2", "补水"), Arrays.asList(list.param("clientType"), list.param("page"), list.param("type"), list.param("search")));

            // The next-page reply holds a single article. After the load-more, page 2 is requested
            // and the list appends it, so the earlier three rows plus the new one give four.
            server.respond("/api/advertorial/list", "{\"code\":0,\"msg\":\"操作成功\",\"data\":{\"list\":["
                    + "{\"id\":104,\"img\":\"\",\"title\":\"补水面膜的正确用法\",\"latestTime\":\"2024-05-01 10:00:00\",\"hasProblem\":false,\"read\":false}]}}");
            ((SmartRefreshLayout) find.findViewById(R.id.smart)).autoLoadMore();
            Screens.settle();
            assertEquals("2", server.lastRequest("/api/advertorial/list").param("page"));
            RecyclerView articles = find.findViewById(R.id.contentRecycler);
            assertEquals(4, articles.getAdapter().getItemCount());
            // The appended row is fourth, at index 3, and only shows its title once it is scrolled
            // into range.
            articles.scrollToPosition(3);
            Screens.settle();
            assertTrue(Screens.texts(articles).contains("补水面膜的正确用法"));
        }
    }

    @Test
    public void articleDetailsLikeCollectReceiveTheCouponShareAndOpenAPicture() throws Exception {
        Activity main = login("customer");
        // An article opened from the customer find tab asks for recommendations with the
        // customer's clientType 2.
        Screens.tap(shownTab(main, R.id.user_frame, "发现"), "秋冬季节如何做好皮肤补水");
        Activity details = Screens.next(main);
        assertEquals("2", server.lastRequest("/api/advertorial/recommend").param("clientType"));
        assertTrue(texts(details).containsAll(Arrays.asList("秋冬季节如何做好皮肤补水", "补水", "护肤", "有帮助(12)")));

        // A like sends the article id, shows a toast and raises the shown count by one, from 12 to
        // 13.
        details.findViewById(R.id.layoutHelp).performClick();
        Screens.settle();
        assertEquals("101", server.lastRequest("/api/advertorial/like").param("id"));
        assertEquals("赞呀~", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(details).contains("有帮助(13)"));

        // Collecting swaps the icon from the not-collected resource to the selected one after the
        // star request succeeds.
        ImageView collect = details.findViewById(R.id.isCollection);
        assertEquals(R.mipmap.ic_collection_nore, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        Screens.settle();
        assertEquals("101", server.lastRequest("/api/advertorial/star").param("id"));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_collection_selected, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // Receiving the article's coupon sends its advertorial coupon id and opens the coupon
        // success dialog.
        details.findViewById(R.id.coupon).performClick();
        Screens.settle();
        assertEquals("61", server.lastRequest("/BusCouponInstance/advertorialReceived").param("advertorialCouponId"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponSuccessDialog && ShadowDialog.getLatestDialog().isShowing());

        // Sharing starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent. That intent
        // carries the title as the subject and, as the text, a summary line followed by the share
        // address with the article id and type.
        details.findViewById(R.id.share).performClick();
        Screens.settle();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("秋冬季节如何做好皮肤补水", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("秋冬补水小技巧\nhttps://cosmetic.example/v1/share.html?id=101&type=2", send.getStringExtra(Intent.EXTRA_TEXT));

        // the page's script reports a tapped picture through the view's "htmlView" bridge
        Object bridge = shadowOf((WebView) details.findViewById(R.id.contentWeb)).getJavascriptInterface("htmlView");
        // The method is looked up by reflection because the bridge object's class is not known to
        // the test, and setAccessible allows the call even if the method is not public.
        Method openImage = bridge.getClass().getDeclaredMethod("openImage", int.class);
        openImage.setAccessible(true);
        // Passing 1 reports a tap on the second picture. The photo screen receives position 1 and
        // the list of every picture address in the article.
        openImage.invoke(bridge, 1);
        Screens.settle();
        Activity photos = Screens.next(details);
        assertEquals(ActivityLookListPhoto.class, photos.getClass());
        assertEquals(1, photos.getIntent().getIntExtra("position", -1));
        assertEquals(Arrays.asList("http://127.0.0.1/files/mask-1.jpg", "http://127.0.0.1/files/mask-2.jpg"), photos.getIntent().getSerializableExtra("list"));
    }

    @Test
    public void questionnaireSendsTheChosenAnswersAndStaysOpenWhenRefused() throws Exception {
        Activity main = login("customer");
        View find = shownTab(main, R.id.user_frame, "发现");
        // The questionnaire is the third article, at row 2, so it is scrolled into view before its
        // title is tapped.
        tapRow(find.findViewById(R.id.contentRecycler), 2, "肌肤状况小问卷");
        Activity questions = Screens.next(main);
        assertEquals(ActivityQuestionnaire.class, questions.getClass());
        assertEquals("103", server.lastRequest("/api/question/bank/findProblem").param("advertorialId"));
        Screens.tap(root(questions), "A.干性");
        Screens.tap(root(questions), "B.油性");
        Screens.tap(root(questions), "A.补水");
        Screens.tap(root(questions), "C.抗衰");

        // The first submit gets a failure reply with code 500. Its message is shown after a fixed
        // prefix, and the screen stays open so the answers can be completed.
        server.respond("/api/question/bank/commitAnswer", "{\"code\":500,\"msg\":\"第3题未作答\"}");
        Screens.tap(root(questions), "提交");
        Screens.tap(dialog(), "确认");
        assertEquals("提交异常:第3题未作答", ShadowToast.getTextOfLatestToast());
        assertFalse(questions.isFinishing());

        // The free-text answer is the third question. Its row is scrolled to before its holder is
        // fetched, because findViewHolderForAdapterPosition returns null for rows that are not
        // bound.
        RecyclerView list = questions.findViewById(R.id.recycler);
        list.scrollToPosition(2);
        Screens.settle();
        ((EditText) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.describe)).setText("希望多办补水活动");
        server.respond("/api/question/bank/commitAnswer", "{\"code\":0,\"msg\":\"操作成功\"}");
        Screens.tap(root(questions), "提交");
        Screens.tap(dialog(), "确认");
        // Answers are sent in question order, each with its id and type. The choices of the
        // multiple-choice question are joined by a comma, and the text question sends the typed
        // text.
        assertEquals("[{\"answer\":\"12\",\"id\":1031,\"type\":\"1\"},{\"answer\":\"21,23\",\"id\":1032,\"type\":\"2\"},"
                + "{\"answer\":\"希望多办补水活动\",\"id\":1033,\"type\":\"3\"}]", server.lastRequest("/api/question/bank/commitAnswer").json);
        // Only a successful submit shows the success toast and finishes the screen.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(questions.isFinishing());
    }

    @Test
    public void collectionAndFootprintsListTheirArticles() throws Exception {
        // The staff account reaches the collection and footprint screens from its find tab, and
        // both load page 1.
        Activity main = login("staff");
        View find = shownTab(main, R.id.business_frame, "发现");
        Screens.tap(find, "收藏");
        Activity collection = Screens.next(main);
        assertEquals(ActivityMyCollection.class, collection.getClass());
        assertEquals("1", server.lastRequest("/api/advertorial/myStar").param("page"));
        assertTrue(texts(collection).containsAll(Arrays.asList("秋冬季节如何做好皮肤补水", "本周末门店会员日活动")));
        // Tapping a collected article starts its details with the article id 102 as the id extra.
        Screens.tap(root(collection), "本周末门店会员日活动");
        assertEquals(102, shadowOf(collection).getNextStartedActivity().getIntExtra("id", 0));

        Screens.tap(find, "足迹");
        Activity footprint = Screens.next(main);
        assertEquals(ActivityMyFootprint.class, footprint.getClass());
        assertEquals("1", server.lastRequest("/api/advertorial/history").param("page"));
        assertTrue(texts(footprint).containsAll(Arrays.asList("本周末门店会员日活动", "肌肤状况小问卷")));
    }

    @Test
    public void myInfoShowsTheCustomersData() throws Exception {
        // The customer's info is requested with the customerId from the login data, and the screen
        // shows name, phone, ID number, sex, age and customer kind.
        Activity main = login("customer");
        Screens.tap(shownTab(main, R.id.user_frame, "我的"), "我的信息");
        Activity info = Screens.next(main);
        assertEquals(ActivityUUserInfo.class, info.getClass());
        assertEquals("30001", server.lastRequest("/CrmCustomer/queryCustomerBaseInfoByCustomerId").param("customerId"));
        assertTrue(texts(info).containsAll(Arrays.asList("李小姐", "13800000002", "110101199001011234", "女", "34", "老客户")));
    }

    @Test
    public void archiveShowsTheCustomersRecordsWithoutTotals() throws Exception {
        // The customer's archive shows the counts and records, but the total amount 3600.0 must
        // not appear, and the loading dialog must be closed.
        Activity main = login("customer");
        Screens.tap(shownTab(main, R.id.user_frame, "我的"), "档案资料");
        Activity archive = Screens.next(main);
        assertEquals(ActivityUserArchivalData.class, archive.getClass());
        assertEquals("30001", server.lastRequest("/CrmCustomer/queryCustomerDetailByCustomerId").param("customerId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = texts(archive);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("500", "2", "1", "2024-04-20 14:00", "深层补水护理（部位：面部）")));
        assertFalse(shown.contains("3600.0"));
        assertEquals(2, ((RecyclerView) archive.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // An empty data object must still end the loading: after reopening the archive, the latest
        // dialog is not showing.
        server.respond("/CrmCustomer/queryCustomerDetailByCustomerId", "{\"code\":0,\"data\":{}}");
        Screens.tap(shownTab(main, R.id.user_frame, "我的"), "档案资料");
        Screens.next(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shopOwnerSeesTheShopDetailsAndItsArchiveWithTotals() throws Exception {
        // For a shop owner the same my-info entry opens the shop screen. It loads the shop by
        // owner id and also requests both project lists, whose names appear joined by commas.
        Activity main = login("shopowner");
        View mine = shownTab(main, R.id.user_frame, "我的");
        Screens.tap(mine, "我的信息");
        Activity shop = Screens.next(main);
        assertEquals(ActivityUShopInfo.class, shop.getClass());
        assertEquals("40001", server.lastRequest("/api/Store/findShopOwnerrById").param("id"));
        assertTrue(server.lastRequest("/api/Store/findProjectByType") != null && server.lastRequest("/api/Store/findProjectClass20221114") != null);
        List<String> shown = texts(shop);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("美丽人生美容院", "13900000001", "和平路88号", "面部护理,身体护理", "生活美容,医疗美容", "签约照片空")));

        // The owner's archive asks for the shop by the same owner id and, unlike the customer's
        // archive, shows a total row with the sums.
        Screens.tap(mine, "档案资料");
        Activity archive = Screens.next(main);
        assertEquals("40001", server.lastRequest("/api/Store/findShopOwnerrById").param("id"));
        assertTrue(texts(archive).containsAll(Arrays.asList("合计", "52000.0", "2000.0", "8000", "3")));
    }

    @Test
    public void customerIsSharedWithAPickedFriendAndAShareIsRemoved() throws Exception {
        // A customer is opened from the message tab. Its bar icon opens a popup whose two entries,
        // share and remove, both lead to the friend-picking screen.
        Activity main = login("shopowner");
        Screens.tap(shownTab(main, R.id.user_frame, "消息"), "李小姐");
        Activity customer = Screens.next(main);
        for (String entry : new String[]{"分享", "解除"}) {
            customer.findViewById(R.id.base_barRightIcon).performClick();
            Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
            Activity share = Screens.next(customer);
            assertEquals(ActivityUShareFriends.class, share.getClass());
            // Submitting with nobody picked is refused with a toast, and the screen stays open for
            // a choice.
            Screens.tap(root(share), "提交");
            assertEquals("请最少选择一位", ShadowToast.getTextOfLatestToast());
            // Sharing lists staff who do not yet have the customer, so the customer is absent from
            // the list, while removing lists the current shares.
            if (entry.equals("分享")) {
                assertTrue(texts(share).containsAll(Arrays.asList("赵女士", "孙女士")));
                assertFalse(texts(share).contains("李小姐"));
                Screens.tap(root(share), "赵女士");
            } else {
                assertTrue(texts(share).containsAll(Arrays.asList("张店长", "王美容师")));
                Screens.tap(root(share), "张店长");
            }
            Screens.tap(root(share), "提交");
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
            assertTrue(share.isFinishing());
        }
        // The share request carries the customer's user id and the picked staff user id, and the
        // removal carries the picked share's id 901.
        ApiServerStub.Request shared = server.lastRequest("/AdminShareFriends/shareMyFriends");
        assertEquals(Arrays.asList("20001", "20002"), Arrays.asList(shared.param("customerUserId"), shared.param("myStaffUserIds")));
        assertEquals("901", server.lastRequest("/AdminShareFriends/delShareFriend").param("shareIds"));
    }

    @Test
    public void myProjectsListTheProjectsAndOpenOne() throws Exception {
        // The login runs first for the server and the stored session, and the screen is then built
        // directly with Robolectric instead of through a tap.
        login("customer");
        Activity projects = Robolectric.buildActivity(ActivityUMyProject.class).setup().get();
        Screens.settle();
        assertTrue(server.lastRequest("/CrmCustomerProjectDealRecord/queryMyProjectsByCustomerId") != null);
        // Tapping a project shows its record time and state on the same screen.
        Screens.tap(root(projects), "深层补水护理");
        assertTrue(texts(projects).containsAll(Arrays.asList("2024-04-20 14:00:00", "进行中")));
    }

    @Test
    public void collectPhotoPromptUploadsThePickedPictureAndSavesItsBatch() throws Exception {
        // The read permission is granted up front so the picture picker can list the stored files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = login("customer");
        Screens.tab(main, R.id.user_frame, "消息");
        // A chat text that carries the collect_photo marker and a time-axis id 7001 raises the
        // prompt. The same id later appears in the save request.
        EMStandInPeer.deliverText("10001", "collect_photo_customer=7001");
        Screens.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.pop_confirm).performClick();
        Activity upload = Screens.next(main);
        assertEquals(ActivityUpload.class, upload.getClass());

        // A 60 by 40 PNG is written into the public Pictures directory so the picker has a file to
        // show.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "skin-3.png"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((RecyclerView) upload.findViewById(R.id.upload_recycler)).getChildAt(0).findViewById(R.id.item_layout).performClick();
        // peek reads the pick request without taking it off the queue, so Screens.next can still
        // open the picker, and the request is kept to route the result back.
        Intent request = shadowOf(upload).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(upload);
        Screens.tap(root(picker), "skin-3.png");
        Screens.tap(root(picker), "确定(1/9)");
        // The picker's result is not delivered to the upload screen by itself, so it is handed
        // over with the request, result code and data.
        shadowOf(upload).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
        // Receiving the picture uploads it at once, under the form field file.
        assertEquals("skin-3.png", server.lastRequest("/file/upload").files.get("file"));

        Screens.tap(root(upload), "提交");
        ApiServerStub.Request save = server.lastRequest("/CrmCustomerMsgTimeAxisCollectPhoto/save");
        // The save call pairs the batch id from the upload reply with the time-axis id from the
        // chat text.
        assertEquals(Arrays.asList("batch-501", "7001"), Arrays.asList(save.param("batchId"), save.param("customerMsgTimeAxisId")));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        assertFalse(prompt.isShowing());
        // The stored flag must now be false. The true default makes the check fail if the key was
        // never written.
        assertFalse(Screens.prefs().getBoolean("isShowCollectPhoto", true));
    }

    @Test
    public void couponsShowTheCountsTheListsPerTabAndACouponWithItsCode() throws Exception {
        // The coupon screen shows a count per tab and groups equal coupons with a multiplier. The
        // unused list is requested with its own state code.
        Activity coupons = fromHome(login("customer"), "卡券");
        assertTrue(texts(coupons).containsAll(Arrays.asList("未使用(2)", "已使用(1)", "已过期(0)", "面部护理体验券", "x2", "2024-12-31到期")));
        assertEquals("10160002", server.lastRequest("/BusCouponInstance/queryByUserIdPlus1231").param("state"));

        // The used tab pages through a separate endpoint, while the expired tab uses the same
        // query as the unused one with another state code.
        Screens.tap(root(coupons), "已使用(1)");
        assertEquals("1", server.lastRequest("/BusCouponInstance/pageUseCouponList").param("page"));
        assertTrue(texts(coupons).containsAll(Arrays.asList("2024-04-28使用1张", "肩颈按摩券", "眼部护理券")));
        Screens.tap(root(coupons), "已过期(0)");
        assertEquals("10160004", server.lastRequest("/BusCouponInstance/queryByUserIdPlus1231").param("state"));
        assertTrue(texts(coupons).contains("已过期"));

        Screens.tap(root(coupons), "未使用(2)");
        Screens.tap(root(coupons), "面部护理体验券");
        Activity group = Screens.next(coupons);
        assertEquals(ActivityMyCouponItem.class, group.getClass());
        RecyclerView items = group.findViewById(R.id.recyclerView);
        assertEquals(2, items.getAdapter().getItemCount());
        // The group screen holds two coupons. The second one's details show its code, and the QR
        // image must decode to that same code.
        items.getChildAt(1).findViewById(R.id.layout).performClick();
        Activity details = Screens.next(group);
        assertEquals(ActivityUCouponDetails.class, details.getClass());
        assertTrue(texts(details).containsAll(Arrays.asList("面部护理体验券", "券码：C20240501002", "有效期：2024-12-31 23:59:59", "到店使用", "转券")));
        assertEquals("C20240501002", decodeQr(details.findViewById(R.id.cpCodeImg)));
    }

    @Test
    public void couponIsGivenByPhoneAndToAShopOwnersCustomer() throws Exception {
        Activity coupons = fromHome(login("customer"), "卡券");
        // The coupon to give is in the second row, so that row is scrolled to before its title is
        // tapped.
        tapRow(coupons.findViewById(R.id.recycler), 1, "美白精华体验券");
        Activity details = Screens.next(coupons);
        Screens.tap(root(details), "转券");
        Activity byPhone = Screens.next(details);
        assertEquals(ActivityUCustomerGiveCoupon.class, byPhone.getClass());
        // The phone number is looked up first, and giving sends the found user's id with the
        // coupon's instance number.
        type(byPhone, R.id.etPhone, "13800000003");
        Screens.tap(root(byPhone), "查找");
        assertEquals("13800000003", server.lastRequest("/BusCouponInstance/queryShopperByMobile").param("mobile"));
        assertTrue(texts(byPhone).containsAll(Arrays.asList("姓名：赵女士", "手机号：13800000003")));
        Screens.tap(root(byPhone), "赠送");
        ApiServerStub.Request given = server.lastRequest("/BusCouponInstance/givingCouponTo");
        assertEquals(Arrays.asList("20002", "C20240502003"), Arrays.asList(given.param("userId"), given.param("instanceNo")));
        assertTrue(Screens.texts(dialog()).contains("已成功赠送"));
        Screens.tap(dialog(), "确认");
        // Confirming the success dialog finishes both the give screen and the coupon details.
        assertTrue(byPhone.isFinishing() && details.isFinishing());

        // A second login starts a new server with the owner's data. For an owner, giving opens a
        // list of the shop's customers instead of the phone search, and asks for confirmation with
        // the picked name.
        Activity ownerCoupons = fromHome(login("shopowner"), "卡券");
        tapRow(ownerCoupons.findViewById(R.id.recycler), 1, "美白精华体验券");
        Activity ownerDetails = Screens.next(ownerCoupons);
        Screens.tap(root(ownerDetails), "转券");
        Activity toCustomer = Screens.next(ownerDetails);
        assertEquals(ActivityUGiveCouponer.class, toCustomer.getClass());
        assertTrue(server.lastRequest("/api/Store/queryOwnerCustomers") != null);
        Screens.tap(root(toCustomer), "孙女士");
        assertTrue(Screens.texts(dialog()).contains("是否要将该优惠券赠予-孙女士？"));
        Screens.tap(dialog(), "确认");
        given = server.lastRequest("/BusCouponInstance/givingCouponTo");
        assertEquals(Arrays.asList("20003", "C20240502003"), Arrays.asList(given.param("userId"), given.param("instanceNo")));
        assertTrue(Screens.texts(dialog()).contains("已成功赠送"));
    }

    @Test
    public void couponRecordsListTheGivenCoupons() throws Exception {
        Activity main = login("customer");
        // The given-coupon records open from an image on the mine tab and load page 1.
        shownTab(main, R.id.user_frame, "我的").findViewById(R.id.img_coupon_records).performClick();
        Activity records = Screens.next(main);
        assertEquals(ActivityCouponRecords.class, records.getClass());
        assertEquals("1", server.lastRequest("/BusCouponInstance/querySendCouponRecord").param("page"));
        assertTrue(texts(records).containsAll(Arrays.asList("赵女士", "优惠券：面部护理体验券", "券码：C20240420011", "孙女士")));
    }

    @Test
    public void myEvaluationsListAndATypedRemarkIsAddedRefusingAnEmptyOne() throws Exception {
        // The evaluation list loads page 1 and shows three rows, both evaluated and still open.
        Activity evaluations = fromHome(login("customer"), "评价");
        assertEquals("1", server.lastRequest("/api/evaluate/findMy").param("page"));
        assertEquals(3, ((RecyclerView) evaluations.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(texts(evaluations).containsAll(Arrays.asList("2024-05-04 15:20", "已评价", "2024-05-05 11:00", "请您对当日顾问工作进行评价")));

        // An empty remark is refused with a toast and no request is sent. The typed text is then
        // sent with evaluation id 301.
        Screens.tap(root(evaluations), "追加评价");
        Screens.tap(dialog(), "确定");
        assertEquals("评价内容不能为空~", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/evaluate/additional"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("回访时皮肤状态很好");
        Screens.tap(dialog(), "确定");
        ApiServerStub.Request remark = server.lastRequest("/api/evaluate/additional");
        assertEquals(Arrays.asList("301", "回访时皮肤状态很好"), Arrays.asList(remark.param("evaluationId"), remark.param("content")));
        assertEquals("追加评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluationIsWrittenInTheShopFormAndTheDoorFormRefusingUnratedItems() throws Exception {
        Activity evaluations = fromHome(login("customer"), "评价");
        RecyclerView rows = evaluations.findViewById(R.id.recycler);
        // The second row's evaluate button opens the shop form, which loads its items by id 302.
        rows.getChildAt(1).findViewById(R.id.e_toEvaluate).performClick();
        Activity shopForm = Screens.next(evaluations);
        assertEquals(ActivityEvaluate.class, shopForm.getClass());
        assertEquals("302", server.lastRequest("/api/evaluate/scores").param("id"));
        // Submitting while an item is unrated is refused with a toast naming the first unrated
        // item, and nothing is sent.
        Screens.tap(root(shopForm), "提交");
        assertEquals("请为:顾问专业度打分", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/evaluate/submit"));
        RecyclerView items = shopForm.findViewById(R.id.recycler);
        ((RatingBar) items.getChildAt(0).findViewById(R.id.ratBar)).setRating(4);
        ((RatingBar) items.getChildAt(1).findViewById(R.id.ratBar)).setRating(5);
        type(shopForm, R.id.evaluate_etOpinion, "顾问很耐心");
        Screens.tap(root(shopForm), "提交");
        // The shop form sends numeric id 302 and float stars such as 4.0, one per item in list
        // order, with the typed opinion.
        assertEquals("{\"batchId\":\"\",\"content\":\"顾问很耐心\",\"id\":302,\"scores\":[{\"star\":4.0,\"title\":\"顾问专业度\"},{\"star\":5.0,\"title\":\"服务态度\"}]}",
                server.lastRequest("/api/evaluate/submit").json);
        assertTrue(shopForm.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponSuccessDialog);

        // The door-form reply has two visits. Both start at zero stars, and only the first visit
        // names a staff member.
        server.respond("/api/evaluate/scores", "{\"code\":0,\"msg\":\"操作成功\",\"data\":[{\"show\":false,\"scores\":["
                + "{\"title\":\"上门准时\",\"star\":0,\"users\":[{\"name\":\"王美容师\",\"img\":\"\"}]},"
                + "{\"title\":\"操作规范\",\"star\":0,\"users\":[{\"name\":\"王美容师\",\"img\":\"\"}]}]},"
                + "{\"show\":false,\"scores\":[{\"title\":\"上门准时\",\"star\":0,\"users\":[]}]}]}");
        // The third row is tapped by its time text and opens the door form with id 303.
        tapRow(rows, 2, "2024-05-06 16:30");
        Activity doorForm = Screens.next(evaluations);
        assertEquals("303", server.lastRequest("/api/evaluate/scores").param("id"));
        assertTrue(texts(doorForm).containsAll(Arrays.asList("请对第1次服务进行评价", "1.上门准时", "王美容师", "2.操作规范")));
        RecyclerView firstVisit = ((RecyclerView) doorForm.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.recyclerGroup);
        ((RatingBar) firstVisit.getChildAt(0).findViewById(R.id.ratBar)).setRating(5);
        ((RatingBar) firstVisit.getChildAt(1).findViewById(R.id.ratBar)).setRating(3);
        type(doorForm, R.id.evaluate_etOpinion, "上门很准时");
        Screens.tap(root(doorForm), "提交");
        // The door form nests the stars per visit and sends whole-number stars and the id as a
        // string. The second visit's item, left unrated, goes out with star 0.
        assertEquals("{\"batchId\":\"\",\"content\":\"上门很准时\",\"id\":\"303\",\"scores\":[{\"scores\":[{\"star\":5,\"title\":\"上门准时\"},"
                + "{\"star\":3,\"title\":\"操作规范\"}]},{\"scores\":[{\"star\":0,\"title\":\"上门准时\"}]}]}", server.lastRequest("/api/evaluate/submit").json);
        assertTrue(doorForm.isFinishing());
    }

    @Test
    public void evaluationDetailsShowTheScoresTheCommentAndTheRemarks() throws Exception {
        // Tapping an evaluated row opens its details, which load the remarks by evaluation id 301.
        Activity evaluations = fromHome(login("customer"), "评价");
        Screens.tap(root(evaluations), "2024-05-04 15:20");
        Activity details = Screens.next(evaluations);
        assertEquals(ActivityEvaluateDetails.class, details.getClass());
        assertEquals("301", server.lastRequest("/api/evaluate/additionalList").param("evaluationId"));
        List<String> shown = texts(details);
        // The comment is shown below a label line, and each remark is followed by a tab and its
        // time in parentheses.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("请对第1次服务进行评价", "综合评价：\n服务很周到，环境干净",
                "追评内容：回访时皮肤状态很好\t(2024-05-10 09:00)", "追评内容：下次还来做补水\t(2024-05-12 18:20)")));
    }
}
