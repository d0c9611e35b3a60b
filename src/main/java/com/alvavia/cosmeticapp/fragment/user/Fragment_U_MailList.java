/*
 * Shows the contacts screen as tabbed pages chosen from the stored "type" preference. A value of
 * 1, which is also the default when nothing is stored, gives a single staff page; any other value
 * gives a customer page followed by a staff page. Each page list is paired with a title array of
 * the same length, and the tab layout is bound to the pager after the adapter is set.
 */
package com.alvavia.cosmeticapp.fragment.user;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.MPagerAdapter;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.fragment.user.im_mail_list.Fragment_U_Customer;
import com.alvavia.cosmeticapp.fragment.user.im_mail_list.Fragment_U_Staff;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户端 通讯录
 */

public class Fragment_U_MailList extends BaseFragment {
    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.mail_list_vierPager)
    ViewPager mail_list_vierPager;

    /**
     * titles goes with the two-page list and titles1 with the staff-only list; each must match its
     * page list in length and order.
     */
    private final String[] titles = new String[]{"客户", "工作人员"};
    private final String[] titles1 = new String[]{"工作人员"};


    /**
     * Rebuilt on each initView call; clearing first keeps pages from being added twice.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//页卡视图集合

    @Override
    protected int getLayout() {
        return R.layout.fragment_u_mail_list;
    }

    @Override
    public void success(int type, String value) {

    }

    @Override
    public void failure(int type, int httpCode, Throwable e) {

    }

    @Override
    public void initView() {
        super.initView();
        fragmentList.clear();
        if (new SharedPreferenceUtil(getContext()).getInt("type",1) == 1) {
            fragmentList.add(new Fragment_U_Staff());
            // The child fragment manager is used, so the pages are managed as children of this
            // fragment rather than at activity level.
            MPagerAdapter mPagerAdapter = new MPagerAdapter(getChildFragmentManager(),fragmentList,titles1);
            mail_list_vierPager.setAdapter(mPagerAdapter);
            // Binding after setAdapter lets the tab layout build its tabs from the adapter just
            // set.
            tabLayout.setupWithViewPager(mail_list_vierPager);
        } else {
            fragmentList.add(new Fragment_U_Customer());
            fragmentList.add(new Fragment_U_Staff());
            MPagerAdapter mPagerAdapter = new MPagerAdapter(getChildFragmentManager(),fragmentList,titles);
            mail_list_vierPager.setAdapter(mPagerAdapter);
            tabLayout.setupWithViewPager(mail_list_vierPager);
        }
    }
}
