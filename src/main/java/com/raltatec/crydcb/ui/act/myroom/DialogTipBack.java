package com.raltatec.crydcb.ui.act.myroom;

/** A confirm dialog: only its confirm button calls back. */
public interface DialogTipBack {
    void sure();
}
