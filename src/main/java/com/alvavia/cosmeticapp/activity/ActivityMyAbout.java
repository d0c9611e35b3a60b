/*
 * Static about-us screen that inflates activity_my_about and sets the bar title. Its success and
 * failure callbacks are empty because it sends no requests.
 */
package com.alvavia.cosmeticapp.activity;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;

/**
 * @描述 关于我们
 */
@Deprecated
public class ActivityMyAbout extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_about;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("关于我们");
    }

    @Override
    public void success(int what, String result) {
        //没有if判断
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        //没有if判断
    }
}
