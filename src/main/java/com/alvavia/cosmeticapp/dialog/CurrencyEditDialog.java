/*
 * A dialog that asks for one line of text, with an optional title and hint. IsInputNumber chooses
 * between two layouts. onCreate inflates the chosen layout, so the flag and every other setter
 * take effect only if called before the dialog is first shown. The determine button hands the
 * clicked view and the EditText to OnConfirmClick and then dismisses. Cancel only dismisses.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;

public class CurrencyEditDialog extends Dialog {

    private Context context;

    @Find(R.id.title)
    TextView title;
    @Find(R.id.edit)
    EditText edit;
    @Find(R.id.cancel)
    TextView cancel;
    @Find(R.id.determine)
    TextView determine;
    private String mTitle;
    private String mHint;
    private OnConfirmClick onConfirmClick;
    /**
     * When this is true, onCreate inflates the number-input layout instead of the plain one. Both
     * layouts must provide the title, edit, cancel and determine ids.
     */
    private boolean isInputNumber = false;

    public CurrencyEditDialog(Context context) {
        super(context);
    }

    public CurrencyEditDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    public CurrencyEditDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public CurrencyEditDialog setHint(String hint) {
        this.mHint = hint;
        return this;
    }

    public CurrencyEditDialog IsInputNumber(boolean number) {
        this.isInputNumber = number;
        return this;
    }

    public CurrencyEditDialog setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(isInputNumber ? R.layout.dialog_currency_edit_dialog_number : R.layout.dialog_currency_edit_dialog);
        ViewUtil.find(this);
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        // With no hint set, the layout's own hint is kept.
        if (!TextUtils.isEmpty(mHint)) {
            edit.setHint(mHint);
        }
        determine.setOnClickListener(view -> {
            if (onConfirmClick != null) {
                // The callback receives the EditText itself, so the caller reads its text here,
                // before the dialog is dismissed.
                onConfirmClick.onConfirmClick(view, edit);
                setOnConfirmClick(onConfirmClick);
            }
            dismiss();
        });
        cancel.setOnClickListener(view -> {
            dismiss();
        });

        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 70% of the display width, and the height wraps the content.
        lp.width = (int) (d.getWidth() * 0.7); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);
    }

    /**
     * Called from the determine button with the clicked view and the input field.
     */
    public interface OnConfirmClick {
        void onConfirmClick(View v, EditText e);
    }

}
