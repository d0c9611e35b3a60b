/*
 * Lists team members with avatar, name, department and status text, one row per element of the
 * constructor's list. bindView loads the avatar through GlideImgUtils and fills the text fields.
 * It shows the divider view and the message icon only when the status differs from one fixed
 * status string. When a callback is registered, tapping either the message icon or the whole row
 * reports the view that was tapped plus the row's current layout position. The caller tells the
 * two taps apart by that view.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSignInTeamDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterSignInTeamDeatils extends RecyclerHolderBaseAdapter {

    private OnSignInTeamDeatilsClick onSignInTeamDeatilsClick;
    private List<BeanSignInTeamDetails> list;

    public AdapterSignInTeamDeatils(Context context, List<BeanSignInTeamDetails> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSignInTeamDeatilsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterSignInTeamDeatilsHolder newHolder = (AdapterSignInTeamDeatilsHolder) holder;
        BeanSignInTeamDetails bean = list.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), newHolder.img);
        newHolder.name.setText(bean.getRealname());
        newHolder.department.setText(bean.getDeptName());
        newHolder.status.setText(bean.getStatus());
        // Both views use the same test. TextUtils.equals returns false for a null status, so a
        // null status also shows the divider and the message icon.
        newHolder.view.setVisibility(TextUtils.equals("正常", bean.getStatus()) ? View.GONE : View.VISIBLE);
        newHolder.sendMsg.setVisibility(TextUtils.equals("正常", bean.getStatus()) ? View.GONE : View.VISIBLE);
        if (onSignInTeamDeatilsClick != null) {
            newHolder.sendMsg.setOnClickListener(v -> {
                // The position is read when the click happens, not captured at bind time. This
                // keeps it correct after rows above are inserted or removed without this row being
                // rebound.
                int position1 = newHolder.getLayoutPosition();
                onSignInTeamDeatilsClick.onSignInTeamDeatilsClick(newHolder.sendMsg, position1);
            });
            newHolder.layoutTeamDetails.setOnClickListener(v -> {
                int position1 = newHolder.getLayoutPosition();
                onSignInTeamDeatilsClick.onSignInTeamDeatilsClick(newHolder.layoutTeamDetails, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public OnSignInTeamDeatilsClick getOnSignInTeamDeatilsClick() {
        return onSignInTeamDeatilsClick;
    }

    public void setOnSignInTeamDeatilsClick(OnSignInTeamDeatilsClick onSignInTeamDeatilsClick) {
        this.onSignInTeamDeatilsClick = onSignInTeamDeatilsClick;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_sign_in_team_details;
    }

    public interface OnSignInTeamDeatilsClick {

        /**
         * pos is the row's layout position at click time, an index into the constructor's list as
         * long as data and layout agree.
         */
        void onSignInTeamDeatilsClick(View view, int pos);
    }

    class AdapterSignInTeamDeatilsHolder extends RecyclerView.ViewHolder {

        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.status)
        TextView status;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.department)
        TextView department;
        @Find(R.id.sendMsg)
        ImageView sendMsg;
        @Find(R.id.view)
        View view;
        @Find(R.id.layoutTeamDetails)
        ConstraintLayout layoutTeamDetails;

        public AdapterSignInTeamDeatilsHolder(View itemView) {
            super(itemView);
            // The @Find-annotated fields are assigned nowhere else here, so bindView relies on
            // this call having filled them.
            ViewUtil.find(this, itemView);
        }

    }
}
