/*
 * Lets a user rate a home-visit service in groups of items and submit the scores together with an
 * optional opinion. initView reads the id and any prefilled content from the arguments, binds the
 * shared list to AdapterReleaseEvaluateGroup and requests the groups. The first group is opened
 * when the groups arrive, and the adapter's callback toggles a group open or closed. The submit
 * click turns every group's scores into a nested request body without validating them, and a
 * successful reply finishes the hosting activity.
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
import com.alvavia.cosmeticapp.adapter.user.AdapterReleaseEvaluateGroup;
import com.alvavia.cosmeticapp.bean.BeanEvaluateSuccess;
import com.alvavia.cosmeticapp.bean.user.BeanCreateEvaluate2;
import com.alvavia.cosmeticapp.bean.user.BeanReleaseEvaluate2;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户-评价美容院-上门-表单评价
 */
public class FragmentEvaluateToDoor extends BaseFragment implements AdapterReleaseEvaluateGroup.OnShowOrHide {
    private static final int HTTP_EVALUATE_SCORES = 1;
    private static final int HTTP_EVALUATE_SUBMIT = 2;
    @Bind(id = R.id.evaluateCreate)
    ConnerLayout evaluateCreatel;//提交

    @Find(R.id.recycler)
    RecyclerView recycler;//评价项
    @Find(R.id.evaluate_etOpinion)
    EditText evaluate_etOpinion;//意见

    private AdapterReleaseEvaluateGroup adapterReleaseEvaluateGroup;

    /**
     * The same instance is given to the adapter; each group holds its own scores and a show flag
     * that is toggled here.
     */
    private List<BeanReleaseEvaluate2.DataBean> list = new ArrayList<>();//评价项

    private int id = 0;
    private String batchId = "";
    @Override
    protected int getLayout() {
        return R.layout.fragment_evaluate_to_door;
    }

    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_EVALUATE_SCORES:
                BeanReleaseEvaluate2 beanReleaseEvaluate2 = new Gson().fromJson(result, BeanReleaseEvaluate2.class);
                if (beanReleaseEvaluate2.getCode() != 0) {
                    CentralToastUtil.error("获取评分项异常：" + beanReleaseEvaluate2.getMsg());
                    return;
                }
                list.clear();
                list.addAll(beanReleaseEvaluate2.getData());
                // Only the first group starts expanded; an empty reply leaves nothing to open.
                if (list.size() != 0){
                    list.get(0).setShow(true);
                }
                adapterReleaseEvaluateGroup.notifyDataSetChanged();
                break;
            case HTTP_EVALUATE_SUBMIT:
                BeanEvaluateSuccess beanEvaluateSuccess = new Gson().fromJson(result, BeanEvaluateSuccess.class);
                if (beanEvaluateSuccess.getCode() != 0) {
                    CentralToastUtil.error("发表评价异常：" + beanEvaluateSuccess.getMsg());
                    return;
                }
                // The flag is set only inside this check, so it is always true when sent; without
                // a coupon image the page closes without the bus event.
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
        if (bundle == null){
            return;
        }
        id = bundle.getInt("id");
        String content = bundle.getString("content");
        evaluate_etOpinion.setText(TextUtils.isEmpty(content)?"":content);

        adapterReleaseEvaluateGroup = new AdapterReleaseEvaluateGroup(getContext(), list);
        adapterReleaseEvaluateGroup.setOnShowOrHide(this);
        recycler.setAdapter(adapterReleaseEvaluateGroup);

        apiCenter(getApiService().scores(id), HTTP_EVALUATE_SCORES);
    }

    @Click(id = {R.id.evaluateCreate})
    private void onClick(View view) {
        switch (view.getId()){
            case R.id.evaluateCreate:
                String opinion = evaluate_etOpinion.getText().toString().trim();

                // Mirrors the nested shape of list: one ScoresBBean per group, each holding that
                // group's star/title pairs, built fresh on every tap.
                List<BeanCreateEvaluate2.ScoresBBean> scoresBB = new ArrayList<>();
                for (BeanReleaseEvaluate2.DataBean dataBean : list) {
                    List<BeanCreateEvaluate2.ScoresBBean.ScoresBean>  scoresBeans = new ArrayList<>();
                    for (BeanReleaseEvaluate2.DataBean.ScoresBean scoresBean : dataBean.getScores()) {
                        // The float star is cast to int, which drops any fraction, so 4.5 is sent
                        // as 4; an unrated 0 goes out as 0 because nothing checks for it.
                        scoresBeans.add(new BeanCreateEvaluate2.ScoresBBean.ScoresBean((int)scoresBean.getStar(),scoresBean.getTitle()));
                    }
                    scoresBB.add(new BeanCreateEvaluate2.ScoresBBean(scoresBeans));
                }
                // id is sent as a string, so 12 becomes "12", together with the trimmed opinion
                // and the batchId field.
                BeanCreateEvaluate2 beanCreateEvaluate = new BeanCreateEvaluate2(String.valueOf(id),opinion,batchId,scoresBB);
                apiCenter(getApiService().submit2(beanCreateEvaluate), HTTP_EVALUATE_SUBMIT);
                break;
        }
    }


    @Override
    public void onRatingBarChange(View v, int position) {
        BeanReleaseEvaluate2.DataBean dataBean = list.get(position);
        dataBean.setShow(!dataBean.isShow());
        adapterReleaseEvaluateGroup.notifyItemChanged(position);
    }
}
