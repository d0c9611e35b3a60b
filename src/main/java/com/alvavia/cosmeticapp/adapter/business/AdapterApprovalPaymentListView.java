/*
 * Binds payment-approval detail beans to rows of a HolderbaseAdapter list, with count and getItem
 * both reading the shared bean list. Each bind numbers the row, restores the pay time and five
 * text boxes from the bean, and wires watchers that copy edits back into named bean fields by
 * reflection before notifying IActivityUpData. Click callbacks get the position captured when the
 * row was bound, not a live one.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.HolderbaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanCreatePaymentApproval;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.reflect.Field;
import java.util.List;

public class AdapterApprovalPaymentListView extends HolderbaseAdapter {

    /**
     * Fired after a watcher has stored new text in a bean, so the host reads current values.
     */
    public interface IActivityUpData {
        void upDataUi();
    }

    private IActivityUpData iActivityUpData;

    /**
     * The view argument is one of the row's own controls, which lets a single handler branch on
     * which one was tapped.
     */
    public interface OnApprovalPaymentClick {
        void onApprovalPaymentClick(View view, int position);
    }

    private OnApprovalPaymentClick onApprovalPaymentClick;
    /**
     * Held by reference; edits typed into rows change these beans in place.
     */
    private List<BeanCreatePaymentApproval.OaExaminePaymentsBean> list;

    public AdapterApprovalPaymentListView(Context context, List<BeanCreatePaymentApproval.OaExaminePaymentsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public BaseViewHolder newHolder() {
        return new AdapterApprovalPaymentHolder();
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        AdapterApprovalPaymentHolder viewHolder = (AdapterApprovalPaymentHolder) holder;
        // The bean is fetched live from the list, so edits made through the watchers show again
        // when the row is rebound.
        BeanCreatePaymentApproval.OaExaminePaymentsBean bean = list.get(position);
        viewHolder.item_num.setText("明细" + (position + 1));
        // Hiding delete on position 0 keeps at least one detail row.
        viewHolder.item_delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        viewHolder.item_tvDate.setText(TextUtils.isEmpty(bean.getPayTime()) ? "请选择" : bean.getPayTime());
        // The strings are field names declared on the bean class itself, matched through
        // getDeclaredField.
        listen(viewHolder.item_etPrice, bean, "money");
        listen(viewHolder.item_etReason, bean, "cause");
        listen(viewHolder.item_etCompany, bean, "payee");
        listen(viewHolder.item_etBankNum, bean, "bankAccount");
        listen(viewHolder.item_etBankAddress, bean, "bankDeposit");
        // Without a callback registered before binding, none of the four controls gets a click
        // listener.
        if (onApprovalPaymentClick != null) {
            // Each lambda captures this bind's position; because every bind replaces all four
            // listeners, a reused row view reports its new index.
            viewHolder.itemDate.setOnClickListener(v -> onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.itemDate, position));
            viewHolder.item_delete.setOnClickListener(v -> onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.item_delete, position));
            viewHolder.keepLabel.setOnClickListener(v -> onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.keepLabel, position));
            viewHolder.selectLabel.setOnClickListener(v -> onApprovalPaymentClick.onApprovalPaymentClick(viewHolder.selectLabel, position));
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_payment;
    }

    @Override
    public int count() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same bean object the row edits, not a copy.
        return list.get(position);
    }

    public void setiActivityUpData(IActivityUpData iActivityUpData) {
        this.iActivityUpData = iActivityUpData;
    }

    public void setOnApprovalPaymentClick(OnApprovalPaymentClick onApprovalPaymentClick) {
        this.onApprovalPaymentClick = onApprovalPaymentClick;
    }

    class AdapterApprovalPaymentHolder extends BaseViewHolder {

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
    }

    /**
     * 监听EditText文字变化
     */
    private void listen(EditText editText, Object object, String fieldName) {
        // A name missing from the bean class leaves field null, and the later read and write then
        // throw inside their catch blocks.
        Field field = null;
        try {
            field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An effectively final copy is needed because the anonymous watcher captures it.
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
                    // Any change, including clearing the box, stores the full text as a String.
                    finalField.set(object, s.toString());
                    if (iActivityUpData != null) {
                        iActivityUpData.upDataUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Removing the earlier watcher keeps a reused EditText from still feeding the bean it was
        // bound to before.
        Object object1 = editText.getTag();
        if (object1 != null) {
            editText.removeTextChangedListener((TextWatcher) object1);
        }
        try {
            // The box is filled before the new watcher is attached, so showing a stored value does
            // not write it back or call upDataUi.
            Object o = field.get(object);
            editText.setText(o == null ? null : o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag is the only record of the active watcher, and the next bind relies on it to
        // detach that watcher.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }
}
