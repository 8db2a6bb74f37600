package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for okgo's HttpUtils (not served): only runOnUiThread. */
public class HttpUtils {

    /** Posts the runnable to the main looper. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
