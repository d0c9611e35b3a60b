/*
 * Binds travel-approval detail beans to RecyclerView rows, each with a start time, an end time and
 * four text boxes. bindView restores the dates and text from the bean, and listen ties each box to
 * a named bean field by reflection, so every edit writes into the caller's bean at once and then
 * calls upDataUi on IActivityUpData. Taps on the start-date row, end-date row and delete label go
 * to OnApprovalTravelClick with the row's live layout position, leaving date selection and row
 * removal to the caller. The callbacks must be set before rows bind, because bindView reads them
 * at bind time.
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
import com.alvavia.cosmeticapp.bean.BeanCreateTravelApproval;

import java.lang.reflect.Field;
import java.util.List;

public class AdapterApprovalTravel extends RecyclerHolderBaseAdapter {

    /**
     * The host is called after a bean field has taken the newly typed text.
     */
    public interface IActivityUpData {
        void upDataUi();
    }

    private IActivityUpData iActivityUpData;

    /**
     * Receives the control that was tapped and the row index at tap time, so one handler covers
     * both date rows and delete.
     */
    public interface OnApprovalTravelClick {
        void onApprovalTravelClick(View view, int position);
    }

    private OnApprovalTravelClick onApprovalTravelClick;
    /**
     * Held by reference and edited in place, so after typing the caller's beans already carry the
     * new text.
     */
    private List<BeanCreateTravelApproval.OaExamineTravelsBean> list;

    public AdapterApprovalTravel(Context context, List<BeanCreateTravelApproval.OaExamineTravelsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterApprovalTravelHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterApprovalTravelHolder viewHolder = (AdapterApprovalTravelHolder) holder;
        BeanCreateTravelApproval.OaExamineTravelsBean bean = list.get(position);
        // 1-based label: position 0 shows 明细1.
        viewHolder.item_num.setText("明细" + (position + 1));
        // The first row hides delete, so at least one travel detail row stays.
        viewHolder.item_delete.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // A null or empty start or end time shows 请选择 until a date is picked.
        viewHolder.item_tvStartDate.setText(TextUtils.isEmpty(bean.getStartTime()) ? "请选择" : bean.getStartTime());
        viewHolder.item_tvStopDate.setText(TextUtils.isEmpty(bean.getEndTime()) ? "请选择" : bean.getEndTime());
        listen(viewHolder.item_etPrice, bean, "money");
        // The reason box maps to description in this bean, not to cause as in the other approval
        // beans; each name must match a field declared on the bean class.
        listen(viewHolder.item_etReason, bean, "description");
        listen(viewHolder.item_etDestination, bean, "endAddress");
        // A misspelled or renamed field leaves that box unlinked, with only a printed stack trace.
        listen(viewHolder.item_etTool, bean, "vehicle");
        // A callback set after a row binds does not reach that row until it is bound again.
        if (onApprovalTravelClick != null) {
            viewHolder.item_startDate.setOnClickListener(v -> {
                // Looked up on tap instead of captured, so the index stays valid after rows above
                // are removed.
                int pos = viewHolder.getLayoutPosition();
                onApprovalTravelClick.onApprovalTravelClick(viewHolder.item_startDate, pos);
            });
            viewHolder.item_stopDate.setOnClickListener(v -> {
                int pos = viewHolder.getLayoutPosition();
                onApprovalTravelClick.onApprovalTravelClick(viewHolder.item_stopDate, pos);
            });
            viewHolder.item_delete.setOnClickListener(v -> {
                int pos = viewHolder.getLayoutPosition();
                onApprovalTravelClick.onApprovalTravelClick(viewHolder.item_delete, pos);
            });
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_travel;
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

    public OnApprovalTravelClick getOnApprovalTravelClick() {
        return onApprovalTravelClick;
    }

    public void setOnApprovalTravelClick(OnApprovalTravelClick onApprovalTravelClick) {
        this.onApprovalTravelClick = onApprovalTravelClick;
    }

    class AdapterApprovalTravelHolder extends RecyclerView.ViewHolder {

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

        @Find(R.id.item_etDestination)
        EditText item_etDestination;//目的地

        @Find(R.id.item_etTool)
        EditText item_etTool;//交通工具

        @Find(R.id.item_delete)
        TextView item_delete;//删除

        public AdapterApprovalTravelHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * 监听EditText文字变化
     */
    private void listen(EditText editText, Object object, String fieldName) {
        // Resolved on every bind with getDeclaredField, so the field must be declared on the bean
        // class itself; if it is not found, field stays null and every later access fails inside a
        // catch.
        Field field = null;
        try {
            field = object.getClass().getDeclaredField(fieldName);
            // Opens private fields so the watcher can read and write them without accessors.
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
                    // Stores the full current text, so the target field must accept a String;
                    // clearing the box stores an empty string.
                    finalField.set(object, s.toString());
                    // Called on each keystroke after the write, so the host always reads the new
                    // value.
                    if (iActivityUpData != null) {
                        iActivityUpData.upDataUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Detaches the watcher left by the previous bind, kept in the tag; otherwise a recycled
        // EditText would keep writing into an old bean.
        Object object1 = editText.getTag();
        if (object1 != null) {
            editText.removeTextChangedListener((TextWatcher) object1);
        }
        try {
            // Runs before the new watcher is attached, so filling the box from the bean causes no
            // write-back and no upDataUi call; null clears the box.
            Object o = field.get(object);
            editText.setText(o == null ? null : o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The next bind depends on this tag to find the watcher, so nothing else may be stored in
        // it.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }
}
