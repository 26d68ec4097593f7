/*
 * Wraps two private SharedPreferences files. "zgz_config" holds boolean flags such as the
 * first-start flag. The other uses "LOGIN_ENTITY" as both file name and key and holds the user as
 * Gson JSON. Writes use apply, so they are queued rather than finished before returning.
 */
package com.fenvorix.zgz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvorix.zgz.model.UserEntity;
import com.google.gson.Gson;

/**
 * SharedPreferences: the signed-in user (JSON in file and key "LOGIN_ENTITY") and app flags.
 */
public class SPTool {
    private static final String CONFIG = "zgz_config";
    private static final String USER = "LOGIN_ENTITY";

    private static SharedPreferences sp(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveFirstLogin(Context context, boolean first) {
        putBoolean(context, "isFirstLogin", first);
    }

    public static boolean isFirstLogin(Context context) {
        // Defaults to true, so a fresh install counts as a first start until saveFirstLogin stores
        // false.
        return sp(context, CONFIG).getBoolean("isFirstLogin", true);
    }

    /** Removes key from the file name; a null key empties the file. */
    public static void clearPreference(Context context, String name, String key) {
        SharedPreferences.Editor editor = sp(context, name).edit();
        (key == null ? editor.clear() : editor.remove(key)).apply();
    }

    public static void putUserEntity(Context context, UserEntity user) {
        // The whole user is stored as one JSON string, replacing any earlier one.
        sp(context, USER).edit().putString(USER, new Gson().toJson(user)).apply();
    }

    /** The stored user, or an empty (signed-out) one. */
    public static UserEntity getUserEntity(Context context) {
        String json = sp(context, USER).getString(USER, null);
        return json == null ? new UserEntity() : new Gson().fromJson(json, UserEntity.class);
    }

    public static boolean getBoolean(Context context, String key) {
        // Unlike isFirstLogin, an absent flag reads as false.
        return sp(context, CONFIG).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context, CONFIG).edit().putBoolean(key, value).apply();
    }
}
