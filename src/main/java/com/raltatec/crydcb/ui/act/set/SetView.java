package com.raltatec.crydcb.ui.act.set;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface SetView extends BaseView {
    /** The permissions asked for under code were granted. */
    void dealAgreenPermission(int code);

    /** A permission asked for under code was refused. */
    void dealRefusePermission(int code);

    /** Storage may be written: download the file at path. */
    void goDownload(String path);

    /** Storage may not be written: no download, no version check. */
    void stopDownload();
}
