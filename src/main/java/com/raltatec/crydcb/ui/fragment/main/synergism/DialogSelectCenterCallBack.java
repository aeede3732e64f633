package com.raltatec.crydcb.ui.fragment.main.synergism;

/** A single-choice list hands back the chosen row's name and id. */
public interface DialogSelectCenterCallBack {
    void sure(String centerName, String centerId);
}
