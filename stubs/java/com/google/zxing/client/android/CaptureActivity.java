// Stand-in for the camera QR scanner of the zxing Android module the app bundled
// (com.google.zxing.client.android.CaptureActivity); this device has no camera to scan with. The
// screen, built in code, takes the code's text as typed (or pasted) and finishes with RESULT_OK and
// the text in the "code" extra, which the callers read.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String EXTRA_CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        root.addView(title);
        final EditText input = new EditText(this);
        input.setHint("输入二维码内容");
        input.setSingleLine(true);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                input.setError("请输入二维码内容");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CODE, code));
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }
}
