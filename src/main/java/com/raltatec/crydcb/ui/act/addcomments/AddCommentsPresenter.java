/*
 * Sends a comment for a manuscript and reports the outcome to the view under the caller's flag.
 * Success and empty both pass a null object, and failure passes the error text.
 */
package com.raltatec.crydcb.ui.act.addcomments;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;

public class AddCommentsPresenter extends BasePresenter<AddCommentsView> {

    public AddCommentsPresenter(AddCommentsView baseView) {
        super(baseView);
    }

    /**
     * 添加批注
     */
    public void requestAddComments(final int flag, String manuscriptid, String notes) {
        BaseObserver<BaseModel> baseObserver = new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // The reply data is dropped; the view only learns that the call went through.
                baseView.loadSuccess(null, flag);
            }

            @Override
            public void onEmpty(BaseModel o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                // When the view is null, a failure is dropped instead of throwing.
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestAddComments(baseObserver, manuscriptid, notes);
    }
}
