/*
 * Loads a customer's basic details by the "customerId" intent extra and shows name, phone, ID
 * card, gender, age and whether they are an old customer. The reply is stored in bean. The phone
 * tap later reads bean to place a call once the CALL_PHONE permission callback fires.
 */
package com.alvavia.cosmeticapp.activity.user;

import android.Manifest;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.user.BeanUserCustomerInfo;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.OtherUtils;

/**
 * 用户资料
 */
public class ActivityUUserInfo extends BaseActivity {
    private static final int HTTP_QUERY_CUSTOMER_BASE_INFOBY_CUSTOMERID = 0x01;
    @Find(R.id.info_tvName)
    TextView info_tvName; //姓名
    @Find(R.id.info_tvPhone)
    TextView info_tvPhone; //电话号
    @Find(R.id.info_tvCardId)
    TextView info_tvCardId; //身份证
    @Find(R.id.info_tvSex)
    TextView info_tvSex; //性别
    @Find(R.id.info_tvAge)
    TextView info_tvAge; //年龄
    @Find(R.id.info_isOld)
    TextView info_isOld; //是否老客户
    private BeanUserCustomerInfo.DataBean bean;

    @Override
    public void success(int method, String data) {
        if (method == HTTP_QUERY_CUSTOMER_BASE_INFOBY_CUSTOMERID) {
            BeanUserCustomerInfo beanCustomer = new Gson().fromJson(data, BeanUserCustomerInfo.class);
            // A non-zero code shows the server message and leaves every field and bean unchanged.
            if (beanCustomer.getCode() != 0) {
                CentralToastUtil.error("获取客户信息异常："+beanCustomer.getMsg());
                return;
            }
            bean = beanCustomer.getData();
            // A null data block still overwrites bean, so after this reply the phone tap does
            // nothing.
            if(bean==null){
                CentralToastUtil.error("用户信息为空");
                return;
            }
            info_tvName.setText(bean.getCustomerName());
            info_tvPhone.setText(bean.getMobile());
            info_tvCardId.setText(bean.getIdCard());
            info_tvSex.setText(bean.getGender());
            // Age is turned into a string first; passing the int directly would make setText treat
            // it as a resource id.
            info_tvAge.setText(String.valueOf(bean.getAge()));
            // True shows "老客户", false shows "新客户".
            info_isOld.setText(bean.isHasOldCustomer()?"老客户":"新客户");
        }
    }

    @Override
    public void failure(int method, int errorCode, Throwable t) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_uuser_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("基本资料");
        String customerId = getIntent().getStringExtra("customerId");
        apiCenter(getApiService().queryCustomerBaseInfoByCustomerId(customerId), HTTP_QUERY_CUSTOMER_BASE_INFOBY_CUSTOMERID);

        // The tap only requests permission; the call is made in onPermissionsResult.
        info_tvPhone.setOnClickListener(v -> requestPermission(Manifest.permission.CALL_PHONE));
    }

    @Override
    public void onPermissionsResult(String permission, boolean isAllowed) {
        super.onPermissionsResult(permission, isAllowed);
        if(Manifest.permission.CALL_PHONE.equals(permission) && bean!=null){
            // The call uses the mobile number from the last successful response; a tap before it
            // loads does nothing.
            OtherUtils.callPhone(this,bean.getMobile());
        }
    }
}
