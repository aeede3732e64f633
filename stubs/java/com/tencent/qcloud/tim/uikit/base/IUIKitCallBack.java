/*
 * STAND-IN for the Tencent IM UIKit's callback (see TUIKit).
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
