/*
 * Lists the people who took part in an approval, each with an avatar, status, name with
 * department, time and optional remarks. The first row differs from the rest: its top view is
 * hidden and a label image is shown, while every other row hides the label. Tapping a person's
 * avatar opens the company info screen for that user.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterApprovalDetails extends RecyclerHolderBaseAdapter {

    private List<BeanApprovalerDetails> beanApprovalerDetails;

    public AdapterApprovalDetails(Context context, List<BeanApprovalerDetails> beanApprovalerDetails) {
        super(context);
        this.beanApprovalerDetails = beanApprovalerDetails;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterApprovalDetailsHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterApprovalDetailsHolder holder= (AdapterApprovalDetailsHolder) viewHolder;
        final BeanApprovalerDetails details=beanApprovalerDetails.get(i);
        // On row 0 the top view is INVISIBLE, so it keeps its space; on other rows the label is
        // GONE, so it takes no space there.
        holder.view.setVisibility(i==0? View.INVISIBLE:View.VISIBLE);
        holder.details_sp_label.setVisibility(i==0? View.VISIBLE:View.GONE);

        GlideImgUtils.GlideImgUtils(getContext(),details.getImg(),holder.detials_sp_img);
        holder.details_sp_status.setText(details.getExamineStatus());
        // The name and department are joined with no separator, and a null or empty department
        // adds nothing.
        holder.details_sp_name.setText(details.getRealName()+(TextUtils.isEmpty(details.getDeptName())?"":details.getDeptName()));
        holder.details_sp_time.setText(details.getExamineTime());
        holder.details_sp_remarks.setVisibility(TextUtils.isEmpty(details.getRemarks())?View.GONE:View.VISIBLE);
        // A remark is wrapped in parentheses after the remarks label. When there is none, the view
        // is both hidden and cleared, so a recycled row shows no leftover text.
        holder.details_sp_remarks.setText(!TextUtils.isEmpty(details.getRemarks())?"(备注："+details.getRemarks()+")":"");

        holder.detials_sp_img.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            // The user id is passed as a string under the key userId, converted with
            // String.valueOf.
            bundle.putString("userId",String.valueOf(details.getUserId()));
            Intent intent=new Intent(getContext(), ActivityCompanyInfo.class);
            // The screen is started from the adapter's context, with the bundle added to the
            // intent's extras.
            getContext().startActivity(intent.putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return beanApprovalerDetails==null?0:beanApprovalerDetails.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_approvaler_details;
    }

    class AdapterApprovalDetailsHolder extends RecyclerView.ViewHolder{

        @Find(R.id.detials_sp_img)
        CircleImageView detials_sp_img;
        @Find(R.id.details_sp_status)
        TextView details_sp_status;
        @Find(R.id.details_sp_name)
        TextView details_sp_name;
        @Find(R.id.details_sp_time)
        TextView details_sp_time;
        @Find(R.id.view)
        View view;
        @Find(R.id.details_sp_remarks)
        TextView details_sp_remarks;
        @Find(R.id.details_sp_label)
        ImageView details_sp_label;

        public AdapterApprovalDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
