/*
 * Shows group members with avatar, real name and an owner or admin badge, using the
 * item_group_details_memeber layout. Each list entry wraps a user bean, and the user's id decides
 * the picture. Ids -1 and -2 pick fixed add and reduce icons, and any other id loads the user's
 * image through GlideImgUtils. The owner flag is checked before the admin flag, so an entry with
 * both shows the owner badge. A click callback set through setOnGroupAddAdminClick is attached to
 * each row during binding, and a createId string can be stored and read back.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterSetGroupAdmin extends RecyclerHolderBaseAdapter {
    /**
     * Member entries held by reference; null gives zero rows.
     */
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> nowAdmin;
    private OnGroupAddAdminClick onGroupAddAdminClick;

    /**
     * Starts as an empty string and changes only through setCreateId; binding does not depend on
     * it.
     */
    private String createId="";

    public AdapterSetGroupAdmin(Context context, List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> nowAdmin) {
        super(context);
        this.nowAdmin = nowAdmin;
    }


    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSetGroupAdminHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder rholder, int position) {
        AdapterSetGroupAdminHolder holder = (AdapterSetGroupAdminHolder) rholder;
        // The user bean is taken from the entry, and the entry itself is read again below for its
        // owner and admin flags.
        BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean bean = nowAdmin.get(position).getUser();
        holder.member_name.setText(bean.getRealName());
        Log.e("????", "bindView: " + nowAdmin.get(position).isOwner());
        // Ids -1 and -2 are checked before any image load, so those entries never go through
        // GlideImgUtils.
        if (bean.getUserId() == -1) {
            holder.member_img.setImageResource(R.mipmap.ic_group_member_add);
        } else if (bean.getUserId() == -2) {
            holder.member_img.setImageResource(R.mipmap.ic_group_member_reduce);
        } else {
            GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.member_img);
        }

        // Owner wins over admin; for example, an entry with both flags true gets ic_group_owner.
        if (nowAdmin.get(position).isOwner()) {
            holder.member_owner.setVisibility(View.VISIBLE);
            holder.member_owner.setBackgroundResource(R.mipmap.ic_group_owner);
        } else if (nowAdmin.get(position).isAdmin()) {
            holder.member_owner.setVisibility(View.VISIBLE);
            holder.member_owner.setBackgroundResource(R.mipmap.ic_group_admin);
        }else {
            // Hiding the badge for plain members keeps a recycled holder from showing the badge of
            // a previous row.
            holder.member_owner.setVisibility(View.GONE);
        }

        if (onGroupAddAdminClick != null) {
            // Attached only if the callback was set before binding; the position is read at tap
            // time.
            holder.member_layout.setOnClickListener(view -> {
                int position1 = holder.getLayoutPosition();
                onGroupAddAdminClick.onGroupAddAdminClick(holder.member_layout, position1);
            });
        }
    }


    @Override
    public int getItemCount() {
        return nowAdmin == null ? 0 : nowAdmin.size();
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setOnGroupAddAdminClick(OnGroupAddAdminClick onGroupAddAdminClick) {
        this.onGroupAddAdminClick = onGroupAddAdminClick;
    }

    private class AdapterSetGroupAdminHolder extends RecyclerView.ViewHolder {
        @Find(R.id.member_layout)
        LinearLayout member_layout;
        @Find(R.id.member_owner)
        ImageView member_owner;
        @Find(R.id.member_img)
        CircleImageView member_img;
        @Find(R.id.member_name)
        TextView member_name;

        public AdapterSetGroupAdminHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_details_memeber;
    }

    public interface OnGroupAddAdminClick {
        public void onGroupAddAdminClick(View v, int position);
    }
}
