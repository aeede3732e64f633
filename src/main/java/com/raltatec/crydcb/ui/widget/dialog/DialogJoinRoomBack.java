package com.raltatec.crydcb.ui.widget.dialog;

/** A two-button dialog: right button sure(), left button cancel(). */
public interface DialogJoinRoomBack {
    void sure();

    void cancel();
}
