/*
 * Renders a questionnaire as numbered question rows. Choice questions get a nested
 * AdapterQuestionnaireChild list of answers, and type 3 questions get a free-text box whose edits
 * are written straight back into the question bean. Taps on answers travel up through
 * OnQuestionnaireClick with both the question position and the answer position. listen binds an
 * EditText to a named bean field by reflection and keeps one watcher per EditText in its tag.
 * editedBeans records, by identity, the beans changed through a text box, so they stay editable
 * after rebinding.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanQuestionnaire;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class AdapterQuestionnaire extends RecyclerHolderBaseAdapter {
    private List<BeanQuestionnaire.DataBean.ListBean> listBeans;
    private OnQuestionnaireClick onQuestionnaireClick;
    /**
     * Identity-based, so two beans that compare equal still count separately. A bean joins on its
     * first text change and is never removed.
     */
    private final Set<Object> editedBeans = Collections.newSetFromMap(new IdentityHashMap<>());

    public AdapterQuestionnaire(Context context, List<BeanQuestionnaire.DataBean.ListBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterQuestionnaireHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterQuestionnaireHolder viewHolder = (AdapterQuestionnaireHolder) holder;
        BeanQuestionnaire.DataBean.ListBean bean = listBeans.get(position);
        // Numbering starts at 1. For example, position 0 with title T and type text S shows
        // "1.T\t(S)".
        viewHolder.title.setText((position + 1) + "." + bean.getTitle() +"\t(" + bean.getTypeStr() + ")");
        // getType must hold an integer string; anything else makes parseInt throw and the bind
        // fail.
        int type = Integer.parseInt(bean.getType());
        viewHolder.layoutDescribe.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        viewHolder.itemRecycler.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        if (type != 3) {
            // A new child adapter is built on every bind, so a recycled holder always shows this
            // bean's answers.
            AdapterQuestionnaireChild adapterQuestionnaireChild = new AdapterQuestionnaireChild(getContext(), bean.getAnswers());
            adapterQuestionnaireChild.setType(Integer.parseInt(bean.getType()));
            // Wired only if a listener was already set when this row was bound; setting one later
            // affects only rows bound afterwards.
            if (onQuestionnaireClick != null)
                adapterQuestionnaireChild.setOnQuestionnaireClick((v, childPos, type1) -> {
                    // The question position is read at tap time instead of being captured at bind
                    // time, so it stays right after rows move.
                    int position1 = viewHolder.getLayoutPosition();
                    onQuestionnaireClick.onQuestionnaireClick(v, position1, childPos, type1);
                });
            viewHolder.itemRecycler.setAdapter(adapterQuestionnaireChild);
        }
        // The text box is editable only for a type 3 question that has no saved answer yet, or
        // whose answer was typed in this list.
        viewHolder.describe.setEnabled(type == 3 && (TextUtils.isEmpty(bean.getShortAnswer()) || editedBeans.contains(bean)));
        // Called for every type, so even a hidden box is rebound to this bean and loses the
        // previous row's watcher.
        listen(viewHolder.describe, bean, "shortAnswer");
    }

    public OnQuestionnaireClick getOnQuestionnaireClick() {
        return onQuestionnaireClick;
    }

    public void setOnQuestionnaireClick(OnQuestionnaireClick onQuestionnaireClick) {
        this.onQuestionnaireClick = onQuestionnaireClick;
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    public interface OnQuestionnaireClick {
        /**
         * position is the question row, childPosition is the tapped answer within it, and type is
         * the question's parsed type as given to the child adapter.
         */
        void onQuestionnaireClick(View view, int position, int childPosition, int type);
    }

    static class AdapterQuestionnaireHolder extends RecyclerView.ViewHolder {
        @Find(R.id.title)
        TextView title;
        @Find(R.id.itemRecycler)
        RecyclerView itemRecycler;
        @Find(R.id.layoutDescribe)
        ConnerLayout layoutDescribe;
        @Find(R.id.describe)
        EditText describe;

        public AdapterQuestionnaireHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_questionnaire;
    }

    /**
     * Precondition: the object's own class declares fieldName, since getDeclaredField does not
     * find inherited fields. A failed lookup is printed and leaves field null. The get below and
     * later writes then throw, and those errors are also caught and printed.
     */
    private void listen(EditText editText, Object object, String fieldName) {
        Field field = null;
        try {
            field = object.getClass().getDeclaredField(fieldName);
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
                    // Added before the write, so the bean counts as edited even if setting the
                    // field fails.
                    editedBeans.add(object);
                    finalField.set(object, s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // On a recycled holder the previous watcher must go first. Without this, the setText below
        // and later typing would also write into the bean the box showed before.
        Object oldTextChanged = editText.getTag();
        if (oldTextChanged != null)
            editText.removeTextChangedListener((TextWatcher) oldTextChanged);
        try {
            Object result = field.get(object);
            // The text is set before the new watcher is attached, so loading a saved answer
            // neither writes back nor marks the bean as edited.
            editText.setText(result == null ? null : result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeping the watcher in the tag is what lets the next bind find and remove it.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }
}
