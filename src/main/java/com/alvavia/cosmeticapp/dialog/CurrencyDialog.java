/*
 * A general confirm dialog with an optional title, an optional edit field and an optional cancel
 * button. It is set up through chained setters that return this. onCreate reads those settings
 * once, so they must be set before the dialog is first shown. Each button runs its listener, if
 * one was set, and then dismisses the dialog. The window width is 70% of the display.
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

public class CurrencyDialog extends Dialog {

    private Context context;

    @Find(R.id.edit)
    EditText edit;
    @Find(R.id.title)
    TextView title;
    @Find(R.id.layout_cancel)
    TextView layoutCancel;
    @Find(R.id.layout_confirm)
    TextView layoutConfirm;
    private String mTitle;
    private View.OnClickListener onCancelClickListener;
    private View.OnClickListener onConfirmClickListener;
    /**
     * Controls the edit field. It is false by default, so the field is GONE unless
     * setEditVisibility(true) is called.
     */
    private boolean isVisibility = false;
    /**
     * The cancel button is shown by default. setCancelBtnShow(false) removes it from the layout.
     */
    private boolean isShowCancel = true;

    public CurrencyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CurrencyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    public CurrencyDialog setOnConfirmClickListener(View.OnClickListener onClickListener) {
        this.onConfirmClickListener = onClickListener;
        return this;
    }

    public CurrencyDialog setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.onCancelClickListener = onClickListener;
        return this;
    }

    /**
     * Because it takes a String, this overload is chosen over Dialog's CharSequence setTitle. It
     * sets the title TextView in the layout and returns this.
     */
    public CurrencyDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public CurrencyDialog setEditVisibility(boolean edit) {
        this.isVisibility = edit;
        return this;
    }

    public CurrencyDialog setCancelBtnShow(boolean cancle) {
        this.isShowCancel = cancle;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        ViewUtil.find(this);
        // With a null or empty title the layout's default title text stays in place.
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        edit.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        layoutCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        // The caller's listener runs first, while the dialog is still showing. The dialog is
        // dismissed whether or not a listener was set.
        layoutCancel.setOnClickListener(view -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onClick(view);
            }
            dismiss();
        });
        layoutConfirm.setOnClickListener(view -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(view);
            }
            dismiss();
        });

        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 70% of the display width. For example, a display 720 px wide gives 504 px.
        // The height wraps the content.
        lp.width = (int) (d.getWidth() * 0.7); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);
    }

}
