package com.raltatec.crydcb.ui.act.live.livestreaming;

/** The go-live dialog: quality "sd"/"hd"/"fhd" and screen "vertical"/"horizontal", or cancel. */
public interface DialogGoLiveCallBack {
    void start(String quality, String screen);

    void cancel();
}
