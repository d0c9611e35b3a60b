/*
 * Shows the meal bookings of the members returned by mealMyMember and lets one date be cancelled
 * per member. The HTTP_MY_MEMBER reply fills a spinner of members. Choosing a member copies that
 * member's dates into the list the recycler shows and records the member's id. Tapping a date's
 * delete button asks for confirmation, then sends that date with the recorded id. A successful
 * cancel fetches the member list again.
 */
package com.alvavia.cosmeticapp.activity.business.restaurant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterRestaurantDetails;
import com.alvavia.cosmeticapp.bean.BeanRestaurantDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/*取消报餐*/
public class ActivityRestaurantCancel extends BaseActivity implements AdapterView.OnItemSelectedListener, AdapterRestaurantDetails.OnRestaurantDeleteClick {

    @Find(R.id.spinner)
    Spinner spinner;
    @Find(R.id.recycler)
    RecyclerView recycler;
    /**
     * The members from the last reply; it is also the backing list of the spinner adapter built in
     * success.
     */
    private List<BeanRestaurantDetails.DataBean> list = new ArrayList<>();
    /**
     * The recycler adapter is given this same list, so it must be cleared and refilled in place,
     * not reassigned, for notifyDataSetChanged to show the new dates.
     */
    private List<String> dateList = new ArrayList<>();
    private AdapterRestaurantDetails adapterRestaurantDetails;

    private static final int HTTP_MY_MEMBER = 1;
    private static final int HTTP_CANCEL_MEMBER = 2;

    /**
     * Set from the member chosen in the spinner and read when a delete is confirmed.
     */
    private int userId = 0; // 选择的用户id，后续更改
    private int index = 0; // 选中的项

    @Override
    protected int getLayout() {
        return R.layout.activity_restaurant_cancel;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("报餐详情");
        apiCenter(getApiService().mealMyMember(), HTTP_MY_MEMBER);

        // 设置数据展示
        adapterRestaurantDetails = new AdapterRestaurantDetails(this, dateList);
        // 设置时间删除点击
        adapterRestaurantDetails.setOnRestaurantDeleteClick(this);
        recycler.setAdapter(adapterRestaurantDetails);
    }

    @Override
    public void success(int index, String json) {
        switch (index) {
            case HTTP_MY_MEMBER:
                BeanRestaurantDetails restaurantDetails = new Gson().fromJson(json, BeanRestaurantDetails.class);
                if (restaurantDetails.getCode() == 0) {
                    list.clear();
                    list.addAll(restaurantDetails.getData());

                    // ArrayAdapter displays each DataBean through its toString.
                    ArrayAdapter<BeanRestaurantDetails.DataBean> adapter = new ArrayAdapter<>(this, R
                            .layout.spinner_text, list);
                    adapter.setDropDownViewResource(R.layout.spinner_item);
                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(this);
                } else {
                    CentralToastUtil.error("获取我的会员报餐详情异常：" + restaurantDetails.getMsg());
                }
                break;
            case HTTP_CANCEL_MEMBER:
                BeanSuccess cancelSuccess = new Gson().fromJson(json, BeanSuccess.class);
                // A successful cancel fetches the list again, which builds a fresh spinner adapter
                // over the refilled list.
                if (cancelSuccess.getCode() == 0) {
                    CentralToastUtil.info("已经取消当前时间报餐");
                    // 重新拉取数据
                    apiCenter(getApiService().mealMyMember(), HTTP_MY_MEMBER);
                } else
                    CentralToastUtil.error("取消当前时间报餐异常：" + cancelSuccess.getMsg());
                break;
        }
    }

    @Override
    public void failure(int index, int error, Throwable throwable) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list because the spinner adapter was built over that same list.
        BeanRestaurantDetails.DataBean dataBean = list.get(position);
        userId = dataBean.getUserId();

        dateList.clear();
        dateList.addAll(dataBean.getMealTimes());

        adapterRestaurantDetails.setName(dataBean.getRealname());
        adapterRestaurantDetails.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onRestaurantDeleteClick(View view, int index) {
        // The date is captured now, while userId is read only when the confirm button is pressed.
        String times = dateList.get(index);

        // 取消当前用户点餐数据
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否要取消当前时间报餐？")
                .setOnConfirmClickListener(v -> {
                    apiCenter(getApiService().mealCancelMember(times, userId), HTTP_CANCEL_MEMBER);
                })
                .show();
    }
}
