/*
 * Fills one detail row for each customer entry of a time slot: contact, age, sex, departments,
 * appointment, audit status and related names. Empty text falls back to 无, coded fields are mapped
 * to fixed labels, and the shareholder type is resolved against the dictionary list passed in.
 * Views are found once per inflated row and kept in its tag, so binding a recycled row only
 * rewrites text and color.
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
import com.alvavia.cosmeticapp.bean.BeanReportDetailsCurrency;

import java.util.List;

public class AdapterReportNoticeRight extends BaseAdapter {
    private final List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean> listBeans;
    private final Context context;
    /**
     * Dictionary entries matched by value against each entry's owner shareholder type, scanned in
     * order on every bind.
     */
    private final List<BeanDicts.Dict> dictDatas;

    public AdapterReportNoticeRight(List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean> listBeans, Context context, List<BeanDicts.Dict> dictDatas) {
        this.listBeans = listBeans;
        this.context = context;
        this.dictDatas = dictDatas;
    }

    @Override
    public int getCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans == null ? null : listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // All seventeen holder views are looked up once, when the row is first inflated; reused
        // rows skip this.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_right_item, null);
            viewHolder.phone = convertView.findViewById(R.id.phone);
            viewHolder.isOld = convertView.findViewById(R.id.isOld);
            viewHolder.age = convertView.findViewById(R.id.age);
            viewHolder.sex = convertView.findViewById(R.id.sex);
            viewHolder.relation = convertView.findViewById(R.id.relation);
            viewHolder.detName = convertView.findViewById(R.id.detName);
            viewHolder.projectName = convertView.findViewById(R.id.projectName);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.adminName = convertView.findViewById(R.id.adminName);
            viewHolder.relationship = convertView.findViewById(R.id.relationship);
            viewHolder.otherName = convertView.findViewById(R.id.otherName);
            viewHolder.otherPhone = convertView.findViewById(R.id.otherPhone);
            viewHolder.examineStatus = convertView.findViewById(R.id.examineStatus);
            viewHolder.shareholderType = convertView.findViewById(R.id.shareholderType);
            viewHolder.designer = convertView.findViewById(R.id.designer);
            viewHolder.bossName = convertView.findViewById(R.id.bossName);
            viewHolder.bossMobile = convertView.findViewById(R.id.bossMobile);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean beanDetailsList = listBeans.get(position);
        viewHolder.phone.setText(beanDetailsList.getCustomerMobile());
        // A true flag shows 老客户 and false shows 新客户.
        viewHolder.isOld.setText(beanDetailsList.isIsOldCustumer() ? "老客户" : "新客户");
        // Appending an empty string turns the numeric age into text. Passing the int directly to
        // setText would treat it as a resource id.
        viewHolder.age.setText(beanDetailsList.getCustomerAge() + "");
        // Only a value of 1 shows 男; any other value, including 0, shows 女.
        viewHolder.sex.setText(beanDetailsList.getCustomerSex() == 1 ? "男" : "女");
        // TextUtils.isEmpty treats null and "" alike, so both show 无. The optional fields below
        // follow the same pattern.
        viewHolder.relation.setText(TextUtils.isEmpty(beanDetailsList.getRelationship()) == true ? "无" : beanDetailsList.getRelationship());
        viewHolder.detName.setText(TextUtils.isEmpty(beanDetailsList.getOwnerDeptName()) == true ? "无" : beanDetailsList.getOwnerDeptName());
        // Unlike the optional fields, the project department, admin name and project content are
        // set as they arrive, with no 无 fallback.
        viewHolder.projectName.setText(beanDetailsList.getSendDeptName());
        // Values of 11 or more characters are cut to their first 10, so a 19-character value keeps
        // only its first 10. A value of 10 characters or fewer is shown whole.
        viewHolder.time.setText(beanDetailsList.getAppointmentTime().length() >= 11 ? beanDetailsList.getAppointmentTime().substring(0, 10) : beanDetailsList.getAppointmentTime());
        viewHolder.adminName.setText(beanDetailsList.getAdminUserName());
        // The view named relationship shows the project content; the relationship value itself
        // went to relation above.
        viewHolder.relationship.setText(beanDetailsList.getProjectContent());
        // The shareholder type is looked up by value in the dictionary, and the first match wins.
        // If nothing matches, the cell shows 无.
        viewHolder.shareholderType.setText("无");
        for (int i = 0; i < dictDatas.size(); i++) {
            if (beanDetailsList.getOwnerShareholderType() == dictDatas.get(i).getDictValue().intValue()) {
                viewHolder.shareholderType.setText(dictDatas.get(i).getDictName());
                break;
            }
        }
        viewHolder.designer.setText(TextUtils.isEmpty(beanDetailsList.getAppointDesigner()) == true ? "无" : beanDetailsList.getAppointDesigner());
        viewHolder.otherName.setText(TextUtils.isEmpty(beanDetailsList.getOtherName()) == true ? "无" : beanDetailsList.getOtherName());
        viewHolder.otherPhone.setText(TextUtils.isEmpty(beanDetailsList.getOtherPhone()) == true ? "无" : beanDetailsList.getOtherPhone());
        // Status 1 and status 2 each get their own color. Every other value, such as 0 or 3, gets
        // the third color here and the 待审核 label below. The color and the label must use the same
        // mapping to stay in step.
        viewHolder.examineStatus.setTextColor(Color.parseColor(beanDetailsList.getAuditStatus() == 1 ? "#ff4d80" : beanDetailsList.getAuditStatus() == 2 ? "#41ba8b" : "#febc18"));
        viewHolder.examineStatus.setText(beanDetailsList.getAuditStatus() == 1 ? "驳回" : beanDetailsList.getAuditStatus() == 2 ? "通过" : "待审核");
        viewHolder.bossName.setText(TextUtils.isEmpty(beanDetailsList.getStoreNameAndStoreOwner()) == true ? "无" : beanDetailsList.getStoreNameAndStoreOwner());
        // Same fallback as the other fields, written with the test inverted: a non-empty mobile is
        // shown, otherwise 无.
        viewHolder.bossMobile.setText(!TextUtils.isEmpty(beanDetailsList.getBossMobile()) == true ? beanDetailsList.getBossMobile() : "无");
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; each instance lives in its row's tag.
     */
    static class ViewHolder {

        private TextView phone;

        private TextView isOld;

        private TextView age;

        private TextView sex;

        private TextView relation;

        private TextView detName;

        private TextView projectName;

        private TextView time;

        private TextView adminName;

        private TextView relationship;

        private TextView otherName;

        private TextView otherPhone;

        private TextView examineStatus;

        private TextView shareholderType;

        private TextView designer;

        private TextView bossName;

        private TextView bossMobile;
    }
}
