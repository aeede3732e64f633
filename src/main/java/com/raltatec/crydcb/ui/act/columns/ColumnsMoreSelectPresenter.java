/*
 * Fetches the column list for the picker and hands it to the view, tagged with the caller's flag.
 * The view gets the list itself on success, null when the reply holds no data, and the error text
 * on failure.
 */
package com.raltatec.crydcb.ui.act.columns;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.bean.release.IssuanceColumnsListBean;

import java.util.List;

/**
 * 描述：栏目选择
 */
public class ColumnsMoreSelectPresenter extends BasePresenter<ColumnsMoreSelectView> {

    public ColumnsMoreSelectPresenter(ColumnsMoreSelectView baseView) {
        super(baseView);
    }

    /**
     * 获取栏目列表
     * @param type null 全部栏目, "video" / "audio" 点播栏目
     */
    public void requestColumnsList(final int flag, String type) {
        BaseObserver<BaseModel<List<IssuanceColumnsListBean.ColumnListBean>>> baseObserver = new BaseObserver<BaseModel<List<IssuanceColumnsListBean.ColumnListBean>>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<IssuanceColumnsListBean.ColumnListBean>> o) {
                // The list goes out as a plain Object, and the screen casts it back to a list of
                // ColumnListBean.
                baseView.loadSuccess(o.getData(), flag);
            }

            @Override
            public void onEmpty(BaseModel<List<IssuanceColumnsListBean.ColumnListBean>> o) {
                // An empty reply forwards null, so the view must not read the object here.
                baseView.loadEmpty(null, flag);
            }

            @Override
            public void onError(String msg) {
                baseView.loadFail(msg, flag);
            }
        };
        // The type is passed on to BaseReq unchanged.
        BaseReq.getInstance().requestColumnsList(baseObserver, type);
    }
}
