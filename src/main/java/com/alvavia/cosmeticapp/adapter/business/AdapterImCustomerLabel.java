/*
 * Deprecated adapter for a single-level list of head-letter rows built from BeanImCustomerList
 * entries, where each row shows only its letter. An OnImCustomerLabel listener can be stored and
 * read back through its getter and setter. getFirstPositionByChar maps a letter to the first row
 * carrying it.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanImCustomerList;

import java.util.List;

@Deprecated
public class AdapterImCustomerLabel extends RecyclerHolderBaseAdapter {
    /**
     * Rows in display order; a null list shows as empty.
     */
    private List<BeanImCustomerList.DataBean> listBeans;
    private OnImCustomerLabel onImCustomerLabel;

    public AdapterImCustomerLabel(Context context, List<BeanImCustomerList.DataBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterImCustomerLabelHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterImCustomerLabelHolder myHolder = (AdapterImCustomerLabelHolder) holder;
        BeanImCustomerList.DataBean bean=listBeans.get(position);
        // String.valueOf turns the head letter into the shown text, so 'B' becomes "B".
        myHolder.let.setText(String.valueOf(bean.getHeadLetter()));
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_im_shoper_label;
    }

    @Override
    public int getItemCount() {
        return listBeans==null?0:listBeans.size();
    }
    //根据字符获取该字母在listBeans中第一次出现的位置
    public int getFirstPositionByChar(char c) {
        // These two symbols resolve to row 0 instead of being searched for.
        if (c == '↑' || c == '☆') {
            return 0;
        }
        // Returns the earliest match, so duplicate letters resolve to the first such row, and -1
        // means no row has the letter.
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getHeadLetter() == c) {
                return i;
            }
        }
        return -1;
    }

    class AdapterImCustomerLabelHolder extends RecyclerView.ViewHolder {
        @Find(R.id.let)
        TextView let;
        @Find(R.id.recycler)
        RecyclerView recycler;
        public AdapterImCustomerLabelHolder(View view) {
            super(view);
            // Fills the @Find fields from the row view, which must happen before bindView reads
            // let.
            ViewUtil.find(this, view);
        }
    }

    public OnImCustomerLabel getOnImCustomerLabel() {
        return onImCustomerLabel;
    }

    public void setOnImCustomerLabel(OnImCustomerLabel onImCustomerLabel) {
        this.onImCustomerLabel = onImCustomerLabel;
    }

    public interface OnImCustomerLabel {
        void onImCustomerLabel(View view, int position, int childPositon);
    }
}
