/*
 * Renders one letter group's people as rows showing an avatar, a name, a department and an online
 * indicator, and reports a tapped row through OnImCompanyListClick. The listener is checked once
 * per bind, so it must be set before rows are bound, as AdapterImCompanyLabel does before
 * attaching this adapter.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanImCompanyListPlus;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterImCompanyList extends RecyclerHolderBaseAdapter {
    /**
     * People of one head-letter group; a null list gives zero rows.
     */
    private List<BeanImCompanyListPlus.DataBean.UserListBean.ListBean> listBeans;
    private OnImCompanyListClick onImCompanyListClick;

    public AdapterImCompanyList(Context context, List<BeanImCompanyListPlus.DataBean.UserListBean.ListBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterImCompanyListHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterImCompanyListHolder myHolder = (AdapterImCompanyListHolder) holder;
        BeanImCompanyListPlus.DataBean.UserListBean.ListBean bean=listBeans.get(position);
        myHolder.name.setText(bean.getRealname());
        myHolder.det.setText(bean.getDeptName());
        // Avatar loading is delegated to GlideImgUtils with this adapter's context.
        GlideImgUtils.GlideImgUtils(getContext(), bean.getUserImg(), myHolder.item_img);
        // With no listener at bind time no handler is attached, and a handler from an earlier bind
        // of this recycled holder stays on the view.
        if (onImCompanyListClick!=null){
            myHolder.item_layout.setOnClickListener(v -> {
                // The index is read from the holder when tapped, not taken from the bound
                // position, so it matches where the row is laid out at that moment.
                int index=myHolder.getLayoutPosition();
                onImCompanyListClick.onImCompanyListClick(myHolder.item_layout,index);
            });
        }
        // The indicator view is visible only for offline people and gone for online ones; the
        // label text and its colour below follow the same flag.
        myHolder.isOnlineStatus.setVisibility(bean.isOnlineStatus()?View.GONE:View.VISIBLE);
        myHolder.tvOnlineStatus.setText(bean.isOnlineStatus() ?"[在线]" :"[离线]");
        // Resources.getColor takes a colour resource id: color_41b when online, color_999 when
        // offline.
        myHolder.tvOnlineStatus.setTextColor(getContext().getResources().getColor(bean.isOnlineStatus() ?R.color.color_41b :R.color.color_999));
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_im_company_list;
    }

    @Override
    public int getItemCount() {
        return listBeans==null?0:listBeans.size();
    }
    class AdapterImCompanyListHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;
        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.det)
        TextView det;
        @Find(R.id.project)
        TextView project;
        @Find(R.id.isOnlineStatus)
        ConnerLayout isOnlineStatus;
        @Find(R.id.tvOnlineStatus)
        TextView tvOnlineStatus;
        public AdapterImCompanyListHolder(View view) {
            super(view);
        }
    }

    public OnImCompanyListClick getOnImCompanyListClick() {
        return onImCompanyListClick;
    }

    public void setOnImCompanyListClick(OnImCompanyListClick onImCompanyListClick) {
        this.onImCompanyListClick = onImCompanyListClick;
    }

    public interface OnImCompanyListClick {
        void onImCompanyListClick(View view, int position);
    }
}
