/*
 * STAND-IN for the websocket library's hand-over of received messages (see WebSocketService).
 */
package com.zhangke.websocket;

public interface ResponseProcessDelivery {
    /** A text the socket received, handed over on the main thread. */
    void onMessage(String text);
}
