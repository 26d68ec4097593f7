/*
 * Reads the full display width in pixels from the system Resources, not from any one activity.
 */
package com.fenvorix.zgz.utils;

import android.content.res.Resources;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
