/*
 * A confirm dialog built on the dialog_currency layout. It has a title that is hidden when empty,
 * an optional cancel button and a switch for whether the user can dismiss it outside the buttons.
 * The chained setters return this and are read once in onCreate, so they must come before the
 * dialog is first shown. Each button runs its listener, if set, and then dismisses. The window
 * width is 70% of the display.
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
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;

//公共 ——————————————设置
public class CurrencySetDialog extends Dialog {

    private Context context;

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
     * The cancel button is visible by default. When this is false, confirm is the only button.
     */
    private boolean isShowCancel = true;
    /**
     * This one flag drives both setCanceledOnTouchOutside and setCancelable. When it is false, an
     * outside touch and the back key both leave the dialog open, so only the buttons can close it.
     */
    private boolean isClose = true;

    public CurrencySetDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CurrencySetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    public CurrencySetDialog setOnConfirmClickListener(View.OnClickListener onClickListener) {
        this.onConfirmClickListener = onClickListener;
        return this;
    }

    public CurrencySetDialog setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.onCancelClickListener = onClickListener;
        return this;
    }

    public CurrencySetDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public CurrencySetDialog setCancelBtnShow(boolean cancle) {
        this.isShowCancel = cancle;
        return this;
    }

    public CurrencySetDialog setCanceledOnTouch(boolean right) {
        this.isClose = right;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        ViewUtil.find(this);
        // An empty title hides the view and clears its text, so the layout's default title never
        // shows.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        title.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        layoutCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        setCanceledOnTouchOutside(isClose);
        setCancelable(isClose);

        // The listener runs before dismiss, and the dialog closes even when no listener was set.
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
        // The width is 70% of the display width. For example, a display 1080 px wide gives 756 px.
        // The height wraps the content.
        lp.width = (int) (d.getWidth() * 0.7); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);
    }

}
