package com.raltatec.crydcb.ui.act.issuance;

import com.raltatec.crydcb.bean.issuancerecord.WeChatWeiBoListBean;

import java.util.List;

/** The account picker hands back the chosen accounts (at least one). */
public interface DialogSelectWeChatCallBack {
    void sure(List<WeChatWeiBoListBean> selectList);
}
