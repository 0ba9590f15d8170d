/*
 * Login screen that serves as the view for LoginPresenter. initData creates the presenter with
 * this activity. Button clicks go to its login, mode toggle and send-code methods, and the
 * presenter answers through setSendCodeText, setPasswordLogin and onLoginComplete. A single input
 * field holds the verification code or the password, depending on the mode. Back quits the app,
 * and onDestroy stops the presenter's countdown.
 */
package com.cyvidex.usm.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseActivity;
import com.cyvidex.usm.control.LoginPresenter;
import com.cyvidex.usm.presenter.UserView;
import com.cyvidex.usm.utils.ActivityManagerUtil;
import com.cyvidex.usm.utils.IntentUtil;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ViewBinder;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements UserView {
    /**
     * The login screen serves as the UserView. LoginPresenter reads the typed input through the
     * getters and switches between password and code login through setPasswordLogin.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R.id.btn_login_type)
    Button btn_login_type;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in initData. Clicks and onDestroy use it without a null check.
     */
    private LoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        initToolbar();

        presenter = new LoginPresenter(context, this);
    }

    private void initToolbar() {
        // The toolbar title and navigation icon are cleared, so the screen heading comes only from
        // tv_title.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
    }

    @Override
    public String getAccount() {
        return et_phone.getText().toString();
    }

    @Override
    public String getVerificationCode() {
        return et_code.getText().toString();
    }

    @Override
    public String getPassword() {
        // Reads the same field as getVerificationCode. Which meaning applies depends on the mode
        // set by setPasswordLogin.
        return et_code.getText().toString();
    }

    @Override
    public void setSendCodeText(String text) {
        ViewBinder.text(btn_send_code, text);
    }

    @Override
    public void setPasswordLogin(boolean isPasswordLogin) {
        // Both fields are cleared on every switch, so text typed in one mode is never submitted in
        // the other.
        ViewBinder.clearText(et_code);
        ViewBinder.clearText(et_phone);
        if (isPasswordLogin) {
            ViewBinder.gone(btn_send_code);
            ViewBinder.visiable(iv_pwd);
            // In password mode the account is free text and the second field is masked as a
            // password.
            ViewBinder.inputType(et_phone, InputType.TYPE_CLASS_TEXT);
            ViewBinder.inputType(et_code, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ViewBinder.hint(et_phone, ResourceUtils.getString(R.string.phone_empty_hint));
            ViewBinder.hint(et_code, ResourceUtils.getString(R.string.pwd_empty_hint));
            // The toggle button always names the mode it switches to, not the current one.
            ViewBinder.text(btn_login_type, ResourceUtils.getString(R.string.code_login));
            ViewBinder.text(tv_title, ResourceUtils.getString(R.string.password_login));
        } else {
            ViewBinder.visiable(btn_send_code);
            ViewBinder.gone(iv_pwd);
            // In code mode the account field uses the phone keypad and the code field accepts only
            // digits.
            ViewBinder.inputType(et_phone, InputType.TYPE_CLASS_PHONE);
            ViewBinder.inputType(et_code, InputType.TYPE_CLASS_NUMBER);
            ViewBinder.hint(et_phone, ResourceUtils.getString(R.string.phone_empty_hint2));
            ViewBinder.hint(et_code, ResourceUtils.getString(R.string.code_empty_hint));
            ViewBinder.text(btn_login_type, ResourceUtils.getString(R.string.password_login));
            ViewBinder.text(tv_title, ResourceUtils.getString(R.string.login));
        }
    }

    @Override
    public void onLoginComplete() {
        // Called by the presenter once login succeeds, and moves on to MainActivity.
        IntentUtil.startActivityAndFinish(activity, MainActivity.class);
    }

    @OnClick({R.id.btn_login, R.id.btn_login_type, R.id.btn_send_code})
    public void onBindClick(View view) {
        // One handler covers all three buttons, and each id maps to a single presenter action.
        switch (view.getId()) {
            case R.id.btn_login:
                presenter.login();
                break;
            case R.id.btn_login_type:
                presenter.togglePasswordMode();
                break;
            case R.id.btn_send_code:
                presenter.sendVerificationCode();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back on this screen leaves the whole app instead of returning to an earlier screen.
        ActivityManagerUtil.getInstance().quitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown when the screen goes away.
        presenter.stopCountDown();
    }
}
