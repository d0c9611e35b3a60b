/*
 * Shows attendance filter labels as a title plus a count, so title A with num 3 reads A(3).
 * Selected labels get the selected shape and the app color, and the others get the normal shape
 * and grey. Taps report the label's current layout position to OnLabelClick. The adapter never
 * changes selection itself; it only reads isSelected from each bean when binding.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSignInTeamLabel;

import java.util.List;

public class AdapterSignInTeamLabel extends RecyclerHolderBaseAdapter {

    /**
     * A null list gives zero labels.
     */
    private List<BeanSignInTeamLabel> list;
    private OnLabelClick onLabelClick;

    public AdapterSignInTeamLabel(Context context, List<BeanSignInTeamLabel> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSignInTeamLabelHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder1, int position) {
        AdapterSignInTeamLabelHolder holder = (AdapterSignInTeamLabelHolder) holder1;
        final BeanSignInTeamLabel data = list.get(position);
        holder.title.setBackgroundResource(data.isSelected() ? R.drawable.shape_sign_in_team_label_selected : R.drawable.shape_sign_in_team_label_notel);
        holder.title.setTextColor(getContext().getResources().getColor(data.isSelected() ? R.color.app_color : R.color.color_8080));
        holder.title.setText(data.getTitle() + "(" + data.getNum() + ")");
        // Handlers are attached only if the callback was set before the row was bound.
        if (onLabelClick != null) {
            holder.title.setOnClickListener(v -> {
                // The layout position is read at tap time, so it reflects where the label sits
                // now.
                int position1 = holder.getLayoutPosition();
                onLabelClick.onLabelClick(holder.title, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnLabelClick getOnLabelClick() {
        return onLabelClick;
    }

    public void setOnLabelClick(OnLabelClick onLabelClick) {
        this.onLabelClick = onLabelClick;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_sign_in_team_label;
    }

    class AdapterSignInTeamLabelHolder extends RecyclerView.ViewHolder {
        @Find(R.id.title)
        TextView title;

        public AdapterSignInTeamLabelHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnLabelClick {
        /**
         * position is the tapped label's layout position, usable as an index into the list the
         * adapter holds.
         */
        void onLabelClick(View view, int position);
    }
}
