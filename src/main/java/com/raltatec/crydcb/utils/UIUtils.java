/*
 * Resolves string resources through the application context held by App.
 */
package com.raltatec.crydcb.utils;

import com.raltatec.crydcb.App;

public class UIUtils {
    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }
}
