/*
 * Binds a list of guest entries for an approval form into reused row views and writes edits back
 * into the same bean objects. Radio changes and four text fields update the row's bean directly.
 * Taps on date, department, name, designer and delete are passed with the row index to a callback
 * set by the owner. Because row views are reused, each bind first detaches the previous row's
 * listeners before loading new values, so loading does not write into the wrong bean.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.HolderbaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanCreateAddApproval;

import java.lang.reflect.Field;
import java.util.List;

public class AdapterApprovalAddListView extends HolderbaseAdapter {

    /**
     * Held by reference: the adapter reads and writes the caller's beans, so the owner sees edits
     * in its own list.
     */
    private List<BeanCreateAddApproval.OaExamineAdditionalOrderListBean> beanApprovalAdds;
    private OnApprovalAddClick onApprovalAddClick;

    public AdapterApprovalAddListView(Context context, List<BeanCreateAddApproval.OaExamineAdditionalOrderListBean> beanApprovalAdds) {
        super(context);
        this.beanApprovalAdds = beanApprovalAdds;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_approval_add;
    }

    @Override
    public BaseViewHolder newHolder() {
        return new AdapterApprovalAddHolder();
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {

        AdapterApprovalAddHolder holder = (AdapterApprovalAddHolder) baseViewHolder;
        BeanCreateAddApproval.OaExamineAdditionalOrderListBean approvalAddDto = beanApprovalAdds.get(i);

        // The first guest cannot be deleted, because row 0 hides its delete button.
        holder.item_delete.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

        // Customer details stay hidden while the customer id is 0.
        holder.item_userInfo.setVisibility(approvalAddDto.getCustomerId() == 0 ? View.GONE : View.VISIBLE);
        holder.item_tvName.setText(TextUtils.isEmpty(approvalAddDto.getCustomerName()) ? "请选择客户/店家" : approvalAddDto.getCustomerName());

        //判断有无股东
        holder.item_rgShareholder.setOnCheckedChangeListener(null);
        holder.item_rgShareholder.check(approvalAddDto.isHasStoreShareholder() ? R.id.item_rbShareholderYes
                : R.id.item_rbShareholderNo);
        holder.item_tvPhone.setText(approvalAddDto.getPhone());
        // Gender 1 shows as male; any other value, 0 included, shows as female.
        holder.item_tvGender.setText(approvalAddDto.getGender() == 1 ? "男" : "女");
        holder.item_tvAge.setText(String.format("%s岁", approvalAddDto.getAge()));
        holder.item_tvIsOld.setText(approvalAddDto.getHasOldCustomer() ? "老客户" : "新客户");
        holder.item_tvShopName.setText(approvalAddDto.getShopOwnerName());
        holder.item_tvRelation.setText(approvalAddDto.getRelation());
        holder.item_tvDate.setText(TextUtils.isEmpty(approvalAddDto.getSubTime()) ? "请选择" : approvalAddDto.getSubTime());

        holder.item_tvDepartment.setText(!TextUtils.isEmpty(approvalAddDto.getDeptName()) ? approvalAddDto.getDeptName() : "请选择");

        //指定设计师
        holder.tv_designated_designer.setText(!TextUtils.isEmpty(approvalAddDto.getAppointDesigner()) ? approvalAddDto.getAppointDesigner() : "无");

        // Guest numbers are one-based: index 0 shows 客人1 and index 2 shows 客人3.
        holder.item_num.setText(String.format("客人%s", i + 1));

        holder.item_tvBossMobile.setText(TextUtils.isEmpty(approvalAddDto.getBossMobile()) ? "无" : approvalAddDto.getBossMobile());
        holder.item_tvOwnerDeptName.setText(!TextUtils.isEmpty(approvalAddDto.getOwnerUserDeptName()) ? approvalAddDto.getOwnerUserDeptName() : "无");

        // Each EditText is tied through reflection to the bean field with the given name, so these
        // strings must match fields declared on the bean class.
        listen(holder.item_etSituation, approvalAddDto, "projectContent");
        listen(holder.item_etRemark, approvalAddDto, "remark");
        listen(holder.item_etUrgentName, approvalAddDto, "otherName");
        listen(holder.item_etUrgentPhone, approvalAddDto, "otherPhone");

        // Click listeners are attached only if the callback was set before this bind. The index
        // passed is the one captured here, not one read at click time.
        if (onApprovalAddClick != null) {
            holder.item_layoutDate.setOnClickListener(view -> onApprovalAddClick.onApprovalAddClick(holder.item_layoutDate, i));
            holder.item_layoutDepartment.setOnClickListener(view -> onApprovalAddClick.onApprovalAddClick(holder.item_layoutDepartment, i));
            holder.item_layoutName.setOnClickListener(view -> onApprovalAddClick.onApprovalAddClick(holder.item_layoutName, i));
            holder.layout_designated_designer.setOnClickListener(view -> onApprovalAddClick.onApprovalAddClick(holder.layout_designated_designer, i));
            holder.item_delete.setOnClickListener(view -> onApprovalAddClick.onApprovalAddClick(holder.item_delete, i));
        }

        // Attached after check(), so only later user changes reach the bean.
        holder.item_rgShareholder.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.item_rbShareholderYes) {
                approvalAddDto.setHasStoreShareholder(true);
            } else if (checkedId == R.id.item_rbShareholderNo) {
                approvalAddDto.setHasStoreShareholder(false);
            }
        });
    }

    /**
     * getDeclaredField finds only fields declared on the bean's own class. If the lookup fails,
     * the error is printed and field stays null, so the read below and each later write only print
     * errors and the text is not synced.
     */
    private void listen(final EditText editText, final Object target, final String key) {
        Field field = null;
        try {
            field = target.getClass().getDeclaredField(key);
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Field finalField = field;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Stores the whole text as a String on every edit; if the field cannot take a
                    // String, set throws and the error is printed.
                    finalField.set(target, editable.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The previous watcher is kept in the view tag. Removing it before setText stops the
        // reused view from writing this row's text into the old row's bean.
        Object tag = editText.getTag();
        if (tag != null) {
            editText.removeTextChangedListener((TextWatcher) tag);
        }
        try {
            Object va = field.get(target);
            // A null field value clears the text.
            editText.setText(va != null ? va.toString() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new watcher is stored so the next bind of this view can remove it.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public int count() {
        // A null list counts as empty.
        return beanApprovalAdds == null ? 0 : beanApprovalAdds.size();
    }

    @Override
    public Object getItem(int i) {
        return beanApprovalAdds.get(i);
    }

    public OnApprovalAddClick getOnApprovalAddClick() {
        return onApprovalAddClick;
    }

    public void setOnApprovalAddClick(OnApprovalAddClick onApprovalAddClick) {
        this.onApprovalAddClick = onApprovalAddClick;
    }

    /**
     * view tells which control was tapped; i is the row index captured at bind time.
     */
    public interface OnApprovalAddClick {
        void onApprovalAddClick(View view, int i);
    }

    static class AdapterApprovalAddHolder extends BaseViewHolder {
        @Find(R.id.item_tvName)
        TextView item_tvName;
        @Find(R.id.item_layoutName)
        LinearLayout item_layoutName;
        @Find(R.id.item_tvPhone)
        TextView item_tvPhone;
        @Find(R.id.item_tvGender)
        TextView item_tvGender;
        @Find(R.id.item_tvAge)
        TextView item_tvAge;
        @Find(R.id.item_tvIsOld)
        TextView item_tvIsOld;
        @Find(R.id.item_tvShopName)
        TextView item_tvShopName;
        @Find(R.id.item_tvRelation)
        TextView item_tvRelation;
        @Find(R.id.item_tvDate)
        TextView item_tvDate;
        @Find(R.id.item_layoutDate)
        LinearLayout item_layoutDate;
        @Find(R.id.item_tvDepartment)
        TextView item_tvDepartment;
        @Find(R.id.item_layoutDepartment)
        LinearLayout item_layoutDepartment;
        @Find(R.id.item_num)
        TextView item_num;
        @Find(R.id.item_etSituation)
        EditText item_etSituation;
        @Find(R.id.item_etRemark)
        EditText item_etRemark;
        @Find(R.id.item_tvOwnerDeptName)
        TextView item_tvOwnerDeptName;
        @Find(R.id.item_tvBossMobile)
        TextView item_tvBossMobile;
        @Find(R.id.item_delete)
        TextView item_delete;
        @Find(R.id.item_userInfo)
        LinearLayout item_userInfo;
        @Find(R.id.item_rgShareholder)
        RadioGroup item_rgShareholder;//是否有门店股东
        @Find(R.id.item_etUrgentName)
        EditText item_etUrgentName;//其他紧急联系人
        @Find(R.id.item_etUrgentPhone)
        EditText item_etUrgentPhone;//其他紧急联系人电话
        @Find(R.id.tv_designated_designer)
        TextView tv_designated_designer;//指定设计师
        @Find(R.id.layout_designated_designer)
        LinearLayout layout_designated_designer;//指定设计师布局
    }
}
