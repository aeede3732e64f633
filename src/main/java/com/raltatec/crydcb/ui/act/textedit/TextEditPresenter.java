/*
 * Presenter for the text-edit screen with two jobs: sending a manuscript through BaseReq, and
 * asking for storage and location permissions. Each submission outcome goes back to the view's
 * load callbacks with the caller's flag. Each permission answer goes back with the caller's code,
 * so the activity can tell its requests apart.
 */
package com.raltatec.crydcb.ui.act.textedit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;

public class TextEditPresenter extends BasePresenter<TextEditView> {
    public TextEditPresenter(TextEditView baseView) {
        super(baseView);
    }


    public void requestAddTextManuscript(final int flag, String contentid, String title, String contenttext, String author, String savetype) {
        // The observer relays success, empty and error outcomes to loadSuccess, loadEmpty and
        // loadFail. It passes a null object except for errors, which carry the message.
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
        BaseReq.getInstance().requestAddTextManuscript(baseModelBaseObserver, contentid, title, contenttext, author, savetype);
    }

    @SuppressLint("CheckResult")
    public void startRequestLocationPermission(Activity activity, final int code) {
        // held in an array so the callback can release it
        RxPermissions[] rxPermissions = {new RxPermissions(activity)};
        // RxPermissions emits one boolean that is true only when all three permissions are
        // granted, so a partial grant counts as a refusal.
        rxPermissions[0].request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        baseView.dealAgreenPermission(code);
                        rxPermissions[0] = null;
                    } else {
                        baseView.dealRefusePermission(code);
                    }
                });
    }
}
