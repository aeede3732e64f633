/*
 * STAND-IN for the Tencent IM UIKit's toast helper (see TUIKit): a long toast through the app's
 * context.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.raltatec.crydcb.App;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
