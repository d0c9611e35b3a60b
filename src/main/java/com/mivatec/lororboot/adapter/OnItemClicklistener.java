/*
 * Callback for a click on a list item, with its view and its position.
 */
package com.mivatec.lororboot.adapter;

import android.view.View;

/**
 * 列表项点击：view 为被点击的项视图，position 为其位置。
 */
public interface OnItemClicklistener {

    void onItemClick(View view, int position);
}
