/*
 * Requests one page of clues through BaseReq, filtered by status and keyword. The reply reaches
 * the view as loadSuccess with the list, loadEmpty, or loadFail with the message, and the caller's
 * flag is passed back unchanged.
 */
package com.raltatec.crydcb.ui.fragment.mytvmanuscript;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.newsclues.CluesListBean;

import java.util.List;

public class MyTvManuscriptListPresenter extends BasePresenter<MyTvManuscriptListView> {

    public MyTvManuscriptListPresenter(MyTvManuscriptListView baseView) {
        super(baseView);
    }

    /**
     * 我的电视稿列表（电视稿存为线索）
     */
    public void requestCluesList(int flag, int page, String status, String keyword) {
        BaseObserver<BaseModel<List<CluesListBean>>> baseObserver = new BaseObserver<BaseModel<List<CluesListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<CluesListBean>> model) {
                baseView.loadSuccess(model.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<List<CluesListBean>> model) {
                // Empty replies reach the view as null, so the view must not read the object on
                // this path.
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestCluesList(baseObserver, page, status, keyword);
    }
}
