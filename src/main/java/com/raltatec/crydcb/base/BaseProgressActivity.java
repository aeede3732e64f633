/*
 * Adds to BaseActivity a second progress dialog, kept apart from the loading dialog, for
 * submissions and file uploads. It shows one of two messages and is dismissed on destroy.
 */
package com.raltatec.crydcb.base;

import android.app.ProgressDialog;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.mvp.BasePresenter;

/**
 * A screen that sends files: promptDialog tells how a submission or an upload is going.
 */
public abstract class BaseProgressActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected ProgressDialog promptDialog;

    public void showSubmitingDialog() {
        showPrompt(getString(R.string.submitting));
    }

    public void showSubmitingVideoDialog() {
        showPrompt(getString(R.string.uploading_file));
    }

    private void showPrompt(String message) {
        if (isFinishing()) {
            return;
        }
        // Made lazily and reused, so switching from submitting to uploading only changes its
        // message.
        if (promptDialog == null) {
            promptDialog = new ProgressDialog(this);
        }
        promptDialog.setMessage(message);
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, which in turn closes the base loading dialog.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        super.onDestroy();
    }
}
