package com.raltatec.crydcb.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckVersionUtils {
    /** The installed app's version name, e.g. "1.2.3"; "" if the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
