package com.raltatec.crydcb.base;

import android.os.Bundle;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.mvp.BasePresenter;

/**
 * A screen that the app opens by class and that shows its title and nothing the code asks more of.
 */
public abstract class PlainActivity extends BaseActivity<BasePresenter> {

    /** The title's string resource. */
    protected abstract int getTitleId();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getString(getTitleId()), false, null);
    }

    @Override
    protected void initData() {
    }
}
