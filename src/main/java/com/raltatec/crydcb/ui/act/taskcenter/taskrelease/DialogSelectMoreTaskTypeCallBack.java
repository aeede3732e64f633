package com.raltatec.crydcb.ui.act.taskcenter.taskrelease;

import com.raltatec.crydcb.bean.taskcenter.SelectMoreTaskTypeBean;

import java.util.List;

/** A multi-choice list hands back the chosen names and ids (comma-joined) and the chosen rows. */
public interface DialogSelectMoreTaskTypeCallBack {
    void sure(String typeName, String typeId, List<SelectMoreTaskTypeBean> selectList);
}
