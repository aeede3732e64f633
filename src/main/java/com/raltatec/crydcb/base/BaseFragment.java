/*
 * Base for the app's fragments, with BaseActivity's setup order run from onViewCreated against the
 * inflated view. It also gives helpers for dialogs, toasts, navigation, an app update download and
 * logout. onCreateView inflates getLayoutId(); onViewCreated binds views, creates the presenter
 * and the load-state helper, and then calls initToolbar and initData. The binding is released in
 * onDestroyView, so it follows the view's life rather than the fragment's. showDownProgress
 * downloads on a plain thread and posts every UI change back to the main looper.
 */
package com.raltatec.crydcb.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.mvp.BasePresenter;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.utils.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fragments' base, as BaseActivity: lays out getLayoutId(), binds its views, makes the
 * presenter and the load-state helper, then calls initToolbar and initData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    protected LoadViewHelper loadViewHelper;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    /** The id of the view that the load-state helper swaps, or -1 for none. */
    protected abstract int getLoadViewId();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds views inside the view that onCreateView returned, so it can only run once that
        // view exists.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (getLoadViewId() != -1) {
            // Looked up in this fragment's view, not in the activity's.
            loadViewHelper = new LoadViewHelper(view.findViewById(getLoadViewId()), v -> dealLoadViewRetry());
        }
        initToolbar(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        // Both happen when the view goes, which can be before the fragment itself is destroyed,
        // e.g. while it sits on a back stack.
        closeLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /** Called when the load-state helper's failure note is tapped. */
    public void dealLoadViewRetry() {
    }

    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onClick(View v) {
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        CustomToast.showShortGravityCenter(msg);
    }

    public void showLoadingDialog() {
        showProgress(getString(R.string.loading));
    }

    public void showSubmitingDialog() {
        showProgress(getString(R.string.submitting));
    }

    private void showProgress(String message) {
        // Skipped when the fragment is detached or its activity is finishing, since the dialog
        // needs a live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Made lazily and reused; a later call while it shows only changes the message.
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Tells the user that a permission was refused and offers the app's settings page. */
    public void showPermissionTip() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_tip)
                .setPositiveButton(R.string.go_setting, (dialog, which) -> startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Downloads the file at url with its progress shown, then hands it to the package installer.
     */
    public void showDownProgress(String url) {
        FragmentActivity activity = getActivity();
        // Kept apart from loadingDialog and not cancelable, so the user waits until the download
        // ends or fails.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(getString(R.string.downloading));
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        // The APK goes to the external cache dir, or to the internal cache dir when the external
        // one is not available. An earlier update.apk there is overwritten.
        File apk = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "update.apk");
        // The download thread cannot touch views, so every dialog change is posted through this
        // main-looper handler.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // Any status outside 200 to 299 becomes an exception, so it ends in the failure
                // branch below.
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; then no progress is posted
                // and the bar stays at 0 until the install step.
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Worked example: 4,000,000 of 10,000,000 bytes done gives 40. The
                            // value is fixed per chunk, so each posted lambda sets the percent it
                            // was made with.
                            int percent = (int) (100 * done / total);
                            main.post(() -> dialog.setProgress(percent));
                        }
                    }
                }
                // Runs only after the file stream has been closed, so the installer sees the whole
                // file.
                main.post(() -> {
                    dialog.dismiss();
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // The authority is the package name plus .fileprovider, which must match the
                    // app's declared FileProvider, and the cache path must be one that provider
                    // shares.
                    install.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                            "application/vnd.android.package-archive");
                    // Read permission on the content URI lets the package installer open the file;
                    // NEW_TASK is set because the activity is started through the captured
                    // activity reference from a posted callback.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(install);
                });
            } catch (Exception e) {
                // Any failure, whether network, HTTP status or file writing, closes the dialog and
                // shows a toast on the main thread.
                main.post(() -> {
                    dialog.dismiss();
                    CustomToast.showShortGravityCenter(getString(R.string.download_failed));
                });
            }
        }).start();
    }

    /** Forgets the login and goes back to the login screen, the app's launcher. */
    public void logout() {
        // Clears the saved login before leaving.
        LoginContext.clear();
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so back
        // cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
}
