package com.raltatec.crydcb.utils;

import android.util.Patterns;

/**
 * Checks of what the user typed.
 */
public class CheckForLegalityUtils {
    /** True when the text is a web address, as the framework's pattern reads one. */
    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }
}
