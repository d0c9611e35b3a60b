// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
// The real screen shows a Baidu map; this one is a plain form for the place (address and coordinates).
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择位置：带入的 latitude / longitude / address 填在表单里，确定后把三者作为结果返回
 */
public class EaseBaiduMapActivity extends EaseBaseActivity {

    private EditText addressView;
    private EditText latitudeView;
    private EditText longitudeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("位置");
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        addressView = field(root, "地址", intent.getStringExtra("address"), InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitudeView = field(root, "纬度", coordinate(intent, "latitude"), number);
        longitudeView = field(root, "经度", coordinate(intent, "longitude"), number);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private EditText field(LinearLayout root, String label, String value, int inputType) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        root.addView(labelView);
        EditText editText = new EditText(this);
        editText.setInputType(inputType);
        editText.setHint(label);
        editText.setText(value == null ? "" : value);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    private static String coordinate(Intent intent, String key) {
        return intent.hasExtra(key) ? String.valueOf(intent.getDoubleExtra(key, 0)) : "";
    }

    private static double parse(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void confirm() {
        String address = addressView.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            addressView.setError("请输入地址");
            return;
        }
        Intent data = new Intent();
        data.putExtra("latitude", parse(latitudeView));
        data.putExtra("longitude", parse(longitudeView));
        data.putExtra("address", address);
        setResult(RESULT_OK, data);
        finish();
    }
}
