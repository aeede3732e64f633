/*
 * STAND-IN for the Tencent IM UIKit (a sign-in service that cannot be had here): a plain stand-in
 * that lets the app's log in run. It accepts any non-empty account and signature.
 */
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    /** Signs in to IM: onSuccess for a non-empty account and signature, onError otherwise. */
    public static void login(String userid, String usersig, IUIKitCallBack callBack) {
        if (userid == null || userid.isEmpty() || usersig == null || usersig.isEmpty()) {
            callBack.onError("TUIKit", 6017, "account or signature is empty");
        } else {
            callBack.onSuccess(null);
        }
    }
}
