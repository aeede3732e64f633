/*
 * View contract for TvEditPresenter, adding callbacks for granted and refused permission outcomes.
 */
package com.raltatec.crydcb.ui.act.tvedit;

import com.raltatec.crydcb.base.mvp.BaseProgressViewView;

public interface TvEditView extends BaseProgressViewView {
    //允许获取定位权限
    void dealAgreenPermission(int code);

    //不允许获取定位权限
    void dealRefusePermission(int code);
}
