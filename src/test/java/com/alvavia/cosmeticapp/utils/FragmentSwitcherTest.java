/*
 * Drives FragmentSwitcher inside an activity whose only view is a FrameLayout carrying the
 * container id, and checks that exactly one of two fragments is visible after each switch.
 * Switches are queued transactions, so the test idles the main looper before it asserts. The
 * fragment count shows that a fragment already added is shown again rather than added twice.
 */
package com.alvavia.cosmeticapp.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 标签页切换：同一时间只显示一个 Fragment，切回时不重复添加
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentSwitcherTest {

    /**
     * Set on the container at runtime through setId, so the activity needs no layout resource; the
     * switcher and the host only have to agree on the value.
     */
    private static final int CONTAINER = 0x7f0a0001;

    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    @Test
    public void showsOneFragmentAtATime() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        Fragment home = new Fragment();
        Fragment mine = new Fragment();
        FragmentSwitcher switcher = new FragmentSwitcher(activity, CONTAINER);

        switcher.prepare(home);
        switcher.switchContent(null, mine);
        // 两次提交在执行前连续发生，仍只添加一次
        switcher.switchContent(null, home);
        switcher.switchContent(null, mine);
        // Runs the queued commits; before this, isHidden and the manager's fragment list still
        // reflect the state from before the switches.
        shadowOf(activity.getMainLooper()).idle();

        assertSame(mine, switcher.getFragmentShow());
        assertFalse(mine.isHidden());
        assertTrue(home.isHidden());
        // Two, not four: home was prepared once and then switched to, and mine was switched to
        // twice, yet each sits in the manager once.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());

        switcher.switchContent(null, home);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
    }
}
