/*
 * Fetches the function menu list for a parentid through BaseReq and stores the returned list in
 * LoginContext as the Gj menu. It then reports the outcome to the view: loadSuccess or loadEmpty
 * with the caller's flag, or loadFail with the message and a fixed code of 1.
 */
package com.raltatec.crydcb.ui.act.mytvmanuscript;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.cache.LoginContext;

import java.util.List;

public class MyTvManuscriptListPresenter extends BasePresenter<MyTvManuscriptListView> {
    public MyTvManuscriptListPresenter(MyTvManuscriptListView baseView) {
        super(baseView);
    }

    /**
     * 获取功能权限
     */
    public void requestFunctionalAuthority(final int flag, String parentid) {
        BaseObserver<BaseModel<List<AppMenuBean>>> baseObserver = new BaseObserver<BaseModel<List<AppMenuBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AppMenuBean>> bean) {
                List<AppMenuBean> menuBeans = bean.getData();
                // The list is stored even when getData returns null, and it replaces whatever was
                // stored before.
                LoginContext.setAppGjMenuBean(menuBeans);
                baseView.loadSuccess(null, flag);
            }

            @Override
            public void onEmpty(BaseModel<List<AppMenuBean>> bean) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // Failures always report code 1 instead of flag, so a view that matches on
                    // flag must also handle 1.
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestFunctionalAuthorityList(baseObserver, parentid);
    }

}
