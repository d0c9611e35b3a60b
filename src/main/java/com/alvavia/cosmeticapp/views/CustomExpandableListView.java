/*
 * ExpandableListView that always measures its height as AT_MOST with a huge limit. The list
 * therefore sizes itself to all its rows instead of its parent's height, which suits a scrolling
 * parent.
 */
package com.alvavia.cosmeticapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在滚动布局里的 ExpandableListView：高度展开为全部条目
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits within the size bits of a MeasureSpec, so the AT_MOST mode stays
        // intact; the height spec passed in is ignored.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
