/*
 * Handles two requests for the publish library screen. requestFunctionalAuthority loads the
 * function menu for a parentid and stores it in LoginContext's release library slot.
 * requestReleaseLibrary loads one page of content items filtered by title and column. Both report
 * to the view with the caller's flag, and both report failures with code 1.
 */
package com.raltatec.crydcb.ui.act.publishinglibrary;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.content.AssociatedContentListBean;
import com.raltatec.crydcb.cache.LoginContext;

import java.util.List;

public class PublishLibraryPresenter extends BasePresenter<PublishLibraryView> {
    public PublishLibraryPresenter(PublishLibraryView baseView) {
        super(baseView);
    }


    /**
     * 获取功能权限
     *
     */
    public void requestFunctionalAuthority(final int flag, String parentid) {
        BaseObserver<BaseModel<List<AppMenuBean>>> baseObserver = new BaseObserver<BaseModel<List<AppMenuBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AppMenuBean>> bean) {
                List<AppMenuBean> menuBeans = bean.getData();
                // A null list is skipped, so the menu stored earlier is kept; loadSuccess is still
                // sent afterwards.
                if (menuBeans != null) {
                    LoginContext.setAppReleaseLibraryMenuBean(menuBeans);
                }
                baseView.loadSuccess(null, flag);
            }

            @Override
            public void onEmpty(BaseModel<List<AppMenuBean>> bean) {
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
    /**
     * 获取可发布库内容列表
     */
    public void requestReleaseLibrary(final int flag, int currPage, String title, String columnId) {
        BaseObserver<BaseModel<List<AssociatedContentListBean>>> baseObserver = new BaseObserver<BaseModel<List<AssociatedContentListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AssociatedContentListBean>> bean) {
                List<AssociatedContentListBean> items = bean.getData();
                // Only a list with at least one item goes to loadSuccess. A null list or a size of
                // 0 is reported as loadEmpty with null data.
                if (items != null && items.size() > 0) {
                    baseView.loadSuccess(items, flag);
                } else {
                    baseView.loadEmpty(null, flag);
                }

            }

            @Override
            public void onEmpty(BaseModel<List<AssociatedContentListBean>> bean) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // The error message reaches the view with code 1, not flag, so a failed page
                    // load has to be matched on 1.
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestReleaseLibrary(baseObserver, currPage, title, columnId);
    }


}
