/*
 * Shows each department's sign-in figures: the name, a signed/total count, a rate string, and a
 * progress bar computed from the counts. bindView fills the three texts from the bean, works out
 * the bar value, then attaches a click listener to the department name if one was registered
 * beforehand. The rate text is taken from the bean as is, while the bar is computed locally, so
 * the two are not forced to agree.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSiginInTeam;

import java.util.List;

/**
 * 团队签到明细数据
 */
public class AdapterSiginInTeam extends RecyclerHolderBaseAdapter {
    private List<BeanSiginInTeam.DataBean.DeptAttendanceRatesBean> list;
    private OnTeamDepartClick onTeamDepartClick;

    public AdapterSiginInTeam(Context context, List<BeanSiginInTeam.DataBean.DeptAttendanceRatesBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSiginInTeamHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        final AdapterSiginInTeamHolder myHolder = (AdapterSiginInTeamHolder) holder;
        final BeanSiginInTeam.DataBean.DeptAttendanceRatesBean deptAttendanceRatesBean = list.get(position);
        myHolder.tvDepartment.setText(deptAttendanceRatesBean.getDeptName());
        // The two counts are joined with a slash, so 3 signed out of 8 shows "3/8".
        myHolder.tvAttendance.setText(deptAttendanceRatesBean.getSingNum() + "/" + deptAttendanceRatesBean.getTotalNum());
        // An empty or null rate shows "0%", and any other string is shown as provided.
        myHolder.tvAttendances.setText(TextUtils.isEmpty(deptAttendanceRatesBean.getAttendanceRate())? "0%" : String.valueOf(deptAttendanceRatesBean.getAttendanceRate()));
        int num = 0;
        // Both counts must be nonzero, or the bar stays at 0. Guarding totalNum avoids a division
        // by zero, which with doubles would quietly give infinity or NaN rather than an error.
        if (deptAttendanceRatesBean.getSingNum() != 0 && deptAttendanceRatesBean.getTotalNum() != 0) {
            double i = Double.valueOf(deptAttendanceRatesBean.getSingNum());
            double t = Double.valueOf(deptAttendanceRatesBean.getTotalNum());
            double d = (i / t);
            // The ratio is scaled to a percentage and the cast truncates it. For example, 3/8 =
            // 0.375 gives 37.5, which is set as 37.
            num = (int) (d * 100);
        }
        myHolder.progress.setProgress(num);


        if (onTeamDepartClick != null) {
            myHolder.tvDepartment.setOnClickListener(v -> {
                // The position is read at tap time from the holder, so it matches the row's
                // current place in the list.
                int pos = myHolder.getLayoutPosition();    //获取位置
                onTeamDepartClick.onTeamDepartClick(myHolder.tvDepartment, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class AdapterSiginInTeamHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tvDepartment)
        TextView tvDepartment;

        @Find(R.id.tvAttendance)
        TextView tvAttendance;

        @Find(R.id.tvAttendances)
        TextView tvAttendances;

        @Find(R.id.progress)
        ProgressBar progress;


        public AdapterSiginInTeamHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public OnTeamDepartClick getOnTeamDepartClick() {
        return onTeamDepartClick;
    }

    public void setOnTeamDepartClick(OnTeamDepartClick onTeamDepartClick) {
        this.onTeamDepartClick = onTeamDepartClick;
    }

    public interface OnTeamDepartClick {
        void onTeamDepartClick(View view, int position);
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_team_details;
    }
}
