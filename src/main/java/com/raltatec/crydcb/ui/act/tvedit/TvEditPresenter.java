/*
 * Uploads picture and video files, submits a news clue, sends a log string and asks for storage
 * and location permissions, reporting each outcome to TvEditView. Each request method builds a
 * BaseProgressObserver bound to baseView and passes it to a BaseReq singleton call. Success, empty
 * and error map to loadSuccess, loadEmpty and loadFail with the caller's flag.
 * requestUploadPicAndVideoFile chains two uploads, so videos are sent only after the picture
 * upload succeeds. Only requestUploadVideoFile forwards progress to the view; every other observer
 * ignores it.
 */
package com.raltatec.crydcb.ui.act.tvedit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseProgressObserver;
import com.raltatec.crydcb.base.mvp.BaseProgressPresenter;
import com.raltatec.crydcb.bean.clues.AccessoriesBean;
import com.raltatec.crydcb.bean.file.FileBean;
import com.raltatec.crydcb.utils.JsonUtil;
import com.raltatec.crydcb.utils.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvEditPresenter extends BaseProgressPresenter<TvEditView> {
    public TvEditPresenter(TvEditView baseView) {
        super(baseView);
    }

    /**
     * 上传图片/视频文件
     */
    public void requestUploadPicAndVideoFile(int flag, ArrayList<String> picfiles, ArrayList<String> videofiles) {
        BaseProgressObserver<BaseModel<List<FileBean>>> baseModelBaseObserver = new BaseProgressObserver<BaseModel<List<FileBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<FileBean>> o) {
                // The view first receives the picture FileBean list under the caller's flag, and
                // then requestUploadVideoFile starts with the fixed flag 2. The video result
                // therefore reaches the view under flag 2 whatever flag was passed here. An empty
                // or failed picture upload ends the chain, and the videos are never sent.
                List<FileBean> files = o.getData();
                baseView.loadSuccess(files, flag);
                //视频上传
                requestUploadVideoFile(2, videofiles);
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
          }
        ;
        // The picture list is sent with "1" and "ReportTitle", the same values
        // requestUploadPicFile uses.
        BaseReq.getInstance().requestUploadProgressMoreFile(baseModelBaseObserver, picfiles,"1","ReportTitle");
    }

    /**
     * 上传图片
     * @param flag
     * @param files
     */
    public void requestUploadPicFile(int flag, ArrayList<String> files) {
        // Same upload as the first half of the chained method, without the follow-on video step.
        BaseProgressObserver<BaseModel<List<FileBean>>> baseModelBaseObserver = new BaseProgressObserver<BaseModel<List<FileBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<FileBean>> o) {
                List<FileBean> files = o.getData();
                baseView.loadSuccess(files, flag);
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
        BaseReq.getInstance().requestUploadProgressMoreFile(baseModelBaseObserver, files,"1","ReportTitle");
    }

    /**
     * 上传视频
     * @param flag
     * @param files
     */
    public void requestUploadVideoFile(int flag, ArrayList<String> files) {
        BaseProgressObserver<BaseModel<List<FileBean>>> baseModelBaseObserver = new BaseProgressObserver<BaseModel<List<FileBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<FileBean>> o) {
                List<FileBean> files = o.getData();
                baseView.loadSuccess(files, flag);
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
                // Progress values pass to the view as received; the null check skips them when
                // baseView is null.
                if (baseView != null) {
                    baseView.onProgress(progress);
                }
            }
        };
        // Videos go up with "2" in place of the "1" used for pictures; the other arguments match.
        BaseReq.getInstance().requestUploadProgressMoreFile(baseModelBaseObserver, files,"2","ReportTitle");
    }


    /**
     * 新增编辑线索
     * @param flag
     * @param reportid:新闻线索唯一标识；;
     * @param title:标题;
     * @param details:详情;
     * @param link:外部链接地址;
     * @param images:图片地址（以;号隔开）;
     * @param videos:视频地址（以;号隔开）;
     * @param sourceType:线索来源;
     * @param address:事件地址;
     * @param coordinate:坐标-纬度;
     * @param source:来源;
     */
    public void requestAddEditClues(int flag, String reportid, String title, String details,
                                    String link, String images, String videos, String sourceType,
                                    String address, String coordinate, String source, List<AccessoriesBean> listaccessoriesbean) {
        BaseProgressObserver<BaseModel> baseModelBaseObserver = new BaseProgressObserver<BaseModel>(baseView) {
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
                    // On failure the submitted values are gathered into a map and their JSON is
                    // appended to the error message, so the text the view receives carries the
                    // request that failed.
                    Map map = new HashMap<>();
                    map.put("userid", LoginUtils.getF_Id() == null ? "" : LoginUtils.getF_Id());
                    // The five optional fields are added only when non-null and non-empty, while
                    // title, details, address and coordinate are always put, even when null. For
                    // example, msg "timeout" with only title "A" set yields "timeout" followed by
                    // JSON built from userid, title, details, address and coordinate. reportid and
                    // listaccessoriesbean are never included.
                    if (sourceType != null && sourceType.length() > 0) {
                        map.put("sourceType", sourceType);
                    }
                    if (source != null && source.length() > 0) {
                        map.put("source", source);
                    }
                    if (link != null && link.length() > 0) {
                        map.put("link", link);
                    }
                    if (images != null && images.length() > 0) {
                        map.put("images", images);
                    }
                    if (videos != null && videos.length() > 0) {
                        map.put("videos", videos);
                    }
                    map.put("title", title);
                    map.put("details", details);
                    map.put("address", address);
                    map.put("coordinate", coordinate);
                    baseView.loadFail(msg + JsonUtil.fromMap(map), flag);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        };
        BaseReq.getInstance().requestAddEditClues(baseModelBaseObserver, reportid, title, details, link, images, videos, sourceType, address, coordinate, source, listaccessoriesbean);
    }

    /**
     * 提交日志内容给服务端
     * @param flag
     * @param content
     */
    public void requestLog(int flag, String content) {
        BaseProgressObserver<BaseModel> baseModelBaseObserver = new BaseProgressObserver<BaseModel>(baseView) {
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

            @Override
            public void onProgress(int progress) {

            }
        };
        // The content string goes to BaseReq as is; the outcome returns with the caller's flag and
        // no payload.
        BaseReq.getInstance().requestLog(baseModelBaseObserver, content);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so the
     * subscription cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void startRequestLocationPermission(Activity activity, int flag) {
        // held in an array so the lambda can release the reference once granted
        RxPermissions[] rxPermissions = {new RxPermissions(activity)};
        // RxPermissions emits a single boolean for all three permissions, true only when every one
        // is granted, so one denial sends the flag to dealRefusePermission.
        rxPermissions[0].request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                baseView.dealAgreenPermission(flag);
                rxPermissions[0] = null;
            } else {
                baseView.dealRefusePermission(flag);
            }
        });
    }


}
