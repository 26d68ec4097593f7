/*
 * Converts dp to pixels, rounding to nearest: 15dp at density 1.5 is 22.5, which the added 0.5
 * takes to 23.
 */
package com.fenvorix.zgz.utils;

import android.content.res.Resources;

/**
 * Unit conversions.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
