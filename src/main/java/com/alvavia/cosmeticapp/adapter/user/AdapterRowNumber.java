/*
 * Shows queue information in a RecyclerView: one header row built from a WaitDataBean, followed by
 * one row per NodeDataBean showing a time and a message. Positions below mHeadCount are headers
 * and the rest are content, so content positions are shifted back by mHeadCount before the node
 * list is read. Header data is set separately through setWaitDataBean and read whenever the header
 * is bound. Until it is set, the header row keeps its inflated content.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserRowNumber;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

/***
 * 排号信息
 */
public class AdapterRowNumber extends RecyclerView.Adapter {

    // 头部的个数
    private int mHeadCount = 1;
    // 上下文
    private Context mContext;
    // 类型
    public static final int ITEM_HEAD = 0;
    /**
     * These are the only two view types getItemViewType returns, and onCreateViewHolder inflates a
     * different layout for each.
     */
    public static final int ITEM_CONTENT = 1;

    // 排号节点数据列表
    private List<BeanUserRowNumber.DataBean.NodeDataBean> nodeDataBeanList;
    // 排号头部信息对象
    private BeanUserRowNumber.DataBean.WaitDataBean waitDataBean;

    /**
     * The node list is kept as given and may be null, in which case only the header row is shown.
     */
    public AdapterRowNumber(Context mContext, List<BeanUserRowNumber.DataBean.NodeDataBean> nodeDataBeanList) {
        this.mContext = mContext;
        this.nodeDataBeanList = nodeDataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType here is ITEM_HEAD or ITEM_CONTENT, since getItemViewType returns no other
        // value.
        if (viewType == ITEM_HEAD) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.item_row_number_head, parent, false);
            holder = new rowNumeberHeadHolder(headView);
        } else if (viewType == ITEM_CONTENT) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_row_number_content, parent, false);
            holder = new rowNumeberContentHolder(contentView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof rowNumeberHeadHolder) {
            bindHeadHolder((rowNumeberHeadHolder) holder, getWaitDataBean());
        } else if (holder instanceof rowNumeberContentHolder) {
            // Content positions start after the header: with one header, adapter position 3 reads
            // node index 2.
            position = position - mHeadCount;
            bindContentHolder((rowNumeberContentHolder) holder, position);
        }
    }

    /***
     * 绑定头部数据
     * @param holder          头部ViewHolder
     * @param waitDataBean    需要绑定的数据对象
     */
    private void bindHeadHolder(rowNumeberHeadHolder holder, BeanUserRowNumber.DataBean.WaitDataBean waitDataBean) {
        // With no WaitDataBean yet, the header views are left as they were, so a reused header
        // keeps any earlier text.
        if (waitDataBean == null) {
            return;
        }
        //排号时间
        holder.row_tvTime.setText(waitDataBean.getTime());
        //当前排队头部数据的状态（0：等待中 1：到号中 其他：过号中）
        holder.row_tv1.setVisibility(waitDataBean.getState() == 0 ? View.VISIBLE : View.GONE);
        // Both hint texts show only while waiting (state 0) and are hidden for every other state.
        holder.row_tv2.setVisibility(waitDataBean.getState() == 0 ? View.VISIBLE : View.GONE);
        //排号号码
        holder.row_lastNum.setText(waitDataBean.getState() == 0 ? waitDataBean.getWaitNumber() + "" : waitDataBean.getState() == 1 ? "已到号" : "已过号");
        // States 0 and 1 share the first color, and every other state uses the second.
        int tempColor = waitDataBean.getState() == 0 || waitDataBean.getState() == 1 ? Color.parseColor("#3C82FE") : Color.parseColor("#FCA03D");
        holder.row_lastNum.setTextColor(tempColor);
        //当前办理号码
        holder.row_tvNowNum.setText(waitDataBean.getCurNumber());
        //您的现有号码
        holder.row_tvYouNum.setText(waitDataBean.getMyNumber());
        //戴帽标识
        holder.isWearHat.setVisibility(waitDataBean.isNeedWearBathCap() ? View.VISIBLE : View.GONE);
    }

    /***
     * 绑定内容数据
     * @param holder      内容ViewHolder
     * @param position    需要绑定的数据Position
     */
    private void bindContentHolder(rowNumeberContentHolder holder, int position) {
        BeanUserRowNumber.DataBean.NodeDataBean bean = nodeDataBeanList.get(position);
        //时间
        holder.row_tvTime.setText(bean.getTime());
        //排号提示语
        holder.row_tvContent.setText(bean.getDesc());
    }

    @Override
    public int getItemCount() {
        // The header is always counted: a null list gives 1 row, and a list of three nodes gives
        // 4.
        int size = nodeDataBeanList == null ? mHeadCount : nodeDataBeanList.size() + mHeadCount;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With mHeadCount at 1, only position 0 is a header. The zero check makes every position
        // content if the header count is ever zero.
        if (mHeadCount != 0 && position < mHeadCount) {
            viewType = ITEM_HEAD;
        } else {
            viewType = ITEM_CONTENT;
        }
        return viewType;
    }

    /***
     * 头部
     */
    class rowNumeberHeadHolder extends RecyclerView.ViewHolder {
        @Find(R.id.row_tvTime)
        TextView row_tvTime;
        @Find(R.id.row_tv1)
        TextView row_tv1;
        @Find(R.id.row_lastNum)
        TextView row_lastNum;
        /**
         * Looks up its own id, row_tv2.
         */
        @Find(R.id.row_tv2)
        TextView row_tv2;
        @Find(R.id.row_tvNowNum)
        TextView row_tvNowNum;
        @Find(R.id.row_tvYouNum)
        TextView row_tvYouNum;
        @Find(R.id.isWearHat)
        ConnerLayout isWearHat;

        public rowNumeberHeadHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /***
     * 内容
     */
    class rowNumeberContentHolder extends RecyclerView.ViewHolder {
        @Find(R.id.row_tvTime)
        TextView row_tvTime;
        @Find(R.id.row_tvContent)
        TextView row_tvContent;

        public rowNumeberContentHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public BeanUserRowNumber.DataBean.WaitDataBean getWaitDataBean() {
        return waitDataBean;
    }

    public void setWaitDataBean(BeanUserRowNumber.DataBean.WaitDataBean waitDataBean) {
        // Only stores the bean, and the header shows it the next time it is bound.
        this.waitDataBean = waitDataBean;
    }
}
