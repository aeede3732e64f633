/*
 * Change-password screen: on confirm it shows a loading dialog and hands both typed passwords to
 * ModifyPasswordPresenter under flag 1. The presenter answers through loadSuccess, loadEmpty or
 * loadFail, and each of these closes the dialog. Success and empty both end in the success toast
 * and close the screen, while failure keeps the screen open with the error shown.
 */
package com.raltatec.crydcb.ui.act.modifypassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.mvp.BaseView;
import com.raltatec.crydcb.utils.UIUtils;

import butterknife.BindView;

/**
 * 修改密码: the old and the new password, sent as UpdateUserPwd.
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements BaseView {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(true, UIUtils.getString(R.string.modify_password), false, null);
    }

    @Override
    protected void initData() {
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            showLoadingDialog();
            // Flag 1 comes back unchanged in the load callbacks; this screen does not read it,
            // since it sends only one kind of request.
            mPresenter.requestUpdateUserPwd(1, etOldPassword.getText().toString(), etNewPassword.getText().toString());
        }
    }

    @Override
    public void loadStart(Object object, int flag) {
    }

    @Override
    public void loadFail(Object object, int flag) {
        closeLoadingDialog();
        // The presenter passes its error message as object, so the cast to String holds for
        // replies from that presenter.
        showToast((String) object);
    }

    @Override
    public void loadSuccess(Object object, int flag) {
        // A success carries no data here, so it is handled exactly like an empty reply: same
        // toast, then finish.
        loadEmpty(object, flag);
    }

    @Override
    public void loadEmpty(Object object, int flag) {
        closeLoadingDialog();
        showToast(UIUtils.getString(R.string.modify_password_success));
        finish();
    }
}
