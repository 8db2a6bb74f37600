package com.fenvorix.czk.utils;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.vector.update_app.utils.AppUpdateUtils;
import com.fenvorix.czk.base.BaseModel;
import com.fenvorix.czk.mvp.Api;

import java.util.Map;

/**
 * Asks the backend for the newest version and tells the callback whether it is newer than the
 * installed one.
 */
public class UpdataAppUtils {
    private final Activity activity;
    private Callback callback;

    public interface Callback {
        void noNew();

        void onNew(String version);

        void onFinishClose();
    }

    /** The flag (whether to prompt) is not used: the callback decides what to show. */
    public UpdataAppUtils(Activity activity, Callback callback, boolean prompt) {
        this.activity = activity;
        this.callback = callback;
    }

    public void initManager() {
        Api.post("app/version", new TypeToken<BaseModel<Map<String, String>>>() {
        }.getType(), (BaseModel<Map<String, String>> model) -> {
            String version = model.getData().get("versionName");
            if (callback == null) {
                return;
            }
            if (version != null && newer(version, AppUpdateUtils.getVersionName(activity))) {
                callback.onNew(version);
            } else {
                callback.noNew();
            }
        }, msg -> {
        });
    }

    /** Compares dotted versions number by number, e.g. 1.10 is newer than 1.9. */
    private static boolean newer(String version, String installed) {
        String[] a = version.split("\\."), b = (installed == null ? "" : installed).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Drops the callback so a late answer does nothing. */
    public void onDestroy() {
        callback = null;
    }
}
