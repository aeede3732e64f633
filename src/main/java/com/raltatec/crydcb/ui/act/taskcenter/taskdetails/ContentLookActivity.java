/*
 * Opens a page in an in-app WebView. There is no presenter and no request, and all setup happens
 * once, in initToolbar and initData.
 */
package com.raltatec.crydcb.ui.act.taskcenter.taskdetails;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.mvp.BasePresenter;

import butterknife.BindView;

/**
 * 网页查看：标题为 extra "name"，在 WebView 中打开 extra "url"。
 */
public class ContentLookActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_look;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getIntent().getStringExtra("name"), false, null);
    }

    @Override
    protected void initData() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
