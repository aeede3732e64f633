/*
 * Passes info-level messages straight to Android's Log under the given tag.
 */
package com.raltatec.crydcb.chat.tencent.qcloud.tim.chat.utils;

import android.util.Log;

public class DemoLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
