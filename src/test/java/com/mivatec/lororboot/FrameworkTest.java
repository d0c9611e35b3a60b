/*
 * Checks four framework pieces under Robolectric, with TestApp handing the framework the Ids
 * class. Screen is bound by ViewUtil.find against a hand-built LinearLayout, and the clicks that
 * follow are recorded in order. The recycler test lays a RecyclerView out at a fixed size so that
 * rows exist as children before the click. The bus test sends before registration and around a
 * fragment's lifetime, and the SQLite test saves, renames and bulk-saves users through
 * DBUserUtils, then reads them back.
 */
package com.mivatec.lororboot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.mivatec.lororboot.annotation.Bind;
import com.mivatec.lororboot.annotation.DataRun;
import com.mivatec.lororboot.dataBus.DataBus;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.mivatec.lororboot.startable.MivatecFragment;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 框架：控件绑定与点击、列表项点击、数据总线、SQLiteUtil。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTest.TestApp.class)
public class FrameworkTest {

    public static class TestApp extends MivatecApplication {
        @Override
        protected Class<?> getIdClass() {
            return Ids.class;
        }
    }

    public static class Ids {
        public static final int title = 0x7f0f0001;
        public static final int name = 0x7f0f0002;
        public static final int button = 0x7f0f0003;
        public static final int ok = 0x7f0f0004;
    }

    static class Screen implements View.OnClickListener {
        @Find(Ids.title)
        TextView title;
        /**
         * No id is given, yet the test expects the view with id Ids.name, so the match comes from
         * the field name against the Ids constants.
         */
        @Find
        TextView name;
        /**
         * Clicks on this view reach onClick, the class's own View.OnClickListener implementation,
         * as the second recorded call shows.
         */
        @Bind(id = Ids.button)
        Button button;
        final List<String> calls = new ArrayList<>();

        /**
         * Clicks on Ids.ok go to this method instead of onClick, even though the method is
         * package-private.
         */
        @Click(id = {Ids.ok})
        void ok(View view) {
            calls.add("ok:" + view.getId());
        }

        @Override
        public void onClick(View view) {
            calls.add("onClick:" + view.getId());
        }
    }

    /**
     * Sets the id before attaching the view, so that lookups by id through the parent find it.
     */
    private View child(ViewGroup parent, View view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }

    @Test
    public void bindsFieldsByIdAndByNameAndSendsClicks() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        View title = child(root, new TextView(root.getContext()), Ids.title);
        View name = child(root, new TextView(root.getContext()), Ids.name);
        View button = child(root, new Button(root.getContext()), Ids.button);
        View ok = child(root, new Button(root.getContext()), Ids.ok);
        Screen screen = new Screen();

        ViewUtil.find(screen, root);
        ok.performClick();
        button.performClick();

        assertSame(title, screen.title);
        assertSame(name, screen.name);
        assertSame(button, screen.button);
        // The order follows the two performClick calls: ok first, then button.
        assertEquals(Arrays.asList("ok:" + Ids.ok, "onClick:" + Ids.button), screen.calls);
    }

    @Test
    public void recyclerAdapterReportsClickedItemPosition() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerHolderBaseAdapter adapter = new RecyclerHolderBaseAdapter(activity) {
            @Override
            public int getLayout(int viewType) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public RecyclerView.ViewHolder newHolder(View itemView) {
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClicklistener((view, position) -> clicked.add(position));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // A fixed 480x800 measure and layout makes the recycler create and bind its rows, so the
        // third child exists before the click.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);

        // The listener receives the row's adapter position, 2 here, matching the bound text "row
        // 2".
        recycler.getChildAt(2).performClick();

        assertEquals("row 2", ((TextView) recycler.getChildAt(2)).getText().toString());
        assertEquals(Arrays.asList(2), clicked);
    }

    public static class BusFragment extends MivatecFragment implements DataBusReceiver {
        final List<String> received = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        @DataRun(sticky = true)
        public void receiveData(String tag, Intent data) {
            // A tag is recorded with its n extra appended, or on its own when the data is null,
            // giving entries such as early=1 and live.
            received.add(tag + (data == null ? "" : "=" + data.getIntExtra("n", -1)));
        }
    }

    @Test
    public void dataBusReachesLiveReceiversAndStickyOnesThatComeLater() {
        final List<String> plain = new ArrayList<>();
        DataBus.send("early", new Intent().putExtra("n", 1));
        DataBusReceiver late = (tag, data) -> plain.add(tag);
        // The lambda stays registered for the rest of the test, so it also records the fragment's
        // live send.
        DataBus.register(late);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BusFragment fragment = new BusFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.sendDataToBus("live", null);
        // commitNow removes the fragment synchronously, so by the time gone is sent, the fragment
        // gets nothing more.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        DataBus.send("gone", null);

        // Fragment 补收注册前的 sticky 数据，视图销毁后不再接收；普通接收者只收注册后的
        assertEquals(Arrays.asList("early=1", "live"), fragment.received);
        assertEquals(Arrays.asList("live", "gone"), plain);
    }

    @Test
    public void sqliteRoundTripThroughDbUserUtils() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The setters return the bean, so one expression builds the record; u2 later omits its
        // type and department.
        DBUserUtils.save(context, new BeanDBUser().setId("u1").setNickName("小王").setType(2).setDeptName("前台"));
        BeanDBUser stored = DBUserUtils.find(context, "u1");
        // The rename itself is not asserted; the bulk save that follows overwrites u1 by id, and
        // stored was read before both steps, so it keeps the original nickname.
        DBUserUtils.updateName(context, "u1", "王经理");
        DBUserUtils.save(context, Arrays.asList(
                new BeanDBUser().setId("u1").setNickName("王经理").setType(2).setDeptName("店长"),
                new BeanDBUser().setId("u2").setNickName("小李")));
        BeanDBUser updated = DBUserUtils.find(context, "u1");

        assertEquals("小王", stored.getNickName());
        assertEquals(2, stored.getType());
        assertTrue(stored.getTableId() > 0);
        assertEquals("王经理", updated.getNickName());
        assertEquals("店长", updated.getDeptName());
        // Saving an existing id updates its row in place, keeping the same table id instead of
        // inserting a new row.
        assertEquals(stored.getTableId(), updated.getTableId());
        assertEquals("小李", DBUserUtils.find(context, "u2").getNickName());
        // An unknown id returns a bean with a fixed placeholder nickname rather than null.
        assertEquals("未知联系人", DBUserUtils.find(context, "u3").getNickName());
    }
}
