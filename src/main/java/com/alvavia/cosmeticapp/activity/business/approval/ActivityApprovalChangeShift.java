/*
 * A screen that only supplies its layout; its network success and failure callbacks are empty, so
 * responses are ignored.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;

public class ActivityApprovalChangeShift extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_change_shift;
    }

    @Override
    public void success(int requestCode, String response) {

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable error) {

    }
}
