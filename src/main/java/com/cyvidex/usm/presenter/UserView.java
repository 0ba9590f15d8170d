package com.cyvidex.usm.presenter;

/**
 * View contract for session state: loading, user, location, token, clearing.
 */
public interface UserView {
    void setLoading(boolean loading);

    void setUserId(String user_id);

    String getAccount();

    String getLocationId();

    String getToken();

    void clearSession();
}
