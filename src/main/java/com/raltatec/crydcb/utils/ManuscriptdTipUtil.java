/*
 * Picks the confirm prompt for a manuscript action: type 1 gives the withdraw text, and any other
 * value gives the submit text.
 */
package com.raltatec.crydcb.utils;

import com.raltatec.crydcb.R;

/**
 * 稿件操作的确认提示：1 撤回，2 提交
 */
public class ManuscriptdTipUtil {

    public static String sure(int type) {
        return UIUtils.getString(type == 1 ? R.string.sure_withdraw_manuscriptd : R.string.sure_submit_manuscriptd);
    }
}
