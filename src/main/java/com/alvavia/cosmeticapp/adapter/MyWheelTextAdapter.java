/*
 * Base for wheel-picker text adapters in which one entry is coloured differently from the rest.
 * Every item uses the item_chose_month layout and its month_name TextView. getItem is final, so
 * subclasses cannot skip the colouring: the entry whose index equals chose gets app_color, and
 * every other entry gets app_color_shallow.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatec.commonview.wheel.adapter.AbstractWheelTextAdapter;
import com.alvavia.cosmeticapp.R;

public abstract class MyWheelTextAdapter extends AbstractWheelTextAdapter {

    private Context context;

    private int chose;

    /**
     * Constructor
     *
     * @param context the current context
     */
    protected MyWheelTextAdapter(Context context, int chose) {
        super(context, R.layout.item_chose_month, R.id.month_name);
        this.context = context;
        this.chose = chose;
    }

    /**
     * Only the field changes; items already built keep their colour until getItem is called for
     * them again.
     */
    public void setChose(int chose) {
        this.chose = chose;
    }

    @Override
    public final View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        TextView monthName = view.findViewById(R.id.month_name);
        // The item's index is stored as the TextView tag, so code holding only the view can
        // recover which entry it shows.
        monthName.setTag(index);
        // Both branches set a colour because convertView may be reused. For example, with chose 2,
        // index 2 gets app_color and 0, 1 and 3 get the shallow colour; with chose -1, no item is
        // highlighted.
        if (index == chose) {
            monthName.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            monthName.setTextColor(context.getResources().getColor(R.color.app_color_shallow));
        }
        return view;
    }
}
