package com.raltatec.crydcb.base.mvp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sorts a reply: code 200 with data goes to onSuccess, code 200 without data to onEmpty, any other
 * code to onError with the server's info, and a failed request to onError with its message.
 */
public abstract class BaseObserver<T extends BaseModel> implements Observer<T> {
    public static final int SUCCESS_CODE = 200;

    public BaseObserver(BaseView view) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T o) {
        if (o.getCode() != SUCCESS_CODE) {
            onError(o.getInfo());
        } else if (o.getData() == null) {
            onEmpty(o);
        } else {
            onSuccess(o);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T o);

    public abstract void onEmpty(T o);

    public abstract void onError(String msg);
}
