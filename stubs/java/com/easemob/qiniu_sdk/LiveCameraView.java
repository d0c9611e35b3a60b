// Stand-in for the easemob live demo's camera preview (com.easemob.qiniu_sdk.LiveCameraView), a camera
// surface not on this device: a dark view with a label where the preview would be, naming the state of
// the push that shows it (set by the streaming stand-in, MediaStreamingManager).
package com.easemob.qiniu_sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LiveCameraView extends FrameLayout {
    private final TextView mLabel;

    public LiveCameraView(Context context) {
        this(context, null);
    }

    public LiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF222222);
        mLabel = new TextView(context);
        mLabel.setText("摄像头预览");
        mLabel.setTextColor(0xFFFFFFFF);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 预览上显示推流状态 */
    public void showState(String state) {
        mLabel.setText("摄像头预览：" + state);
    }
}
