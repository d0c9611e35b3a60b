/*
 * Shows one discovery article. initView reads its id and client type from the launching intent and
 * fires two requests, one for the article detail and one for a recommendation list; success routes
 * each response by request code. The detail response fills the title, time, HTML body, labels,
 * helpful button, collect icon and coupon, and stores the article in bean, which the share and
 * coupon actions read. Collect and helpful taps send requests keyed by id and redraw from the
 * state the server returns. Tapping a recommendation opens another instance of this screen.
 */
package com.alvavia.cosmeticapp.activity.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookListPhoto;
import com.alvavia.cosmeticapp.adapter.business.AdaprterFindLabel;
import com.alvavia.cosmeticapp.adapter.business.AdapterFindRecommend;
import com.alvavia.cosmeticapp.bean.BeanFindDetails;
import com.alvavia.cosmeticapp.bean.BeanFindRecommend;
import com.alvavia.cosmeticapp.bean.BeanLikeAndStar;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CouponSuccessDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.alvavia.cosmeticapp.views.HtmlView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现-详情
 */
public class ActivityFindDetails extends BaseActivity implements View.OnClickListener, AdapterFindRecommend.OnFindRecommendClick {

    /**
     * Request codes handed to apiCenter and matched in success; each value must stay distinct so
     * responses route to the right case.
     */
    private static final int HTTP_FIND_DETAIL = 1;
    private static final int HTTP_FIND_STAR = 2;
    private static final int HTTP_FIND_LIKE = 3;
    private static final int HTTP_ADVERTORIAL_RECEIVED = 4;
    private static final int HTTP_FIND_RECOMMEND = 5;

    @Find(R.id.ivBack) ImageView ivBack;                            // 返回
    @Find(R.id.share) ImageView share;                              // 右上角分享按钮
    @Find(R.id.title) TextView title;                               // 标题
    @Find(R.id.time) TextView time;                                 // 时间
    @Find(R.id.isCollection) ImageView isCollection;                // 是否收藏
    @Find(R.id.coupon) ImageView coupon;                            // 优惠券

    @Find(R.id.contentWeb) HtmlView contentWeb;                     // 内容(html)
    @Find(R.id.labelRecycler) RecyclerView labelRecycler;           // 标签列表

    @Find(R.id.layoutHelp) ConnerLayout layoutHelp;                 // 有帮助布局
    @Find(R.id.layoutRecommend) RelativeLayout layoutRecommend;     // 为你推荐布局
    @Find(R.id.imgHelp) ImageView imgHelp;                          // 有帮助Icon
    @Find(R.id.tvHelp) TextView tvHelp;                             // 有帮助文本

    @Find(R.id.recommendRecycler) RecyclerView recommendRecycler;   // 为你推荐列表

    /**
     * These lists are shared with the two adapters and are cleared and refilled in place before
     * notifying, so each adapter keeps the same list instance.
     */
    private List<BeanFindRecommend.DataBean> contentList = new ArrayList<>();
    private AdapterFindRecommend adapterFindRecommend;
    private AdaprterFindLabel adaprterFindLabel;
    private List<String> label = new ArrayList<>();

    /**
     * Stays null until a detail request succeeds; share and coupon taps check it, while collect
     * and helpful taps use id instead.
     */
    private BeanFindDetails.DataBean bean = null;

    private int id = 0;                // 文章id
    /**
     * Both values are overwritten in initView from the intent, where a missing extra gives 0 for
     * id and 1 for clientType.
     */
    private int clientType = 2;        // 客户类型

    @Override
    protected int getLayout() {
        return R.layout.activity_find_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // From API 21 the layout extends under the status bar, which is painted white with the
        // light-status-bar flag set.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        ivBack.setOnClickListener(this);
        isCollection.setOnClickListener(this);
        layoutHelp.setOnClickListener(this);
        coupon.setOnClickListener(this);
        share.setOnClickListener(this);

        // 获取文章id
        id = getIntent().getIntExtra("id", 0);
        // 获取客户类型
        clientType = getIntent().getIntExtra("clientType", 1);

        // 为你推荐
        adapterFindRecommend = new AdapterFindRecommend(this, contentList);
        adapterFindRecommend.setOnFindRecommendClick(this);
        // Adapters are attached with empty lists before the requests go out, so a response only
        // has to refill the list and notify.
        recommendRecycler.setAdapter(adapterFindRecommend);
        // 标签列表
        adaprterFindLabel = new AdaprterFindLabel(this, label);
        labelRecycler.setAdapter(adaprterFindLabel);

        // 文章详情
        apiCenter(getApiService().findDetail(id), HTTP_FIND_DETAIL);
        // 为你推荐
        apiCenter(getApiService().findRecommend(clientType), HTTP_FIND_RECOMMEND);
    }

    @Override
    public void failure(int requestCode, int e, Throwable response) {
    }

    @Override
    public void success(int requestCode, String response) {
        switch (requestCode) {
            case HTTP_FIND_DETAIL:                          // 文章详情
                BeanFindDetails beanFindDetails =
                        new Gson().fromJson(response, BeanFindDetails.class);
                // A non-zero code only shows a toast with the server message and leaves every view
                // and bean unchanged.
                if (beanFindDetails.getCode() == 0) {
                    bean = beanFindDetails.getData();
                    title.setText(bean.getTitle());
                    time.setText(bean.getLatestTime());
                    isCollection.setImageResource(bean.isStar() ?
                            R.mipmap.ic_collection_selected : R.mipmap.ic_collection_nore);
                    // The trimmed HTML is loaded. Links open in an external ACTION_VIEW activity,
                    // and a tapped image opens ActivityLookListPhoto with the image list and the
                    // tapped index.
                    String content = beanFindDetails.getData().getContent().trim();
                    contentWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    contentWeb.urlClick(url -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }).imageClick((list, position) -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putSerializable("list", (Serializable) list);
                        startActivity(new Intent(this, ActivityLookListPhoto.class).putExtras(bundle));
                    }).setHtml(content);
                    // 更新有帮助
                    imgHelp.setImageResource(bean.isLike() ?
                            R.mipmap.ic_find_fabulous_write : R.mipmap.ic_find_fabulous);
                    // Liked state shows the alternate icon and white text on an app_color fill and
                    // border; not liked shows app_color text on the color_f5f5 fill and border.
                    tvHelp.setText("有帮助(" + bean.getLikeNum() + ")");
                    tvHelp.setTextColor(getResources().getColor(bean.isLike() ? R.color.white : R.color.app_color));
                    layoutHelp.setBorderColor(getResources().getColor(bean.isLike() ?
                            R.color.app_color : R.color.color_f5f5));
                    layoutHelp.setFillColor(getResources().getColor(bean.isLike() ?
                            R.color.app_color : R.color.color_f5f5));
                    // 优惠券显隐判断
                    coupon.setVisibility(bean.isHasCoupon() ? View.VISIBLE : View.GONE);
                    // 优惠券图片
                    if (!TextUtils.isEmpty(bean.getCouponImg())) {
                        GlideImgUtils.GlideImgUtils(this, bean.getCouponImg(), coupon);
                    }
                    // 更新标签列表
                    label.clear();
                    // A null or empty label becomes "" before splitting, and the resulting array
                    // replaces the whole label list.
                    label.addAll(Arrays.asList(
                            StringUtils.StringTolist(TextUtils.isEmpty(bean.getLabel()) ? "" : bean.getLabel())));
                    adaprterFindLabel.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取详情异常：" + beanFindDetails.getMsg());
                }
                break;
            case HTTP_FIND_STAR:                            // 文章收藏
                BeanLikeAndStar beanStar =
                        new Gson().fromJson(response, BeanLikeAndStar.class);
                // The icon follows the star state returned by the server rather than a local
                // toggle, and smartMyCollection is posted so collection lists elsewhere can
                // refresh.
                if (beanStar.getCode() == 0) {
                    CentralToastUtil.info(beanStar.getData().isStar() ? "已收藏" : "已取消收藏");
                    isCollection.setImageResource(
                            beanStar.getData().isStar() ? R.mipmap.ic_collection_selected : R.mipmap.ic_collection_nore);
                    sendDataToBus("smartMyCollection", null);
                } else {
                    CentralToastUtil.error("收藏/取消收藏异常：" + beanStar.getMsg());
                }
                break;
            case HTTP_FIND_LIKE:                           // 是否有帮助
                BeanLikeAndStar beanLikeAndStar =
                        new Gson().fromJson(response, BeanLikeAndStar.class);
                if (beanLikeAndStar.getCode() == 0) {
                    BeanLikeAndStar.DataBean dataBean = beanLikeAndStar.getData();
                    CentralToastUtil.info(dataBean.isLike() ? "赞呀~" : "啧~不赞了");
                    imgHelp.setImageResource(dataBean.isLike() ? R.mipmap.ic_find_fabulous_write : R.mipmap.ic_find_fabulous);
                    // Same styling rules as the detail response, driven by the returned like state
                    // and count.
                    tvHelp.setText(String.format("有帮助(%s)", dataBean.getLikeNum()));
                    tvHelp.setTextColor(getResources().getColor(dataBean.isLike() ? R.color.white : R.color.app_color));
                    layoutHelp.setBorderColor(getResources().getColor(dataBean.isLike() ? R.color.app_color : R.color.color_f5f5));
                    layoutHelp.setFillColor(getResources().getColor(dataBean.isLike() ? R.color.app_color : R.color.color_f5f5));
                } else {
                    CentralToastUtil.error("点赞/取消点赞异常：" + beanLikeAndStar.getMsg());
                }
                break;
            case HTTP_ADVERTORIAL_RECEIVED:                // 领取优惠券
                BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
                if (beanSuccess.getCode() == 0) {
                    // Code 0 shows the success dialog; otherwise the server message becomes the
                    // dialog title, or a fixed fallback when that message is empty.
                    new CouponSuccessDialog(this, R.style.DialogTheme).show();
                } else {
                    new CurrencyDialog(this, R.style.DialogTheme).setTitle(
                            TextUtils.isEmpty(beanSuccess.getMsg()) ?
                                    "当前优惠券为不可领取状态,请联系客服~" : beanSuccess.getMsg()).show();
                }
                break;
            case HTTP_FIND_RECOMMEND:                      // 获取为你推荐
                BeanFindRecommend beanFindRecommend =
                        new Gson().fromJson(response, BeanFindRecommend.class);
                if (beanFindRecommend.getCode() == 0) {
                    contentList.clear();
                    contentList.addAll(beanFindRecommend.getData());
                    adapterFindRecommend.notifyDataSetChanged();
                    // Either an empty list or an error code hides the whole recommendation
                    // section.
                    layoutRecommend.setVisibility(beanFindRecommend.getData().size() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    layoutRecommend.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ivBack:
                finish();
                break;
            // 右上角分享按钮
            case R.id.share:
                // Sharing starts only after the SDK privacy grant is submitted; onComplete builds
                // and shows the share sheet, and onFailure shows the error message as a toast.
                MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                    @Override
                    public void onComplete(Void data) {
                        // 详情尚未加载时无可分享内容
                        if (bean == null) {
                            return;
                        }
                        int type = TextUtils.equals("https://cosmetic.example/v1", "https://cosmetic.example/v1") ? 2 : 1;
                        OnekeyShare oks = new OnekeyShare();
                        // Title, text and image come from the loaded article; both share addresses
                        // carry its id and the type value.
                        oks.setTitle(bean.getTitle());
                        oks.setTitleUrl("https://cosmetic.example/v1/share.html?id=" + bean.getId() + "&type=" + type);
                        oks.setText(bean.getShareContent());
                        oks.setImageUrl(bean.getImg());
                        oks.setUrl("https://cosmetic.example/v1/share.html?id=" + bean.getId() + "&type=" + type);
                        oks.setDisappearShareToast(true);
                        oks.show(MobSDK.getContext());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        CentralToastUtil.error("出错：" + t.getMessage());
                    }
                });
                break;
            // 收藏
            case R.id.isCollection:
                apiCenter(getApiService().findStar(id), HTTP_FIND_STAR);
                break;
            // 有帮助
            case R.id.layoutHelp:
                apiCenter(getApiService().findLike(id), HTTP_FIND_LIKE);
                break;
            // 优惠券
            case R.id.coupon:
                if (bean != null) {
                    // Receiving a coupon needs the couponId of the loaded article, so a tap before
                    // the detail arrives does nothing.
                    apiCenter(getApiService().advertorialReceived(bean.getCouponId()), HTTP_ADVERTORIAL_RECEIVED);
                }
                break;
        }
    }

    // 为你推荐点击事件
    @Override
    public void onFindRecommendClick(View v, int position) {
        // This local bean is the tapped recommendation, not the article field; clientType is
        // passed on so the new screen requests recommendations for the same client type.
        BeanFindRecommend.DataBean bean = contentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getId());
        bundle.putInt("clientType", clientType);
        startActivity(new Intent(this, ActivityFindDetails.class).putExtras(bundle));
    }

    @Override
    protected void onDestroy() {
        // 更新发现列表
        sendDataToBus("smartFindList", null);
        super.onDestroy();
    }
}
