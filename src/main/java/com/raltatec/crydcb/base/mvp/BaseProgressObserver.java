package com.raltatec.crydcb.base.mvp;

/**
 * A BaseObserver that is also told, in percent, how much of an upload has been sent.
 */
public abstract class BaseProgressObserver<T extends BaseModel> extends BaseObserver<T> {

    public BaseProgressObserver(BaseView view) {
        super(view);
    }

    public abstract void onProgress(int progress);
}
