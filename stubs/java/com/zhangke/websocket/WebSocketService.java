/*
 * STAND-IN for the websocket library's service, which cannot be had here: connects with OkHttp's
 * WebSocket to WebSocketSetting's connect URL and hands each received text to its response
 * delivery on the main thread; connects again on a network change when the setting asks for it.
 */
package com.zhangke.websocket;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketService extends Service {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile WebSocket socket;
    private BroadcastReceiver networkReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (socket != null) {
            socket.close(1000, null);
        }
        connect();
        if (WebSocketSetting.isReconnectWithNetworkChanged() && networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (socket == null) {
                        connect();
                    }
                }
            };
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return START_STICKY;
    }

    private void connect() {
        Request request = new Request.Builder().url(WebSocketSetting.getConnectUrl()).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                final ResponseProcessDelivery delivery = WebSocketSetting.getResponseProcessDelivery();
                if (delivery != null) {
                    mainHandler.post(() -> delivery.onMessage(text));
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                lost(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                lost(webSocket);
            }
        });
    }

    private void lost(WebSocket webSocket) {
        if (socket == webSocket) {
            socket = null;
        }
    }

    @Override
    public void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
        }
        super.onDestroy();
    }
}
