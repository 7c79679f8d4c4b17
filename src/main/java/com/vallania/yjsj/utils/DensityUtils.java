/*
 * Converts dp to pixels and reads the screen size in pixels from the context's display metrics.
 */
package com.vallania.yjsj.utils;

import android.content.Context;

/**
 * Screen sizes and dp to pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest value for positive inputs: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int SCREEN_WIDTH(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int SCREEN_HEIGHT(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
