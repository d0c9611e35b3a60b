/*
 * An EditText that shows its right compound drawable as a clear button only while it has focus and
 * holds text, and empties the field when a touch is released over that drawable. It listens to its
 * own focus and text changes to toggle the icon, and it relays focus changes to the listener given
 * to setOnFocusChangeListener. It also builds a horizontal shake animation.
 */
package com.mivatec.commonview.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,没有设置则抛出异常
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            throw new NullPointerException("You must add drawableRight attribute in XML");
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are fixed once
        // to its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        super.setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Slot 2 is null while the icon is hidden, so releases then never clear.
            if (getCompoundDrawables()[2] != null) {

                // The hit strip lies between the text area's right edge and the inner padding. For
                // example, width 300, paddingRight 10 and totalPaddingRight 50 clear for x between
                // 250 and 290.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing fires onTextChanged with empty text, which hides the icon again,
                    // and the event still reaches super below.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Caller's focus listener, called after the icon is updated.
     */
    private OnFocusChangeListener _listener;

    /**
     * Stores the listener instead of registering it, because init registered this view as the real
     * focus listener and onFocusChange forwards to it.
     */
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this._listener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (_listener != null) {
            _listener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 设置删除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Text changes while unfocused leave the icon hidden, since onFocusChange hid it on focus
        // loss.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator outputs sin(2π·counts·t), so the absolute X offset swings between -10
        // and +10 pixels counts times within 1000 ms; setShakeAnimation uses 5.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
