/*
 * Builds the user home screen: a banner carousel, a row of five shortcut labels and a short
 * article list with a search box. initView creates both adapters before initData fills the labels,
 * wires search and the see-more link, and sends the banner and article requests, whose replies
 * reach success by request code. Articles are not paged here: each search or bus refresh asks for
 * page 1 with up to 10 items and no category, and replaces the list. The label theme and
 * background image are chosen in initTable from DateUtil.doesThetimematch().
 */
package com.alvavia.cosmeticapp.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPrivacyPolicy;
import com.alvavia.cosmeticapp.activity.find.ActivityFindDetails;
import com.alvavia.cosmeticapp.activity.find.ActivityQuestionnaire;
import com.alvavia.cosmeticapp.activity.im.live.ActivityLiveBroadcastHall;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityMyCoupon;
import com.alvavia.cosmeticapp.activity.user.evaluate.ActivityMyEvaluate;
import com.alvavia.cosmeticapp.activity.user.rowNumber.ActivityRowNumber;
import com.alvavia.cosmeticapp.activity.user.sigin.ActivityUSigin;
import com.alvavia.cosmeticapp.adapter.business.AdapterFindContent;
import com.alvavia.cosmeticapp.adapter.user.AdapterUserHomeLabel;
import com.alvavia.cosmeticapp.bean.BeanFindContent;
import com.alvavia.cosmeticapp.bean.user.BeanUserBanner;
import com.alvavia.cosmeticapp.bean.user.BeanUserHomeLabel;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.GlideImageLoader;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 用户 首页
 */

public class Fragment_U_Home extends BaseFragment implements AdapterFindContent.OnFindContentDetailsClick, Handler.Callback,
        DataBusReceiver, AdapterUserHomeLabel.OnHomeLabelClick {
    @Find(R.id.query)
    EditText query;//搜索

    @Find(R.id.homeBanner)
    Banner homeBanner;
    @Find(R.id.recycler)
    RecyclerView recycler;//文章
    @Find(R.id.recyclerLabel)
    RecyclerView recyclerLabel;//标签
    @Find(R.id.lookMore)
    TextView lookMore;//查看更多文章
    @Find(R.id.layoutDX)
    LinearLayout layoutDX;
    @Find(R.id.img_user_home_bg)
    ImageView imgUserHomeBg;//图片背景

    private AdapterFindContent adapterFindContent;
    private AdapterUserHomeLabel adapterUserHomeLabel;
    /**
     * Articles shown on the home screen; refilled in place on each successful reply.
     */
    private List<BeanFindContent.DataBean.ListBean> contentList = new ArrayList<>();//文章数据
    /**
     * Five shortcut labels whose order fixes the positions handled in onHomeLabelClick.
     */
    private final List<BeanUserHomeLabel> labelList = new ArrayList<>();

    private String search = "";//搜索内容
    private int clientType = 2;
    /**
     * page is reset to 1 but never advanced in this class, so each request fetches only the first
     * 10 articles.
     */
    private int page = 1;
    private int limit = 10;

    private static final int HTTP_APP_QUERY_LIST = 1;//用户首页bannerlist
    private static final int HTTP_FIND_LIST = 2;//搜索文章列表
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Created in initView; the banner click handler reads the stored token from it.
     */
    private SharedPreferenceUtil sp;

    /**
     * Same weak-reference relay as in the find screen: a delayed search message cannot keep the
     * fragment alive and is dropped once the fragment is collected.
     */
    private static class MyHandler extends Handler {
        WeakReference<Fragment_U_Home> mFragment_u_home;

        MyHandler(Fragment_U_Home fragment_u_home) {
            mFragment_u_home = new WeakReference<>(fragment_u_home);
        }

        @Override
        public void handleMessage(Message msg) {
            Fragment_U_Home fragment_u_home = mFragment_u_home.get();
            if (fragment_u_home != null)
                fragment_u_home.handleMessage(msg);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_u_home;
    }

    /**
     * Dispatches on request code. A banner reply with a nonzero code is dropped silently, so the
     * carousel is not set up; an article reply with a nonzero code shows an error toast and keeps
     * the old list.
     */
    @Override
    public void success(int type, String value) {
        switch (type) {
            case HTTP_APP_QUERY_LIST://banner数据
                BeanUserBanner beanUserBanner = new Gson().fromJson(value, BeanUserBanner.class);
                if (beanUserBanner.getCode() != 0) {
                    return;
                }
                initBanner(beanUserBanner.getData());
                break;
            case HTTP_FIND_LIST://获取文章列表
                BeanFindContent beanFindContent = new Gson().fromJson(value, BeanFindContent.class);
                if (beanFindContent.getCode() != 0) {
                    CentralToastUtil.error("获取文章列表异常：" + beanFindContent.getMsg());
                    return;
                }

                //清空数据
                contentList.clear();
                contentList.addAll(beanFindContent.getData().getList());

                adapterFindContent.notifyDataSetChanged();
                // The see-more row appears only when at least six articles came back: 6 shows it,
                // 5 hides it.
                layoutDX.setVisibility(contentList.size() >= 6 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Failures of either request are ignored, leaving the previous banner and list in place.
     */
    @Override
    public void failure(int type, int httpCode, Throwable e) {

    }

    @Override
    public void initView() {
        super.initView();
        // sp is created before initData because the banner click handler reads the token from it.
        sp=new SharedPreferenceUtil(getContext());
        adapterFindContent = new AdapterFindContent(getContext(), contentList);
        adapterFindContent.setColor(getResources().getColor(R.color.white));
        adapterFindContent.setOnFindContentDetailsClick(this);
        recycler.setAdapter(adapterFindContent);

        adapterUserHomeLabel = new AdapterUserHomeLabel(getContext(), labelList);
        adapterUserHomeLabel.setOnHomeLabelClick(this);
        recyclerLabel.setAdapter(adapterUserHomeLabel);

        initData();
    }

    /**
     * initTable runs first so the labels exist before any reply. The search uses the same
     * one-second debounce on message 1002, and see-more posts "jumpFind" on the data bus with no
     * intent.
     */
    private void initData() {
        //标签栏
        initTable();

        //搜索
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {
                if (sequence.length() == 0 || TextUtils.isEmpty(sequence)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                }

                //重新搜索
                if (mHandler.hasMessages(1002))
                    mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });

        //查看更多
        lookMore.setOnClickListener(v -> sendDataToBus("jumpFind", null));

        //轮播图
        apiCenter(getApiService().appQueryList(), HTTP_APP_QUERY_LIST);

        //首页文章列表数据
        apiCenter(getApiService().findList(clientType, page, limit, search, ""), HTTP_FIND_LIST);
    }

    /**
     * 处理首页的轮播图
     */
    public void initBanner(final List<BeanUserBanner.DataBean> bannerList) {
        // Collects one URL per banner in order, so carousel position n matches bannerList entry n
        // for the click handler.
        List<String> imgBanner = new ArrayList<>();
        for (BeanUserBanner.DataBean dataBean : bannerList) {
            imgBanner.add(dataBean.getBannerUrl());
        }
        //设置图片集合
        if (imgBanner.size() == 0) {
            // With no banners a single placeholder entry is shown; clicks then return early
            // because bannerList is empty.
            imgBanner.clear();
            imgBanner.add("R.mipmap.ic_u_home_banner");
        }

        homeBanner.setImageLoader(new GlideImageLoader(2));
        homeBanner.setImages(imgBanner);
        //设置轮播时间
        homeBanner.setDelayTime(5000);
        //设置点击事件
        homeBanner.setOnBannerListener(position -> {
            if (bannerList.size() == 0)
                return;
            BeanUserBanner.DataBean dataBean = bannerList.get(position);
            //1-H5跳转
            if (dataBean.getJumpType() == 1 && !TextUtils.isEmpty(dataBean.getJumpUrl())) {
                // Only jump type 1 with a non-empty URL opens a page: every ${myToken} in the URL
                // is replaced by the stored "token" preference, or by an empty string if none is
                // stored, and the result opens in ActivityPrivacyPolicy with type 3. Other jump
                // types do nothing.
                String bjump_url = dataBean.getJumpUrl().replace("${myToken}", sp.getString("token", ""));
                Bundle bundle = new Bundle();
                bundle.putString("url", bjump_url);
                bundle.putInt("type", 3);
                startActivity(new Intent(getContext(), ActivityPrivacyPolicy.class).putExtras(bundle));
            }
        });

        //开始轮播 放最后
        homeBanner.start();
    }

    /**
     * Opens the questionnaire for articles flagged isHasProblem and the details screen otherwise,
     * passing the article id and clientType.
     */
    @Override
    public void onFindContentDetailsClick(View view, int position) {
        BeanFindContent.DataBean.ListBean dataBean = contentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", dataBean.getId());
        bundle.putInt("clientType", clientType);
        startActivity(new Intent(getContext(), dataBean.isHasProblem() ? ActivityQuestionnaire.class : ActivityFindDetails.class).putExtras(bundle));
    }

    /**
     * Debounced search: takes the trimmed query text and reloads page 1 with no category.
     * MyHandler ignores the return value.
     */
    @Override
    public boolean handleMessage(Message msg) {
        //搜索
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            page = 1;
            //刷新文章列表
            apiCenter(getApiService().findList(clientType, page, limit, search, ""), HTTP_FIND_LIST);
        }
        return false;
    }

    /**
     * Reloads the home articles on the "smartFindList" bus action and keeps the current search
     * text.
     */
    @Override
    public void receiveData(String action, Intent intent) {
        if (TextUtils.equals("smartFindList", action)) {
            page = 1;
            //刷新文章列表
            apiCenter(getApiService().findList(clientType, page, limit, search, ""), HTTP_FIND_LIST);
        }
    }

    /**
     * Positions follow the order in which initTable adds labels in every theme: sign-in, coupons,
     * queue, evaluation, live hall. Any other position does nothing.
     */
    @Override
    public void onHomeLabelClick(View view, int position) {
        switch (position) {
            case 0://签到
                startActivity(ActivityUSigin.class);
                break;
            case 1://卡券
                startActivity(ActivityMyCoupon.class);
                break;
            case 2://排队
                startActivity(ActivityRowNumber.class);
                break;
            case 3://评价
                startActivity(ActivityMyEvaluate.class);
                break;
            case 4://直播大厅
                startActivity(ActivityLiveBroadcastHall.class);
                break;
        }
    }

    //标签栏
    private void initTable() {
        // Cleared first so repeated calls do not stack labels. doesThetimematch() == 1 selects the
        // Christmas icons and colour, 2 the Spring Festival set, anything else the default; each
        // branch adds the same five labels in the same order and sets its matching background.
        labelList.clear();
        if (DateUtil.doesThetimematch() == 1) {//圣诞
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_christmas_sign, "签到", getResources().getColor(R.color.app_color_christmas)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_christmas_coupon, "卡券", getResources().getColor(R.color.app_color_christmas)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_christmas_rownum, "排队", getResources().getColor(R.color.app_color_christmas)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_christmas_evaluate, "评价", getResources().getColor(R.color.app_color_christmas)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_christmas_live, "直播大厅", getResources().getColor(R.color.app_color_christmas)));
            imgUserHomeBg.setImageResource(R.mipmap.ic_home_christmas_bg);
        } else if (DateUtil.doesThetimematch() == 2) {//春节
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_spring_festival_sign, "签到", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_spring_festival_coupon, "卡券", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_spring_festival_rownum, "排队", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_spring_festival_evaluate, "评价", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_spring_festival_live, "直播大厅", getResources().getColor(R.color.app_text_color)));
            imgUserHomeBg.setImageResource(R.mipmap.ic_home_spring_festival_bg);
        } else {
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_sign, "签到", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_coupon, "卡券", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_rownum, "排队", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_evaluate, "评价", getResources().getColor(R.color.app_text_color)));
            labelList.add(new BeanUserHomeLabel(R.mipmap.ic_u_home_live, "直播大厅", getResources().getColor(R.color.app_text_color)));
            imgUserHomeBg.setImageResource(R.mipmap.ic_home_bg);
        }

        // Redrawn here because the adapter was created in initView before this list was filled.
        adapterUserHomeLabel.notifyDataSetChanged();
    }

}
