/*
 * Lists chat messages found by a history search in a RecyclerView. Each row shows the sender's
 * avatar, nickname and department, looked up in the local user store by sender id, plus the
 * message time and one of three content sections chosen by message type. Text messages show the
 * body with the current search text highlighted. Because the highlight reads searchText at bind
 * time, setSearchText must be called before the rows are bound or refreshed. Row taps go to an
 * optional OnHistoryGroupSearchClick callback with the row position.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.hyphenate.util.DateUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.Date;
import java.util.List;

public class AdapterHistoryGroupSearch extends RecyclerHolderBaseAdapter {
    private OnHistoryGroupSearchClick onHistoryGroupSearchClick;
    private List<EMMessage> list;
    private String searchText="";

    public AdapterHistoryGroupSearch(Context context,List<EMMessage> list) {
        super(context);
        this.list=list;
    }

    class AdapterHistoryGroupSearchHolder extends RecyclerView.ViewHolder{
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.layoutText)
        LinearLayout layoutText;
        @Find(R.id.content)
        TextView content;
        @Find(R.id.layoutImg)
        LinearLayout layoutImg;
        @Find(R.id.layoutVoice)
        LinearLayout layoutVoice;
        public AdapterHistoryGroupSearchHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHistoryGroupSearchHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterHistoryGroupSearchHolder searchHolder=(AdapterHistoryGroupSearchHolder)holder;
        EMMessage message = list.get(position);
        // Sender details come from DBUserUtils, keyed by the message's sender id from getFrom().
        BeanDBUser user = DBUserUtils.find(getContext(), message.getFrom());
        GlideImgUtils.GlideImgUtils(getContext(),user.getImgUrl(),searchHolder.img);
        searchHolder.name.setText(user.getNickName()+"("+user.getDeptName()+")");
        // The message timestamp is wrapped in a Date and formatted by the chat library's
        // DateUtils.
        searchHolder.time.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));

        // Each branch shows one content section and hides the other two, so a recycled row of one
        // of these types never shows two sections at once.
        if (message.getType()== EMMessage.Type.TXT){//文本
            searchHolder.layoutText.setVisibility(View.VISIBLE);
            searchHolder.layoutImg.setVisibility(View.GONE);
            searchHolder.layoutVoice.setVisibility(View.GONE);
            EMTextMessageBody body=(EMTextMessageBody) message.getBody();
            //消息内容先转义，只让高亮标签作为HTML生效
            String encodedSearchText = TextUtils.htmlEncode(getSearchText());
            // Matching happens in the escaped text. For example, searching a&b looks for a&amp;b
            // inside the escaped body, and every exact, case-sensitive occurrence is wrapped in
            // the font tag. Html.fromHtml then turns the entities back into characters while
            // applying the highlight colour.
            searchHolder.content.setText(Html.fromHtml(TextUtils.htmlEncode(body.getMessage())
                    .replace(encodedSearchText, "<font color=\"#41ba8b\">" + encodedSearchText + "</font>")));

        }else if (message.getType()== EMMessage.Type.IMAGE){//图片
            searchHolder.layoutImg.setVisibility(View.VISIBLE);
            searchHolder.layoutText.setVisibility(View.GONE);
            searchHolder.layoutVoice.setVisibility(View.GONE);
        }else if (message.getType()== EMMessage.Type.VOICE){//语音
            searchHolder.layoutVoice.setVisibility(View.VISIBLE);
            searchHolder.layoutImg.setVisibility(View.GONE);
            searchHolder.layoutText.setVisibility(View.GONE);
        }


        if (onHistoryGroupSearchClick!=null){
            searchHolder.layout.setOnClickListener(v -> {
                // The position is read when the row is clicked, so the callback gets the row's
                // current index even if the list shifted after binding.
                int layoutPosition = searchHolder.getLayoutPosition();
                onHistoryGroupSearchClick.onHistoryGroupSearchClick(searchHolder.layout,layoutPosition);
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindView is not reached without messages.
        return list == null ? 0 : list.size();
    }

    public OnHistoryGroupSearchClick getOnHistoryGroupSearchClick() {
        return onHistoryGroupSearchClick;
    }

    public void setOnHistoryGroupSearchClick(OnHistoryGroupSearchClick onHistoryGroupSearchClick) {
        this.onHistoryGroupSearchClick = onHistoryGroupSearchClick;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public interface OnHistoryGroupSearchClick{
        void onHistoryGroupSearchClick(View view, int position);
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_history_group_search;
    }
}
