/*
 * Shows the server-side chat history between the logged-in staff member and the user named by the
 * "userId" extra. initView looks up that user locally, titles the page with their nickname, and
 * requests the history. A success response with code 0 replaces the adapter's list. Tapping an
 * image bubble on either side opens ActivityLookImg with the entry's URL. If the local lookup
 * finds no user, no title is set and no request is made.
 */
package com.alvavia.cosmeticapp.activity.im;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.AdapterImHistoryChat;
import com.alvavia.cosmeticapp.bean.BeanChatHistory;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityImHistoryChat extends BaseActivity implements AdapterImHistoryChat.OnHistoryClick {

    @Find(R.id.recyclerList)
    RecyclerView recyclerList;
    private SharedPreferenceUtil sp;
    private static final int HTTP_SYNCHRONOUS_MESSAGES_LIST = 1;
    private AdapterImHistoryChat adapterImHistoryChat;
    /**
     * The chat partner's id from the intent, distinct from the logged-in id read from preferences.
     */
    private String userid = "";
    private List<BeanChatHistory.DataBean> dataBeans = new ArrayList<>();

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_SYNCHRONOUS_MESSAGES_LIST) {
            BeanChatHistory beanChatHistory = new Gson().fromJson(result,BeanChatHistory.class);
            // Any non-zero code is ignored, so the list keeps its previous contents.
            if (beanChatHistory.getCode() == 0) {
                // Clearing first means a repeated response replaces the entries instead of
                // appending duplicates.
                dataBeans.clear();
                dataBeans.addAll(beanChatHistory.getData());
                adapterImHistoryChat.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void failure(int requestCode, int exceptionCode, Throwable ex) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_history_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        sp = new SharedPreferenceUtil(this);
        userid = getIntent().getStringExtra("userId");
        String staffId = sp.getString("userId","");
        adapterImHistoryChat = new AdapterImHistoryChat(this,dataBeans);
        // The adapter gets the logged-in user's id from preferences, not the partner's id.
        adapterImHistoryChat.setUserId(staffId);
        adapterImHistoryChat.setOnHistoryClick(this);
        recyclerList.setAdapter(adapterImHistoryChat);
        BeanDBUser dbUserInfo = DBUserUtils.find(this, userid);
        if (dbUserInfo != null) {
        setBarTitle("与"+dbUserInfo.getNickName()+"的聊天记录");
            // The request pairs the logged-in id with the id stored in the local user record, not
            // the raw intent id.
            apiCenter(getApiService().synchronousMessagesList(sp.getString("userId",""),dbUserInfo.getId()),HTTP_SYNCHRONOUS_MESSAGES_LIST);
        }
    }

    @Override
    public void onHistoryClick(View view, int position) {
            BeanChatHistory.DataBean bean = dataBeans.get(position);
            switch (view.getId()) {
                // Left and right image layouts both open the image viewer with this entry's URL.
                case R.id.layoutLeftImg:
                case R.id.layoutRightImg:
                    startActivity(new Intent(this,ActivityLookImg.class).putExtra("imgUrl",bean.getUrl()));
                    break;
            }
    }

    @Override
    public void onHistoryClick(View view, int position, ImageView ivContent) {
            BeanChatHistory.DataBean bean = dataBeans.get(position);
    }
}
