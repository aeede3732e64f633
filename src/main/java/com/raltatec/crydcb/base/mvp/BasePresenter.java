/*
 * Keeps the view that a presenter's request results go to.
 */
package com.raltatec.crydcb.base.mvp;

public class BasePresenter<V extends BaseView> {
    public V baseView;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }
}
