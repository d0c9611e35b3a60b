/*
 * Shows the user's saved bank information labels, lets one be removed after a confirmation dialog,
 * and returns a tapped label's payee, card number and bank to the caller. initView sends the list
 * query and builds the nested adapter over dataBeans, which the adapter holds by reference, so
 * success only has to replace the list contents and notify. The adapter reports taps on a row's
 * layout or its clear icon through one callback that receives the clicked view, and the activity
 * switches on that view's id. A successful removal sends a fresh list query instead of deleting
 * the row locally.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanPayBankSelectLabel;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityPayBankSelectLabel extends BaseActivity {

    @Find(R.id.recycler)
    RecyclerView recycler;//标签列表

    /**
     * Same list instance the adapter reads from; its contents are replaced in place, because
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<BeanPayBankSelectLabel.DataBean> dataBeans = new ArrayList<>();
    private AdapterPayBankSelectLabel adapterPayBankSelectLabel;

    private final static int HTTP_BANKLABEL_QUERY_LISTBYUSERID = 1;//查询列表
    private final static int HTTP_BANKLABEL_REMOVE = 2;//移除标签


    @Override
    public void success(int requestCode, String response) {
        // Request codes separate the list load (1) from a removal (2); both responses are read for
        // code 0 as success and otherwise show the server's message.
        if (requestCode == HTTP_BANKLABEL_QUERY_LISTBYUSERID) {
            Gson gson = new Gson();
            BeanPayBankSelectLabel beanPayBankSelectLabel = gson.fromJson(response, BeanPayBankSelectLabel.class);
            if (beanPayBankSelectLabel.getCode() == 0) {
                dataBeans.clear();
                dataBeans.addAll(beanPayBankSelectLabel.getData());
                adapterPayBankSelectLabel.notifyDataSetChanged();
            } else {
                CentralToastUtil.error("获取标签异常：" + beanPayBankSelectLabel.getMsg());
            }
        } else if (requestCode == HTTP_BANKLABEL_REMOVE) {
            Gson gson = new Gson();
            BeanSuccess beanSuccess = gson.fromJson(response, BeanSuccess.class);
            if (beanSuccess.getCode() == 0) {
                CentralToastUtil.info("已移除标签");
                // Reloads from the server after removal so the list matches what remains stored.
                apiCenter(getApiService().bankQueryListByUserId(), HTTP_BANKLABEL_QUERY_LISTBYUSERID);
            } else {
                CentralToastUtil.error("移除标签异常：" + beanSuccess.getMsg());
            }
        }
    }


    @Override
    public void failure(int requestCode, int code, Throwable throwable) {

    }


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择预留银行信息标签");
        apiCenter(getApiService().bankQueryListByUserId(), HTTP_BANKLABEL_QUERY_LISTBYUSERID);
        adapterPayBankSelectLabel = new AdapterPayBankSelectLabel(this, dataBeans);
        recycler.setAdapter(adapterPayBankSelectLabel);
        // Set while the list is still empty, before any rows bind; bindView attaches click
        // handlers only when a listener exists, so rows bound without one would not react to taps.
        adapterPayBankSelectLabel.setOnPayBankSelectClick((view, pos) -> {
            // The row is looked up at tap time and captured by the dialog lambda, so confirming
            // removes that row's id.
            BeanPayBankSelectLabel.DataBean bean = dataBeans.get(pos);
            switch (view.getId()) {
                case R.id.clear:
                    CurrencyDialog remindDialog = new CurrencyDialog(ActivityPayBankSelectLabel.this, R.style.DialogTheme);
                    remindDialog
                            .setTitle("是否要删除该预留信息？")
                            .setOnConfirmClickListener(v -> apiCenter(getApiService().bankRemove(bean.getId()), HTTP_BANKLABEL_REMOVE))
                            .show();
                    break;
                case R.id.layout:
                    Bundle bundle = new Bundle();
                    bundle.putString("bankCard", bean.getBankCard());
                    bundle.putString("bankOfDeposit", bean.getBankOfDeposit());
                    bundle.putString("payee", bean.getPayee());
                    // The caller's "index" extra, 0 if absent, is echoed back unchanged alongside
                    // the three bank fields.
                    bundle.putInt("index", getIntent().getIntExtra("index", 0));
                    setResult(RESULT_OK, new Intent().putExtras(bundle));
                    finish();
                    break;
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_pay_bank_select_label;
    }

    /**
     * Adapter over the activity's list that fills each row with payee, card number and bank and
     * forwards taps on the row layout or its clear icon to one callback.
     */
    static class AdapterPayBankSelectLabel extends RecyclerHolderBaseAdapter {
        private List<BeanPayBankSelectLabel.DataBean> list;
        private OnPayBankSelectClick onPayBankSelectClick;

        AdapterPayBankSelectLabel(Context context, List<BeanPayBankSelectLabel.DataBean> list) {
            super(context);
            this.list = list;
        }

        @Override
        public int getLayout(int viewType) {
            return R.layout.item_pay_bank_selected_label;
        }


        @Override
        public RecyclerView.ViewHolder newHolder(View itemView) {
            return new AdapterPayBankSelectLabelHolder(itemView);
        }


        @Override
        public void bindView(RecyclerView.ViewHolder holder, int position) {
            AdapterPayBankSelectLabelHolder selectLabelHolder = (AdapterPayBankSelectLabelHolder) holder;
            BeanPayBankSelectLabel.DataBean dataBean = list.get(position);
            selectLabelHolder.item_etCompany.setText(dataBean.getPayee());
            selectLabelHolder.item_etBankNum.setText(dataBean.getBankCard());
            selectLabelHolder.item_etBankAddress.setText(dataBean.getBankOfDeposit());
            if (onPayBankSelectClick != null) {
                // Uses getLayoutPosition at click time rather than the bind-time position, so the
                // reported index follows the row if it has moved since it was bound.
                selectLabelHolder.layout.setOnClickListener(view -> {
                    int layoutPosition = selectLabelHolder.getLayoutPosition();
                    onPayBankSelectClick.onPayBankSelectClick(selectLabelHolder.layout, layoutPosition);
                });
                selectLabelHolder.clear.setOnClickListener(view -> {
                    int layoutPosition = selectLabelHolder.getLayoutPosition();
                    onPayBankSelectClick.onPayBankSelectClick(selectLabelHolder.clear, layoutPosition);
                });
            }
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }


        public void setOnPayBankSelectClick(OnPayBankSelectClick onPayBankSelectClick) {
            this.onPayBankSelectClick = onPayBankSelectClick;
        }

        class AdapterPayBankSelectLabelHolder extends RecyclerView.ViewHolder {

            @Find(R.id.layout)
            ConstraintLayout layout;//布局
            @Find(R.id.item_etCompany)
            TextView item_etCompany;//name
            @Find(R.id.item_etBankAddress)
            TextView item_etBankAddress;//bankAddress
            @Find(R.id.item_etBankNum)
            TextView item_etBankNum;//bankNum
            @Find(R.id.clear)
            ImageView clear;//移除标签

            public AdapterPayBankSelectLabelHolder(View itemView) {
                super(itemView);
                ViewUtil.find(this, itemView);
            }
        }

        /**
         * One callback for both clickable parts; implementations tell them apart by the view
         * passed, either layout or clear.
         */
        public interface OnPayBankSelectClick {
            void onPayBankSelectClick(View view, int position);
        }

    }
}
