/*
 * A presenter base whose view must also accept upload progress percentages.
 */
package com.raltatec.crydcb.base.mvp;

public class BaseProgressPresenter<V extends BaseProgressViewView> extends BasePresenter<V> {
    public BaseProgressPresenter(V baseView) {
        super(baseView);
    }
}
