package com.raltatec.crydcb.base.mvp;

/**
 * What a presenter tells its screen; flag names the request that answered.
 */
public interface BaseView {
    void loadStart(Object object, int flag);

    void loadFail(Object object, int flag);

    void loadSuccess(Object object, int flag);

    void loadEmpty(Object object, int flag);
}
