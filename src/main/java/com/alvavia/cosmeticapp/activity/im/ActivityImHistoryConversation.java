/*
 * Shows the full message history of one conversation, fetched from the server for the "userId" and
 * "conversationId" intent extras. initView gives the adapter that user id and sends the query.
 * success replaces the list when the code is 0 and otherwise shows the server's message in an
 * error toast. Tapping an image bubble opens ActivityLookImg with the entry's URL.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.AdapterImHistoryChat;
import com.alvavia.cosmeticapp.bean.BeanChatHistory;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityImHistoryConversation extends BaseActivity implements AdapterImHistoryChat.OnHistoryClick {

    @Find(R.id.recyclerList)
    RecyclerView recyclerList;
    private static final int HTTP_QUERY_ALL_STAFF_MESSAGE = 1;
    private AdapterImHistoryChat adapterImHistoryChat;
    private List<BeanChatHistory.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_im_history_conversation;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("会话历史记录");
        String userId = getIntent().getStringExtra("userId");
        String conversationId = getIntent().getStringExtra("conversationId");
        adapterImHistoryChat = new AdapterImHistoryChat(this,dataBeans);
        // Unlike ActivityImHistoryChat, the adapter's user id comes from the intent extra, not
        // from preferences.
        adapterImHistoryChat.setUserId(userId);
        adapterImHistoryChat.setOnHistoryClick(this);
        recyclerList.setAdapter(adapterImHistoryChat);
        // The request code is what success checks before parsing the result as a BeanChatHistory.
        apiCenter(getApiService().queryAllStaffMessage(userId,conversationId),HTTP_QUERY_ALL_STAFF_MESSAGE);
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_QUERY_ALL_STAFF_MESSAGE) {
            BeanChatHistory beanChatHistory = new Gson().fromJson(result, BeanChatHistory.class);
            if (beanChatHistory.getCode() == 0) {
                // Clearing before adding makes each response replace the list instead of appending
                // to it.
                dataBeans.clear();
                dataBeans.addAll(beanChatHistory.getData());
                adapterImHistoryChat.notifyDataSetChanged();
            } else {
                // A non-zero code keeps the old list and shows the server's msg field in the
                // toast.
                CentralToastUtil.error("获取历史记录异常："+beanChatHistory.getMsg());
            }
        }
    }

    @Override
    public void failure(int requestCode, int exceptionCode, Throwable ex) {

    }

    @Override
    public void onHistoryClick(View root, int position) {
            BeanChatHistory.DataBean bean = dataBeans.get(position);
            switch (root.getId()) {
                // Image bubbles on either side open the viewer with this entry's URL, and other
                // views do nothing.
                case R.id.layoutLeftImg:
                case R.id.layoutRightImg:
                    startActivity(new Intent(this,ActivityLookImg.class).putExtra("imgUrl",bean.getUrl()));
                    break;
            }
    }

    @Override
    public void onHistoryClick(View view, int position, ImageView ivContent) {

    }
}
