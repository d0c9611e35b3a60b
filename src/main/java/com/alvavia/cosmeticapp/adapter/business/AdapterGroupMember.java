/*
 * Binds a group's member list into a RecyclerView, showing each member's avatar, real name and an
 * owner or admin badge, and passes row taps to an optional OnGroupMemberItemClick callback. The
 * base adapter takes the row layout from getLayout, wraps each inflated row with newHolder, then
 * calls bindView for each position. Entries with user id -1 or -2 are drawn with bundled action
 * icons instead of a loaded avatar. getItemCount caps the rows at fifteen, so a longer list shows
 * only its first fifteen entries.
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
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.List;

public class AdapterGroupMember extends RecyclerHolderBaseAdapter{
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> list;
    private SharedPreferenceUtil sp;
    private OnGroupMemberItemClick onGroupMemberItemClick;
    private int creanMemberId;//创建人ID

    public AdapterGroupMember(Context context, List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> list) {
        super(context);
        this.list=list;
        sp = new SharedPreferenceUtil(context);//初始化sp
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

        BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean user = list.get(position).getUser();//获取信息

        // These placeholder entries skip the network load and set a bundled icon. Any other id
        // passes user.getImg() to GlideImgUtils for the avatar.
        if (user.getUserId() == -1) {//添加按钮
            memberHolder.member_img.setImageResource(R.mipmap.ic_group_member_add);
        } else if (user.getUserId() == -2) {//删除按钮
            memberHolder.member_img.setImageResource(R.mipmap.ic_group_member_reduce);
        } else {
            GlideImgUtils.GlideImgUtils(getContext(),user.getImg(),memberHolder.member_img);
        }

        // Owner is checked before admin, so an entry flagged as both shows only the owner badge.
        // An entry with neither flag sets the badge to GONE, which also clears a badge left on a
        // recycled row.
        if (list.get(position).isOwner()){//判断是否是群主
            memberHolder.member_owner.setVisibility(View.VISIBLE);
            memberHolder.member_owner.setBackgroundResource(R.mipmap.ic_group_owner);
        }else if(list.get(position).isAdmin()){
            memberHolder.member_owner.setVisibility(View.VISIBLE);
            memberHolder.member_owner.setBackgroundResource(R.mipmap.ic_group_admin);
        }else {
            memberHolder.member_owner.setVisibility(View.GONE);
        }
        memberHolder.member_name.setText(user.getRealName());

        // The listener is attached during binding, so a callback set after rows are bound reaches
        // them only once they are bound again.
        if (onGroupMemberItemClick!=null){//点击事件
            memberHolder.member_layout.setOnClickListener(v -> {
                // The position is read at click time rather than captured from position, so the
                // reported index stays current if rows have moved since binding.
                int layoutPosition = memberHolder.getLayoutPosition();
                onGroupMemberItemClick.onGroupMemberItemClick(memberHolder.member_layout,layoutPosition);
            });
        }

    }

    //集合个数，根据传回的list是否大于15对显示个数做操作
    @Override
    public int getItemCount() {
        // For example, a list of 20 entries reports 15 rows and a list of 4 reports 4, so
        // positions 15 and above are never bound.
        return list.size()<=15?list.size():15;
    }

    public OnGroupMemberItemClick getOnGroupMemberItemClick() {
        return onGroupMemberItemClick;
    }

    public void setOnGroupMemberItemClick(OnGroupMemberItemClick onGroupMemberItemClick) {
        this.onGroupMemberItemClick = onGroupMemberItemClick;
    }

    public interface OnGroupMemberItemClick{
        void onGroupMemberItemClick(View view, int position);
    }

    public int getCreanMemberId() {
        return creanMemberId;
    }

    public void setCreanMemberId(int creanMemberId) {
        this.creanMemberId = creanMemberId;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_group_details_memeber;
    }
}
