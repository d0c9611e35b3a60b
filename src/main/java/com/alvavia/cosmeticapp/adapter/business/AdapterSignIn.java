/*
 * Shows a day's clock-in records as rows, one per record; the first row is labelled as the
 * clock-in and every later row as the clock-out. bindView fills each row from its record. When no
 * address is stored but coordinates are, it turns the coordinates into a readable address through
 * a Baidu reverse geocode. Taps on the cover label and on the photo go to an OnCoverSignClick with
 * the row's current position. That listener must be set before rows are bound, because bindView
 * attaches click handlers only when it is already present.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSignToDayCustom;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

//签到adapter
public class AdapterSignIn extends RecyclerHolderBaseAdapter {

    /**
     * Records in display order; index 0 is treated as the clock-in entry. A null list gives zero
     * rows.
     */
    private List<BeanSignToDayCustom> list;
    /**
     * Read during bindView, so rows bound before setOnCoverSignClick get no click handlers.
     */
    private OnCoverSignClick onCoverSignClick;
    public AdapterSignIn(Context context, List<BeanSignToDayCustom> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSignInHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder1, int position) {
        AdapterSignInHolder holder = (AdapterSignInHolder) holder1;
        // position indexes the list directly, so it must be below list.size(), which getItemCount
        // bounds.
        final BeanSignToDayCustom data = list.get(position);
        //状态是否 正常
        holder.imgOnWork.setImageResource(data.isPunchState() ? R.drawable.shape_schedule_blue : R.drawable.shape_schedule_gary);
        // Border and fill follow the same rule: only the exact state text 正常 gets the app color,
        // and any other state, including null, gets color_ff9.
        holder.layoutStatus.setBorderColor(TextUtils.equals("正常", data.getState()) ? getContext().getResources().getColor(R.color.app_color) : getContext().getResources().getColor(R.color.color_ff9));
        holder.layoutStatus.setFillColor(TextUtils.equals("正常", data.getState()) ? getContext().getResources().getColor(R.color.app_color) : getContext().getResources().getColor(R.color.color_ff9));
        // With time "08:59" the row reads 打卡时间08:59; an empty or null time reads 未打卡.
        holder.tvOnWorkTime.setText(TextUtils.isEmpty(data.getTime()) ? "未打卡" : "打卡时间" + data.getTime());
        //第一条已打卡时显示coverSign
        holder.coverSign.setVisibility(!TextUtils.isEmpty(data.getTime()) && position == 0 ? View.VISIBLE : View.GONE);
        holder.status.setText(data.getState());
        holder.OnWorkTime.setText(position == 0 ? "上班打卡" : "下班打卡");
        //打卡照片
        holder.photo.setVisibility(TextUtils.isEmpty(data.getImg()) ? View.GONE : View.VISIBLE);
        GlideImgUtils.GlideImgUtils(getContext(), data.getImg(), holder.photo);
        //备注信息
        holder.remarks.setVisibility(!TextUtils.isEmpty(data.getNotes()) ? View.VISIBLE : View.GONE);
        // The remarks text is set even when the view is hidden, so an empty note still formats
        // here but is never shown.
        holder.remarks.setText(String.format("备注：%s", data.getNotes()));
        // Cleared on every bind so a recycled row shows no leftover text.
        holder.positionMessage.setText("");
        //打卡地址
        if (TextUtils.isEmpty(data.getAddress()) && !TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude())) {
            // A new GeoCoder is created for each bind and destroyed inside its own result
            // callback, so each lookup frees its coder once a result arrives, whether or not the
            // lookup succeeded.
            final GeoCoder rowGeoCoder = GeoCoder.newInstance();
            //坐标转换地址回调监听方法
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    //获取反向地理编码结果
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        // Written into the holder captured at bind time; a result with an error
                        // leaves tvAddress as it was.
                        holder.tvAddress.setText(result.getAddress());
                    }
                    rowGeoCoder.destroy();
                }
            };
            //设置查询结果监听者
            rowGeoCoder.setOnGetGeoCodeResultListener(listener);
            //经纬度转换成地址
            rowGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()))));
        } else
            holder.tvAddress.setText(TextUtils.isEmpty(data.getAddress()) ? "无" : data.getAddress());
        // Handlers are attached only when a callback exists at the moment of binding.
        if (onCoverSignClick != null) {
            holder.coverSign.setOnClickListener(v -> {
                // getLayoutPosition is read at tap time rather than reusing the bound position, so
                // the reported index follows the row's current place in the list.
                int position1 = holder.getLayoutPosition();
                onCoverSignClick.onCoverSignClick(holder.coverSign, position1);
            });
            holder.photo.setOnClickListener(view -> {
                int everyPosition = holder.getLayoutPosition();
                onCoverSignClick.onCoverSignClick(holder.photo, everyPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindView is never reached with it.
        return list == null ? 0 : list.size();
    }

    /**
     * coverSign及打卡照片点击回调
     */
    public interface OnCoverSignClick {
        /**
         * view is the tapped coverSign or photo view; position is that row's layout position at
         * tap time.
         */
        void onCoverSignClick(View view, int position);
    }

    public void setOnCoverSignClick(OnCoverSignClick onCoverSignClick) {
        this.onCoverSignClick = onCoverSignClick;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_signin;
    }

    /**
     * Holder for item_signin; the fields carry the ids of the views that bindView fills.
     */
    static class AdapterSignInHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layoutStatus)
        ConnerLayout layoutStatus;
        @Find(R.id.status)
        TextView status;
        @Find(R.id.OnWorkTime)
        TextView OnWorkTime;
        @Find(R.id.view)
        View view;
        @Find(R.id.photo)
        ImageView photo;
        @Find(R.id.remarks)
        TextView remarks;
        @Find(R.id.positionMessage)
        TextView positionMessage;
        @Find(R.id.coverSign)
        TextView coverSign;
        @Find(R.id.imgOnWork)
        ImageView imgOnWork;
        @Find(R.id.tvOnWorkTime)
        TextView tvOnWorkTime;
        @Find(R.id.tvAddress)
        TextView tvAddress;
        public AdapterSignInHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
