/*
 * Three methods send the same function-menu request for a parentid. They differ only in which
 * LoginContext slot they fill with the result: clues, review process, or text library. Since each
 * writes its own slot, the three can run in any order without overwriting one another. Each
 * reports success or empty to the view with the caller's flag, and errors with the message and
 * code 1. The view must look at flag to know which of the three stored lists has just been filled.
 */
package com.raltatec.crydcb.ui.act.newsclues.clueslist;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.cache.LoginContext;

import java.util.List;

public class CluesListPresenter extends BasePresenter<CluesListView> {
    public CluesListPresenter(CluesListView baseView) {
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
                // Writes the clue menu slot even when the data is null, replacing any earlier
                // list; loadSuccess follows in either case.
                LoginContext.setAppCluesMenuBean(menuBeans);
                baseView.loadSuccess(null, flag);
            }

            @Override
            public void onEmpty(BaseModel<List<AppMenuBean>> bean) {
                // On empty, nothing is stored, so LoginContext keeps whatever clue menu it held
                // before.
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    // Failures report code 1 whatever flag was passed, the same in all three
                    // methods here.
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestFunctionalAuthorityList(baseObserver, parentid);
    }

    /**
     * 获取功能权限---审查流程
     *
     */
    public void requestFunctionalAuditAuthority(final int flag, String parentid) {
        BaseObserver<BaseModel<List<AppMenuBean>>> baseObserver = new BaseObserver<BaseModel<List<AppMenuBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AppMenuBean>> bean) {
                List<AppMenuBean> menuBeans = bean.getData();
                // Fills the review process slot; apart from this line the method matches
                // requestFunctionalAuthority.
                LoginContext.setAppReviewProcessMenuBean(menuBeans);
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
     * 获取功能权限---文稿库
     *
     */
    public void requestFunctionalTextLibraryAuthority(final int flag, String parentid) {
        BaseObserver<BaseModel<List<AppMenuBean>>> baseObserver = new BaseObserver<BaseModel<List<AppMenuBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AppMenuBean>> bean) {
                List<AppMenuBean> menuBeans = bean.getData();
                // Fills the text library slot; the view still gets only flag, with no data, and
                // must read the list back from LoginContext.
                LoginContext.setAppTextManuscriptLibraryMenuBean(menuBeans);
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


}
