/*
 * Lists city names from BeanCityList.DataBean in item_city_list rows and reports taps on a name
 * through OnCityClickListener. The listener is attached in bindView only if it was set before that
 * row was bound.
 */
package com.alvavia.cosmeticapp.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanCityList;

import java.util.List;

public class AdapterCityList extends RecyclerHolderBaseAdapter {
    private final List<BeanCityList.DataBean> city;
    private OnCityClickListener onCityClickListener;

    public AdapterCityList(Context context , List<BeanCityList.DataBean> city) {
        super(context);
        this.city = city;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterImgListHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder_, final int position) {
        final AdapterImgListHolder holder = (AdapterImgListHolder) holder_;
        // getItemCount returns 0 for a null list, so get is only reached with a non-null list.
        holder.cityName.setText(city.get(position).getCityName());
        if (onCityClickListener != null){
            // The position passed on is the one captured when this row was bound. It is not read
            // from the holder at tap time, so it reflects the list as it was at the last bind.
            holder.cityName.setOnClickListener(view -> onCityClickListener.onCityClickListener(holder.cityName,position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return city == null ? 0 : city.size();
    }

    /**
     * ViewUtil.find fills cityName from itemView using R.id.cityName from item_city_list.
     */
    static class AdapterImgListHolder extends RecyclerView.ViewHolder{
        @Find(R.id.cityName)
        TextView cityName;
        public AdapterImgListHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClickListener(View view ,int position);
    }
    @Override
    public int getLayout(int viewType) {
        // Every row uses the same layout whatever the viewType.
        return R.layout.item_city_list;
    }
}
