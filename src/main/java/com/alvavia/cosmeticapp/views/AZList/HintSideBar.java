/*
 * SideBar subclass that uses the base class's choose and release hooks to show the selected letter
 * large in a square popup centred on the screen, and to hide it on release. The popup and its
 * TextView are built on the first choice and reused after that. Detaching from the window
 * dismisses the popup.
 */
package com.alvavia.cosmeticapp.views.AZList;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 带提示的字母索引条：选中时在屏幕中间用大字显示当前字母
 */
public class HintSideBar extends SideBar {

    private PopupWindow hint;
    private TextView hintText;

    public HintSideBar(Context context) {
        super(context);
    }

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLetterChosen(String letter) {
        // With no window token the view is not attached and a PopupWindow cannot be shown, so the
        // choice is ignored.
        if (getWindowToken() == null) {
            return;
        }
        if (hint == null) {
            float density = getResources().getDisplayMetrics().density;
            // 72 dp in pixels, for example 216 px at density 3, used for both width and height.
            int size = (int) (72 * density);
            hintText = new TextView(getContext());
            hintText.setGravity(Gravity.CENTER);
            hintText.setTextSize(32);
            hintText.setTextColor(Color.WHITE);
            hintText.setBackgroundColor(Color.parseColor("#99000000"));
            hint = new PopupWindow(hintText, size, size);
        }
        hintText.setText(letter);
        // Shown only when hidden; while the finger slides between letters, the same popup just
        // gets new text.
        if (!hint.isShowing()) {
            hint.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onLetterReleased() {
        if (hint != null && hint.isShowing()) {
            hint.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The popup is dismissed before the view leaves its window, so it does not outlive it.
        onLetterReleased();
        super.onDetachedFromWindow();
    }
}
