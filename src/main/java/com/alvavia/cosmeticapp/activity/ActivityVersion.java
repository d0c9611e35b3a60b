/*
 * Shows the app's version name and whether the installed build is a debug or release build, using
 * APKVersionCodeUtils and OtherUtils. The screen sends no requests, so its callbacks are empty.
 */
package com.alvavia.cosmeticapp.activity;

import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.APKVersionCodeUtils;
import com.alvavia.cosmeticapp.utils.OtherUtils;

/**
 * @描述 当前版本
 */
public class ActivityVersion extends BaseActivity {

    @Find(R.id.version)
    TextView version;
    @Find(R.id.idDebug)
    TextView idDebug;

    @Override
    protected int getLayout() {
        return R.layout.activity_version;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("当前版本");
        version.setText("爱美蒂亚OA:v" + APKVersionCodeUtils.getVerName(this));
        // OtherUtils.isApkInDebug decides between the test-build and release-build labels.
        idDebug.setText(OtherUtils.isApkInDebug(this) ? "测试版":"正式版");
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
