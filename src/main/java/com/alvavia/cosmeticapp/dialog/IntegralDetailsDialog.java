/*
 * Shows a closable dialog with a title and a RecyclerView of label/value rows built from one
 * BeanHistoryProject. The caller picks the content through setType and supplies the bean through
 * setBeanHistoryProject, and both must be set before the dialog is first shown because only
 * onCreate reads them. Type 1 lists four amount fields from the shopper amount bean, and types 2
 * and 3 list the surplus repair and surplus project items. The adapter is created in the
 * constructor around the same list object that onCreate fills, and a final notifyDataSetChanged
 * makes the rows appear.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.AdapterIntegralDetails;
import com.alvavia.cosmeticapp.bean.currency.BeanHistoryIntegralDetails;
import com.alvavia.cosmeticapp.bean.currency.BeanHistoryProject;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailsDialog extends Dialog {

    @Find
    TextView name;
    @Find
    RecyclerView recycler;
    @Find
    ImageView close;

    /**
     * Built in both constructors around the list field, so it renders whatever onCreate later puts
     * into that list.
     */
    private AdapterIntegralDetails adapterIntegralDetails;

    private Context context;
    /**
     * Only 1, 2 and 3 fill the list; any other value leaves the list as it was and the title
     * empty.
     */
    private int type;
    private BeanHistoryProject beanHistoryProject;
    /**
     * Handed to the adapter at construction and filled in place in onCreate.
     */
    private List<BeanHistoryIntegralDetails> list = new ArrayList<>();

    public IntegralDetailsDialog(Context context) {
        super(context);
        this.context = context;
        adapterIntegralDetails = new AdapterIntegralDetails(context, list);
    }

    /**
     * Like the other constructor, this creates the adapter that onCreate attaches to the recycler.
     */
    public IntegralDetailsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        adapterIntegralDetails = new AdapterIntegralDetails(context, list);
    }

    /**
     * Read only in onCreate, so a value set after the first show does not change what is
     * displayed.
     */
    public IntegralDetailsDialog setType(int type) {
        this.type = type;
        return this;
    }

    public IntegralDetailsDialog setBeanHistoryProject(BeanHistoryProject beanHistoryProject) {
        this.beanHistoryProject = beanHistoryProject;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_details);
        ViewUtil.find(this);
        recycler.setAdapter(adapterIntegralDetails);
        close.setOnClickListener(v -> dismiss());
        // Stays empty when no bean is set or the type is not 1 to 3, giving a blank title.
        String tip = "";
        if (beanHistoryProject != null) {
            if (type == 1) {
                // Cleared before each fill so that a repeated onCreate does not append duplicate
                // rows to the shared list.
                list.clear();
                BeanHistoryProject.ShopperAmountBean shopperAmount = beanHistoryProject.getShopperAmount();
                // Each of the four amount fields falls back to "0" when it is null, so every row
                // has a value.
                list.add(new BeanHistoryIntegralDetails("充值积分", shopperAmount.getAmount() == null ? "0" : shopperAmount.getAmount()));
                list.add(new BeanHistoryIntegralDetails("赠送积分", shopperAmount.getSendAmount() == null ? "0" : shopperAmount.getSendAmount()));
                list.add(new BeanHistoryIntegralDetails("开单赠送积分", shopperAmount.getOpenOrderSend() == null ? "0" : shopperAmount.getOpenOrderSend()));
                list.add(new BeanHistoryIntegralDetails("定金积分", shopperAmount.getDeposit() == null ? "0" : shopperAmount.getDeposit()));
                tip = "积分组成";
            } else if (type == 2) {
                list.clear();
                List<BeanHistoryProject.SurplusRepairListBean> surplusRepairList = beanHistoryProject.getSurplusRepairList();
                for (BeanHistoryProject.SurplusRepairListBean item : surplusRepairList) {
                    // Each label joins the project name and part name with a hyphen, so "A" and
                    // "B" become "A-B"; the count is shown through String.valueOf.
                    list.add(new BeanHistoryIntegralDetails(item.getProjectName() + "-" + item.getPartName(), String.valueOf(item.getProjectNum())));
                }
                tip = "剩余修复项目列表";
            } else if (type == 3) {
                list.clear();
                List<BeanHistoryProject.SurplusProjectListBean> surplusProjectList = beanHistoryProject.getSurplusProjectList();
                for (BeanHistoryProject.SurplusProjectListBean item : surplusProjectList) {
                    list.add(new BeanHistoryIntegralDetails(item.getProjectName() + "-" + item.getPartName(), String.valueOf(item.getProjectNum())));
                }
                tip = "剩余项目列表";
            }
        }
        name.setText(tip);
        // Needed because the shared list changed after the adapter was attached to the recycler.
        adapterIntegralDetails.notifyDataSetChanged();
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 70% of the display width, truncated: 1080 px gives 756.
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);
    }
}
