/*
 * Turns the view's publishing requests into network calls through BaseReq and reports each reply
 * back to the IssuanceView. Every method builds a BaseObserver that forwards success to
 * loadSuccess, an empty reply to loadEmpty and an error message to loadFail, and tags the first
 * two with the caller's flag so the view can tell requests apart. The WeChat, Weibo and column
 * queries also report a null payload as empty, and the two account lists do the same for an empty
 * list.
 */
package com.raltatec.crydcb.ui.act.issuance;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.issuancerecord.WeChatWeiBoListBean;
import com.raltatec.crydcb.bean.release.IssuanceColumnsListBean;

import java.util.List;

/**
 * 描述：稿件发布
 */
public class IssuancePresenter extends BasePresenter<IssuanceView> {

    public IssuancePresenter(IssuanceView baseView) {
        super(baseView);
    }

    /**
     *  稿件发布
     * @param flag
     * @param contentid 稿件id
     * @param columns 多个栏目用,隔开
     * @param platform local 本地
     * @param enable_Ontime_Online 1开启定时发布
     * @param ontime_Online String 定时发布时间
     * @param allowComment true允许评论 false禁止评论
     * @param crontabid 定时任务id
     */
    public void requestIssuanceContent(final int flag, String contentid, String columns, String platform, String enable_Ontime_Online, String ontime_Online, String allowComment, String crontabid) {
        // Publishing returns no data, so both outcomes pass null; IssuanceActivity acts on this
        // request in loadEmpty.
        BaseObserver<BaseModel> baseObserver = new BaseObserver<BaseModel>(baseView) {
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
                // Only the error path checks baseView for null; the success and empty callbacks
                // use it directly.
                if (baseView != null) {
                    // Errors are reported with flag 1, not the caller's flag.
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestIssuanceContent(baseObserver, contentid, columns, platform,enable_Ontime_Online, ontime_Online, allowComment, crontabid);
    }

    /**
     *  稿件发布到微信公众号
     * @param flag
     * @param cid 稿件id
     * @param showCoverPic 是否显示封面图片
     * @param openComment 是否开通评论
     * @param onlyFansCanComment 是否粉丝可评论
     * @param targetWechats 目标公众号
     */
    public void requestIssuanceContentWeChat(final int flag, String cid, String showCoverPic, String openComment, String onlyFansCanComment, String targetWechats ,String previewWechat,String isPreview) {
        // Same forwarding as requestIssuanceContent; the preview arguments go to BaseReq without
        // any check here.
        BaseObserver<BaseModel> baseObserver = new BaseObserver<BaseModel>(baseView) {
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
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestIssuanceContentWeChat(baseObserver, cid, showCoverPic, openComment, onlyFansCanComment, targetWechats,previewWechat,isPreview);
    }
    /**
     *  稿件发布到微博
     * @param flag
     * @param title 标题
     * @param cid 稿件ID
     * @param targetWeibo 目标微博
     * @param summary 微博简介
     * @param text 微博正文
     */
    public void requestIssuanceContentMicroBlog(final int flag, String title, String cid, String targetWeibo ,String summary,String text) {
        // Title, summary and text are forwarded as given, with no field checked before the
        // request.
        BaseObserver<BaseModel> baseObserver = new BaseObserver<BaseModel>(baseView) {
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
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestIssuanceContentMicroBlog(baseObserver, title, cid, targetWeibo,summary,text );
    }

    /**
     * 查询微信公众号列表
     *
     * @param flag
     */
    public void requestGetWeChatList(final int flag) {

        BaseObserver<BaseModel<List<WeChatWeiBoListBean>>> baseObserver = new BaseObserver<BaseModel<List<WeChatWeiBoListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<WeChatWeiBoListBean>> o) {
                // A successful reply with a null or empty list is reported as empty, so
                // loadSuccess only ever receives at least one account.
                List<WeChatWeiBoListBean> listBeans = o.getData();
                if (listBeans != null && listBeans.size() > 0) {
                    baseView.loadSuccess(listBeans, flag);
                } else {
                    baseView.loadEmpty(null, flag);
                }
            }

            @Override
            public void onEmpty(BaseModel<List<WeChatWeiBoListBean>> o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestGetWeChatList(baseObserver);
    }
    /**
     * 查询微博公众号列表
     *
     * @param flag
     */
    public void requestGetWeiBoList(final int flag) {

        BaseObserver<BaseModel<List<WeChatWeiBoListBean>>> baseObserver = new BaseObserver<BaseModel<List<WeChatWeiBoListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<WeChatWeiBoListBean>> o) {
                // Same empty-list rule as the WeChat account query.
                List<WeChatWeiBoListBean> listBeans = o.getData();
                if (listBeans != null && listBeans.size() > 0) {
                    baseView.loadSuccess(listBeans, flag);
                } else {
                    baseView.loadEmpty(null, flag);
                }
            }

            @Override
            public void onEmpty(BaseModel<List<WeChatWeiBoListBean>> o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestGetWeiBoList(baseObserver);
    }

    /**
     * 获取发布页发布栏目列表
     *
     * @param flag
     */
    public void requestGetIssuanceColumnsList(final int flag, String contentid) {

        BaseObserver<BaseModel<IssuanceColumnsListBean>> baseObserver = new BaseObserver<BaseModel<IssuanceColumnsListBean>>(baseView) {
            @Override
            public void onSuccess(BaseModel<IssuanceColumnsListBean> o) {
                IssuanceColumnsListBean listBeans = o.getData();
                // Only a null payload counts as empty; a bean whose column list is empty still
                // reaches loadSuccess, where IssuanceActivity falls back to the columns from its
                // intent.
                if (listBeans != null) {
                    baseView.loadSuccess(listBeans, flag);
                } else {
                    baseView.loadEmpty(null, flag);
                }
            }

            @Override
            public void onEmpty(BaseModel<IssuanceColumnsListBean> o) {
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.loadFail(msg, 1);
                }
            }
        };
        BaseReq.getInstance().requestGetIssuanceColumnsList(baseObserver, contentid);
    }
    /**
     * 通用日志上传
     * @param flag
     * @param content 日志内容
     */
    public void requestLog(final int flag, String content) {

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
                    // Unlike the other requests, the log upload reports errors with its own flag;
                    // IssuanceActivity shows any failure as a toast whatever the flag.
                    baseView.loadFail(msg, flag);
                }
            }
        };

        BaseReq.getInstance().requestLog(baseModelBaseObserver,content);
    }
}
