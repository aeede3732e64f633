/*
 * Sends actions on one manuscript item, identified by a charId string, through the BaseReq
 * singleton and reports each outcome back to TextManuscriptDetailsView. Each public method builds
 * a BaseObserver bound to baseView and then hands it to the matching BaseReq call. That observer's
 * onSuccess, onEmpty and onError forward to loadSuccess, loadEmpty and loadFail. The caller's flag
 * is echoed unchanged in every callback, so a view that starts several of these requests can tell
 * which one finished by comparing flags. Only the details request passes data on success; every
 * other method reports success with a null payload.
 */
package com.raltatec.crydcb.ui.act.textmanuscriptdetail;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.tv.TextMainuscriptDetailsBean;

public class TextManuscriptDetailsPresenter extends BasePresenter<TextManuscriptDetailsView> {
    public TextManuscriptDetailsPresenter(TextManuscriptDetailsView baseView) {
        super(baseView);
    }

    /**
     * On success the view receives the TextMainuscriptDetailsBean taken from the response, on
     * empty it receives null, and on error it receives the failure message, each with the same
     * flag.
     */
    public void requestCharContentDetails(int flag, String charId) {
        BaseObserver<BaseModel<TextMainuscriptDetailsBean>> baseModelBaseObserver = new BaseObserver<BaseModel<TextMainuscriptDetailsBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<TextMainuscriptDetailsBean> o) {
                TextMainuscriptDetailsBean bean = o.getData();
                baseView.loadSuccess(bean, flag);
            }

            @Override
            public void onEmpty(BaseModel<TextMainuscriptDetailsBean> o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                // Errors arrive as a plain message string, which becomes the object argument of
                // loadFail.
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestCharContentDetails(baseModelBaseObserver, charId);
    }

    /**
     * Of the action methods, this is the only one that forwards a second string, the free-text
     * notes, to BaseReq along with charId.
     */
    public void requestReturnCharContent(int flag, String charId, String notes) {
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
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestReturnCharContent(baseModelBaseObserver, charId, notes);
    }

    /**
     * Delete, submit, withdraw and recover differ only in which BaseReq method receives charId.
     * Each reports success as loadSuccess(null, flag), so the view learns only that the action
     * went through, not any returned data.
     */
    public void requestDeleteCharContent(int flag, String charId) {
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
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestDeleteCharContent(baseModelBaseObserver, charId);
    }

    public void requestSubmitCharContent(int flag, String charId) {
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
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestSubmitCharContent(baseModelBaseObserver, charId);
    }

    public void requestWithdrawCharContent(int flag, String charId) {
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
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestWithdrawCharContent(baseModelBaseObserver, charId);
    }

    public void requestRecoverCharContent(int flag, String charId) {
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
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestRecoverCharContent(baseModelBaseObserver, charId);
    }

}
