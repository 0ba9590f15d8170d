/*
 * Carries LoginModel's outcome: a user id, completion after saving, or error text.
 */
package com.cyvidex.usm.presenter;

public interface LoginCallback {
    void onSuccess(String user_id);

    void onComplete();

    void onError(String msg);
}
