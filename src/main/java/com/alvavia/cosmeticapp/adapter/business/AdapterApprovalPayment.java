/*
 * Binds a list of payment-approval detail beans to RecyclerView rows, one editable form per bean.
 * bindView fills each row from its bean and, through listen, attaches a watcher to each EditText
 * that copies typed text straight into a named bean field by reflection and then calls upDataUi on
 * the registered IActivityUpData. The list is held by reference, so edits land in the caller's own
 * bean objects and this class has no separate save step. Taps on the date row, the delete label
 * and the two label views go to OnApprovalPaymentClick with the row's current layout position,
 * which leaves date picking and row removal to the caller.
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
import com.alvavia.cosmeticapp.bean.BeanCreatePaymentApproval;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.reflect.Field;
import java.util.List;

@Deprecated
public class AdapterApprovalPayment extends RecyclerHolderBaseAdapter {

    /**
     * Called after every text change in any row, once the bean field already holds the new text,
     * so the host sees up-to-date values.
     */
    public interface IActivityUpData {
        void upDataUi();
    }

    private IActivityUpData iActivityUpData;

    /**
     * The tapped view itself is passed, so one handler can tell itemDate, item_delete, keepLabel
     * and selectLabel apart by identity.
     */
    public interface OnApprovalPaymentClick {
        void onApprovalPaymentClick(View view, int position);
    }

    private OnApprovalPaymentClick onApprovalPaymentClick;
    /**
     * Shared with the caller; the watchers change the beans in it in place.
     */
    private List<BeanCreatePaymentApproval.OaExaminePaymentsBean> list;

    public AdapterApprovalPayment(Context context, List<BeanCreatePaymentApproval.OaExaminePaymentsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterApprovalPaymentHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterApprovalPaymentHolder viewHolder = (AdapterApprovalPaymentHolder) holder;
        BeanCreatePaymentApproval.OaExaminePaymentsBean bean = list.get(position);
        // The label is 1-based: position 0 shows 明细1 and position 2 shows 明细3.
        viewHolder.item_num.setText("明细" + (position + 1));
        // The first row never shows a delete control, so rows can be removed down to one but not
        // to zero.
        viewHolder.item_delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // A null or empty pay time shows the 请选择 placeholder instead of a blank.
        viewHolder.item_tvDate.setText(TextUtils.isEmpty(bean.getPayTime()) ? "请选择" : bean.getPayTime());
        // Each string must name a field declared directly on the bean class; if a bean field is
        // renamed, the link breaks and only a stack trace is printed.
        listen(viewHolder.item_etPrice, bean, "money");
        listen(viewHolder.item_etReason, bean, "cause");
        listen(viewHolder.item_etCompany, bean, "payee");
        listen(viewHolder.item_etBankNum, bean, "bankAccount");
        listen(viewHolder.item_etBankAddress, bean, "bankDeposit");
        // Listeners are attached only if the callback was set before this bind; setting it later
        // has no effect until a row is bound again.
        if (onApprovalPaymentClick != null) {
            viewHolder.itemDate.setOnClickListener(v -> {
                // The position is read at tap time, not captured at bind time, so it stays right
                // after rows are inserted or removed without a rebind.
                int pos = viewHolder.getLayoutPosition();
                onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.itemDate, pos);
            });
            viewHolder.item_delete.setOnClickListener(v -> {
                int pos = viewHolder.getLayoutPosition();
                onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.item_delete, pos);
            });
            viewHolder.keepLabel.setOnClickListener(v -> {
                int pos = viewHolder.getLayoutPosition();
                onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.keepLabel, pos);
            });
            viewHolder.selectLabel.setOnClickListener(v -> {
                int pos = viewHolder.getLayoutPosition();
                onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.selectLabel, pos);
            });
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_payment;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public IActivityUpData getiActivityUpData() {
        return iActivityUpData;
    }

    public void setiActivityUpData(IActivityUpData iActivityUpData) {
        this.iActivityUpData = iActivityUpData;
    }

    public OnApprovalPaymentClick getOnApprovalPaymentClick() {
        return onApprovalPaymentClick;
    }

    public void setOnApprovalPaymentClick(OnApprovalPaymentClick onApprovalPaymentClick) {
        this.onApprovalPaymentClick = onApprovalPaymentClick;
    }

    class AdapterApprovalPaymentHolder extends RecyclerView.ViewHolder {

        @Find(R.id.item_num)
        TextView item_num;//编号

        @Find(R.id.itemDate)
        LinearLayout itemDate;
        @Find(R.id.item_tvDate)
        TextView item_tvDate;//日期

        @Find(R.id.item_etPrice)
        EditText item_etPrice;//现金金额

        @Find(R.id.item_etReason)
        EditText item_etReason;//付款事由

        @Find(R.id.item_etCompany)
        EditText item_etCompany;//收款公司

        @Find(R.id.item_etBankNum)
        EditText item_etBankNum;//银行账号

        @Find(R.id.item_etBankAddress)
        EditText item_etBankAddress;//开户地址

        @Find(R.id.item_delete)
        TextView item_delete;//删除

        @Find(R.id.keepLabel)
        ConnerLayout keepLabel;

        @Find(R.id.selectLabel)
        ConnerLayout selectLabel;

        public AdapterApprovalPaymentHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * 监听EditText文字变化
     */
    private void listen(EditText editText, Object object, String fieldName) {
        // The field is looked up again on every bind; if the name is not declared on the bean's
        // class, field stays null and the later read and write throw inside their try blocks,
        // where they are only printed.
        Field field = null;
        try {
            field = object.getClass().getDeclaredField(fieldName);
            // setAccessible lets the watcher read and write private bean fields directly, without
            // going through getters or setters.
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Field finalField = field;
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
                    // The whole current text is written, so the field must accept a String; an
                    // emptied box stores an empty string, not null.
                    finalField.set(object, s.toString());
                    // Runs on each edit, so the host is notified once per keystroke.
                    if (iActivityUpData != null) {
                        iActivityUpData.upDataUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The tag holds the watcher from the previous bind; removing it stops a recycled EditText
        // from writing into the bean of the row it showed before.
        Object object1 = editText.getTag();
        if (object1 != null) {
            editText.removeTextChangedListener((TextWatcher) object1);
        }
        try {
            // The text is set before the new watcher is added, so restoring the bean value neither
            // writes back nor calls upDataUi; a null field clears the box.
            Object o = field.get(object);
            editText.setText(o == null ? null : o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeping the watcher in the tag is what lets the next bind find and remove it; the tag
        // must hold nothing else, or the cast above fails.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }
}
