package com.vector.update_app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for update-app's AppUpdateUtils (not served): only getVersionName. */
public class AppUpdateUtils {

    /** The installed versionName, or "" if the package is unknown. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
