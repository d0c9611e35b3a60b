/*
 * Hosts the log editor as three tabbed pages, holding the day, week and month report fragments in
 * a ViewPager that is bound to a TabLayout. fragmentList and titles are paired by index through
 * MPagerAdapter, so they must keep the same length and order.
 */
package com.alvavia.cosmeticapp.activity.business.journal;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.MPagerAdapter;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentJournalDay;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentJournalMonth;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentJournalWeek;

import java.util.ArrayList;
import java.util.List;

public class ActivityWriteJournal extends BaseActivity {
    private String TAG = "ActivityWriteJournal";

    @Find(R.id.write_tabLayout)
    TabLayout write_tabLayout;
    @Find(R.id.write_vierPager)
    ViewPager write_vierPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The order matches fragmentList: day report, week report, month report.
     */
    private String[] titles = new String[]{"日报", "周报", "月报"};

    @Override
    protected int getLayout() {
        return R.layout.activity_write_journal;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("写日志");

        fragmentList.add(new FragmentJournalDay());
        fragmentList.add(new FragmentJournalWeek());
        fragmentList.add(new FragmentJournalMonth());

        MPagerAdapter adapter = new MPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        write_vierPager.setAdapter(adapter);
        // Called after setAdapter so the TabLayout builds its tabs from the adapter already on the
        // pager.
        write_tabLayout.setupWithViewPager(write_vierPager);

    }

    /**
     * This screen sends no request, so both network callbacks are empty.
     */
    @Override
    public void success(int mark, String response) {

    }

    @Override
    public void failure(int mark, int code, Throwable e) {

    }
}
