/*
 * Collects visitor details for a work log one guest at a time. Tapping the "add another" row reads
 * the name, phone and details fields plus a returning-customer switch, validates them, and appends
 * a BeanSeeVisitorsDetails entry to a list. The form is then reset for the next guest, whose
 * number comes from the list size. The same list backs the RecyclerView adapter, which calls
 * onAdapterJournalAddClick to remove an entry. The bar's confirm button only shows a toast.
 */
package com.alvavia.cosmeticapp.activity.business.journal;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterJournalAdd;
import com.alvavia.cosmeticapp.bean.BeanSeeVisitorsDetails;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

//添加见客详情页面
public class ActivityJournalAddVisitor extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterJournalAdd.OnAdapterJournalAddClick {


    @Find(R.id.add_recycler)
    RecyclerView add_recycler;
    @Find(R.id.again_add)
    LinearLayout again_add;
    @Find(R.id.input_num)
    TextView input_num;
    @Find(R.id.input_name)
    EditText input_name;
    @Find(R.id.input_phone)
    EditText input_phone;
    @Find(R.id.input_details)
    EditText input_details;
    @Find(R.id.input_isOld)
    Switch input_isOld;

    private String TAG = "ActivityJournalAddVisitor";
    private AdapterJournalAdd adapterJournalAdd;
    /**
     * Shared with the adapter by reference, so every add or remove here must be followed by a
     * notify call.
     */
    private List<BeanSeeVisitorsDetails> beanSeeVisitorsDetailsList = new ArrayList<>();
    /**
     * Hold the last values read from the form; each one is reset to "" after a successful add.
     */
    private String name = "", phone = "", detils = "", num = "";
    /**
     * Mirrors the switch: onCheckedChanged writes it and the add step reads it when building an
     * entry.
     */
    private boolean isCleck;

    @Override
    protected int getLayout() {
        return R.layout.activity_journal_add_visitor;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("添加见客详情");
        setBarRightTitle("确定", v -> {
            CentralToastUtil.info("提交见客详情");
        });

        again_add.setOnClickListener(this);
        input_isOld.setOnCheckedChangeListener(this);

        adapterJournalAdd = new AdapterJournalAdd(this, beanSeeVisitorsDetailsList);
        adapterJournalAdd.setClick(this);
        add_recycler.setAdapter(adapterJournalAdd);
        // Shows the number the next guest will get, which is the list size plus one, so an empty
        // list shows "客人1".
        input_num.setText(String.format("客人%s", beanSeeVisitorsDetailsList.size() + 1));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_add:
                //接着添加
                name = input_name.getText().toString().trim();
                phone = input_phone.getText().toString().trim();
                detils = input_details.getText().toString().trim();
                // The number is taken before the add, so with two guests stored the new one is
                // labelled "客人3".
                num = "客人" + (beanSeeVisitorsDetailsList.size() + 1);

                // All three fields must be non-empty after trimming, and then the phone must pass
                // StringUtils.isMobile. If either check fails, an error toast is shown and the
                // list is left unchanged.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(detils)) {
                    if (StringUtils.isMobile(phone)) {
                        beanSeeVisitorsDetailsList.add(new BeanSeeVisitorsDetails(num, name, phone, isCleck, detils));
                        Log.e(TAG, "onClick: " + new Gson().toJson(beanSeeVisitorsDetailsList));
                        adapterJournalAdd.notifyDataSetChanged();
                        // Each setText assigns "" to the field and passes that same value,
                        // clearing the stored field and the view together.
                        input_name.setText(name = "");
                        input_phone.setText(phone = "");
                        // setChecked(false) only calls onCheckedChanged when the switch was on, so
                        // isCleck is also reset explicitly below for the case where it was already
                        // off.
                        input_isOld.setChecked(false);
                        input_details.setText(detils = "");
                        input_num.setText(String.format("客人%s", beanSeeVisitorsDetailsList.size() + 1));
                        isCleck = false;
                    } else {
                        CentralToastUtil.error("手机号不正确");
                    }
                } else {
                    CentralToastUtil.error("必填项，不能为空");
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //是否是老客户
        isCleck = isChecked;
    }

    @Override
    public void onAdapterJournalAddClick(View v, int mPosition) {
        // mPosition must be a valid index from the adapter. After the removal, the items that
        // followed are rebound so they pick up their new positions: removing index 1 from four
        // items leaves three and rebinds the range (1, 2). Nothing is rebound when the last item
        // was removed.
        beanSeeVisitorsDetailsList.remove(mPosition);
        adapterJournalAdd.notifyItemRemoved(mPosition);
        if (mPosition != beanSeeVisitorsDetailsList.size()) {
            adapterJournalAdd.notifyItemRangeChanged(mPosition, beanSeeVisitorsDetailsList.size() - mPosition);
        }
    }

    /**
     * No request is issued here, so both network callbacks are empty.
     */
    @Override
    public void success(int mark, String response) {

    }

    @Override
    public void failure(int mark, int code, Throwable e) {

    }


}
