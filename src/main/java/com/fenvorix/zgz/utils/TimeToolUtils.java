/*
 * Formats the current moment in the device's default time zone; Locale.CHINA keeps the output
 * independent of the device language.
 */
package com.fenvorix.zgz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class TimeToolUtils {

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
