/*
 * Shows a grouped contact list in which each row holds a head letter and a nested list of the
 * people filed under that letter. bindView builds a fresh AdapterImCompanyList for every bound row
 * and forwards that child's clicks to the single OnImCompanyLabel listener stored here. The
 * listener receives both the group index and the index within the group. getFirstPositionByChar
 * lets a letter index find the row to scroll to.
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
import com.alvavia.cosmeticapp.bean.BeanImCompanyListPlus;

import java.util.List;

public class AdapterImCompanyLabel extends RecyclerHolderBaseAdapter {
    /**
     * Groups in display order; getItemCount treats a null list as empty.
     */
    private List<BeanImCompanyListPlus.DataBean.UserListBean> listBeans;
    private OnImCompanyLabel onImCompanyLabel;

    public AdapterImCompanyLabel(Context context, List<BeanImCompanyListPlus.DataBean.UserListBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterImCompanyLabelHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterImCompanyLabelHolder myHolder = (AdapterImCompanyLabelHolder) holder;
        BeanImCompanyListPlus.DataBean.UserListBean bean=listBeans.get(position);
        myHolder.let.setText(String.valueOf(bean.getHeadLetter()));
        // A new child adapter is made on every bind, so a recycled row never keeps the previous
        // group's people. Its listener is set before setAdapter because the child attaches click
        // handlers only when a listener exists at bind time.
        AdapterImCompanyList adapter=new AdapterImCompanyList(getContext(),bean.getList());
        adapter.setOnImCompanyListClick((view, childPosition) -> {
            if (onImCompanyLabel!=null){
                // position is the group index captured when this row was bound, while
                // childPosition is the child row's layout position at tap time.
                onImCompanyLabel.onImCompanyLabel(view,position,childPosition);
            }
        });
        myHolder.recycler.setAdapter(adapter);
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
        // Either symbol maps straight to the first row without searching.
        if (c == '↑' || c == '☆') {
            return 0;
        }
        // Linear scan that returns the first match: with head letters A, B, D, 'D' gives 2 and 'C'
        // gives -1.
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getHeadLetter() == c) {
                return i;
            }
        }
        return -1;
    }

    class AdapterImCompanyLabelHolder extends RecyclerView.ViewHolder {
        @Find(R.id.let)
        TextView let;
        @Find(R.id.recycler)
        RecyclerView recycler;
        public AdapterImCompanyLabelHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public OnImCompanyLabel getOnImCompanyLabel() {
        return onImCompanyLabel;
    }

    public void setOnImCompanyLabel(OnImCompanyLabel onImCompanyLabel) {
        this.onImCompanyLabel = onImCompanyLabel;
    }

    public interface OnImCompanyLabel {
        void onImCompanyLabel(View view, int position, int childPositon);
    }
}
