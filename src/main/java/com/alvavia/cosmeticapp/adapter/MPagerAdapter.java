/*
 * Backs a pager with a fixed fragment list and an optional title array, matched by index.
 */
package com.alvavia.cosmeticapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页，titles 为 null 时不显示标题
 */
public class MPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference; the page count and pages are read straight from this list.
     */
    private final List<Fragment> fragments;
    private final String[] titles;

    public MPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when there are no titles or fewer titles than pages; with 3 fragments and 2
        // titles, page 2 has no title.
        return titles == null || position >= titles.length ? null : titles[position];
    }
}
