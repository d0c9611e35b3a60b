/*
 * Robolectric tests that drive the account, settings, profile and QR code screens as the staff or
 * the customer account, starting from a real login each time. The helpers share one `server`
 * field: `login` stops any running server and starts one for the account, so a test can loop over
 * both accounts, and `tearDown` stops the last one. Each test walks the screens through `Screens`,
 * then checks the requests the server recorded, the latest toast, the shared preferences and the
 * activity started next. Picker, crop and scanner screens are started for a result, and the tests
 * hand their result back to the caller with `receiveResult`.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.ActivityUpdatePwd;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityAddFriends;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityMyQRCode;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityQRCodeDetails;
import com.alvavia.cosmeticapp.dialog.EmpowerDialog;
import com.alvavia.cosmeticapp.utils.CacheUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import stubs.backend.ApiServerStub;
import stubs.backend.StartApp.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.backend.StartApp.Screens.root;

/** Account, settings, profile and QR code jobs of the staff and the customer, each from the login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The server of the latest login. It stays null in a test that never logs in, such as the one
     * that builds the about screen directly.
     */
    private ApiServerStub server;

    @After
    public void tearDown() {
        // Needed because `aboutScreenShowsItsTitle` never calls `login`, so `server` can still be
        // null here.
        if (server != null) {
            server.stop();
        }
    }

    /** Logs in as the account (staff or customer) against a fresh server; returns the main screen. */
    private Activity login(String account) throws Exception {
        // Stops the previous account's server before the field is replaced. Later `lastRequest`
        // calls in the test then read only the new server object.
        if (server != null) {
            server.stop();
        }
        // The server is created before `Screens.login`, so it is already running when the login
        // screen sends its requests.
        server = Screens.server(account);
        return Screens.login(account);
    }

    /** Logs in and opens the 我的 tab; returns the main screen. */
    private Activity mine(String account) throws Exception {
        Activity main = login(account);
        Screens.tab(main, frame(account), "我的");
        return main;
    }

    /**
     * The staff main screen holds its tabs in `business_frame`, and any other account string gets
     * `user_frame`.
     */
    private static int frame(String account) {
        return account.equals("staff") ? R.id.business_frame : R.id.user_frame;
    }

    /** 我的 → 设置. */
    private Activity settings(String account) throws Exception {
        Activity main = mine(account);
        Screens.tap(main.findViewById(frame(account)), "设置");
        // `Screens.next(main)` returns the activity that the tap started from `main`, here the
        // settings screen.
        return Screens.next(main);
    }

    /**
     * Calls `setText` on the view directly, with no key events. A view with this id that is not an
     * `EditText` fails with a `ClassCastException`.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A small picture in the public Pictures folder, where the picker looks. */
    private static File picture(String name) throws Exception {
        // The picture goes into the shared public Pictures directory, where the picker lists
        // files. `mkdirs` returning false because the folder already exists is harmless.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // `FileOutputStream` truncates any existing file, so calling this twice with the same name
        // leaves a single fresh 60×40 PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** host has opened the picker: ticks the picture there, confirms, and hands the result back to host. */
    private static void pick(Activity host, File picture) throws Exception {
        // The request intent is peeked before `Screens.next` takes the started activity, because
        // `receiveResult` needs that same intent to route the answer back to `host`.
        Intent request = shadowOf(host).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(host);
        // The picker lists files by name, so tapping the file name ticks that picture.
        Screens.tap(root(picker), picture.getName());
        // `确定(1/1)` is the confirm button's label as it reads after one picture has been ticked.
        Screens.tap(root(picker), "确定(1/1)");
        // The picker's own result code and intent are delivered to `host.onActivityResult`. The
        // settle then lets the follow-up work, such as the upload, run.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle();
    }

    /**
     * Grants the permissions on the application shadow, so the screens' runtime checks pass
     * without showing a request dialog.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps the right-hand icon of the message tab and then `entry` in the popup it shows. */
    private static void messagePopup(Activity main, int icon, String entry) throws Exception {
        main.findViewById(icon).performClick();
        // The icon opens a `PopupWindow`, so the entry is looked up in the application's latest
        // popup rather than in the activity's views.
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    @Test
    public void changePasswordSendsTheOldAndNewPasswordAndClosesRefusingAMismatchOrAnEmptyField() throws Exception {
        Activity set = settings("staff");
        Screens.tap(root(set), "修改密码");
        Activity pwd = Screens.next(set);
        type(pwd, R.id.update_oldPwd, "123456");
        type(pwd, R.id.update_newPwd, "654321");
        // The confirm field differs from the new password in its last digit (654320 against
        // 654321), which produces the mismatch toast.
        type(pwd, R.id.update_againNewPwd, "654320");
        Screens.tap(root(pwd), "提交");
        assertEquals("两次输入密码不一样", ShadowToast.getTextOfLatestToast());
        // Emptying the confirm field leads to the empty-field toast instead of the mismatch toast.
        type(pwd, R.id.update_againNewPwd, "");
        Screens.tap(root(pwd), "提交");
        assertEquals("有未填项，请检查", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt sent anything to the password endpoint.
        assertNull(server.lastRequest("/system/user/updatePassword"));

        type(pwd, R.id.update_againNewPwd, "654321");
        Screens.tap(root(pwd), "提交");
        ApiServerStub.Request request = server.lastRequest("/system/user/updatePassword");
        assertEquals("123456", request.param("oldPwd"));
        assertEquals("654321", request.param("newPwd"));
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A successful change finishes the password screen and starts the login screen.
        assertTrue(pwd.isFinishing());
        assertEquals(ActivityLogin.class, Screens.next(pwd).getClass());

        // A second login as the customer restarts the server. The customer's settings open the
        // same `ActivityUpdatePwd` class.
        Activity customerSet = settings("customer");
        Screens.tap(root(customerSet), "修改密码");
        assertEquals(ActivityUpdatePwd.class, Screens.next(customerSet).getClass());
    }

    @Test
    public void versionScreenShowsTheAppVersionAndTheSameVersionAtLoginShowsNoUpdate() throws Exception {
        Activity set = settings("staff");
        // The newest-version query has been sent with `versionNum` 1 by the time settings is open.
        // The next line's check of no alert dialog follows from the server answering with the same
        // version.
        assertEquals("1", server.lastRequest("/AppVersion/queryAppNewestVersion").param("versionNum"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Screens.texts(root(set)).contains("v1.0"));
        Screens.tap(root(set), "当前版本");
        assertTrue(Screens.texts(root(Screens.next(set))).contains("爱美蒂亚OA:v1.0"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAndShowsTheNewSize() throws Exception {
        // 3072 zero bytes in the app cache folder make the size shown before clearing differ from
        // the size shown afterwards.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.tmp");
        Files.write(cached.toPath(), new byte[3072]);
        Activity set = settings("staff");
        TextView size = set.findViewById(R.id.set_tvCache);
        String before = size.getText().toString();
        Screens.tap(root(set), "清除缓存");
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertNotEquals(before, size.getText().toString());
        // After clearing, the label shows exactly what `CacheUtil.getTotalCacheSize` computes for
        // the screen now.
        assertEquals(CacheUtil.getTotalCacheSize(set), size.getText().toString());
    }

    @Test
    public void privacyPolicyFromSettingsAndAboutFromMineShowTheirTexts() throws Exception {
        Activity set = settings("staff");
        Screens.tap(root(set), "隐私政策");
        Activity policy = Screens.next(set);
        // The page is a bundled asset loaded into the `WebView`, and the shadow records the last
        // URL loaded.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) policy.findViewById(R.id.policy_web)).getLastLoadedUrl());
        assertTrue(Screens.texts(root(policy)).contains("隐私政策"));

        // `mine("customer")` logs in again, so the about page is reached from a new server and the
        // customer's tab frame.
        Activity main = mine("customer");
        Screens.tap(main.findViewById(R.id.user_frame), "关于");
        Activity about = Screens.next(main);
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) about.findViewById(R.id.policy_web)).getLastLoadedUrl());
        assertTrue(Screens.texts(root(about)).contains("关于我们"));
    }

    @Test
    public void logoutEndsChatAndSessionKeepsConsentAndTheNextStartGoesToLogin() throws Exception {
        // Each pass calls `settings`, which logs in afresh, so the requests and preferences
        // checked belong to that account only.
        for (String account : new String[]{"staff", "customer"}) {
            Activity set = settings(account);
            Screens.tap(root(set), "退出登录");
            assertNull(EMClient.getInstance().getCurrentUser());
            // Only the staff logout is expected to call `/logout`. For the customer, the
            // comparison with false requires that no such request was recorded.
            assertEquals(account.equals("staff"), server.lastRequest("/logout") != null);
            // Logging out clears `token` and sets `isLogin` to false. `isAgreePrivacyPower` stays
            // true, so privacy consent survives the logout.
            assertEquals("", Screens.prefs().getString("token", ""));
            assertFalse(Screens.prefs().getBoolean("isLogin", true));
            assertTrue(Screens.prefs().getBoolean("isAgreePrivacyPower", false));
            assertTrue(set.isFinishing());
            assertEquals(ActivityLogin.class, Screens.next(set).getClass());

            // A fresh welcome screen shows no `EmpowerDialog` because consent was kept, and its
            // jump button leads to login because `isLogin` is false.
            Activity welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
            assertFalse(ShadowDialog.getLatestDialog() instanceof EmpowerDialog);
            welcome.findViewById(R.id.welcome_jump).performClick();
            assertEquals(ActivityLogin.class, Screens.next(welcome).getClass());
        }
    }

    @Test
    public void cancelAccountShowsTheNoticeDialog() throws Exception {
        Activity set = settings("staff");
        Screens.tap(root(set), "注销账号");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The texts are joined before searching, so the notice is found even if it is spread over
        // several text views.
        assertTrue(String.join("", Screens.texts(dialog.getWindow().getDecorView())).contains("如需确认注销，请联系客服电话"));
    }

    @Test
    public void problemReportUploadsEachPictureAndSavesTheTextWithTheirBatch() throws Exception {
        Activity main = mine("staff");
        Screens.tap(main.findViewById(R.id.business_frame), "问题");
        Activity report = Screens.next(main);
        // Submitting with an empty description is refused with a toast before any picture is
        // involved.
        Screens.tap(root(report), "提交");
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());

        grant(Manifest.permission.CAMERA);
        RecyclerView pictures = report.findViewById(R.id.report_recycler);
        // With no pictures yet, child 0 of the list is the add cell. The add cell stays at
        // position 0 after pictures are added, which is why both picks tap child 0.
        pictures.getChildAt(0).findViewById(R.id.item_layout).performClick();
        pick(report, picture("skin-1.png"));
        // The first upload sends the picked file under `file`, with `type` set to `img`.
        ApiServerStub.Request upload = server.lastRequest("/file/upload");
        assertEquals("skin-1.png", upload.files.get("file"));
        assertEquals("img", upload.param("type"));
        // Sets the answer for the next upload, with file id 502. The second upload below sends
        // `batch-501`, which the first upload's answer supplied.
        server.respond("/file/upload", "{\"code\":0,\"batchId\":\"batch-501\",\"url\":\"http://127.0.0.1/files/photo-502.jpg\",\"fileId\":502}");
        pictures.getChildAt(0).findViewById(R.id.item_layout).performClick();
        pick(report, picture("skin-2.png"));
        upload = server.lastRequest("/file/upload");
        assertEquals("skin-2.png", upload.files.get("file"));
        assertEquals("batch-501", upload.param("batchId"));
        Screens.settle();
        // Three items: the add cell plus the two uploaded pictures.
        assertEquals(3, pictures.getAdapter().getItemCount());

        // Child 2 is the second picture, the one whose answer carried file id 502. Its delete
        // button removes that single file by id, not the whole batch.
        pictures.getChildAt(2).findViewById(R.id.img_clean).performClick();
        Screens.settle();
        assertEquals("502", server.lastRequest("/file/removeById").param("id"));
        assertNull(server.lastRequest("/file/removeByBatchId"));
        assertEquals(2, pictures.getAdapter().getItemCount());

        type(report, R.id.report_content, "面膜过敏");
        Screens.tap(root(report), "提交");
        ApiServerStub.Request save = server.lastRequest("/api/Problem/saveProblem");
        assertEquals("面膜过敏", save.param("problemContent"));
        // The batch reaches `saveProblem` under the parameter name `bitchId`.
        assertEquals("batch-501", save.param("bitchId"));
        assertEquals("已经上报问题~", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void staffNameEditSendsTheNewNameAndKeepsIt() throws Exception {
        Activity main = mine("staff");
        View tab = main.findViewById(R.id.business_frame);
        EditText name = tab.findViewById(R.id.mine_etName);
        // The field starts with the name from the staff login answer and is disabled until `编辑` is
        // tapped.
        assertEquals("王美容师", name.getText().toString());
        Screens.tap(tab, "编辑");
        assertTrue(name.isEnabled());
        name.setText("王小美");
        Screens.tap(tab, "保存");
        assertEquals("王小美", server.lastRequest("/system/user/updateUser").param("realname"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王小美", Screens.prefs().getString("name", ""));
        // Saving disables the field again, stores the new name under `name` in the preferences,
        // and turns the button back to `编辑`.
        assertFalse(name.isEnabled());
        assertTrue(Screens.texts(tab).contains("编辑"));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSetForStaffAndCustomer() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String account : new String[]{"staff", "customer"}) {
            Activity main = mine(account);
            // The avatar view has a different id on the staff and customer tabs.
            main.findViewById(account.equals("staff") ? R.id.mine_img : R.id.img_user).performClick();
            pick(main, picture("face-" + account + ".png"));
            // After the pick, the main screen starts the crop screen for a result. Its intent is
            // peeked before `Screens.next` takes it, as in `pick`.
            Intent crop = shadowOf(main).peekNextStartedActivityForResult().intent;
            Activity cut = Screens.next(main);
            assertEquals(CutPhotoActivity.class, cut.getClass());
            Screens.tap(root(cut), "确定");
            shadowOf(main).receiveResult(crop, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
            Screens.settle();
            // A file name starting with `cut_` shows that the cropped file was uploaded, not the
            // picked one.
            assertTrue(server.lastRequest("/file/upload").files.get("file").startsWith("cut_"));
            ApiServerStub.Request request = server.lastRequest("/system/user/updateUserImg");
            // The URL from the upload answer is sent to `updateUserImg` with the account's user
            // id, then kept in the preferences under `headImg`.
            assertEquals("http://127.0.0.1/files/photo-501.jpg", request.param("url"));
            assertEquals(account.equals("staff") ? "10001" : "20001", request.param("userId"));
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("http://127.0.0.1/files/photo-501.jpg", Screens.prefs().getString("headImg", ""));
        }
    }

    @Test
    public void myQrCodeShowsTheFriendCodeOfTheAnswer() throws Exception {
        for (String account : new String[]{"staff", "customer"}) {
            Activity main = mine(account);
            // The QR code entry has a different view id on each account's tab.
            main.findViewById(account.equals("staff") ? R.id.mine_QrCode : R.id.mine_myVcCode).performClick();
            Activity qr = Screens.next(main);
            assertEquals(ActivityMyQRCode.class, qr.getClass());
            assertTrue(server.lastRequest("/adminScannerFriends/generateMyFriendCode") != null);
            // Reads the bitmap actually drawn in the `ImageView` and decodes it with ZXing. This
            // checks the rendered code itself, not just that a request was made.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
            // Each account's code carries its own user id: 10001 for the staff, 20001 for the
            // customer.
            assertEquals(account.equals("staff") ? "amny-friend-code-10001" : "amny-friend-code-20001", new QRCodeReader().decode(binary).getText());
        }
    }

    @Test
    public void scanningACodeShowsThePersonAndChatsOrAddsThem() throws Exception {
        // The scanner needs the camera and both storage permissions before it opens.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        for (String account : new String[]{"staff", "customer"}) {
            Activity main = login(account);
            Screens.tab(main, frame(account), "消息");
            messagePopup(main, account.equals("staff") ? R.id.business_rightImg : R.id.rightImg, "扫一扫");
            // The scanner is started for a result, so its intent is peeked first and given back to
            // `main` through `receiveResult` below.
            Intent scan = shadowOf(main).peekNextStartedActivityForResult().intent;
            Activity scanner = Screens.next(main);
            // The staff scans the customer's code (20001), and the customer scans the code of user
            // 10002. The next statement types that code into the `EditText` at index 1 of the
            // first child of the scanner's content view, so the test depends on that layout order.
            String code = account.equals("staff") ? "amny-friend-code-20001" : "amny-friend-code-10002";
            ((EditText) ((ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).setText(code);
            Screens.tap(root(scanner), "确定");
            shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            Activity details = Screens.next(main);
            assertEquals(ActivityQRCodeDetails.class, details.getClass());
            assertEquals(code, server.lastRequest("/system/user/queryUserIMDetailByCode").param("code"));
            // Scanned by the staff, the details screen offers `发消息`, which starts the chat with
            // userId 20001. Scanned by the customer, it offers `添加好友`, which sends the code to
            // `analysisFriendCode` and finishes the details screen.
            if (account.equals("staff")) {
                assertTrue(Screens.texts(root(details)).contains("李小姐"));
                Screens.tap(root(details), "发消息");
                Intent chat = shadowOf(details).getNextStartedActivity();
                assertEquals(ActivityImChat.class.getName(), chat.getComponent().getClassName());
                assertEquals("20001", chat.getStringExtra("userId"));
            } else {
                assertTrue(Screens.texts(root(details)).contains("张店长"));
                Screens.tap(root(details), "添加好友");
                assertEquals(code, server.lastRequest("/adminScannerFriends/analysisFriendCode").param("code"));
                assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
                assertTrue(details.isFinishing());
            }
        }
    }

    @Test
    public void addFriendsSearchesByUserNameListsTheRowsAndAddsOrOpensOne() throws Exception {
        Activity main = login("staff");
        messagePopup(main, R.id.business_rightImg, "添加好友");
        Activity add = Screens.next(main);
        assertEquals(ActivityAddFriends.class, add.getClass());
        // The search text goes out under `phone`, even though the endpoint is named after the user
        // name.
        type(add, R.id.etPhone, "1380000");
        Screens.tap(root(add), "查找");
        assertEquals("1380000", server.lastRequest("/adminScannerFriends/searchFriendsByUserName").param("phone"));
        RecyclerView rows = add.findViewById(R.id.recycler);
        List<String> shown = Screens.texts(rows);
        assertTrue(shown.toString(), shown.contains("李小姐") && shown.contains("张店长"));

        // The second row's add button sends that row's friend code, 10002.
        rows.getChildAt(1).findViewById(R.id.layoutAdd).performClick();
        Screens.settle();
        assertEquals("amny-friend-code-10002", server.lastRequest("/adminScannerFriends/analysisFriendCode").param("code"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Tapping a row's name opens the details screen, queried by that person's code.
        Screens.tap(rows, "李小姐");
        Activity details = Screens.next(add);
        assertEquals("amny-friend-code-20001", server.lastRequest("/system/user/queryUserIMDetailByCode").param("code"));
        assertTrue(Screens.texts(root(details)).contains("发消息"));

        // The customer login restarts the server, and its search answer lists the staff and the
        // shop manager instead.
        main = login("customer");
        Screens.tab(main, R.id.user_frame, "消息");
        messagePopup(main, R.id.rightImg, "添加好友");
        add = Screens.next(main);
        type(add, R.id.etPhone, "1380000");
        Screens.tap(root(add), "查找");
        shown = Screens.texts(add.findViewById(R.id.recycler));
        assertTrue(shown.toString(), shown.contains("王美容师") && shown.contains("张店长"));
    }

    @Test
    public void aboutScreenShowsItsTitle() {
        // Builds `ActivityMyAbout` directly, without a login or a server, which is the case that
        // `tearDown`'s null check covers.
        Activity about = Robolectric.buildActivity(ActivityMyAbout.class).setup().get();
        assertTrue(Screens.texts(root(about)).contains("关于我们"));
    }
}
