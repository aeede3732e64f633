/*
 * Requests one page of live-review entries matching a keyword through BaseReq. The reply reaches
 * the view as loadSuccess with the list, loadEmpty, or loadFail with the message, and the caller's
 * flag is handed back unchanged.
 */
package com.raltatec.crydcb.ui.fragment.videolibrary.livereview;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.videolibrary.LiveReviewListBean;

import java.util.List;

public class LiveReviewPresenter extends BasePresenter<LiveReviewView> {

    public LiveReviewPresenter(LiveReviewView baseView) {
        super(baseView);
    }

    /**
     * 获取直播回看列表
     */
    public void requestGetLiveReviewList(int flag, int page, String keyword) {
        BaseObserver<BaseModel<List<LiveReviewListBean>>> baseObserver = new BaseObserver<BaseModel<List<LiveReviewListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<LiveReviewListBean>> model) {
                baseView.loadSuccess(model.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<List<LiveReviewListBean>> model) {
                // An empty reply gives the view null rather than an empty list.
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                baseView.loadFail(msg, flag);
            }
        };

        BaseReq.getInstance().requestGetLiveReviewList(baseObserver, page, keyword);
    }
}
