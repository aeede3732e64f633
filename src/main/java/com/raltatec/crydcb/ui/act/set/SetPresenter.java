/*
 * Runs the account requests through BaseReq and the runtime permission prompts through
 * RxPermissions, and reports each result to SetView. Each of the four request methods wraps the
 * reply in an observer that sends the payload (or null) to loadSuccess or loadEmpty and the error
 * text to loadFail. The permission methods use SetView's own hooks instead. The one-argument
 * storage request leads into the version check, the two-argument one leads into goDownload, and
 * the location request leads into dealAgreenPermission or dealRefusePermission.
 */
package com.raltatec.crydcb.ui.act.set;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.base.mvp.BaseProgressObserver;
import com.raltatec.crydcb.bean.checkVersion.CheckVersionBean;
import com.raltatec.crydcb.bean.file.FileBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * The account centre's requests: version check, logout, head picture upload and head icon change,
 * and the permissions they need. flag is passed back to the view unchanged.
 */
public class SetPresenter extends BasePresenter<SetView> {
    public SetPresenter(SetView baseView) {
        super(baseView);
    }

    public void requestCheckNewVersion(final int flag) {
        BaseObserver<BaseModel<CheckVersionBean>> baseModelBaseObserver = new BaseObserver<BaseModel<CheckVersionBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<CheckVersionBean> o) {
                // Success passes the CheckVersionBean itself and empty passes null, so the view
                // tells the two apart by which callback fires, not by the object.
                baseView.loadSuccess(o.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                // Only the failure path checks baseView for null; the success and empty paths call
                // through to it directly.
                if (baseView != null) {
                    baseView.loadFail(msg, flag);
                }
            }
        };
        BaseReq.getInstance().requestCheckNewVersion(baseModelBaseObserver);
    }

    public void requestLoginOut(final int flag) {
        BaseObserver<BaseModel> baseModelBaseObserver = new BaseObserver<BaseModel>(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Logout success carries no data: the view gets null, and only the flag tells it
                // which request finished.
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
        BaseReq.getInstance().requestLoginOut(baseModelBaseObserver);
    }

    /**
     * 上传头像图片
     */
    public void requestUploadPicFile(final int flag, ArrayList<String> files) {
        // BaseProgressObserver adds onProgress to the usual callbacks; here onProgress does
        // nothing, so the view hears only the final result.
        BaseProgressObserver<BaseModel<List<FileBean>>> baseModelBaseObserver = new BaseProgressObserver<BaseModel<List<FileBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<FileBean>> o) {
                // Success hands the view the list of FileBean returned for the uploaded files.
                baseView.loadSuccess(o.getData(), flag);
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

            @Override
            public void onProgress(int progress) {
            }
        };
        // All the paths in files go up in one upload call, with the fixed arguments "1" and
        // "HeadIcon".
        BaseReq.getInstance().requestUploadProgressMoreFile(baseModelBaseObserver, files, "1", "HeadIcon");
    }

    public void requestUpdateHeadIcon(final int flag, String headicon) {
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
        // Sends the headicon value exactly as given; this class does not chain this request to
        // requestUploadPicFile.
        BaseReq.getInstance().requestUpdateHeadIcon(baseModelBaseObserver, headicon);
    }

    /**
     * Storage permission, then the version check under flag 3.
     */
    @SuppressLint("CheckResult")
    public void startRequestPermission(Activity activity) {
        // The Disposable that subscribe returns is not kept, which is why the CheckResult lint
        // warning is silenced on these methods.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Flag 3 is fixed here, so the view sees this version check as flag 3 in
                        // its load callbacks, whatever flag it uses for its own calls to
                        // requestCheckNewVersion.
                        requestCheckNewVersion(3);
                    } else {
                        // A refusal skips the version check entirely and goes to stopDownload.
                        baseView.stopDownload();
                    }
                });
    }

    /**
     * Storage permission, then the download of url.
     */
    @SuppressLint("CheckResult")
    public void startRequestPermission(Activity activity, String url) {
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // url is passed through unchanged as goDownload's path.
                        baseView.goDownload(url);
                    } else {
                        baseView.stopDownload();
                    }
                });
    }

    /**
     * Storage and location permissions, as the editors ask them; code is passed back.
     */
    @SuppressLint("CheckResult")
    public void startRequestLocationPermission(Activity activity, final int code) {
        // RxPermissions emits one boolean for the whole request, true only when all three
        // permissions are granted, so refusing any one of them, even only fine location, leads to
        // dealRefusePermission.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        baseView.dealAgreenPermission(code);
                    } else {
                        baseView.dealRefusePermission(code);
                    }
                });
    }
}
