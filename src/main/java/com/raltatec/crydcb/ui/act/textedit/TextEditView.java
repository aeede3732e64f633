/*
 * Permission callbacks the presenter invokes, each given the caller's request code.
 */
package com.raltatec.crydcb.ui.act.textedit;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface TextEditView extends BaseView {
    void dealAgreenPermission(int code);

    void dealRefusePermission(int code);
}
