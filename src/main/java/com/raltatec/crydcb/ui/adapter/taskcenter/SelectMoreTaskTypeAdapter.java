/*
 * Binds the check list to task-type beans: rows are matched by getF_Id and labelled with
 * getF_ItemName, and the beans passed as chosen start ticked.
 */
package com.raltatec.crydcb.ui.adapter.taskcenter;

import android.content.Context;

import com.raltatec.crydcb.bean.taskcenter.SelectMoreTaskTypeBean;
import com.raltatec.crydcb.ui.adapter.CheckListAdapter;

import java.util.List;

/**
 * Multi-choice rows of task types.
 */
public class SelectMoreTaskTypeAdapter extends CheckListAdapter {

    public SelectMoreTaskTypeAdapter(Context mContext, List<SelectMoreTaskTypeBean> listDatas, List<SelectMoreTaskTypeBean> selectlistDatas) {
        super(mContext, listDatas, selectlistDatas);
    }

    /** The ticked types, in list order. */
    public List<SelectMoreTaskTypeBean> getSelectData() {
        // Returns beans from listDatas in list order, not the chosen list that was given to the
        // constructor.
        return ticked();
    }

    @Override
    protected String idOf(Object item) {
        return ((SelectMoreTaskTypeBean) item).getF_Id();
    }

    @Override
    protected String nameOf(Object item) {
        return ((SelectMoreTaskTypeBean) item).getF_ItemName();
    }
}
