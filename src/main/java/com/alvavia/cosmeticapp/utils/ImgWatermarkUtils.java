/*
 * Draws one line of shadowed, anti-aliased text onto a mutable ARGB_8888 copy of a bitmap, at the
 * top-left or bottom-right. The input bitmap is not changed. Text size and paddings are converted
 * from dp to px with the display density.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 给照片加文字水印，字号和边距单位为 dp，返回新的图片
 */
public class ImgWatermarkUtils {

    /**
     * 左上角
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitmap, String text, int size, int color,
                                           int paddingLeft, int paddingTop) {
        Paint paint = createPaint(context, size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // drawText places y on the baseline, so the measured text height is added to the top
        // padding. Example: 10 dp at density 2 → 20 px, plus 30 px of text height → baseline at
        // 50.
        return drawText(bitmap, text, paint, dp(context, paddingLeft), dp(context, paddingTop) + bounds.height());
    }

    /**
     * 右下角
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size, int color,
                                               int paddingRight, int paddingBottom) {
        Paint paint = createPaint(context, size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // x leaves room for the measured width plus the right padding. y puts the baseline at the
        // bottom padding, so descenders can reach into that padding.
        return drawText(bitmap, text, paint, bitmap.getWidth() - bounds.width() - dp(context, paddingRight),
                bitmap.getHeight() - dp(context, paddingBottom));
    }

    private static Paint createPaint(Context context, int size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp(context, size));
        // The shadow is half-transparent black with a 2 px blur and a 1 px down-right offset.
        paint.setShadowLayer(2f, 1f, 1f, 0x80000000);
        return paint;
    }

    private static Bitmap drawText(Bitmap bitmap, String text, Paint paint, int x, int y) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawText(text, x, y, paint);
        return result;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 → 4.5 + 0.5 → 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
