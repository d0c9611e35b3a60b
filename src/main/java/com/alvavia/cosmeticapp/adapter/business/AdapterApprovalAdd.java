/*
 * Shows an editable list of customer rows using the item_approval_add layout. Each row shows the
 * chosen customer's name and, once a customer id is set, their phone, gender, age, old-or-new
 * status, shop owner and relation. A situation field and a remark field are bound through
 * reflection to the bean's projectContent and remark fields. Taps on the name, date and department
 * areas and on delete go to OnApprovalAddClick with the row's current position, and the view
 * passed along tells them apart. Unlike the achievement adapter, edits are stored with no
 * screen-refresh callback.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanCreateAddApproval;

import java.lang.reflect.Field;
import java.util.List;

@Deprecated
public class AdapterApprovalAdd extends RecyclerHolderBaseAdapter {
    private List<BeanCreateAddApproval.OaExamineAdditionalOrderListBean> beanApprovalAdds;
    private OnApprovalAddClick onApprovalAddClick;

    @Override
    public int getLayout(int position) {
        return R.layout.item_approval_add;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovalAddHolder(view);
    }

    public AdapterApprovalAdd(Context context, List<BeanCreateAddApproval.OaExamineAdditionalOrderListBean> beanApprovalAdds) {
        super(context);
        this.beanApprovalAdds = beanApprovalAdds;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder0, int position) {
        AdapterApprovalAddHolder holder = (AdapterApprovalAddHolder) holder0;
        BeanCreateAddApproval.OaExamineAdditionalOrderListBean oaExamineAdditionalOrderListBean = beanApprovalAdds.get(position);
        // An empty name, date or department is shown as the placeholder "请选择".
        holder.item_tvName.setText(TextUtils.isEmpty(oaExamineAdditionalOrderListBean.getCustomerName()) ? "请选择" : oaExamineAdditionalOrderListBean.getCustomerName());
        // A customer id of 0 is treated as no customer: the whole info block is hidden, and its
        // text views keep whatever a recycled holder last showed.
        if (oaExamineAdditionalOrderListBean.getCustomerId() == 0) {
            holder.item_userInfo.setVisibility(View.GONE);
        } else {
            holder.item_userInfo.setVisibility(View.VISIBLE);
            holder.item_tvPhone.setText(oaExamineAdditionalOrderListBean.getPhone());
            /**性别1为男，其余为女*/
            if (oaExamineAdditionalOrderListBean.getGender() == 1) {
                holder.item_tvGender.setText("男");
            } else {
                holder.item_tvGender.setText("女");
            }
            // The age gets "岁" appended, so an age of 30 shows as "30岁" and an age of 0 as "0岁".
            holder.item_tvAge.setText(oaExamineAdditionalOrderListBean.getAge() + "岁");
            if (oaExamineAdditionalOrderListBean.getHasOldCustomer()) {
                holder.item_tvIsOld.setText("老客户");
            } else {
                holder.item_tvIsOld.setText("新客户");
            }
            holder.item_tvShopName.setText(oaExamineAdditionalOrderListBean.getShopOwnerName());
            holder.item_tvRelation.setText(oaExamineAdditionalOrderListBean.getRelation());
        }

        // The watchers from the previous bind are removed before the setText calls below.
        // Otherwise they would fire on the new text and write it into the bean this recycled
        // holder showed before.
        if (holder.item_etSituation.getTag() != null) {
            holder.item_etSituation.removeTextChangedListener((TextWatcher) holder.item_etSituation.getTag());
        }
        if (holder.item_etRemark.getTag() != null) {
            holder.item_etRemark.removeTextChangedListener((TextWatcher) holder.item_etRemark.getTag());
        }
        // The fields are filled once here, and listen below fills them again straight from the
        // bean fields; there, a null value clears the view instead of setting "".
        holder.item_etSituation.setText(TextUtils.isEmpty(oaExamineAdditionalOrderListBean.getProjectContent()) ? "" : oaExamineAdditionalOrderListBean.getProjectContent());
        holder.item_etRemark.setText(TextUtils.isEmpty(oaExamineAdditionalOrderListBean.getRemark()) ? "" : oaExamineAdditionalOrderListBean.getRemark());

        holder.item_tvDate.setText(TextUtils.isEmpty(oaExamineAdditionalOrderListBean.getSubTime()) ? "请选择" : oaExamineAdditionalOrderListBean.getSubTime());
        holder.item_tvDepartment.setText(TextUtils.isEmpty(oaExamineAdditionalOrderListBean.getDeptName()) ? "请选择" : oaExamineAdditionalOrderListBean.getDeptName());
        // Rows are numbered from one, so position 0 shows "客人1".
        holder.item_num.setText("客人" + (position + 1));

        listen(holder.item_etSituation, oaExamineAdditionalOrderListBean, "projectContent");
        listen(holder.item_etRemark, oaExamineAdditionalOrderListBean, "remark");
        // The first row has no delete button, so row 0 never sends a delete tap.
        if (position == 0) {
            holder.item_delete.setVisibility(View.GONE);
        } else {
            holder.item_delete.setVisibility(View.VISIBLE);
        }
        // Listeners are attached only if the callback is already set when the row is bound. Each
        // one reads getLayoutPosition at tap time, so the position stays correct after rows move.
        if (onApprovalAddClick != null) {
            holder.item_layoutDate.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalAddClick.onApprovalAddClick(holder.item_layoutDate, layoutPosition);
            });
            holder.item_layoutDepartment.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalAddClick.onApprovalAddClick(holder.item_layoutDepartment, layoutPosition);
            });
            holder.item_layoutName.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalAddClick.onApprovalAddClick(holder.item_layoutName, layoutPosition);
            });
            holder.item_delete.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalAddClick.onApprovalAddClick(holder.item_delete, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindView is never called for it.
        return beanApprovalAdds == null ? 0 : beanApprovalAdds.size();
    }

    public OnApprovalAddClick getOnApprovalAddClick() {
        return onApprovalAddClick;
    }

    public void setOnApprovalAddClick(OnApprovalAddClick onApprovalAddClick) {
        this.onApprovalAddClick = onApprovalAddClick;
    }

    public interface OnApprovalAddClick {
        void onApprovalAddClick(View view, int position);
    }

    /**
     * Works like the achievement adapter's listen: it reads the named bean field into the view,
     * then stores every later edit back into that field as a String. The watcher is kept in the
     * view's tag so the next bind can detach it. Removing the old watcher and setting the text
     * before adding the new one keeps the initial fill from writing back. If getDeclaredField
     * fails, declaredField is null, and both the get and every later set throw; those exceptions
     * are only printed.
     */
    private void listen(EditText editText, Object object, String field) {
        Field declaredField = null;
        try {
            declaredField = object.getClass().getDeclaredField(field);
            declaredField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Field finalDeclaredField = declaredField;
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    finalDeclaredField.set(object, s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Object tag = editText.getTag();
        if (tag != null) {
            editText.removeTextChangedListener((TextWatcher) tag);
        }
        try {
            // The field is read directly, so a null value passes null to setText and empties the
            // view.
            Object o = declaredField.get(object);
            editText.setText(o == null ? null : o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    class AdapterApprovalAddHolder extends RecyclerView.ViewHolder {

        public AdapterApprovalAddHolder(View itemView) {
            super(itemView);
            ViewUtil.find(AdapterApprovalAddHolder.this, itemView);
        }

        @Find(R.id.item_delete)
        TextView item_delete;

        @Find(R.id.item_num)
        TextView item_num;

        @Find(R.id.item_layoutName)
        LinearLayout item_layoutName;
        @Find(R.id.item_userInfo)
        LinearLayout item_userInfo;
        @Find(R.id.item_tvName)
        TextView item_tvName;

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

        @Find(R.id.item_etSituation)
        EditText item_etSituation;

        @Find(R.id.item_etRemark)
        EditText item_etRemark;

        @Find(R.id.item_layoutDate)
        LinearLayout item_layoutDate;

        @Find(R.id.item_tvDate)
        TextView item_tvDate;

        @Find(R.id.item_layoutDepartment)
        LinearLayout item_layoutDepartment;

        @Find(R.id.item_tvDepartment)
        TextView item_tvDepartment;
    }
}
