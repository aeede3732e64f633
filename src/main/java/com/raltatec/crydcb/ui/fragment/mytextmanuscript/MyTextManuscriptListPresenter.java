/*
 * Requests one page of text manuscripts through BaseReq, filtered by from, status, keyword and
 * isDelete. It turns the reply into one of three view calls: loadSuccess with the list, loadEmpty,
 * or loadFail with the message. The caller's flag is passed back untouched, so the view can tell
 * which request answered.
 */
package com.raltatec.crydcb.ui.fragment.mytextmanuscript;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.tv.TextMainuscriptListBean;

import java.util.List;

/**
 * 文字稿列表
 */
public class MyTextManuscriptListPresenter extends BasePresenter<MyTextManuscriptListView> {

    public MyTextManuscriptListPresenter(MyTextManuscriptListView baseView) {
        super(baseView);
    }

    public void requestCharContentList(final int flag, int page, String from, String status, String keyword, String isDelete) {
        BaseObserver<BaseModel<List<TextMainuscriptListBean>>> baseObserver = new BaseObserver<BaseModel<List<TextMainuscriptListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<TextMainuscriptListBean>> model) {
                baseView.loadSuccess(model.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<List<TextMainuscriptListBean>> model) {
                // In the empty case the view gets null, not an empty list.
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                // The failure reaches the view only when baseView is not null.
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestCharContentList(baseObserver, page, from, status, keyword, isDelete);
    }
}
