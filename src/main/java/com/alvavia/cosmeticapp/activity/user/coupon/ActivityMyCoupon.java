/*
 * A coupon screen with three tabs: not used, used and expired. initView builds one FragmentCoupon
 * per tab through newInstance with types 1 to 3, shows the first with FragmentSwitcher, and
 * requests the per-tab counts. onClick maps the tapped label to couponType, and InitializeAll
 * recolors the labels, moves the underline and switches to the fragment at couponType - 1. success
 * writes the counts into the labels. receiveData asks for the counts again when the
 * "RefreshAndFinish" tag arrives, which the give-coupon screens send after a successful transfer.
 */
package com.alvavia.cosmeticapp.activity.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.user.BeanCouponCount;
import com.alvavia.cosmeticapp.fragment.user.FragmentCoupon;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的卡券页
 * */
@SuppressWarnings("ALL")
public class ActivityMyCoupon extends BaseActivity implements DataBusReceiver, View.OnClickListener {
    /**
     * Routes the count response in success; it is the only request this screen sends.
     */
    private static final int HTTP_QUERY_COUPON_SIZE = 1;//未使用卡券数量（全部卡券数量）
    @Find(R.id.viewNotUsed)
    View viewNotUsed;
    @Find(R.id.tvNotUsed)
    TextView tvNotUsed;
    @Find(R.id.tvUsed)
    TextView tvUsed;
    @Find(R.id.viewUsed)
    View viewUsed;
    @Find(R.id.tvBeOverdue)
    TextView tvBeOverdue;
    @Find(R.id.viewBeOverdue)
    View viewBeOverdue;
    private FragmentSwitcher switcher;

    /**
     * Tab index from 1 to 3; the matching fragment sits at couponType - 1 in fragList.
     */
    private int couponType = 1;//1:未使用卡券列表，2：已使用卡券列表,3:已过期卡券列表

    /**
     * Filled once in initView in the order 1, 2, 3, and InitializeAll depends on that order.
     */
    private final List<FragmentCoupon> fragList = new ArrayList<>();

    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_QUERY_COUPON_SIZE) {
            BeanCouponCount couponCount = json(json, BeanCouponCount.class);
            if (couponCount.getCode() == 0) {
                // Each label gets its count in parentheses, so a useCount of 4 is shown as 已使用(4).
                tvUsed.setText(String.format("已使用(%s)", couponCount.getData().getUseCount()));
                tvNotUsed.setText(String.format("未使用(%s)", couponCount.getData().getNotUseCount()));
                tvBeOverdue.setText(String.format("已过期(%s)", couponCount.getData().getOverdueCount()));
            } else {
                CentralToastUtil.error(couponCount.getMsg());
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的卡券");
        tvNotUsed.setOnClickListener(this);
        tvUsed.setOnClickListener(this);
        tvBeOverdue.setOnClickListener(this);

        fragList.add(newInstance(1));
        fragList.add(newInstance(2));
        fragList.add(newInstance(3));

        switcher = new FragmentSwitcher(ActivityMyCoupon.this, R.id.frameLayout);
        //切入第一个页面
        switcher.prepare(fragList.get(0));
        // The counts are requested after the first fragment is prepared, so the list shows while
        // the labels still wait for numbers.
        apiCenter(getApiService().queryCouponSize(), HTTP_QUERY_COUPON_SIZE);
    }

    /**
     * 初始化全部标签
     */
    private void InitializeAll(int selected) {
        //判断选中的状态改变颜色
        tvNotUsed.setTextColor(selected == 1 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_666));
        //隐藏或显示线
        viewNotUsed.setVisibility(selected == 1 ? View.VISIBLE : View.INVISIBLE);
        tvUsed.setTextColor(selected == 2 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_666));
        viewUsed.setVisibility(selected == 2 ? View.VISIBLE : View.INVISIBLE);
        tvBeOverdue.setTextColor(selected == 3 ? getResources().getColor(R.color.app_color) : getResources().getColor(R.color.color_666));
        viewBeOverdue.setVisibility(selected == 3 ? View.VISIBLE : View.INVISIBLE);
        // Passes null as the fragment to leave. selected must be 1 to 3, or get throws. Example:
        // tapping tvUsed gives 2, which shows fragList.get(1), the used-coupon list.
        switcher.switchContent(null, fragList.get(selected - 1));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_coupon;
    }

    /**
     * A failed count request changes nothing, and the labels keep whatever text they already had.
     */
    @Override
    public void failure(int requestCode, int errCode, Throwable throwable) {

    }

    @Override
    public void receiveData(String targetTag, Intent data) {
        // Only this tag triggers a reload. Any other tag is ignored.
        if (TextUtils.equals("RefreshAndFinish", targetTag)) {
            apiCenter(getApiService().queryCouponSize(), HTTP_QUERY_COUPON_SIZE);
        }
    }

    @Override
    public void onClick(View view) {
        // An unmatched view id leaves couponType unchanged, so InitializeAll just reapplies the
        // current tab.
        switch (view.getId()) {
            case R.id.tvNotUsed://1:未使用卡券列表，2：已使用卡券列表,3:已过期卡券列表
                couponType = 1;
                break;
            case R.id.tvUsed:
                couponType = 2;
                break;
            case R.id.tvBeOverdue:
                couponType = 3;
                break;
        }
        InitializeAll(couponType);
    }

    /**
     * Puts the tab type in the arguments Bundle under "couponType". Fragment arguments survive
     * recreation, so the type is not lost.
     */
    public static FragmentCoupon newInstance(int type) {
        FragmentCoupon fragment = new FragmentCoupon();
        Bundle args = new Bundle();
        args.putInt("couponType", type);
        fragment.setArguments(args);
        return fragment;
    }
}
