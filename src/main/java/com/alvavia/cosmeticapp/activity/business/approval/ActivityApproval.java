/*
 * Shows two approval list pages, received and sent, in a swipeable pager with matching tabs.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.MPagerAdapter;
import com.alvavia.cosmeticapp.fragment.business.approval.FragmentApprovalReceived;
import com.alvavia.cosmeticapp.fragment.business.approval.FragmentApprovalSend;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的审批：我收到的、我发起的两页
 */
public class ActivityApproval extends BaseActivity {

    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 标题与 initView 中 fragment 的顺序一一对应。
     */
    private final String[] titles = {"我收到的", "我发起的"};

    /**
     * Filled once in initView. The adapter pairs each fragment with a title by position.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_approval;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的审批");
        // Received is added first, so the pager opens on it.
        fragmentList.add(new FragmentApprovalReceived());
        fragmentList.add(new FragmentApprovalSend());
        MPagerAdapter adapter = new MPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page from the titles the adapter reports,
        // so it must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int code, Throwable e) {

    }
}
