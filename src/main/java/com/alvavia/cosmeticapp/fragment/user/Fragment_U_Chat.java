/*
 * Builds a two-page chat area: a ViewPager holding the message fragment and the contacts fragment,
 * plus a row of two tabs kept in step with it. Tapping a tab selects it and moves the pager, and
 * swiping the pager re-selects the matching tab, so both paths keep exactly one tab marked. The
 * header image and add button follow the seasonal choice from DateUtil. The add button opens a
 * drop-down menu for scanning a code or opening the add-friends screen.
 */
package com.alvavia.cosmeticapp.fragment.user;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityAddFriends;
import com.alvavia.cosmeticapp.adapter.MPagerAdapter;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserMsgTable;
import com.alvavia.cosmeticapp.bean.user.BeanUserMsgTable;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_U_Chat extends BaseFragment implements AdapterUserMsgTable.OnMsgTableClick {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.vierPager)
    ViewPager viewPager;
    @Find(R.id.rightImg)
    ImageView rightImg;
    @Find(R.id.layout)
    LinearLayout layout;
    /**
     * Index 0 is messages and index 1 is contacts. This order must match the tab list, because
     * both are indexed by the same position.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private AdapterUserMsgTable adapterUserMsgTable;
    /**
     * Tab labels with their selection flags. It must stay the same length as fragmentList, or
     * list.get(position) fails for a page without a tab.
     */
    private final List<BeanUserMsgTable> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_u_chat;
    }


    @Override
    public void initView() {
        super.initView();
        // Both lists are cleared before filling, so re-running initView does not duplicate the
        // pages.
        fragmentList.clear();
        fragmentList.add(new Fragment_U_Message());//我的消息
        fragmentList.add(new Fragment_U_MailList());//通讯录
        //适配
        MPagerAdapter adapter = new MPagerAdapter(getChildFragmentManager(), fragmentList, null);
        viewPager.setAdapter(adapter);
        adapterUserMsgTable = new AdapterUserMsgTable(getContext(), list);
        adapterUserMsgTable.setOnMsgTableClick(this);
        recycler.setAdapter(adapterUserMsgTable);
        // 1 gives the Christmas-named background, 2 the spring-festival one, and any other value
        // white.
        layout.setBackgroundResource(DateUtil.doesThetimematch() == 1 ? R.mipmap.ic_user_msg_christmas_bg : DateUtil.doesThetimematch() == 2 ? R.mipmap.ic_user_msg_spring_festival_bg : R.color.white);
        // Only 2 picks the plain add icon; every other value, including the non-seasonal case,
        // uses the Christmas-named icon.
        rightImg.setImageResource(DateUtil.doesThetimematch() == 2 ? R.mipmap.ic_chat_add : R.mipmap.ic_chat_add_christmas);
        initData();
    }

    private void initData() {
        list.clear();
        // The first tab starts selected to match the pager's initial page 0.
        list.add(new BeanUserMsgTable("我的消息", true));
        list.add(new BeanUserMsgTable("通讯录", false));
        adapterUserMsgTable.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tabs here. A tab tap also ends up here through setCurrentItem,
                // which simply repeats the same selection.
                for (BeanUserMsgTable beanUserMsg : list) {
                    beanUserMsg.setSelected(false);
                }
                list.get(position).setSelected(true);
                adapterUserMsgTable.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //添加好友
        rightImg.setOnClickListener(v -> showPoping());
    }

    @Override
    public void onMsgTableClick(View item, int position) {//聊天信息切换点击事件
        for (BeanUserMsgTable beanUserMsg : list) {
            beanUserMsg.setSelected(false);
        }
        list.get(position).setSelected(true);
        adapterUserMsgTable.notifyDataSetChanged();
        // Moving the pager fires onPageSelected, so the selection is applied twice, with the same
        // result.
        viewPager.setCurrentItem(position);
    }

    /**
     * This fragment sends no requests, so its network callbacks have nothing to handle.
     */
    @Override
    public void failure(int requestCode, int errorType, Throwable error) {

    }

    @Override
    public void success(int requestCode, String data) {

    }

    private void showPoping() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_user, null);
        // The window is focusable, so it takes key input such as back.
        PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window gets a transparent background drawable; with it, a focusable popup is
        // dismissed by touches outside it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //扫一扫
        inflate.findViewById(R.id.layout_scan).setOnClickListener(v -> {
            // Scanning is not started here: the request goes out on the data bus as "scan_request"
            // with no intent, for another component to handle. Each menu action dismisses the
            // window itself.
            sendDataToBus("scan_request", null);
            window.dismiss();
        });
        //新的朋友
        inflate.findViewById(R.id.layout_addFriends).setOnClickListener(v -> {
            startActivity(ActivityAddFriends.class);
            window.dismiss();
        });
        // The menu drops down directly below the add button, with no offset.
        window.showAsDropDown(rightImg, 0, 0);
    }
}
