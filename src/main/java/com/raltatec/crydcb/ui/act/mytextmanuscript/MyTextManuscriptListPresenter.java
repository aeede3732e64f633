/*
 * Loads the app's function-permission menu for a given parent id and stores it in LoginContext. It
 * then reports to the view through the load callbacks, passing a null payload on success.
 */
package com.raltatec.crydcb.ui.act.mytextmanuscript;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.cache.LoginContext;

import java.util.List;

public class MyTextManuscriptListPresenter extends BasePresenter<MyTextManuscriptListView> {

    public MyTextManuscriptListPresenter(MyTextManuscriptListView baseView) {
        super(baseView);
    }

    /**
     * 获取APP功能权限列表
     */
    public void requestFunctionalAuthority(int flag, String parentid) {
        BaseObserver<BaseModel<List<AppMenuBean>>> baseObserver = new BaseObserver<BaseModel<List<AppMenuBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AppMenuBean>> model) {
                List<AppMenuBean> menuBeans = model.getData();
                // Stored globally before the view is told, so code reacting to loadSuccess already
                // sees the new menu.
                LoginContext.setAppGjMenuBean(menuBeans);
                baseView.loadSuccess(null, flag);
            }

            @Override
            public void onEmpty(BaseModel<List<AppMenuBean>> model) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.loadFail(msg, 1);
                }
            }
        };

        BaseReq.getInstance().requestFunctionalAuthorityList(baseObserver, parentid);
    }
}
