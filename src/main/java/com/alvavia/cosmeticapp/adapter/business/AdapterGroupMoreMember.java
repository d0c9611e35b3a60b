/*
 * Binds a group's full member list into a RecyclerView, showing each member's avatar, real name
 * and an owner badge, and passes row taps to an optional OnGroupMemberMoreClick callback. The
 * badge depends on userId, which the caller supplies through setUserId. A row shows the badge only
 * when its user id equals that value, so the id should be set before the list is bound. Every
 * entry is shown, and a null list counts as empty.
 */
package com.alvavia.cosmeticapp.adapter.business;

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
import com.alvavia.cosmeticapp.bean.BeanGroupMembers;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterGroupMoreMember extends RecyclerHolderBaseAdapter {
    private List<BeanGroupMembers.DataBean> list;
    private OnGroupMemberMoreClick onGroupMemberMoreClick;
    private int userId;//创建人ID

    public AdapterGroupMoreMember(Context context,List<BeanGroupMembers.DataBean> list) {
        super(context);
        this.list=list;
    }

    class AdapterGroupMemberHolder extends RecyclerView.ViewHolder{
        @Find(R.id.member_layout)
        LinearLayout member_layout;//布局
        @Find(R.id.member_img)
        CircleImageView member_img;//成员头像
        @Find(R.id.member_name)
        TextView member_name;//成员姓名
        @Find(R.id.member_owner)
        ImageView member_owner;//群主标志

        public AdapterGroupMemberHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterGroupMemberHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterGroupMemberHolder memberHolder=(AdapterGroupMemberHolder)holder;

        // Each DataBean wraps a UserBean, which supplies the id, avatar URL and real name read
        // below.
        BeanGroupMembers.DataBean.UserBean user = list.get(position).getUser();//获取信息

        // Ids -1 and -2 get bundled icons instead of a Glide load, so these placeholder rows need
        // no image URL.
        if (user.getUserId() == -1) {//添加按钮
            memberHolder.member_img.setImageResource(R.mipmap.ic_group_member_add);
        } else if (user.getUserId() == -2) {//删除按钮
            memberHolder.member_img.setImageResource(R.mipmap.ic_group_member_reduce);
        } else {
            GlideImgUtils.GlideImgUtils(getContext(), user.getImg(), memberHolder.member_img);
        }

        // For example, after setUserId(7) only the row whose user id is 7 shows the badge. Every
        // other row sets it to GONE, which also clears it on recycled rows.
        if (user.getUserId()==  getUserId()){//判断是否是群主
            memberHolder.member_owner.setVisibility(View.VISIBLE);
        }else {
            memberHolder.member_owner.setVisibility(View.GONE);
        }
        memberHolder.member_name.setText(user.getRealName());

        if (onGroupMemberMoreClick!=null){//点击事件
            memberHolder.member_layout.setOnClickListener(v -> {
                // The position is taken at click time, so the callback gets the row's current
                // position rather than the one it was bound at.
                int layoutPosition = memberHolder.getLayoutPosition();
                onGroupMemberMoreClick.onGroupMemberMoreClick(memberHolder.member_layout,layoutPosition);
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindView is never reached without data.
        return list == null ? 0 : list.size();
    }

    public OnGroupMemberMoreClick getOnGroupMemberMoreClick() {
        return onGroupMemberMoreClick;
    }

    public void setOnGroupMemberMoreClick(OnGroupMemberMoreClick onGroupMemberMoreClick) {
        this.onGroupMemberMoreClick = onGroupMemberMoreClick;
    }

    public interface OnGroupMemberMoreClick{
        void onGroupMemberMoreClick(View view, int position);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_group_details_memeber;
    }
}
