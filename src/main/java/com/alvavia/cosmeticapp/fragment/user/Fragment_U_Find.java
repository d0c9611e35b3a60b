/*
 * Shows a searchable, category-filtered, paged list of articles, with a category strip on top and
 * shortcuts to the collection and footprint screens. initView wires the refresh layout and both
 * adapters, then initData sends the category and first article requests and hooks up search. Every
 * article request uses the same findList call built from the shared page, limit, search and type
 * fields, and its reply reaches success under HTTP_FIND_LIST. Refresh, category taps, the
 * debounced search and the smartFindList bus event all reset page to 1, while load-more advances
 * it and a failure steps it back.
 */
package com.alvavia.cosmeticapp.fragment.user;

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
import android.widget.LinearLayout;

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
 * 发现模块
 */

@Deprecated
public class Fragment_U_Find extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        AdapterFindContentTable.OnFindTableClick, AdapterFindContent.OnFindContentDetailsClick, Handler.Callback, DataBusReceiver {
    //刷新
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    //顶部布局
    @Find(R.id.layout_top)
    ConstraintLayout layout_top;
    //搜索
    @Find(R.id.query)
    EditText query;
    //搜索清空
    @Find(R.id.search_clear)
    ImageButton clearSearch;
    //分类目录
    @Find(R.id.tableRecycler)
    RecyclerView tableRecycler;
    //文章
    @Find(R.id.contentRecycler)
    RecyclerView contentRecycler;
    /**
     * Tapping this row opens the my-collection screen; the footprint row below opens the footprint
     * screen.
     */
    @Find(R.id.layoutCollection)
    LinearLayout layoutCollection;
    @Find(R.id.layoutFootprint)
    LinearLayout layoutFootprint;

    private AdapterFindContentTable adapterFindContentTable;
    private AdapterFindContent adapterFindContent;
    /**
     * Category strip entries, changed in place with clear and addAll and then redrawn through the
     * table adapter.
     */
    private final List<BeanFindContentTable.DataBean> findContentList = new ArrayList<>();//数据
    /**
     * Article rows across all loaded pages: replaced when page 1 arrives and appended to for later
     * pages.
     */
    private final List<BeanFindContent.DataBean.ListBean> contentList = new ArrayList<>();//文章数据
    /**
     * Page index shared by every article request, starting at 1; limit is the page size sent with
     * it.
     */
    private int page = 1;
    private final int limit = 15;
    private String search = "";//搜索内容
    private String type = "";//分类id
    /**
     * Sent with every article request and passed on to the detail screens.
     */
    private int clientType = 2;
    private static final int HTTP_TYPE_IST = 1;//查询所有分类列表
    private static final int HTTP_FIND_LIST = 2;//搜索文章列表

    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Forwards messages to the fragment's own handleMessage while holding it only weakly, so a
     * delayed search message queued here does not keep a destroyed fragment alive; once the
     * fragment is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<Fragment_U_Find> mFragment_u_Find;
        MyHandler(Fragment_U_Find fragment_u_Find){
            mFragment_u_Find=new WeakReference<>(fragment_u_Find);
        }
        @Override
        public void handleMessage(Message msg) {
            Fragment_U_Find fragment_u_find=mFragment_u_Find.get();
            if(fragment_u_find!=null)
                fragment_u_find.handleMessage(msg);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_currency_find;
    }

    /**
     * Parses each reply with Gson according to the request code it was sent with. For articles, a
     * page-1 reply replaces contentList while later pages append, so page 1 then page 2 of 15
     * items each leaves 30 rows.
     */
    @Override
    public void success(int type, String value) {
        switch (type) {
            case HTTP_TYPE_IST:
                BeanFindContentTable beanFindContentTable = new Gson().fromJson(value, BeanFindContentTable.class);
                if (beanFindContentTable.getCode() != 0) {
                    findContentList.add(new BeanFindContentTable.DataBean(0, false,"全部", "", 0, true));
                    return;
                }

                //清空数据
                findContentList.clear();
                // On success the all-categories entry is re-added first after the clear, so
                // position 0 of the strip is that entry and the server categories follow it.
                findContentList.add(new BeanFindContentTable.DataBean(0, false,"全部", "", 0, true));
                findContentList.addAll(beanFindContentTable.getData());

                adapterFindContentTable.notifyDataSetChanged();
                break;

            case HTTP_FIND_LIST:
                // Both indicators are stopped because the same reply serves pull-to-refresh and
                // load-more, and either one may be running.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanFindContent beanFindContent = new Gson().fromJson(value, BeanFindContent.class);
                if (beanFindContent.getCode() != 0) {
                    CentralToastUtil.error("获取文章列表异常：" + beanFindContent.getMsg());
                    return;
                }

                //清空数据
                if (page == 1)
                    contentList.clear();
                // An empty page shows an info toast and adds nothing; on page 1 the list has
                // already been cleared.
                if (beanFindContent.getData().getList().size() == 0)
                    CentralToastUtil.info("已加载更多~");
                contentList.addAll(beanFindContent.getData().getList());

                adapterFindContent.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only article requests need cleanup: the spinners are stopped and a failed load-more is
     * undone, so if page 3 fails, page goes back to 2 and the next load-more asks for 3 again.
     * Category failures are ignored.
     */
    @Override
    public void failure(int type, int httpCode, Throwable e) {
        if (type == HTTP_FIND_LIST) {
            smart.finishRefresh();
            smart.finishLoadMore();
            if (page > 1)
                page--;
        }

    }

    /**
     * Adapters must exist before initData runs, since the replies it triggers call
     * notifyDataSetChanged on them. The top bar background follows DateUtil.doesThetimematch(): 1
     * picks the Christmas image, 2 the Spring Festival image, anything else white.
     */
    @Override
    public void initView() {
        super.initView();

        //下拉刷新或加载
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);

        //文章
        adapterFindContent = new AdapterFindContent(getContext(), contentList);
        adapterFindContent.setColor(getResources().getColor(R.color.white));
        adapterFindContent.setOnFindContentDetailsClick(this);
        contentRecycler.setAdapter(adapterFindContent);

        //分类目录
        adapterFindContentTable = new AdapterFindContentTable(getContext(), findContentList);
        adapterFindContentTable.setOnFindTableClick(this);
        tableRecycler.setAdapter(adapterFindContentTable);
        //背景
        layout_top.setBackgroundResource(DateUtil.doesThetimematch() == 1 ? R.mipmap.ic_user_msg_christmas_bg : DateUtil.doesThetimematch() == 2 ?
                R.mipmap.ic_user_msg_spring_festival_bg : R.color.white);

        initData();
    }

    /**
     * Sends both startup requests with the initial page 1, empty search and empty type, then
     * attaches the search watcher and the shortcut click handlers.
     */
    private void initData() {
        //分类列表
        apiCenter(getApiService().typeList(), HTTP_TYPE_IST);

        //获取文章列表
        apiCenter(getApiService().findList(clientType, page, limit, search, type), HTTP_FIND_LIST);

        //搜索
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Debounces search: each edit cancels any pending message 1002 and schedules a new one
            // a second later, so typing three letters quickly produces one request for the final
            // text. The clear button is visible only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    query.setFocusable(true);
                    query.setFocusableInTouchMode(true);
                    //设置清除按钮隐藏
                    clearSearch.setVisibility(View.INVISIBLE);
                } else {
                    //设置清除按钮显示
                    clearSearch.setVisibility(View.VISIBLE);
                }
                //从新搜索
                if (mHandler.hasMessages(1002))
                    mHandler.removeMessages(1002);
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });

        //清除搜索内容
        clearSearch.setOnClickListener(v -> query.setText(""));

        //我的收藏
        layoutCollection.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityMyCollection.class)));

        //我的足迹
        layoutFootprint.setOnClickListener(v -> startActivity(new Intent(getContext(), ActivityMyFootprint.class)));
    }

    /**
     * Pull-to-refresh restarts from page 1 with the current search and category, and success then
     * replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        //刷新文章列表
        apiCenter(getApiService().findList(clientType, page, limit, search, type), HTTP_FIND_LIST);
    }

    /**
     * The page is advanced before the reply arrives; failure decrements it again if this request
     * fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        //刷新文章列表
        apiCenter(getApiService().findList(clientType, page, limit, search, type), HTTP_FIND_LIST);
    }

    /**
     * 分类点击事件
     */
    @Override
    public void onFindTableClick(View view, int position) {
        // Only the tapped category stays selected: every entry is cleared before it is set, and
        // the strip is redrawn.
        BeanFindContentTable.DataBean dataBean = findContentList.get(position);
        for (BeanFindContentTable.DataBean dataBean1 : findContentList) {
            dataBean1.setSelected(false);
        }
        dataBean.setSelected(true);
        adapterFindContentTable.notifyDataSetChanged();

        page = 1;
        // An id of 0 becomes the empty type string, the same value used before any category is
        // chosen; other ids are sent as decimal text, e.g. 7 becomes "7". The search text is kept.
        type = dataBean.getId() == 0 ? "" : String.valueOf(dataBean.getId());
        //刷新文章列表
        apiCenter(getApiService().findList(clientType, page, limit, search, type), HTTP_FIND_LIST);
    }

    /**
     * Opens the questionnaire screen for articles flagged isHasProblem and the details screen
     * otherwise, passing the article id and clientType under the keys "id" and "clientType".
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
     * Runs when the debounced message 1002 fires: the trimmed query text becomes the search term
     * and the list restarts at page 1 within the current category. MyHandler discards the return
     * value.
     */
    @Override
    public boolean handleMessage(Message msg) {
        //搜索
        if (msg.what == 1002) {
            search = query.getText().toString().trim();
            page = 1;
            //刷新文章列表
            apiCenter(getApiService().findList(clientType, page, limit, search, type), HTTP_FIND_LIST);
        }
        return false;
    }

    /**
     * The "smartFindList" bus action reloads page 1 and keeps the search and category; other
     * actions are ignored.
     */
    @Override
    public void receiveData(String action, Intent intent) {
        if (TextUtils.equals("smartFindList", action)) {
            page = 1;
            //刷新文章列表
            apiCenter(getApiService().findList(clientType, page, limit, search, type), HTTP_FIND_LIST);
        }
    }

}
