/*
 * Fetches one page of the disclosure list, filtered by keyword and status, through BaseReq and
 * hands the outcome to DisclosureView under the caller's flag. The list goes to loadSuccess, an
 * empty reply sends null to loadEmpty, and a failure sends the error text to loadFail.
 */
package com.raltatec.crydcb.ui.act.reviewdisclosure;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.disclosure.DisclosureListBean;

import java.util.List;

public class DisclosurePresenter extends BasePresenter<DisclosureView> {

    public DisclosurePresenter(DisclosureView baseView) {
        super(baseView);
    }

    /**
     * 获取爆料列表
     */
    public void requestDisclosureList(int flag, int page, String keyword, String status) {
        // flag is not declared final, but it is never reassigned, so the anonymous observer can
        // still capture it.
        BaseObserver<BaseModel<List<DisclosureListBean>>> baseObserver = new BaseObserver<BaseModel<List<DisclosureListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<DisclosureListBean>> model) {
                baseView.loadSuccess(model.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<List<DisclosureListBean>> model) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                baseView.loadFail(msg, flag);
            }
        };

        BaseReq.getInstance().requestDisclosureList(baseObserver, page, keyword, status);
    }
}
