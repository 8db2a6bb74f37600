/*
 * Measures and empties the internal and external cache directories with recursive walks.
 * getCacheSize sums the file lengths and formats the total with a unit.
 */
package com.fenvorix.czk.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and cleanup of the app's internal and external cache folders.
 */
public class CacheUtil {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null when storage is unavailable, and sizeOf counts null as
        // 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB. For example,
        // 1536000 bytes gives 1500.0 KB, then 1.46, printed as 1.5MB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }

    public static void cleanCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so that directory counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before it is deleted, because File.delete removes only empty
            // directories. The cache directories themselves are kept.
            deleteContents(child);
            child.delete();
        }
    }
}
