/*
 * Shows one report entry passed in as a Serializable extra, filling labelled text views and
 * printing "无" for optional fields that are empty. If the entry is not yet marked as viewed, a
 * confirm button opens a dialog. Confirming sends a read request with the entry's id. A response
 * with code 0 returns RESULT_OK and closes the screen. ActivityReportNoticeDetails, which opens
 * this screen with request code 200, reloads its data on that result.
 */
package com.alvavia.cosmeticapp.activity.business.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsCurrency;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

public class ActivityNoticeAgree extends BaseActivity implements View.OnClickListener {
    @Find(R.id.store_name)
    TextView store_name;
    @Find(R.id.store_three)
    TextView store_three;
    @Find(R.id.agree_name)
    TextView agree_name;
    @Find(R.id.agree_age)
    TextView agree_age;
    @Find(R.id.agree_phone)
    TextView agree_phone;
    @Find(R.id.store_boss_mobile)
    TextView store_boss_mobile;
    @Find(R.id.agree_isOld)
    TextView agree_isOld;
    @Find(R.id.agree_sex)
    TextView agree_sex;
    @Find(R.id.agree_depName)
    TextView agree_depName;
    @Find(R.id.agree_SubName)
    TextView agree_SubName;
    @Find(R.id.agree_time)
    TextView agree_time;
    @Find(R.id.agree_adviser)
    TextView agree_adviser;
    @Find(R.id.agree_proName)
    TextView agree_proName;
    @Find(R.id.agree_designer)
    TextView agree_designer;
    @Find(R.id.agree_isOwnerShareholder)
    TextView agree_isOwnerShareholder;
    @Find(R.id.agree_otherName)
    TextView agree_otherName;
    @Find(R.id.agree_otherPhone)
    TextView agree_otherPhone;
    @Find(R.id.agree_remark)
    TextView agree_remark;
    @Find(R.id.agree_look)
    TextView agree_look;
    @Find(R.id.add_Commit)
    ConnerLayout add_Commit;
    /**
     * Assigned only in initView from the "BeanReportDetails" extra; onClick later reads its id.
     */
    private BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean bean;
    /**
     * Tag passed to apiCenter with the read call; success compares requestType against it.
     */
    private static final int HTTP_READ = 1;//标记已读操作

    @Override
    protected int getLayout() {
        return R.layout.activity_notice_agree;
    }


    @Override
    public void success(int requestType, String json) {
        if (requestType == HTTP_READ) {
            BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
            // A non-zero code shows the server message and keeps the screen open, so the caller
            // gets no result.
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("标记查看异常：" + beanSuccess.getMsg());
                return;
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The listener is attached regardless of the entry; the visibility rules below decide
        // whether the button can be reached.
        add_Commit.setOnClickListener(this);
        if (getIntent() != null) {
            bean = (BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean) getIntent().getSerializableExtra("BeanReportDetails");
            if (bean != null) {
                setBarTitle(bean.getCustomerName() + "的报单详情");
                agree_name.setText(String.format("姓名：%s", bean.getCustomerName()));
                agree_phone.setText(String.format("联系方式：%s", bean.getCustomerMobile()));
                agree_age.setText(String.format("年龄：%s", bean.getCustomerAge()));
                // TextUtils.isEmpty treats both null and "" as empty, so either prints "无".
                store_three.setText(String.format("店家三级：%s", TextUtils.isEmpty(bean.getRelationship()) ? "无" : bean.getRelationship()));
                store_name.setText(String.format("店名/老板名：%s", TextUtils.isEmpty(bean.getStoreNameAndStoreOwner()) ? "无" : bean.getStoreNameAndStoreOwner()));
                store_boss_mobile.setText(String.format("老板电话：%s", TextUtils.isEmpty(bean.getBossMobile()) ? "无" : bean.getBossMobile()));
                agree_isOld.setText(bean.isIsOldCustumer() ? "新/老客户：老客户" : "新/老客户：新客户");
                // Only value 1 maps to male; every other value, 0 included, prints female.
                agree_sex.setText(bean.getCustomerSex() == 1 ? "性别：男" : "性别：女");
                // These fields have no empty check, so a null value is printed by String.format as
                // "null".
                agree_depName.setText(String.format("负责人部门：%s", bean.getOwnerDeptName()));
                agree_SubName.setText(String.format("科室名称：%s", bean.getSendDeptName()));
                // Keeps the first 10 characters of longer values, e.g. a 19-character value shows
                // characters 0–9; values of 10 or fewer characters are shown as is.
                agree_time.setText(String.format("预约时间：%s", bean.getAppointmentTime().length() > 10 ? bean.getAppointmentTime().substring(0, 10) : bean.getAppointmentTime()));
                agree_adviser.setText(String.format("美学顾问：%s", bean.getAdminUserName()));
                agree_proName.setText(String.format("项目/客情：%s", bean.getProjectContent()));
                agree_designer.setText(String.format("指定设计师：%s", TextUtils.isEmpty(bean.getAppointDesigner()) ? "无" : bean.getAppointDesigner()));
                agree_isOwnerShareholder.setText(bean.isOwnerShareholder() ? "是否为店家股东/美容师：是" : "是否为店家股东/美容师：否");
                agree_otherName.setText(String.format("紧急联系人：%s", TextUtils.isEmpty(bean.getOtherName()) ? "无" : bean.getOtherName()));
                agree_otherPhone.setText(String.format("紧急联系电话：%s", TextUtils.isEmpty(bean.getOtherPhone()) ? "无" : bean.getOtherPhone()));
                agree_remark.setText(String.format("备注：%s", TextUtils.isEmpty(bean.getRemak()) ? "无" : bean.getRemak()));
                //id为0时不显示按钮
                if (bean.getId() == 0) {
                    add_Commit.setVisibility(View.GONE);
                } else {
                    //标记未读状态 0未读 显示按钮
                    agree_look.setVisibility(bean.getUpdateStatus() == 0 ? View.GONE : View.VISIBLE);
                    // With no viewer name, the text is just "无" without the "查看人：" prefix.
                    agree_look.setText(!TextUtils.isEmpty(bean.getUpdateName()) ? "查看人：" + bean.getUpdateName() : "无");
                    add_Commit.setVisibility(bean.getUpdateStatus() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click; its confirm handler issues the read call, whose
        // response arrives in success under HTTP_READ.
        CurrencyDialog currencyDialog = new CurrencyDialog(this, R.style.DialogTheme);
        currencyDialog.setTitle("您已经查看了嘛~").setOnConfirmClickListener(
                v1 -> apiCenter(getApiService().read(bean.getId()), HTTP_READ)
        ).show();
    }

    @Override
    public void failure(int requestType, int error, Throwable e) {

    }
}
