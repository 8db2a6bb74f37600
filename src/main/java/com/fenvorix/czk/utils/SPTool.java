/*
 * Wraps two private SharedPreferences files. One holds the signed-in user as Gson JSON; the other
 * holds chosen grades as JSON under keys the caller picks, plus boolean flags. Every write commits
 * synchronously before returning.
 */
package com.fenvorix.czk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvorix.czk.model.NjInfo;
import com.fenvorix.czk.model.UserEntity;
import com.google.gson.Gson;

/**
 * SharedPreferences access: the signed-in user (file "LOGIN_ENTITY"), the chosen grades and flags ("czk_sp").
 */
public class SPTool {

    private static final String FILE = "czk_sp";
    private static final String LOGIN_FILE = "LOGIN_ENTITY";
    private static final String KEY_USER = "user";
    private static final String KEY_FIRST = "isFirstLogin";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveFirstLogin(Context context, boolean first) {
        putBoolean(context, KEY_FIRST, first);
    }

    public static boolean isFirstLogin(Context context) {
        // Defaults to true, so a fresh install counts as a first login until saveFirstLogin(false)
        // is written.
        return sp(context, FILE).getBoolean(KEY_FIRST, true);
    }

    public static void putUserEntity(Context context, UserEntity user) {
        // Passing null stores the JSON text null, which reads back as null.
        sp(context, LOGIN_FILE).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    public static UserEntity getUserEntity(Context context) {
        String json = sp(context, LOGIN_FILE).getString(KEY_USER, null);
        // A missing or empty entry gives null instead of reaching Gson.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserEntity.class);
    }

    /**
     * A null key clears the whole file. For example, clearPreference(ctx, "LOGIN_ENTITY", null)
     * drops the stored user.
     */
    public static void clearPreference(Context context, String name, String key) {
        SharedPreferences.Editor editor = sp(context, name).edit();
        if (key == null) {
            editor.clear();
        } else {
            editor.remove(key);
        }
        editor.commit();
    }

    public static void putNjInfo(Context context, NjInfo info, String key) {
        // The key picks the slot, so several grades can be stored side by side.
        sp(context, FILE).edit().putString(key, new Gson().toJson(info)).commit();
    }

    public static NjInfo getNjInfo(Context context, String key) {
        String json = sp(context, FILE).getString(key, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, NjInfo.class);
    }

    public static boolean getBoolean(Context context, String key) {
        // Unset flags read as false, unlike isFirstLogin, which defaults to true.
        return sp(context, FILE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context, FILE).edit().putBoolean(key, value).commit();
    }
}
