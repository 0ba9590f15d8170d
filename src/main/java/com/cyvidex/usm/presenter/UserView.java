package com.cyvidex.usm.presenter;

/**
 * View contract for the login screen: login mode, send-code button text, typed account,
 * password and verification code, and what follows a completed login.
 */
public interface UserView {
    void setPasswordLogin(boolean passwordLogin);

    void setSendCodeText(String text);

    String getAccount();

    String getPassword();

    String getVerificationCode();

    void onLoginComplete();
}
