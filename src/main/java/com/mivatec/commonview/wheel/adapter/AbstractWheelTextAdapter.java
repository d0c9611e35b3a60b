/*
 * Supplies text item views to WheelView. Subclasses give the count and the text for each index,
 * and getItem fills either a plain TextView or a view inflated from a layout resource. A zero
 * itemResource selects the plain TextView, styled here with the stored color and size. A zero
 * itemTextResource means the item view itself is the TextView.
 */
package com.mivatec.commonview.wheel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚轮适配器：子类给出条数 getItemsCount 和每项文字 getItemText。
 * 项视图默认是一个 TextView；也可给出项布局及其中的 TextView id。
 */
public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private int textColor = 0xff585858;
    private int textSize = 16;
    /**
     * 本适配器建过的项视图（滚轮会复用它们）
     */
    private final ArrayList<View> testViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Takes effect only on views filled after the call, and only on the plain TextView path.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public ArrayList<View> getTestViews() {
        return testViews;
    }

    /**
     * 第 index 项的视图，convertView 不为空时复用它；index 越界返回 null。
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null before any view is created or reused.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResource != 0
                    ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                    : new TextView(context);
        }
        TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource) : (TextView) view;
        // Styling is applied only on the plain TextView path; an inflated layout keeps its own
        // style.
        if (itemResource == 0) {
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setLines(1);
        }
        textView.setText(getItemText(index));
        // Each distinct view is recorded once; a reused view is not added again.
        if (!testViews.contains(view)) {
            testViews.add(view);
        }
        return view;
    }
}
