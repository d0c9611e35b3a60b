/*
 * Lets a user rate a shop item by item and submit the scores together with an optional opinion.
 * initView reads the id and any prefilled content from the arguments, binds the shared list to
 * AdapterReleaseEvaluate and requests the rating items. The adapter's rating callback writes each
 * star into that list, and the submit click reads the list back, requiring every item to be rated.
 * After a successful submit the hosting activity is finished.
 */
package com.alvavia.cosmeticapp.fragment.user.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.user.AdapterReleaseEvaluate;
import com.alvavia.cosmeticapp.bean.BeanEvaluateSuccess;
import com.alvavia.cosmeticapp.bean.user.BeanCreateEvaluate;
import com.alvavia.cosmeticapp.bean.user.BeanReleaseEvaluate;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容院-表单评价
 */
public class FragmentEvaluateFormShop extends BaseFragment implements AdapterReleaseEvaluate.OnOnRatingBarChange {
    private static final int HTTP_EVALUATE_SCORES = 1;
    private static final int HTTP_EVALUATE_SUBMIT = 2;
    @Bind(id = R.id.evaluateCreate)
    ConnerLayout evaluateCreatel;//提交

    @Find(R.id.recycler)
    RecyclerView recycler;//评价项
    @Find(R.id.evaluate_etOpinion)
    EditText evaluate_etOpinion;//意见

    private AdapterReleaseEvaluate adapterReleaseEvaluate;

    /**
     * The same instance is given to the adapter, so replies and rating changes change it in place
     * instead of replacing it.
     */
    private List<BeanReleaseEvaluate.DataBean> list = new ArrayList<>();//评价项
    /**
     * Rebuilt from list on every submit; clearing it first keeps a second tap from sending the
     * same scores twice.
     */
    private List<BeanCreateEvaluate.ScoresBean> scoresBeans = new ArrayList<>();//评分项

    /**
     * Taken from the id argument and used both to fetch the rating items and in the submission
     * body.
     */
    private int id = 0;
    @Override
    protected int getLayout() {
        return R.layout.fragment_evaluate_form_shop;
    }

    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_EVALUATE_SCORES:
                BeanReleaseEvaluate beanReleaseEvaluate = new Gson().fromJson(result, BeanReleaseEvaluate.class);
                if (beanReleaseEvaluate.getCode() != 0) {
                    CentralToastUtil.error("获取评分项异常：" + beanReleaseEvaluate.getMsg());
                    return;
                }
                list.clear();
                list.addAll(beanReleaseEvaluate.getData());
                adapterReleaseEvaluate.notifyDataSetChanged();

                break;
            case HTTP_EVALUATE_SUBMIT:
                BeanEvaluateSuccess beanEvaluateSuccess = new Gson().fromJson(result, BeanEvaluateSuccess.class);
                if (beanEvaluateSuccess.getCode() != 0) {
                    CentralToastUtil.error("发表评价异常：" + beanEvaluateSuccess.getMsg());
                    return;
                }
                // The bus event is sent only when the reply carries a coupon image, so the
                // isShowCouponDialog flag put into it is always true; without a coupon the page
                // just closes.
                if (!TextUtils.isEmpty(beanEvaluateSuccess.getData().getCouponImg())){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowCouponDialog",!TextUtils.isEmpty(beanEvaluateSuccess.getData().getCouponImg()));
                    sendDataToBus("refreshEvaluate",new Intent().putExtras(bundle));
                }
                getActivity().finish();
                break;
        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {

    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // Without arguments the method stops before the adapter is created and before any request
        // is sent.
        if (bundle == null){
            return;
        }
        id = bundle.getInt("id");
        String content = bundle.getString("content");
        evaluate_etOpinion.setText(TextUtils.isEmpty(content)?"":content);

        adapterReleaseEvaluate = new AdapterReleaseEvaluate(getContext(), list);
        adapterReleaseEvaluate.setOnOnRatingBarChange(this);
        recycler.setAdapter(adapterReleaseEvaluate);

        apiCenter(getApiService().scores(id), HTTP_EVALUATE_SCORES);
    }

    @Click(id = {R.id.evaluateCreate})
    private void onClick(View view) {
        switch (view.getId()){
            case R.id.evaluateCreate:
                String opinion = evaluate_etOpinion.getText().toString().trim();

                for (BeanReleaseEvaluate.DataBean dataBean : list) {
                    // A star of 0 marks an unrated item; the first one found is named in the toast
                    // and nothing is submitted.
                    if (dataBean.getStar() == 0){
                        CentralToastUtil.error("请为:"+ dataBean.getTitle() +"打分");
                        return;
                    }
                }

                scoresBeans.clear();
                for (BeanReleaseEvaluate.DataBean dataBean : list) {
                    scoresBeans.add(new BeanCreateEvaluate.ScoresBean(dataBean.getTitle(),dataBean.getStar()));
                }
                // Built from the id, the trimmed opinion, an empty third field and one title/star
                // pair per item, in list order.
                BeanCreateEvaluate beanCreateEvaluate = new BeanCreateEvaluate(id,opinion,"",scoresBeans);
                apiCenter(getApiService().submit(beanCreateEvaluate), HTTP_EVALUATE_SUBMIT);
                break;
        }
    }


    @Override
    public void onOnRatingBarChange(View v, int position, float rating, boolean fromUser) {
        // Stores the float rating on the item at the reported position, then redraws the whole
        // list.
        list.get(position).setStar(rating);
        adapterReleaseEvaluate.notifyDataSetChanged();
    }
}
