/*
 * STAND-IN for the websocket library's settings (see WebSocketService): read by the service when it
 * starts.
 */
package com.zhangke.websocket;

public class WebSocketSetting {
    private static String connectUrl;
    private static ResponseProcessDelivery responseProcessDelivery;
    private static boolean reconnectWithNetworkChanged;

    public static void setConnectUrl(String url) {
        connectUrl = url;
    }

    public static String getConnectUrl() {
        return connectUrl;
    }

    public static void setResponseProcessDelivery(ResponseProcessDelivery delivery) {
        responseProcessDelivery = delivery;
    }

    public static ResponseProcessDelivery getResponseProcessDelivery() {
        return responseProcessDelivery;
    }

    public static void setReconnectWithNetworkChanged(boolean reconnect) {
        reconnectWithNetworkChanged = reconnect;
    }

    public static boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }
}
