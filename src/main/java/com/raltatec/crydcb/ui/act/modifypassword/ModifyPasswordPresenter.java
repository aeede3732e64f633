/*
 * Sends the password change through BaseReq and turns the BaseObserver outcome into the view's
 * load callbacks, passing flag back unchanged. Success and empty both carry null, and failure
 * carries the error text.
 */
package com.raltatec.crydcb.ui.act.modifypassword;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.base.mvp.BaseView;

public class ModifyPasswordPresenter extends BasePresenter<BaseView> {
    public ModifyPasswordPresenter(BaseView baseView) {
        super(baseView);
    }

    public void requestUpdateUserPwd(final int flag, String oldpwd, String newpwd) {
        BaseObserver<BaseModel> baseModelBaseObserver = new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.loadSuccess(null, flag);
            }

            @Override
            public void onEmpty(BaseModel o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                // On the error path the view is skipped when baseView is null.
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestUpdateUserPwd(baseModelBaseObserver, oldpwd, newpwd);
    }
}
