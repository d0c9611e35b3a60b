/*
 * Backs a list of visitor entries that the user edits in place. Each row's switch and text fields
 * write straight back into their BeanSeeVisitorsDetails object. The switch uses a checked-change
 * listener. The name, phone and details fields are tied by reflection to the bean's declared
 * fields through listen(), which keeps one TextWatcher per EditText in its tag so recycled rows
 * never write into the bean they were first bound to. A delete tap goes to an optional callback
 * with the row's current position.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSeeVisitorsDetails;

import java.lang.reflect.Field;
import java.util.List;

public class AdapterJournalAdd extends RecyclerHolderBaseAdapter {
    private List<BeanSeeVisitorsDetails> list;
    private OnAdapterJournalAddClick click;

    public AdapterJournalAdd(Context context, List<BeanSeeVisitorsDetails> list) {
        super(context);
        this.list = list;

    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_add_journal;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterJournalAddHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterJournalAddHolder where = (AdapterJournalAddHolder) holder;
        BeanSeeVisitorsDetails visitorsDetails = list.get(position);
        where.item_isOld.setOnCheckedChangeListener(null);
        where.item_isOld.setChecked(visitorsDetails.isOld());
        where.item_num.setText(visitorsDetails.getNum());
        where.item_isOld.setOnCheckedChangeListener((buttonView, isChecked) -> {
            visitorsDetails.setOld(isChecked);
        });
        // The field names must match fields declared directly on BeanSeeVisitorsDetails, since
        // getDeclaredField does not search superclasses.
        listen(where.item_name, visitorsDetails, "name");
        listen(where.item_phone, visitorsDetails, "phone");
        listen(where.item_details, visitorsDetails, "details");
        if (click != null) {
            where.item_delete.setOnClickListener(view -> {
                // Read at click time, so the index is correct even after earlier rows were
                // removed.
                int pos = where.getLayoutPosition();
                click.onAdapterJournalAddClick(where.item_delete, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class AdapterJournalAddHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_isOld)
        Switch item_isOld;
        @Find(R.id.item_num)
        TextView item_num;
        @Find(R.id.item_delete)
        TextView item_delete;
        @Find(R.id.item_name)
        EditText item_name;
        @Find(R.id.item_phone)
        EditText item_phone;
        @Find(R.id.item_details)
        EditText item_details;

        public AdapterJournalAddHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public OnAdapterJournalAddClick getClick() {
        return click;
    }

    public void setClick(OnAdapterJournalAddClick click) {
        this.click = click;
    }

    public interface OnAdapterJournalAddClick {
        void onAdapterJournalAddClick(View view, int position);
    }

    /**
     * Loads the named field's current value into editText and, on every text change, writes the
     * new text back into that field of o. If the field lookup fails, the exception is printed;
     * later reads and writes then fail inside their own catch blocks and are printed too.
     */
    private void listen(EditText editText, final Object o, final String fieldName) {
        Field field = null;
        try {
            field = o.getClass().getDeclaredField(fieldName);
            // Needed because the bean fields are accessed directly, bypassing their access
            // modifiers.
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Field f = field;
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
                    f.set(o, s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Object oTag = editText.getTag();
        // The watcher from this view's previous binding is removed first; otherwise it would keep
        // writing into the old bean, and the setText below would overwrite that bean's value.
        if (oTag != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        try {
            Object object = field.get(o);
            // Set before the new watcher is attached, so filling in the stored value does not
            // trigger a write back; a null field value clears the text.
            editText.setText(object != null ? object.toString() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Storing the watcher in the tag is what lets the next bind of this view find and remove
        // it.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }
}
