/*
 * Issues three independent requests, each reporting to the view under the caller's flag. Success
 * passes the reply data, empty passes null and failure passes the error text. The IM-sign request
 * stores nothing. For every request, an empty or failed reply also stores nothing, so an earlier
 * login or menu stays in LoginContext. Nothing here orders the three calls; the view decides when
 * to make each one.
 */
package com.raltatec.crydcb.ui.act.login;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.im.IMSignBean;
import com.raltatec.crydcb.bean.login.LoginBean;
import com.raltatec.crydcb.cache.LoginContext;

import java.util.List;

/**
 * Log in: the IM signature, the account login and the login's menu. The login and the menu are
 * kept in LoginContext before the view hears of them.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    public void request(final int flag, String phone, String password) {
        BaseObserver<BaseModel<LoginBean>> observer = new BaseObserver<BaseModel<LoginBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<LoginBean> o) {
                // A later successful login overwrites any earlier login held in LoginContext.
                LoginContext.setLoginBean(o.getData());
                baseView.loadSuccess(o.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<LoginBean> o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                baseView.loadFail(msg, flag);
            }
        };
        BaseReq.getInstance().requestLogin(observer, phone, password);
    }

    /**
     * Asks for the IM signature by phone number. The result is only passed on to the view.
     */
    public void requestGetIMSign(final int flag, String phone) {
        BaseObserver<BaseModel<IMSignBean>> observer = new BaseObserver<BaseModel<IMSignBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<IMSignBean> o) {
                baseView.loadSuccess(o.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<IMSignBean> o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                baseView.loadFail(msg, flag);
            }
        };
        BaseReq.getInstance().requestGetIMSign(observer, phone);
    }

    public void requestFunctionalAuthority(final int flag, String parentid) {
        BaseObserver<BaseModel<List<AppMenuBean>>> observer = new BaseObserver<BaseModel<List<AppMenuBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AppMenuBean>> o) {
                // Whatever list comes back replaces appMenuBean, whichever parentid was asked for.
                // A null list cannot reach this line, because BaseObserver sends null data to
                // onEmpty.
                LoginContext.setAppMenuBean(o.getData());
                baseView.loadSuccess(o.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<List<AppMenuBean>> o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                baseView.loadFail(msg, flag);
            }
        };
        BaseReq.getInstance().requestFunctionalAuthorityList(observer, parentid);
    }
}
