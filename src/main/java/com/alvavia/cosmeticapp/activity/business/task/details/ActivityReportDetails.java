/*
 * Shows the details of one submitted report, read as a serialized bean from the intent, and offers
 * resubmit and sign-in actions depending on its state. initView requests the ownerShareholderType
 * dictionary and then fills the text views from the bean, substituting "无" for most empty values.
 * reportType, 1 by default, selects which department and designer fields are shown and whether the
 * rejection section appears. success() either maps the dictionary to the customer identity label
 * or, after a sign-in, reopens the report list and closes this screen.
 */
package com.alvavia.cosmeticapp.activity.business.task.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.task.ActivityToReport;
import com.alvavia.cosmeticapp.bean.BeanDicts;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsNew;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 报单详情
 */
public class ActivityReportDetails extends BaseActivity {

    @Find(R.id.layout_again)
    ConnerLayout layout_again;
    @Find(R.id.agree_ownerShareholderType)
    TextView agree_ownerShareholderType;
    @Find(R.id.idCard)
    TextView idCard;
    @Find(R.id.idCardUrl)
    TextView idCardUrl;
    @Find(R.id.store_three)
    TextView store_three;
    @Find(R.id.store_name)
    TextView store_name;
    @Find(R.id.store_boss_mobile)
    TextView store_boss_mobile;

    @Find(R.id.agree_depName)
    TextView agree_depName;
    @Find(R.id.agree_time)
    TextView agree_time;
    @Find(R.id.agree_adviser)
    TextView agree_adviser;
    @Find(R.id.agree_proName)
    TextView agree_proName;
    @Find(R.id.agree_isOld)
    TextView agree_isOld;
    @Find(R.id.agree_sex)
    TextView agree_sex;
    @Find(R.id.agree_name)
    TextView agree_name;
    @Find(R.id.agree_phone)
    TextView agree_phone;
    @Find(R.id.agree_age)
    TextView agree_age;
    @Find(R.id.agree_SubName)
    TextView agree_SubName;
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
    @Find(R.id.agree_reject_remark)
    TextView agree_reject_remark;
    /**
     * Report shown on this screen; when the intent carries none, initData fills nothing and no
     * actions are set up.
     */
    private BeanReportDetailsNew.DataBean.BeanList bean = null;
    /**
     * Defaults to 1 when the intent has no "reportType"; 1 selects the multi-designer fields and
     * enables the rejection section, other values use the single department and designer fields.
     */
    private int reportType;
    /**
     * Boxed request codes; comparing them with the int requestCode in success() unboxes them, so
     * the check is by value.
     */
    private Integer HTTP_FIND_DICT_BY_CODE = 200;
    private Integer HTTP_WEBUPDATEFORMBYDOORTODOORTIME = 201;

    /**
     * Dictionary entries from the last response, replaced as a whole in success().
     */
    List<BeanDicts.Dict> data = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_report_details;
    }

    @Override
    protected void initView() {
        super.initView();
        bean = (BeanReportDetailsNew.DataBean.BeanList) getIntent().getSerializableExtra("bean");
        reportType = getIntent().getIntExtra("reportType", 1);

        // The dictionary request is sent before initData runs, but its result is applied only in
        // success(), after the other fields are filled.
        apiCenter(getApiService().findDictsByCode("ownerShareholderType" ), HTTP_FIND_DICT_BY_CODE);
        initData();
    }

    private void initData() {
        if (bean != null) {
            setBarTitle(bean.getCustomerName() + "的报单详情");
            agree_name.setText(String.format("姓名：%s", TextUtils.isEmpty(bean.getCustomerName()) ? "无" : bean.getCustomerName()));
            agree_phone.setText(String.format("联系方式：%s", TextUtils.isEmpty(bean.getMobile()) ? "无" : bean.getMobile()));
            idCard.setText(String.format("身份证：%s", TextUtils.isEmpty(bean.getIdCard() ) ? "无" : bean.getIdCard() ));
            // idCardUrl is a Boolean used as a flag; null and false both show "否".
            idCardUrl.setText(String.format("是否上传身份证照片：%s", (bean.getIdCardUrl() != null && bean.getIdCardUrl()  ? "是" : "否") ));

            // Age is formatted as given, with no "无" fallback.
            agree_age.setText(String.format("年龄：%s", bean.getAge()));

            store_three.setText(String.format("店家三级：%s", TextUtils.isEmpty(bean.getShopOwnerThreeLevelRelationship()) ? "无" : bean.getShopOwnerThreeLevelRelationship()));
            store_name.setText(String.format("店名/老板名：%s", TextUtils.isEmpty(bean.getStoreNameAndStoreOwner()) ? "无" : bean.getStoreNameAndStoreOwner()));
            store_boss_mobile.setText(String.format("老板电话：%s", TextUtils.isEmpty(bean.getBossMobile()) ? "无" : bean.getBossMobile()));


            agree_isOld.setText(bean.isHasOldCustomer()? "新/老客户：老客户" : "新/老客户：新客户");
            // Only sex 1 shows male; any other value shows female.
            agree_sex.setText(bean.getSex() == 1 ? "性别：男" : "性别：女");

            agree_depName.setText(String.format("负责人部门：%s", TextUtils.isEmpty(bean.getOwnerDeptName()) ? "无" : bean.getOwnerDeptName()));
            // Appointment times longer than 10 characters are cut to the leading 10, e.g.
            // "yyyy-MM-dd HH:mm" shows as "yyyy-MM-dd".
            agree_time.setText(String.format("预约时间：%s", bean.getAppointmentTime().length() > 10 ? bean.getAppointmentTime().substring(0, 10) : bean.getAppointmentTime()));
            agree_adviser.setText(String.format("报单人：%s", TextUtils.isEmpty(bean.getDeclarationFormUserName()) ? "无" : bean.getDeclarationFormUserName()));
            agree_proName.setText(String.format("项目/客情：%s", TextUtils.isEmpty(bean.getGuestSentiment()) ? "无" : bean.getGuestSentiment()));
            if (reportType == 1) {
                agree_SubName.setText(String.format("科室名称：%s", TextUtils.isEmpty(bean.getDeptNames()) ? "无" : bean.getDeptNames()));
                // Designer names from the selection list are joined with commas, skipping empty
                // names; with no names, or no list, "无" is shown.
                List<String> designerNames = new ArrayList<>();
                if (bean.getSelectDesignerList() != null) {
                    for (BeanReportDetailsNew.DataBean.BeanList.SelectDesignerListBean bean1 : bean.getSelectDesignerList()) {
                        if (!TextUtils.isEmpty(bean1.getDesignerName()))
                            designerNames.add(bean1.getDesignerName());
                    }
                }
                agree_designer.setText(String.format("指定设计师：%s", designerNames.size() == 0 ? "无" : StringUtils.listToString(designerNames, ',')));
            } else {
                agree_SubName.setText(String.format("科室名称：%s", TextUtils.isEmpty(bean.getDeptName()) ? "无" : bean.getDeptName()));
                agree_designer.setText(String.format("指定设计师：%s", TextUtils.isEmpty(bean.getAppointDesigner()) ? "无" : bean.getAppointDesigner()));
            }
            agree_isOwnerShareholder.setText(bean.isHasOwnerShareholder()? "是否为店家股东/美容师：是" : "是否为店家股东/美容师：否");
            agree_otherName.setText(String.format("紧急联系人：%s", TextUtils.isEmpty(bean.getEmergencyContact()) ? "无" : bean.getEmergencyContact()));
            agree_otherPhone.setText(String.format("紧急联系人电话：%s", TextUtils.isEmpty(bean.getEmergencyContactMobile()) ? "无" : bean.getEmergencyContactMobile()));
            agree_remark.setText(String.format("备注：%s", TextUtils.isEmpty(bean.getDeclarationFormRemark()) ? "无" : bean.getDeclarationFormRemark()));

            agree_reject_remark.setText(String.format("驳回原因：%s", !TextUtils.isEmpty(bean.getAuditRemark()) ? bean.getAuditRemark() : "无"));
            // The rejection reason and the resubmit button appear only for audit status 1 together
            // with reportType 1.
            agree_reject_remark.setVisibility(bean.getAuditStatus() == 1 && reportType == 1 ? View.VISIBLE : View.GONE);
            layout_again.setVisibility(bean.getAuditStatus() == 1 && reportType == 1 ? View.VISIBLE : View.GONE);
            // Resubmit passes this bean as "againReportBean" to ActivityToReport and closes this
            // screen, so going back does not return to the old details.
            layout_again.setOnClickListener(view -> {
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("againReportBean", bean);
                startActivity(new Intent(ActivityReportDetails.this, ActivityToReport.class).putExtras(bundle1));
                finish();
            });

            // The sign-in action appears only when the permission flag is present and true;
            // confirming sends the form id as a string.
            if (bean.getHasSignPermission() != null && bean.getHasSignPermission()) {
                setBarRightTitle("签到", view -> new CurrencyDialog(this, R.style.DialogTheme)
                        .setTitle("是否确认签到？")
                        .setOnConfirmClickListener(view1 -> {
                            final int formId = bean.getFormId();
                            // 签到
                            apiCenter(getApiService().webUpdateFormByDoorToDoorTime("" + formId), HTTP_WEBUPDATEFORMBYDOORTODOORTIME);
                        }).show());
            }
        }
    }


    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_FIND_DICT_BY_CODE) {
            // The response is parsed directly with Gson, with no result code check, and replaces
            // data.
            data = new Gson().fromJson(json, BeanDicts.class).getData();
            String ownerShareholderType = "";
            // The first entry whose dictValue equals the report's ownerShareholderType supplies
            // the label; with no match the text after "客户身份：" stays empty.
            for (int i = 0; i < data.size(); i++) {
                if (bean.getOwnerShareholderType() == data.get(i).getDictValue()) {
                    ownerShareholderType = data.get(i).getDictName();
                    break;
                }
            }
            agree_ownerShareholderType.setText(String.format("客户身份：%s", ownerShareholderType));
        } else if (requestCode == HTTP_WEBUPDATEFORMBYDOORTODOORTIME) {
            CentralToastUtil.info("签到成功");
            Bundle bundle = new Bundle();
            // Reopens the list for this report's task with reportType 0 and the "search" extra
            // passed through; FLAG_ACTIVITY_CLEAR_TOP is set on the intent, and this screen also
            // finishes.
            bundle.putInt("taskId", bean.getTaskId());
            bundle.putInt("reportType", 0);
            bundle.putString("search", getIntent().getStringExtra("search"));
            startActivity(new Intent(this, ActivityReportList.class).putExtras(bundle).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

    }

    /**
     * Failures of either request are not handled; no message is shown and the screen stays as
     * filled.
     */
    @Override
    public void failure(int requestCode, int httpCode, Throwable throwable) {

    }
}
