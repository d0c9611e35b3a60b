/*
 * Shows an editable list of detail rows, each with a date area, an amount field and a reason
 * field. Typing in either field is written straight into the matching field of the row's bean
 * through reflection, and each such change calls IActivityUpData.upDataUi so the owning screen can
 * refresh. Taps on the date area and on the delete button go to OnApprovalAchievementClick with
 * the row's current position. Click listeners are attached only if that callback is set at bind
 * time, while the update callback is read on every keystroke.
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
import com.alvavia.cosmeticapp.bean.BeanCreateAchievementApproval;

import java.lang.reflect.Field;
import java.util.List;

public class AdapterApprovalAchievement extends RecyclerHolderBaseAdapter {
    private List<BeanCreateAchievementApproval.OaExamineAdministrativesBean> list;
    private OnApprovalAchievementClick onApprovalAchievementClick;
    private IActivityUpData iActivityUpData;

    public IActivityUpData getiActivityUpData() {
        return iActivityUpData;
    }

    public AdapterApprovalAchievement(Context context, List<BeanCreateAchievementApproval.OaExamineAdministrativesBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovalAchievementHolder(view);
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_approval_achievement;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder0, int pos) {
        AdapterApprovalAchievementHolder holder = (AdapterApprovalAchievementHolder) holder0;
        BeanCreateAchievementApproval.OaExamineAdministrativesBean oaExamineAdministrativesBean = list.get(pos);
        // Rows are numbered from one, so position 2 shows "明细3". The first row's delete button is
        // hidden, so row 0 offers no delete tap.
        holder.item_num.setText("明细" + (pos + 1));
        holder.item_delete.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        holder.item_tvDate.setText(TextUtils.isEmpty(oaExamineAdministrativesBean.getRecordDate()) ? "请选择" : oaExamineAdministrativesBean.getRecordDate());

        // "money" and "detail" must name fields declared directly on the bean class, because
        // listen looks them up with getDeclaredField, which does not search superclasses.
        listen(holder.item_etPrice, oaExamineAdministrativesBean, "money");
        listen(holder.item_etReason, oaExamineAdministrativesBean, "detail");

        if (onApprovalAchievementClick != null) {
            holder.item_Date.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalAchievementClick.onApprovalAchievementClick(holder.item_Date, layoutPosition);
            });
            holder.item_delete.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalAchievementClick.onApprovalAchievementClick(holder.item_delete, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setiActivityUpData(IActivityUpData iActivityUpData) {
        this.iActivityUpData = iActivityUpData;
    }

    public OnApprovalAchievementClick getOnApprovalAchievementClick() {
        return onApprovalAchievementClick;
    }

    public void setOnApprovalAchievementClick(OnApprovalAchievementClick onApprovalAchievementClick) {
        this.onApprovalAchievementClick = onApprovalAchievementClick;
    }

    /**
     * Binds one EditText to one bean field in both directions: it fills the view from the field,
     * then keeps the field equal to the view's text. The TextWatcher is kept in the view's tag so
     * the next bind on a recycled view can remove it; otherwise the old watcher would stay
     * attached and write the new row's text into the previous row's bean. The old watcher is
     * removed and the text set before the new watcher is added, so filling the view neither writes
     * back nor triggers upDataUi.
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
                    // The text is stored as a String, so the target field has to accept a String;
                    // for a field of another type, set throws and the exception is only printed.
                    finalDeclaredField.set(object, s.toString());
                    if (iActivityUpData != null) {
                        iActivityUpData.upDataUi();
                    }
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
            Object o = declaredField.get(object);
            // A null field value clears the view.
            editText.setText(o == null ? null : o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    public interface OnApprovalAchievementClick {
        void onApprovalAchievementClick(View view, int position);
    }

    public interface IActivityUpData {
        void upDataUi();
    }

    class AdapterApprovalAchievementHolder extends RecyclerView.ViewHolder {
        public AdapterApprovalAchievementHolder(View itemView) {
            super(itemView);
            ViewUtil.find(AdapterApprovalAchievementHolder.this, itemView);
        }

        @Find(R.id.item_num)
        TextView item_num;
        @Find(R.id.item_tvDate)
        TextView item_tvDate;
        @Find(R.id.item_etPrice)
        EditText item_etPrice;
        @Find(R.id.item_etReason)
        EditText item_etReason;
        @Find(R.id.item_Date)
        LinearLayout item_Date;
        @Find(R.id.item_delete)
        TextView item_delete;
    }

}
