/*
 * Turns backend image paths into absolute URLs. An empty path gives "", full http or https URLs
 * pass through, and any other path gets the base prefix with exactly one slash, so img/a.png and
 * /img/a.png give the same URL.
 */
package com.fenvorix.czk.utils;

import android.text.TextUtils;

/**
 * Builds full image URLs from the image paths the backend sends.
 */
public class StringSplitUtil {

    private static final String BASE = "http://app.example";

    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return BASE + (path.startsWith("/") ? "" : "/") + path;
    }

    public static String getBookUrl(String path) {
        return getUrl(path);
    }
}
