/*
 * List adapter built on HolderbaseAdapter that shows one text row per BeanEachItems.DataBean,
 * holding that entry's detection time. count and getItem both tolerate a null list by reporting
 * zero entries and returning null.
 */
package com.alvavia.cosmeticapp.adapter.business.Inpatient;

import android.content.Context;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.HolderbaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanEachItems;

import java.util.List;

public class AdapterEachItemLeft extends HolderbaseAdapter {

    /**
     * May be null; count and getItem check for that, while bindView expects an index below
     * count().
     */
    private List<BeanEachItems.DataBean> listBeans;

    public AdapterEachItemLeft(Context context, List<BeanEachItems.DataBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
    }


    @Override
    public BaseViewHolder newHolder() {
        return new AdapterEachItemLeftHolder();
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {
        AdapterEachItemLeftHolder adapterEachItemLeftHolder = (AdapterEachItemLeftHolder) baseViewHolder;
        // Only getDetectionTime is shown on this side; the other measurements of the same bean are
        // not bound here.
        adapterEachItemLeftHolder.left_title_container.setText(listBeans.get(i).getDetectionTime());

    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.layout_left_each_item;
    }

    @Override
    public int count() {
        // A null list reports zero entries, so bindView is not reached for it.
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list; otherwise the bean at the given index.
        return listBeans == null ? null : listBeans.get(position);
    }

    private class AdapterEachItemLeftHolder extends BaseViewHolder {
        @Find(R.id.left_title_container)
        private TextView left_title_container;

    }

}
