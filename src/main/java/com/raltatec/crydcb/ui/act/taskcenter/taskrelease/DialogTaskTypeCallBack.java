package com.raltatec.crydcb.ui.act.taskcenter.taskrelease;

/** A single-choice list hands back the chosen row's name and id. */
public interface DialogTaskTypeCallBack {
    void sure(String typeName, String typeId);
}
