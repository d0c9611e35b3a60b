package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.bean.BeanSignInTeamDepart;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * Shows one member's clock records inside a department detail row. Each record shows its time,
 * address, an optional photo, optional remarks and, when the record has a shop name, the shop's
 * name and address. Tapping the photo opens ActivityLookImg with the image URL as the imgUrl
 * extra.
 */
public class AdapterSignInDepartDetailsItem extends RecyclerHolderBaseAdapter {

    /**
     * Records of one member, handed in by AdapterSignInDepartDetails; a null list gives no rows.
     */
    private List<BeanSignInTeamDepart.DataBean.NewSignsBean.SignsBean> list;

    public AdapterSignInDepartDetailsItem(Context context, List<BeanSignInTeamDepart.DataBean.NewSignsBean.SignsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSignInDepartDetailsItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder1, int position) {
        AdapterSignInDepartDetailsItemHolder holder = (AdapterSignInDepartDetailsItemHolder) holder1;
        final BeanSignInTeamDepart.DataBean.NewSignsBean.SignsBean data = list.get(position);
        //打卡时间
        holder.date.setText("打卡时间\t" + data.getTime());
        holder.address.setText(data.getAddress());
        //照片
        holder.img.setVisibility(TextUtils.isEmpty(data.getImg()) ? View.GONE : View.VISIBLE);
        // The photo view is hidden for an empty URL, so only records with an image show one.
        GlideImgUtils.GlideImgUtils(getContext(), data.getImg(), holder.img);
        //备注
        holder.remarks.setText(TextUtils.isEmpty(data.getNotes()) ? "备注：\t无" : "备注：\t" + data.getNotes());
        // The text falls back to 无 for an empty note, but the view is hidden in that case, so only
        // non-empty notes ever appear.
        holder.remarks.setVisibility(TextUtils.isEmpty(data.getNotes()) ? View.GONE : View.VISIBLE);
        //打卡记录是否包含门店名称
        holder.shopLayout.setVisibility(!TextUtils.isEmpty(data.getShopName()) ? View.VISIBLE : View.GONE);
        //门店名称
        holder.shopName.setText("店名:" + data.getShopName());
        // Shop name and address are set for every record; shopLayout, shown only when the shop
        // name is non-empty, decides whether they appear.
        holder.shopAddress.setText("店铺地址：" + data.getShopAddress());
        // The tap looks up the URL by the position captured at bind time, reading from the list
        // held when the tap happens.
        holder.img.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtra("imgUrl", list.get(position).getImg())));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_sigin_in_depart_details_item;
    }

    /**
     * Holder for item_sigin_in_depart_details_item; shopLayout wraps the shop name and address
     * views.
     */
    class AdapterSignInDepartDetailsItemHolder extends RecyclerView.ViewHolder {
        @Find(R.id.date)
        TextView date;
        @Find(R.id.address)
        TextView address;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.remarks)
        TextView remarks;
        @Find(R.id.shopName)
        TextView shopName;
        @Find(R.id.shopAddress)
        TextView shopAddress;
        @Find(R.id.shopLayout)
        LinearLayout shopLayout;


        public AdapterSignInDepartDetailsItemHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
