/*
 * Fills the right-hand columns of a report list, one ListView row per report record, from
 * listBeans and from a dictionary list used to name the shareholder type. Rows are inflated once,
 * and their TextViews are cached in a ViewHolder stored as the view's tag. reportType decides
 * where the project and designer text come from, and whether the withdraw button is shown (only
 * when it is 1). Audit status 1 shows a rejected label in #ff4d80, 2 a passed label in #41ba8b,
 * and any other value a pending label in #febc18. Withdraw taps go out through OnWithdrawClick
 * with the row position.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanDicts;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsNew;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 报单列表右侧数据
 */

public class AdapterReportRightCurrency extends BaseAdapter {
    private Context context;
    /**
     * Records to show, kept by reference; a null list gives zero rows and a null result from
     * getItem.
     */
    private final List<BeanReportDetailsNew.DataBean.BeanList> listBeans;
    /**
     * Dictionary entries searched on every bind to turn a row's shareholder type value into a
     * display name.
     */
    private final List<BeanDicts.Dict> dictDatas;
    /**
     * Scratch field that getView overwrites on every call, so it only refers to the holder of the
     * row being bound right now.
     */
    private ViewHolder viewHolder;
    /**
     * Value 1 selects the multi-department field and the designer list, and shows the withdraw
     * button; any other value uses the single-value fields and hides it.
     */
    private int reportType;

    public AdapterReportRightCurrency(List<BeanReportDetailsNew.DataBean.BeanList> listBeans, Context context, int reportType, List<BeanDicts.Dict> dictDatas) {
        this.listBeans = listBeans;
        this.context = context;
        this.reportType = reportType;
        this.dictDatas = dictDatas;
    }

    @Override
    public int getCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return listBeans == null ? null : listBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so ids follow the row's place in the list and not the
        // record.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A null view means there is no row to recycle: inflate one, look up each TextView once
        // and keep the holder as the tag, so later binds of a recycled row only need getTag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_right_item_report_details, null);
            viewHolder.phone = view.findViewById(R.id.phone);
            viewHolder.idCard = view.findViewById(R.id.idCard);
            viewHolder.isOld = view.findViewById(R.id.isOld);
            viewHolder.age = view.findViewById(R.id.age);
            viewHolder.sex = view.findViewById(R.id.sex);
            viewHolder.detName = view.findViewById(R.id.detName);
            viewHolder.projectName = view.findViewById(R.id.projectName);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.adminName = view.findViewById(R.id.adminName);
            viewHolder.relationship = view.findViewById(R.id.relationship);
            viewHolder.otherName = view.findViewById(R.id.otherName);
            viewHolder.otherPhone = view.findViewById(R.id.otherPhone);
            viewHolder.examineStatus = view.findViewById(R.id.examineStatus);
            viewHolder.withdraw = view.findViewById(R.id.withdraw);
            viewHolder.storeThree = view.findViewById(R.id.storeThree);
            viewHolder.designatedDesigner = view.findViewById(R.id.designatedDesigner);
            viewHolder.bossName = view.findViewById(R.id.bossName);
            viewHolder.bossMobile = view.findViewById(R.id.bossMobile);
            viewHolder.shareholderType = view.findViewById(R.id.shareholderType);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every field below is written on each bind, because a recycled row still shows the last
        // record's text. Blank optional strings show 无 (none). Sex 1 shows male and any other
        // value female. Appointment times of 11 or more characters are cut to their first 10, so a
        // 19-character value keeps characters 0 to 9, while a 10-character value is shown whole.
        BeanReportDetailsNew.DataBean.BeanList beanList = listBeans.get(position);
        //手机号
        viewHolder.phone.setText(beanList.getMobile());
        //身份证
        viewHolder.idCard.setText(beanList.getIdCard());
        //新老客
        viewHolder.isOld.setText(beanList.isHasOldCustomer() ? "老客户" : "新客户");
        //年龄
        viewHolder.age.setText(String.valueOf(beanList.getAge()));
        //性别
        viewHolder.sex.setText(beanList.getSex() == 1 ? "男" : "女");
        //上家三级
        viewHolder.storeThree.setText(TextUtils.isEmpty(beanList.getShopOwnerThreeLevelRelationship()) ? "无" : beanList.getShopOwnerThreeLevelRelationship());
        //门店/店主
        viewHolder.bossName.setText(TextUtils.isEmpty(beanList.getStoreNameAndStoreOwner()) ? "无" : beanList.getStoreNameAndStoreOwner());
        //BOSS电话
        viewHolder.bossMobile.setText(TextUtils.isEmpty(beanList.getBossMobile()) ? "无" : beanList.getBossMobile());
        //所属部门
        viewHolder.detName.setText(beanList.getOwnerDeptName());
        //预约时间
        viewHolder.time.setText(beanList.getAppointmentTime().length() >= 11 ? beanList.getAppointmentTime().substring(0, 10) : beanList.getAppointmentTime());
        //报单人
        viewHolder.adminName.setText(beanList.getDeclarationFormUserName());
        //与上家关系
        viewHolder.relationship.setText(beanList.getGuestSentiment());
        //股东类型
        viewHolder.shareholderType.setText("无");
        // The cell starts as 无, and the first dictionary entry whose value matches replaces it;
        // break stops there, so a later entry with the same value is never used.
        for (int i = 0; i < dictDatas.size(); i++) {
            // The values are compared with ==, so the match depends on how the bean types are
            // declared. If nothing matches, the cell shows 无.
            if (beanList.getOwnerShareholderType() == dictDatas.get(i).getDictValue()) {
                viewHolder.shareholderType.setText(dictDatas.get(i).getDictName());
                break;
            }
        }
        // Type-1 reports read the plural department field and build the designer text from a list;
        // other types read one department name and one designer string.
        if (reportType == 1) {
            //预约项目
            viewHolder.projectName.setText(TextUtils.isEmpty(beanList.getDeptNames()) ? "无" : beanList.getDeptNames());
            //指定设计师
            List<String> list = new ArrayList<>();
            // A null designer list, or one whose names are all empty, leaves list empty, and the
            // cell shows 无.
            if (beanList.getSelectDesignerList() != null) {
                for (BeanReportDetailsNew.DataBean.BeanList.SelectDesignerListBean selectDesignerListBean : beanList.getSelectDesignerList()) {
                    if (!TextUtils.isEmpty(selectDesignerListBean.getDesignerName())) {
                        list.add(selectDesignerListBean.getDesignerName());
                    }
                }
            }
            // Non-empty designer names are joined by StringUtils.listToString with ',' as the
            // separator.
            viewHolder.designatedDesigner.setText(list.size() == 0 ? "无" : StringUtils.listToString(list, ','));
        } else {
            //预约项目
            viewHolder.projectName.setText(TextUtils.isEmpty(beanList.getDeptName()) ? "无" : beanList.getDeptName());
            //指定设计师
            viewHolder.designatedDesigner.setText(TextUtils.isEmpty(beanList.getAppointDesigner()) ? "无" : beanList.getAppointDesigner());
        }
        //其他联系人
        viewHolder.otherName.setText(TextUtils.isEmpty(beanList.getEmergencyContact()) ? "无" : beanList.getEmergencyContact());
        //电话
        viewHolder.otherPhone.setText(TextUtils.isEmpty(beanList.getEmergencyContactMobile()) ? "无" : beanList.getEmergencyContactMobile());
        //审核状态颜色
        viewHolder.examineStatus.setTextColor(Color.parseColor(beanList.getAuditStatus() == 1 ? "#ff4d80" : beanList.getAuditStatus() == 2 ? "#41ba8b" : "#febc18"));
        //审核状态
        viewHolder.examineStatus.setText(beanList.getAuditStatus() == 1 ? "驳回" : beanList.getAuditStatus() == 2 ? "通过" : "待审核");
        //撤回按钮
        viewHolder.withdraw.setVisibility(reportType == 1 ? View.VISIBLE : View.GONE);
        // A listener is attached only if a callback is set when the row is bound, so
        // setOnWithdrawClick should come before the list is shown; the lambda captures this bind's
        // position and sends it along with the tapped view.
        if (onWithdrawClick != null) {
            viewHolder.withdraw.setOnClickListener(view12 -> {
                onWithdrawClick.onWithdrawClick(view12, position);
            });
        }
        return view;
    }


    //定义外部接口对象
    private OnWithdrawClick onWithdrawClick;

    //getting和setting方法
    public OnWithdrawClick getOnWithdrawClick() {
        return onWithdrawClick;
    }

    /**
     * Rows bound while this was null get no withdraw listener until they are bound again; rows
     * that have one call whatever callback is set at tap time, because the lambda reads this field
     * when tapped.
     */
    public void setOnWithdrawClick(OnWithdrawClick onWithdrawClick) {
        this.onWithdrawClick = onWithdrawClick;
    }

    //自定义接口
    public interface OnWithdrawClick {
        /**
         * position is the getView position of the row whose withdraw button was tapped.
         */
        void onWithdrawClick(View view, int position);
    }

    /**
     * Caches the row's TextViews so findViewById runs once per inflated row and not on every bind.
     */
    private static class ViewHolder {
        private TextView phone;
        private TextView idCard;
        private TextView isOld;
        private TextView age;
        private TextView sex;
        private TextView detName;
        private TextView projectName;
        private TextView time;
        private TextView adminName;
        private TextView relationship;
        private TextView otherName;
        private TextView otherPhone;
        private TextView examineStatus;
        private TextView withdraw;
        private TextView shareholderType;

        private TextView storeThree;
        private TextView bossName;
        private TextView bossMobile;
        private TextView designatedDesigner;
    }
}
