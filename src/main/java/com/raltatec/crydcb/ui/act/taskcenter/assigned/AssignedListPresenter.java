/*
 * Fetches every selectable user through BaseReq and hands the outcome to the view under the
 * caller's flag: the user list to loadSuccess, null to loadEmpty, and the error text to loadFail.
 */
package com.raltatec.crydcb.ui.act.taskcenter.assigned;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.base.mvp.BaseView;
import com.raltatec.crydcb.bean.taskcenter.TaskUserBean;

import java.util.List;

/**
 * Loads the users one can pick.
 */
public class AssignedListPresenter extends BasePresenter<BaseView> {
    public AssignedListPresenter(BaseView baseView) {
        super(baseView);
    }

    public void requestAllUsers(final int flag) {
        BaseObserver<BaseModel<List<TaskUserBean>>> baseObserver = new BaseObserver<BaseModel<List<TaskUserBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<TaskUserBean>> model) {
                // model.getData() is the List<TaskUserBean> that AssignedListActivity casts back
                // in loadSuccess.
                baseView.loadSuccess(model.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<List<TaskUserBean>> model) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                baseView.loadFail(msg, flag);
            }
        };
        BaseReq.getInstance().requestAllUsers(baseObserver);
    }
}
