/*
 * Decodes a drawable resource id into a Bitmap with BitmapFactory's default options.
 */
package com.fenvorix.czk.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    public static Bitmap getDrawableBitmap(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }
}
