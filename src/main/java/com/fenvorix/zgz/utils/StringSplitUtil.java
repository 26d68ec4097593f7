package com.fenvorix.zgz.utils;

import android.text.TextUtils;

import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;

/**
 * Turns the server's relative image paths into full addresses on base_url.
 */
public class StringSplitUtil {

    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return App.getInstance().getString(R.string.base_url) + path;
    }

    public static String getBookUrl(String path) {
        return getUrl(path);
    }
}
