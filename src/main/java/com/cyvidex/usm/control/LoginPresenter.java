/*
 * Drives the login screen by reading the account, password and code from a UserView and checking
 * them in order. It then starts a LoginModel request behind a progress dialog. A boolean flag
 * chooses between password login and SMS-code login, and togglePasswordMode flips it. Code sending
 * is tied to a TimerUtils countdown keyed by CountDownTime.VERIFICATION_CODE, and the same tag is
 * used to check, start and stop it. Every failed check shows one toast and returns before any
 * dialog or request.
 */
package com.cyvidex.usm.control;

import android.content.Context;
import android.text.TextUtils;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.R;
import com.cyvidex.usm.contants.Constant.CountDownTime;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.presenter.LoginCallback;
import com.cyvidex.usm.presenter.LoginModel;
import com.cyvidex.usm.presenter.UserView;
import com.cyvidex.usm.utils.FormatUtil;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.TimerUtils;
import com.cyvidex.usm.utils.ToastUtil;

public class LoginPresenter {
    private final UserView view;
    private final LoginModel loginModel;
    /**
     * Starts true, so the screen begins in password mode until togglePasswordMode is called.
     */
    private boolean passwordLogin = true;
    private final Context context;

    public LoginPresenter(Context context, UserView view) {
        this.context = context;
        this.view = view;
        loginModel = new LoginModel();
    }

    /**
     * 登陆
     * 先检查密码和账号是否正确，正确后进行登陆
     */
    public void login() {
        if (passwordLogin) {
            loginWithPassword();
        } else {
            loginWithCode();
        }
    }

    /**
     * 验证码登陆
     */
    private void loginWithCode() {

        //判断手机号是否已经填写
        if (TextUtils.isEmpty(view.getAccount())) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.phone_empty_hint2));
            return;
        }
        //判断手机号是否正确
        if (!FormatUtil.isMobileNO(view.getAccount())) {
            // Only the code path checks the number's format; a well-formed number with an empty
            // code is still rejected by the next check.
            ToastUtil.showToast(ResourceUtils.getString(R.string.error_phone_format));
            return;
        }
        //判断验证码是否已经填写
        if (TextUtils.isEmpty(view.getVerificationCode())) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.code_empty_hint));
            return;
        }
        // The dialog is closed in both onSuccess and onError. onComplete then calls
        // view.onLoginComplete().
        DialogUtils.showProgressDialog(context,
                ResourceUtils.getString(R.string.dialog_loginning_msg),
                false);
        // The phone number is sent with view.getVerificationCode() as the code.
        loginModel.loginUser(view.getAccount(), view.getVerificationCode(), new LoginCallback() {
            // The returned userId is not used here; success only closes the dialog.
            @Override
            public void onSuccess(String userId) {
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.dismissProgressDialog();
                ToastUtil.showToast(msg);
            }

            @Override
            public void onComplete() {
                // onComplete only notifies the view; closing the dialog is left to onSuccess and
                // onError.
                view.onLoginComplete();
            }
        });
    }

    /**
     * 密码登陆
     */
    private void loginWithPassword() {

        //判断账号是否已经填写
        if (TextUtils.isEmpty(view.getAccount())) {
            // Password mode uses phone_empty_hint and has no format check, so any non-empty
            // account text is sent.
            ToastUtil.showToast(ResourceUtils.getString(R.string.phone_empty_hint));
            return;
        }
        //判断密码是否已经填写
        if (TextUtils.isEmpty(view.getPassword())) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.pwd_empty_hint));
            return;
        }

        // The dialog is shown only after both checks pass, so an early return never leaves a
        // dialog open.
        DialogUtils.showProgressDialog(context,
                ResourceUtils.getString(R.string.dialog_loginning_msg),
                false);
        loginModel.loginAccount(view.getAccount(), view.getPassword(), new LoginCallback() {
            @Override
            public void onSuccess(String userId) {
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.dismissProgressDialog();
                ToastUtil.showToast(msg);
            }

            @Override
            public void onComplete() {
                view.onLoginComplete();
            }
        });
    }

    /**
     * 倒计时获取验证码
     */
    public void sendVerificationCode() {
        //已经成功获取验证码正在倒计时
        if (TimerUtils.isCounting(CountDownTime.VERIFICATION_CODE)) {
            // This check comes first, so while the countdown runs, even an empty or malformed
            // number gets only the already-sent toast.
            ToastUtil.showToast(ResourceUtils.getString(R.string.already_send_code));
            return;
        }

        //判断手机号是否已经填写
        if (TextUtils.isEmpty(view.getAccount())) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.phone_empty_hint2));
            return;
        }
        //判断手机号是否正确
        if (!FormatUtil.isMobileNO(view.getAccount())) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.error_phone_format));
            return;
        }

        // The request is sent from onStartCountDown and its result is ignored, so the 30-count
        // lock runs whether or not the send succeeds. onCount receives the part of the count that
        // remains.
        TimerUtils.start(CountDownTime.VERIFICATION_CODE, 30, new TimerUtils.CountDownTimerListener() {
            @Override
            public void onStartCountDown(int tag) {
                ToastUtil.showToast(ResourceUtils.getString(R.string.sending));
                // The account is read again here, when the countdown starts, rather than being
                // captured before it.
                Api.getValidCode(view.getAccount(), new RequestCallback<BaseActModel>() {
                    @Override
                    public void onSuccess(String msg, BaseActModel res) {
                        //发送结果无需处理
                    }
                });
            }

            @Override
            public void onCount(int tag, int second) {
                // The remaining count is written through setSendCodeText, e.g. 12 shows "12s".
                // When the count ends it is replaced with the resend text.
                view.setSendCodeText(second + "s");
            }

            @Override
            public void onCountDownEnd(int tag) {
                view.setSendCodeText(ResourceUtils.getString(R.string.resend));
            }
        });
    }

    /**
     * 切换登陆模式
     */
    public void togglePasswordMode() {
        passwordLogin = !passwordLogin;
        // setPasswordLogin receives the new mode: true means password login.
        view.setPasswordLogin(passwordLogin);
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        // Uses the same tag as start, so only the verification-code countdown is stopped.
        TimerUtils.stop(CountDownTime.VERIFICATION_CODE);
    }
}
