/*
 * Shows a searchable, paged article list with category chips, plus shortcuts to the collection and
 * footprint screens. initView reads clientType, sets up both adapters and the seasonal header,
 * then initData fires the category request and the first page of articles. Every article request
 * carries the shared page, search and type state and ends in success or failure under
 * HTTP_FIND_LIST, where page 1 replaces the list and later pages append to it. Search text is
 * debounced through a weak-referencing Handler, and chip clicks, pull-to-refresh and the
 * "smartFindList" bus event all restart at page 1.
 */
package com.alvavia.cosmeticapp.fragment.currency;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.find.ActivityFindDetails;
import com.alvavia.cosmeticapp.activity.find.ActivityMyCollection;
import com.alvavia.cosmeticapp.activity.find.ActivityMyFootprint;
import com.alvavia.cosmeticapp.activity.find.ActivityQuestionnaire;
import com.alvavia.cosmeticapp.adapter.business.AdapterFindContent;
import com.alvavia.cosmeticapp.adapter.business.AdapterFindContentTable;
import com.alvavia.cosmeticapp.bean.BeanFindContent;
import com.alvavia.cosmeticapp.bean.BeanFindContentTable;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：tab发现
 **/
public class FragmentCurrencyFind extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, AdapterFindContentTable.OnFindTableClick, AdapterFindContent.OnFindContentDetailsClick, Handler.Callback, DataBusReceiver {

    @Find(R.id.search_clear)
    ImageButton clearSearch;
    @Find(R.id.query)
    EditText query;

    @Find(R.id.tableRecycler)
    RecyclerView tableRecycler;
    @Find(R.id.contentRecycler)
    RecyclerView contentRecycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;


    @Find(R.id.layoutCollection)
    LinearLayout layoutCollection;
    @Find(R.id.layoutFootprint)
    LinearLayout layoutFootprint;
    @Find(R.id.tv_null_data)
    TextView tv_null_data;
    @Find(R.id.layout_top)
    ConstraintLayout layout_top;
    @Find(R.id.tv_find)
    TextView tv_find;
    @Find(R.id.img_find)
    ImageView img_find;
    private AdapterFindContentTable adapterFindContentTable;
    private AdapterFindContent adapterFindContent;

    /**
     * Category chips. Both branches of success put the 全部 entry at index 0, so a real category's
     * position is one more than its index in the server data.
     */
    private final List<BeanFindContentTable.DataBean> findContentList = new ArrayList<>();
    private final List<BeanFindContent.DataBean.ListBean> contentList = new ArrayList<>();

    /**
     * 1-based page sent with every article request. Each path that starts a new query resets it to
     * 1, and success treats page 1 as "replace" rather than "append".
     */
    private int page = 1;
    private final int limit = 15;
    /**
     * The active keyword and category. Every findList call sends both, so loading more keeps the
     * current filter; an empty type means no category filter.
     */
    private String search = "";
    private String type = "";//文章类型
    //查询文章列表
    private final static int HTTP_FIND_LIST = 2;
    //查询文章类型
    private final static int HTTP_TYPE_IST = 1;

    /**
     * Overwritten from the fragment arguments in initView. It picks the spring-festival header
     * image and is forwarded with every article request and to the detail screens.
     */
    private int clientType = 1;


    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            //查询文章类型
            case HTTP_TYPE_IST:
                BeanFindContentTable beanFindContentTable = new Gson().fromJson(data, BeanFindContentTable.class);
                if (beanFindContentTable.getCode() == 0) {
                    findContentList.clear();
                    // The 全部 chip is inserted first and passed true, so it is the selected chip
                    // when the categories first appear.
                    findContentList.add(0, new BeanFindContentTable.DataBean(0, false, "全部", "", 0, true));
                    findContentList.addAll(beanFindContentTable.getData());
                    adapterFindContentTable.notifyDataSetChanged();
                } else {
                    findContentList.add(0, new BeanFindContentTable.DataBean(0, false, "全部", "", 0, true));
                }
                break;

            case HTTP_FIND_LIST:
                // Refresh, load-more, search and chip clicks all share this request code, so both
                // indicators are stopped whichever one started the request.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanFindContent beanFindContent = new Gson().fromJson(data, BeanFindContent.class);
                if (beanFindContent.getCode() == 0) {
                    // A page-1 response starts a new result set. Clearing here rather than before
                    // the request keeps the old rows visible until new data arrives.
                    if (page == 1) {
                        contentList.clear();
                    }
                    // An empty page past the first only shows a toast. The refresh layout is not
                    // told that there is no more data.
                    if (beanFindContent.getData().getList().size() == 0 && page > 1) {
                        CentralToastUtil.info("已加载更多~");
                    }
                    contentList.addAll(beanFindContent.getData().getList());
                    // When the combined list is empty, the empty-state text is shown and the whole
                    // refresh layout is hidden, which hides the recycler with it.
                    tv_null_data.setVisibility(contentList.size() == 0 ? View.VISIBLE : View.GONE);
                    smart.setVisibility(contentList.size() == 0 ? View.GONE : View.VISIBLE);
                    adapterFindContent.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取文章列表异常：" + beanFindContent.getMsg());
                    tv_null_data.setVisibility(View.VISIBLE);
                    smart.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_currency_find;
    }

    @Override
    public void initView() {
        super.initView();
        // clientType must be read before initBg and initData, because both use it.
        clientType = getArguments().getInt("clientType");
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterFindContent = new AdapterFindContent(getContext(), contentList);
        adapterFindContent.setColor(getResources().getColor(R.color.white));
        adapterFindContent.setOnFindContentDetailsClick(this);
        contentRecycler.setAdapter(adapterFindContent);
        adapterFindContentTable = new AdapterFindContentTable(getContext(), findContentList);
        adapterFindContentTable.setOnFindTableClick(this);
        tableRecycler.setAdapter(adapterFindContentTable);
        // The adapters are created before initData sends any request, since success notifies them
        // when responses arrive.
        initBg();
        initData();
    }

    private void initBg() {
        //背景
        if (DateUtil.doesThetimematch() == 1) {
            layout_top.setBackgroundResource(R.mipmap.ic_find_christmas_bg);
            tv_find.setTextColor(getResources().getColor(R.color.app_text_color));
            img_find.setImageResource(R.mipmap.ic_img_selected);
        } else if (DateUtil.doesThetimematch() == 2) {
            layout_top.setBackgroundResource(clientType==1?R.mipmap.ic_staff_mm_spring_festival_bg:R.mipmap.ic_user_msg_spring_festival_bg);
            tv_find.setTextColor(getResources().getColor(R.color.white));
            img_find.setImageResource(R.mipmap.ic_img_selected_white);
        } else {
            layout_top.setBackgroundResource(R.color.white);
            tv_find.setTextColor(getResources().getColor(R.color.app_text_color));
            img_find.setImageResource(R.mipmap.ic_img_selected);
        }
    }

    private void initData() {
        //搜索
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //编辑框的内容发生改变之后的回调方法
            @Override
            public void afterTextChanged(Editable s) {
                //当文本框为空时，隐藏清除图标
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    //不为空时，显示叉叉图标
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Debounce: any pending search message is dropped and a new one is posted with a
                // 1000 ms delay. For example, typing three characters 400 ms apart sends one
                // search about 1 s after the last character. Clearing the text also goes through
                // this path, so it reloads the unfiltered list.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        //清除
        clearSearch.setOnClickListener(v -> query.setText(""));
        //我的收藏
        layoutCollection.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityMyCollection.class)));
        //我的足迹
        layoutFootprint.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityMyFootprint.class)));
        // Both requests go out together with page 1, an empty search and an empty type, so the
        // first list is unfiltered.
        apiCenter(getApiService().typeList(), HTTP_TYPE_IST);
        apiCenter(getApiService().findList(clientType,page, limit, search, type), HTTP_FIND_LIST);
    }

    @Override
    public void failure(int requestCode, int errorType, Throwable error) {
        // Only article-list failures are handled; a failed category request leaves the chips as
        // they were. Undoing onLoadMore's increment, page 3 drops back to 2, so the next load-more
        // asks for page 3 again. The page > 1 guard keeps page at 1 after a failed first page.
        if (requestCode == HTTP_FIND_LIST) {
            smart.finishRefresh();
            smart.finishLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        apiCenter(getApiService().findList(clientType,page, limit, search, type), HTTP_FIND_LIST);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request and is rolled back in failure() if it fails.
        page++;
        apiCenter(getApiService().findList(clientType,page, limit, search, type), HTTP_FIND_LIST);
    }

    @Override
    public void onFindTableClick(View item, int position) {//类型筛选点击事件
        // Only one chip stays selected: every chip is cleared, then the tapped one is set.
        BeanFindContentTable.DataBean dataBean = findContentList.get(position);
        for (BeanFindContentTable.DataBean bean : findContentList) {
            bean.setSelected(false);
        }
        dataBean.setSelected(true);
        adapterFindContentTable.notifyDataSetChanged();
        page = 1;
        // The 全部 chip has id 0 and maps to an empty type, meaning no category filter. Any other id
        // is sent as its decimal string, for example 7 becomes "7".
        type = dataBean.getId() == 0 ? "" : String.valueOf(dataBean.getId());
        apiCenter(getApiService().findList(clientType,page, limit, search, type), HTTP_FIND_LIST);
    }

    @Override
    public void onFindContentDetailsClick(View view, int position) {//文章详情点击事件
        BeanFindContent.DataBean.ListBean listBean = contentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", listBean.getId());
        bundle.putInt("clientType", clientType);
        // Articles that have a question attached open the questionnaire screen instead of the
        // detail screen. Both screens receive the article id and clientType.
        startActivity(new Intent(getContext(), listBean.isHasProblem() ? ActivityQuestionnaire.class : ActivityFindDetails.class).putExtras(bundle));
    }

    /**
     * Posts the debounced search messages back into handleMessage below.
     */
    private final MyHandler mHandler = new MyHandler(this);

    @Override
    public boolean handleMessage(Message msg) {
        // The search uses the trimmed text at the moment the delay expires, not at the moment it
        // was typed, and restarts at page 1 while keeping the current type.
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            page = 1;
            apiCenter(getApiService().findList(clientType,page, limit, search, type), HTTP_FIND_LIST);
        }
        return false;
    }

    /**
     * Holds the fragment only through a WeakReference, so a delayed search message still in the
     * queue does not keep the fragment reachable. If the fragment has already been collected, the
     * message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<FragmentCurrencyFind> mFragment_B_Find;

        MyHandler(FragmentCurrencyFind fragment_b_find) {
            this.mFragment_B_Find = new WeakReference<>(fragment_b_find);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentCurrencyFind fragment_b_find = mFragment_B_Find.get();
            if (fragment_b_find != null) {
                fragment_b_find.handleMessage(msg);
            }
        }
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Another screen can post "smartFindList" to force a page-1 reload that keeps the current
        // keyword and category.
        if (TextUtils.equals("smartFindList", action)) {
            page = 1;
            apiCenter(getApiService().findList(clientType,page, limit, search, type), HTTP_FIND_LIST);
        }
    }

}
