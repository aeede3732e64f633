/*
 * A bridge from the websocket library's delivery callback to EventBus.
 */
package com.raltatec.crydcb.socket;

import android.util.Log;

import com.zhangke.websocket.ResponseProcessDelivery;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送连接收到的消息：记入日志，并以原文发到 EventBus，由订阅者按需处理。
 */
public class AppResponseDispatcher implements ResponseProcessDelivery {
    private static final String TAG = "AppResponseDispatcher";

    @Override
    public void onMessage(String text) {
        Log.d(TAG, "push: " + text);
        // Posts the raw String, so only subscribers whose event type is String or a supertype of
        // it receive it.
        EventBus.getDefault().post(text);
    }
}
