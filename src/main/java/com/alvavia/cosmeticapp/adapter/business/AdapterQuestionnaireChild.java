/*
 * Lists the answer options of one question as "option.answer" rows, each with an icon that
 * reflects the option's checked flag. The owner calls setType before binding to choose the icon
 * style: 1 gives switch icons and any other value gives check-box icons. Taps report the row's
 * current position and the type through OnQuestionnaireClick. The adapter only reads isChecked;
 * changing it is left to whoever receives the click.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanQuestionnaire;

import java.util.List;

public class AdapterQuestionnaireChild extends RecyclerHolderBaseAdapter {
    private List<BeanQuestionnaire.DataBean.ListBean.AnswersBean> list;
    /**
     * Defaults to 0, which gives check-box icons until setType is called.
     */
    private int type;
    private OnQuestionnaireClick onQuestionnaireClick;

    public AdapterQuestionnaireChild(Context context, List<BeanQuestionnaire.DataBean.ListBean.AnswersBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterQuestionnaireChildHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterQuestionnaireChildHolder viewHolder = (AdapterQuestionnaireChildHolder) holder;
        BeanQuestionnaire.DataBean.ListBean.AnswersBean bean = list.get(position);
        // For example, option "A" with answer "Yes" shows as "A.Yes".
        viewHolder.option.setText(bean.getOption() + "." + bean.getAnswer());
        // Both branches set an icon, so a recycled holder never keeps the previous option's
        // checked state.
        if (getType() == 1)
            viewHolder.img.setImageResource(bean.isChecked() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        else
            viewHolder.img.setImageResource(bean.isChecked() ?
                    R.mipmap.ic_check_selected : R.mipmap.ic_check_nore);
        // Attached only if a listener exists at bind time. AdapterQuestionnaire sets one before
        // calling setAdapter.
        if (onQuestionnaireClick != null)
            viewHolder.layout.setOnClickListener(v -> {
                // Taken when the tap happens, so the reported index matches where the row is now.
                int position1 = viewHolder.getLayoutPosition();
                onQuestionnaireClick.onQuestionnaireClick(viewHolder.layout, position1, getType());
            });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnQuestionnaireClick getOnQuestionnaireClick() {
        return onQuestionnaireClick;
    }

    public void setOnQuestionnaireClick(OnQuestionnaireClick onQuestionnaireClick) {
        this.onQuestionnaireClick = onQuestionnaireClick;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface OnQuestionnaireClick{
        /**
         * view is the tapped row's layout, position is its adapter position, and type is the value
         * given to setType.
         */
        void onQuestionnaireClick(View view, int position, int type);
    }

    static class AdapterQuestionnaireChildHolder extends RecyclerView.ViewHolder{
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.option)
        TextView option;

        public AdapterQuestionnaireChildHolder(View itemView) {
            super(itemView);
            // Resolves layout, img and option from the row view through their @Find ids, once per
            // holder.
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_questionnaire_child;
    }
}
