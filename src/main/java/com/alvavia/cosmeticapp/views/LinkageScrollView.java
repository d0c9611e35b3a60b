/*
 * HorizontalScrollView that copies its horizontal offset onto one other view, set with
 * setScrollView. Pairing two instances in both directions keeps something like a table header and
 * its body scrolled together.
 */
package com.alvavia.cosmeticapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 联动的横向滚动：表头和表格内容互相设置，一个滚动另一个跟着滚到同一位置
 */
public class LinkageScrollView extends HorizontalScrollView {

    private View scrollView;

    public LinkageScrollView(Context context) {
        super(context);
    }

    public LinkageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 位置相同时不再回传，避免两边互相触发
        if (scrollView != null && scrollView.getScrollX() != l) {
            // Only x is copied; the partner keeps its own vertical offset.
            scrollView.scrollTo(l, scrollView.getScrollY());
        }
    }
}
