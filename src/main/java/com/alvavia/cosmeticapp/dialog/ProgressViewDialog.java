/*
 * Shows a loading dialog with a looping frame animation and an optional caption. The animation is
 * built in onCreate, started in onStart and stopped in onStop, so it runs only while the dialog is
 * visible. setText stores the caption and, once the views exist, updates it right away. show() and
 * setText call the base class's showAtCenter with 0.6 when a caption is shown and 0.3 when it is
 * not.
 */
package com.alvavia.cosmeticapp.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.text.TextUtil;
import com.alvavia.cosmeticapp.R;

public class ProgressViewDialog extends BaseDialog {
    private AnimationDrawable animationDrawable;
    private TextView dialogText;

    /**
     * Holds the caption so that a value set before onCreate is applied there once dialogText
     * exists.
     */
    private String text;

    /**
     * 有参数的构造
     */
    public ProgressViewDialog(Context context) {
        super(context, R.style.ProgressDialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_view);
        ImageView dialogProgress = (ImageView) findViewById(R.id.progress_dialog);
        dialogText = (TextView) findViewById(R.id.progress_text);
        // Twelve frames at 150 ms each make one 1.8 s cycle, and setOneShot(false) repeats it.
        animationDrawable = new AnimationDrawable();
        int[] ids = new int[]{R.mipmap.ic_loading_white_01, R.mipmap.ic_loading_white_02, R.mipmap.ic_loading_white_03, R.mipmap.ic_loading_white_04,
                R.mipmap.ic_loading_white_05, R.mipmap.ic_loading_white_06, R.mipmap.ic_loading_white_07, R.mipmap.ic_loading_white_08, R.mipmap.ic_loading_white_09, R.mipmap.ic_loading_white_10,
                R.mipmap.ic_loading_white_11, R.mipmap.ic_loading_white_12};
        for (int id : ids) {
            animationDrawable.addFrame(getContext().getResources().getDrawable(id), 150);
        }
        animationDrawable.setOneShot(false);
        dialogProgress.setBackgroundDrawable(animationDrawable);
        // An empty or null caption hides the TextView with GONE instead of showing a blank line.
        if (!TextUtil.isEmpty(text)) {
            dialogText.setText(text);
            dialogText.setVisibility(View.VISIBLE);
        } else {
            dialogText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Null until onCreate has built it, hence the check.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    protected void onStop() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.onStop();
    }

    /**
     * 设置文字内容
     */
    public ProgressViewDialog setText(String text) {
        this.text = text;
        // Before onCreate, dialogText is null and only the field changes; onCreate applies the
        // stored text later.
        if (dialogText != null) {
            if (!TextUtil.isEmpty(text)) {
                dialogText.setText(text);
                dialogText.setVisibility(View.VISIBLE);
                // Only a visible dialog is re-laid out, with the same 0.6/0.3 choice that show()
                // uses.
                if (isShowing()) {
                    showAtCenter(0.6);
                }
            } else {
                dialogText.setVisibility(View.GONE);
                if (isShowing()) {
                    showAtCenter(0.3);
                }
            }
        }
        return this;
    }

    @Override
    public void show() {
        setCanceledOnTouchOutside(false);
        // On the first show, Dialog.show() runs onCreate, so the views and the animation exist
        // before showAtCenter runs.
        super.show();
        showAtCenter(TextUtil.isEmpty(text) ? 0.3 : 0.6);
    }
}
