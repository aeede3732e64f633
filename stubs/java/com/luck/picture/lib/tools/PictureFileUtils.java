/*
 * Stand-in for the PictureSelector library's file tools: picked content is copied into the app's
 * cache (a "PictureSelector" folder) so that it has a file path, and that folder is cleared here.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {
    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "PictureSelector");
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** A file uri's own path; other content is copied into the cache (its uri text if that fails). */
    public static String pathOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = cacheDir(context);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return uri.toString();
        }
    }

    /** A uri other apps may read: the app's FileProvider ("<package>.fileprovider") for files it covers. */
    public static Uri uriOf(Context context, String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(new File(path));
        }
    }
}
