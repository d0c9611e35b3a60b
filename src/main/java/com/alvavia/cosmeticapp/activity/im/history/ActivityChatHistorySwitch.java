/*
 * Opens the history tools for one conversation, chosen by the "userId" extra. onConversationInit
 * loads up to a page of messages into emMessageList. A keyword search queries the database and
 * lists the matches, and tapping a match opens ActivityChatHistoryMsg at that message's index in
 * emMessageList. The photo button gathers every loaded image path into a gallery, and the date
 * button opens a calendar for the same id.
 */
package com.alvavia.cosmeticapp.activity.im.history;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityAllPhotos;
import com.alvavia.cosmeticapp.activity.group.history.ActivityHistoryCalendar;
import com.alvavia.cosmeticapp.adapter.business.AdapterHistoryGroupSearch;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityChatHistorySwitch extends BaseActivity implements View.OnClickListener {

    @Find(R.id.cancel)
    TextView cancel;
    @Find(R.id.photo)
    TextView photo;
    @Find(R.id.date)
    TextView date;
    @Find(R.id.quickSearchLayout)
    ConstraintLayout quickSearchLayout;

    @Find(R.id.etSearch)
    EditText etSearch;
    @Find(R.id.recycler)
    RecyclerView recycler;

    private String userId = "";
    private EMConversation conversation=null;
    private int pagesize =100;
    /**
     * Replaced by onConversationInit; the search results and the photo gallery both depend on what
     * it holds.
     */
    private List<EMMessage> emMessageList =new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_history_switch;
    }

    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // Light status bar with the layout drawn behind it, on API 21 and later.
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_f5f5));
        }
        cancel.setOnClickListener(this);
        photo.setOnClickListener(this);
        date.setOnClickListener(this);
        userId = getIntent().getStringExtra("userId");
        onConversationInit();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                String searchText = etSearch.getText().toString().trim();
                try {
                    // Up to 100 matches from the current time stamp searching toward older
                    // messages (UP). A ParseException from DateUtil is printed, and the views keep
                    // their previous state.
                    List<EMMessage> messages= conversation.searchMsgFromDB(searchText, DateUtil.nowDateToStampLong(), 100, "", EMConversation.EMSearchDirection.UP);
                    AdapterHistoryGroupSearch adapterHistoryGroupSearch = new AdapterHistoryGroupSearch(this,messages);
                    adapterHistoryGroupSearch.setSearchText(searchText);
                    recycler.setAdapter(adapterHistoryGroupSearch);
                    adapterHistoryGroupSearch.setOnHistoryGroupSearchClick((view, position) -> {
                        // Looks up the tapped match among the loaded messages; when it is not
                        // there, indexOf gives -1 and nothing opens.
                        int selectPostiton= emMessageList.indexOf(messages.get(position));
                        if (selectPostiton==-1)
                            return;
                        Bundle bundle =new Bundle();
                        bundle.putInt("index",selectPostiton);
                        bundle.putString("userId",userId);
                        // The index sent here is read as "index" by ActivityChatHistoryMsg to set
                        // its selection.
                        startActivity(new Intent(this, ActivityChatHistoryMsg.class).putExtras(bundle));
                    });
                    // Shows the results list when there are matches, and the quick-search layout
                    // otherwise.
                    recycler.setVisibility(messages.size() == 0 ? View.GONE : View.VISIBLE);
                    quickSearchLayout.setVisibility(messages.size() != 0 ? View.GONE : View.VISIBLE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        });
    }

    private void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EaseCommonUtils.getConversationType(1), true);
        // 设置当前会话未读数为 0
        conversation.markAllMessagesAsRead();
        emMessageList = conversation.getAllMessages();
        int size = emMessageList != null ? emMessageList.size() : 0;
        // Example: 30 messages in memory and 500 stored, so 70 older ones are loaded, and the list
        // is read again so emMessageList holds all 100.
        if (size < conversation.getAllMsgCount() && size < pagesize) {
            String msgId = null;
            if (emMessageList != null && emMessageList.size() > 0) {
                msgId = emMessageList.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - size);
            emMessageList = conversation.getAllMessages();
        }

    }
    @Override
    public void success(int code, String result) {

    }

    @Override
    public void failure(int code, int status, Throwable ex) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.photo:
                List<String> filePathList = new ArrayList<>();
                // Only messages already in emMessageList are included, not the whole stored
                // history.
                for (EMMessage message:emMessageList){
                    if (message.getType() == EMMessage.Type.IMAGE) {
                        EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                        // Uses the local file path when there is one, and the remote URL
                        // otherwise.
                        filePathList.add(!TextUtils.isEmpty(imageMessageBody.getLocalUrl()) ? imageMessageBody.getLocalUrl() : imageMessageBody.getRemoteUrl());
                    }
                }
                Bundle bundle =new Bundle();
                bundle.putSerializable("imgList", (Serializable) filePathList);
                startActivity(new Intent(this,ActivityAllPhotos.class).putExtras(bundle));
                break;
            case R.id.date:
                Bundle bundle2 =new Bundle();
                // The one-to-one user id is passed under the "groupId" key that the calendar
                // screen reads.
                bundle2.putString("groupId", userId);
                startActivity(new Intent(this,ActivityHistoryCalendar.class).putExtras(bundle2));
                break;
        }
    }
}
