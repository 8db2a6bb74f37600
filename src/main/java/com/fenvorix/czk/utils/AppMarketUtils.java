/*
 * Static helpers for app market flows: checking whether a package is installed, opening an app's
 * details page in a given market app, and viewing a download url.
 */
package com.fenvorix.czk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * App market helpers: installed check, this app's page in a market, opening a download url.
 */
public class AppMarketUtils {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            // A successful lookup means the package is installed; NameNotFoundException means it
            // is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // Pinning the package sends the intent only to that market, and startActivity throws if
        // that market is not installed.
        intent.setPackage(marketPkg);
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void anzApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
