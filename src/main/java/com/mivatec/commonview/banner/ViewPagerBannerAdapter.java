/*
 * Feeds a ViewPager an effectively endless run of pages that loops over getItemCount() items. Each
 * position is reduced modulo the item count, and a cached view is picked or inflated for it.
 * Subclasses fill that view in onViewSwitched and receive taps through onItemClick. Pages are
 * never destroyed, and views stay cached until releseViews clears the list.
 */
package com.mivatec.commonview.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ViewPagerBannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Each cached page is tagged under tagKey with its slot number when inflated, so every entry
     * can be looked up and unboxed in onBindView.
     */
    private ArrayList<View> views = new ArrayList<>();
    private int tagKey = 67108864;
    private LayoutInflater inflater;

    public abstract int getItemCount();

    public abstract int getLayout(int position);

    public abstract void onViewSwitched(View view, int position);

    public abstract void onItemClick(int position);

    public ViewPagerBannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // The near-unbounded count lets the pager keep scrolling, and instantiateItem maps each
        // position back to a real item.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        if (getItemCount() == 0) {
            return new View(context);
        }
        int index = position % getItemCount();
        // With fewer than four items, slots cycle 0, 1, 2 by position, so a page and its two
        // neighbours always get different views even when they show the same item. For example,
        // two items at position 5 give item 1 in slot 2.
        View view = onBindView(viewGroup, getItemCount() < 4 ? position % 3 : index, getItemCount() == 1 ? 0 : index);
        onViewSwitched(view, index);
        // addView rejects a child that already has a parent, so a reused view is detached first.
        if (view.getParent() != null) {
            viewGroup.removeView(view);
        }
        viewGroup.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(index);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    private View onBindView(ViewGroup viewGroup, int tag, int position) {
        View view = null;
        for (View v : views) {
            if (tag == (int) v.getTag(tagKey)) {
                view = v;
                break;
            }
        }
        if (view == null) {
            view = inflater.inflate(getLayout(position), viewGroup, false);
            view.setTag(tagKey, tag);
            views.add(view);
        }
        return view;
    }

    public void releseViews() {
        views.clear();
    }

}
