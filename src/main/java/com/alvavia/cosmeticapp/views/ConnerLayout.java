/*
 * LinearLayout whose background is replaced at construction by a GradientDrawable with 5 dp
 * rounded corners and a border at least 1 px wide. A plain-colour background from the layout gives
 * both the starting fill and the border colour, and any other background gives transparent for
 * both. setFillColor and setBorderColor later change that same drawable and redraw.
 */
package com.alvavia.cosmeticapp.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角布局：背景为圆角矩形，可改填充色和边框色。
 * 布局里的 android:background 纯色作为初始填充色和边框色。
 */
public class ConnerLayout extends LinearLayout {

    private final GradientDrawable shape = new GradientDrawable();
    private final int borderWidth;
    private int borderColor;

    public ConnerLayout(Context context) {
        this(context, null);
    }

    public ConnerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Density is truncated to an int with 1 as the floor: density 2.75 gives a 2 px border,
        // and density 0.75 gives 1 px.
        borderWidth = Math.max(1, (int) density);
        Drawable background = getBackground();
        // Read before setBackground replaces it; a gradient or image background gives transparent.
        int fill = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
        borderColor = fill;
        shape.setCornerRadius(5 * density);
        shape.setColor(fill);
        shape.setStroke(borderWidth, borderColor);
        setBackground(shape);
    }

    public void setFillColor(int color) {
        shape.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        // setStroke takes width and colour together, so the fixed borderWidth is passed again.
        shape.setStroke(borderWidth, borderColor);
        invalidate();
    }
}
