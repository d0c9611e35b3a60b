/*
 * Enables a TextView only while every watched EditText holds text. It can also switch the view's
 * background and text colours between disabled and enabled values. One instance is registered as a
 * TextWatcher on each field, and each text change rescans all fields.
 */
package com.mivatec.commonview.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 监听多个EditText并决定按钮状态
 */

public class EditTextMonitor implements TextWatcher {
    private TextView button;
    /**
     * Each colour pair is applied only while its matching has flag is true.
     */
    private int colorBackAble, colorTextAble, colorBackDisable, colorTextDisable;
    private EditText[] edits;
    private boolean hasBackColor = false;
    private boolean hasTextColor = false;

    /**
     * 初始化
     *
     * @param edits  EditText数组
     * @param button 需要设置属性的控件
     */

    public EditTextMonitor(EditText[] edits, TextView button) {
        this.edits = edits;
        this.button = button;
    }

    public void addListener() {
        // Clears both flags so only the enabled state changes.
        hasBackColor = false;
        hasTextColor = false;
        Listener();
    }

    /**
     * The disabled colour comes first, then the enabled one; hasTextColor is left as is, so this
     * combines with addListenerWithTextColor.
     */
    public void addListenerWithBackColor(int colorBackDisable, int colorBackAble) {
        this.colorBackAble = colorBackAble;
        this.colorBackDisable = colorBackDisable;
        hasBackColor = true;
        Listener();
    }

    public void addListenerWithTextColor(int colorTextDisable, int colorTextAble) {
        this.colorTextAble = colorTextAble;
        this.colorTextDisable = colorTextDisable;
        hasTextColor = true;
        Listener();
    }

    /**
     * Each call registers this watcher on every field again, so combined setups run the same check
     * once per registration, with the same result. Nothing is evaluated here, so the button keeps
     * its state until some text changes.
     */
    private void Listener() {
        for (int i = 0; i < edits.length; i++) {
            edits[i].addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        for (int j = 0; j < edits.length; j++) {
            // The first empty field disables the button and returns early; e.g. fields "a" and ""
            // leave it disabled.
            if (edits[j].getText().length() == 0) {
                button.setEnabled(false);
                if (hasBackColor)
                    button.setBackgroundColor(colorBackDisable);
                if (hasTextColor)
                    button.setTextColor(colorTextDisable);
                return;
            }
        }
        button.setEnabled(true);
        if (hasBackColor)
            button.setBackgroundColor(colorBackAble);
        if (hasTextColor)
            button.setTextColor(colorTextAble);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
