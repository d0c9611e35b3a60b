/*
 * Shows a consent dialog that cannot be cancelled. Its body text carries two tappable links, and
 * each link opens ActivityPrivacyPolicy with a different "type" extra. The agree and disagree
 * buttons each run an optional caller listener and then close the dialog. The button handlers read
 * the listener fields at tap time, so a listener set through the chained setters still takes
 * effect after the dialog is shown. The window is sized to 70% of the display width.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPrivacyPolicy;
import com.alvavia.cosmeticapp.utils.OtherUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

public class EmpowerDialog extends Dialog {

    @Find(R.id.content)
    TextView content;
    @Find(R.id.agree)
    ConnerLayout agree;
    @Find(R.id.unagree)
    ConnerLayout unagree;

    private View.OnClickListener onAgreeClickListener;
    private View.OnClickListener onUnAgreeClickListener;
    /**
     * Kept for the two link handlers, which start ActivityPrivacyPolicy from this context.
     */
    private Context context;

    public EmpowerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public EmpowerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Returns this so setters can be chained; a null listener is allowed and just skips the
     * callback.
     */
    public EmpowerDialog setAgreeClickListener(View.OnClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
        return this;
    }

    public EmpowerDialog setUnAgreeClickListener(View.OnClickListener onUnAgreeClickListener) {
        this.onUnAgreeClickListener = onUnAgreeClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empower);
        // Binds the @Find fields from the inflated layout, so it must follow setContentView;
        // content, agree and unagree are used right below.
        ViewUtil.find(this);
        setCanceledOnTouchOutside(false);
        // With both calls, back presses and outside touches do not close the dialog, so only the
        // two buttons dismiss it.
        setCancelable(false);
        SpannableString spannableString = new SpannableString("\t\t\t欢迎您使用“示例平台OA”服务，请您点击查看示例平台OA《隐私政策》和《用户协议》，并审慎阅读相关条款，特别是加粗部分。只有您同意遵守前述全部条款的约定，方可开始使用“示例平台OA” 服务。当您于线上点击同意或登录、使用“示例平台OA”服务时，即视为您已充分理解并同意接受相关条款，该条款将构成对您具有法律约束力的文件。");
        // 《隐私政策》 occupies characters 31..36, 《用户协议》 occupies 38..43
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The policy link passes type 1 and starts the activity only when
                // OtherUtils.preventRepeatClick.isFastClick() returns true.
                if (OtherUtils.preventRepeatClick.isFastClick()) {
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 1));
                }
            }
        }, 31, 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The agreement link works the same way under the same check but passes type 0.
                if (OtherUtils.preventRepeatClick.isFastClick()) {
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 0));
                }
            }
        }, 38, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans; without it
        // the links render but never fire.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The caller's listener runs first, and the dialog is dismissed afterwards even when no
        // listener was set.
        unagree.setOnClickListener(v -> {
            if (onUnAgreeClickListener != null) {
                onUnAgreeClickListener.onClick(v);
            }
            dismiss();
        });
        agree.setOnClickListener(v -> {
            if (onAgreeClickListener != null) {
                onAgreeClickListener.onClick(v);
            }
            dismiss();
        });
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 70% of the display width in pixels, truncated by the cast: a 1080 px wide
        // display gives 756. The height follows the content.
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);
    }
}
