/*
 * MonthView for the calendar library that overrides two drawing hooks, where x and y are the
 * cell's top-left corner. The selected day becomes a rounded rectangle inset 3 dp inside its cell,
 * drawn with the library's selected paint. A marked day gets a 12 dp square in its top-right
 * corner, drawn with the scheme paint, with the first character of its scheme text centred inside
 * in white.
 */
package com.alvavia.cosmeticapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 魅族风格的月视图：选中日为圆角方块，有标记的日子在右上角画标记色块和标记字
 */
public class MeiZuMonthView extends MonthView {

    private final Paint markTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MeiZuMonthView(Context context) {
        super(context);
        markTextPaint.setColor(0xFFFFFFFF);
        markTextPaint.setTextSize(dp(9));
        markTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int padding = dp(3);
        rect.set(x + padding, y + padding, x + mItemWidth - padding, y + mItemHeight - padding);
        canvas.drawRoundRect(rect, dp(6), dp(6), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int size = dp(12);
        // The square's right edge sits 3 dp inside the cell: with a 50 px cell at 1 px per dp, it
        // spans x+35 to x+47.
        float left = x + mItemWidth - size - dp(3);
        float top = y + dp(3);
        canvas.drawRect(left, top, left + size, top + size, mSchemePaint);
        String scheme = calendar.getScheme();
        if (scheme != null && scheme.length() > 0) {
            // Only the first character is drawn, with its baseline 3 dp above the square's bottom.
            canvas.drawText(scheme.substring(0, 1), left + size / 2f, top + size - dp(3), markTextPaint);
        }
    }
}
