/*
 * Entry screen for searching one group's chat history: a keyword search over stored messages, plus
 * shortcuts to all images, to a member picker and to a date picker. initView loads the
 * conversation into emMessageList, which the photo shortcut and the result click handler both
 * read. A keyword search shows its matches in AdapterHistoryGroupSearch, with the keyword passed
 * along for display. A tapped match opens ActivityGroupHistoryMsg at that message's position in
 * emMessageList. Every shortcut forwards groupId, which the member and date screens pass on in
 * turn.
 */
package com.alvavia.cosmeticapp.activity.group.history;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityAllPhotos;
import com.alvavia.cosmeticapp.adapter.business.AdapterHistoryGroupSearch;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ActivityGroupHistroySwitch extends BaseActivity implements View.OnClickListener {

    @Find(R.id.cancel)
    TextView cancel;
    @Find(R.id.etSearch)
    EditText etSearch;
    @Find(R.id.photo)
    TextView photo;
    @Find(R.id.member)
    TextView member;
    @Find(R.id.date)
    TextView date;
    @Find(R.id.recycler)//搜索结果列表
    RecyclerView recycler;
    @Find(R.id.quickSearchLayout)//快速查找
    ConstraintLayout quickSearchLayout;

    /**
     * Read from the intent in initView and passed to every screen opened from here.
     */
    private String groupId = "";

    private EMConversation conversation = null;
    /**
     * Upper bound for the first top-up of the conversation's memory in onConversationInit.
     */
    private int pagesize = 100;

    /**
     * Holds the list getAllMessages returned at start-up. Search results are mapped to positions
     * in it, and the photo shortcut scans it.
     */
    private List<EMMessage> emMessageList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        // Only on API 21 or higher, where setStatusBarColor exists. It lays content behind the
        // status bar, asks for dark status icons and sets a matching background colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_f5f5));
        }

        cancel.setOnClickListener(this);
        photo.setOnClickListener(this);
        member.setOnClickListener(this);
        date.setOnClickListener(this);

        groupId = getIntent().getStringExtra("groupId");

        onConversationInit();

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query; other actions return false and are
            // left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                String searchKey = etSearch.getText().toString().trim();
                try {
                    // Finds up to 100 messages containing the trimmed keyword from any sender
                    // (empty sender), searching backward in time from now.
                    List<EMMessage> list = conversation.searchMsgFromDB(searchKey, DateUtil.nowDateToStampLong(), 100, "", EMConversation.EMSearchDirection.UP);

                    //加载到此页面
                    AdapterHistoryGroupSearch adapter = new AdapterHistoryGroupSearch(this, list);
                    adapter.setSearchText(searchKey);
                    recycler.setAdapter(adapter);
                    adapter.setOnHistoryGroupSearchClick((view, position) -> {
                        // A match missing from emMessageList gives -1, and the tap is ignored.
                        int index = emMessageList.indexOf(list.get(position));
                        if (index == -1) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", index);
                        bundle.putString("groupId", groupId);
                        Log.e("传过去的位置", "initView: " + index + "当前列表size" + emMessageList.size());
                        startActivity(new Intent(this, ActivityGroupHistoryMsg.class).putExtras(bundle));
                    });
                    recycler.setVisibility(emMessageList.size() == 0 ? View.GONE : View.VISIBLE);
                    quickSearchLayout.setVisibility(emMessageList.size() == 0 ? View.VISIBLE : View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The search action is reported as handled even when the search threw.
                return true;
            }
            return false;
        });
    }

    private void onConversationInit() {
        conversation = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(2), true);
        // Opening the search screen marks all of the group's messages as read.
        conversation.markAllMessagesAsRead();
        emMessageList = conversation.getAllMessages();

        int size = emMessageList != null ? emMessageList.size() : 0;
        // Same one-page top-up as the history screen uses. With 40 in memory and 300 stored, 60
        // older messages are loaded from before the oldest one held.
        if (size < conversation.getAllMsgCount() && size < pagesize) {
            String msgId = null;
            if (emMessageList != null && emMessageList.size() > 0) {
                msgId = emMessageList.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - size);
        }
    }

    @Override
    public void success(int requestCodeJ, String result) {

    }

    @Override
    public void failure(int requestCode, int httpFailureCode, Throwable failThrowable) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_histroy_switch;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.photo://打开所有图片
                List<String> imgUrls = new ArrayList<String>();
                // Scans only the messages held in emMessageList, in list order.
                for (EMMessage msg : emMessageList) {
                    if (msg.getType() == EMMessage.Type.IMAGE) {
                        EMImageMessageBody imageMessageBody = (EMImageMessageBody) msg.getBody();
                        // The local path is taken when a local file is stored,
                        // otherwise the remote URL is used.
                        imgUrls.add(TextUtils.isEmpty(imageMessageBody.getLocalUrl()) ? imageMessageBody.getRemoteUrl() : imageMessageBody.getLocalUrl());
                    }
                }
                Bundle bundle = new Bundle();
                // Sent under the key imgList with no starting position, unlike the bubble click in
                // ActivityGroupHistoryMsg.
                bundle.putSerializable("imgList", (Serializable) imgUrls);
                startActivity(new Intent(this, ActivityAllPhotos.class).putExtras(bundle));
                break;
            case R.id.member:
                Bundle memberBundle = new Bundle();
                memberBundle.putString("groupId", groupId);
                startActivity(new Intent(this, ActivityGroupHistoryMsgMembers.class).putExtras(memberBundle));
                break;
            case R.id.date:
                Bundle dateBundle = new Bundle();
                dateBundle.putString("groupId", groupId);
                // The calendar gets only groupId; it adds the date and type 2 itself before
                // opening the result screen.
                startActivity(new Intent(this, ActivityHistoryCalendar.class).putExtras(dateBundle));
                break;
        }
    }
}
