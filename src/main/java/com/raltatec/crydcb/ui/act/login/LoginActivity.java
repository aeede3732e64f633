/*
 * Runs the phone login screen as a chain of presenter calls. A submit tap checks that both fields
 * are filled and the agreement box is ticked, then asks for the IM signature with flag 5. If the
 * returned account and signature are both non-empty, the screen signs into Tencent IM. On IM
 * success it sends the app login with flag 1 using the phone and vcode saved at submit time. An
 * enabled account then triggers the menu permission request with flag 2, whose success starts the
 * WebSocket service and replaces this screen with the main one.
 */
package com.raltatec.crydcb.ui.act.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.raltatec.crydcb.App;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.base.BaseActivity;
import com.raltatec.crydcb.base.BaseContent;
import com.raltatec.crydcb.bean.im.IMSignBean;
import com.raltatec.crydcb.bean.login.LoginBean;
import com.raltatec.crydcb.chat.tencent.qcloud.tim.chat.utils.DemoLog;
import com.raltatec.crydcb.socket.AppResponseDispatcher;
import com.raltatec.crydcb.ui.act.main.MainNewActivity;
import com.raltatec.crydcb.ui.act.taskcenter.taskdetails.ContentLookActivity;
import com.raltatec.crydcb.utils.CustomToast;
import com.raltatec.crydcb.utils.DialogUtils;
import com.raltatec.crydcb.utils.FastClickUtils;
import com.raltatec.crydcb.utils.LoginUtils;
import com.raltatec.crydcb.utils.SharedPreferenceUtil;
import com.raltatec.crydcb.utils.UIUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhangke.websocket.WebSocketService;
import com.zhangke.websocket.WebSocketSetting;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_vcode)
    EditText etLoginVcode;
    @BindView(R.id.tv_login_submit)
    TextView tvLoginSubmit;
    @BindView(R.id.tv_login_phone_tip)
    TextView tvLoginPhoneTip;
    @BindView(R.id.tv_login_vcode_tip)
    TextView tvLoginVcodeTip;
    @BindView(R.id.iv_login_rule_status)
    ImageView ivLoginRuleStatus;
    @BindView(R.id.tv_login_rule)
    TextView tvLoginRule;

    /**
     * Agreement checkbox state: 0 is unticked and 1 is ticked. The icon click toggles it, and
     * submit is refused while it is 0.
     */
    int ischeck = 0;
    /**
     * Captured at submit time and read again in the IM login success callback, so they must be set
     * before requestGetIMSign starts the chain.
     */
    String phone;
    String vcode;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_activity_login;
    }

    @Override
    protected int getLoadViewId() {
        return -1;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setShowTitle(false, null, false, null);
    }

    @Override
    protected void initData() {
        // Asks for all listed permissions under request code 300. The listener resumes the request
        // after a rationale, and results return through callback(this) to onAccreditSucceed and
        // onAccreditFailure.
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                        Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .rationale(rationaleListener)
                .callback(this)
                .start();
        setHint();
        tvLoginSubmit.setOnClickListener(this);
        ivLoginRuleStatus.setOnClickListener(this);
        tvLoginRule.setOnClickListener(this);
    }

    // 点击的拒绝按钮。
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            rationale.resume();// 继续申请权限，如果不写将直接拒绝。
        }
    };

    public void setHint() { // 设置提示文字大小
        SpannableString stringphone = new SpannableString(getResources().getString(R.string.please_input_phone));
        SpannableString stringpawd = new SpannableString(getResources().getString(R.string.please_input_pass));
        // One 15-unit span is applied to both hints; the true argument makes 15 dip, not pixels,
        // so the hint size scales with screen density.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(15, true);
        stringphone.setSpan(span, 0, stringphone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringpawd.setSpan(span, 0, stringpawd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etLoginAccount.setHint(stringphone);
        etLoginVcode.setHint(stringpawd);
    }

    @Override
    public void loadStart(Object object, int flag) {
    }

    @Override
    public void loadFail(Object object, int flag) {
        // Only flag 1 is handled here, and the cast assumes its payload is the error message
        // String.
        if (flag == 1) {//登录接口请求失败
            CustomToast.showShortGravityCenter((String) object);
        }
    }

    @Override
    public void loadSuccess(Object object, int flag) {
        if (flag == 1) {//登录接口成功
            LoginBean bean = (LoginBean) object;
            // A disabled account never reaches the menu request, so the user stays on this screen
            // behind a temporary dialog.
            if (bean.isF_EnabledMark()) {
                // Sets up the next step: a successful flag 2 result lands in the last branch
                // below, which opens the main screen.
                mPresenter.requestFunctionalAuthority(2, "0");
                SharedPreferenceUtil.getInstance().setString("isgetappmenu", "true");
            } else {
                final Dialog dialog = DialogUtils.showRestrictLoginDialog(this, UIUtils.getString(R.string.restricted_login));
                // A Handler built with no arguments posts to the current thread's looper. The
                // dialog closes itself after 2000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);
            }
        } else if (flag == 5) {//获取IM账号和签名
            IMSignBean bean = (IMSignBean) object;
            // Both values must be non-null and non-empty. Otherwise the chain stops here with no
            // message, and no login request is sent.
            if (bean.getTencentIMAccont() != null && bean.getTencentIMAccont().length() > 0 && bean.getUsersig() != null && bean.getUsersig().length() > 0) {
                imLogin(bean.getTencentIMAccont(), bean.getUsersig());
            }
        } else if (flag == 2) {//获取APP功能权限列表
            // The socket URL depends on the login result, so it is configured only after the flag
            // 2 response. The activity is finished right after.
            WebSocketSetting(this);
            readyGoThenKill(MainNewActivity.class);
        }
    }

    @Override
    public void loadEmpty(Object object, int flag) {
    }

    /**
     * IM登录
     */
    public void imLogin(final String userAccount, final String userSig) {
        // The loading dialog is closed in both IM callbacks, so it cannot stay open whichever way
        // the login ends.
        showLoadingDialog();
        TUIKit.login(userAccount, userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, int code, String desc) {
                closeLoadingDialog();
                // The toast is posted to the UI thread because this callback makes no promise
                // about which thread it runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage("登录失败,请重试");
                    }
                });
                DemoLog.i(TAG, "imLogin errorCode = " + code + ", errorInfo = " + desc);
            }

            @Override
            public void onSuccess(Object data) {
                closeLoadingDialog();
                // commit() writes synchronously before the login request goes out.
                SharedPreferences shareInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shareInfo.edit();
                editor.putBoolean("auto_login", true);
                editor.commit();
                // Keeps the IM account and signature in the app's shared preferences alongside the
                // auto-login flag.
                SharedPreferenceUtil.getInstance().setString("imacount", userAccount);
                SharedPreferenceUtil.getInstance().setString("sig", userSig);
                // Second step of the chain: the app login with the saved phone and vcode, answered
                // through loadSuccess or loadFail with flag 1.
                mPresenter.request(1, phone, vcode);
            }
        });
    }

    public void WebSocketSetting(Activity activity) {
        Log.d("mainweb",LoginUtils.getF_Id());
        // The connect URL is the base socket URL with the current user id from LoginUtils
        // appended. It must be set before the service starts below.
        WebSocketSetting.setConnectUrl(BaseContent.baseSocketUrl + LoginUtils.getF_Id());//必填项，不然连接失败
        WebSocketSetting.setResponseProcessDelivery(new AppResponseDispatcher());//进行pb数据回调。根据需要进行实现
        WebSocketSetting.setReconnectWithNetworkChanged(true);
        // Started on the application context, so the service outlives this activity, which is
        // finished right after.
        App.getContext().startService(new Intent(App.getContext(), WebSocketService.class));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_submit://登录
                // Drops a repeated tap so the sign-request chain is not started twice.
                if (FastClickUtils.isFastDoubleClick()) return;
                // Empty fields return silently with no message. Only the unticked agreement below
                // shows a toast.
                if (etLoginAccount.getText().toString().trim().isEmpty()) {
                    return;
                }
                if (etLoginVcode.getText().toString().trim().isEmpty()) {
                    return;
                }
                if (ischeck == 0) {
                    CustomToast.showShortGravityCenter(getResources().getString(R.string.agree_protocol));
                    return;
                }

                phone = etLoginAccount.getText().toString().trim();
                vcode = etLoginVcode.getText().toString().trim();
                // Starts the login chain; the reply comes back to loadSuccess with flag 5.
                mPresenter.requestGetIMSign(5, phone);
                break;
            case R.id.iv_login_rule_status: //协议选择框
                // Keeps the icon and ischeck in step: each tap flips both between the checked and
                // unchecked states.
                if (ischeck == 0) {
                    ivLoginRuleStatus.setImageResource(R.mipmap.login_input_check_yes);
                    ischeck = 1;
                } else if (ischeck == 1) {
                    ivLoginRuleStatus.setImageResource(R.mipmap.login_input_check_no);
                    ischeck = 0;
                }
                break;
            case R.id.tv_login_rule://点击协议条款
                // Opens the user agreement in ContentLookActivity, passing the page address and
                // its title as bundle extras.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example:9097/html/useragreement.html");
                bundle.putString("name", UIUtils.getString(R.string.users_soft_rule));
                readyGo(ContentLookActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onAccreditSucceed(int requestCode) {
        // Only request code 12 is acted on here; it launches the system camera with request code
        // 0.
        if (requestCode == 12) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onAccreditFailure(int requestCode) {
        if (requestCode == 12) {
            showToast("相机未获取到授权，无法继续操作");
        }
    }


}
