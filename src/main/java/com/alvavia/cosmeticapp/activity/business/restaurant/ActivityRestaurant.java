/*
 * Lets the user sign up for tomorrow's lunch and/or supper and cancel a booking. On start it asks
 * the server for the current state (HTTP_ME). The reply sets the two meal flags, the deadline
 * title, the booked-meals summary and the previous day's summary. The toggles change only local
 * flags until commit sends them. When a sign-up or cancel request succeeds, HTTP_ME is fetched
 * again, so the screen redraws from server data. Replies are routed in success by the request tag
 * handed to apiCenter.
 */
package com.alvavia.cosmeticapp.activity.business.restaurant;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanCancelRestaurant;
import com.alvavia.cosmeticapp.bean.BeanMealMe;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/*点餐报名*/
public class ActivityRestaurant extends BaseActivity {
    @Find(R.id.restaurantTitle)
    TextView restaurantTitle;
    @Bind(id = R.id.layoutLunch)
    LinearLayout layoutLunch;
    @Find(R.id.imgLunch)
    ImageView imgLunch;
    @Bind(id = R.id.layoutDinner)
    LinearLayout layoutDinner;
    @Find(R.id.imgDinner)
    ImageView imgDinner;
    /**
     * Current lunch and supper choices. They are filled from the HTTP_ME reply and flipped locally
     * by the two toggle rows. They are read both to build the sign-up request and to pick which
     * cancel flow to offer.
     */
    private boolean isLunch;
    private boolean isSupper;
    @Find(R.id.isOldDay)
    ConnerLayout isOldDay;
    @Find(R.id.tvOldDay)
    TextView tvOldDay;
    @Find(R.id.isOldDay2)
    ConnerLayout isOldDay2;

    @Bind(id = R.id.commit)
    ConnerLayout commit;
    @Find(R.id.layoutSuccess)
    LinearLayout layoutSuccess;
    @Find(R.id.successTitle)
    TextView successTitle;
    @Find(R.id.successTime)
    TextView successTime;
    @Bind(id = R.id.cancel)
    ConnerLayout cancel;

    /**
     * Request tags passed with each apiCenter call and matched in success to tell the replies
     * apart.
     */
    private static final int HTTP_ME = 1;
    private static final int HTTP_ON = 2;
    private static final int HTTP_CANCEL = 3;

    /**
     * Set only by showCleanDialog, so a successful cancel reply can dismiss the two-meal picker.
     * The single-meal confirmation dialogs are not stored here.
     */
    private Dialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_restaurant;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("点餐报名");
        // The toggles keep their defaults until the HTTP_ME reply arrives.
        apiCenter(getApiService().mealMe(), HTTP_ME);
    }

    @Click(id = {R.id.commit, R.id.layoutLunch, R.id.layoutDinner,R.id.cancel})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The cancel flow depends on what is booked. With both meals booked a picker opens
                // so the user can choose one or both. With one meal booked a yes/no dialog sends
                // that meal's name. With nothing booked the tap does nothing.
                if (isLunch && isSupper) {
                    showCleanDialog();
                } else if (isLunch) {
                    new CurrencyDialog(this, R.style.DialogTheme)
                            .setTitle("是否要取消当前订餐呢？")
                            .setOnCancelClickListener(null)
                            .setOnConfirmClickListener(v -> {
                                apiCenter(getApiService().mealCancel("LUNCH"), HTTP_CANCEL);
                            })
                            .show();
                } else if (isSupper) {
                    new CurrencyDialog(this, R.style.DialogTheme)
                            .setTitle("是否要取消当前订餐呢？")
                            .setOnCancelClickListener(null)
                            .setOnConfirmClickListener(v -> {
                                apiCenter(getApiService().mealCancel("SUPPER"), HTTP_CANCEL);
                            })
                            .show();
                }
                break;
            case R.id.commit:
                // Signing up with no meal chosen is refused locally, and no request is sent.
                if (!isLunch && !isSupper) {
                    CentralToastUtil.error("请至少选择一项餐食");
                    return;
                }
                // Each meal is sent as "1" when chosen and as an empty string otherwise; for
                // example, lunch only gives mealOn("1", "").
                apiCenter(getApiService().mealOn(isLunch ? "1" : "", isSupper ? "1" : ""), HTTP_ON);
                break;
            case R.id.layoutLunch:
                // Flips the local choice and its icon only; nothing reaches the server until
                // commit is tapped.
                isLunch = !isLunch ? true : false;
                imgLunch.setImageResource(isLunch ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
                break;
            case R.id.layoutDinner:
                isSupper = !isSupper ? true : false;
                imgDinner.setImageResource(isSupper ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
                break;
        }
    }

    /**
     * The picker's two rows have a fixed order, index 0 LUNCH and index 1 SUPPER, and each tap
     * handler reaches its row by that index. Both rows start unselected.
     */
    private void showCleanDialog() {
        List<BeanCancelRestaurant> list = new ArrayList<>();
        list.add(new BeanCancelRestaurant("LUNCH",false));
        list.add(new BeanCancelRestaurant("SUPPER",false));

        dialog = new Dialog(this, R.style.DialogTheme);
        View diaView = getLayoutInflater().inflate(R.layout.dialog_cancel_restaurant, null, false);
        dialog.setContentView(diaView);

        ImageView ckLunch = diaView.findViewById(R.id.ckLunch);
        ImageView chDinner = diaView.findViewById(R.id.chDinner);
        ckLunch.setBackgroundResource(R.mipmap.ic_lunch_nore);
        chDinner.setBackgroundResource(R.mipmap.ic_dinner_nore);
        // Each tap toggles the row's selected flag and swaps the icon to match, so the flag and
        // the image stay in step.
        ckLunch.setOnClickListener(v -> { // 选择了点餐数据
            BeanCancelRestaurant cancel = list.get(0);
            if (cancel.isSelected()) {
                cancel.setSelected(false);
                ckLunch.setBackgroundResource(R.mipmap.ic_lunch_nore);
            } else {
                cancel.setSelected(true);
                ckLunch.setBackgroundResource(R.mipmap.ic_lunch_selected);
            }
        });
        chDinner.setOnClickListener(v -> { // 选择了点餐数据
            BeanCancelRestaurant cancel = list.get(1);
            if (cancel.isSelected()) {
                cancel.setSelected(false);
                chDinner.setBackgroundResource(R.mipmap.ic_dinner_nore);
            } else {
                cancel.setSelected(true);
                chDinner.setBackgroundResource(R.mipmap.ic_dinner_selected);
            }
        });

        // Collects the selected titles in list order and joins them with a comma separator, so
        // picking both sends LUNCH before SUPPER. An empty selection is refused before any request
        // is made.
        diaView.findViewById(R.id.commit).setOnClickListener(v-> {
            List<String> list1 = new ArrayList<>();
            for (BeanCancelRestaurant b : list) {
                if (b.isSelected()) {
                    list1.add(b.getTitle());
                }
            }

            if (list1.size() == 0) {
                CentralToastUtil.error("未选择餐次，不允许取消哟~");
                return;
            }

            apiCenter(getApiService().mealCancel(StringUtils.listToString(list1, ',')), HTTP_CANCEL);
        });

        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_ME:
                // A nonzero code means the server could not report the state, so the screen closes
                // instead of showing defaults.
                BeanMealMe mealMe = new Gson().fromJson(json, BeanMealMe.class);
                if (mealMe.getCode() != 0) {
                    CentralToastUtil.error("报餐系统异常：" + mealMe.getMsg());
                    finish();
                    return;
                }
                // The title shows the sign-up deadline and the later time until which a booking
                // can still be cancelled.
                restaurantTitle.setText("请选择明日就餐餐次(" + mealMe.getData().getOnMealTime() + "截止," + mealMe.getData().getOffMealTime() + "前可取消)");
                // Server state overwrites any toggles the user changed before this reply arrived.
                isLunch = mealMe.getData().isLunch();
                isSupper = mealMe.getData().isSupper();
                imgLunch.setImageResource(isLunch ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
                imgDinner.setImageResource(isSupper ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);

                // 隐藏填写的报餐页面
                isOldDay.setVisibility(mealMe.getData().getYesterday() == null ? View.VISIBLE : View.GONE);

                // The summary lists the booked meals: lunch only shows "中餐、", supper only shows
                // "晚餐", and both show "中餐、晚餐".
                if (isLunch || isSupper) {
                    layoutSuccess.setVisibility(View.VISIBLE);
                    successTitle.setText((isLunch ? "中餐、" : "") + (isSupper ? "晚餐" : ""));
                    successTime.setText("你可以在" + mealMe.getData().getOffMealTime() + "前");
                } else {
                    layoutSuccess.setVisibility(View.GONE);
                }

                // 设置查询数据
                if (mealMe.getData().getYesterday() != null) {
                    // These locals shadow the fields, so the previous day's choices feed only the
                    // isOldDay2 summary and never change the current selection.
                    boolean isLunch = mealMe.getData().getYesterday().isLunch();
                    boolean isSupper = mealMe.getData().getYesterday().isSupper();

                    if (isLunch || isSupper) {
                        isOldDay2.setVisibility(View.VISIBLE);
                        tvOldDay.setText((isLunch ? "中餐、" : "") + (isSupper ? "晚餐" : ""));
                    } else {
                        isOldDay2.setVisibility(View.GONE);
                    }
                }
                break;
            case HTTP_ON:
                BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("报餐异常:" + success.getMsg());
                    return;
                }
                // On success the state is fetched again rather than trusted from the local flags,
                // which also refreshes the summary.
                apiCenter(getApiService().mealMe(), HTTP_ME);
                break;
            case HTTP_CANCEL:
                BeanSuccess cancelSuccess = new Gson().fromJson(json, BeanSuccess.class);
                if (cancelSuccess.getCode() != 0) {
                    CentralToastUtil.error("取餐报餐异常:" + cancelSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("已取消报餐");
                // dialog stays null until the two-meal picker has been opened at least once.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // 重新拉取数据
                apiCenter(getApiService().mealMe(), HTTP_ME);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable e) {

    }
}
