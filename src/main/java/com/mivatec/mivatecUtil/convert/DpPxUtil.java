/*
 * Converts between dp and px using the display density of the given Context's resources.
 */
package com.mivatec.mivatecUtil.convert;

import android.content.Context;

/**
 * dp 与 px 互转
 */
public class DpPxUtil {

    public static int Dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the cast rounds non-negative values to the nearest int: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dp * density + 0.5f);
    }

    public static float Px2Dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }
}
