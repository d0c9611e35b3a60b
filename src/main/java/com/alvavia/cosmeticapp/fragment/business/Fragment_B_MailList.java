/*
 * Shows a tabbed contact list with three child pages, plus a top-right button that opens a popup
 * of add and create actions. initView builds the pages, wires the tabs to the ViewPager and picks
 * seasonal images from DateUtil.doesThetimematch. showPoping builds a new popup each time it opens
 * and shows two of its entries only when boolean flags stored in SharedPreferenceUtil are true.
 * The fragment starts no network requests, so its ApiCallBack methods are empty.
 */
package com.alvavia.cosmeticapp.fragment.business;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewClient;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityNewShop;
import com.alvavia.cosmeticapp.activity.group.ActivityCreateGroupChat;
import com.alvavia.cosmeticapp.activity.im.ActivityGroupSendAssistant;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityAddFriends;
import com.alvavia.cosmeticapp.adapter.MPagerAdapter;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.fragment.business.im_mail_list.FragmentImCompany;
import com.alvavia.cosmeticapp.fragment.business.im_mail_list.FragmentImCustom;
import com.alvavia.cosmeticapp.fragment.business.im_mail_list.FragmentImShop;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件列表（公司成员公司、客户/店家）
 */

public class Fragment_B_MailList extends BaseFragment {
    private static final String TAG = "Fragment_B_MailList";
    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.business_rightImg)
    ImageView business_rightImg;
    @Find(R.id.mail_list_vierPager)
    ViewPager mail_list_vierPager;
    @Find(R.id.layout_top)
    RelativeLayout layout_top;


    /**
     * Tab titles by position. The order must match the pages added in initView: index 0 company, 1
     * client, 2 shop.
     */
    private final String[] titles = {"公司", "客户", "店家"};
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * This private field is separate from the public sp inherited from BaseFragment. It is
     * assigned in initView and read by showPoping, so the popup depends on initView having run.
     */
    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.fragment_b_mail_list;
    }

    @Override
    public void initView() {
        sp = new SharedPreferenceUtil(getContext());

        // The list is cleared on every initView call, so a rebuilt view gets only the three pages.
        fragmentList.clear();
        fragmentList.add(new FragmentImCompany());
        fragmentList.add(new FragmentImCustom());
        fragmentList.add(new FragmentImShop());

        // Uses the child fragment manager, so these pages are owned by this fragment.
        MPagerAdapter adapter = new MPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        mail_list_vierPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter that was just attached.
        tabLayout.setupWithViewPager(mail_list_vierPager);
        business_rightImg.setOnClickListener(view -> showPoping());
        // A doesThetimematch result of 1 selects the christmas background, 2 the spring festival
        // one, and any other value the plain app color.
        layout_top.setBackgroundResource(DateUtil.doesThetimematch() == 1 ? R.mipmap.ic_staff_mm_christmas_bg : DateUtil.doesThetimematch() == 2 ? R.mipmap.ic_staff_mm_spring_festival_bg : R.color.appColor);
        // Only result 1 changes the add icon; result 2 keeps the default icon.
        business_rightImg.setImageResource(DateUtil.doesThetimematch() == 1 ? R.mipmap.ic_chat_add_christmas:R.mipmap.ic_chat_add);


    }

    private void showPoping() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_contacts, null);
        // The final true makes the popup focusable. The transparent background drawable set next
        // keeps the popup's own layout as the visible surface.
        PopupWindow pop = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both flags default to false, so the add-shop and add-client entries stay hidden until
        // these keys have been stored as true.
        v.findViewById(R.id.layout_addShop).setVisibility(sp.getBoolean("appNewShopperOwnerBtn",false)?View.VISIBLE:View.GONE);
        v.findViewById(R.id.layout_addContacts).setVisibility(sp.getBoolean("appNewCustumerBtn",false)?View.VISIBLE:View.GONE);

        v.findViewById(R.id.layout_addShop).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ActivityNewShop.class));
            pop.dismiss();
        });
        v.findViewById(R.id.layout_addContacts).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ActivityNewClient.class));
            pop.dismiss();
        });
        v.findViewById(R.id.layout_addGroup).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ActivityCreateGroupChat.class));
            pop.dismiss();
        });
        v.findViewById(R.id.layout_scan).setOnClickListener(view -> {
            // Scanning is not started here; a "scan_request" message with no payload is handed to
            // sendDataToBus.
            sendDataToBus("scan_request",null);
            pop.dismiss();
        });
        v.findViewById(R.id.layout_addFriends).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ActivityAddFriends.class));
            pop.dismiss();
        });
        v.findViewById(R.id.layout_groupSend).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ActivityGroupSendAssistant.class));
            pop.dismiss();
        });
        // Anchored directly below the add icon with zero x and y offset.
        pop.showAsDropDown(business_rightImg, 0, 0);
    }

    /**
     * No request is issued through apiCenter in this fragment, so neither callback has anything to
     * handle.
     */
    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int code, Throwable e) {

    }

}
