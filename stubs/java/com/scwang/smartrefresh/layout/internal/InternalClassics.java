// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic header/footer look, a
// spinner and a title, built in code.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {
    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    protected InternalClassics(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(14);
        setPadding(0, padding, 0, padding);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(10);
        addView(mTitleText, lp);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(size);
        return self();
    }

    /** 转圈图标的大小（dp） */
    public T setDrawableArrowSize(float size) {
        ViewGroup.LayoutParams lp = mProgressView.getLayoutParams();
        // No arrow exists here, so this resizes the spinner; the library resizes its arrow icon.
        lp.width = lp.height = dp(size);
        mProgressView.setLayoutParams(lp);
        return self();
    }

    public T setSpinnerStyle(SpinnerStyle style) {
        // Only stored; nothing here reads it, while the library places headers and footers by it.
        mSpinnerStyle = style;
        return self();
    }

    /** 第一个颜色为背景色，第二个为文字色 */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    /** 显示状态文字，busy 时转圈 */
    public void showState(String title, boolean busy) {
        mTitleText.setText(title);
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
