/*
 * Exercises ViewPagerBannerAdapter through an anonymous subclass whose hooks only record the
 * positions they receive. instantiateItem is called directly with a plain FrameLayout as the
 * container. The assertions show how an unbounded pager position is reduced to an item index and
 * how views are created, attached and reused.
 */
package com.mivatec.commonview.banner;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewPagerBannerAdapterTest {

    /**
     * Filled by the adapter hooks; JUnit builds a fresh test instance for each method, so the
     * lists start empty.
     */
    private final List<Integer> layouts = new ArrayList<>();
    private final List<Integer> switched = new ArrayList<>();
    private final List<Integer> clicked = new ArrayList<>();

    private ViewPagerBannerAdapter adapter(final int count) {
        return new ViewPagerBannerAdapter(RuntimeEnvironment.getApplication()) {
            public int getItemCount() { return count; }
            public int getLayout(int position) { layouts.add(position); return android.R.layout.simple_list_item_1; }
            public void onViewSwitched(View view, int position) { switched.add(position); }
            public void onItemClick(int position) { clicked.add(position); }
        };
    }

    @Test
    public void endlessPositionMapsOntoItemAndClickReportsIt() {
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 7 over 3 items resolves to item 1 (7 mod 3); that index is what both
        // onViewSwitched and the click report.
        View view = (View) adapter(3).instantiateItem(pager, 7);
        view.performClick();
        assertEquals(Integer.valueOf(1), switched.get(0));
        assertEquals(Integer.valueOf(1), clicked.get(0));
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void singleItemBindsLayoutZeroAndReusesItsView() {
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());
        ViewPagerBannerAdapter adapter = adapter(1);
        // With one item, positions 5 and 8 both resolve to index 0; getLayout runs once, and the
        // second call returns the same view without adding another child.
        Object first = adapter.instantiateItem(pager, 5);
        Object again = adapter.instantiateItem(pager, 8);
        assertEquals(Integer.valueOf(0), layouts.get(0));
        assertEquals(1, layouts.size());
        assertEquals(first, again);
        assertEquals(1, pager.getChildCount());
    }
}
