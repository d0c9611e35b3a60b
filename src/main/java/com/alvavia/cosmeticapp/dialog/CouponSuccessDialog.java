/*
 * A dialog that fills the window and shows a message with a single confirm button. setTitle stores
 * the text, and onCreate places it in the content view only when it is not empty; otherwise the
 * layout's own text stays. onCreate then stretches the window to match the parent in both
 * directions, dims what lies behind at 0.3, clears the decor padding and sets the window gravity
 * to the top. Tapping confirm dismisses the dialog.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.views.ConnerLayout;

public class CouponSuccessDialog extends Dialog implements View.OnClickListener {

    private Context context;

    @Find(R.id.content)
    TextView content;
    /**
     * Text for the content view. It is read once in onCreate, so it has to be set before the
     * dialog is first shown.
     */
    private String mContent;
    @Find(value = R.id.confirm)
    private ConnerLayout confirm;

    public CouponSuccessDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CouponSuccessDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    /**
     * Because it takes a String, this overload is chosen over Dialog's CharSequence setTitle. It
     * fills the content view rather than a window title and returns this for chaining.
     */
    public CouponSuccessDialog setTitle(String title) {
        this.mContent = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_success);
        ViewUtil.find(this);
        if (!TextUtils.isEmpty(mContent)) {
            content.setText(mContent);
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//高度
        lp.dimAmount = 0.3f;//灰度 1表示全黑
        dialogWindow.setAttributes(lp);
        // Clearing the decor view's padding lets the MATCH_PARENT size reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.TOP);
        confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the confirm view is registered here, so any other id falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.confirm:
                dismiss();
                break;
            default:
                break;
        }
    }
}
