package com.raltatec.crydcb.ui.adapter.selectpeople;

import android.content.Context;

import com.raltatec.crydcb.bean.content.NextStepAuditorsBean;
import com.raltatec.crydcb.ui.adapter.CheckListAdapter;

import java.util.List;

/**
 * Multi-choice rows of people. Nobody starts ticked.
 */
public class SelectPeopleAdapter extends CheckListAdapter {

    public SelectPeopleAdapter(Context mContext, List<NextStepAuditorsBean> listDatas) {
        super(mContext, listDatas, null);
    }

    /** The ticked people's user ids in list order, comma-joined ("" when nobody is ticked). */
    public String getSelectData() {
        StringBuilder ids = new StringBuilder();
        for (Object info : ticked()) {
            ids.append(ids.length() > 0 ? "," : "").append(idOf(info));
        }
        return ids.toString();
    }

    @Override
    protected String idOf(Object item) {
        return ((NextStepAuditorsBean) item).getF_UserId();
    }

    @Override
    protected String nameOf(Object item) {
        return ((NextStepAuditorsBean) item).getF_RealName();
    }
}
