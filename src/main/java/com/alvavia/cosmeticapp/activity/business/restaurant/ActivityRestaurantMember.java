/*
 * Books meals for chosen members on chosen dates. Dates and members are picked on two other
 * screens opened for a result. Their results fill dateList, mealTime, userIds and the two labels.
 * The create button checks that both were picked, sends the date text and the member ids in one
 * request, and closes the screen once the server accepts it. A title-bar action opens the member
 * cancel screen.
 */
package com.alvavia.cosmeticapp.activity.business.restaurant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.scheduling.ActivitySchedulingDate;
import com.alvavia.cosmeticapp.bean.BeanOnMemberDTO;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/*为指定会员报餐*/
public class ActivityRestaurantMember extends BaseActivity {

    @Find(R.id.date)
    TextView date;
    @Bind(id = R.id.layoutDate)
    LinearLayout layoutDate;
    @Find(R.id.personnel)
    TextView personnel;
    @Bind(id = R.id.layoutPersonnel)
    LinearLayout layoutPersonnel;
    @Bind(id = R.id.creat)
    ConnerLayout creat;

    /**
     * Request codes for the two picker screens, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_DATE = 1;
    private static final int REQUEST_CODE_PERSONNEL = 2;

    /**
     * dateList only decides whether a submit is allowed; the request itself carries mealTime.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * The id string exactly as the member picker returned it; an empty value means no member has
     * been chosen yet.
     */
    private String userIds = "";
    private String mealTime = "";

    private static final int HTTP_ON_MEMBER = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_restaurant_member;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("为指定会员报餐");
        setBarRightTitle("取消报餐", v -> startActivity(new Intent(this, ActivityRestaurantCancel.class)));
    }

    @Click(id = {R.id.layoutDate, R.id.creat, R.id.layoutPersonnel})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutDate:
                startActivityForResult(new Intent(this, ActivitySchedulingDate.class), REQUEST_CODE_DATE);
                break;
            case R.id.layoutPersonnel:
                startActivityForResult(new Intent(this, ActivityRestaurantUsers.class), REQUEST_CODE_PERSONNEL);
                break;
            case R.id.creat:
                // Members are checked before dates, so when both are missing the member message is
                // the one shown.
                if (TextUtils.isEmpty(userIds)) {
                    CentralToastUtil.error("请选择会员");
                    return;
                }
                if (dateList.size() == 0) {
                    CentralToastUtil.error("请选择日期");
                    return;
                }

                // The request holds the picker's times text and the member id string, both as
                // received.
                BeanOnMemberDTO dto = new BeanOnMemberDTO(mealTime, userIds);
                apiCenter(getApiService().mealOnMember(dto), HTTP_ON_MEMBER);
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DATE) {
            if (resultCode == RESULT_OK && data != null) {
                // 设置日期
                String time = data.getStringExtra("date");
                date.setText(time);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DATE:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker's list replaces dateList, and its times text is both shown on the
                    // label and kept as mealTime for the request.
                    dateList = (List<String>) data.getSerializableExtra("dateList");
                    date.setText(data.getStringExtra("times"));
                    mealTime = data.getStringExtra("times");
                }
                break;
            case REQUEST_CODE_PERSONNEL:
                if (resultCode == RESULT_OK && data != null) {
                    // Ids and names arrive as separate extras: the ids go into the request and the
                    // names only onto the label.
                    String ids = data.getStringExtra("idList");
                    String names = data.getStringExtra("nameList");
                    userIds = ids;
                    personnel.setText(names);
                }
                break;
        }
    }

    @Override
    public void success(int index, String json) {
        switch (index) {
            case HTTP_ON_MEMBER:
                BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
                // On success the screen closes. Otherwise the server message is shown and the
                // choices are kept, so the user can submit again.
                if (success.getCode() == 0) {
                    CentralToastUtil.info("已为指定人员提交报餐");
                    finish();
                } else
                    CentralToastUtil.error("创建排班异常:" + success.getMsg());
                break;
        }
    }

    @Override
    public void failure(int index, int error, Throwable throwable) {

    }
}
