/*
 * Base for the app's screens. onCreate runs a fixed setup, and the class adds shared helpers for
 * navigation, toasts, one reusable loading dialog, the title bar and permission answers. onCreate
 * sets the layout, binds views with ButterKnife, creates the presenter and only then calls
 * initToolbar and initData. Both hooks may therefore use mPresenter, the bound views, tv_right and
 * loadViewHelper. The PermissionListener callbacks are forwarded to onAccreditSucceed and
 * onAccreditFailure, which subclasses override per request code. onDestroy closes the dialog and
 * unbinds the views before the activity is torn down.
 */
package com.raltatec.crydcb.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.utils.CustomToast;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' base: lays out getLayoutId(), binds its views, makes the presenter, sets up the
 * title bar and the load-state helper, then calls initToolbar and initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener, PermissionListener {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    protected LoadViewHelper loadViewHelper;
    /**
     * Looked up by id in whatever layout the subclass gives; it is null when that layout has no
     * tv_right, which setShowTitle checks.
     */
    protected TextView tv_right;
    protected ImageView iv_imag_right;
    /**
     * Set in onCreate and released in onDestroy, so bound views are not held after the screen is
     * gone.
     */
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    /** The id of the view that the load-state helper swaps, or -1 for none. */
    protected abstract int getLoadViewId();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before binding, since ButterKnife and the findViewById calls below look up
        // views in this layout.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // May return null, as PlainActivity does, for a screen without a presenter.
        mPresenter = createPresenter();
        tv_right = findViewById(R.id.tv_right);
        iv_imag_right = findViewById(R.id.iv_imag_right);
        // -1 means the screen has no content view to swap; loadViewHelper then stays null and
        // subclasses must not use it.
        if (getLoadViewId() != -1) {
            loadViewHelper = new LoadViewHelper(findViewById(getLoadViewId()), v -> dealLoadViewRetry());
        }
        // Called last, so both hooks see every field above already set.
        initToolbar(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window does not outlive the activity.
        closeLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** Called when the load-state helper's failure note is tapped. */
    public void dealLoadViewRetry() {
    }

    /**
     * back shows the back arrow, title the title, showRight the right-hand text rightText.
     */
    public void setShowTitle(boolean back, String title, boolean showRight, String rightText) {
        // A screen whose layout lacks rlt_base gets no title handling at all.
        View bar = findViewById(R.id.rlt_base);
        if (bar == null) {
            return;
        }
        // The bar is hidden only when there is no back arrow, the title is null and no right text
        // is shown; an empty title string keeps it visible. When rlt_base is present, iv_back and
        // tv_title must be in the layout too.
        if (!back && title == null && !showRight) {
            bar.setVisibility(View.GONE);
            return;
        }
        View backView = findViewById(R.id.iv_back);
        backView.setVisibility(back ? View.VISIBLE : View.GONE);
        // The back arrow just finishes this screen, with no result set.
        backView.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        if (tv_right != null) {
            tv_right.setVisibility(showRight ? View.VISIBLE : View.GONE);
            tv_right.setText(rightText);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts the next screen first and then finishes this one, so this one leaves the back stack.
     */
    public void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        CustomToast.showShortGravityCenter(msg);
    }

    public void showLoadingDialog() {
        showProgress(getString(R.string.loading));
    }

    protected void showProgress(String message) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // One dialog is made lazily and reused; a second call while it shows only changes its
        // message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Tells the user that a permission was refused and offers the app's settings page.
     */
    public void showPermissionTip() {
        // The positive button opens this app's page in the system settings, found by its package
        // name.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_tip)
                .setPositiveButton(R.string.go_setting, (dialog, which) -> startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        onAccreditSucceed(requestCode);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        onAccreditFailure(requestCode);
    }

    /** AndPermission's answer: every permission asked for under requestCode was granted. */
    public void onAccreditSucceed(int requestCode) {
    }

    /** AndPermission's answer: a permission asked for under requestCode was refused. */
    public void onAccreditFailure(int requestCode) {
    }
}
