package com.raltatec.crydcb.ui.act.myroom;

/** The create-room dialog hands back the name typed (never empty). */
public interface DialogCreateRoomCallBack {
    void sure(String name);
}
