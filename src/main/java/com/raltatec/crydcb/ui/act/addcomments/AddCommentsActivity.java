/*
 * A screen that collects one comment and submits it for a manuscript through AddCommentsPresenter,
 * using request flag 1. The toolbar's right-hand text acts as the submit button, and a loading
 * dialog stays up until the presenter answers. Success and empty replies end the same way: the
 * dialog closes, a toast shows and the screen finishes with RESULT_OK. A failure closes the dialog
 * and toasts the message, leaving the typed text in place for another try.
 */
package com.raltatec.crydcb.ui.act.addcomments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.UIUtils;

/**
 * 添加批注：extra "manuscriptdid" 为稿件id，提交成功后以 RESULT_OK 关闭
 */
public class AddCommentsActivity extends BaseActivity<AddCommentsPresenter> implements AddCommentsView {
    @BindView(R.id.et_comments)
    EditText etComments;

    String manuscriptdid;

    @Override
    protected AddCommentsPresenter createPresenter() {
        return new AddCommentsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_comments;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, getResources().getString(R.string.add_comments), true, getResources().getString(R.string.comments_submit));
    }

    @Override
    protected void initData() {
        manuscriptdid = getIntent().getStringExtra("manuscriptdid");
        // Routes clicks on the right toolbar text to onClick below. Without this line, submit does
        // nothing.
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            // Whitespace-only input is rejected, but the untrimmed text is what gets sent. For
            // example, "  ok " is sent with its spaces.
            if (etComments.getText().toString().trim().isEmpty()) {
                CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_enter_comments));
                return;
            }
            showLoadingDialog();
            mPresenter.requestAddComments(1, manuscriptdid, etComments.getText().toString());
        }
    }

    @Override
    public void loadStart(Object object, int flag) {

    }

    @Override
    public void loadFail(Object object, int flag) {
        closeLoadingDialog();
        CustomToast.showShortGravityCenter((String) object);
    }

    @Override
    public void loadSuccess(Object object, int flag) {
        // Both outcomes finish the same way, because the presenter passes null data either way.
        loadEmpty(object, flag);
    }

    @Override
    public void loadEmpty(Object object, int flag) {
        closeLoadingDialog();
        CustomToast.showShortGravityCenter(UIUtils.getString(R.string.successful_operation));
        setResult(RESULT_OK);
        finish();
    }
}
