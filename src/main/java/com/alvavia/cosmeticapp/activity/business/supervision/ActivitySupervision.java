/*
 * Builds the supervision home screen as tabs over a ViewPager. The first two tabs are always
 * present. A third is added only when the stored preference appEditInspectBtn is true. The title
 * array is chosen by the same flag, so titles and fragments keep the same length and order.
 */
package com.alvavia.cosmeticapp.activity.business.supervision;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.MPagerAdapter;
import com.alvavia.cosmeticapp.fragment.business.supervision.FragmentIssue;
import com.alvavia.cosmeticapp.fragment.business.supervision.FragmentMySelf;
import com.alvavia.cosmeticapp.fragment.business.supervision.FragmentSubordinate;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivitySupervision extends BaseActivity {

    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.viewPager)
    ViewPager viewPager;

    private String[] titles = {"我本人的", "我下属的", "我发出的"}, titles_hide = {"我本人的", "我下属的"};

    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_supervision;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("督查");
        // Defaults to false, which gives the two-tab layout when the preference was never saved.
        boolean isShow = new SharedPreferenceUtil(this).getBoolean("appEditInspectBtn", false);

        fragmentList.add(new FragmentMySelf());
        fragmentList.add(new FragmentSubordinate());

        if (isShow) {
            fragmentList.add(new FragmentIssue());
        }
        // Titles are picked by the same flag as the fragments: three titles for three fragments,
        // two titles for two.
        MPagerAdapter adapter = new MPagerAdapter(getSupportFragmentManager(), fragmentList, isShow ? titles : titles_hide);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void success(int requestType, String data) {

    }

    @Override
    public void failure(int requestType, int statusCode, Throwable error) {

    }
}
