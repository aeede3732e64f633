package com.raltatec.crydcb.ui.act.myroom;

/** An input dialog: the left button, or the right button with the text typed. */
public interface DialogAdoptCallBack {
    void left();

    void right(String adopt);
}
