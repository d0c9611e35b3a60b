/*
 * Hosts two tabs for adding group members, one by organization and one by post, in a single frame.
 * Both tabs get the group id that came in the launching intent. initView prepares the organization
 * fragment in the frame and builds a Bundle holding that id. Each tab click recolors both labels,
 * swaps which underline is visible and switches the frame to that tab's fragment. Both fragments
 * are given the same Bundle, so they see the same groupId whichever tab is open.
 */
package com.alvavia.cosmeticapp.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.fragment.business.group.FragmentOrganizationAddMember;
import com.alvavia.cosmeticapp.fragment.business.group.FragmentPostAddMember;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

public class ActivityAddGroupMembers extends BaseActivity {

    @Bind(id = R.id.back)
    TextView back;
    @Bind(id = R.id.organization)
    LinearLayout organization;
    @Bind(id = R.id.post)
    LinearLayout post;
    @Find(R.id.tvOrganization)
    TextView tvOrganization;
    @Find(R.id.viewOrganization)
    View viewOrganization;
    @Find(R.id.tvPost)
    TextView tvPost;
    @Find(R.id.viewPost)
    View viewPost;

    private FragmentSwitcher switcher;
    /**
     * Holds only the "groupId" string. It is built once in initView and handed to whichever
     * fragment is shown.
     */
    private Bundle bundle;

    /**
     * Both fragments are created with the activity and reused on every tab switch, so there is one
     * instance of each for the activity's lifetime.
     */
    private FragmentOrganizationAddMember fragmentOrganizationAddMember=new FragmentOrganizationAddMember();
    private FragmentPostAddMember        fragmentPostAddMember       =new FragmentPostAddMember();

    @Override
    protected int getLayout() {
        return R.layout.activity_group_members;
    }

    @Override
    protected void initView() {
        super.initView();
        switcher = new FragmentSwitcher(this, R.id.frameLayout);
        switcher.prepare(fragmentOrganizationAddMember);

        String groupId = getIntent().getStringExtra("groupId");
        bundle = new Bundle();
        bundle.putString("groupId", groupId);
        // The organization fragment gets its arguments here because it is prepared before any
        // click. The post fragment gets the same bundle only when its tab is clicked.
        fragmentOrganizationAddMember.setArguments(bundle);
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int status, Throwable e) {

    }

    @Click(id = {R.id.back, R.id.organization, R.id.post})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.organization:
                // The selected tab gets app_color text and a visible underline. The other tab gets
                // color_2424 text and an INVISIBLE underline, which keeps its layout space so the
                // tab row does not shift.
                tvOrganization.setTextColor(getResources().getColor(R.color.app_color));
                tvPost.setTextColor(getResources().getColor(R.color.color_2424));

                viewOrganization.setVisibility(View.VISIBLE);
                viewPost.setVisibility(View.INVISIBLE);

                switcher.switchContent(null, fragmentOrganizationAddMember);
                fragmentOrganizationAddMember.setArguments(bundle);
                break;

            case R.id.post:
                tvPost.setTextColor(getResources().getColor(R.color.app_color));
                tvOrganization.setTextColor(getResources().getColor(R.color.color_2424));

                viewPost.setVisibility(View.VISIBLE);
                viewOrganization.setVisibility(View.INVISIBLE);

                switcher.switchContent(null, fragmentPostAddMember);
                // The post fragment receives the same bundle object, so it sees the same groupId
                // as the organization tab.
                fragmentPostAddMember.setArguments(bundle);
                break;
        }
    }
}
