/*
 * Displays one banner passed in as a serialized BeanBanner.DataBean under the "beanBanner" extra:
 * its image, title, content, creator name and a start-to-end period. All data comes from the
 * intent and no request is made, so success and failure are empty.
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanBanner;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.CustomRoundAngleImageView;

public class ActivityBannerDetails extends BaseActivity {
    @Find(R.id.banner_img)
    CustomRoundAngleImageView banner_img;

    @Find(R.id.banner_text)
    TextView banner_text;

    @Find(R.id.banner_title)
    TextView banner_title;

    @Find(R.id.banner_name)
    TextView banner_name;

    @Find(R.id.banner_time)
    TextView banner_time;

    @Override
    protected int getLayout() {
        return R.layout.activity_banner_details;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("详情");

        if (getIntent()!=null){
            BeanBanner.DataBean dataBean = (BeanBanner.DataBean) getIntent().getSerializableExtra("beanBanner");

            // Without a banner the screen keeps only the bar title and the layout's default view
            // contents.
            if (dataBean==null){return;}

            GlideImgUtils.GlideImgUtils(this,dataBean.getImg(),banner_img);

            banner_text.setText(dataBean.getContent());
            banner_title.setText(dataBean.getTitle());

            banner_name.setText(dataBean.getCreateUserName());
            // Creation time and end time each go through StringUtils.getTimeSub and are joined
            // with " - " into one period string.
            banner_time.setText(StringUtils.getTimeSub(dataBean.getCreateTime())+" - "+StringUtils.getTimeSub(dataBean.getEndTime()));
        }
    }


    @Override
    public void success(int sc, String result) {

    }

    @Override
    public void failure(int sd, int s, Throwable throwable) {

    }
}
