/*
 * Shows up to 100 stored messages of one group conversation, picked either by sender or by a
 * single day, and opens the full history at a tapped message. The intent's type extra picks the
 * mode. Type 1 needs userId and name, as sent by the member picker, and type 2 needs a date
 * string, as sent by the calendar. Any other combination leaves the list without an adapter. Both
 * modes feed the search result into AdapterHistoryGroupSearch and hand ActivityGroupHistoryMsg the
 * message's position in the conversation together with groupId.
 */
package com.alvavia.cosmeticapp.activity.group.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterHistoryGroupSearch;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

public class ActivityGroupHistoryMember extends BaseActivity {

    @Find(R.id.recycler)
    RecyclerView recycler;

    /**
     * Kept in a field so the click listeners can still use it after initView returns, to map a
     * tapped result back to its position in the full message list.
     */
    private EMConversation conversation = null;

    @Override
    protected void initView() {
        super.initView();
        String groupId = getIntent().getStringExtra("groupId");
        String name = getIntent().getStringExtra("name");
        String userId = getIntent().getStringExtra("userId");
        String beginDate = getIntent().getStringExtra("date");
        int type = getIntent().getIntExtra("type", 0);

        // The final true asks the SDK to create the conversation if none exists, so the later
        // calls on it have an object to work on.
        conversation = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation(groupId, EaseCommonUtils.getConversationType(2), true);

        try {
            if (type == 1 && !TextUtils.isEmpty(userId)) {
                setBarTitle("历史记录-" + name);
                // The keyword is empty, so only the sender filter applies: at most 100 messages
                // from userId, searching backward in time from now.
                List<EMMessage> list = conversation.searchMsgFromDB("", DateUtil.nowDateToStampLong(), 100, userId, EMConversation.EMSearchDirection.UP);
                // An empty result still installs an adapter, so the list shows empty under the
                // toast.
                if (list.size() == 0) {
                    CentralToastUtil.info(name + "很懒，还没有在群里发过言哟~");
                }
                AdapterHistoryGroupSearch adapter = new AdapterHistoryGroupSearch(this, list);
                recycler.setAdapter(adapter);
                adapter.setOnHistoryGroupSearchClick((view, position) -> {
                    // The index is looked up in the conversation's full message list, which the
                    // target screen indexes; a message not found there is ignored.
                    int index = conversation.getAllMessages().indexOf(list.get(position));
                    if (index == -1) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", index);
                    bundle.putString("groupId", groupId);
                    startActivity(new Intent(ActivityGroupHistoryMember.this, ActivityGroupHistoryMsg.class).putExtras(bundle));
                });
            } else if (type == 2 && !TextUtils.isEmpty(beginDate)) {
                setBarTitle("历史记录-" + beginDate);
                // Searches between the two timestamps DateUtil derives from the same date string,
                // capped at 100 messages. A date it cannot parse throws ParseException, which
                // skips the rest of the branch and leaves the list with no adapter.
                List<EMMessage> list = conversation.searchMsgFromDB(DateUtil.dateToStampLong(beginDate), DateUtil.dateToStampLongLast(beginDate), 100);
                if (list.size() == 0) {
                    CentralToastUtil.info("当前时间段还没有聊过天哟~");
                }
                AdapterHistoryGroupSearch adapter = new AdapterHistoryGroupSearch(this, list);
                recycler.setAdapter(adapter);
                adapter.setOnHistoryGroupSearchClick((view, position) -> {
                    int index = conversation.getAllMessages().indexOf(list.get(position));
                    if (index == -1) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", index);
                    bundle.putString("groupId", groupId);
                    startActivity(new Intent(ActivityGroupHistoryMember.this, ActivityGroupHistoryMsg.class).putExtras(bundle));
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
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
        return R.layout.activity_group_history_member;
    }
}
