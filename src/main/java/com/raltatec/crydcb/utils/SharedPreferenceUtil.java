/*
 * Lazily builds one shared wrapper around the app's private preferences file "crydcb" and writes
 * string values into it.
 */
package com.raltatec.crydcb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltatec.crydcb.App;

public class SharedPreferenceUtil {
    private static SharedPreferenceUtil instance;
    private final SharedPreferences preferences;

    private SharedPreferenceUtil() {
        preferences = App.getContext().getSharedPreferences("crydcb", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling it at the same moment for the first time build only
     * one instance.
     */
    public static synchronized SharedPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtil();
        }
        return instance;
    }

    public void setString(String key, String value) {
        // apply writes the value in the background and returns at once, without reporting success.
        preferences.edit().putString(key, value).apply();
    }
}
