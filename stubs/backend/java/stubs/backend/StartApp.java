// The start command's host: runs the app under Robolectric from its launcher, against ApiServerStub and
// the data in stubs/backend/data, acting as a user, and prints each screen it reaches (activity name and
// the texts it shows). Not a test: surefire runs it only when named, as the README's start command does:
//   mvn -q test -Dtest=StartApp -Daccount=staff      (or -Daccount=customer, -Daccount=shopowner)
// Screens' static helpers (settle, next, texts) serve the job tests too.
package stubs.backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityLogin;
import com.alvavia.cosmeticapp.activity.ActivityWelcome;
import com.hyphenate.chat.EMStandInPeer;
import com.mivatec.lororboot.httpApi.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String account = System.getProperty("account", "staff");
        try (ApiServerStub server = Screens.server(account)) {
            Activity welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
            Screens.print(welcome);
            Dialog consent = ShadowDialog.getLatestDialog();
            Screens.print("同意隐私政策对话框", consent.getWindow().getDecorView());
            consent.findViewById(R.id.agree).performClick();
            Screens.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Activity login = Screens.next(welcome);
            Screens.print(login);
            Activity main = Screens.signIn(login, account);
            Screens.print(main);
            int frame = account.equals("staff") ? R.id.business_frame : R.id.user_frame;
            for (String label : account.equals("staff") ? new String[]{"通讯录", "工作台", "发现", "我的", "消息"} : new String[]{"消息", "发现", "我的", "首页"}) {
                Screens.print(main.getClass().getSimpleName() + " / " + label, Screens.tab(main, frame, label));
            }
            System.out.println("requests sent: " + server.requests());
        }
    }

    /** Small helpers to drive and read screens. */
    public static final class Screens {
        /** Starts the API server stand-in with the account's data (a shop owner's, then the customer's, which
         *  answers the shop's paths) and points the app's base URL at it. */
        public static ApiServerStub server(String account) throws Exception {
            File data = new File(System.getProperty("user.dir"), "stubs/backend/data");
            ApiServerStub server = account.equals("shopowner")
                    ? ApiServerStub.start(new File(data, account), new File(data, "customer"), new File(data, "common"))
                    : ApiServerStub.start(new File(data, account), new File(data, "common"));
            prefs().edit().putString("baseUrl", server.url()).apply();
            return server;
        }

        /** Logs in as the account (staff, customer or shopowner) through ActivityLogin, as a user does, against the
         *  running server, and returns the main screen that the login opens. */
        public static Activity login(String account) throws InterruptedException {
            EMStandInPeer.reset();
            return signIn(Robolectric.buildActivity(ActivityLogin.class).setup().get(), account);
        }

        /** Types the account and a password on the login screen, agrees, taps 登录 and returns the next screen. */
        public static Activity signIn(Activity login, String account) throws InterruptedException {
            login.findViewById(R.id.pwdLogin).performClick();
            ((EditText) login.findViewById(R.id.login_etAccount)).setText(account);
            ((EditText) login.findViewById(R.id.login_etPsw)).setText("123456");
            ((CheckBox) login.findViewById(R.id.login_checkBox)).setChecked(true);
            login.findViewById(R.id.login_Sign).performClick();
            settle();
            return next(login);
        }

        /** Taps the first shown view under root whose text is `text`, as a user does: the view or its
         *  nearest ancestor that listens for clicks, else the row of the list that holds it; then settles. */
        public static void tap(View root, String text) throws InterruptedException {
            View view = find(root, text);
            if (view == null) {
                throw new AssertionError("no \"" + text + "\" in " + texts(root));
            }
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    break;
                }
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    break;
                }
            }
            settle();
        }

        /** The first shown view under root whose text is `text`, or null. */
        public static TextView find(View root, String text) {
            if (root.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
                return (TextView) root;
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    TextView found = find(((ViewGroup) root).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        public static SharedPreferences prefs() {
            return RuntimeEnvironment.getApplication().getSharedPreferences("amny", 0);
        }

        /** Lets the requests in flight answer and their results reach the main thread: up to 0.9 s, done
         *  once the HTTP client's threads and the main looper have both been quiet for 0.05 s. */
        public static void settle() throws InterruptedException {
            ThreadPoolExecutor http = httpExecutor();
            for (int i = 0, quiet = 0; i < 90 && quiet < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                quiet = http.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        private static ThreadPoolExecutor httpExecutor() {
            try {
                Field executor = ApiClient.class.getDeclaredField("EXECUTOR");
                executor.setAccessible(true);
                return (ThreadPoolExecutor) executor.get(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        /** Starts the screen that `from` opened last, as the system would (its window shown, which
         *  Robolectric's window manager leaves out: a chronometer ticks only then), and lets it load. */
        public static Activity next(Activity from) throws InterruptedException {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent == null) {
                throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
            }
            Activity next;
            try {
                next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                next.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            settle();
            return next;
        }

        /** Taps the bottom-bar item labelled `label`, as a user does, and returns the tab's content once loaded. */
        public static View tab(Activity activity, int frame, String label) throws InterruptedException {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View item = barItem(activity.getWindow().getDecorView(), label);
            if (item == null) {
                throw new AssertionError("no tab " + label);
            }
            item.performClick();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.findViewById(frame);
        }

        private static View barItem(View view, String label) {
            if (view.getId() == R.id.layout && view instanceof ViewGroup) {
                View title = view.findViewById(R.id.title);
                if (title instanceof TextView && label.contentEquals(((TextView) title).getText())) {
                    return view;
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = barItem(((ViewGroup) view).getChildAt(i), label);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** The window's view tree of a screen. */
        public static View root(Activity activity) {
            return activity.getWindow().getDecorView();
        }

        /** The view tree of the dialog shown last. */
        public static View dialog() {
            return ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }

        /** The texts a screen shows, in order. */
        public static List<String> texts(Activity activity) {
            return texts(root(activity));
        }

        /** The texts a view tree shows (visible TextViews, EditTexts and buttons), in order. */
        public static List<String> texts(View view) {
            List<String> out = new ArrayList<>();
            collect(view, out);
            return out;
        }

        private static void collect(View view, List<String> out) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }

        public static void print(Activity activity) {
            print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        }

        public static void print(String name, View view) {
            System.out.println("== " + name + " ==");
            System.out.println("   " + String.join(" | ", texts(view)));
        }
    }
}
