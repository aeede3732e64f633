/*
 * Binds the check list to account beans: rows are matched by getId and labelled with getName, and
 * getSelectData hands back the ticked beans.
 */
package com.raltatec.crydcb.ui.adapter.issuance;

import android.content.Context;

import com.raltatec.crydcb.bean.issuancerecord.WeChatWeiBoListBean;
import com.raltatec.crydcb.ui.adapter.CheckListAdapter;

import java.util.List;

/**
 * Multi-choice rows of WeChat or Weibo accounts.
 */
public class SelectWeChatAdapter extends CheckListAdapter {

    public SelectWeChatAdapter(Context mContext, List<WeChatWeiBoListBean> listDatas, List<WeChatWeiBoListBean> selectListDatas) {
        super(mContext, listDatas, selectListDatas);
    }

    /** The ticked accounts, in list order. */
    public List<WeChatWeiBoListBean> getSelectData() {
        // The raw list from ticked holds beans from listDatas, so its element type is whatever the
        // constructor was given.
        return ticked();
    }

    @Override
    protected String idOf(Object item) {
        return ((WeChatWeiBoListBean) item).getId();
    }

    @Override
    protected String nameOf(Object item) {
        return ((WeChatWeiBoListBean) item).getName();
    }
}
