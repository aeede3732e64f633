package com.raltatec.crydcb.ui.widget.dialog;

/** The people picker hands back the chosen user ids, comma-joined. */
public interface DialogSelectPeopleCallBack {
    void sure(String ids);

    void cancel();
}
