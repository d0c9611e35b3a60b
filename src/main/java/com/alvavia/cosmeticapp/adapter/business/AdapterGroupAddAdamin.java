/*
 * RecyclerView adapter that lists group members with avatar, real name and one action button, for
 * adding or removing group admins. The button's label and colour depend on type: -1 gives "添加" in
 * appColor, any other value gives "移除" in color_f13645. type starts at 0, so rows show removal
 * unless setType(-1) is called. A button tap sends the row's current layout position to the
 * OnGroupSectedAdminClick callback, which decides what to do.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterGroupAddAdamin extends RecyclerHolderBaseAdapter {

    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> nowAdmin;
    /**
     * Mode flag read in bindView. setType does not refresh the list, so call it before the rows
     * bind or notify afterwards.
     */
    private int type;

    public AdapterGroupAddAdamin(Context context,List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> nowAdmin) {
        super(context);
        this.nowAdmin = nowAdmin;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterGroupAddAdaminHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int subscript) {
        AdapterGroupAddAdaminHolder holder = (AdapterGroupAddAdaminHolder) viewHolder;
        // Each item must carry a non-null user, because its image and name are read directly.
        BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean bean = nowAdmin.get(subscript).getUser();
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.headImg);
        holder.name.setText(bean.getRealName());
        // Border and fill use the same colour, so the button looks solid in both modes.
        holder.add.setBorderColor(getContext().getResources().getColor(getType() == -1 ? R.color.appColor : R.color.color_f13645));
        holder.add.setFillColor(getContext().getResources().getColor(getType() == -1 ? R.color.appColor : R.color.color_f13645));
        holder.title.setText(getType() == -1 ? "添加" : "移除");
        // A click handler is attached only if a callback is set when the row binds. Rows bound
        // before setOnGroupSectedAdminClick get one only when they are bound again.
        if (onGroupSectedAdminClick != null) {
            holder.add.setOnClickListener(view -> {
                // The position is read at tap time, so it reflects moves made after binding.
                int Position = holder.getLayoutPosition();
                onGroupSectedAdminClick.onGroupSectedAdminClick(holder.add,Position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return nowAdmin == null ? 0 : nowAdmin.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_add_admin;
    }

    class AdapterGroupAddAdaminHolder extends RecyclerView.ViewHolder {
        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.add)
        ConnerLayout add;
        @Find(R.id.title)
        TextView title;

        public AdapterGroupAddAdaminHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }

    }

    /**
     * Receiver of action-button taps. It is null until set.
     */
    private OnGroupSectedAdminClick onGroupSectedAdminClick;

    public void setOnGroupSectedAdminClick(OnGroupSectedAdminClick onGroupSectedAdminClick) {
        this.onGroupSectedAdminClick = onGroupSectedAdminClick;
    }

    public interface OnGroupSectedAdminClick {
        void onGroupSectedAdminClick(View view, int position);
    }


    public int getType() {
        return type;
    }

    /**
     * Only stores the mode. Shown rows keep their old label and colour until they rebind.
     */
    public void setType(int type) {
        this.type = type;
    }

}
