// Stand-in for the easemob live demo's camera preview (com.easemob.qiniu_sdk.LiveCameraView), a camera
// surface not on this device: a dark view with a label where the preview would be.
package com.easemob.qiniu_sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LiveCameraView extends FrameLayout {

    public LiveCameraView(Context context) {
        this(context, null);
    }

    public LiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF222222);
        TextView label = new TextView(context);
        label.setText("摄像头预览");
        label.setTextColor(0xFFFFFFFF);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
