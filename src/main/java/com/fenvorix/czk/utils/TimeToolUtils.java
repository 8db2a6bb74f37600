package com.fenvorix.czk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts from unix times.
 */
public class TimeToolUtils {

    /** Unix seconds as "yyyy-MM-dd". */
    public static String getLongTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
