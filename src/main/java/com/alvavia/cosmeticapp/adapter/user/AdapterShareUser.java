/*
 * Lists users to share with in a RecyclerView. Each row has a round image, a name, and a selected
 * or unselected switch icon taken from the bean's isSelected flag. The adapter never changes that
 * flag itself. It passes taps on a row to OnShareUserClick together with the row's current
 * position.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanShareAndRelieveFriends;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterShareUser extends RecyclerHolderBaseAdapter {

    private List<BeanShareAndRelieveFriends> list;

    public interface OnShareUserClick {
        /**
         * Gets the tapped row layout and the adapter position read at the moment of the tap.
         */
        void onShareUserClick(View v, int position);
    }

    public AdapterShareUser(Context context, List<BeanShareAndRelieveFriends> result) {
        super(context);
        list = result;
    }

    @Override
    public int getLayout(int pos) {
        return R.layout.item_share_user;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterShareUserHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterShareUserHolder holder = (AdapterShareUserHolder) viewHolder;
        //item数据
        BeanShareAndRelieveFriends bean = list.get(i);
        //选中状态
        holder.selectImg.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        //头像
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.headImg);
        //名字
        holder.name.setText(bean.getName());
        //点击
        if (onShareUserClick != null) {
            // Attached only if a listener was set before this bind. Rows bound earlier have no
            // handler until they are bound again.
            holder.layout.setOnClickListener(view -> {
                // Read at tap time instead of using i, so the position stays correct if rows moved
                // after binding.
                int position = holder.getLayoutPosition();
                onShareUserClick.onShareUserClick(holder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    class AdapterShareUserHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.selectImg)
        ImageView selectImg;

        AdapterShareUserHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    private OnShareUserClick onShareUserClick;

    public void setOnShareUserClick(OnShareUserClick onShareUserClick) {
        this.onShareUserClick = onShareUserClick;
    }
}
