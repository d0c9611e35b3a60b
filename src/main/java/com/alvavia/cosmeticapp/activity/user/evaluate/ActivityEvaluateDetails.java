/*
 * Shows one submitted evaluation, passed in as a serializable "bean" extra, then fetches its
 * additional reviews. initView fills either the expandable list (type 1, from getScoresB) or the
 * recycler (other types, from the converted scores), sets the overall comment text and sends the
 * additional-list request. success() loads the reply into reveiewList and shows the review section
 * only when that list has entries.
 */
package com.alvavia.cosmeticapp.activity.user.evaluate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterEvaluateReview;
import com.alvavia.cosmeticapp.adapter.user.AdapterReleaseEvaluate;
import com.alvavia.cosmeticapp.adapter.user.AdapterReleaseEvaluateExtendableList;
import com.alvavia.cosmeticapp.bean.user.BeanEvaluateReview;
import com.alvavia.cosmeticapp.bean.user.BeanReleaseEvaluate;
import com.alvavia.cosmeticapp.bean.user.BeanUserMyEvaluate;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityEvaluateDetails extends BaseActivity {
    /**
     * This request code routes the additional-list reply to its branch in success().
     */
    private static final int HTTP_EVALUATE_ADDITIONAL_LIST = 0x1;

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.expandList)
    CustomExpandableListView expandList;
    @Find(R.id.comprehensiveEvaluate)
    TextView comprehensiveEvaluate;
    @Find(R.id.layoutReview)
    RelativeLayout layoutReview;
    @Find(R.id.recyclerReview)
    RecyclerView recyclerReview;
    private List<BeanReleaseEvaluate.DataBean> list = new ArrayList<>();
    /**
     * The review adapter is built over this same list, so success() refills it in place and
     * notifies instead of replacing it.
     */
    private List<BeanEvaluateReview.DataBean> reveiewList = new ArrayList<>();
    private AdapterEvaluateReview adapterEvaluateReview;

    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_EVALUATE_ADDITIONAL_LIST) {
            BeanEvaluateReview beanEvaluateReview = new Gson().fromJson(response, BeanEvaluateReview.class);
            // A non-zero reply code hides the review section and leaves any earlier entries in the
            // list.
            if (beanEvaluateReview.getCode() != 0) {
                layoutReview.setVisibility(View.GONE);
                return;
            }
            reveiewList.clear();
            reveiewList.addAll(beanEvaluateReview.getData());
            // For example, zero returned entries hide the section and three entries show it.
            layoutReview.setVisibility(reveiewList.size() != 0 ? View.VISIBLE : View.GONE);
            adapterEvaluateReview.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int statusCode, Throwable error) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("评价详情");
        // The review adapter is attached before any early return, so the review list is wired up
        // even when no bean arrives.
        adapterEvaluateReview = new AdapterEvaluateReview(this, reveiewList);
        recyclerReview.setAdapter(adapterEvaluateReview);
        if (getIntent() == null) {
            CentralToastUtil.error("评价详情异常");
            finish();
            return;
        }
        int type = getIntent().getIntExtra("type", 1);
        BeanUserMyEvaluate.DataBean.ListBean bean = (BeanUserMyEvaluate.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        // Without a bean, neither list nor the comment text is filled and no request is sent.
        if (null == bean) return;
        // The two lists are exclusive: type 1 shows the expandable list, and any other type shows
        // the recycler.
        expandList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        recycler.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        if (type == 1) {
            List<BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean> scoresBBeans = bean.getScoresB();
            AdapterReleaseEvaluateExtendableList adapter = new AdapterReleaseEvaluateExtendableList(scoresBBeans, this);
            adapter.setClick(true);
            expandList.setAdapter(adapter);
        } else if (bean.getScores().size() != 0) {
            list.clear();
            for (BeanUserMyEvaluate.DataBean.ListBean.ScoresBean scoresBean : bean.getScores()) {
                // Each score becomes one star-and-title row in the form the release adapter
                // expects.
                list.add(new BeanReleaseEvaluate.DataBean(scoresBean.getStar(), scoresBean.getTitle()));
            }

            AdapterReleaseEvaluate adapter = new AdapterReleaseEvaluate(this, list);
            adapter.setClick(true);
            recycler.setAdapter(adapter);
        }

        // Empty content shows a fixed placeholder under the label instead of an empty line.
        comprehensiveEvaluate.setText(StringUtils.isEmpty(bean.getContent()) ? "综合评价：\n无" : "综合评价：\n" + bean.getContent());
        // The request is keyed by the bean's id, and its reply is handled in success().
        apiCenter(getApiService().additionalList(bean.getId()), HTTP_EVALUATE_ADDITIONAL_LIST);
    }
}
