/*
 * Binds reserve-fund approval detail beans to RecyclerView rows, each with a use date, a return
 * date and two text boxes. bindView shows the dates from the bean, or a placeholder, and listen
 * links the money and cause boxes to same-named bean fields through reflection, so typing changes
 * the caller's beans in place and then notifies IActivityUpData. The two date rows and the delete
 * label do nothing here themselves; taps go to OnApprovalSpareClick with the row's live layout
 * position, and the caller is expected to update the bean and refresh the row.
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
import com.alvavia.cosmeticapp.bean.BeanCreateSpareApproval;

import java.lang.reflect.Field;
import java.util.List;

public class AdapterApprovalSpare extends RecyclerHolderBaseAdapter {

    /**
     * Notified after each edit has already been copied into a bean.
     */
    public interface IActivityUpData {
        void upDataUi();
    }

    private IActivityUpData iActivityUpData;

    /**
     * Passes the tapped control, item_startDate, item_stopDate or item_delete, so the handler can
     * tell them apart, plus the row's index at tap time.
     */
    public interface OnApprovalSpareClick {
        void onApprovalSpareClick(View view, int position);
    }

    private OnApprovalSpareClick onApprovalSpareClick;
    /**
     * Not copied; the list and its beans are shared with the caller and changed in place by the
     * watchers.
     */
    private List<BeanCreateSpareApproval.OaExamineReserveFundsBean> list;

    public AdapterApprovalSpare(Context context, List<BeanCreateSpareApproval.OaExamineReserveFundsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterApprovalSpareHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterApprovalSpareHolder viewHolder = (AdapterApprovalSpareHolder) holder;
        BeanCreateSpareApproval.OaExamineReserveFundsBean bean = list.get(position);
        // The displayed number is position plus one, so the third row reads 明细3.
        viewHolder.item_num.setText("明细" + (position + 1));
        // Row 0 never offers delete, so the list cannot be emptied from the UI.
        viewHolder.item_delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Both dates fall back to 请选择 when the bean value is null or empty.
        viewHolder.item_tvStartDate.setText(TextUtils.isEmpty(bean.getUseDate()) ? "请选择" : bean.getUseDate());
        viewHolder.item_tvStopDate.setText(TextUtils.isEmpty(bean.getReturnDate()) ? "请选择" : bean.getReturnDate());
        // The field names must match fields declared on the bean class, or the box is never linked
        // and only a stack trace is printed.
        listen(viewHolder.item_etPrice, bean, "money");
        listen(viewHolder.item_etReason, bean, "cause");
        // Clicks are wired only if the callback was set before binding; rows bound earlier stay
        // without listeners until they are rebound.
        if (onApprovalSpareClick != null) {
            viewHolder.item_startDate.setOnClickListener(v -> {
                // Reading the layout position when the tap happens keeps the index correct after
                // inserts or removals that shift rows without rebinding them.
                int pos = viewHolder.getLayoutPosition();
                onApprovalSpareClick.onApprovalSpareClick(viewHolder.item_startDate, pos);
            });
            viewHolder.item_stopDate.setOnClickListener(v -> {
                int pos = viewHolder.getLayoutPosition();
                onApprovalSpareClick.onApprovalSpareClick(viewHolder.item_stopDate, pos);
            });
            viewHolder.item_delete.setOnClickListener(v -> {
                int pos = viewHolder.getLayoutPosition();
                onApprovalSpareClick.onApprovalSpareClick(viewHolder.item_delete, pos);
            });
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_spare;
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

    public OnApprovalSpareClick getOnApprovalSpareClick() {
        return onApprovalSpareClick;
    }

    public void setOnApprovalSpareClick(OnApprovalSpareClick onApprovalSpareClick) {
        this.onApprovalSpareClick = onApprovalSpareClick;
    }

    class AdapterApprovalSpareHolder extends RecyclerView.ViewHolder {

        @Find(R.id.item_num)
        TextView item_num;//编号

        @Find(R.id.item_startDate)
        LinearLayout item_startDate;
        @Find(R.id.item_tvStartDate)
        TextView item_tvStartDate;//开始时间

        @Find(R.id.item_stopDate)
        LinearLayout item_stopDate;
        @Find(R.id.item_tvStopDate)
        TextView item_tvStopDate;//结束时间

        @Find(R.id.item_etPrice)
        EditText item_etPrice;//金额

        @Find(R.id.item_etReason)
        EditText item_etReason;//事由

        @Find(R.id.item_delete)
        TextView item_delete;//删除

        public AdapterApprovalSpareHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * 监听EditText文字变化
     */
    private void listen(EditText editText, Object object, String fieldName) {
        // The reflective lookup repeats on every bind; an unknown name leaves field null, so the
        // read and write below fail inside their try blocks.
        Field field = null;
        try {
            field = object.getClass().getDeclaredField(fieldName);
            // Needed because the watcher writes the bean field directly rather than through a
            // setter.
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
                    // The field receives the box's full text as a String, an empty string when
                    // cleared, so it must be String-typed.
                    finalField.set(object, s.toString());
                    // Fires for every keystroke, after the bean already holds the new text.
                    if (iActivityUpData != null) {
                        iActivityUpData.upDataUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A recycled EditText still carries the watcher from its last bind in its tag; removing it
        // stops edits from reaching the previous row's bean.
        Object object1 = editText.getTag();
        if (object1 != null) {
            editText.removeTextChangedListener((TextWatcher) object1);
        }
        try {
            // Setting the text before attaching the new watcher keeps this restore from being
            // written back or reported through upDataUi; a null value empties the box.
            Object o = field.get(object);
            editText.setText(o == null ? null : o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag must hold only this watcher, because the next bind casts it back to TextWatcher
        // to remove it.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }
}
